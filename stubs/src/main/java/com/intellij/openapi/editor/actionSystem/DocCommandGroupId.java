// Stand-in for the host IDE platform's DocCommandGroupId: a command group tied to a document.
package com.intellij.openapi.editor.actionSystem;

import com.intellij.openapi.editor.Document;

public final class DocCommandGroupId {
  private final Document document;
  private final Object groupId;

  private DocCommandGroupId(Document document, Object groupId) {
    this.document = document;
    this.groupId = groupId;
  }

  public static DocCommandGroupId noneGroupId(Document document) {
    return new DocCommandGroupId(document, new Object());
  }

  public Document getDocument() {
    return document;
  }

  public Object getGroupId() {
    return groupId;
  }
}
