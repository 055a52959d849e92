// Stand-in for the host IDE platform's AnActionEvent: only the members this project calls.
package com.intellij.openapi.actionSystem;

public class AnActionEvent {
  private final DataContext dataContext;
  private final Presentation presentation;

  public AnActionEvent() {
    this(name -> null, new Presentation());
  }

  public AnActionEvent(DataContext dataContext, Presentation presentation) {
    this.dataContext = dataContext;
    this.presentation = presentation;
  }

  public Presentation getPresentation() {
    return presentation;
  }

  public <T> T getData(DataKey<T> key) {
    return key.getData(dataContext);
  }
}
