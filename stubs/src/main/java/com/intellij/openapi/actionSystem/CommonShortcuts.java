// Stand-in for the host IDE platform's CommonShortcuts.
package com.intellij.openapi.actionSystem;

import java.awt.event.KeyEvent;
import javax.swing.KeyStroke;

public final class CommonShortcuts {
  public static final ShortcutSet ESCAPE = () -> new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0)};
  public static final ShortcutSet ENTER = () -> new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)};
}
