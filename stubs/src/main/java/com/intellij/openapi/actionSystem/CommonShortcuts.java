// Stand-in for the host IDE platform's CommonShortcuts.
package com.intellij.openapi.actionSystem;

import java.awt.event.KeyEvent;
import javax.swing.KeyStroke;

public final class CommonShortcuts {
  public static final ShortcutSet ESCAPE = () -> new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0)};
  public static final ShortcutSet ENTER = () -> new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)};

  public static ShortcutSet getMoveUp() {
    return () -> new javax.swing.KeyStroke[]{javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_UP, 0)};
  }

  public static ShortcutSet getMoveDown() {
    return () -> new javax.swing.KeyStroke[]{javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_DOWN, 0)};
  }
}
