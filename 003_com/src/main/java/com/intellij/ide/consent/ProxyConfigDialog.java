/*
 * Runs a modal IDE-level dialog with a SettingsPanel in its center, and an action link and a gray
 * status label beside its buttons. Most steps are reflective calls: ReflectionArgs resolves a
 * Method or Field from a constant and a long key, ReflectionArgs.args packs the arguments, and any
 * InvocationTargetException is unwrapped so the callee's own exception propagates through
 * sneakyThrow. The okEnabled and initialized flags are the state shared between methods.
 * DialogHandler callers change them through setOkEnabled, and they decide both the OK button text
 * and the path doOKAction takes. Resource keys come from decryptString, which decodes an entry of
 * a table built once in the static initializer and caches the result.
 */
package com.intellij.ide.consent;

import com.intellij.ide.consent.ActionKind;
import com.intellij.ide.consent.activity.TrackedActivity;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Disposer;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.ActionLink;
import com.intellij.util.net.HttpConfigurable;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionArgs;

import java.awt.AWTEvent;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements DialogHandler so outside code can toggle the OK state, set the status message, reach
 * the OK button and show the dialog, all against the same instance that the SettingsPanel receives
 * as its handler.
 */
final class ProxyConfigDialog extends DialogWrapper implements DialogHandler {
  /**
   * Built once in the constructor with this dialog as its handler. It is registered with the
   * dialog's Disposable, so it is disposed together with the dialog. It is also the receiver for
   * the reflective calls in createComponent and getPreferredFocusedComponent.
   */
  private final SettingsPanel centerPanel;
  /**
   * Shared by the whole flow: it is passed to the SettingsPanel, used for the OK text lookup while
   * OK is disabled, given to the save and apply steps of doOKAction, and notified in that method's
   * finally block.
   */
  private final ActionRegistry listener;
  /**
   * Placed in the south additional panel; its text only changes through setMessage.
   */
  private final JLabel messageLabel = new JLabel();
  /**
   * Set to true by the constructor and changed afterwards only by setOkEnabled. While false, the
   * OK text comes from a lookup that takes the listener, and doOKAction first asks for
   * confirmation.
   */
  private boolean okEnabled;
  /**
   * Starts false and becomes true the first time setOkEnabled is called with false. Nothing shown
   * resets it, so it stays true and decides which of two message keys updateOkText uses once OK is
   * enabled again.
   */
  private boolean initialized;
  /**
   * Holds eight encoded entries filled by the static initializer; decryptString reads the entry at
   * its computed index.
   */
  private static final String[] encryptedStrings;
  /**
   * Same size as encryptedStrings; an entry is filled the first time decryptString decodes that
   * index and is returned as-is afterwards.
   */
  private static final String[] decryptedCache;

  static {
    // Fills an eight-slot table from two packed data strings. Both are decoded with the same
    // seven-step mask cycle, but the first XORs with 32 and the second with 47, and count carries
    // over so the second pass continues where the first stopped.
    String[] strings = new String[8];
    int count = 0;
    String encryptedData = "";
    int length = encryptedData.length();
    // The first segment length is fixed here. Each later length is read from the char that follows
    // the previous segment, so the data is a chain of length-prefixed segments.
    int segmentLength = 12;
    // Starts at -1 because the loop increments before reading. After each segment, pos points at
    // the length char, and the next increment steps past it.
    int pos = -1;
    while (true) {
      pos++;
      char[] charArray = encryptedData.substring(pos, pos + segmentLength).toCharArray();
      for (int i = 0; i < charArray.length; i++) {
        int mask;
        // The mask depends on the char's position inside its segment and repeats every seven
        // positions. For example, index 8 gives 8 % 7 = 1 and so mask 83.
        switch (i % 7) {
          case 0:
            mask = 117;
            break;
          case 1:
            mask = 83;
            break;
          case 2:
            mask = 13;
            break;
          case 3:
            mask = 109;
            break;
          case 4:
            mask = 86;
            break;
          case 5:
            mask = 105;
            break;
          default:
            mask = 127;
            break;
        }
        // Each char is XORed with the fixed constant combined with the position mask; at index 0
        // that is 32 ^ 117 = 85.
        charArray[i] = (char) (charArray[i] ^ (32 ^ mask));
      }
      // Interning makes equal decoded entries share one String instance. The count++ also decides
      // where the second pass starts writing.
      strings[count++] = new String(charArray).intern();
      // Advances past the segment; the loop stops once the end of the data is reached, otherwise
      // the char now at pos gives the next segment length.
      if ((pos += segmentLength) >= length) {
        break;
      }
      segmentLength = encryptedData.charAt(pos);
    }
    // Second pass: same layout and mask cycle, but the first segment length is 18 and the XOR
    // constant is 47.
    encryptedData = "";
    length = encryptedData.length();
    segmentLength = 18;
    pos = -1;
    while (true) {
      pos++;
      char[] charArray = encryptedData.substring(pos, pos + segmentLength).toCharArray();
      for (int i = 0; i < charArray.length; i++) {
        int mask;
        switch (i % 7) {
          case 0:
            mask = 117;
            break;
          case 1:
            mask = 83;
            break;
          case 2:
            mask = 13;
            break;
          case 3:
            mask = 109;
            break;
          case 4:
            mask = 86;
            break;
          case 5:
            mask = 105;
            break;
          default:
            mask = 127;
            break;
        }
        charArray[i] = (char) (charArray[i] ^ (47 ^ mask));
      }
      strings[count++] = new String(charArray).intern();
      if ((pos += segmentLength) >= length) {
        break;
      }
      segmentLength = encryptedData.charAt(pos);
    }
    encryptedStrings = strings;
    // Sized like the encoded table so every valid index has a cache slot.
    decryptedCache = new String[8];
  }

