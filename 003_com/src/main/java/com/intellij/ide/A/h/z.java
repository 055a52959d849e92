package com.intellij.ide.A.h;

import com.intellij.h.F.A;
import com.intellij.icons.AllIcons;
import com.intellij.ide.A.x.Aa;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.GroupHeaderSeparator;
import com.intellij.ui.JBColor;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.popup.list.SelectablePanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.accessibility.AccessibleContextUtil;
import com.jetbrains.codeWithMe.model.w;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public final class z implements ListCellRenderer {
  private final Map<String, Icon> A;
  private final e h;
  private boolean G;
  private static final String[] decodedStrings;
  private static final String[] decodedCache;

  // Fills the encoded string table from the two blobs; each chunk is prefixed by its length.
  static {
    String[] originals = new String[18];
    int registrationCount = 0;
    String stringsBlob = "";
    int stringsLen = "".length();
    char blobChunkLength = '\u0004';
    int stringsPos = -1;
    int blobKey = 121;
    boolean secondBlob = false;
    while (true) {
      stringsPos++;
      final char[] chars = stringsBlob.substring(stringsPos, stringsPos + blobChunkLength).toCharArray();
      int i = 0;
      do {
        int blobXorKey;
        switch (i % 7) {
          case 0:
            blobXorKey = 0x18;
            break;
          case 1:
            blobXorKey = 0x34;
            break;
          case 2:
            blobXorKey = 0x65;
            break;
          case 3:
            blobXorKey = 0x12;
            break;
          case 4:
            blobXorKey = 0x5b;
            break;
          case 5:
            blobXorKey = 0x79;
            break;
          default:
            blobXorKey = 0x59;
            break;
        }
        chars[i] = (char)(chars[i] ^ (blobKey ^ blobXorKey));
        i++;
      }
      while (i < chars.length);
      originals[registrationCount++] = new String(chars).intern();
      if ((stringsPos += blobChunkLength) < stringsLen) {
        blobChunkLength = stringsBlob.charAt(stringsPos);
        continue;
      }
      if (secondBlob) {
        break;
      }
      stringsBlob = "";
      stringsLen = "".length();
      blobChunkLength = '\u0011';
      stringsPos = -1;
      blobKey = 97;
      secondBlob = true;
    }
    decodedStrings = originals;
    decodedCache = new String[18];
  }

  // Passes the plugin list to the callback, right away if plugins are initialized, else once they are loaded.
  private static void h(Consumer callback, long key) {
    try {
      boolean checked = hM.A();
      if (key >= 0L && checked && PluginManagerCore.arePluginsInitialized()) {
        Object[] pluginArgs = w.a(PluginManagerCore.getPlugins());
        Method listMethod = w.d(2520069024784176887L, key);
        Object plugins;
        try {
          plugins = listMethod.invoke(null, pluginArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        Object[] acceptArgs = w.a(plugins);
        Method acceptMethod = w.d(2414030328737613508L, key);
        try {
          acceptMethod.invoke(callback, acceptArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        return;
      }
      if (key < 0L && checked) {
        return;
      }
      CompletableFuture enabledPluginRawList = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
      Object[] args = w.a(callback, (Executor) runnable -> SwingUtilities.invokeLater(runnable));
      Method method = w.d(2492827697292616923L, key);
      try {
        method.invoke(enabledPluginRawList, args);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public z(long key, e owner) {
    try {
      long pluginsKey = key ^ 0x6ae79c4570aaL;
      A = new HashMap<>();
      w.c(5923370800240708909L, key).setBoolean(this, true);
      // Caches the logo of every plugin with a product code
      Object[] args = w.a((Consumer<List>) plugins -> {
        try {
          long iterationKey = 26513954828484L;
          boolean checked = hM.A();
          Object[] iteratorArgs = w.d();
          Method iteratorMethod = w.d(-1039658291958006034L, iterationKey);
          Iterator iterator;
          try {
            iterator = (Iterator) iteratorMethod.invoke(plugins, iteratorArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          do {
            Object[] hasNextArgs = w.d();
            Method hasNextMethod = w.d(-1039852709250341208L, iterationKey);
            boolean hasNext;
            try {
              hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            if (!hasNext) {
              return;
            }
            Object[] nextArgs = w.d();
            Method nextMethod = w.d(-1039772228837181464L, iterationKey);
            Object next;
            try {
              next = nextMethod.invoke(iterator, nextArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            IdeaPluginDescriptor p = (IdeaPluginDescriptor) next;
            if (checked && p.getProductCode() == null) {
              continue;
            }
            Icon icon = PluginLogoApi.getIcon(p, 40, 40, null);
            Object iconCache = w.c(-959945991968258329L, iterationKey).get(this);
            Object[] putArgs = w.a(p.getProductCode(), icon);
            Method putMethod = w.d(-1039627634688266318L, iterationKey);
            try {
              putMethod.invoke(iconCache, putArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
          while (checked);
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, pluginsKey);
      Method method = w.d(5922891802962553425L, key);
      try {
        method.invoke(null, args);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      this.h = owner;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void h(long key, boolean value) {
    try {
      w.c(1427656400929852617L, key).setBoolean(this, value);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public Component h(JList list,
                     com.intellij.ide.A.K action,
                     int index,
                     long key,
                     boolean isSelected,
                     boolean hasFocus) {
    try {
      // Each lookup key is split into a tag byte and a 56-bit key for the reflective helpers
      long entrySeed = key ^ 0x35d3055dda07L;
      int entryTag = (int) (entrySeed >>> 56);
      long entryKey = entrySeed << 8 >>> 8;
      long handleSeed = key ^ 0x1f26a1ce609bL;
      int handleTag = (int) (handleSeed >>> 56);
      long handleKey = handleSeed << 8 >>> 8;
      long disabledKey = key ^ 0x19ae5a96e797L;
      long stateKey = key ^ 0x16acc5a2b721L;
      long iconSeed = key ^ 0x556d96a90c14L;
      int iconTag = (int) (iconSeed >>> 56);
      long iconKey = iconSeed << 8 >>> 8;
      long nameSeed = key ^ 0x7e02be09537dL;
      int nameTag = (int) (nameSeed >>> 56);
      long nameKey = nameSeed << 8 >>> 8;
      long descriptionKey = key ^ 0x319feabbb27cL;
      long colorKey = key ^ 0x1109ca1abba8L;
      long matchSeed = key ^ 0x246eee73937aL;
      int matchTag = (int) (matchSeed >>> 56);
      long matchKey = matchSeed << 8 >>> 8;
      long messageSeed = key ^ 0x5a72fccc7192L;
      int messageTag = (int) (messageSeed >>> 56);
      long messageKey = messageSeed << 8 >>> 8;
      long headerKey = key ^ 0x37800d398d5fL;

      final JPanel cellPanel = new JPanel(new BorderLayout());
      cellPanel.setOpaque(false);

      final Color fg = UIUtil.getListForeground(isSelected, true);
      int checked = hM.A() ? 1 : 0;
      Object owner = w.c(-9144727333139220327L, key).get(this);
      Object[] entryArgs = w.a((byte) entryTag, entryKey, action);
      Method entryMethod = w.d(-9122299140870614590L, key);
      com.intellij.ide.A.y entry;
      try {
        entry = (com.intellij.ide.A.y) entryMethod.invoke(owner, entryArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      A handle;
      if (key > 0L && checked != 0 && entry == null) {
        handle = null;
      }
      else {
        Object[] handleArgs = w.a((byte) (key <= 0L ? checked : handleTag), handleKey);
        Method handleMethod = w.d(-9077888540472432915L, key);
        try {
          handle = (A) handleMethod.invoke(entry, handleArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }

      boolean disabled;
      Object[] excludedArgs = w.a(disabledKey, action);
      Method excludedMethod = w.d(-9031347750194981236L, key);
      boolean excluded;
      try {
        excluded = (Boolean) excludedMethod.invoke(null, excludedArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      if (excluded) {
        disabled = false;
      }
      else if (key >= 0L && checked != 0 && handle == null) {
        disabled = true;
      }
      else {
        Object state = handle;
        if (key >= 0L) {
          Object[] stateArgs = w.a(stateKey);
          Method stateMethod = w.d(-9077016356944209652L, key);
          try {
            state = stateMethod.invoke(handle, stateArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        disabled = (Boolean) state;
      }

      Object[] iconArgs = w.a((byte) iconTag, action, disabled, iconKey);
      Method iconMethod = w.d(-9144677066585437302L, key);
      final Icon icon;
      try {
        icon = (Icon) iconMethod.invoke(this, iconArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      final JLabel iconLabel = new JLabel(icon);
      iconLabel.setBorder(JBUI.Borders.empty(6, 10));
      cellPanel.add(iconLabel, decodeString(964806270 - (char) -11907, 964806270 - (char) -2009, (int) key));

      Box labels = new JBBox(BoxLayout.Y_AXIS);
      labels.add(Box.createVerticalGlue());
      labels.setBorder(JBUI.Borders.emptyRight(10));

      Object[] nameArgs = w.a((byte) nameTag, action, nameKey);
      Method nameMethod = w.d(-9144601474757980879L, key);
      final String pluginName;
      try {
        pluginName = (String) nameMethod.invoke(this, nameArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      final JLabel nameLbl = new JLabel(pluginName);
      nameLbl.setFont(nameLbl.getFont().deriveFont(13.0F).deriveFont(Font.BOLD));
      nameLbl.setForeground(fg);
      labels.add(nameLbl);
      labels.add(Box.createVerticalStrut(JBUI.scale(3)));

      Object[] textArgs = w.a(descriptionKey, action);
      Method textMethod = w.d(-9145104399216631060L, key);
      final String itemText;
      try {
        itemText = (String) textMethod.invoke(this, textArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      final JLabel actionDescription = new JLabel(itemText);

      Color descriptionColor;
      if (key >= 0L && checked != 0 && handle == null) {
        descriptionColor = fg;
      }
      else {
        Object state = handle;
        if (key >= 0L) {
          Object[] stateArgs = w.a(stateKey);
          Method stateMethod = w.d(-9077016356944209652L, key);
          try {
            state = stateMethod.invoke(handle, stateArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        boolean highlighted = (Boolean) state;
        if (checked != 0 && !highlighted) {
          descriptionColor = fg;
        }
        else {
          if (checked != 0) {
            highlighted = isSelected;
          }
          if (highlighted) {
            Object[] colorArgs = w.d();
            Method colorMethod = w.d(-9145042730983842160L, key);
            try {
              descriptionColor = (JBColor) colorMethod.invoke(null, colorArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
          else {
            Object[] colorArgs = w.a(colorKey);
            Method colorMethod = w.d(-9144960981853255091L, key);
            try {
              descriptionColor = (JBColor) colorMethod.invoke(null, colorArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
        }
      }
      actionDescription.setForeground(descriptionColor);

      if (key <= 0L || checked != 0) {
        boolean keepFont = key > 0L ? SystemInfo.isWindows : checked != 0;
        if (!keepFont) {
          final Font smallFont = actionDescription.getFont();
          actionDescription.setFont(smallFont.deriveFont(smallFont.getSize() - 1.0F));
        }
        labels.add(actionDescription);
        labels.add(Box.createVerticalGlue());
        cellPanel.add(labels, decodeString(964806270 - (char) -11906, 964675200 + (char) -2160, (int) key));
      }

      final SelectablePanel panel = SelectablePanel.wrap(cellPanel);
      int top = w.c(-9144806699162919410L, key).getBoolean(this) ? 1 : 0;
      int side = checked;
      if (key > 0L) {
        if (checked != 0) {
          if (top == 0) {
            panel.setOpaque(false);
          }
          if (isSelected) {
            panel.setSelectionColor(UIUtil.getListBackground(isSelected, true));
          }
          panel.setBackground(UIUtil.getListBackground());
          panel.setSelectionArc(JBUI.CurrentTheme.Popup.Selection.ARC.get());
          top = 0;
        }
        side = JBUI.CurrentTheme.Popup.Selection.LEFT_RIGHT_INSET.get();
      }
      final JBInsets insets = JBUI.insets(top, side);
      panel.setSelectionInsets(insets);
      panel.setBorder(JBUI.Borders.empty(insets));
      Component item = panel;

      Object[] matchArgs = w.a((byte) matchTag, matchKey, action);
      Method matchMethod = w.d(-9145450085333424709L, key);
      int matched;
      try {
        matched = ((Boolean) matchMethod.invoke(this, matchArgs)).booleanValue() ? 1 : 0;
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      // A matching item starts a group unless the previous item matches as well
      boolean groupStart = false;
      if (checked != 0) {
        if (matched != 0) {
          matched = index;
          if (key > 0L && matched == 0) {
            groupStart = true;
          }
          else {
            if (key > 0L) {
              Object[] previousArgs = w.a((byte) matchTag, matchKey,
                                          (com.intellij.ide.A.K) list.getModel().getElementAt(index - 1));
              Method previousMethod = w.d(-9145450085333424709L, key);
              try {
                matched = ((Boolean) previousMethod.invoke(this, previousArgs)).booleanValue() ? 1 : 0;
              }
              catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            }
            if (key >= 0L) {
              if (matched == 0) {
                groupStart = true;
              }
              else {
                Object[] againArgs = w.a((byte) matchTag, matchKey, action);
                Method againMethod = w.d(-9145450085333424709L, key);
                try {
                  matched = ((Boolean) againMethod.invoke(this, againArgs)).booleanValue() ? 1 : 0;
                }
                catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              }
            }
          }
        }
        else {
          Object[] againArgs = w.a((byte) matchTag, matchKey, action);
          Method againMethod = w.d(-9145450085333424709L, key);
          try {
            matched = ((Boolean) againMethod.invoke(this, againArgs)).booleanValue() ? 1 : 0;
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
      }

      boolean decorate;
      if (groupStart) {
        Object[] captionArgs = w.a((byte) messageTag, messageKey,
                                   decodeString(964806270 - (char) -11909, 964806270 - (char) -5884, (int) key),
                                   new Object[0]);
        Method captionMethod = w.d(-9072170574918085269L, key);
        Object caption;
        try {
          caption = captionMethod.invoke(null, captionArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        Object[] headerArgs = w.a(list, panel, headerKey, caption, false);
        Method headerMethod = w.d(-9144846344145676165L, key);
        try {
          item = (JPanel) headerMethod.invoke(this, headerArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        decorate = true;
      }
      else if (checked == 0) {
        decorate = false;
      }
      else if (matched != 0) {
        decorate = true;
      }
      else {
        matched = index;
        if (key <= 0L) {
          decorate = false;
        }
        else {
          if (matched == 0) {
            // First item without a match gets a header without a line
            Object[] captionArgs = w.a((byte) messageTag, messageKey,
                                       decodeString(964806270 - (char) -11908, -964806270 - -(char) -3509, (int) key),
                                       new Object[0]);
            Method captionMethod = w.d(-9072170574918085269L, key);
            Object caption;
            try {
              caption = captionMethod.invoke(null, captionArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            Object[] headerArgs = w.a(list, panel, headerKey, caption, true);
            Method headerMethod = w.d(-9144846344145676165L, key);
            try {
              item = (JPanel) headerMethod.invoke(this, headerArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
          decorate = true;
        }
      }

      Component result = item;
      int finished;
      tail:
      {
        if (decorate) {
          finished = checked;
          if (key < 0L) {
            break tail;
          }
          ((JPanel) result).getAccessibleContext()
            .setAccessibleName(AccessibleContextUtil.combineAccessibleStrings(nameLbl.getText(),
                                                                              decodeString(964806270 - (char) -11911,
                                                                                           964675200 + (char) -11854,
                                                                                           (int) key),
                                                                              actionDescription.getText()));
          matched = w.c(-9144806699162919410L, key).getBoolean(this) ? 1 : 0;
        }
        if (matched == 0) {
          ((JPanel) item).setOpaque(false);
        }
        result = item;
        finished = com.intellij.ide.A.n.p() ? 1 : 0;
      }
      if (key > 0L) {
        if (finished == 0) {
          return result;
        }
        finished = checked;
      }
      hM.h(finished == 0);
      return result;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Nls
  private String h(byte tag, com.intellij.ide.A.K action, long key) {
    try {
      long fullKey = (long) tag << 56 | key << 8 >>> 8;
      long messageSeed = fullKey ^ 0x247042c522efL;
      int messageTag = (int) (messageSeed >>> 56);
      long messageKey = messageSeed << 8 >>> 8;
      if (action == (com.intellij.ide.A.K) w.c(-3306359780284305118L, fullKey).get(null)) {
        Object[] messageArgs = w.a((byte) messageTag, messageKey,
                                   decodeString(-2020968330 + -(char) -11779, 2020968330 + (char) -16871, (int) fullKey),
                                   new Object[0]);
        Method messageMethod = w.d(-3358468235488344554L, fullKey);
        try {
          return (String) messageMethod.invoke(null, messageArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      Object owner = w.c(-3284785549438145564L, fullKey).get(this);
      Object[] nameArgs = w.a(action);
      Method nameMethod = w.d(-3300480599498590228L, fullKey);
      try {
        return (String) nameMethod.invoke(owner, nameArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private JPanel h(JList list, SelectablePanel item, @Nls long key, @Nls String groupName, boolean hideLine) {
    try {
      final Box titlePanel = new JBBox(BoxLayout.X_AXIS);
      titlePanel.setOpaque(w.c(885002690926580561L, key).getBoolean(this));
      titlePanel.setBackground(list.getBackground());

      final GroupHeaderSeparator separator = new GroupHeaderSeparator(new JBInsets(0, 20, 8, 0));
      separator.setCaption(groupName);
      separator.setHideLine(hideLine);
      separator.setCaptionCentered(false);

      titlePanel.add(separator);
      final JPanel page = new N(this, new BorderLayout());

      page.add(item, decodeString(884591430 - 21230, 884591430 - (char) -15595, (int) key));
      page.add(titlePanel, decodeString(884591430 - 21229, -884591430 - -27330, (int) key));
      return page;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private boolean h(byte tag, long key, com.intellij.ide.A.K action) {
    try {
      long fullKey = (long) tag << 56 | key << 8 >>> 8;
      long selectionKey = fullKey ^ 0x5b66ae9102ccL;
      boolean direct = hM.h();
      Object owner = w.c(1327790711820381155L, fullKey).get(this);
      Object[] selectionArgs = w.a(selectionKey);
      Method selectionMethod = w.d(1305989993099530378L, fullKey);
      com.intellij.ide.A.K savedAction;
      try {
        savedAction = (com.intellij.ide.A.K) selectionMethod.invoke(owner, selectionArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      boolean sameAction = action.equals(savedAction);
      if (!direct) {
        sameAction = !sameAction;
      }
      return sameAction;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NlsContexts.Label
  private String A(long key, com.intellij.ide.A.K action) {
    try {
      long forbiddenKey = key ^ 0x2831b02d55ebL;
      long entrySeed = key ^ 0x44cefe6687bL;
      int entryTag = (int) (entrySeed >>> 56);
      long entryKey = entrySeed << 8 >>> 8;
      long handleSeed = key ^ 0x2eb94b75d2e7L;
      int handleTag = (int) (handleSeed >>> 56);
      long handleKey = handleSeed << 8 >>> 8;
      long matchSeed = key ^ 0x15f104c82106L;
      int matchTag = (int) (matchSeed >>> 56);
      long matchKey = matchSeed << 8 >>> 8;
      long messageSeed = key ^ 0x6bed1677c3eeL;
      int messageTag = (int) (messageSeed >>> 56);
      long messageKey = messageSeed << 8 >>> 8;
      long customizedKey = key ^ 0x27332f19055dL;
      long timeKey = key ^ 0x7fb3bf97f6e4L;
      int inverted = hM.h() ? 1 : 0;

      if (inverted == 0 && action == (com.intellij.ide.A.K) w.c(3682885465241882659L, key).get(null)) {
        return " ";
      }

      Object[] forbiddenArgs = w.a(forbiddenKey, action);
      Method forbiddenMethod = w.d(3519005165294281968L, key);
      boolean forbidden;
      try {
        forbidden = (Boolean) forbiddenMethod.invoke(null, forbiddenArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      if (forbidden) {
        return " ";
      }

      Object owner = w.c(3705151253078461157L, key).get(this);
      Object[] entryArgs = w.a((byte) entryTag, entryKey, action);
      Method entryMethod = w.d(3682577649885373374L, key);
      com.intellij.ide.A.y entry;
      try {
        entry = (com.intellij.ide.A.y) entryMethod.invoke(owner, entryArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      A handle;
      if (key >= 0L && inverted == 0 && entry == null) {
        handle = null;
      }
      else {
        Object[] handleArgs = w.a((byte) (key < 0L ? inverted : handleTag), handleKey);
        Method handleMethod = w.d(3492803091449156753L, key);
        try {
          handle = (A) handleMethod.invoke(entry, handleArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }

      if (key >= 0L && inverted == 0 && handle == null) {
        Object[] matchArgs = w.a((byte) matchTag, matchKey, action);
        Method matchMethod = w.d(3704461407028844487L, key);
        boolean matched;
        try {
          matched = (Boolean) matchMethod.invoke(this, matchArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        if (matched) {
          Object[] messageArgs = w.a((byte) messageTag, messageKey,
                                     decodeString(-751031100 + -(char) -6833, -751162170 - -(char) -4752, (int) key),
                                     new Object[0]);
          Method messageMethod = w.d(3487225863525246743L, key);
          try {
            return (String) messageMethod.invoke(null, messageArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        Object[] messageArgs = w.a((byte) messageTag, messageKey,
                                   decodeString(-751031100 + -(char) -6832, -751162170 - -(char) -11079, (int) key),
                                   new Object[0]);
        Method messageMethod = w.d(3487225863525246743L, key);
        try {
          return (String) messageMethod.invoke(null, messageArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }

      Object value = handle;
      if (key != 0L) {
        if (inverted == 0) {
          Object[] customizedArgs = w.a(customizedKey);
          Method customizedMethod = w.d(3493601615478631280L, key);
          boolean customized;
          try {
            customized = (Boolean) customizedMethod.invoke(handle, customizedArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          if (customized) {
            Object[] messageArgs = w.a((byte) messageTag, messageKey,
                                       decodeString(-751031100 + -(char) -6835, -751031100 + -(char) -4705, (int) key),
                                       new Object[0]);
            Method messageMethod = w.d(3487225863525246743L, key);
            try {
              return (String) messageMethod.invoke(null, messageArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
        }
        Object[] timeArgs = w.a(timeKey);
        Method timeMethod = w.d(3678830959763354563L, key);
        try {
          value = timeMethod.invoke(handle, timeArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      final Date time = (Date) value;

      if (key <= 0L) {
        Object raw = time;
        return (String) raw;
      }
      if (time == null || handle instanceof Aa) {
        Object[] messageArgs = w.a((byte) messageTag, messageKey,
                                   decodeString(-751031100 + -(char) -6834, 751031100 + (char) -18568, (int) key),
                                   new Object[0]);
        Method messageMethod = w.d(3487225863525246743L, key);
        try {
          return (String) messageMethod.invoke(null, messageArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      Object[] messageArgs = w.a((byte) messageTag, messageKey,
                                 decodeString(-751031100 + -(char) -6829, -751162170 - -(char) -6073, (int) key),
                                 new Object[0]);
      Method messageMethod = w.d(3487225863525246743L, key);
      try {
        return (String) messageMethod.invoke(null, messageArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private Icon h(byte tag, com.intellij.ide.A.K action, boolean disabled, long key) {
    try {
      long fullKey = (long) tag << 56 | key << 8 >>> 8;
      long matchSeed = fullKey ^ 0x710378da9f6eL;
      int matchTag = (int) (matchSeed >>> 56);
      long matchKey = matchSeed << 8 >>> 8;
      long codeKey = fullKey ^ 0x7e97e4e3ec51L;
      boolean checked = hM.A();

      // Matching items use the cached plugin logo, others the application icon
      Object source = this;
      boolean useApplicationIcon = false;
      if (checked) {
        Object[] matchArgs = w.a((byte) matchTag, matchKey, action);
        Method matchMethod = w.d(-8286481512962217553L, fullKey);
        boolean matched;
        try {
          matched = (Boolean) matchMethod.invoke(this, matchArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        if (matched) {
          Object iconCache = w.c(-8286353782667839158L, fullKey).get(this);
          Object[] codeArgs = w.a(codeKey);
          Method codeMethod = w.d(-8206341043822314708L, fullKey);
          Object code;
          try {
            code = codeMethod.invoke(action, codeArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] getArgs = w.a(code);
          Method getMethod = w.d(-8211613703245574782L, fullKey);
          try {
            source = getMethod.invoke(iconCache, getArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        else {
          useApplicationIcon = true;
        }
      }
      Icon icon = useApplicationIcon ? AppUIUtil.loadApplicationIcon(ScaleContext.create(), 40) : (Icon) source;

      if (key > 0L && action == (com.intellij.ide.A.K) w.c(-8253875309244076469L, fullKey).get(null)) {
        icon = AllIcons.Plugins.PluginLogo;
      }
      if (checked && icon == null) {
        icon = AllIcons.Plugins.PluginLogo;
      }
      if (disabled) {
        final LayeredIcon layeredIcon = new LayeredIcon(2);
        layeredIcon.setIcon(icon, 0, 0);
        layeredIcon.setIcon(AllIcons.Plugins.Disabled, 1, 6);
        icon = layeredIcon;
      }
      return icon;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JBColor h(long key) {
    return JBColor.namedColor(decodeString(-208008090 - -16958, 208008090 - 10802, (int) key),
                              new JBColor(new Color(0xC7222D), DarculaColors.RED));
  }

  private static JBColor A() {
    return JBColor.PINK;
  }

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus) {
    try {
      long key = 7467130876888L;
      Object[] args = w.a(list, (com.intellij.ide.A.K) value, index, key ^ 0x28adaa2e70a5L, isSelected, hasFocus);
      Method method = w.d(-1024628771476069844L, key);
      try {
        return (Component) method.invoke(this, args);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static String decodeString(int key, int cacheKey, int callerKey) {
    int decodeKey = (key ^ callerKey ^ 0x767c) & 0xffff;
    if (decodedCache[decodeKey] == null) {
      final char[] s = decodedStrings[decodeKey].toCharArray();
      int k1;
      switch(s[0] & 0xff){
        case  0x00  : k1=  0x20  ; break;
        case  0x01  : k1=  0x01  ; break;
        case  0x02  : k1=  0x8E  ; break;
        case  0x03  : k1=  0xAF  ; break;
        case  0x04  : k1=  0x5F  ; break;
        case  0x05  : k1=  0x52  ; break;
        case  0x06  : k1=  0x73  ; break;
        case  0x07  : k1=  0xF7  ; break;
        case  0x08  : k1=  0xCB  ; break;
        case  0x09  : k1=  0xB8  ; break;
        case  0x0a  : k1=  0x3C  ; break;
        case  0x0b  : k1=  0x33  ; break;
        case  0x0c  : k1=  0x12  ; break;
        case  0x0d  : k1=  0x0A  ; break;
        case  0x0e  : k1=  0xF3  ; break;
        case  0x0f  : k1=  0x74  ; break;
        case  0x10  : k1=  0xB4  ; break;
        case  0x11  : k1=  0xBE  ; break;
        case  0x12  : k1=  0x3D  ; break;
        case  0x13  : k1=  0x8B  ; break;
        case  0x14  : k1=  0xA0  ; break;
        case  0x15  : k1=  0x6D  ; break;
        case  0x16  : k1=  0x97  ; break;
        case  0x17  : k1=  0xFD  ; break;
        case  0x18  : k1=  0x1A  ; break;
        case  0x19  : k1=  0x87  ; break;
        case  0x1a  : k1=  0x24  ; break;
        case  0x1b  : k1=  0xD2  ; break;
        case  0x1c  : k1=  0xAB  ; break;
        case  0x1d  : k1=  0x00  ; break;
        case  0x1e  : k1=  0xB7  ; break;
        case  0x1f  : k1=  0x59  ; break;
        case  0x20  : k1=  0x61  ; break;
        case  0x21  : k1=  0x3B  ; break;
        case  0x22  : k1=  0xD4  ; break;
        case  0x23  : k1=  0x32  ; break;
        case  0x24  : k1=  0x6C  ; break;
        case  0x25  : k1=  0x29  ; break;
        case  0x26  : k1=  0xC2  ; break;
        case  0x27  : k1=  0xA8  ; break;
        case  0x28  : k1=  0x30  ; break;
        case  0x29  : k1=  0x22  ; break;
        case  0x2a  : k1=  0x5D  ; break;
        case  0x2b  : k1=  0x06  ; break;
        case  0x2c  : k1=  0xE4  ; break;
        case  0x2d  : k1=  0xFE  ; break;
        case  0x2e  : k1=  0x5A  ; break;
        case  0x2f  : k1=  0x80  ; break;
        case  0x30  : k1=  0x19  ; break;
        case  0x31  : k1=  0xF2  ; break;
        case  0x32  : k1=  0x3E  ; break;
        case  0x33  : k1=  0x03  ; break;
        case  0x34  : k1=  0x9E  ; break;
        case  0x35  : k1=  0x49  ; break;
        case  0x36  : k1=  0xB3  ; break;
        case  0x37  : k1=  0xD1  ; break;
        case  0x38  : k1=  0x69  ; break;
        case  0x39  : k1=  0xEA  ; break;
        case  0x3a  : k1=  0x8D  ; break;
        case  0x3b  : k1=  0x40  ; break;
        case  0x3c  : k1=  0x93  ; break;
        case  0x3d  : k1=  0xE7  ; break;
        case  0x3e  : k1=  0x25  ; break;
        case  0x3f  : k1=  0x9C  ; break;
        case  0x40  : k1=  0xE2  ; break;
        case  0x41  : k1=  0xC5  ; break;
        case  0x42  : k1=  0xE3  ; break;
        case  0x43  : k1=  0x78  ; break;
        case  0x44  : k1=  0x2F  ; break;
        case  0x45  : k1=  0x53  ; break;
        case  0x46  : k1=  0xD9  ; break;
        case  0x47  : k1=  0x44  ; break;
        case  0x48  : k1=  0xAD  ; break;
        case  0x49  : k1=  0x46  ; break;
        case  0x4a  : k1=  0x5B  ; break;
        case  0x4b  : k1=  0x21  ; break;
        case  0x4c  : k1=  0xC0  ; break;
        case  0x4d  : k1=  0x34  ; break;
        case  0x4e  : k1=  0xE5  ; break;
        case  0x4f  : k1=  0x7E  ; break;
        case  0x50  : k1=  0xF5  ; break;
        case  0x51  : k1=  0x90  ; break;
        case  0x52  : k1=  0x55  ; break;
        case  0x53  : k1=  0x57  ; break;
        case  0x54  : k1=  0x1B  ; break;
        case  0x55  : k1=  0x71  ; break;
        case  0x56  : k1=  0xAC  ; break;
        case  0x57  : k1=  0x6A  ; break;
        case  0x58  : k1=  0xF8  ; break;
        case  0x59  : k1=  0xB1  ; break;
        case  0x5a  : k1=  0x3A  ; break;
        case  0x5b  : k1=  0x7F  ; break;
        case  0x5c  : k1=  0xA4  ; break;
        case  0x5d  : k1=  0xD8  ; break;
        case  0x5e  : k1=  0x84  ; break;
        case  0x5f  : k1=  0x27  ; break;
        case  0x60  : k1=  0x65  ; break;
        case  0x61  : k1=  0x4A  ; break;
        case  0x62  : k1=  0x45  ; break;
        case  0x63  : k1=  0x4F  ; break;
        case  0x64  : k1=  0xDF  ; break;
        case  0x65  : k1=  0xEE  ; break;
        case  0x66  : k1=  0x36  ; break;
        case  0x67  : k1=  0x5E  ; break;
        case  0x68  : k1=  0x35  ; break;
        case  0x69  : k1=  0x70  ; break;
        case  0x6a  : k1=  0xF6  ; break;
        case  0x6b  : k1=  0xFF  ; break;
        case  0x6c  : k1=  0x91  ; break;
        case  0x6d  : k1=  0x7A  ; break;
        case  0x6e  : k1=  0x8A  ; break;
        case  0x6f  : k1=  0x05  ; break;
        case  0x70  : k1=  0x48  ; break;
        case  0x71  : k1=  0xA9  ; break;
        case  0x72  : k1=  0xCA  ; break;
        case  0x73  : k1=  0x1C  ; break;
        case  0x74  : k1=  0xB6  ; break;
        case  0x75  : k1=  0xDD  ; break;
        case  0x76  : k1=  0x15  ; break;
        case  0x77  : k1=  0x72  ; break;
        case  0x78  : k1=  0x64  ; break;
        case  0x79  : k1=  0xA6  ; break;
        case  0x7a  : k1=  0x8C  ; break;
        case  0x7b  : k1=  0xE8  ; break;
        case  0x7c  : k1=  0xFB  ; break;
        case  0x7d  : k1=  0x76  ; break;
        case  0x7e  : k1=  0xA3  ; break;
        case  0x7f  : k1=  0x6B  ; break;
        case  0x80  : k1=  0x1D  ; break;
        case  0x81  : k1=  0xC1  ; break;
        case  0x82  : k1=  0xBB  ; break;
        case  0x83  : k1=  0xB9  ; break;
        case  0x84  : k1=  0x26  ; break;
        case  0x85  : k1=  0xD5  ; break;
        case  0x86  : k1=  0x09  ; break;
        case  0x87  : k1=  0x1F  ; break;
        case  0x88  : k1=  0x28  ; break;
        case  0x89  : k1=  0xF4  ; break;
        case  0x8a  : k1=  0xCF  ; break;
        case  0x8b  : k1=  0xE6  ; break;
        case  0x8c  : k1=  0x41  ; break;
        case  0x8d  : k1=  0x4D  ; break;
        case  0x8e  : k1=  0x2D  ; break;
        case  0x8f  : k1=  0xD0  ; break;
        case  0x90  : k1=  0x67  ; break;
        case  0x91  : k1=  0xC6  ; break;
        case  0x92  : k1=  0xA2  ; break;
        case  0x93  : k1=  0x2E  ; break;
        case  0x94  : k1=  0x4C  ; break;
        case  0x95  : k1=  0xAE  ; break;
        case  0x96  : k1=  0x62  ; break;
        case  0x97  : k1=  0x96  ; break;
        case  0x98  : k1=  0x94  ; break;
        case  0x99  : k1=  0xBA  ; break;
        case  0x9a  : k1=  0x75  ; break;
        case  0x9b  : k1=  0x77  ; break;
        case  0x9c  : k1=  0xBF  ; break;
        case  0x9d  : k1=  0x50  ; break;
        case  0x9e  : k1=  0x14  ; break;
        case  0x9f  : k1=  0x98  ; break;
        case  0xa0  : k1=  0xC9  ; break;
        case  0xa1  : k1=  0xAA  ; break;
        case  0xa2  : k1=  0x13  ; break;
        case  0xa3  : k1=  0xE9  ; break;
        case  0xa4  : k1=  0x85  ; break;
        case  0xa5  : k1=  0x81  ; break;
        case  0xa6  : k1=  0x60  ; break;
        case  0xa7  : k1=  0xA5  ; break;
        case  0xa8  : k1=  0x17  ; break;
        case  0xa9  : k1=  0x8F  ; break;
        case  0xaa  : k1=  0x7C  ; break;
        case  0xab  : k1=  0x4B  ; break;
        case  0xac  : k1=  0x7D  ; break;
        case  0xad  : k1=  0xD7  ; break;
        case  0xae  : k1=  0x58  ; break;
        case  0xaf  : k1=  0xED  ; break;
        case  0xb0  : k1=  0xCD  ; break;
        case  0xb1  : k1=  0x2A  ; break;
        case  0xb2  : k1=  0x68  ; break;
        case  0xb3  : k1=  0xEF  ; break;
        case  0xb4  : k1=  0x56  ; break;
        case  0xb5  : k1=  0xD6  ; break;
        case  0xb6  : k1=  0xDB  ; break;
        case  0xb7  : k1=  0x5C  ; break;
        case  0xb8  : k1=  0xFA  ; break;
        case  0xb9  : k1=  0x31  ; break;
        case  0xba  : k1=  0x9D  ; break;
        case  0xbb  : k1=  0x9B  ; break;
        case  0xbc  : k1=  0xBC  ; break;
        case  0xbd  : k1=  0xF1  ; break;
        case  0xbe  : k1=  0x10  ; break;
        case  0xbf  : k1=  0xD3  ; break;
        case  0xc0  : k1=  0x0E  ; break;
        case  0xc1  : k1=  0xFC  ; break;
        case  0xc2  : k1=  0xA7  ; break;
        case  0xc3  : k1=  0x37  ; break;
        case  0xc4  : k1=  0x11  ; break;
        case  0xc5  : k1=  0x6E  ; break;
        case  0xc6  : k1=  0x51  ; break;
        case  0xc7  : k1=  0x7B  ; break;
        case  0xc8  : k1=  0x2B  ; break;
        case  0xc9  : k1=  0x16  ; break;
        case  0xca  : k1=  0x4E  ; break;
        case  0xcb  : k1=  0x79  ; break;
        case  0xcc  : k1=  0x82  ; break;
        case  0xcd  : k1=  0xC3  ; break;
        case  0xce  : k1=  0x95  ; break;
        case  0xcf  : k1=  0xBD  ; break;
        case  0xd0  : k1=  0xF9  ; break;
        case  0xd1  : k1=  0x08  ; break;
        case  0xd2  : k1=  0x07  ; break;
        case  0xd3  : k1=  0xF0  ; break;
        case  0xd4  : k1=  0xE0  ; break;
        case  0xd5  : k1=  0x88  ; break;
        case  0xd6  : k1=  0x92  ; break;
        case  0xd7  : k1=  0xA1  ; break;
        case  0xd8  : k1=  0xC7  ; break;
        case  0xd9  : k1=  0x63  ; break;
        case  0xda  : k1=  0xDE  ; break;
        case  0xdb  : k1=  0x39  ; break;
        case  0xdc  : k1=  0xC4  ; break;
        case  0xdd  : k1=  0xB0  ; break;
        case  0xde  : k1=  0xEC  ; break;
        case  0xdf  : k1=  0xCE  ; break;
        case  0xe0  : k1=  0xE1  ; break;
        case  0xe1  : k1=  0x1E  ; break;
        case  0xe2  : k1=  0x99  ; break;
        case  0xe3  : k1=  0x0B  ; break;
        case  0xe4  : k1=  0xB2  ; break;
        case  0xe5  : k1=  0x42  ; break;
        case  0xe6  : k1=  0xDC  ; break;
        case  0xe7  : k1=  0x0D  ; break;
        case  0xe8  : k1=  0x54  ; break;
        case  0xe9  : k1=  0xC8  ; break;
        case  0xea  : k1=  0x89  ; break;
        case  0xeb  : k1=  0x23  ; break;
        case  0xec  : k1=  0x9A  ; break;
        case  0xed  : k1=  0xDA  ; break;
        case  0xee  : k1=  0x66  ; break;
        case  0xef  : k1=  0x0C  ; break;
        case  0xf0  : k1=  0x04  ; break;
        case  0xf1  : k1=  0x6F  ; break;
        case  0xf2  : k1=  0x3F  ; break;
        case  0xf3  : k1=  0x47  ; break;
        case  0xf4  : k1=  0x43  ; break;
        case  0xf5  : k1=  0x18  ; break;
        case  0xf6  : k1=  0x2C  ; break;
        case  0xf7  : k1=  0x38  ; break;
        case  0xf8  : k1=  0x9F  ; break;
        case  0xf9  : k1=  0x86  ; break;
        case  0xfa  : k1=  0x83  ; break;
        case  0xfb  : k1=  0xB5  ; break;
        case  0xfc  : k1=  0x0F  ; break;
        case  0xfd  : k1=  0xCC  ; break;
        case  0xfe  : k1=  0x02  ; break;
        default     : k1=  0xEB  ; break;
      }
      final int offset = k1;
      final int mixed = cacheKey ^ callerKey;
      int k = (mixed & 0xff) - offset;
      if (k < 0) {
        k += 0x100;
      }
      int kOdd = ((mixed & 0xffff) >>> 8) - offset;
      if (kOdd < 0) {
        kOdd += 0x100;
      }
      for (int i = 0; i < s.length; i++) {
        if (i % 2 == 0) {
          s[i] = (char) (s[i] ^ k);
          k = ((k >>> 3 | k << 5) ^ s[i]) & 0xff;
        }
        else {
          s[i] = (char) (s[i] ^ kOdd);
          kOdd = ((kOdd >>> 3 | kOdd << 5) ^ s[i]) & 0xff;
        }
      }
      decodedCache[decodeKey] = new String(s).intern();
    }
    return decodedCache[decodeKey];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
