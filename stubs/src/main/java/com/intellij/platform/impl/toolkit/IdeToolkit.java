// Stand-in for the host IDE platform's IdeToolkit: only the focus peer this project uses.
package com.intellij.platform.impl.toolkit;

public class IdeToolkit {
  private static final IdeToolkit instance = new IdeToolkit();
  private final IdeKeyboardFocusManagerPeer keyboardFocusManagerPeer = new IdeKeyboardFocusManagerPeer();

  public static IdeToolkit getInstance() {
    return instance;
  }

  public IdeKeyboardFocusManagerPeer getKeyboardFocusManagerPeer() {
    return keyboardFocusManagerPeer;
  }
}
