package com.intellij.ide.access.ui;

import com.intellij.ide.access.ui.model.Step;
import com.intellij.ide.consent.LinkItem;

import javax.swing.JButton;

/** A panel that shows one step of the licence dialog. */
public class AbstractStepPanel<T extends Step> extends javax.swing.JPanel {
  protected final LinkItem item;
  protected final T step;
  /** The event-log source the content panels report to; none by default. */
  protected Object logProvider;

  public AbstractStepPanel(LinkItem item, T step) {
    this.item = item;
    this.step = step;
  }

  protected JButton createButton(String text) {
    return new JButton(text);
  }

  void onLayoutChanged() {
  }
}
