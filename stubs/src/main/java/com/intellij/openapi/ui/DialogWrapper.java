// Stand-in for the host IDE platform's DialogWrapper: only the members this project calls.
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.Border;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/**
 * A dialog with OK and Cancel actions around a centre panel the subclass makes. The Swing dialog is built on
 * {@link #init()} when a display is there; without one the dialog keeps its state only.
 */
public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;

  public enum IdeModalityType { IDE, PROJECT, MODELESS }

  private final Disposable disposable = () -> { };
  private final JPanel contentPanel = new JPanel(new BorderLayout());
  private final Action okAction = new DialogAction("OK", OK_EXIT_CODE);
  private final Action cancelAction = new DialogAction("Cancel", CANCEL_EXIT_CODE);
  private JDialog dialog;
  private String title = "";
  private boolean modal = true;
  private boolean resizable = true;

  protected DialogWrapper(boolean canBeParent) {
  }

  protected DialogWrapper(Project project, boolean canBeParent, IdeModalityType modalityType) {
    this.modal = modalityType != IdeModalityType.MODELESS;
  }

  protected abstract JComponent createCenterPanel();

  protected void init() {
    createDefaultActions();
    JComponent center = createCenterPanel();
    if (center != null) contentPanel.add(center, BorderLayout.CENTER);
    JComponent south = createSouthPanel();
    if (south != null) contentPanel.add(south, BorderLayout.SOUTH);
    Border border = createContentPaneBorder();
    if (border != null) contentPanel.setBorder(border);
    if (!GraphicsEnvironment.isHeadless()) {
      dialog = new JDialog((Window) null, title);
      dialog.setModal(modal);
      dialog.setResizable(resizable);
      dialog.setContentPane(contentPanel);
      dialog.pack();
    }
  }

  protected void createDefaultActions() {
  }

  protected Border createContentPaneBorder() {
    return createDefaultBorder();
  }

  protected Border createDefaultBorder() {
    return BorderFactory.createEmptyBorder(8, 12, 8, 12);
  }

  protected JComponent createSouthPanel() {
    return createSouthPanel(List.of(), List.of(new JButton(okAction), new JButton(cancelAction)), false);
  }

  protected JPanel createSouthPanel(List<? extends JButton> leftButtons, List<? extends JButton> rightButtons, boolean addHelpToLeftSide) {
    JPanel panel = new JPanel(new BorderLayout());
    JPanel left = new JPanel();
    leftButtons.forEach(left::add);
    JPanel right = new JPanel();
    rightButtons.forEach(right::add);
    panel.add(left, BorderLayout.WEST);
    panel.add(right, BorderLayout.EAST);
    JPanel additional = createSouthAdditionalPanel();
    if (additional != null) panel.add(additional, BorderLayout.CENTER);
    return panel;
  }

  protected JPanel createSouthAdditionalPanel() {
    return null;
  }

  protected ActionListener createCancelAction() {
    return event -> doCancelAction();
  }

  public JComponent getPreferredFocusedComponent() {
    return null;
  }

  public void show() {
    if (dialog != null) dialog.setVisible(true);
  }

  protected void doOKAction() {
    close(OK_EXIT_CODE);
  }

  public void doCancelAction() {
    close(CANCEL_EXIT_CODE);
  }

  public void doCancelAction(AWTEvent source) {
    doCancelAction();
  }

  public void close(int exitCode) {
    if (dialog != null) dialog.dispose();
    Disposer.dispose(disposable);
  }

  public void setTitle(String title) {
    this.title = title;
    if (dialog != null) dialog.setTitle(title);
  }

  public void setModal(boolean modal) {
    this.modal = modal;
    if (dialog != null) dialog.setModal(modal);
  }

  public void setResizable(boolean resizable) {
    this.resizable = resizable;
    if (dialog != null) dialog.setResizable(resizable);
  }

  public void setSize(int width, int height) {
    if (dialog != null) dialog.setSize(width, height);
    else contentPanel.setPreferredSize(new Dimension(width, height));
  }

  public void pack() {
    if (dialog != null) dialog.pack();
  }

  public Dimension getPreferredSize() {
    return contentPanel.getPreferredSize();
  }

  public void setAutoAdjustable(boolean autoAdjustable) {
  }

  protected void setOKButtonText(String text) {
    okAction.putValue(Action.NAME, text);
  }

  protected Action getOKAction() {
    return okAction;
  }

  protected Action getCancelAction() {
    return cancelAction;
  }

  /** The button for the action: this stand-in makes one on request. */
  protected JButton getButton(Action action) {
    return new JButton(action);
  }

  public Disposable getDisposable() {
    return disposable;
  }

  public Container getContentPane() {
    return contentPanel;
  }

  public JComponent getContentPanel() {
    return contentPanel;
  }

  public JRootPane getRootPane() {
    return dialog != null ? dialog.getRootPane() : new JRootPane();
  }

  public Window getWindow() {
    return dialog;
  }

  private final class DialogAction extends AbstractAction {
    private final int code;

    DialogAction(String name, int code) {
      super(name);
      this.code = code;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
      if (code == OK_EXIT_CODE) doOKAction();
      else doCancelAction();
    }
  }
}