  /**
   * Takes its key split into a top byte and a 56-bit remainder, the same encoding this class uses
   * when it passes keys on.
   */
  ProxyConfigDialog(byte keyPrefix, long keySuffix, ActionRegistry listener) {
    super(null, true, IdeModalityType.IDE);
    try {
      // Rebuilds a 64-bit key: keyPrefix becomes the top byte, and shifting keySuffix left then
      // unsigned-right by 8 clears its top byte. With keyPrefix 1 and keySuffix
      // 0xFF00000000000005, the result is 0x0100000000000005.
      long key = (long) keyPrefix << 56 | keySuffix << 8 >>> 8;
      // Each callee receives its own key, derived by XOR with a different constant.
      long panelKey = key ^ 0x40fd3b510f44L;
      long bundleKey = key ^ 0x4f3f6408c9d6L;
      long textKey = key ^ 0x2c1ce496f68bL;
      // Both flags get their starting values before the OK text is chosen, because the branch
      // below reads okEnabled.
      okEnabled = true;
      initialized = false;
      messageLabel.setForeground(JBColor.GRAY);
      this.listener = listener;

      centerPanel = new SettingsPanel(
        panelKey,
        listener,
        this
      );
      // customLine takes top, left, bottom and right widths, so only a 1-pixel line along the
      // panel's bottom edge is drawn.
      centerPanel.setBorder(JBUI.Borders.customLine(JBColor.border(), 0, 0, 1, 0));
      String okText;
      if (okEnabled) {
        // Splits bundleKey back into its top byte and low 56 bits for the callee. The message key
        // comes from decryptString, and an empty array fills the varargs parameters.
        Object[] args = ReflectionArgs.args((byte) (int) (bundleKey >>> 56), bundleKey << 8 >>> 8,
          decryptString(-1589354820 - -7914, -1589354820 - 23483, (int) key), new Object[0]);
        // The Method is resolved from a constant and the key, then invoked statically with a null
        // receiver.
        Method method = ReflectionArgs.method(4205580987138387247L, key);
        try {
          okText = (String) method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          // Rethrows the callee's own exception instead of the reflective wrapper, so the outer
          // catch hands the original Throwable to sneakyThrow.
          throw e.getTargetException();
        }
      }
      else {
        // The other text source takes only a derived key and the listener.
        Object[] args = ReflectionArgs.args(textKey, listener);
        Method method = ReflectionArgs.method(4099994915328991123L, key);
        try {
          okText = (String) method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The button label is set before init().
      setOKButtonText(okText);

      // Cancel is disabled before init() builds the buttons, and the button is hidden once it
      // exists.
      getCancelAction().setEnabled(false);
      init();

      // getButton is called after init(), which creates the south panel and its buttons.
      getButton(getCancelAction()).setVisible(false);

      // Ties the panel's lifetime to the dialog, so disposing the dialog also disposes the panel.
      Disposer.register(getDisposable(), centerPanel);
    }
    catch (Throwable thrown) {
      // Any Throwable, checked or not, leaves the constructor unchanged; sneakyThrow never returns
      // normally, and the throw keyword only satisfies the compiler's flow checks.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds the link shown in the south additional panel. Its text comes from a reflective resource
   * lookup, and clicking it runs openProxySettings.
   */
  private JComponent createActionLink(byte keyPrefix, long keySuffix) {
    try {
      long key = (long) keyPrefix << 56 | keySuffix << 8 >>> 8;
      long bundleKey = key ^ 0x1de60bbe6ccbL;
      // The first argument to decryptString is computed from constants, while the cache index also
      // depends on the low 32 bits of key.
      Object[] args = ReflectionArgs.args((byte) (int) (bundleKey >>> 56), bundleKey << 8 >>> 8,
        decryptString(-822988530 - -(char) -22612, -822988530 - -27815, (int) key), new Object[0]);
      Method method = ReflectionArgs.method(-6971454054606862286L, key);
      String text;
      try {
        text = (String) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new ActionLink(text, this::openProxySettings);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Delegates to a method resolved on centerPanel. The same id serves as the resolution key and,
   * after XOR, as the key passed to the panel along with kind.
   */
  ComponentHolder createComponent(final ActionKind kind, long id) {
    try {
      long panelKey = id ^ 0x456b78ca654dL;
      Object[] args = ReflectionArgs.args(kind, panelKey);
      Method method = ReflectionArgs.method(2975422819018386585L, id);
      try {
        return (ComponentHolder) method.invoke(centerPanel, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public @Nullable JComponent getPreferredFocusedComponent() {
    try {
      // The key is fixed here rather than passed in, so every call resolves the same panel method.
      long key = 111136019996799L;
      long panelKey = key ^ 0x4ce05de5555L;
      Object[] args = ReflectionArgs.args((byte) (int) (panelKey >>> 56), panelKey << 8 >>> 8);
      Method method = ReflectionArgs.method(7178600477159197375L, key);
      JComponent preferred;
      try {
        preferred = (JComponent) method.invoke(centerPanel, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // If the panel has no component to focus, DialogWrapper's default choice is used.
      return preferred != null ? preferred : super.getPreferredFocusedComponent();
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected JComponent createCenterPanel() {
    // Returns the instance built in the constructor, so init() places that same panel in the
    // dialog.
    return centerPanel;
  }

  @Override
  protected @Nullable Border createContentPaneBorder() {
    // Returning null removes the content pane border.
    return null;
  }

  @Override
  protected JComponent createSouthPanel() {
    final JComponent res = super.createSouthPanel();
    // Puts the default dialog border around the button row created by DialogWrapper.
    res.setBorder(createDefaultBorder());
    return res;
  }

  @Override
  protected void createDefaultActions() {
    super.createDefaultActions();
    // Keeps the default actions and turns off automatic size adjustment.
    setAutoAdjustable(false);
  }

  @Override
  protected @NotNull ActionListener createCancelAction() {
    // Cancel requests that use this listener go to onCancel instead of the default cancel
    // handling.
    return this::onCancel;
  }

  @Override
  public void doCancelAction(AWTEvent source) {
    try {
      long key = 89911885584083L;
      // The instanceof check also fails for null, so a null source takes the super path.
      if (!(source instanceof WindowEvent) || source.getID() != WindowEvent.WINDOW_CLOSING) {
        super.doCancelAction(source);
        return;
      }
      Object[] args = ReflectionArgs.noArgs();
      Method method = ReflectionArgs.method(6139012538532854061L, key);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void doCancelAction() {
    try {
      long key = 117086706384564L;
      Object[] args = ReflectionArgs.noArgs();
      Method method = ReflectionArgs.method(-4803901696849637046L, key);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected void doOKAction() {
    try {
      long key = 51304968405580L;
      long confirmKey = key ^ 0x4398b7422ce9L;
      long activityKey = key ^ 0x21f612ee058aL;
      long enabledSaveKey = key ^ 0xe4451f3cfe5L;
      long disabledSaveKey = key ^ 0x46824cda44faL;
      long applyKey = key ^ 0x85d779e7745L;
      long finishActivityKey = key ^ 0x42895518aa75L;
      long completeKey = key ^ 0x65f64dfb6336L;
      // Confirmation is asked only while OK is disabled, with the content pane passed to the
      // callee.
      if (!okEnabled) {
        // Asks for confirmation before going on
        Object[] args = ReflectionArgs.args(confirmKey, getContentPane());
        Method method = ReflectionArgs.method(-4498171430998791990L, key);
        boolean confirmed;
        try {
          confirmed = (Boolean) method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!confirmed) {
          // A declined confirmation returns before the try below, so the finally notification is
          // not sent and the dialog stays open.
          return;
        }
      }
      try {
        Object[] activityArgs = ReflectionArgs.args(activityKey);
        Method activityMethod = ReflectionArgs.method(-4329488014774796769L, key);
        TrackedActivity activity;
        try {
          // The activity started here is the receiver of the finish call further down, so it must
          // exist before saving begins.
          activity = (TrackedActivity) activityMethod.invoke(null, activityArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The save step has two forms. With OK enabled, the callee gets the listener, a static
        // field's value, the split enabledSaveKey and a trailing null. With OK disabled, it gets
        // the listener, the same field and disabledSaveKey as one long.
        if (okEnabled) {
          Object[] args = ReflectionArgs.args(listener, ReflectionArgs.field(-4603063479801931481L, key).get(null),
            (byte) (int) (enabledSaveKey >>> 56), enabledSaveKey << 8 >>> 8, null);
          Method method = ReflectionArgs.method(-4600393049075610201L, key);
          try {
            method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        else {
          Object[] args = ReflectionArgs.args(listener, ReflectionArgs.field(-4603063479801931481L, key).get(null),
            disabledSaveKey);
          Method method = ReflectionArgs.method(-4600321253676492532L, key);
          try {
            method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Applying runs after saving and before the activity is finished.
        Object[] applyArgs = ReflectionArgs.args((byte) (int) (applyKey >>> 56), applyKey << 8 >>> 8, listener);
        Method applyMethod = ReflectionArgs.method(-4498073064960900987L, key);
        try {
          applyMethod.invoke(null, applyArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] finishArgs = ReflectionArgs.args(finishActivityKey);
        Method finishMethod = ReflectionArgs.method(-4329230907909706635L, key);
        try {
          finishMethod.invoke(activity, finishArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The dialog closes only after every earlier step succeeded; if any step throws,
        // super.doOKAction is skipped.
        super.doOKAction();
      }
      finally {
        // The finally block runs whether the steps succeed or throw. It calls a method on the
        // listener with the negated okEnabled, so the value is true when OK was disabled and the
        // user confirmed.
        Object[] args = ReflectionArgs.args(completeKey, !okEnabled);
        Method method = ReflectionArgs.method(-4480237559257365986L, key);
        try {
          method.invoke(listener, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void showDialog(byte keyPrefix, long keySuffix) {
    try {
      long key = (long) keyPrefix << 56 | keySuffix << 8 >>> 8;
      long shownKey = key ^ 0x3b23fe2f9096L;
      SplashManagerKt.hideSplashBeforeShow(getWindow());
      // Reads a field of this dialog reflectively and hands its value, with shownKey, to a static
      // callee before the window appears.
      Object[] args = ReflectionArgs.args(shownKey, ReflectionArgs.field(-8140922285450094184L, key).get(this));
      Method method = ReflectionArgs.method(-8126054126124509183L, key);
      try {
        method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The dialog is modal, so show() returns only after it closes.
      show();
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void setOkEnabled(long id, final boolean ok) {
    long textKey = id ^ 0x595854b586f2L;
    okEnabled = ok;
    if (!ok)
      initialized = true;
    updateOkText((byte) (int) (textKey >>> 56), textKey << 8 >>> 8);
  }

  /**
   * Recomputes the OK label from the current flags, using the same two sources the constructor
   * uses.
   */
  private void updateOkText(byte keyPrefix, long keySuffix) {
    try {
      long key = (long) keyPrefix << 56 | keySuffix << 8 >>> 8;
      long bundleKey = key ^ 0x40e26c5181a1L;
      long textKey = key ^ 0x23c1eccfbefcL;
      final String okText;
      if (okEnabled) {
        // Chooses between two decoded message keys according to initialized.
        String messageKey = initialized
          ? decryptString(-1457760540 - -(char) -8465, -1457629470 + -(char) -9110, (int) key)
          : decryptString(-1457760540 - -(char) -8466, 1457760540 - (char) -17980, (int) key);
        Object[] args = ReflectionArgs.args((byte) (int) (bundleKey >>> 56), bundleKey << 8 >>> 8, messageKey,
          new Object[0]);
        Method method = ReflectionArgs.method(8226447580462867800L, key);
        try {
          okText = (String) method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      else {
        // The disabled case asks a callee for a label derived from the listener.
        Object[] args = ReflectionArgs.args(textKey, listener);
        Method method = ReflectionArgs.method(8111286918447028196L, key);
        try {
          okText = (String) method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      setOKButtonText(okText);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void setMessage(final @Nullable String message, long id) {
    // A null message clears the label instead of passing null to setText. The id is not used.
    messageLabel.setText(message == null ? "" : message);
  }

  @Override
  public JButton getOkButton() {
    // Looks up the button created for the OK action by init().
    return getButton(getOKAction());
  }

  @NotNull
  @Override
  protected JPanel createSouthAdditionalPanel() {
    // The key is fixed, so the link text comes from the same lookup each time the panel is built.
    long key = 4079768627407L;
    long linkKey = key ^ 0x6a462bda76ebL;
    final JPanel panel = new JPanel(new FlowLayout());
    // Lays out the proxy link, a 20-pixel gap and the status label in a flow layout on the button
    // row.
    panel.add(createActionLink((byte) (int) (linkKey >>> 56), linkKey << 8 >>> 8));
    panel.add(Box.createHorizontalStrut(20));
    panel.add(messageLabel);
    return panel;
  }

  /**
   * Invoked through the listener from createCancelAction. It calls a method resolved on this
   * dialog with no arguments; the event is not used.
   */
  private void onCancel(ActionEvent event) {
    try {
      long key = 16600131962857L;
      Object[] args = ReflectionArgs.noArgs();
      Method method = ReflectionArgs.method(290616039426959383L, key);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Obtains a service object, reports through it with a value read from a static field, and only
   * then opens the HTTP proxy settings with the dialog's content panel as parent.
   */
  private void openProxySettings(ActionEvent event) {
    try {
      long key = 134726053083784L;
      long serviceKey = key ^ 0x75d7160dfd4eL;
      long reportKey = key ^ 0x4c0b97f9d20bL;
      Object[] args = ReflectionArgs.args(serviceKey);
      Method method = ReflectionArgs.method(4264563290441156315L, key);
      Object service;
      try {
        service = method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] reportArgs = ReflectionArgs.args(reportKey, ReflectionArgs.field(4096857317536358883L, key).get(null));
      Method reportMethod = ReflectionArgs.method(4118966155936323284L, key);
      try {
        reportMethod.invoke(service, reportArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Runs after the report call, so if that call throws, the settings are never opened.
      HttpConfigurable.editConfigurable(getContentPanel());
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Decodes the string at the index derived from the arguments and caches it
  private static String decryptString(int first, int second, int key) {
    // Only the low 16 bits of first ^ key ^ 0x469f are kept. The result must fall between 0 and 7
    // to fit the eight-slot tables; any other value fails with an array index error.
    final int index = (first ^ key ^ 0x469f) & 0xffff;
    // Decodes only on a cache miss; later calls with the same index return the stored string.
    if (decryptedCache[index] == null) {
      final char[] cc = encryptedStrings[index].toCharArray();
      int firstChar;
      // The low byte of the entry's first char selects a value from a 256-case table; the default
      // case covers 255.
      switch (cc[0] & 0xff) {
        case 0:
          firstChar = 48;
          break;
        case 1:
          firstChar = 160;
          break;
        case 2:
          firstChar = 81;
          break;
        case 3:
          firstChar = 82;
          break;
        case 4:
          firstChar = 124;
          break;
        case 5:
          firstChar = 75;
          break;
        case 6:
          firstChar = 199;
          break;
        case 7:
          firstChar = 89;
          break;
        case 8:
          firstChar = 250;
          break;
        case 9:
          firstChar = 99;
          break;
        case 10:
          firstChar = 104;
          break;
        case 11:
          firstChar = 65;
          break;
        case 12:
          firstChar = 108;
          break;
        case 13:
          firstChar = 170;
          break;
        case 14:
          firstChar = 190;
          break;
        case 15:
          firstChar = 83;
          break;
        case 16:
          firstChar = 228;
          break;
        case 17:
          firstChar = 9;
          break;
        case 18:
          firstChar = 234;
          break;
        case 19:
          firstChar = 139;
          break;
        case 20:
          firstChar = 8;
          break;
        case 21:
          firstChar = 230;
          break;
        case 22:
          firstChar = 15;
          break;
        case 23:
          firstChar = 239;
          break;
        case 24:
          firstChar = 156;
          break;
        case 25:
          firstChar = 164;
          break;
        case 26:
          firstChar = 115;
          break;
        case 27:
          firstChar = 107;
          break;
        case 28:
          firstChar = 214;
          break;
        case 29:
          firstChar = 86;
          break;
        case 30:
          firstChar = 231;
          break;
        case 31:
          firstChar = 131;
          break;
        case 32:
          firstChar = 195;
          break;
        case 33:
          firstChar = 121;
          break;
        case 34:
          firstChar = 18;
          break;
        case 35:
          firstChar = 32;
          break;
        case 36:
          firstChar = 142;
          break;
        case 37:
          firstChar = 53;
          break;
        case 38:
          firstChar = 30;
          break;
        case 39:
          firstChar = 55;
          break;
        case 40:
          firstChar = 148;
          break;
        case 41:
          firstChar = 220;
          break;
        case 42:
          firstChar = 0;
          break;
        case 43:
          firstChar = 155;
          break;
        case 44:
          firstChar = 76;
          break;
        case 45:
          firstChar = 203;
          break;
        case 46:
          firstChar = 126;
          break;
        case 47:
          firstChar = 72;
          break;
        case 48:
          firstChar = 64;
          break;
        case 49:
          firstChar = 194;
          break;
        case 50:
          firstChar = 210;
          break;
        case 51:
          firstChar = 61;
          break;
        case 52:
          firstChar = 166;
          break;
        case 53:
          firstChar = 37;
          break;
        case 54:
          firstChar = 233;
          break;
        case 55:
          firstChar = 31;
          break;
        case 56:
          firstChar = 39;
          break;
        case 57:
          firstChar = 22;
          break;
        case 58:
          firstChar = 201;
          break;
        case 59:
          firstChar = 77;
          break;
        case 60:
          firstChar = 56;
          break;
        case 61:
          firstChar = 34;
          break;
        case 62:
          firstChar = 67;
          break;
        case 63:
          firstChar = 122;
          break;
        case 64:
          firstChar = 180;
          break;
        case 65:
          firstChar = 253;
          break;
        case 66:
          firstChar = 177;
          break;
        case 67:
          firstChar = 113;
          break;
        case 68:
          firstChar = 173;
          break;
        case 69:
          firstChar = 229;
          break;
        case 70:
          firstChar = 24;
          break;
        case 71:
          firstChar = 240;
          break;
        case 72:
          firstChar = 42;
          break;
        case 73:
          firstChar = 132;
          break;
        case 74:
          firstChar = 59;
          break;
        case 75:
          firstChar = 130;
          break;
        case 76:
          firstChar = 209;
          break;
        case 77:
          firstChar = 62;
          break;
        case 78:
          firstChar = 189;
          break;
        case 79:
          firstChar = 35;
          break;
        case 80:
          firstChar = 44;
          break;
        case 81:
          firstChar = 153;
          break;
        case 82:
          firstChar = 46;
          break;
        case 83:
          firstChar = 172;
          break;
        case 84:
          firstChar = 249;
          break;
        case 85:
          firstChar = 71;
          break;
        case 86:
          firstChar = 151;
          break;
        case 87:
          firstChar = 1;
          break;
        case 88:
          firstChar = 58;
          break;
        case 89:
          firstChar = 224;
          break;
        case 90:
          firstChar = 205;
          break;
        case 91:
          firstChar = 202;
          break;
        case 92:
          firstChar = 21;
          break;
        case 93:
          firstChar = 94;
          break;
        case 94:
          firstChar = 213;
          break;
        case 95:
          firstChar = 95;
          break;
        case 96:
          firstChar = 157;
          break;
        case 97:
          firstChar = 218;
          break;
        case 98:
          firstChar = 163;
          break;
        case 99:
          firstChar = 51;
          break;
        case 100:
          firstChar = 179;
          break;
        case 101:
          firstChar = 207;
          break;
        case 102:
          firstChar = 248;
          break;
        case 103:
          firstChar = 168;
          break;
        case 104:
          firstChar = 141;
          break;
        case 105:
          firstChar = 60;
          break;
        case 106:
          firstChar = 137;
          break;
        case 107:
          firstChar = 106;
          break;
        case 108:
          firstChar = 63;
          break;
        case 109:
          firstChar = 140;
          break;
        case 110:
          firstChar = 14;
          break;
        case 111:
          firstChar = 143;
          break;
        case 112:
          firstChar = 236;
          break;
        case 113:
          firstChar = 38;
          break;
        case 114:
          firstChar = 102;
          break;
        case 115:
          firstChar = 79;
          break;
        case 116:
          firstChar = 11;
          break;
        case 117:
          firstChar = 223;
          break;
        case 118:
          firstChar = 119;
          break;
        case 119:
          firstChar = 171;
          break;
        case 120:
          firstChar = 165;
          break;
        case 121:
          firstChar = 242;
          break;
        case 122:
          firstChar = 27;
          break;
        case 123:
          firstChar = 3;
          break;
        case 124:
          firstChar = 17;
          break;
        case 125:
          firstChar = 23;
          break;
        case 126:
          firstChar = 41;
          break;
        case 127:
          firstChar = 92;
          break;
        case 128:
          firstChar = 78;
          break;
        case 129:
          firstChar = 25;
          break;
        case 130:
          firstChar = 69;
          break;
        case 131:
          firstChar = 87;
          break;
        case 132:
          firstChar = 208;
          break;
        case 133:
          firstChar = 128;
          break;
        case 134:
          firstChar = 117;
          break;
        case 135:
          firstChar = 125;
          break;
        case 136:
          firstChar = 4;
          break;
        case 137:
          firstChar = 101;
          break;
        case 138:
          firstChar = 20;
          break;
        case 139:
          firstChar = 66;
          break;
        case 140:
          firstChar = 49;
          break;
        case 141:
          firstChar = 29;
          break;
        case 142:
          firstChar = 204;
          break;
        case 143:
          firstChar = 237;
          break;
        case 144:
          firstChar = 36;
          break;
        case 145:
          firstChar = 103;
          break;
        case 146:
          firstChar = 70;
          break;
        case 147:
          firstChar = 47;
          break;
        case 148:
          firstChar = 254;
          break;
        case 149:
          firstChar = 184;
          break;
        case 150:
          firstChar = 85;
          break;
        case 151:
          firstChar = 176;
          break;
        case 152:
          firstChar = 136;
          break;
        case 153:
          firstChar = 133;
          break;
        case 154:
          firstChar = 217;
          break;
        case 155:
          firstChar = 169;
          break;
        case 156:
          firstChar = 5;
          break;
        case 157:
          firstChar = 191;
          break;
        case 158:
          firstChar = 73;
          break;
        case 159:
          firstChar = 135;
          break;
        case 160:
          firstChar = 182;
          break;
        case 161:
          firstChar = 221;
          break;
        case 162:
          firstChar = 247;
          break;
        case 163:
          firstChar = 183;
          break;
        case 164:
          firstChar = 88;
          break;
        case 165:
          firstChar = 120;
          break;
        case 166:
          firstChar = 185;
          break;
        case 167:
          firstChar = 159;
          break;
        case 168:
          firstChar = 226;
          break;
        case 169:
          firstChar = 154;
          break;
        case 170:
          firstChar = 196;
          break;
        case 171:
          firstChar = 111;
          break;
        case 172:
          firstChar = 100;
          break;
        case 173:
          firstChar = 96;
          break;
        case 174:
          firstChar = 193;
          break;
        case 175:
          firstChar = 80;
          break;
        case 176:
          firstChar = 134;
          break;
        case 177:
          firstChar = 13;
          break;
        case 178:
          firstChar = 109;
          break;
        case 179:
          firstChar = 216;
          break;
        case 180:
          firstChar = 178;
          break;
        case 181:
          firstChar = 158;
          break;
        case 182:
          firstChar = 243;
          break;
        case 183:
          firstChar = 146;
          break;
        case 184:
          firstChar = 33;
          break;
        case 185:
          firstChar = 145;
          break;
        case 186:
          firstChar = 238;
          break;
        case 187:
          firstChar = 197;
          break;
        case 188:
          firstChar = 50;
          break;
        case 189:
          firstChar = 174;
          break;
        case 190:
          firstChar = 188;
          break;
        case 191:
          firstChar = 90;
          break;
        case 192:
          firstChar = 150;
          break;
        case 193:
          firstChar = 105;
          break;
        case 194:
          firstChar = 52;
          break;
        case 195:
          firstChar = 68;
          break;
        case 196:
          firstChar = 215;
          break;
        case 197:
          firstChar = 84;
          break;
        case 198:
          firstChar = 12;
          break;
        case 199:
          firstChar = 147;
          break;
        case 200:
          firstChar = 222;
          break;
        case 201:
          firstChar = 192;
          break;
        case 202:
          firstChar = 232;
          break;
        case 203:
          firstChar = 186;
          break;
        case 204:
          firstChar = 227;
          break;
        case 205:
          firstChar = 112;
          break;
        case 206:
          firstChar = 91;
          break;
        case 207:
          firstChar = 40;
          break;
        case 208:
          firstChar = 219;
          break;
        case 209:
          firstChar = 114;
          break;
        case 210:
          firstChar = 144;
          break;
        case 211:
          firstChar = 162;
          break;
        case 212:
          firstChar = 200;
          break;
        case 213:
          firstChar = 167;
          break;
        case 214:
          firstChar = 26;
          break;
        case 215:
          firstChar = 110;
          break;
        case 216:
          firstChar = 16;
          break;
        case 217:
          firstChar = 6;
          break;
        case 218:
          firstChar = 211;
          break;
        case 219:
          firstChar = 252;
          break;
        case 220:
          firstChar = 255;
          break;
        case 221:
          firstChar = 244;
          break;
        case 222:
          firstChar = 235;
          break;
        case 223:
          firstChar = 225;
          break;
        case 224:
          firstChar = 241;
          break;
        case 225:
          firstChar = 93;
          break;
        case 226:
          firstChar = 97;
          break;
        case 227:
          firstChar = 45;
          break;
        case 228:
          firstChar = 251;
          break;
        case 229:
          firstChar = 246;
          break;
        case 230:
          firstChar = 19;
          break;
        case 231:
          firstChar = 245;
          break;
        case 232:
          firstChar = 152;
          break;
        case 233:
          firstChar = 138;
          break;
        case 234:
          firstChar = 161;
          break;
        case 235:
          firstChar = 175;
          break;
        case 236:
          firstChar = 127;
          break;
        case 237:
          firstChar = 10;
          break;
        case 238:
          firstChar = 43;
          break;
        case 239:
          firstChar = 28;
          break;
        case 240:
          firstChar = 129;
          break;
        case 241:
          firstChar = 123;
          break;
        case 242:
          firstChar = 74;
          break;
        case 243:
          firstChar = 149;
          break;
        case 244:
          firstChar = 116;
          break;
        case 245:
          firstChar = 118;
          break;
        case 246:
          firstChar = 212;
          break;
        case 247:
          firstChar = 54;
          break;
        case 248:
          firstChar = 198;
          break;
        case 249:
          firstChar = 7;
          break;
        case 250:
          firstChar = 57;
          break;
        case 251:
          firstChar = 181;
          break;
        case 252:
          firstChar = 187;
          break;
        case 253:
          firstChar = 2;
          break;
        case 254:
          firstChar = 206;
          break;
        default:
          firstChar = 98;
          break;
      }
      // second ^ key supplies two 8-bit starting keys: bits 0-7 for even positions and bits 8-15
      // for odd positions.
      int mixed = second ^ key;
      // Subtracts the table value and wraps into 0-255. For example, a low byte of 0x34 with table
      // value 0x10 gives 0x24, and a low byte of 0x05 with table value 0x10 gives -11, which
      // becomes 245.
      int lowKey = (mixed & 0xff) - firstChar;
      if (lowKey < 0) lowKey += 256;
      int highKey = ((mixed & 0xffff) >>> 8) - firstChar;
      if (highKey < 0) highKey += 256;
      // Even and odd positions each keep their own key. After each char, that key is rotated right
      // by 3 within 8 bits and XORed with the decoded char. For example, 0x24 rotates to 0x84
      // before the XOR.
      for (int i = 0; i < cc.length; ++i) {
        if (i % 2 == 0) {
          cc[i] = (char) (cc[i] ^ lowKey);
          lowKey = ((lowKey >>> 3 | lowKey << 5) ^ cc[i]) & 0xff;
        }
        else {
          cc[i] = (char) (cc[i] ^ highKey);
          highKey = ((highKey >>> 3 | highKey << 5) ^ cc[i]) & 0xff;
        }
      }
      // Interned and stored, so every later call for this index returns the same instance without
      // decoding again.
      decryptedCache[index] = new String(cc).intern();
    }
    return decryptedCache[index];
  }

  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
