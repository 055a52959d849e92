/*
 * Builds a Swing panel for a model of type l. The panel stacks an HTML description, an options
 * panel, a settings section of check-box rows bound both ways to the model, and a footer holding
 * two buttons and an animated loading label whose visibility follows model state. Most
 * sub-components come from Method objects fetched with w.d by a numeric id and a long key, then
 * invoked reflectively. Each helper gets its own key, made by XORing the caller's key with a
 * constant, and each lambda carries a fixed key of its own. Text arguments come from a string pool
 * that d decodes lazily and caches. Exceptions raised inside reflective calls are unwrapped and
 * passed on unchanged through rethrow$.
 */
package com.intellij.ide.A.h.h;

import com.intellij.ide.A.h.A.hZ;
import com.intellij.ide.A.h.A.hi;
import com.intellij.ide.A.h.A.l;
import com.intellij.ide.A.h.A.x;
import com.intellij.ide.A.h.V;
import com.intellij.ide.A.i;
import com.intellij.ide.A.n;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;
import com.jetbrains.codeWithMe.model.w;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

class J extends o<l> {
  // Encoded string pool and the cache of decoded strings used by d(int, int, int)
  private static final String[] g;
  /**
   * Decode cache with one slot per entry of g, so an index selects the same entry in both arrays;
   * a null slot means d has not decoded that entry yet.
   */
  private static final String[] i_2;

