// Stand-in for the host IDE platform's ContentManagerEvent: which content changed.
package com.intellij.ui.content;

import java.util.EventObject;

public class ContentManagerEvent extends EventObject {
  private final Content content;

  public ContentManagerEvent(Object source, Content content) {
    super(source);
    this.content = content;
  }

  public Content getContent() {
    return content;
  }
}
