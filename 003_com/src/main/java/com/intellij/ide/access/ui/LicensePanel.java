package com.intellij.ide.access.ui;

import com.intellij.ide.access.ActionContext;
import com.intellij.ide.access.ActionKind;
import com.intellij.ide.consent.AssetNode;
import com.intellij.ide.consent.LicenseProvider;
import com.intellij.ide.consent.LinkItem;
import com.intellij.ide.access.license.SettingsDetails;
import com.intellij.ide.remote.proxy.AccessSettingsItem;
import com.intellij.ide.remote.proxy.Callback;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBEmptyBorder;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.w;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class LicensePanel extends BasePanel<Callback> {
  @NotNull private final LicenseProvider controller;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Decodes the table of encoded string constants: the first segment with key 37, the second with key 45.
  static {
    String[] strings = new String[38];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    char chunkLength = '\u0006';
    int position = -1;
    int segmentKey = 37;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 9;
            break;
          case 1:
            mask = 26;
            break;
          case 2:
            mask = 120;
            break;
          case 3:
            mask = 13;
            break;
          case 4:
            mask = 40;
            break;
          case 5:
            mask = 113;
            break;
          default:
            mask = 108;
            break;
        }
        chars[index] = (char) (chars[index] ^ (segmentKey ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (segmentKey == 45) {
        break;
      }
      data = "";
      dataLength = ""
          .length();
      chunkLength = '\n';
      position = -1;
      segmentKey = 45;
    }
    encodedStrings = strings;
    decodedStrings = new String[38];
  }

  private static int constantEight() {
    return 8;
  }

  LicensePanel(@NotNull long key, @NotNull LinkItem item, @NotNull Callback callback, @NotNull LicenseProvider controller) {
    long superKey = key ^ 0x39a1f24fe54dL;
    long borderKey = key ^ 0x3d4adf902824L;
    long listenerKey = key ^ 0x4948665456abL;
    if (item == null) {
      throwError(0);
    }
    if (callback == null) {
      throwError(1);
    }
    if (controller == null) {
      throwError(2);
    }
    super(superKey, callback);
    try {
      setLayout(new BorderLayout());
      this.controller = controller;
      Object[] borderArgs = w.a(borderKey);
      Method borderMethod = w.d(9112988177785066060L, key);
      Border border;
      try {
        border = (Border) borderMethod.invoke(this, borderArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      setBorder(border);
      Object[] subscribeArgs = w.a(w.c(9151147459336216335L, key).get(null), w.c(9147905164270958033L, key).get(null),
          listenerKey, (Consumer<Pair>) pair -> {
            try {
              long lambdaKey = 82783088739969L;
              long rowBorderKey = lambdaKey ^ 0x77c77bd9522fL;
              long checkKey = lambdaKey ^ 0x61dc303f953eL;
              int checkKeyHead = (int) (checkKey >>> 56);
              long checkKeyTail = checkKey << 8 >>> 8;
              long rowKey = lambdaKey ^ 0x329fa62b038cL;
              int rowKeyHead = (int) (rowKey >>> 56);
              long rowKeyTail = rowKey << 8 >>> 8;
              long contentKey = lambdaKey ^ 0x329e4fab956fL;
              long itemsKey = lambdaKey ^ 0x26eda5b1af2L;
              long emptyKey = lambdaKey ^ 0x65b5112ddee8L;
              long singleKey = lambdaKey ^ 0x474458eb5496L;
              long listKey = lambdaKey ^ 0x5ec64c9cd7cL;
              Object[] rowBorderArgs = w.a(rowBorderKey);
              Method rowBorderMethod = w.d(323305873763985479L, lambdaKey);
              Border rowBorder;
              try {
                rowBorder = (Border) rowBorderMethod.invoke(this, rowBorderArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              setBorder(rowBorder);
              AccessSettingsItem settings = (AccessSettingsItem) pair.getFirst();
              ActionContext[] contexts = OptionsRegistry.getContexts();
              ActionKind actionKind = (ActionKind) pair.getSecond();
              if (contexts != null) {
                boolean showRow = settings == null;
                if (!showRow) {
                  Object[] checkArgs = w.a((byte) checkKeyHead, checkKeyTail);
                  Method checkMethod = w.d(356004310231655185L, lambdaKey);
                  try {
                    showRow = (Boolean) checkMethod.invoke(settings, checkArgs);
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                }
                if (showRow) {
                  Object[] rowArgs = w.a((byte) rowKeyHead, settings, rowKeyTail);
                  Method rowMethod = w.d(324060355905224664L, lambdaKey);
                  Object row;
                  try {
                    row = rowMethod.invoke(null, rowArgs);
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                  Object[] showRowArgs = w.a(contentKey, row);
                  Method showRowMethod = w.d(324043086001319654L, lambdaKey);
                  try {
                    showRowMethod.invoke(this, showRowArgs);
                    return;
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                }
              }
              Object[] itemsArgs = w.a(itemsKey);
              Method itemsMethod = w.d(355430678639864678L, lambdaKey);
              List nodes;
              try {
                nodes = (List) itemsMethod.invoke(settings, itemsArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              if (contexts != null && nodes == null) {
                return;
              }
              Object[] emptyCheckArgs = w.d();
              Method emptyCheckMethod = w.d(512794466362332156L, lambdaKey);
              int count;
              try {
                count = ((Boolean) emptyCheckMethod.invoke(nodes, emptyCheckArgs)).booleanValue() ? 1 : 0;
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              if (contexts != null) {
                if (count != 0) {
                  Object[] emptyArgs = w.a(emptyKey);
                  Method emptyMethod = w.d(324216982716171074L, lambdaKey);
                  Object emptyPanel;
                  try {
                    emptyPanel = emptyMethod.invoke(this, emptyArgs);
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                  Object[] showEmptyArgs = w.a(contentKey, emptyPanel);
                  Method showEmptyMethod = w.d(324043086001319654L, lambdaKey);
                  try {
                    showEmptyMethod.invoke(this, showEmptyArgs);
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                  return;
                }
                Object[] sizeArgs = w.d();
                Method sizeMethod = w.d(335366871589526079L, lambdaKey);
                try {
                  count = (Integer) sizeMethod.invoke(nodes, sizeArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              }
              if (count == 1) {
                Object[] firstArgs = w.a(0);
                Method firstMethod = w.d(334583317838041568L, lambdaKey);
                Object firstNode;
                try {
                  firstNode = firstMethod.invoke(nodes, firstArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                Object[] singleArgs = w.a(singleKey, (AssetNode) firstNode, actionKind);
                Method singleMethod = w.d(324127353398435674L, lambdaKey);
                Object singlePanel;
                try {
                  singlePanel = singleMethod.invoke(this, singleArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                Object[] showSingleArgs = w.a(contentKey, singlePanel);
                Method showSingleMethod = w.d(324043086001319654L, lambdaKey);
                try {
                  showSingleMethod.invoke(this, showSingleArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                if (contexts != null) {
                  return;
                }
              }
              Object[] listArgs = w.a(listKey, nodes, actionKind);
              Method listMethod = w.d(323802005443616400L, lambdaKey);
              Object listPanel;
              try {
                listPanel = listMethod.invoke(this, listArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              Object[] showListArgs = w.a(contentKey, listPanel);
              Method showListMethod = w.d(324043086001319654L, lambdaKey);
              try {
                showListMethod.invoke(this, showListArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            } catch (Throwable t) {
              throw rethrow(t);
            }
          });
      Method subscribeMethod = w.d(9084855249798643837L, key);
      try {
        subscribeMethod.invoke(callback, subscribeArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private Border createInsetsBorder(long key) {
    try {
      long insetsKey = key ^ 0x2676e72eaa08L;
      Object[] insetsArgs = w.a(insetsKey);
      Method insetsMethod = w.d(6317640333059216276L, key);
      JBInsets insets;
      try {
        insets = (JBInsets) insetsMethod.invoke(this, insetsArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Border border = JBUI.Borders.empty(insets);
      if (key >= 0L && border == null) {
        Object[] errorArgs = w.a(3);
        Method errorMethod = w.d(6221095802785790516L, key);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      return border;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private JBInsets createInsets(long key) {
    try {
      long indentKey = key ^ 0x30de834e4c4cL;
      Object[] topArgs = w.d();
      Method topMethod = w.d(-272428231542841192L, key);
      int topValue;
      try {
        topValue = (Integer) topMethod.invoke(null, topArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      int topHeight = JBUI.scale(topValue);
      Object[] leftArgs = w.a(indentKey);
      Method leftMethod = w.d(-270515124739975482L, key);
      int leftIndent;
      try {
        leftIndent = (Integer) leftMethod.invoke(this, leftArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] rightArgs = w.a(indentKey);
      Method rightMethod = w.d(-270515124739975482L, key);
      int rightIndent;
      try {
        rightIndent = (Integer) rightMethod.invoke(this, rightArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      return new JBInsets(topHeight, leftIndent, 0, rightIndent);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private Border createScrolledBorder(byte keyHead, long key) {
    try {
      long borderKey = (long) keyHead << 56 | key << 8 >>> 8;
      Object[] indentArgs = w.a(borderKey ^ 0x2f7fe4542433L);
      Method indentMethod = w.d(-7763660073324593479L, borderKey);
      int indent;
      try {
        indent = (Integer) indentMethod.invoke(this, indentArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] offsetArgs = w.d();
      Method offsetMethod = w.d(-7648865937366954547L, borderKey);
      int side;
      try {
        side = indent - ((Integer) offsetMethod.invoke(null, offsetArgs)).intValue();
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      JBEmptyBorder border = JBUI.Borders.empty(4, side, 8, side);
      if (keyHead >= 0 && border == null) {
        Object[] errorArgs = w.a(4);
        Method errorMethod = w.d(-7772372395258759101L, borderKey);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      return border;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static int constantSixteen() {
    return 16;
  }

  @Override
  void onChange(long key) {
  }

  private void setContent(@NotNull long key, @NotNull JComponent content) {
    try {
      if (key <= 0L) {
        return;
      }
      if (content == null) {
        Object[] errorArgs = w.a(5);
        Method errorMethod = w.d(-7992340183426351756L, key);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      removeAll();
      add(content, decrypt(-1060356300 - -(char) -6876, 1060225230 + (char) -15329, (int) key));
      revalidate();
      repaint();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private static JComponent createActionRow(byte keyHead, AccessSettingsItem settings, long key) {
    try {
      long rowKey = (long) keyHead << 56 | key << 8 >>> 8;
      long panelKey = rowKey ^ 0x5e6aa1a55713L;
      long borderKey = rowKey ^ 0xdaf753b4479L;
      long messageKey = rowKey ^ 0xdc013fef7e2L;
      int messageKeyHead = (int) (messageKey >>> 56);
      long messageKeyTail = messageKey << 8 >>> 8;
      long linkKey = rowKey ^ 0x30ad912bb12cL;
      Object[] panelArgs = w.a(panelKey);
      Method panelMethod = w.d(546981055124601553L, rowKey);
      JBPanel actionRow;
      try {
        actionRow = (JBPanel) panelMethod.invoke(null, panelArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] borderArgs = w.a(borderKey);
      Method borderMethod = w.d(572547385781448130L, rowKey);
      JBEmptyBorder border;
      try {
        border = (JBEmptyBorder) borderMethod.invoke(null, borderArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      actionRow.setBorder(border);
      GroupLayout layout = new GroupLayout(actionRow);
      actionRow.setLayout(layout);
      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      Object[] messageArgs = w.a((byte) messageKeyHead, messageKeyTail,
          decrypt(692967090 - 9208, 692967090 + 67, (int) rowKey), new Object[0]);
      Method messageMethod = w.d(317920898192708379L, rowKey);
      String message;
      try {
        message = (String) messageMethod.invoke(null, messageArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      JLabel actionMessage = new JLabel(message);
      actionMessage.setIcon(AnimatedIcon.Default.INSTANCE);
      Object[] linkTextArgs = w.a((byte) messageKeyHead, messageKeyTail,
          decrypt(692967090 - 9209, 692967090 - 12473, (int) rowKey), new Object[0]);
      Method linkTextMethod = w.d(317920898192708379L, rowKey);
      Object linkText;
      try {
        linkText = linkTextMethod.invoke(null, linkTextArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] linkArgs = w.a(linkText, (ActionListener) event -> {
        try {
          long actionKey = 52446199037813L;
          long actionArgKey = actionKey ^ 0x60772ff89ce4L;
          Object[] actionArgs = w.a((byte) (int) (actionArgKey >>> 56), actionArgKey << 8 >>> 8);
          Method actionMethod = w.d(4356696298975761337L, actionKey);
          try {
            actionMethod.invoke(settings, actionArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      }, linkKey);
      Method linkMethod = w.d(553316565419264508L, rowKey);
      ActionLink actionLink;
      try {
        actionLink = (ActionLink) linkMethod.invoke(null, linkArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      horizontalGroup
          .addComponent(actionMessage)
          .addGap(JBUI.scale(16))
          .addComponent(actionLink)
          .addGap(0, 0, 32767);
      verticalGroup
          .addGroup(
              layout
                  .createParallelGroup(GroupLayout.Alignment.BASELINE)
                  .addComponent(actionMessage)
                  .addComponent(actionLink))
          .addGap(0, 0, 32767);
      if (key >= 0L && actionRow == null) {
        Object[] errorArgs = w.a(6);
        Method errorMethod = w.d(573787784293788567L, rowKey);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      return actionRow;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private static JBEmptyBorder createContentBorder(long key) {
    try {
      JBEmptyBorder border = JBUI.Borders.empty(15, 0, 18, 0);
      if (key > 0L && border == null) {
        Object[] errorArgs = w.a(7);
        Method errorMethod = w.d(4868265149937577966L, key);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      return border;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private JComponent createButtonPanel(long key) {
    try {
      long settingsKey = key ^ 0x325a4ea4d242L;
      long detailsKey = key ^ 0x67dbcb76c41aL;
      long titleKey = key ^ 0x1b32eb8a5fccL;
      long messageKey = key ^ 0x5aeaa4f82a86L;
      int messageKeyHead = (int) (messageKey >>> 56);
      long messageKeyTail = messageKey << 8 >>> 8;
      long buttonKey = key ^ 0x6e9f096859e0L;
      long defaultKey = key ^ 0x31831a1a3f45L;
      int defaultKeyHead = (int) (defaultKey >>> 56);
      long defaultKeyTail = defaultKey << 8 >>> 8;
      long sizeKey = key ^ 0x7d3ac4bb998fL;
      long secondKey = key ^ 0x6b89987f067L;
      long linkKey = key ^ 0x33e496bb31dfL;
      long toolbarKey = key ^ 0x1c58347cb753L;
      long panelKey = key ^ 0x750ad6603dcL;
      int panelKeyHead = (int) (panelKey >>> 56);
      long panelKeyTail = panelKey << 8 >>> 8;
      ActionContext[] contexts = OptionsRegistry.getContexts();
      Callback callback = (Callback) w.c(-2670235721021174661L, key).get(this);
      Object[] settingsArgs = w.a(w.c(-2731108382867737662L, key).get(null), settingsKey);
      Method settingsMethod = w.d(-2734352514280067962L, key);
      Object settingsValue;
      try {
        settingsValue = settingsMethod.invoke(callback, settingsArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      AccessSettingsItem settings = (AccessSettingsItem) settingsValue;
      SettingsDetails details;
      if (contexts != null && settings == null) {
        details = null;
      } else {
        Object detailsValue = settings;
        if (contexts != null) {
          Object[] detailsArgs = w.a(detailsKey);
          Method detailsMethod = w.d(-2736257948065516146L, key);
          try {
            detailsValue = detailsMethod.invoke(settings, detailsArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        details = (SettingsDetails) detailsValue;
      }
      String title;
      if (key >= 0L && contexts != null && details == null) {
        title = null;
      } else {
        Object[] titleArgs = key < 0L ? contexts : w.a(titleKey);
        Method titleMethod = w.d(-2709798242422668851L, key);
        try {
          title = (String) titleMethod.invoke(details, titleArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      Object[] messageArgs = w.a((byte) messageKeyHead, messageKeyTail,
          decrypt(-1639161420 + -(char) -3624, -1639292490 - -(char) -13136, (int) key), new Object[]{});
      Method messageMethod = w.d(-2806538107792011649L, key);
      String message;
      try {
        message = (String) messageMethod.invoke(null, messageArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      JLabel label = new JLabel(message);
      Object[] buttonTextArgs = w.a((byte) messageKeyHead, messageKeyTail,
          decrypt(-1639161420 + -(char) -3623, -1639292490 - -(char) -5304, (int) key), new Object[0]);
      Method buttonTextMethod = w.d(-2806538107792011649L, key);
      Object buttonText;
      try {
        buttonText = buttonTextMethod.invoke(null, buttonTextArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] buttonArgs = w.a(buttonKey, buttonText, w.c(-2669633849334354051L, key).get(this));
      Method buttonMethod = w.d(-2681371833677859035L, key);
      JButton button;
      try {
        button = (JButton) buttonMethod.invoke(null, buttonArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      button.addActionListener(event -> {
        try {
          long actionKey = 21878425954942L;
          long actionArgKey = actionKey ^ 0x680f1e04a8b7L;
          Callback target = (Callback) w.c(-6276232442055278996L, actionKey).get(this);
          Object[] actionArgs = w.a(actionArgKey);
          Method actionMethod = w.d(-6233434410189921163L, actionKey);
          try {
            actionMethod.invoke(target, actionArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      Object[] defaultArgs = w.a(button, (byte) defaultKeyHead, defaultKeyTail);
      Method defaultMethod = w.d(-2680073636220142909L, key);
      try {
        defaultMethod.invoke(this, defaultArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] sizeArgs = w.a(button, sizeKey);
      Method sizeMethod = w.d(-2695823123464697553L, key);
      try {
        sizeMethod.invoke(this, sizeArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      JComponent[] components = new JComponent[3];
      components[0] = button;
      Object[] secondArgs = w.a(secondKey);
      Method secondMethod = w.d(-2697005587436230436L, key);
      JButton secondButton;
      try {
        secondButton = (JButton) secondMethod.invoke(this, secondArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      components[1] = secondButton;
      Object[] linkArgs = w.a(linkKey);
      Method linkMethod = w.d(-2696190068070565720L, key);
      JComponent link;
      try {
        link = (JComponent) linkMethod.invoke(this, linkArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      components[2] = link;
      Object[] toolbarArgs = w.a(toolbarKey, components);
      Method toolbarMethod = w.d(-2680041091570235596L, key);
      Object toolbar;
      try {
        toolbar = toolbarMethod.invoke(null, toolbarArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] panelArgs = w.a(label, (byte) panelKeyHead, panelKeyTail, toolbar);
      Method panelMethod = w.d(-2696143618892672514L, key);
      try {
        return (JComponent) panelMethod.invoke(null, panelArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private JComponent createSingleAssetPanel(@NotNull long key, @NotNull @Nullable AssetNode node, @Nullable ActionKind actionKind) {
    try {
      long builderKey = key ^ 0x725af3fd8d8eL;
      long viewKey = key ^ 0x4a672927b8ecL;
      long buttonKey = key ^ 0x2b06a71a8c19L;
      long secondKey = key ^ 0x2449d0417a19L;
      long linkKey = key ^ 0x1115df7dbba1L;
      long toolbarKey = key ^ 0x3ea97dba3d2dL;
      long panelKey = key ^ 0x25a1e4a089a2L;
      int panelKeyHead = (int) (panelKey >>> 56);
      long panelKeyTail = panelKey << 8 >>> 8;
      if (node == null) {
        Object[] errorArgs = w.a(8);
        Method errorMethod = w.d(5831305173402287245L, key);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      Object[] builderArgs = w.a(builderKey, actionKind);
      Method builderMethod = w.d(5830929587740454483L, key);
      AssetViewBuilder builder;
      try {
        builder = (AssetViewBuilder) builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      JBBox box = JBBox.createHorizontalBox();
      Object[] viewArgs = w.a(viewKey, node, false);
      Method viewMethod = w.d(5843058482309796790L, key);
      JComponent view;
      try {
        view = (JComponent) viewMethod.invoke(builder, viewArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      box.add(view);
      box.add(Box.createHorizontalGlue());
      JComponent[] components = new JComponent[3];
      Object[] buttonArgs = w.a(buttonKey, (Supplier<AssetNode>) () -> node);
      Method buttonMethod = w.d(5830992229574715126L, key);
      JButton button;
      try {
        button = (JButton) buttonMethod.invoke(this, buttonArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      components[0] = button;
      Object[] secondArgs = w.a(secondKey);
      Method secondMethod = w.d(5831155758147314338L, key);
      JButton secondButton;
      try {
        secondButton = (JButton) secondMethod.invoke(this, secondArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      components[1] = secondButton;
      Object[] linkArgs = w.a(linkKey);
      Method linkMethod = w.d(5830780093834801878L, key);
      JComponent link;
      try {
        link = (JComponent) linkMethod.invoke(this, linkArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      components[2] = link;
      Object[] toolbarArgs = w.a(toolbarKey, components);
      Method toolbarMethod = w.d(5814347379977424202L, key);
      Object toolbar;
      try {
        toolbar = toolbarMethod.invoke(null, toolbarArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] panelArgs = w.a(box, (byte) panelKeyHead, panelKeyTail, toolbar);
      Method panelMethod = w.d(5830891962117512064L, key);
      try {
        return (JComponent) panelMethod.invoke(null, panelArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private AssetViewBuilder createViewBuilder(@Nullable long key, @Nullable ActionKind actionKind) {
    try {
      long builderKey = key ^ 0xabdd004acdbL;
      long kindKey = key ^ 0x249e8db08bcdL;
      long firstOptionKey = key ^ 0x514d62d82349L;
      long secondOptionKey = key ^ 0x61e5551ddb72L;
      AssetViewBuilder builder = new AssetViewBuilder(
          (LicenseProvider) w.c(-2550330508675660946L, key).get(this), builderKey);
      Object[] kindArgs = w.a(actionKind, kindKey);
      Method kindMethod = w.d(-2551096065707719636L, key);
      Object withKind;
      try {
        withKind = kindMethod.invoke(builder, kindArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] firstOptionArgs = w.a(firstOptionKey);
      Method firstOptionMethod = w.d(-2550399685847081185L, key);
      Object withFirstOption;
      try {
        withFirstOption = firstOptionMethod.invoke(withKind, firstOptionArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] secondOptionArgs = w.a(secondOptionKey);
      Method secondOptionMethod = w.d(-2550208706990397531L, key);
      try {
        return (AssetViewBuilder) secondOptionMethod.invoke(withFirstOption, secondOptionArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private JComponent createListPanel(@NotNull long key, @NotNull @Nullable List nodes, @Nullable ActionKind actionKind) {
    try {
      long builderKey = key ^ 0x30f2cfdf1464L;
      long optionKey = key ^ 0x2904c2fc83baL;
      long panelKey = key ^ 0x6919634799e3L;
      long rowKey = key ^ 0x568fbcc8f6cdL;
      int rowKeyHead = (int) (rowKey >>> 56);
      long rowKeyTail = rowKey << 8 >>> 8;
      long buttonKey = key ^ 0x69ae9b3815f3L;
      long secondKey = key ^ 0x66e1ec63e3f3L;
      long linkKey = key ^ 0x53bde35f224bL;
      long toolbarKey = key ^ 0x7c014198a4c7L;
      long scrollKey = key ^ 0x40a51c8c17ebL;
      long fillerKey = key ^ 0x7f3b770210bbL;
      long contentKey = key ^ 0x6709d8821048L;
      int contentKeyHead = (int) (contentKey >>> 56);
      long contentKeyTail = contentKey << 8 >>> 8;
      ActionContext[] contexts = OptionsRegistry.getContexts();
      if (nodes == null) {
        Object[] errorArgs = w.a(9);
        Method errorMethod = w.d(-3961277058056133273L, key);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      Object[] builderArgs = w.a(builderKey, actionKind);
      Method builderMethod = w.d(-3962642959157479495L, key);
      Object baseBuilder;
      try {
        baseBuilder = builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] optionArgs = w.a(optionKey);
      Method optionMethod = w.d(-3963076212988807774L, key);
      AssetViewBuilder builder;
      try {
        builder = (AssetViewBuilder) optionMethod.invoke(baseBuilder, optionArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] panelArgs = w.a(panelKey);
      Method panelMethod = w.d(-3934049112853105631L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) panelMethod.invoke(null, panelArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      ButtonGroup buttonGroup = new ButtonGroup();
      AtomicReference<AssetNode> selected = new AtomicReference<>();
      int index = 0;
      while (true) {
        Object[] sizeArgs = w.d();
        Method sizeMethod = w.d(-3901397620101294269L, key);
        int size;
        try {
          size = (Integer) sizeMethod.invoke(nodes, sizeArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        boolean done = index >= size;
        while (true) {
          if (!done) {
            Object[] nodeArgs = w.a(index);
            Method nodeMethod = w.d(-3902184164357841764L, key);
            Object nodeValue;
            try {
              nodeValue = nodeMethod.invoke(nodes, nodeArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            AssetNode node = (AssetNode) nodeValue;
            Object[] gapArgs = w.d();
            Method gapMethod = w.d(-3963119555599048998L, key);
            int gap;
            try {
              gap = (Integer) gapMethod.invoke(null, gapArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            verticalGroup.addGap(JBUI.scale(gap));
            Object[] rowArgs = w.a(node, (byte) rowKeyHead, layout, horizontalGroup, verticalGroup, false, rowKeyTail);
            Method rowMethod = w.d(-3961204914637599359L, key);
            Object row;
            try {
              row = rowMethod.invoke(builder, rowArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            Object[] radioArgs = w.a(row);
            Method radioMethod = w.d(-3927761535551803227L, key);
            Object radio;
            try {
              radio = radioMethod.invoke(null, radioArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            JRadioButton button = (JRadioButton) radio;
            buttonGroup.add(button);
            ActionContext[] current = contexts;
            if (key > 0L && current != null) {
              // the first entry starts selected
              if (index == 0) {
                button.setSelected(true);
                Object[] selectArgs = w.a(node);
                Method selectMethod = w.d(-3875382979546039180L, key);
                try {
                  selectMethod.invoke(selected, selectArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              }
              button.addActionListener(event -> {
                try {
                  long selectKey = 41104247235417L;
                  Object[] chosenArgs = w.a(node);
                  Method chosenMethod = w.d(2491533421521589456L, selectKey);
                  try {
                    chosenMethod.invoke(selected, chosenArgs);
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                } catch (Throwable t) {
                  throw rethrow(t);
                }
              });
              Object[] trailingGapArgs = w.d();
              Method trailingGapMethod = w.d(-3963119555599048998L, key);
              int trailingGap;
              try {
                trailingGap = (Integer) trailingGapMethod.invoke(null, trailingGapArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              verticalGroup.addGap(JBUI.scale(trailingGap));
              index++;
            }
            if (current == null) {
              done = true;
              continue;
            }
            break;
          }
          if (key <= 0L) {
            done = false;
            continue;
          }
          JComponent[] components = new JComponent[3];
          Object[] checkArgs = w.a(selected);
          Method checkMethod = w.d(-3927761535551803227L, key);
          try {
            checkMethod.invoke(null, checkArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] buttonArgs = w.a(buttonKey, (Supplier<AssetNode>) () -> selected.get());
          Method buttonMethod = w.d(-3962716727095083236L, key);
          JButton actionButton;
          try {
            actionButton = (JButton) buttonMethod.invoke(this, buttonArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          components[0] = actionButton;
          Object[] secondArgs = w.a(secondKey);
          Method secondMethod = w.d(-3961426130116101304L, key);
          JButton secondButton;
          try {
            secondButton = (JButton) secondMethod.invoke(this, secondArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          components[1] = secondButton;
          Object[] linkArgs = w.a(linkKey);
          Method linkMethod = w.d(-3962792521786741956L, key);
          JComponent link;
          try {
            link = (JComponent) linkMethod.invoke(this, linkArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          components[2] = link;
          Object[] toolbarArgs = w.a(toolbarKey, components);
          Method toolbarMethod = w.d(-3937566047075986272L, key);
          JComponent toolbar;
          try {
            toolbar = (JComponent) toolbarMethod.invoke(null, toolbarArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] scrollArgs = w.a(panel, scrollKey);
          Method scrollMethod = w.d(-3961361700640915670L, key);
          Object scrollPane;
          try {
            scrollPane = scrollMethod.invoke(null, scrollArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] fillerArgs = w.a(scrollPane, fillerKey, toolbar);
          Method fillerMethod = w.d(-3962948539773101457L, key);
          Object filler;
          try {
            filler = fillerMethod.invoke(this, fillerArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] contentArgs = w.a(filler, (byte) contentKeyHead, contentKeyTail, toolbar);
          Method contentMethod = w.d(-3962815894373842326L, key);
          try {
            return (JComponent) contentMethod.invoke(null, contentArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private JComponent createFillerPanel(@NotNull JScrollPane pane, @NotNull long key, @NotNull JComponent component) {
    try {
      long panelKey = key ^ 0x162214458958L;
      long separatorKey = key ^ 0x6e4c6e4d0269L;
      long scrolledKey = key ^ 0x34c7e8264d9fL;
      int scrolledKeyHead = (int) (scrolledKey >>> 56);
      long scrolledKeyTail = scrolledKey << 8 >>> 8;
      long plainKey = key ^ 0xd1068128fe8L;
      long viewKey = key ^ 0x7e32eec86658L;
      int viewKeyHead = (int) (viewKey >>> 56);
      long viewKeyTail = viewKey << 8 >>> 8;
      ActionContext[] contexts = OptionsRegistry.getContexts();
      Object panelValue = pane;
      if (contexts != null) {
        if (panelValue == null) {
          Object[] errorArgs = w.a(10);
          Method errorMethod = w.d(-2756826688868649508L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        panelValue = component;
      }
      if (key > 0L) {
        if (panelValue == null) {
          Object[] errorArgs = w.a(11);
          Method errorMethod = w.d(-2756826688868649508L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        Object[] panelArgs = w.a(panelKey);
        Method panelMethod = w.d(-2748308377188621158L, key);
        try {
          panelValue = panelMethod.invoke(null, panelArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      JBPanel panel = (JBPanel) panelValue;
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      JScrollBar verticalScrollBar = pane.getVerticalScrollBar();
      Object[] topSeparatorArgs = w.a(verticalScrollBar.isVisible(), separatorKey);
      Method topSeparatorMethod = w.d(-2862442908435034057L, key);
      JSeparator topSeparator;
      try {
        topSeparator = (JSeparator) topSeparatorMethod.invoke(null, topSeparatorArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] bottomSeparatorArgs = w.a(verticalScrollBar.isVisible(), separatorKey);
      Method bottomSeparatorMethod = w.d(-2862442908435034057L, key);
      JSeparator bottomSeparator;
      try {
        bottomSeparator = (JSeparator) bottomSeparatorMethod.invoke(null, bottomSeparatorArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      int scale = JBUI.scale(1);
      Object[] outerGapArgs = w.d();
      Method outerGapMethod = w.d(-2749438153392274056L, key);
      int outerGap;
      try {
        outerGap = (Integer) outerGapMethod.invoke(null, outerGapArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] innerGapArgs = w.d();
      Method innerGapMethod = w.d(-2757516916110176671L, key);
      int innerGap;
      try {
        innerGap = (Integer) innerGapMethod.invoke(null, innerGapArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      JBEmptyBorder topBorder = JBUI.Borders.emptyTop(outerGap - innerGap);
      Border panelBorder;
      if (key >= 0L && verticalScrollBar.isVisible()) {
        Object[] scrolledArgs = w.a((byte) scrolledKeyHead, scrolledKeyTail);
        Method scrolledMethod = w.d(-2862299409014792597L, key);
        try {
          panelBorder = (Border) scrolledMethod.invoke(this, scrolledArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      } else {
        Object borderValue = verticalScrollBar;
        if (key >= 0L) {
          Object[] plainArgs = w.a(plainKey);
          Method plainMethod = w.d(-2757357262720453248L, key);
          try {
            borderValue = plainMethod.invoke(this, plainArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        panelBorder = (Border) borderValue;
      }
      setBorder(panelBorder);
      JBEmptyBorder viewBorder = verticalScrollBar.isVisible() ? topBorder : null;
      Object[] viewArgs = w.a((byte) viewKeyHead, pane, viewKeyTail, viewBorder);
      Method viewMethod = w.d(-2862218959136213723L, key);
      try {
        viewMethod.invoke(null, viewArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      JBEmptyBorder paneBorder;
      int paneInset = verticalScrollBar.isVisible() ? 1 : 0;
      if (key >= 0L && contexts != null && paneInset == 0) {
        paneBorder = null;
      } else {
        Object paneSideValue = contexts;
        if (key >= 0L) {
          if (contexts != null) {
            paneInset = 0;
          }
          Object[] paneSideArgs = w.d();
          Method paneSideMethod = w.d(-2862336409223692206L, key);
          try {
            paneSideValue = paneSideMethod.invoke(null, paneSideArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        paneBorder = JBUI.Borders.empty(paneInset, (Integer) paneSideValue);
      }
      pane.setBorder(paneBorder);
      JBEmptyBorder componentBorder;
      int componentInset = verticalScrollBar.isVisible() ? 1 : 0;
      if (key >= 0L && contexts != null && componentInset == 0) {
        componentBorder = null;
      } else {
        Object componentSideValue = contexts;
        if (key >= 0L) {
          if (contexts != null) {
            componentInset = 0;
          }
          Object[] componentSideArgs = w.d();
          Method componentSideMethod = w.d(-2862336409223692206L, key);
          try {
            componentSideValue = componentSideMethod.invoke(null, componentSideArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        componentBorder = JBUI.Borders.empty(componentInset, (Integer) componentSideValue);
      }
      component.setBorder(componentBorder);
      verticalScrollBar.addComponentListener(
          new ScrollBarVisibilityListener(this, topSeparator, bottomSeparator, pane, topBorder, component));
      horizontalGroup.addComponent(topSeparator).addComponent(pane, -1, -1, 32767).addComponent(bottomSeparator);
      verticalGroup.addComponent(topSeparator, scale, scale, scale).addComponent(pane)
          .addComponent(bottomSeparator, scale, scale, scale);
      if (key > 0L && panel == null) {
        Object[] errorArgs = w.a(12);
        Method errorMethod = w.d(-2756826688868649508L, key);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      return panel;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static void setViewBorder(@NotNull byte keyHead, @NotNull @Nullable JScrollPane pane, long key, @Nullable Border border) {
    try {
      long viewKey = (long) keyHead << 56 | key << 8 >>> 8;
      ActionContext[] contexts = OptionsRegistry.getContexts();
      Component view = pane;
      if (contexts != null) {
        if (view == null) {
          Object[] errorArgs = w.a(13);
          Method errorMethod = w.d(-4619085141252074620L, viewKey);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        view = pane.getViewport().getView();
      }
      if (contexts != null && !(view instanceof JComponent)) {
        return;
      }
      ((JComponent) view).setBorder(border);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  static JSeparator createSeparator(boolean visible, long key) {
    try {
      JSeparator separator = new JSeparator(0);
      ActionContext[] contexts = OptionsRegistry.getContexts();
      separator.setBackground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getSeparatorColor());
      separator.setVisible(visible);
      if (key < 0L) {
        return separator;
      }
      int code = 1;
      if (contexts != null) {
        separator.setOpaque(code != 0);
        if (separator != null) {
          return separator;
        }
        code = 14;
      }
      Object[] errorArgs = w.a(code);
      Method errorMethod = w.d(-2606274700377589835L, key);
      try {
        errorMethod.invoke(null, errorArgs);
        return separator;
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private static JComponent createContentPanel(@NotNull JComponent header, @NotNull byte keyHead, long key, @NotNull JComponent body) {
    try {
      long panelKey = (long) keyHead << 56 | key << 8 >>> 8;
      long createKey = panelKey ^ 0xe10bbc589abL;
      ActionContext[] contexts = OptionsRegistry.getContexts();
      Object panelValue = header;
      if (contexts != null) {
        if (panelValue == null) {
          Object[] errorArgs = w.a(15);
          Method errorMethod = w.d(-2788061831507544785L, panelKey);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        panelValue = body;
      }
      if (key >= 0L) {
        if (panelValue == null) {
          Object[] errorArgs = w.a(16);
          Method errorMethod = w.d(-2788061831507544785L, panelKey);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        Object[] createArgs = w.a(createKey);
        Method createMethod = w.d(-2796994693421783959L, panelKey);
        try {
          panelValue = createMethod.invoke(null, createArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      JBPanel panel = (JBPanel) panelValue;
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      horizontalGroup.addComponent(header).addComponent(body);
      if (key > 0L) {
        verticalGroup.addComponent(header, -1, -1, -2).addGap(JBUI.scale(16))
            .addComponent(body, -1, -1, -2);
      }
      // a scrollable header takes the remaining height itself
      if ((key <= 0L || contexts != null) && keyHead >= 0 && !(header instanceof JScrollPane)) {
        verticalGroup.addGap(0, 0, 32767);
      }
      if (keyHead >= 0 && panel == null) {
        Object[] errorArgs = w.a(17);
        Method errorMethod = w.d(-2788061831507544785L, panelKey);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      return panel;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private JButton createButton(@NotNull long key, @NotNull Supplier nodeGetter) {
    try {
      long textKey = key ^ 0x531d4a242ce1L;
      int textKeyHead = (int) (textKey >>> 56);
      long textKeyTail = textKey << 8 >>> 8;
      long buttonKey = key ^ 0x76a90aa35ec4L;
      int buttonKeyHead = (int) (buttonKey >>> 56);
      long buttonKeyTail = buttonKey << 8 >>> 8;
      long defaultKey = key ^ 0x74cd2a679fe8L;
      if (nodeGetter == null) {
        Object[] errorArgs = w.a(18);
        Method errorMethod = w.d(-2524867724865113964L, key);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      Object[] textArgs = w.a((byte) textKeyHead, textKeyTail,
          decrypt(1888980840 - 9643, 1888980840 - 8732, (int) key), new Object[0]);
      Method textMethod = w.d(-2348023015399634920L, key);
      Object text;
      try {
        text = textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] buttonArgs = w.a(text, (byte) buttonKeyHead, buttonKeyTail, (Runnable) () -> {
        try {
          long actionKey = 58732635488060L;
          long actionArgKey = actionKey ^ 0x763ab570f7f5L;
          Callback target = (Callback) w.c(-169886263202911442L, actionKey).get(this);
          Object[] getArgs = w.d();
          Method getMethod = w.d(-125001988912886468L, actionKey);
          Object node;
          try {
            node = getMethod.invoke(nodeGetter, getArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] actionArgs = w.a((AssetNode) node, actionArgKey);
          Method actionMethod = w.d(-271315499539420315L, actionKey);
          try {
            actionMethod.invoke(target, actionArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      Method buttonMethod = w.d(-2525968722518860471L, key);
      JButton button;
      try {
        button = (JButton) buttonMethod.invoke(this, buttonArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] defaultArgs = w.a(button, defaultKey);
      Method defaultMethod = w.d(-2526085285418741944L, key);
      try {
        defaultMethod.invoke(this, defaultArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      if (key >= 0L && button == null) {
        Object[] errorArgs = w.a(19);
        Method errorMethod = w.d(-2524867724865113964L, key);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      return button;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private JComponent createLink(long key) {
    try {
      long textKey = key ^ 0x690e32431b59L;
      int textKeyHead = (int) (textKey >>> 56);
      long textKeyTail = textKey << 8 >>> 8;
      long linkKey = key ^ 0x5463b0965d97L;
      Object[] textArgs = w.a((byte) textKeyHead, textKeyTail,
          decrypt(149944080 + 26358, 149944080 + 10955, (int) key), new Object[0]);
      Method textMethod = w.d(-1670237802109927520L, key);
      Object text;
      try {
        text = textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] linkArgs = w.a(text, (ActionListener) event -> {
        try {
          long actionKey = 112686768274966L;
          long actionArgKey = actionKey ^ 0x734c5d7abc1dL;
          Callback target = (Callback) w.c(4363462755068848644L, actionKey).get(this);
          Object[] actionArgs = w.a(actionArgKey);
          Method actionMethod = w.d(4364816376706102781L, actionKey);
          try {
            actionMethod.invoke(target, actionArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      }, linkKey);
      Method linkMethod = w.d(-1506838139055217337L, key);
      ActionLink link;
      try {
        link = (ActionLink) linkMethod.invoke(null, linkArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      if (key >= 0L && link == null) {
        Object[] errorArgs = w.a(20);
        Method errorMethod = w.d(-1491284950895835348L, key);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      return link;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Reports a violated null contract; message and arguments are decoded string constants.
  private static void throwError(int code) {
    long key = 45405804739483L;
    ActionContext[] contexts = OptionsRegistry.getContexts();
    String message;
    switch (code) {
      case 3:
      case 4:
      case 6:
      case 7:
      case 12:
      case 14:
      case 17:
      case 19:
      case 20:
        message = decrypt(589552860 - (char) -12105, -589552860 - -(char) -18106, (int) key);
        break;
      default:
        message = decrypt(589552860 - (char) -12110, -589552860 - -(char) -13885, (int) key);
        break;
    }
    int argCount;
    if (contexts == null) {
      argCount = code;
    } else {
      switch (code) {
        case 3:
        case 4:
        case 6:
        case 7:
        case 12:
        case 14:
        case 17:
        case 19:
        case 20:
          argCount = 2;
          break;
        default:
          argCount = 3;
          break;
      }
    }
    Object[] args = new Object[argCount];
    if (contexts != null) {
      switch (code) {
        case 1:
          args[0] = decrypt(589552860 - (char) -12107, -589552860 - -24523, (int) key);
          break;
        case 2:
          args[0] = decrypt(589552860 - (char) -12106, 589552860 - (char) -14547, (int) key);
          break;
        case 3:
        case 4:
        case 6:
        case 7:
        case 12:
        case 14:
        case 17:
        case 19:
        case 20:
          args[0] = decrypt(589552860 - (char) -12101, -589552860 - -(char) -18532, (int) key);
          break;
        case 5:
        case 15:
          args[0] = decrypt(589552860 - (char) -12100, 589552860 - (char) -25884, (int) key);
          break;
        case 8:
          args[0] = decrypt(589552860 - (char) -12103, -589552860 - -31586, (int) key);
          break;
        case 9:
          args[0] = decrypt(589552860 - (char) -12102, -589552860 - -(char) -9157, (int) key);
          break;
        case 10:
          args[0] = decrypt(589552860 - (char) -12129, -589552860 - -(char) -13229, (int) key);
          break;
        case 11:
        case 16:
          args[0] = decrypt(589552860 - (char) -12128, 589552860 - 29943, (int) key);
          break;
        case 13:
          args[0] = decrypt(589552860 - (char) -12131, -589552860 - -31721, (int) key);
          break;
        case 18:
          args[0] = decrypt(589552860 - (char) -12130, -589552860 - -29271, (int) key);
          break;
        default:
          args[0] = decrypt(589552860 - (char) -12104, -589552860 - -29741, (int) key);
          break;
      }
    }
    // without contexts every following entry is evaluated in turn
    switch (code) {
      default:
        args[1] = decrypt(589552860 - (char) -12125, 589552860 - (char) -22243, (int) key);
        if (contexts != null) {
          break;
        }
      case 3:
        args[1] = decrypt(589552860 - (char) -12124, 589552860 - 29656, (int) key);
        if (contexts != null) {
          break;
        }
      case 4:
        args[1] = decrypt(589552860 - (char) -12127, 589552860 - (char) -10750, (int) key);
        if (contexts != null) {
          break;
        }
      case 6:
        args[1] = decrypt(589552860 - (char) -12126, 589552860 - 28161, (int) key);
        if (contexts != null) {
          break;
        }
      case 7:
        args[1] = decrypt(589552860 - (char) -12121, -589552860 - -(char) -11303, (int) key);
        if (contexts != null) {
          break;
        }
      case 12:
        args[1] = decrypt(589552860 - (char) -12120, 589552860 - (char) -12661, (int) key);
        if (contexts != null) {
          break;
        }
      case 14:
        args[1] = decrypt(589552860 - (char) -12123, 589552860 - (char) -10576, (int) key);
        if (contexts != null) {
          break;
        }
      case 17:
        args[1] = decrypt(589552860 - (char) -12122, 589552860 - (char) -23611, (int) key);
        if (contexts != null) {
          break;
        }
      case 19:
        args[1] = decrypt(589552860 - (char) -12117, -589552860 - -(char) -14646, (int) key);
        if (contexts != null) {
          break;
        }
      case 20:
        args[1] = decrypt(589552860 - (char) -12116, 589552860 - (char) -24699, (int) key);
        break;
    }
    switch (code) {
      default:
        args[2] = decrypt(589552860 - (char) -12119, 589552860 - (char) -20588, (int) key);
        if (contexts != null) {
          break;
        }
      case 3:
      case 4:
      case 6:
      case 7:
      case 12:
      case 14:
      case 17:
      case 19:
      case 20:
        if (contexts != null) {
          break;
        }
      case 5:
        args[2] = decrypt(589552860 - (char) -12118, -589552860 - -(char) -31089, (int) key);
        if (contexts != null) {
          break;
        }
      case 8:
        args[2] = decrypt(589552860 - (char) -12081, 589552860 - (char) -30718, (int) key);
        if (contexts != null) {
          break;
        }
      case 9:
        args[2] = decrypt(589552860 - (char) -12080, 589552860 - (char) -9855, (int) key);
        if (contexts != null) {
          break;
        }
      case 10:
      case 11:
        args[2] = decrypt(589552860 - (char) -12083, 589552860 - 26037, (int) key);
        if (contexts != null) {
          break;
        }
      case 13:
        args[2] = decrypt(589552860 - (char) -12082, 589552860 - (char) -29816, (int) key);
        if (contexts != null) {
          break;
        }
      case 15:
      case 16:
        args[2] = decrypt(589552860 - (char) -12077, -589552860 - -30925, (int) key);
        if (contexts != null) {
          break;
        }
      case 18:
        args[2] = decrypt(589552860 - (char) -12076, 589552860 - (char) -19962, (int) key);
        break;
    }
    String result = String.format(message, args);
    RuntimeException error;
    switch (code) {
      case 3:
      case 4:
      case 6:
      case 7:
      case 12:
      case 14:
      case 17:
      case 19:
      case 20:
        error = new IllegalStateException(result);
        break;
      default:
        error = new IllegalArgumentException(result);
        break;
    }
    throw error;
  }

  // Lazily decodes and caches the string constant in the slot derived from the arguments.
  private static String decrypt(int key1, int key, int key2) {
    key1 = key1 ^ key2 ^ 0xffffb7b6;
    key1 = key1 & 0xffff;
    if (decodedStrings[key1] == null) {
      char[] c = encodedStrings[key1].toCharArray();
      int predictor = 0;
      switch (c[0] & 0xff) {
        case 0:
          predictor = 129;
          break;
        case 1:
          predictor = 180;
          break;
        case 2:
          predictor = 164;
          break;
        case 3:
          predictor = 105;
          break;
        case 4:
          predictor = 228;
          break;
        case 5:
          predictor = 199;
          break;
        case 6:
          predictor = 73;
          break;
        case 7:
          predictor = 0;
          break;
        case 8:
          predictor = 92;
          break;
        case 9:
          predictor = 226;
          break;
        case 10:
          predictor = 59;
          break;
        case 11:
          predictor = 121;
          break;
        case 12:
          predictor = 130;
          break;
        case 13:
          predictor = 170;
          break;
        case 14:
          predictor = 8;
          break;
        case 15:
          predictor = 198;
          break;
        case 16:
          predictor = 204;
          break;
        case 17:
          predictor = 45;
          break;
        case 18:
          predictor = 22;
          break;
        case 19:
          predictor = 208;
          break;
        case 20:
          predictor = 39;
          break;
        case 21:
          predictor = 33;
          break;
        case 22:
          predictor = 243;
          break;
        case 23:
          predictor = 106;
          break;
        case 24:
          predictor = 42;
          break;
        case 25:
          predictor = 152;
          break;
        case 26:
          predictor = 171;
          break;
        case 27:
          predictor = 16;
          break;
        case 28:
          predictor = 69;
          break;
        case 29:
          predictor = 41;
          break;
        case 30:
          predictor = 77;
          break;
        case 31:
          predictor = 37;
          break;
        case 32:
          predictor = 75;
          break;
        case 33:
          predictor = 104;
          break;
        case 34:
          predictor = 116;
          break;
        case 35:
          predictor = 29;
          break;
        case 36:
          predictor = 138;
          break;
        case 37:
          predictor = 168;
          break;
        case 38:
          predictor = 2;
          break;
        case 39:
          predictor = 14;
          break;
        case 40:
          predictor = 235;
          break;
        case 41:
          predictor = 66;
          break;
        case 42:
          predictor = 6;
          break;
        case 43:
          predictor = 241;
          break;
        case 44:
          predictor = 157;
          break;
        case 45:
          predictor = 222;
          break;
        case 46:
          predictor = 100;
          break;
        case 47:
          predictor = 111;
          break;
        case 48:
          predictor = 149;
          break;
        case 49:
          predictor = 188;
          break;
        case 50:
          predictor = 186;
          break;
        case 51:
          predictor = 252;
          break;
        case 52:
          predictor = 98;
          break;
        case 53:
          predictor = 13;
          break;
        case 54:
          predictor = 136;
          break;
        case 55:
          predictor = 67;
          break;
        case 56:
          predictor = 21;
          break;
        case 57:
          predictor = 122;
          break;
        case 58:
          predictor = 161;
          break;
        case 59:
          predictor = 250;
          break;
        case 60:
          predictor = 62;
          break;
        case 61:
          predictor = 58;
          break;
        case 62:
          predictor = 48;
          break;
        case 63:
          predictor = 215;
          break;
        case 64:
          predictor = 155;
          break;
        case 65:
          predictor = 93;
          break;
        case 66:
          predictor = 90;
          break;
        case 67:
          predictor = 233;
          break;
        case 68:
          predictor = 87;
          break;
        case 69:
          predictor = 35;
          break;
        case 70:
          predictor = 231;
          break;
        case 71:
          predictor = 193;
          break;
        case 72:
          predictor = 49;
          break;
        case 73:
          predictor = 86;
          break;
        case 74:
          predictor = 72;
          break;
        case 75:
          predictor = 74;
          break;
        case 76:
          predictor = 30;
          break;
        case 77:
          predictor = 40;
          break;
        case 78:
          predictor = 78;
          break;
        case 79:
          predictor = 236;
          break;
        case 80:
          predictor = 217;
          break;
        case 81:
          predictor = 17;
          break;
        case 82:
          predictor = 125;
          break;
        case 83:
          predictor = 113;
          break;
        case 84:
          predictor = 185;
          break;
        case 85:
          predictor = 142;
          break;
        case 86:
          predictor = 53;
          break;
        case 87:
          predictor = 102;
          break;
        case 88:
          predictor = 240;
          break;
        case 89:
          predictor = 60;
          break;
        case 90:
          predictor = 162;
          break;
        case 91:
          predictor = 221;
          break;
        case 92:
          predictor = 68;
          break;
        case 93:
          predictor = 56;
          break;
        case 94:
          predictor = 71;
          break;
        case 95:
          predictor = 107;
          break;
        case 96:
          predictor = 57;
          break;
        case 97:
          predictor = 175;
          break;
        case 98:
          predictor = 101;
          break;
        case 99:
          predictor = 94;
          break;
        case 100:
          predictor = 187;
          break;
        case 101:
          predictor = 50;
          break;
        case 102:
          predictor = 137;
          break;
        case 103:
          predictor = 220;
          break;
        case 104:
          predictor = 126;
          break;
        case 105:
          predictor = 132;
          break;
        case 106:
          predictor = 139;
          break;
        case 107:
          predictor = 83;
          break;
        case 108:
          predictor = 195;
          break;
        case 109:
          predictor = 167;
          break;
        case 110:
          predictor = 242;
          break;
        case 111:
          predictor = 163;
          break;
        case 112:
          predictor = 34;
          break;
        case 113:
          predictor = 244;
          break;
        case 114:
          predictor = 119;
          break;
        case 115:
          predictor = 178;
          break;
        case 116:
          predictor = 225;
          break;
        case 117:
          predictor = 131;
          break;
        case 118:
          predictor = 249;
          break;
        case 119:
          predictor = 229;
          break;
        case 120:
          predictor = 192;
          break;
        case 121:
          predictor = 203;
          break;
        case 122:
          predictor = 115;
          break;
        case 123:
          predictor = 245;
          break;
        case 124:
          predictor = 80;
          break;
        case 125:
          predictor = 159;
          break;
        case 126:
          predictor = 18;
          break;
        case 127:
          predictor = 52;
          break;
        case 128:
          predictor = 79;
          break;
        case 129:
          predictor = 147;
          break;
        case 130:
          predictor = 151;
          break;
        case 131:
          predictor = 20;
          break;
        case 132:
          predictor = 232;
          break;
        case 133:
          predictor = 230;
          break;
        case 134:
          predictor = 216;
          break;
        case 135:
          predictor = 239;
          break;
        case 136:
          predictor = 247;
          break;
        case 137:
          predictor = 1;
          break;
        case 138:
          predictor = 25;
          break;
        case 139:
          predictor = 150;
          break;
        case 140:
          predictor = 237;
          break;
        case 141:
          predictor = 135;
          break;
        case 142:
          predictor = 246;
          break;
        case 143:
          predictor = 81;
          break;
        case 144:
          predictor = 224;
          break;
        case 145:
          predictor = 212;
          break;
        case 146:
          predictor = 112;
          break;
        case 147:
          predictor = 123;
          break;
        case 148:
          predictor = 197;
          break;
        case 149:
          predictor = 148;
          break;
        case 150:
          predictor = 82;
          break;
        case 151:
          predictor = 156;
          break;
        case 152:
          predictor = 89;
          break;
        case 153:
          predictor = 166;
          break;
        case 154:
          predictor = 15;
          break;
        case 155:
          predictor = 10;
          break;
        case 156:
          predictor = 44;
          break;
        case 157:
          predictor = 84;
          break;
        case 158:
          predictor = 23;
          break;
        case 159:
          predictor = 146;
          break;
        case 160:
          predictor = 54;
          break;
        case 161:
          predictor = 253;
          break;
        case 162:
          predictor = 127;
          break;
        case 163:
          predictor = 210;
          break;
        case 164:
          predictor = 65;
          break;
        case 165:
          predictor = 179;
          break;
        case 166:
          predictor = 91;
          break;
        case 167:
          predictor = 206;
          break;
        case 168:
          predictor = 7;
          break;
        case 169:
          predictor = 97;
          break;
        case 170:
          predictor = 144;
          break;
        case 171:
          predictor = 133;
          break;
        case 172:
          predictor = 24;
          break;
        case 173:
          predictor = 213;
          break;
        case 174:
          predictor = 70;
          break;
        case 175:
          predictor = 143;
          break;
        case 176:
          predictor = 251;
          break;
        case 177:
          predictor = 55;
          break;
        case 178:
          predictor = 120;
          break;
        case 179:
          predictor = 248;
          break;
        case 180:
          predictor = 165;
          break;
        case 181:
          predictor = 61;
          break;
        case 182:
          predictor = 227;
          break;
        case 183:
          predictor = 114;
          break;
        case 184:
          predictor = 238;
          break;
        case 185:
          predictor = 255;
          break;
        case 186:
          predictor = 28;
          break;
        case 187:
          predictor = 196;
          break;
        case 188:
          predictor = 12;
          break;
        case 189:
          predictor = 141;
          break;
        case 190:
          predictor = 64;
          break;
        case 191:
          predictor = 38;
          break;
        case 192:
          predictor = 43;
          break;
        case 193:
          predictor = 140;
          break;
        case 194:
          predictor = 19;
          break;
        case 195:
          predictor = 134;
          break;
        case 196:
          predictor = 118;
          break;
        case 197:
          predictor = 108;
          break;
        case 198:
          predictor = 46;
          break;
        case 199:
          predictor = 173;
          break;
        case 200:
          predictor = 47;
          break;
        case 201:
          predictor = 27;
          break;
        case 202:
          predictor = 169;
          break;
        case 203:
          predictor = 153;
          break;
        case 204:
          predictor = 182;
          break;
        case 205:
          predictor = 207;
          break;
        case 206:
          predictor = 124;
          break;
        case 207:
          predictor = 117;
          break;
        case 208:
          predictor = 109;
          break;
        case 209:
          predictor = 160;
          break;
        case 210:
          predictor = 154;
          break;
        case 211:
          predictor = 76;
          break;
        case 212:
          predictor = 190;
          break;
        case 213:
          predictor = 214;
          break;
        case 214:
          predictor = 110;
          break;
        case 215:
          predictor = 3;
          break;
        case 216:
          predictor = 191;
          break;
        case 217:
          predictor = 200;
          break;
        case 218:
          predictor = 9;
          break;
        case 219:
          predictor = 174;
          break;
        case 220:
          predictor = 99;
          break;
        case 221:
          predictor = 32;
          break;
        case 222:
          predictor = 189;
          break;
        case 223:
          predictor = 184;
          break;
        case 224:
          predictor = 234;
          break;
        case 225:
          predictor = 219;
          break;
        case 226:
          predictor = 63;
          break;
        case 227:
          predictor = 218;
          break;
        case 228:
          predictor = 172;
          break;
        case 229:
          predictor = 85;
          break;
        case 230:
          predictor = 254;
          break;
        case 231:
          predictor = 88;
          break;
        case 232:
          predictor = 5;
          break;
        case 233:
          predictor = 223;
          break;
        case 234:
          predictor = 201;
          break;
        case 235:
          predictor = 96;
          break;
        case 236:
          predictor = 181;
          break;
        case 237:
          predictor = 4;
          break;
        case 238:
          predictor = 183;
          break;
        case 239:
          predictor = 158;
          break;
        case 240:
          predictor = 177;
          break;
        case 241:
          predictor = 128;
          break;
        case 242:
          predictor = 211;
          break;
        case 243:
          predictor = 176;
          break;
        case 244:
          predictor = 36;
          break;
        case 245:
          predictor = 11;
          break;
        case 246:
          predictor = 95;
          break;
        case 247:
          predictor = 202;
          break;
        case 248:
          predictor = 205;
          break;
        case 249:
          predictor = 194;
          break;
        case 250:
          predictor = 145;
          break;
        case 251:
          predictor = 103;
          break;
        case 252:
          predictor = 31;
          break;
        case 253:
          predictor = 51;
          break;
        case 254:
          predictor = 26;
          break;
        default:
          predictor = 209;
      }
      int v1;
      int v2;
      int xor = key ^ key2;
      v1 = xor & 0xff;
      v1 -= predictor;
      v1 = v1 < 0 ? v1 + 256 : v1;
      v2 = xor & 0xffff;
      v2 >>>= 8;
      v2 -= predictor;
      v2 = v2 < 0 ? v2 + 256 : v2;
      int i = 0;
      while (i < c.length) {
        if (i % 2 == 0) {
          c[i] = (char) (c[i] ^ v1);
          v1 = ((v1 >>> 3 | v1 << 5) ^ c[i]) & 0xff;
        }
        else {
          c[i] = (char) (c[i] ^ v2);
          v2 = ((v2 >>> 3 | v2 << 5) ^ c[i]) & 0xff;
        }
        i++;
      }
      decodedStrings[key1] = new String(c).intern();
    }
    return decodedStrings[key1];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