  static {
    // Holds the 31 entries cut from the two pools, in the order they are cut; this size must match
    // the chunk count, or the store below overflows.
    String[] encoded = new String[31];
    int count = 0;
    String pool = "";
    int poolLength = pool.length();
    // Only the first chunk's length is fixed here; each later chunk's length is the char stored
    // just after the previous chunk.
    char chunkLength = '\u001f';
    int position = -1;
    // Each char is XORed with key ^ mask, where the mask cycles with the char's index inside its
    // chunk.
    int key = 123;
    boolean secondPool = false;
    while (true) {
      // Moves past the length char, which is skipped as data; for example, a 31-char first chunk
      // covers positions 0 to 30, its successor's length sits at 31, and that chunk starts at 32.
      position++;
      String chunk = pool.substring(position, position + chunkLength);
      char[] chars = chunk.toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask repeats every 7 chars; for index 9, 9 % 7 = 2 selects 98, and with key 123 the
        // applied value is 123 ^ 98 = 25.
        switch (index % 7) {
          case 0:
            mask = 98;
            break;
          case 1:
            mask = 96;
            break;
          case 2:
            mask = 98;
            break;
          case 3:
            mask = 113;
            break;
          case 4:
            mask = 115;
            break;
          case 5:
            mask = 63;
            break;
          default:
            mask = 21;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Interning makes equal entries share one String instance.
      encoded[count++] = new String(chars).intern();
      // Now points at the length char of the next chunk, or at or past the end of the pool.
      position += chunkLength;
      if (position < poolLength) {
        chunkLength = pool.charAt(position);
        continue;
      }
      if (secondPool) {
        break;
      }
      // the first pool is exhausted; continue with the second one
      pool = "";
      poolLength = pool.length();
      chunkLength = '\u001a';
      position = -1;
      key = 98;
      secondPool = true;
    }
    // Published only after both pools are cut, so g never exposes a partly filled array.
    g = encoded;
    // Same length as g, so every index d computes for g is also valid here.
    i_2 = new String[31];
  }

  /**
   * Rebuilds one 64-bit key from a byte and a long, with keyHigh in the top 8 bits and the low 56
   * bits of keyLow below it; for example, keyHigh 1 with keyLow 5 gives 0x0100000000000005.
   */
  J(@NotNull l model, byte keyHigh, long keyLow) {
    // Passes the rebuilt key XORed with one constant, plus the result of i.h. That call splits the
    // key XORed with a second constant back into a high byte (>>> 56) and low 56 bits (<< 8 >>>
    // 8), and also gets a pooled string.
    super(model, ((long) keyHigh << 56 | keyLow << 8 >>> 8) ^ 0x49853706c4afL,
      i.h((byte) (int) ((((long) keyHigh << 56 | keyLow << 8 >>> 8) ^ 0x606b2381e3b3L) >>> 56),
        (((long) keyHigh << 56 | keyLow << 8 >>> 8) ^ 0x606b2381e3b3L) << 8 >>> 8,
        d(-422700750 + -(char) -24870, 422700750 + (char) -17729, (int) ((long) keyHigh << 56 | keyLow << 8 >>> 8)),
        new Object[0]));
  }

  /**
   * Assembles the main panel top to bottom and returns it. The model must be prepared before the
   * action button is created, and the layout groups are filled in call order.
   */
  @Override
  @NotNull
  JPanel h_6(long key) {
    try {
      // Every reflective helper gets its own key, made by XORing this method's key with a fixed
      // constant; keys passed as a byte and a long are split with >>> 56 and << 8 >>> 8.
      long panelKey = key ^ 0x2fdc8aa36bc4L;
      int panelKeyHigh = (int) (panelKey >>> 56);
      long panelKeyLow = panelKey << 8 >>> 8;
      long messageKey = key ^ 0x35ea7864e939L;
      int messageKeyHigh = (int) (messageKey >>> 56);
      long messageKeyLow = messageKey << 8 >>> 8;
      long buttonKey = key ^ 0x105e38e39b1cL;
      int buttonKeyHigh = (int) (buttonKey >>> 56);
      long buttonKeyLow = buttonKey << 8 >>> 8;
      long optionsKey = key ^ 0x123eee5263aL;
      long loadingListenerKey = key ^ 0x3a85a2a5279cL;
      long secondButtonKey = key ^ 0x69b8451b33d8L;
      long buttonRowKey = key ^ 0x7358e8e074ecL;
      long footerKey = key ^ 0x7d3f319fe0d7L;
      long settingsKey = key ^ 0x15ef642b0f1aL;
      long settingsSectionKey = key ^ 0x6c46484dbb6cL;
      int settingsSectionKeyHigh = (int) (settingsSectionKey >>> 56);
      long settingsSectionKeyLow = settingsSectionKey << 8 >>> 8;
      long footerSectionKey = key ^ 0x3eabc4e95be6L;
      int footerSectionKeyHigh = (int) (footerSectionKey >>> 56);
      long footerSectionKeyLow = footerSectionKey << 8 >>> 8;

      // The main panel is created reflectively with a GridBagLayout, so the GridBag constraints
      // built below apply to it.
      Object[] panelArgs = w.a(new GridBagLayout(), (byte) panelKeyHigh, panelKeyLow);
      Method createPanel = w.d(1823645508057746214L, key);
      JBPanel mainPanel;
      try {
        mainPanel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        // Rethrows the exception the invoked method raised rather than the reflection wrapper, so
        // callers see the real cause; this pattern repeats after every invoke.
        throw e.getTargetException();
      }

      // Every cell fills both ways, sticks to the top-left, and takes horizontal slack, so rows
      // stretch to the panel's width.
      GridBag bag = new GridBag()
        .setDefaultFill(GridBagConstraints.BOTH)
        .setDefaultAnchor(GridBagConstraints.NORTHWEST)
        .setDefaultWeightX(1.0);

      // The same message method, w.d with id 1923674161451437504, is reused below for the
      // description, loading, footer title and footer hint texts; only the pooled string argument
      // changes.
      Object[] buttonTextArgs = w.a((byte) messageKeyHigh, messageKeyLow,
        d(-1121434920 - -11771, -1121434920 - 11164, (int) key), new Object[0]);
      Method getButtonText = w.d(1923674161451437504L, key);
      Object buttonText;
      try {
        buttonText = getButtonText.invoke(null, buttonTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The model is read through the handle w.c returns for this object; later reads use the same
      // id and key.
      l model = (l) w.c(1823401232084340676L, key).get(this);
      Object[] prepareArgs = w.a(model);
      Method prepareModel = w.d(1825865399343063182L, key);
      try {
        // Runs on the model before the action button is created, as the overview of this method
        // requires.
        prepareModel.invoke(null, prepareArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The button Runnable calls u() on the same model instance read above.
      Object[] actionButtonArgs = w.a(buttonText, (byte) buttonKeyHigh, buttonKeyLow, (Runnable) () -> model.u());
      Method createActionButton = w.d(1813141005336369297L, key);
      JButton actionButton;
      try {
        actionButton = (JButton) createActionButton.invoke(this, actionButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The HTML viewer uses a style sheet built from the default one plus two loaded sheets;
      // addStyleSheet gives each later sheet's rules precedence over earlier ones, so the load
      // order matters.
      JEditorPane descriptionText = new SwingHelper.HtmlViewerBuilder().create();
      StyleSheet styleSheet = StyleSheetUtil.getDefaultStyleSheet();
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(d(-1121434920 - -11768, -1121434920 - -9932, (int) key)));
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(d(-1121434920 - -11769, -1121434920 - 9531, (int) key)));
      descriptionText.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(styleSheet).build());

      Object[] descriptionArgs = w.a((byte) messageKeyHigh, messageKeyLow,
        d(-1121434920 - -11774, 1121434920 - 14298, (int) key), new Object[0]);
      Method getDescription = w.d(1923674161451437504L, key);
      String description;
      try {
        description = (String) getDescription.invoke(null, descriptionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      descriptionText.setText(description);
      // Links in the description are handed to BrowserHyperlinkListener instead of being followed
      // inside the pane.
      descriptionText.addHyperlinkListener(new BrowserHyperlinkListener());

      // The options panel is built by a reflective call on this object with its own derived key.
      Object[] optionsArgs = w.a(optionsKey);
      Method createOptions = w.d(2293054141057412731L, key);
      JPanel optionsPanel;
      try {
        optionsPanel = (JPanel) createOptions.invoke(this, optionsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] loadingTextArgs = w.a((byte) messageKeyHigh, messageKeyLow,
        d(-1121434920 - -11775, -1121434920 - 3555, (int) key), new Object[0]);
      Method getLoadingText = w.d(1923674161451437504L, key);
      String loadingText;
      try {
        loadingText = (String) getLoadingText.invoke(null, loadingTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The label shows the loading text next to the platform's default animated spinner.
      JLabel loadingLabel = new JLabel(loadingText, AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
      loadingLabel.setBorder(JBUI.Borders.emptyTop(14));
      // Starts hidden; only the state subscription below turns it on or off.
      loadingLabel.setVisible(false);

      l listenerModel = (l) w.c(1823401232084340676L, key).get(this);
      // Registers a listener with the model: each state pushed to the Consumer decides whether the
      // loading label is visible.
      Object[] subscribeArgs = w.a(w.c(1853732947508494855L, key).get(null), (Consumer<hZ>) state -> {
        try {
          // The lambda cannot use the method's key parameter for its lookups, so it carries its
          // own constant and derives its argument key from it.
          long lambdaKey = 26019841409592L;
          long stateArgKey = lambdaKey ^ 0x3d3c77c11187L;
          int stateArgKeyHigh = (int) (stateArgKey >>> 56);
          long stateArgKeyLow = stateArgKey << 8 >>> 8;
          n[] guard = b.h();
          boolean visible;
          // When b.h() returns non-null and no state arrives, the label is hidden without querying
          // anything; otherwise a boolean is read from the state reflectively.
          if (guard != null && state == null) {
            visible = false;
          } else {
            Object[] stateArgs = w.a((byte) stateArgKeyHigh, stateArgKeyLow);
            Method readFlag = w.d(-9202660635272075352L, lambdaKey);
            try {
              visible = (Boolean) readFlag.invoke(state, stateArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          loadingLabel.setVisible(visible);
        } catch (Throwable thrown) {
          throw rethrow$(thrown);
        }
      }, loadingListenerKey);
      Method subscribe = w.d(1851388371536328648L, key);
      try {
        subscribe.invoke(listenerModel, subscribeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The array order is the order handed to the button-row builder: the action button first,
      // the second button after it.
      JComponent[] buttons = new JComponent[2];
      buttons[0] = actionButton;
      Object[] secondButtonArgs = w.a(secondButtonKey);
      Method createSecondButton = w.d(1814142190939695971L, key);
      JButton secondButton;
      try {
        secondButton = (JButton) createSecondButton.invoke(this, secondButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      buttons[1] = secondButton;

      Object[] buttonRowArgs = w.a(buttonRowKey, buttons);
      Method createButtonRow = w.d(1833523409072243851L, key);
      Object buttonRow;
      try {
        buttonRow = createButtonRow.invoke(null, buttonRowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The footer panel combines the button row with the loading label, so the spinner appears
      // inside the footer.
      Object[] footerArgs = w.a(buttonRow, loadingLabel, footerKey);
      Method createFooter = w.d(2293262261257964025L, key);
      JPanel footerPanel;
      try {
        footerPanel = (JPanel) createFooter.invoke(null, footerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object host = w.c(1823079512545291458L, key).get(this);
      x modelView = (x) w.c(1823401232084340676L, key).get(this);
      JBPanel emptyPanel = new JBPanel();
      // The settings component receives the action button, so it can bind that button's enabled
      // state to the model.
      Object[] settingsArgs = w.a((l) w.c(1823401232084340676L, key).get(this), actionButton, settingsKey);
      Method createSettings = w.d(2293179046040904514L, key);
      JComponent settingsComponent;
      try {
        settingsComponent = (JComponent) createSettings.invoke(this, settingsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The settings section wraps the settings component together with an empty JBPanel, the host
      // value and the model; the nulls and false fill its optional arguments.
      Object[] settingsSectionArgs = w.a(host, (byte) settingsSectionKeyHigh, modelView, settingsSectionKeyLow,
        emptyPanel, settingsComponent, null, null, false);
      Method createSettingsSection = w.d(1742621548110339906L, key);
      hs settingsSection;
      try {
        settingsSection = (hs) createSettingsSection.invoke(null, settingsSectionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Each nextLine().next() starts a new grid row; coverLine makes the description and the
      // options panel span the full width.
      mainPanel.add(descriptionText, bag.nextLine().next().coverLine());
      mainPanel.add(optionsPanel, bag.nextLine().next().coverLine());
      // Without coverLine, the settings section occupies a single cell of its row.
      mainPanel.add(settingsSection, bag.nextLine().next());

      x footerModel = (x) w.c(1823401232084340676L, key).get(this);
      Object[] footerTitleArgs = w.a((byte) messageKeyHigh, messageKeyLow,
        d(-1121434920 - -11772, -1121434920 - 3869, (int) key), new Object[0]);
      Method getFooterTitle = w.d(1923674161451437504L, key);
      Object footerTitle;
      try {
        footerTitle = getFooterTitle.invoke(null, footerTitleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] footerHintArgs = w.a((byte) messageKeyHigh, messageKeyLow,
        d(-1121434920 - -11773, 1121434920 + 7677, (int) key), new Object[0]);
      Method getFooterHint = w.d(1923674161451437504L, key);
      Object footerHint;
      try {
        footerHint = getFooterHint.invoke(null, footerHintArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Packs the footer panel with its title and hint and several flags into one reflective call
      // that produces the footer section.
      Object[] footerSectionArgs = w.a(footerModel, footerPanel, footerTitle, true, footerHint, true, null, false,
        (byte) footerSectionKeyHigh, footerSectionKeyLow);
      Method createFooterSection = w.d(1823159161065680446L, key);
      hs footerSection;
      try {
        footerSection = (hs) createFooterSection.invoke(this, footerSectionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The footer is the only row with weighty, so it takes all extra vertical space, 16 pixels
      // below the settings section.
      mainPanel.add(footerSection, bag.nextLine().next().coverLine().insetTop(16).weighty(1.0));

      return mainPanel;
    } catch (Throwable thrown) {
      // Any Throwable, checked ones included, leaves through rethrow$ unchanged, even though this
      // method declares no exceptions.
      throw rethrow$(thrown);
    }
  }

  /**
   * Creates a panel whose GroupLayout has an empty sequential horizontal group and a
   * baseline-aligned parallel vertical group; no components are added here.
   */
  @NotNull
  private JPanel A_3(long key) {
    try {
      Object[] panelArgs = w.a(key ^ 0x676324da6ff2L);
      Method createPanel = w.d(4572980282729087536L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The GroupLayout is bound to the panel it manages; both groups are installed before the
      // layout is set on the panel.
      GroupLayout layout = new GroupLayout(panel);
      GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
      GroupLayout.ParallelGroup vertical = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);

      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(vertical);
      panel.setLayout(layout);

      return panel;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Stacks top above bottom, both left-aligned, in a freshly created panel.
   */
  @NotNull
  private static JPanel h(@NotNull JComponent top, @NotNull JComponent bottom, long key) {
    try {
      long panelKey = key ^ 0x1b7ffba0a91fL;
      // The starting value is top, or bottom when b.h() returns non-null; it is replaced by a
      // newly created panel when key is non-negative.
      n[] guard = b.h();
      Object value = top;
      if (guard != null) {
        value = bottom;
      }
      if (key >= 0L) {
        Object[] panelArgs = w.a(panelKey);
        Method createPanel = w.d(-460773117462838051L, key);
        try {
          value = createPanel.invoke(null, panelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JBPanel panel = (JBPanel) value;
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);

      // Components in the parallel horizontal group share one leading edge; in the sequential
      // vertical group they follow one another.
      GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(vertical);
      horizontal.addComponent(top).addComponent(bottom);
      // The closing gap can grow from 0 to Short.MAX_VALUE, taking any extra height so both
      // components stay at the top.
      vertical.addComponent(top)
        .addComponent(bottom)
        .addGap(0, 0, Short.MAX_VALUE);

      return panel;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Builds the settings component: a GroupLayout panel holding a check-box row and, if the model
   * supplies a hint, a second row. The passed button is enabled or disabled by the model.
   */
  @NotNull
  private JComponent h(@NotNull l model, @NotNull JButton button, long key) {
    try {
      long panelKey = key ^ 0x73afae1446d2L;
      long enabledListenerKey = key ^ 0x2f6ac68e2886L;
      long checkBoxRowKey = key ^ 0x5491a9bf7b0eL;
      long hintKey = key ^ 0x48b5f6131ee7L;
      long hintRowKey = key ^ 0x51489d0c01f7L;

      // The panel is created only for a positive key.
      Object value = button;
      if (key > 0L) {
        Object[] panelArgs = w.a(panelKey);
        Method createPanel = w.d(1609590027751320336L, key);
        try {
          value = createPanel.invoke(null, panelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JBPanel panel = (JBPanel) value;

      GroupLayout layout = new GroupLayout(panel);
      GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(vertical);
      panel.setLayout(layout);

      // Whenever the model pushes a boolean for this subscription, the button's enabled state
      // follows it.
      Object[] subscribeArgs = w.a(w.c(1669661867943476606L, key).get(null),
        (Consumer<Boolean>) enabled -> button.setEnabled(enabled), enabledListenerKey);
      Method subscribe = w.d(1633511462965950674L, key);
      try {
        subscribe.invoke(model, subscribeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The layout and both groups are passed in, so the row adds its components straight into
      // this panel's layout.
      Object[] checkBoxRowArgs = w.a(model, layout, horizontal, checkBoxRowKey, vertical);
      Method addCheckBoxRow = w.d(1209676358746402598L, key);
      try {
        addCheckBoxRow.invoke(this, checkBoxRowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] hintArgs = w.a(w.c(1667733351457942313L, key).get(null), hintKey);
      Method getHint = w.d(1632794625684283427L, key);
      Object hintValue;
      try {
        hintValue = getHint.invoke(model, hintArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      hi hint = (hi) hintValue;
      // The hint row is added only for a positive key and a non-null hint, since that row requires
      // a non-null hi.
      if (key > 0L && hint != null) {
        Object[] hintRowArgs = w.a(model, hintRowKey, layout, horizontal, vertical, hint);
        Method addHintRow = w.d(1209917400340857187L, key);
        try {
          addHintRow.invoke(null, hintRowArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      return panel;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Adds one check box with a hint label. The check box is bound both ways to a model value, and
   * it takes a scaled 14-pixel gap above it in the given layout.
   */
  private void h(@NotNull l model, @NotNull GroupLayout layout,
                 @NotNull GroupLayout.ParallelGroup horizontal, long key,
                 @NotNull GroupLayout.SequentialGroup vertical) {
    try {
      long textKey = key ^ 0x7494b5f09d2dL;
      int textKeyHigh = (int) (textKey >>> 56);
      long textKeyLow = textKey << 8 >>> 8;
      long checkBoxKey = key ^ 0x5834f3e5fda4L;
      int checkBoxKeyHigh = (int) (checkBoxKey >>> 56);
      long checkBoxKeyLow = checkBoxKey << 8 >>> 8;
      long selectionListenerKey = key ^ 0x7bfb6f315388L;
      long addCheckBoxKey = key ^ 0x5344d5b32e24L;
      long hintKey = key ^ 0x1c245fac65e9L;
      long hintLabelKey = key ^ 0x26bed3372c50L;

      Object value = vertical;
      // The label text is fetched only when the key is non-negative.
      if (key >= 0L) {
        Object[] textArgs = w.a((byte) textKeyHigh, textKeyLow,
          d(1891340100 + 30090, -1891340100 + -(char) -4347, (int) key), new Object[0]);
        Method getText = w.d(7973062440826796500L, key);
        try {
          value = getText.invoke(null, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String checkBoxText = (String) value;

      // Concatenating with an empty string turns a null text into the string "null" instead of
      // passing null on.
      Object[] checkBoxArgs = w.a(checkBoxText + "", (byte) checkBoxKeyHigh, checkBoxKeyLow);
      Method createCheckBox = w.d(7882549142022749754L, key);
      JCheckBox checkBox;
      try {
        checkBox = (JCheckBox) createCheckBox.invoke(null, checkBoxArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Model to check box: each boolean the model pushes sets the box's selection.
      Object[] subscribeArgs = w.a(w.c(7792775531282712176L, key).get(null),
        (Consumer<Boolean>) selected -> checkBox.setSelected(selected), selectionListenerKey);
      Method subscribe = w.d(7900776736808387548L, key);
      try {
        subscribe.invoke(model, subscribeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Check box to model: a user toggle writes isSelected back. setSelected does not fire action
      // events, so updates from the model do not loop back into it.
      checkBox.addActionListener(event -> {
        try {
          // Inside the listener the constant key replaces the enclosing method's key for the field
          // and method lookups.
          long listenerKey = 140128378313208L;
          long valueKey = listenerKey ^ 0x7c95287fd428L;
          Object[] setArgs = w.a(w.c(6494190652249370698L, listenerKey).get(null),
            (byte) (int) (valueKey >>> 56), valueKey << 8 >>> 8,
            Boolean.valueOf(checkBox.isSelected()));
          Method setValue = w.d(6598019720447869143L, listenerKey);
          try {
            setValue.invoke(model, setArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow$(thrown);
        }
      });

      // The check box is passed to a reflective call on this object before the hint is read from
      // the model.
      Object[] addArgs = w.a(checkBox, addCheckBoxKey);
      Method addCheckBox = w.d(7871638321168055940L, key);
      try {
        addCheckBox.invoke(this, addArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] hintArgs = w.a(w.c(7794094417479788304L, key).get(null), hintKey);
      Method getHint = w.d(7901159405770201901L, key);
      Object hint;
      try {
        hint = getHint.invoke(model, hintArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // V is built from its own derived key and the hint object read from the model.
      V hintLabel = new V(hintLabelKey, (hi) hint);

      // Horizontally the check box and its hint label sit side by side in one sequential group,
      // nested in the caller's leading parallel group.
      horizontal.addGroup(layout.createSequentialGroup()
                            .addComponent(checkBox)
                            .addComponent(hintLabel));

      // The row follows a DPI-scaled 14-pixel gap, and the check box and label share a baseline.
      vertical.addGap(JBUI.scale(14))
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(checkBox)
                    .addComponent(hintLabel));
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Adds a second check-box row built the same way as the first, but bound to other model ids and
   * spaced only 3 scaled pixels below the row above.
   */
  private static void h(@NotNull l model, long key, @NotNull GroupLayout layout,
                        @NotNull GroupLayout.ParallelGroup horizontal,
                        @NotNull GroupLayout.SequentialGroup vertical, @NotNull hi hint) {
    try {
      long textKey = key ^ 0x714d8143e7d4L;
      int textKeyHigh = (int) (textKey >>> 56);
      long textKeyLow = textKey << 8 >>> 8;
      long checkBoxKey = key ^ 0x5dedc756875dL;
      int checkBoxKeyHigh = (int) (checkBoxKey >>> 56);
      long checkBoxKeyLow = checkBoxKey << 8 >>> 8;
      long selectionListenerKey = key ^ 0x7e225b822971L;
      long hintLabelKey = key ^ 0x2367e78456a9L;

      Object value = hint;
      // The text is fetched only for a positive key.
      if (key > 0L) {
        Object[] textArgs = w.a((byte) textKeyHigh, textKeyLow,
          d(1141881840 - 15802, 1141881840 - 21236, (int) key), new Object[0]);
        Method getText = w.d(1467900605456319277L, key);
        try {
          value = getText.invoke(null, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String checkBoxText = (String) value;

      Object[] checkBoxArgs = w.a(checkBoxText + "", (byte) checkBoxKeyHigh, checkBoxKeyLow);
      Method createCheckBox = w.d(1701645389962151107L, key);
      JCheckBox checkBox;
      try {
        checkBox = (JCheckBox) createCheckBox.invoke(null, checkBoxArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Keeps the box selected whenever the model pushes true, mirroring the first row's binding.
      Object[] subscribeArgs = w.a(w.c(1644770898163283719L, key).get(null),
        (Consumer<Boolean>) selected -> checkBox.setSelected(selected), selectionListenerKey);
      Method subscribe = w.d(1683281167997024549L, key);
      try {
        subscribe.invoke(model, subscribeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Writes the user's toggle back to the model, with its own constant key for the lookups.
      checkBox.addActionListener(event -> {
        try {
          long listenerKey = 89674759115665L;
          long valueKey = listenerKey ^ 0x52680e601e41L;
          Object[] setArgs = w.a(w.c(-8036336269819989587L, listenerKey).get(null),
            (byte) (int) (valueKey >>> 56), valueKey << 8 >>> 8,
            Boolean.valueOf(checkBox.isSelected()));
          Method setValue = w.d(-7928040654556460354L, listenerKey);
          try {
            setValue.invoke(model, setArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow$(thrown);
        }
      });

      // The label is built from the non-null hint passed in.
      V hintLabel = new V(hintLabelKey, hint);

      horizontal.addGroup(layout.createSequentialGroup()
                            .addComponent(checkBox)
                            .addComponent(hintLabel));

      // The smaller 3-pixel gap places this row closer to the row above than the 14-pixel gap
      // before the first row.
      vertical.addGap(JBUI.scale(3))
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(checkBox)
                    .addComponent(hintLabel));
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  // Decodes the pooled string selected by the given values and caches the result
  private static String d(int id, int seed, int key) {
    // The pool index comes from the id, the caller's key and a constant, kept to 16 bits; the
    // result must fall in 0 to 30, or the array access throws ArrayIndexOutOfBoundsException.
    int index = (id ^ key ^ 0x6b04) & 0xffff;
    // Decodes at most once per index; later calls return the cached interned String.
    if (i_2[index] == null) {
      char[] data = g[index].toCharArray();
      // The low byte of the stored first char selects a base offset from a fixed 256-entry table.
      int offset = switch (data[0] & 0xff) {
        case 0 -> 196;
        case 1 -> 74;
        case 2 -> 212;
        case 3 -> 82;
        case 4 -> 220;
        case 5 -> 221;
        case 6 -> 144;
        case 7 -> 199;
        case 8 -> 27;
        case 9 -> 68;
        case 10 -> 79;
        case 11 -> 126;
        case 12 -> 116;
        case 13 -> 78;
        case 14 -> 28;
        case 15 -> 110;
        case 16 -> 22;
        case 17 -> 157;
        case 18 -> 12;
        case 19 -> 185;
        case 20 -> 207;
        case 21 -> 6;
        case 22 -> 2;
        case 23 -> 247;
        case 24 -> 61;
        case 25 -> 189;
        case 26 -> 127;
        case 27 -> 60;
        case 28 -> 233;
        case 29 -> 225;
        case 30 -> 10;
        case 31 -> 25;
        case 32 -> 66;
        case 33 -> 124;
        case 34 -> 53;
        case 35 -> 44;
        case 36 -> 76;
        case 37 -> 83;
        case 38 -> 90;
        case 39 -> 153;
        case 40 -> 238;
        case 41 -> 45;
        case 42 -> 177;
        case 43 -> 235;
        case 44 -> 18;
        case 45 -> 9;
        case 46 -> 160;
        case 47 -> 181;
        case 48 -> 143;
        case 49 -> 104;
        case 50 -> 52;
        case 51 -> 190;
        case 52 -> 251;
        case 53 -> 208;
        case 54 -> 246;
        case 55 -> 145;
        case 56 -> 71;
        case 57 -> 64;
        case 58 -> 34;
        case 59 -> 232;
        case 60 -> 150;
        case 61 -> 92;
        case 62 -> 123;
        case 63 -> 24;
        case 64 -> 163;
        case 65 -> 108;
        case 66 -> 117;
        case 67 -> 166;
        case 68 -> 85;
        case 69 -> 172;
        case 70 -> 219;
        case 71 -> 96;
        case 72 -> 100;
        case 73 -> 241;
        case 74 -> 50;
        case 75 -> 106;
        case 76 -> 43;
        case 77 -> 8;
        case 78 -> 184;
        case 79 -> 121;
        case 80 -> 39;
        case 81 -> 119;
        case 82 -> 120;
        case 83 -> 62;
        case 84 -> 67;
        case 85 -> 254;
        case 86 -> 156;
        case 87 -> 1;
        case 88 -> 253;
        case 89 -> 192;
        case 90 -> 243;
        case 91 -> 175;
        case 92 -> 114;
        case 93 -> 216;
        case 94 -> 5;
        case 95 -> 176;
        case 96 -> 213;
        case 97 -> 236;
        case 98 -> 128;
        case 99 -> 135;
        case 100 -> 178;
        case 101 -> 147;
        case 102 -> 171;
        case 103 -> 214;
        case 104 -> 23;
        case 105 -> 81;
        case 106 -> 20;
        case 107 -> 13;
        case 108 -> 228;
        case 109 -> 200;
        case 110 -> 38;
        case 111 -> 88;
        case 112 -> 15;
        case 113 -> 7;
        case 114 -> 75;
        case 115 -> 118;
        case 116 -> 231;
        case 117 -> 211;
        case 118 -> 152;
        case 119 -> 63;
        case 120 -> 55;
        case 121 -> 65;
        case 122 -> 95;
        case 123 -> 130;
        case 124 -> 149;
        case 125 -> 201;
        case 126 -> 137;
        case 127 -> 154;
        case 128 -> 224;
        case 129 -> 97;
        case 130 -> 41;
        case 131 -> 33;
        case 132 -> 102;
        case 133 -> 183;
        case 134 -> 99;
        case 135 -> 155;
        case 136 -> 109;
        case 137 -> 141;
        case 138 -> 244;
        case 139 -> 87;
        case 140 -> 32;
        case 141 -> 30;
        case 142 -> 69;
        case 143 -> 49;
        case 144 -> 56;
        case 145 -> 198;
        case 146 -> 226;
        case 147 -> 148;
        case 148 -> 223;
        case 149 -> 48;
        case 150 -> 58;
        case 151 -> 51;
        case 152 -> 93;
        case 153 -> 46;
        case 154 -> 159;
        case 155 -> 239;
        case 156 -> 139;
        case 157 -> 57;
        case 158 -> 86;
        case 159 -> 248;
        case 160 -> 230;
        case 161 -> 26;
        case 162 -> 115;
        case 163 -> 73;
        case 164 -> 107;
        case 165 -> 164;
        case 166 -> 205;
        case 167 -> 113;
        case 168 -> 31;
        case 169 -> 161;
        case 170 -> 202;
        case 171 -> 158;
        case 172 -> 36;
        case 173 -> 11;
        case 174 -> 250;
        case 175 -> 170;
        case 176 -> 193;
        case 177 -> 42;
        case 178 -> 29;
        case 179 -> 84;
        case 180 -> 240;
        case 181 -> 17;
        case 182 -> 215;
        case 183 -> 129;
        case 184 -> 237;
        case 185 -> 133;
        case 186 -> 218;
        case 187 -> 54;
        case 188 -> 0;
        case 189 -> 245;
        case 190 -> 209;
        case 191 -> 151;
        case 192 -> 122;
        case 193 -> 77;
        case 194 -> 21;
        case 195 -> 91;
        case 196 -> 197;
        case 197 -> 80;
        case 198 -> 179;
        case 199 -> 173;
        case 200 -> 162;
        case 201 -> 204;
        case 202 -> 112;
        case 203 -> 206;
        case 204 -> 72;
        case 205 -> 222;
        case 206 -> 255;
        case 207 -> 234;
        case 208 -> 249;
        case 209 -> 138;
        case 210 -> 165;
        case 211 -> 252;
        case 212 -> 210;
        case 213 -> 14;
        case 214 -> 94;
        case 215 -> 37;
        case 216 -> 40;
        case 217 -> 16;
        case 218 -> 89;
        case 219 -> 70;
        case 220 -> 229;
        case 221 -> 136;
        case 222 -> 142;
        case 223 -> 140;
        case 224 -> 194;
        case 225 -> 35;
        case 226 -> 242;
        case 227 -> 47;
        case 228 -> 174;
        case 229 -> 186;
        case 230 -> 131;
        case 231 -> 19;
        case 232 -> 180;
        case 233 -> 227;
        case 234 -> 125;
        case 235 -> 188;
        case 236 -> 4;
        case 237 -> 111;
        case 238 -> 167;
        case 239 -> 134;
        case 240 -> 217;
        case 241 -> 101;
        case 242 -> 203;
        case 243 -> 195;
        case 244 -> 191;
        case 245 -> 168;
        case 246 -> 98;
        case 247 -> 146;
        case 248 -> 3;
        case 249 -> 105;
        case 250 -> 59;
        case 251 -> 132;
        case 252 -> 187;
        case 253 -> 169;
        case 254 -> 182;
        default -> 103;
      };
      // The seed and key together give two starting bytes, one for even positions and one for odd
      // positions.
      int mixed = seed ^ key;
      // Subtraction wraps into 0 to 255; for example, a low byte of 16 with offset 196 gives 16 -
      // 196 + 256 = 76.
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The odd-position key comes from bits 8 to 15 of mixed, with the same offset and wrap.
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys, so each char depends on earlier chars of
      // the same parity.
      for (int position = 0; position < data.length; position++) {
        if (position % 2 == 0) {
          data[position] = (char) (data[position] ^ evenKey);
          // After each char is decoded, its key is rotated right by 3 within 8 bits and XORed with
          // that char; for example, 76 (0b01001100) rotates to 137 (0b10001001) before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ data[position]) & 0xff;
        } else {
          data[position] = (char) (data[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ data[position]) & 0xff;
        }
      }
      // Interning lets repeated lookups share one instance, and the cache slot stops later calls
      // from decoding again.
      i_2[index] = new String(data).intern();
    }
    return i_2[index];
  }

  // Throws a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original Throwable is thrown as is; callers
    // write throw rethrow$(...) so the compiler sees the path end.
    throw (T) thrown;
  }
}
