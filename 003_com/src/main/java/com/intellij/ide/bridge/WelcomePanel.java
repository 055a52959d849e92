package com.intellij.ide.bridge;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.consent.ButtonPanel;
import com.intellij.ide.gdpr.Consent;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.codeWithMe.model.ReflectionArgs;
import com.jetbrains.crypto.config.ConfigEntry;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.accessibility.AccessibleContext;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WelcomePanel extends JPanel implements Disposable {
  private static final Logger LOG = Logger.getInstance(WelcomePanel.class);
  private final WelcomeOwner myOwner;

  private ProxyInvoker myProxy;
  private WelcomeModel myModel;
  private final String myEntryKey;
  private final Runnable myOnComplete;

  private final @Nullable ConsentInfo myConsentInfo;

  private static final String[] STRINGS;
  private static final String[] STRING_CACHE;

  // Fills the encoded string table that decryptString reads from.
  static {
    String[] decoded = new String[39];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\r';
    int offset = -1;
    outer:
    while (true) {
      int seed = 3;
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      int mode = -1;
      while (true) {
        int currentMode = mode;
        char[] chars = chunk.toCharArray();
        int limit = chars.length;
        int index = 0;
        int xorSeed = seed;
        int checkBounds = limit <= 1 ? 0 : 1;
        while (true) {
          if (checkBounds != 0) {
            if (limit <= index) {
              String value = new String(chars).intern();
              switch (currentMode) {
                case 0:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    break;
                  }
                  STRINGS = decoded;
                  STRING_CACHE = new String[39];
                  break outer;
                default:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    continue outer;
                  }
                  data = "";
                  dataLength = "".length();
                  chunkLength = '\u0006';
                  offset = -1;
                  break;
              }
              seed = 51;
              offset++;
              chunk = data.substring(offset, offset + chunkLength);
              mode = 0;
              break;
            }
            checkBounds = 0;
            continue;
          }
          int key = xorSeed;
          int position = index;
          while (true) {
            char current = chars[position];
            int mask;
            switch (index % 7) {
              case 0:
                mask = 63;
                break;
              case 1:
                mask = 36;
                break;
              case 2:
                mask = 4;
                break;
              case 3:
                mask = 75;
                break;
              case 4:
                mask = 13;
                break;
              case 5:
                mask = 5;
                break;
              default:
                mask = 77;
                break;
            }
            chars[position] = (char)(current ^ (key ^ mask));
            index++;
            if (xorSeed != 0) {
              checkBounds = 1;
              break;
            }
            key = xorSeed;
            position = xorSeed;
          }
        }
      }
    }
  }

  public WelcomePanel(@NotNull WelcomeOwner owner,
                      @NotNull long key,
                      @NotNull Runnable onComplete,
                      @NotNull @NlsSafe ConsentPolicy consentPolicy,
                      @NotNull @NlsSafe String entryKey) {
    long consentKey = key ^ 0x64cafd5126acL;
    long consentInfoKey = key ^ 0x536aab720efaL;
    long listenerKey = key ^ 0x4201deec3dddL;
    long contentKey = key ^ 0x3c7fe8d3615aL;
    myEntryKey = entryKey;
    myOwner = owner;
    myOnComplete = onComplete;

    Consent consent;
    if (consentPolicy == (ConsentPolicy)readField(ReflectionArgs.field(-7198672947739682352L, key), null)) {
      consent = null;
    }
    else {
      consent = (Consent)invoke(ReflectionArgs.method(-7090741987655014784L, key), null, ReflectionArgs.args(consentKey));
    }
    myConsentInfo = consent != null ? new ConsentInfo(consent, consentInfoKey) : null;

    invoke(ReflectionArgs.method(-7090633429658055071L, key), readField(ReflectionArgs.field(-7197740312380757107L, key), this),
           ReflectionArgs.args(listenerKey, new ConsentCallback(this)));
    invoke(ReflectionArgs.method(-7198496647068121633L, key), this, ReflectionArgs.args(consentPolicy, contentKey));

    setBackground(JBColor.background());

    invoke(ReflectionArgs.method(-7090633429658055071L, key), owner, ReflectionArgs.args(listenerKey, new LoginCallback(this)));
  }

  @Override
  public void dispose() {
    long key = 12436713602296L;
    long checkKey = key ^ 0x585a1ff3e2aeL;
    long stopKey = key ^ 0x6e7ffced3fdbL;
    long disposeKey = key ^ 0x6e7ffced3fdbL;

    boolean active = (Boolean)invoke(ReflectionArgs.method(9180861955822293843L, key), null,
                                     ReflectionArgs.args(readField(ReflectionArgs.field(9181431802208598358L, key), this), checkKey));
    if (active) {
      invoke(ReflectionArgs.method(9181463882958268978L, key), readField(ReflectionArgs.field(9181431802208598358L, key), this),
             ReflectionArgs.args(stopKey));
    }

    ProxyInvoker proxy = (ProxyInvoker)readField(ReflectionArgs.field(9180904615913257355L, key), this);
    boolean proxyActive = (Boolean)invoke(ReflectionArgs.method(9180861955822293843L, key), null, ReflectionArgs.args(proxy, checkKey));
    if (!proxyActive) {
      return;
    }
    proxy = (ProxyInvoker)readField(ReflectionArgs.field(9180904615913257355L, key), this);

    invoke(ReflectionArgs.method(9178597663052184504L, key), proxy, ReflectionArgs.args(disposeKey));
  }

  private void buildContent(ConsentPolicy consentPolicy, long key) {
    long headerKey = key ^ 0x68ce99a170a6L;
    long titleKey = key ^ 0x5d9c101654cdL;
    long cardListenerKey = key ^ 0x4247906141eaL;
    long linkRowKey = key ^ 0x77d69accf43dL;
    long linksKey = key ^ 0x58527c2b4568L;
    long optionsKey = key ^ 0x5c3bc41bed82L;
    int optionsKeyHigh = (int)(optionsKey >>> 56);
    long optionsKeyLow = optionsKey << 8 >>> 8;
    long cardNameKey = key ^ 0x12c38bed0bc0L;
    long connectionListenerKey = key ^ 0x7e7e363f5c87L;

    setLayout(new GridBagLayout());

    GridBagConstraints c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 0;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 1;

    c.insets = JBInsets.emptyInsets();
    c.fill = GridBagConstraints.HORIZONTAL;

    {
      add((JComponent)invoke(ReflectionArgs.method(-198021359480801104L, key), this, ReflectionArgs.args(headerKey)), c);
    }

    {
      c.fill = GridBagConstraints.NONE;
      Icon icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
      Icon login = AllIcons.General.SuccessLogin;

      var label = new JLabel();
      if (icon != null) {
        c.gridy++;
        c.insets = JBUI.insetsBottom(24);

        label.setIcon(icon);
        add(label, c);
      }
      c.gridy++;
      c.insets = JBInsets.emptyInsets();

      var welcomeTitle = (String)invoke(ReflectionArgs.method(-195980353465138222L, key), consentPolicy,
                                        ReflectionArgs.args(titleKey, readField(ReflectionArgs.field(-198153035788549724L, key), this)));
      var title = new JLabel(welcomeTitle);
      title.setFont(JBFont.h1());
      add(title, c);

      invoke(ReflectionArgs.method(-220973864495332446L, key), readField(ReflectionArgs.field(-196397868459078953L, key), this),
             ReflectionArgs.args((CardChangeListener)kind -> {
               long lambdaKey = 41541969263077L;
               var iconToShow = kind == (CardKind)readField(ReflectionArgs.field(4296962952419221015L, lambdaKey), null) ? login : icon;
               label.setIcon(iconToShow);
               var effectiveTitle = kind == (CardKind)readField(ReflectionArgs.field(4296962952419221015L, lambdaKey), null)
                                    ? IdeBundle.message(decryptString(-1045545390 - 31526, -1045545390 - 16494, (int)lambdaKey),
                                                        (String)readField(ReflectionArgs.field(4211253297872324245L, lambdaKey), this))
                                    : welcomeTitle;
               title.setText(effectiveTitle);
             }, cardListenerKey));

      JComponent c1 = (JComponent)invoke(ReflectionArgs.method(-197919668390513990L, key), this, ReflectionArgs.args(linkRowKey));
      JComponent c2 = (JComponent)invoke(ReflectionArgs.method(-197997705221176796L, key), this, ReflectionArgs.args(linksKey));
      JComponent c3 = (JComponent)invoke(ReflectionArgs.method(-197742321160012020L, key), this,
                                         ReflectionArgs.args((byte)optionsKeyHigh, optionsKeyLow));

      var layout = new CardLayout();
      var cards = new JPanel(layout);
      cards.setOpaque(false);
      {
        cards.add(((CardKind)readField(ReflectionArgs.field(-247436537703855507L, key), null)).name(), c1);
        cards.add(((CardKind)readField(ReflectionArgs.field(-247551352618493658L, key), null)).name(), c2);
        cards.add(decryptString(232387110 + 4575, 232387110 + 9378, (int)key), c3);

        var replyName = (String)invoke(ReflectionArgs.method(-197865317590491723L, key), consentPolicy,
                                       ReflectionArgs.args(readField(ReflectionArgs.field(-196397868459078953L, key), this), cardNameKey));
        layout.show(cards, replyName);
      }

      if (consentPolicy == (ConsentPolicy)readField(ReflectionArgs.field(-233578308424626881L, key), null)) {
        invoke(ReflectionArgs.method(-233274546236707013L, key), readField(ReflectionArgs.field(-196397868459078953L, key), this),
               ReflectionArgs.args(connectionListenerKey, new AutoConnectListener(this)));
      }
      else {
        var handler = new PopupHandler(this, layout, cards);
        invoke(ReflectionArgs.method(-233274546236707013L, key), readField(ReflectionArgs.field(-196397868459078953L, key), this),
               ReflectionArgs.args(connectionListenerKey, handler));
        invoke(ReflectionArgs.method(-220973864495332446L, key), readField(ReflectionArgs.field(-196397868459078953L, key), this),
               ReflectionArgs.args(handler, cardListenerKey));
      }
      c.gridy++;

      c.fill = GridBagConstraints.BOTH;
      c.weighty = 1.0;
      add(cards, c);
    }
  }

  private JComponent buildLinkRow(long key) {
    long listenerKey = key ^ 0x16b0af9e2c21L;
    var bar = JBBox.createHorizontalBox();
    bar.setMinimumSize(new Dimension(0, 75));
    bar.setPreferredSize(new Dimension(0, 75));
    bar.setOpaque(false);

    var more = new ActionLink(IdeBundle.message(decryptString(-1803785340 + -(char)-2334, 1803916410 - (char)-14542, (int)key)), event -> {
      long lambdaKey = 112254201602815L;
      long checkKey = lambdaKey ^ 0x350d8dd93ca9L;
      long actionKey = lambdaKey ^ 0x3286ec7e1dcL;
      var proxy = (ProxyInvoker)readField(ReflectionArgs.field(-6814424194694371444L, lambdaKey), this);
      boolean active = (Boolean)invoke(ReflectionArgs.method(-6814064872158573228L, lambdaKey), null, ReflectionArgs.args(proxy, checkKey));
      if (!active) {
        return;
      }
      proxy = (ProxyInvoker)readField(ReflectionArgs.field(-6814424194694371444L, lambdaKey), this);
      invoke(ReflectionArgs.method(-6816338059871754817L, lambdaKey), proxy, ReflectionArgs.args(actionKey));
    });
    boolean isVisible = false;
    more.setVisible(isVisible);
    more.setBorder(JBUI.Borders.empty(12));
    more.setAlignmentX(0.f);
    more.setAlignmentY(0.f);

    invoke(ReflectionArgs.method(-8330156519399432291L, key), readField(ReflectionArgs.field(-8223526863461729679L, key), this),
           ReflectionArgs.args(listenerKey, new LinkListener(this, more)));

    bar.add(more);
    return bar;
  }

  private JComponent buildButtonPanel(long key) {
    long backKey = key ^ 0x1abd4b86b3bL;
    long footerKey = key ^ 0x7e22943724c4L;
    var buttonBar = new JPanel(new GridBagLayout());
    buttonBar.setOpaque(false);

    var c = new GridBagConstraints();

    c.gridx = 0;
    c.gridy = 0;
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 1.0;
    c.insets = JBUI.insetsTop(22);

    if ((ConsentInfo)readField(ReflectionArgs.field(-5176361076564483526L, key), this) != null) {
      buttonBar.add((ConsentInfo)readField(ReflectionArgs.field(-5176361076564483526L, key), this), c);
    }
    else {
      buttonBar.add(Box.createVerticalStrut(40), c);
    }
    c.gridy++;
    c.insets = JBUI.insetsTop(26);

    var backButton = (JButton)invoke(ReflectionArgs.method(-5176424913027967939L, key), null, ReflectionArgs.args(
      IdeBundle.message(decryptString(1911655950 - 19615, 1911655950 - 6380, (int)key)), (ActionListener)event -> {
        long lambdaKey = 117404858461825L;
        invoke(ReflectionArgs.method(3249971732360762855L, lambdaKey), this, ReflectionArgs.args(lambdaKey ^ 0x215f72562a84L));
      }, backKey));
    backButton.setPreferredSize(new JBDimension(121, 38));
    backButton.setMinimumSize(new JBDimension(121, 38));
    buttonBar.add(backButton, c);

    c.gridy++;
    c.weighty = 1;
    c.insets = JBInsets.emptyInsets();
    buttonBar.add(Box.createGlue(), c);
    c.gridy++;
    c.weighty = 0;
    c.anchor = GridBagConstraints.WEST;
    c.insets = JBUI.insets(0, 20, 20, 0);
    {
      var panel = new ButtonPanel((WelcomeOwner)readField(ReflectionArgs.field(-5175170885800095809L, key), this), footerKey);
      panel.setOpaque(false);
      buttonBar.add(panel, c);
    }

    return buttonBar;
  }

  void onFinished(long key) {
    long consentKey = key ^ 0x7a4321063388L;
    if ((ConsentInfo)readField(ReflectionArgs.field(545090956702883203L, key), this) != null) {
      invoke(ReflectionArgs.method(545960833627339102L, key), readField(ReflectionArgs.field(545090956702883203L, key), this),
             ReflectionArgs.args(consentKey));
    }
    ((Runnable)readField(ReflectionArgs.field(545616620452278795L, key), this)).run();
  }

  private JComponent buildEditorPanel(byte keyHigh, long keyLow) {
    long key = (long)keyHigh << 56 | keyLow << 8 >>> 8;
    long openKey = key ^ 0x5c26c88c3d1L;
    long listenerKey = key ^ 0x2245f224b105L;
    var panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);

    var bag = new GridBag()
      .setDefaultAnchor(GridBagConstraints.CENTER)
      .setDefaultFill(GridBagConstraints.BOTH)
      .setDefaultWeightX(1.0)
      .setDefaultInsets(JBInsets.emptyInsets());

    var description = new JEditorPane();
    description.setEditable(false);
    description.setContentType(decryptString(-910019010 - 19642, -910019010 - 30517, (int)key));
    description.setOpaque(false);
    description.addHyperlinkListener(new HyperlinkHandler(this, description));
    description.setAlignmentX(Component.CENTER_ALIGNMENT);

    var input = new JBTextField();
    invoke(ReflectionArgs.method(1206980396763756400L, key), null, ReflectionArgs.args(input));
    input.setAlignmentX(Component.CENTER_ALIGNMENT);
    input.getEmptyText().setText(IdeBundle.message(decryptString(-910019010 - 19643, 910019010 + 27077, (int)key)));
    input.setOpaque(false);

    input.addKeyListener(new ActionListenerAdapter(this, input));
    input.getDocument().addDocumentListener(new DocumentListener(this, input));

    var node = IdeBundle.message(decryptString(-910019010 - 19644, -910019010 + -(char)-29271, (int)key));
    var connect = (JButton)invoke(ReflectionArgs.method(1207985725871291607L, key), null, ReflectionArgs.args(node, (ActionListener)event -> {
      long lambdaKey = 49064014616375L;
      invoke(ReflectionArgs.method(-7733792327962181197L, lambdaKey), this, ReflectionArgs.args(input, lambdaKey ^ 0x5634b62f11d9L));
    }, openKey));
    connect.setPreferredSize(new JBDimension(121, 38));
    connect.setMinimumSize(new JBDimension(121, 38));

    invoke(ReflectionArgs.method(1243382941240804025L, key), readField(ReflectionArgs.field(1208122580834297685L, key), this),
           ReflectionArgs.args(listenerKey, new EditorListener(this, description, input, connect)));
    invoke(ReflectionArgs.method(1243382941240804025L, key), readField(ReflectionArgs.field(1208122580834297685L, key), this),
           ReflectionArgs.args(listenerKey, new DocumentListenerAdapter(this, input)));

    panel.add(description, bag.nextLine().next().insets(20, 120, 0, 120));
    panel.add(input, bag.nextLine().next().insets(22, 150, 0, 150));
    panel.add(connect, bag.nextLine().next().insetTop(25).fillCellNone().weightx(0.0));

    panel.add(Box.createVerticalGlue(), bag.nextLine().next().weighty(1.0));
    return panel;
  }

  private void processText(JTextComponent comp, long key) {
    long checkKey = key ^ 0x29be971018b8L;
    long errorKey = key ^ 0x706808912ee1L;
    long submitKey = key ^ 0x42e49f3d898L;
    int submitKeyHigh = (int)(submitKey >>> 56);
    long submitKeyLow = submitKey << 8 >>> 8;
    long appKey = key ^ 0x75f461824128L;
    long recentKey = key ^ 0x6571aa189f74L;
    int recentKeyHigh = (int)(recentKey >>> 56);
    long recentKeyLow = recentKey << 8 >>> 8;

    var proxy = (ProxyInvoker)readField(ReflectionArgs.field(-8827246586739096675L, key), this);
    boolean active = (Boolean)invoke(ReflectionArgs.method(-8827467951842236091L, key), null, ReflectionArgs.args(proxy, checkKey));
    if (!active) {
      invoke(ReflectionArgs.method(-8827279213186176770L, key), null, ReflectionArgs.args(
        comp, errorKey, IdeBundle.message(decryptString(-755356410 + -(char)-20275, -755487480 - -(char)-4707, (int)key))));
      return;
    }
    proxy = (ProxyInvoker)readField(ReflectionArgs.field(-8827246586739096675L, key), this);

    invoke(ReflectionArgs.method(-8827059097503019691L, key), proxy,
           ReflectionArgs.args(comp.getText().trim(), (byte)submitKeyHigh, submitKeyLow));
    var app = invoke(ReflectionArgs.method(-8698485438011852099L, key), null, ReflectionArgs.args(appKey));
    invoke(ReflectionArgs.method(-8827133129406727108L, key), app, ReflectionArgs.args((byte)recentKeyHigh, recentKeyLow));
  }

  private static void setComponentProperties(JComponent c, @Nls @Nullable long key, @Nls @Nullable String title) {
    c.putClientProperty(decryptString(-630708840 - -11585, -630708840 - 283, (int)key),
                        title != null ? decryptString(-630708840 - -11582, -630708840 - 4644, (int)key) : null);
    c.putClientProperty(decryptString(-630708840 - -11583, 630708840 + 3810, (int)key), title);
  }

  private JComponent buildLinksPanel(long key) {
    long editorKey = key ^ 0x1a79a6938a2dL;
    long syncListenerKey = key ^ 0x9a8acf3a8baL;
    var bar = new JPanel(new GridBagLayout());
    bar.setOpaque(false);

    var bd = new GridBag()
      .setDefaultAnchor(GridBagConstraints.CENTER)
      .setDefaultFill(GridBagConstraints.NONE)
      .setDefaultWeightX(0, 1.0)
      .setDefaultWeightX(1, 0.0)
      .setDefaultWeightX(2, 1.0)
      .setDefaultWeightY(0.0);

    var alternativesPanel = (JComponent)invoke(ReflectionArgs.method(683028614291931345L, key), this, ReflectionArgs.args(editorKey));

    var details = new JLabel(IdeBundle.message(decryptString(-1760139030 - -(char)-30904, -1760139030 - -9281, (int)key)));
    details.setForeground((Color)readField(ReflectionArgs.field(682983067984402348L, key), null));
    var wizard = new ActionLink(IdeBundle.message(decryptString(-1760139030 - -(char)-30903, 1760139030 - 25972, (int)key)), event -> {
      long lambdaKey = 25930140833180L;
      ExecutorService executor = AppExecutorUtil.getAppExecutorService();
      invoke(ReflectionArgs.method(6077935945103020577L, lambdaKey), executor, ReflectionArgs.args((Runnable)() -> {
        long taskKey = 125787219053054L;
        long urlKey = taskKey ^ 0x68a14d5c4a1fL;
        int urlKeyHigh = (int)(urlKey >>> 56);
        long urlKeyLow = urlKey << 8 >>> 8;
        try {
          var url = (String)WelcomePanel.<IOException>invoke(ReflectionArgs.method(5451748485414993561L, taskKey), null,
                                                             ReflectionArgs.args((byte)urlKeyHigh, urlKeyLow));
          BrowserUtil.browse(url);
        }
        catch (IOException ex) {
          ((Logger)readField(ReflectionArgs.field(5360507130660789435L, taskKey), null))
            .error(decryptString(-511828350 - 27466, 511828350 + (char)-27774, (int)taskKey), ex);
        }
      }));
    });
    var documentation = new ActionLink(IdeBundle.message(decryptString(-1760139030 - -(char)-30902, 1760139030 - 15520, (int)key)),
                                       event -> BrowserUtil.browse(decryptString(-1501406850 + -(char)-18564, 1501406850 + (char)-16918,
                                                                                 (int)120157506525381L)));

    var animatedIcon = new JLabel(IdeBundle.message(decryptString(-1760139030 - -(char)-30901, 1760139030 - 14895, (int)key)),
                                  AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);

    var moreInfo = new ActionLink(IdeBundle.message(decryptString(-1760139030 - -(char)-30900, 1760139030 - 22504, (int)key)), event -> {
      long lambdaKey = 55528165052912L;
      long checkKey = lambdaKey ^ 0x6195129b0fa6L;
      long stopKey = lambdaKey ^ 0x57b0f185d2d3L;
      long appKey = lambdaKey ^ 0x3ddfe4095636L;
      long restartKey = lambdaKey ^ 0x1566478b49bcL;
      long updateKey = lambdaKey ^ 0x1d542fe664e6L;
      boolean active = (Boolean)invoke(ReflectionArgs.method(-7899102084148527525L, lambdaKey), null,
                                       ReflectionArgs.args(readField(ReflectionArgs.field(-7898532701748669346L, lambdaKey), this), checkKey));
      if (active) {
        invoke(ReflectionArgs.method(-7898428577259550918L, lambdaKey), readField(ReflectionArgs.field(-7898532701748669346L, lambdaKey), this),
               ReflectionArgs.args(stopKey));
      }
      var app = invoke(ReflectionArgs.method(-8046087832186507869L, lambdaKey), null, ReflectionArgs.args(appKey));
      invoke(ReflectionArgs.method(-7807886082877542217L, lambdaKey), app, ReflectionArgs.args(restartKey));
      invoke(ReflectionArgs.method(-7789356301626289350L, lambdaKey), readField(ReflectionArgs.field(-7898695582410988045L, lambdaKey), this),
             ReflectionArgs.args(updateKey, true, null));
    });

    var sync = JBBox.createHorizontalBox();
    sync.add(animatedIcon);
    sync.add(Box.createHorizontalStrut(5));
    sync.add(moreInfo);

    sync.setVisible(false);

    invoke(ReflectionArgs.method(648036622182865670L, key), readField(ReflectionArgs.field(683200221300571882L, key), this),
           ReflectionArgs.args(syncListenerKey, new BoxListener(this, sync)));

    var textInfo = JBBox.createHorizontalBox();
    textInfo.add(details);
    textInfo.add(Box.createHorizontalStrut(5));
    textInfo.add(wizard);

    textInfo.setBorder(JBUI.Borders.empty());

    bar.add(Box.createHorizontalGlue(), bd.nextLine().next());
    bar.add(alternativesPanel, bd.next().insets(JBUI.insetsTop(32)));
    bar.add(Box.createHorizontalGlue(), bd.next());

    bar.add(textInfo, bd.nextLine().next().coverLine(3).insetTop(22));
    bar.add(sync, bd.nextLine().next().coverLine(3).insetTop(25));

    bar.add(Box.createVerticalGlue(), bd.nextLine().next().coverLine(3).weighty(1.0));
    bar.add(documentation, bd.nextLine().next().coverLine(3).insetBottom(16));
    return bar;
  }

  private static boolean checkState(ConsentSource source, long key) {
    long stateKey = key ^ 0x581f4e9551aaL;
    if (source == null) {
      return false;
    }
    boolean state = (Boolean)invoke(ReflectionArgs.method(-7108578534722636485L, key), source, ReflectionArgs.args(stateKey));
    return !state;
  }

  private @NotNull JComponent buildOptionsPanel(long key) {
    long wizardKey = key ^ 0x345694cc5043L;
    long loadKey = key ^ 0x5987b3c83ea9L;
    var panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    panel.setBorder(JBUI.Borders.empty());
    var bd = new GridBag()
      .setDefaultWeightX(1.0)
      .setDefaultFill(GridBagConstraints.HORIZONTAL)
      .setDefaultPaddingX(0)
      .setDefaultInsets(JBUI.emptyInsets());
    var wizard = (JButton)invoke(ReflectionArgs.method(-8984240305531752635L, key), null, ReflectionArgs.args(
      IdeBundle.message(decryptString(830852730 - 21600, -830852730 - -(char)-23784, (int)key)), (ActionListener)event -> {
        long lambdaKey = 37886422839480L;
        invoke(ReflectionArgs.method(8296389982362832519L, lambdaKey), this, ReflectionArgs.args(lambdaKey ^ 0xb3b746fa8b6L, null, event));
      }, wizardKey));
    wizard.setPreferredSize(new JBDimension(230, 38));
    wizard.setMinimumSize(new JBDimension(230, 38));
    panel.add(wizard, bd.nextLine().next());

    invoke(ReflectionArgs.method(-8984008287959797602L, key), this, ReflectionArgs.args((Consumer<List>)list -> {
      long lambdaKey = 91011983217187L;
      long separatorKey = lambdaKey ^ 0x22f123772903L;
      int separatorKeyHigh = (int)(separatorKey >>> 56);
      long separatorKeyLow = separatorKey << 8 >>> 8;
      long boxKey = lambdaKey ^ 0x78976d57b772L;
      int boxKeyHigh = (int)(boxKey >>> 56);
      long boxKeyLow = boxKey << 8 >>> 8;

      boolean empty = (Boolean)invoke(ReflectionArgs.method(1423091670956050270L, lambdaKey), list, ReflectionArgs.noArgs());
      if (!empty) {
        var separator = (JComponent)invoke(ReflectionArgs.method(1275398504909516283L, lambdaKey), null,
                                           ReflectionArgs.args((byte)separatorKeyHigh, separatorKeyLow));
        panel.add(separator, bd.nextLine().next().insets(5, 0, 5, 0));

        var container = (JBBox)invoke(ReflectionArgs.method(1275636046851886476L, lambdaKey), null,
                                      ReflectionArgs.args((byte)boxKeyHigh, boxKeyLow));
        list.forEach((Consumer<Pair>)pair -> {
          long itemKey = 79025644127730L;
          long buttonKey = itemKey ^ 0x7158210f45d0L;
          int buttonKeyHigh = (int)(buttonKey >>> 56);
          long buttonKeyLow = buttonKey << 8 >>> 8;
          if (container.getComponentCount() > 0) {
            container.add(Box.createHorizontalGlue());
          }
          var result = (JComponent)invoke(ReflectionArgs.method(5073448799015087792L, itemKey), this,
                                          ReflectionArgs.args((byte)buttonKeyHigh, buttonKeyLow, (ConfigEntry)pair.first,
                                                              (Image)pair.second));
          container.add(result);
        });

        panel.add(container, bd.nextLine().next());

        revalidate();
      }
    }, loadKey));

    return panel;
  }

  @NotNull
  private static JBBox createBox(byte keyHigh, long keyLow) {
    return new ItemBox(0);
  }

  private JComponent createIconButton(byte keyHigh, long keyLow, ConfigEntry e, Image image) {
    long key = (long)keyHigh << 56 | keyLow << 8 >>> 8;
    long titleKey = key ^ 0x24eebc46d72bL;
    int titleKeyHigh = (int)(titleKey >>> 56);
    long titleKeyLow = titleKey << 8 >>> 8;
    JButton button = new WelcomeButton(this);
    AccessibleContext context = button.getAccessibleContext();
    var accessibleName = (String)invoke(ReflectionArgs.method(268924983368735800L, key), e,
                                        ReflectionArgs.args((byte)titleKeyHigh, titleKeyLow));
    context.setAccessibleName(accessibleName);
    Icon icon = (image != null) ? new ImageIcon(image) : AllIcons.General.NotificationWarning;

    button.setIcon(icon);
    button.setOpaque(false);
    button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    button.setContentAreaFilled(false);

    button.addActionListener(e1 -> {
      long lambdaKey = 50189017759193L;
      invoke(ReflectionArgs.method(4486637921260913638L, lambdaKey), this, ReflectionArgs.args(lambdaKey ^ 0x4ebe03ae5d7L, e, e1));
    });

    var size = button.getPreferredSize();
    size.width = 30;
    button.setPreferredSize(size);

    return button;
  }

  private void loadAsync(Consumer consumer, long key) {
    long submitKey = key ^ 0x779c2d5a816cL;
    var future = invoke(ReflectionArgs.method(-4757329792838947232L, key), readField(ReflectionArgs.field(-4755954015797441938L, key), this),
                        ReflectionArgs.args(submitKey));
    var timed = invoke(ReflectionArgs.method(-4758776298256705781L, key), future, ReflectionArgs.args(5000L, TimeUnit.MILLISECONDS));
    var handled = invoke(ReflectionArgs.method(-4758849051952722009L, key), timed, ReflectionArgs.args((Function<Throwable, List>)error -> {
      long lambdaKey = 67721304736141L;
      return (List)invoke(ReflectionArgs.method(13065954203573456L, lambdaKey), null, ReflectionArgs.noArgs());
    }));
    var mapped = invoke(ReflectionArgs.method(-4758618505448019294L, key), handled, ReflectionArgs.args(
      (Function<List, List>)list -> ContainerUtil.map(list, item -> loadIconPair((ConfigEntry)item)), AppExecutorUtil.getAppExecutorService()));
    invoke(ReflectionArgs.method(-4899520322382185918L, key), mapped, ReflectionArgs.args(consumer, EdtExecutorService.getInstance()));
  }

  private static Pair loadIconPair(ConfigEntry e) {
    long key = 25233504780955L;
    long iconKey = key ^ 0x51cd25977c4fL;
    var image = (Image)invoke(ReflectionArgs.method(-4539255583790756364L, key), null,
                              ReflectionArgs.args(e, (byte)(int)(iconKey >>> 56), iconKey << 8 >>> 8));
    return new Pair(e, image);
  }

  private static Image loadIcon(ConfigEntry e, byte keyHigh, long keyLow) {
    long key = (long)keyHigh << 56 | keyLow << 8 >>> 8;
    long darkKey = key ^ 0x457a829a2336L;
    int darkKeyHigh = (int)(darkKey >>> 56);
    long darkKeyLow = darkKey << 8 >>> 8;
    long lightKey = key ^ 0x2e668338fc5cL;
    String iconUrl;
    if (UIUtil.isUnderDarcula()) {
      iconUrl = (String)invoke(ReflectionArgs.method(-4805959742352662081L, key), e, ReflectionArgs.args((byte)darkKeyHigh, darkKeyLow));
    }
    else {
      iconUrl = (String)invoke(ReflectionArgs.method(-4806032388769768110L, key), e, ReflectionArgs.args(lightKey));
    }

    try {
      // One known icon address is replaced by inline SVG data
      if (iconUrl.equals(decryptString(-125958270 - -15507, 125958270 - 18608, (int)key))) {
        String data = decryptString(-125958270 - -15506, -125958270 - -25462, (int)key);
        return SVGLoader.load(new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8)), 1.0F);
      }
      return SVGLoader.load(new URL(iconUrl), 1.0F);
    }
    catch (IOException ex) {
      ((Logger)readField(ReflectionArgs.field(-4805783301811868783L, key), null))
        .warn(decryptString(-125958270 - -15509, 125958270 - 7658, (int)key) + iconUrl, ex);
    }
    catch (Exception ex) {
      ((Logger)readField(ReflectionArgs.field(-4805783301811868783L, key), null))
        .error(decryptString(-125958270 - -15508, 125958270 - 8548, (int)key), ex);
    }

    return null;
  }

  private void onItemAction(long key, ConfigEntry e, ActionEvent event) {
    long selectKey = key ^ 0xa7235f9c175L;
    long nameKey = key ^ 0x42ac4cb715d7L;
    long collectorKey = key ^ 0x2611262d1fc8L;
    long logKey = key ^ 0x7c8463b80be1L;
    int logKeyHigh = (int)(logKey >>> 56);
    long logKeyLow = logKey << 8 >>> 8;

    invoke(ReflectionArgs.method(-2711874081505223199L, key), readField(ReflectionArgs.field(-2622174732416029683L, key), this),
           ReflectionArgs.args(selectKey, e));
    String name = e == null
                  ? decryptString(-1789498710 - 18399, -1789498710 - 5805, (int)key)
                  : (String)invoke(ReflectionArgs.method(-2665032816468853372L, key), e, ReflectionArgs.args(nameKey));
    var collector = invoke(ReflectionArgs.method(-2762792955544968099L, key), null, ReflectionArgs.args(collectorKey));
    invoke(ReflectionArgs.method(-2711832725651660217L, key), collector, ReflectionArgs.args(
      readField(ReflectionArgs.field(-2622083352716482526L, key), null), (byte)logKeyHigh,
      readField(ReflectionArgs.field(-2622058739495428934L, key), null), logKeyLow, name, FusInputEvent.from(event)));
  }

  @NotNull
  private static JComponent createSeparator(byte keyHigh, long keyLow) {
    long key = (long)keyHigh << 56 | keyLow << 8 >>> 8;
    var group = new SeparatorWithText();
    group.setCaption(IdeBundle.message(decryptString(-1134148710 - -32330, 1134148710 - 26286, (int)key)));
    group.setCaptionCentered(true);
    group.setFont(JBFont.regular());
    return group;
  }

  private void showTooltip(@NotNull @Nls String text, @NotNull JComponent c, byte keyHigh, long keyLow) {
    long key = (long)keyHigh << 56 | keyLow << 8 >>> 8;
    var content = new JPanel();
    content.add(new JLabel(text));
    content.setBackground(JBColor.background());
    content.setBorder(JBUI.Borders.customLine(JBColor.gray));
    var popup = (Popup)invoke(ReflectionArgs.method(8339584426389861936L, key), null, ReflectionArgs.args(c, content));

    popup.show();

    new Alarm(this).addRequest(() -> popup.hide(), 3000);
  }

  private static Popup computePopup(JComponent c, JComponent content) {
    var dim = content.getPreferredSize();
    var x = c.getSize().width / 2 - dim.width / 2;
    var y = -dim.height - 5;

    var p = new Point(x, y);
    SwingUtilities.convertPointToScreen(p, c);

    var popupFactory = PopupFactory.getSharedInstance();
    return popupFactory.getPopup(c, content, p.x, p.y);
  }

  // Calls a reflectively resolved member and rethrows whatever it throws without wrapping.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> Object invoke(Method method, Object target, Object[] arguments) throws T {
    try {
      return method.invoke(target, arguments);
    }
    catch (InvocationTargetException e) {
      throw (T)e.getTargetException();
    }
    catch (IllegalAccessException e) {
      throw (T)e;
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> Object readField(Field field, Object target) throws T {
    try {
      return field.get(target);
    }
    catch (IllegalAccessException e) {
      throw (T)e;
    }
  }

  private static String decryptString(int index, int keyBits, int seed) {
    int slot = (index ^ seed ^ 0xfffffad1) & 0xffff;
    if (STRING_CACHE[slot] == null) {
      char[] chars = STRINGS[slot].toCharArray();
      int mask;
      switch (chars[0] & 0xff) {
        case 0: mask = 238; break;
        case 1: mask = 190; break;
        case 2: mask = 171; break;
        case 3: mask = 186; break;
        case 4: mask = 26; break;
        case 5: mask = 149; break;
        case 6: mask = 28; break;
        case 7: mask = 194; break;
        case 8: mask = 227; break;
        case 9: mask = 72; break;
        case 10: mask = 203; break;
        case 11: mask = 157; break;
        case 12: mask = 201; break;
        case 13: mask = 228; break;
        case 14: mask = 248; break;
        case 15: mask = 115; break;
        case 16: mask = 121; break;
        case 17: mask = 84; break;
        case 18: mask = 24; break;
        case 19: mask = 7; break;
        case 20: mask = 158; break;
        case 21: mask = 195; break;
        case 22: mask = 152; break;
        case 23: mask = 145; break;
        case 24: mask = 129; break;
        case 25: mask = 163; break;
        case 26: mask = 206; break;
        case 27: mask = 17; break;
        case 28: mask = 209; break;
        case 29: mask = 234; break;
        case 30: mask = 76; break;
        case 31: mask = 74; break;
        case 32: mask = 11; break;
        case 33: mask = 75; break;
        case 34: mask = 242; break;
        case 35: mask = 192; break;
        case 36: mask = 87; break;
        case 37: mask = 55; break;
        case 38: mask = 58; break;
        case 39: mask = 52; break;
        case 40: mask = 241; break;
        case 41: mask = 223; break;
        case 42: mask = 86; break;
        case 43: mask = 174; break;
        case 44: mask = 155; break;
        case 45: mask = 14; break;
        case 46: mask = 166; break;
        case 47: mask = 213; break;
        case 48: mask = 199; break;
        case 49: mask = 177; break;
        case 50: mask = 94; break;
        case 51: mask = 250; break;
        case 52: mask = 159; break;
        case 53: mask = 104; break;
        case 54: mask = 40; break;
        case 55: mask = 101; break;
        case 56: mask = 217; break;
        case 57: mask = 218; break;
        case 58: mask = 134; break;
        case 59: mask = 112; break;
        case 60: mask = 235; break;
        case 61: mask = 124; break;
        case 62: mask = 20; break;
        case 63: mask = 133; break;
        case 64: mask = 85; break;
        case 65: mask = 41; break;
        case 66: mask = 127; break;
        case 67: mask = 56; break;
        case 68: mask = 88; break;
        case 69: mask = 123; break;
        case 70: mask = 10; break;
        case 71: mask = 119; break;
        case 72: mask = 8; break;
        case 73: mask = 91; break;
        case 74: mask = 191; break;
        case 75: mask = 150; break;
        case 76: mask = 77; break;
        case 77: mask = 176; break;
        case 78: mask = 89; break;
        case 79: mask = 53; break;
        case 80: mask = 207; break;
        case 81: mask = 202; break;
        case 82: mask = 151; break;
        case 83: mask = 130; break;
        case 84: mask = 135; break;
        case 85: mask = 225; break;
        case 86: mask = 37; break;
        case 87: mask = 78; break;
        case 88: mask = 102; break;
        case 89: mask = 170; break;
        case 90: mask = 98; break;
        case 91: mask = 215; break;
        case 92: mask = 252; break;
        case 93: mask = 204; break;
        case 94: mask = 200; break;
        case 95: mask = 35; break;
        case 96: mask = 93; break;
        case 97: mask = 214; break;
        case 98: mask = 63; break;
        case 99: mask = 116; break;
        case 100: mask = 246; break;
        case 101: mask = 2; break;
        case 102: mask = 146; break;
        case 103: mask = 168; break;
        case 104: mask = 211; break;
        case 105: mask = 243; break;
        case 106: mask = 178; break;
        case 107: mask = 245; break;
        case 108: mask = 0; break;
        case 109: mask = 117; break;
        case 110: mask = 65; break;
        case 111: mask = 189; break;
        case 112: mask = 45; break;
        case 113: mask = 60; break;
        case 114: mask = 42; break;
        case 115: mask = 164; break;
        case 116: mask = 39; break;
        case 117: mask = 49; break;
        case 118: mask = 244; break;
        case 119: mask = 79; break;
        case 120: mask = 128; break;
        case 121: mask = 97; break;
        case 122: mask = 118; break;
        case 123: mask = 229; break;
        case 124: mask = 183; break;
        case 125: mask = 240; break;
        case 126: mask = 231; break;
        case 127: mask = 237; break;
        case 128: mask = 255; break;
        case 129: mask = 197; break;
        case 130: mask = 125; break;
        case 131: mask = 239; break;
        case 132: mask = 137; break;
        case 133: mask = 219; break;
        case 134: mask = 156; break;
        case 135: mask = 114; break;
        case 136: mask = 113; break;
        case 137: mask = 196; break;
        case 138: mask = 236; break;
        case 139: mask = 220; break;
        case 140: mask = 142; break;
        case 141: mask = 147; break;
        case 142: mask = 48; break;
        case 143: mask = 140; break;
        case 144: mask = 185; break;
        case 145: mask = 66; break;
        case 146: mask = 108; break;
        case 147: mask = 61; break;
        case 148: mask = 59; break;
        case 149: mask = 138; break;
        case 150: mask = 208; break;
        case 151: mask = 9; break;
        case 152: mask = 165; break;
        case 153: mask = 4; break;
        case 154: mask = 18; break;
        case 155: mask = 109; break;
        case 156: mask = 107; break;
        case 157: mask = 73; break;
        case 158: mask = 221; break;
        case 159: mask = 184; break;
        case 160: mask = 44; break;
        case 161: mask = 198; break;
        case 162: mask = 179; break;
        case 163: mask = 226; break;
        case 164: mask = 82; break;
        case 165: mask = 51; break;
        case 166: mask = 253; break;
        case 167: mask = 141; break;
        case 168: mask = 71; break;
        case 169: mask = 161; break;
        case 170: mask = 12; break;
        case 171: mask = 15; break;
        case 172: mask = 222; break;
        case 173: mask = 32; break;
        case 174: mask = 33; break;
        case 175: mask = 100; break;
        case 176: mask = 106; break;
        case 177: mask = 47; break;
        case 178: mask = 136; break;
        case 179: mask = 216; break;
        case 180: mask = 251; break;
        case 181: mask = 232; break;
        case 182: mask = 31; break;
        case 183: mask = 143; break;
        case 184: mask = 19; break;
        case 185: mask = 172; break;
        case 186: mask = 70; break;
        case 187: mask = 5; break;
        case 188: mask = 230; break;
        case 189: mask = 6; break;
        case 190: mask = 96; break;
        case 191: mask = 80; break;
        case 192: mask = 22; break;
        case 193: mask = 36; break;
        case 194: mask = 233; break;
        case 195: mask = 132; break;
        case 196: mask = 68; break;
        case 197: mask = 105; break;
        case 198: mask = 224; break;
        case 199: mask = 50; break;
        case 200: mask = 205; break;
        case 201: mask = 103; break;
        case 202: mask = 160; break;
        case 203: mask = 13; break;
        case 204: mask = 139; break;
        case 205: mask = 25; break;
        case 206: mask = 131; break;
        case 207: mask = 247; break;
        case 208: mask = 154; break;
        case 209: mask = 64; break;
        case 210: mask = 27; break;
        case 211: mask = 62; break;
        case 212: mask = 99; break;
        case 213: mask = 144; break;
        case 214: mask = 181; break;
        case 215: mask = 182; break;
        case 216: mask = 148; break;
        case 217: mask = 30; break;
        case 218: mask = 21; break;
        case 219: mask = 95; break;
        case 220: mask = 81; break;
        case 221: mask = 210; break;
        case 222: mask = 46; break;
        case 223: mask = 1; break;
        case 224: mask = 29; break;
        case 225: mask = 23; break;
        case 226: mask = 249; break;
        case 227: mask = 188; break;
        case 228: mask = 175; break;
        case 229: mask = 67; break;
        case 230: mask = 212; break;
        case 231: mask = 110; break;
        case 232: mask = 193; break;
        case 233: mask = 111; break;
        case 234: mask = 3; break;
        case 235: mask = 254; break;
        case 236: mask = 54; break;
        case 237: mask = 162; break;
        case 238: mask = 126; break;
        case 239: mask = 153; break;
        case 240: mask = 34; break;
        case 241: mask = 180; break;
        case 242: mask = 69; break;
        case 243: mask = 43; break;
        case 244: mask = 92; break;
        case 245: mask = 16; break;
        case 246: mask = 173; break;
        case 247: mask = 90; break;
        case 248: mask = 83; break;
        case 249: mask = 167; break;
        case 250: mask = 57; break;
        case 251: mask = 120; break;
        case 252: mask = 122; break;
        case 253: mask = 169; break;
        case 254: mask = 187; break;
        default: mask = 38; break;
      }
      int combined = keyBits ^ seed;
      int evenKey = (combined & 0xff) - mask;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((combined & 0xffff) >>> 8) - mask;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        char current = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char)(current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char)(current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      STRING_CACHE[slot] = new String(chars).intern();
    }
    return STRING_CACHE[slot];
  }
}
