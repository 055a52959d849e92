// Stand-in for the host IDE platform's ModalityState: only the members this project calls.
package com.intellij.openapi.application;

public final class ModalityState {
  private static final ModalityState ANY = new ModalityState();
  private static final ModalityState NON_MODAL = new ModalityState();

  private ModalityState() {
  }

  public static ModalityState any() {
    return ANY;
  }

  public static ModalityState nonModal() {
    return NON_MODAL;
  }

  public static ModalityState current() {
    return NON_MODAL;
  }

  // Without modal dialogs every state accepts every other
  public boolean accepts(ModalityState requested) {
    return true;
  }
}
