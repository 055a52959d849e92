// Stand-in for the host IDE platform's NewItemSimplePopupPanel: a name field and what applying it does.
package com.intellij.ide.ui.newItemPopup;

import com.intellij.util.Consumer;
import java.awt.BorderLayout;
import java.awt.event.InputEvent;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NewItemSimplePopupPanel extends JPanel {
  protected final JTextField textField = new JTextField();
  private Consumer<? super InputEvent> applyAction = event -> { };

  public NewItemSimplePopupPanel() {
    super(new BorderLayout());
    add(textField, BorderLayout.NORTH);
  }

  public Consumer<? super InputEvent> getApplyAction() {
    return applyAction;
  }
}
