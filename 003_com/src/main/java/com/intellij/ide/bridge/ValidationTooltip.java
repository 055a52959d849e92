/*
 * Shows a validation error tooltip in a popup while the mouse is over a component, and hides it
 * when the mouse leaves or focus is lost. install attaches one shared instance as both mouse and
 * focus listener, and the popup field links showing and hiding. The error text comes from a
 * component client property, and the popup comes from a factory method found by reflection.
 */
package com.intellij.ide.bridge;

import com.intellij.util.ui.JBUI;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.Popup;

import com.jetbrains.codeWithMe.model.ReflectionArgs;

final class ValidationTooltip extends MouseAdapter implements MouseListener, FocusListener {

  /**
   * One instance serves both listener roles, so mouse and focus events act on the same popup
   * field.
   */
  public static void install(JComponent component) {
    ValidationTooltip instance = new ValidationTooltip();
    component.addMouseListener(instance);
    component.addFocusListener(instance);
  }

  /**
   * Holds the popup currently shown, or null when none is shown.
   */
  private Popup popup;
  private ValidationTooltip() { }

  private void showTooltip(JComponent component) {
    try {
      long key = 35484005381292L ^ 0x2b9138ee43cdL;
      String text = (String)component.getClientProperty(errorTextKey);
      // A component without the error-text property gets no tooltip, and the popup field is left
      // as it was.
      if (text == null) return;

      JToolTip toolTip = component.createToolTip();
      toolTip.setTipText(text);
      toolTip.setBackground(JBUI.CurrentTheme.Validator.errorBackgroundColor());
      toolTip.setBorder(JBUI.Borders.customLine(JBUI.CurrentTheme.Validator.errorBorderColor()));

      // The popup is created by a static factory method resolved at runtime.
      Object[] args = ReflectionArgs.packArgs(component, toolTip);
      Method factory = ReflectionArgs.findMethod(8428491338414944628L, key);
      Object created;
      try {
        // A null receiver means the factory must be a static method.
        created = factory.invoke(null, args);
      } catch (InvocationTargetException e) {
        // Unwraps the reflective wrapper so callers see the factory's own exception.
        throw e.getTargetException();
      }
      popup = (Popup)created;
      popup.show();
    } catch (Throwable t) {
      // Rethrows any throwable, checked ones included, without wrapping it.
      throw sneakyThrow(t);
    }
  }

  private void hideTooltip() {
    if (popup == null) return;

    popup.hide();
    // Clearing the field makes a later hide, such as focus loss after mouse exit, do nothing.
    popup = null;
  }

  @Override
  public void focusGained(FocusEvent e) {

  }

  @Override
  public void focusLost(FocusEvent e) {
    hideTooltip();
  }

  @Override
  public void mouseEntered(MouseEvent e) {
    // The cast relies on install having been called with a JComponent.
    showTooltip((JComponent)e.getComponent());
  }

  @Override
  public void mouseExited(MouseEvent e) {
    hideTooltip();
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }

  /**
   * Client property key that showTooltip reads the error text from.
   */
  private static final String errorTextKey;
  static {
    char[] chars = "".toCharArray();
    int index = 0;
    do {
      int mask;
      switch (index % 7) {
        case 0:
          mask = 47;
          break;
        case 1:
          mask = 123;
          break;
        case 2:
          mask = 23;
          break;
        case 3:
          mask = 33;
          break;
        case 4:
          mask = 53;
          break;
        case 5:
          mask = 35;
          break;
        default:
          mask = 95;
          break;
      }
      chars[index] = (char)(chars[index] ^ (3 ^ mask));
      index++;
    }
    while (index < chars.length);

    errorTextKey = new String(chars).intern();
  }
}
