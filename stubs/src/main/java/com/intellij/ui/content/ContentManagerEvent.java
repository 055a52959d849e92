// Stand-in for the host IDE platform's ContentManagerEvent: which content changed.
package com.intellij.ui.content;

import java.util.EventObject;

public class ContentManagerEvent extends EventObject {
  public ContentManagerEvent(Object source, Content content) {
    super(source);
  }
}
