// Stand-in for the host IDE platform's IntentionPreviewInfo: a preview's content.
package com.intellij.codeInsight.intention.preview;

public class IntentionPreviewInfo {
  public static final IntentionPreviewInfo EMPTY = new IntentionPreviewInfo();

  public static final class Html extends IntentionPreviewInfo {
    private final String content;

    public Html(String content) {
      this.content = content;
    }

    public String content() {
      return content;
    }
  }
}
