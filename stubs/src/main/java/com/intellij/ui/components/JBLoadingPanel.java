// Stand-in for the host IDE platform's JBLoadingPanel: a panel showing a loading label until its content is loaded.
package com.intellij.ui.components;

import com.intellij.openapi.Disposable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.LayoutManager;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JBLoadingPanel extends JPanel {
  private final JPanel contentPanel;
  private final JLabel loadingLabel = new JLabel("Loading...");
  private boolean loading;

  public JBLoadingPanel(LayoutManager manager, Disposable parent) {
    super(new BorderLayout());
    contentPanel = new JPanel(manager);
    super.add(contentPanel, BorderLayout.CENTER, -1);
  }

  public JPanel getContentPanel() {
    return contentPanel;
  }

  public void startLoading() {
    if (loading) return;
    loading = true;
    super.add(loadingLabel, BorderLayout.NORTH, -1);
    revalidate();
  }

  public void stopLoading() {
    if (!loading) return;
    loading = false;
    super.remove(loadingLabel);
    revalidate();
  }

  @Override
  protected void addImpl(Component comp, Object constraints, int index) {
    if (comp == contentPanel || comp == loadingLabel) super.addImpl(comp, constraints, index);
    else contentPanel.add(comp, constraints, index);
  }
}
