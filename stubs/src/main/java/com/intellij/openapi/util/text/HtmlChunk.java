// Stand-in for the host IDE platform's HtmlChunk: a piece of HTML.
package com.intellij.openapi.util.text;

public class HtmlChunk {
  private final String tag;
  private final String text;

  private HtmlChunk(String tag, String text) {
    this.tag = tag;
    this.text = text;
  }

  public static HtmlChunk html() {
    return new HtmlChunk("html", null);
  }

  public static HtmlChunk text(String text) {
    return new HtmlChunk(null, text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
  }

  public static HtmlChunk raw(String html) {
    return new HtmlChunk(null, html);
  }

  public static HtmlChunk br() {
    return new HtmlChunk("br", null);
  }

  String wrap(String content) {
    return tag == null ? content : "<" + tag + ">" + content + "</" + tag + ">";
  }

  @Override
  public String toString() {
    if (tag == null) return text;
    return "br".equals(tag) ? "<br/>" : wrap("");
  }
}
