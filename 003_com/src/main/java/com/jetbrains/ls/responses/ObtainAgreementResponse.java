package com.jetbrains.ls.responses;

/** The licence server's answer to a request for the current user agreement: the agreement text. */
public class ObtainAgreementResponse extends AbstractResponse {
  private String content;

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }
}
