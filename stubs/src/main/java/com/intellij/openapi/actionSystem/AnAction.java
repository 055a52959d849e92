// Stand-in for the host IDE platform's AnAction: only the members this project calls.
package com.intellij.openapi.actionSystem;

public abstract class AnAction {
  public abstract void actionPerformed(AnActionEvent e);

  public void update(AnActionEvent e) {
  }

  public ActionUpdateThread getActionUpdateThread() {
    return ActionUpdateThread.BGT;
  }

  /** Binds the shortcuts to this action within the component. */
  public void registerCustomShortcutSet(ShortcutSet shortcutSet, javax.swing.JComponent component) {
    for (javax.swing.KeyStroke keyStroke : shortcutSet.getKeyStrokes()) {
      Object actionKey = this;
      component.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(keyStroke, actionKey);
      component.getActionMap().put(actionKey, new javax.swing.AbstractAction() {
        @Override
        public void actionPerformed(java.awt.event.ActionEvent event) {
          AnActionEvent e = new AnActionEvent(name -> null, new Presentation());
          update(e);
          if (e.getPresentation().isEnabled()) AnAction.this.actionPerformed(e);
        }
      });
    }
  }
}
