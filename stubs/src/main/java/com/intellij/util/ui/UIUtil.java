// Stand-in for the host IDE platform's UIUtil: only the members this project calls.
package com.intellij.util.ui;

public class UIUtil {
  public static void setCursor(java.awt.Component component, java.awt.Cursor cursor) {
    if (component.getCursor() != cursor) component.setCursor(cursor);
  }

  public static void invokeLaterIfNeeded(Runnable runnable) {
    if (javax.swing.SwingUtilities.isEventDispatchThread()) runnable.run();
    else javax.swing.SwingUtilities.invokeLater(runnable);
  }

  public static java.awt.Color toAlpha(java.awt.Color color, int alpha) {
    return new java.awt.Color(color.getRed(), color.getGreen(), color.getBlue(), Math.max(0, Math.min(255, alpha)));
  }

  public static void layoutRecursively(java.awt.Component component) {
    component.doLayout();
    if (component instanceof java.awt.Container container) {
      for (java.awt.Component child : container.getComponents()) layoutRecursively(child);
    }
  }

  public static java.awt.Font getFontWithFallback(java.awt.Font font) {
    return font;
  }

  public static ComponentTraverser uiTraverser(java.awt.Component root) {
    return new ComponentTraverser(root);
  }

  /** Walks a component tree. */
  public static final class ComponentTraverser {
    private final java.awt.Component root;

    ComponentTraverser(java.awt.Component root) {
      this.root = root;
    }

    public com.intellij.util.containers.JBIterable<java.awt.Component> preOrderDfsTraversal() {
      java.util.List<java.awt.Component> result = new java.util.ArrayList<>();
      if (root != null) visit(root, result);
      return new com.intellij.util.containers.JBIterable<>(result);
    }

    private static void visit(java.awt.Component component, java.util.List<java.awt.Component> result) {
      result.add(component);
      if (component instanceof java.awt.Container container) {
        for (java.awt.Component child : container.getComponents()) visit(child, result);
      }
    }
  }

  public static java.awt.Color getListForeground(boolean selected, boolean focused) {
    return selected ? java.awt.Color.WHITE : java.awt.Color.BLACK;
  }
  public static java.awt.Color getListBackground(boolean selected, boolean focused) {
    return selected ? new java.awt.Color(0x2675BF) : java.awt.Color.WHITE;
  }
  public static java.awt.Color getListBackground() { return java.awt.Color.WHITE; }
  /** This stand-in has only the light theme. */
  public static boolean isUnderDarcula() { return false; }

  private static final String SHOWING_KEY = "UIUtil.markAsShowing";
  private static final String FOSTER_PARENT_KEY = "UIUtil.fosterParent";

  /** Marks a component as showing (or not) though it is not in a shown window. */
  public static void markAsShowing(javax.swing.JComponent component, boolean value) {
    component.putClientProperty(SHOWING_KEY, value ? Boolean.TRUE : null);
  }

  /** Records the component a detached component stands in for. */
  public static void setFosterParent(javax.swing.JComponent component, java.awt.Component parent) {
    component.putClientProperty(FOSTER_PARENT_KEY, parent);
  }

  /** The index of the mnemonic character marked by '&' (or '_' when there is no '&'), or -1. */
  public static int getDisplayMnemonicIndex(String text) {
    int index = text.indexOf('&');
    if (index < 0) index = text.indexOf('_');
    return index >= 0 && index < text.length() - 1 ? index : -1;
  }

  /** The text without its mnemonic marker. */
  public static String removeMnemonic(String text) {
    int index = getDisplayMnemonicIndex(text);
    return index < 0 ? text : text.substring(0, index) + text.substring(index + 1);
  }
}
