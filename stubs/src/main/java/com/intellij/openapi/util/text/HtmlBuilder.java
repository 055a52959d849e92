// Stand-in for the host IDE platform's HtmlBuilder: builds HTML from text and chunks.
package com.intellij.openapi.util.text;

public class HtmlBuilder {
  private final StringBuilder html = new StringBuilder();

  public HtmlBuilder append(String text) {
    html.append(HtmlChunk.text(text));
    return this;
  }

  public HtmlBuilder br() {
    html.append(HtmlChunk.br());
    return this;
  }

  public HtmlChunk wrapWith(HtmlChunk wrapper) {
    return HtmlChunk.raw(wrapper.wrap(html.toString()));
  }

  @Override
  public String toString() {
    return html.toString();
  }
}
