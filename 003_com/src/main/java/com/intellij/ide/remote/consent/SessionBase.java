package com.intellij.ide.remote.consent;

import com.intellij.ide.remote.proxy.LicenseActions;
import com.intellij.ide.access.ui.ButtonBar;
import com.intellij.ide.eventlog.Event;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.components.JBBox;

import com.jetbrains.codeWithMe.model.ReflectionArgs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SessionBase extends DialogWrapper {
  private final LicenseActions model;
  private final ConsentEnvironment session;
  private final Descriptor listener;
  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;
  static {
      String[] strings = new String[13];
      int count = 0;
      String text = "";
      int textLength = text.length();
      char ch = '!';
      int pos = -1;
      l1:
      while (true) {
          int seed = 113;
          pos ++;
          String chunk = text.substring(pos, pos + ch);
          int state = -1;
          while (true) {
              int mode = state;
              char[] chars = chunk.toCharArray();
              int len = chars.length;
              int k = 0;
              int key = seed;
              // a chunk of at most one character is decoded before the first bounds check
              boolean checkBounds = len > 1;
              while (!checkBounds || len > k) {
                  char c1 = chars[k];
                  char c2 = (char) (c1 ^ key ^ ((k % 7) == 0 ? 27 : (k % 7) == 1 ? 115 : (k % 7) == 2 ? 79 : (k % 7) == 3 ? 20 : (k % 7) == 4 ? 8 : (k % 7) == 5 ? 102 : 85));
                  chars[k] = c2;
                  k++;
                  checkBounds = true;
              }
              String decoded = new String(chars).intern();
              switch (mode) {
                  case 0:
                      strings[count++] = decoded;
                      if ((pos += ch) < textLength) {
                          ch = text.charAt(pos);
                          break;
                      }
                      encryptedStrings = strings;
                      decryptedStrings = new String[13];
                      break l1;
                  default:
                      strings[count++] = decoded;
                      if ((pos += ch) < textLength) {
                          ch = text.charAt(pos);
                          continue l1;
                      }
                      text = "";
                      textLength = text.length();
                      ch = 16;
                      pos = -1;
                      break;
              }
              seed = 17;
              pos++;
              chunk = text.substring(pos, pos + ch);
              state = 0;
          }
      }
  }

  SessionBase(byte flag,
              LicenseActions actions,
              ConsentEnvironment env, long id) {
    this(((long) flag << 56 | id << 8 >>> 8) ^ 0x4714be039003L, actions, env,
         new CodeWithMeProxy(env, ((long) flag << 56 | id << 8 >>> 8) ^ 0x2282b532eddfL));
  }

  SessionBase(long key,
              LicenseActions actions,
              ConsentEnvironment env,
              Descriptor descriptor) {
    super(true);
    long l1 = key ^ 0x5cde565bf534L;
    long l2 = key ^ 0x106771c94390L;
    int i = (int) (l2 >>> 56);
    long l3 = l2 << 8 >>> 8;
    try {
      Object[] os = ReflectionArgs.args(l1);
      Method method = ReflectionArgs.method(-5761308081793525756L, key);
      Object o;
      try {
        o = method.invoke(null, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] os1 = ReflectionArgs.noArgs();
      Method method1 = ReflectionArgs.method(-5540134562700381390L, key);
      boolean result;
      try {
        result = (Boolean) method1.invoke(o, os1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String title;
      if (result) {
        Object[] os2 = ReflectionArgs.args((byte) i, l3,
            decrypt(1266267270 + (char) -19016, 1266267270 + (char) -18459, (int) key), new Object[0]);
        Method method2 = ReflectionArgs.method(-5756894482364323991L, key);
        try {
          title = (String) method2.invoke(null, os2);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object[] os2 = ReflectionArgs.args((byte) i, l3,
            decrypt(1266267270 + (char) -19015, 1266267270 + 29623, (int) key), new Object[0]);
        Method method2 = ReflectionArgs.method(-5756894482364323991L, key);
        try {
          title = (String) method2.invoke(null, os2);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      setTitle(title);
      model = actions;
      this.session = env;
      listener = descriptor;
      getCancelAction().setEnabled(false);
      Object[] os2 = ReflectionArgs.noArgs();
      Method method2 = ReflectionArgs.method(-5540213448906015936L, key);
      try {
        method2.invoke(this, os2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected void init() {
    try {
      long l = 99923887634722L;
      long l1 = l ^ 0x219b485e8568L;
      super.init();
      Object o = ReflectionArgs.field(-4953089235415308815L, l).get(this);
      Object[] os = ReflectionArgs.args(ReflectionArgs.field(-4951884051709996867L, l).get(null),
                                        (Consumer<Boolean>) this::updateOkText, l1);
      Method method = ReflectionArgs.method(-4952436814413720260L, l);
      try {
        method.invoke(o, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      getButton(getCancelAction()).setVisible(false);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void show() {
    try {
      long l = 82686270893280L;
      long l1 = l ^ 0x255aae036476L;
      Object[] os = ReflectionArgs.args((byte) (l1 >>> 56), l1 << 8 >>> 8,
                                        ReflectionArgs.field(-1260087688476007921L, l).get(this));
      Method method = ReflectionArgs.method(-1259353270957601409L, l);
      try {
        method.invoke(null, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      super.show();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public boolean isAccepted(long key) {
    try {
      long l1 = key ^ 0x3c7d003b3ed1L;
      Object o = ReflectionArgs.field(3934859286126716969L, key).get(this);
      Object[] os = ReflectionArgs.args(ReflectionArgs.field(3935905871969639781L, key).get(null), l1);
      Method method = ReflectionArgs.method(3935775295453003797L, key);
      Object result;
      try {
        result = method.invoke(o, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Boolean) result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Nullable
  @Override
  protected Border createContentPaneBorder() {
    return null;
  }

  @Override
  public void doCancelAction() {
    try {
      long l = 40217023602895L;
      Object[] os = ReflectionArgs.args(l ^ 0x25333483cf2dL, 1);
      Method method = ReflectionArgs.method(-2114180820601158625L, l);
      try {
        method.invoke(this, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected void doOKAction() {
    try {
      long l = 80799905176836L;
      Object[] os = ReflectionArgs.args(l ^ 0x48dc444172e6L, 0);
      Method method = ReflectionArgs.method(6873485142201825748L, l);
      try {
        method.invoke(this, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @NotNull
  protected JPanel createSouthPanel(@NotNull List<? extends JButton> leftButtons,
                                    @NotNull List<? extends JButton> rightButtons,
                                    boolean showHelpButton) {
    try {
      long l = 44846574561373L;
      long l1 = l ^ 0x3f90cf14c707L;
      int i = (int) (l1 >>> 56);
      long l2 = l1 << 8 >>> 8;
      long l3 = l ^ 0x3b4c415b4d88L;
      int i1 = (int) (l3 >>> 56);
      long l4 = l3 << 8 >>> 8;
      boolean bool = NotificationBridge.isActive();

      List<? extends JButton> checked = leftButtons;
      try {
          if (!bool) {
              if (checked == null) {
                  Object[] os = ReflectionArgs.args(0);
                  Method method = ReflectionArgs.method(7655151515314544305L, l);
                  try {
                      method.invoke(null, os);
                  } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                  }
              }
              checked = rightButtons;
          }
      } catch (IllegalArgumentException e) {
          throw unwrap(e);
      }

      try {
          if (checked == null) {
              Object[] os = ReflectionArgs.args(1);
              Method method = ReflectionArgs.method(7655151515314544305L, l);
              try {
                  method.invoke(null, os);
              } catch (InvocationTargetException e) {
                  throw e.getTargetException();
              }
          }
      } catch (IllegalArgumentException e) {
          throw unwrap(e);
      }

      JPanel panel = super.createSouthPanel(leftButtons, rightButtons, showHelpButton);
      JBBox box = JBBox.createHorizontalBox();
      Object[] os = ReflectionArgs.args((byte) i, l2);
      Method method = ReflectionArgs.method(7655217004725286969L, l);
      JComponent component;
      try {
          component = (JComponent) method.invoke(this, os);
      } catch (InvocationTargetException e) {
          throw e.getTargetException();
      }
      box.add(component);
      box.add(Box.createHorizontalStrut(20));
      Object[] os1 = ReflectionArgs.noArgs();
      Method method1 = ReflectionArgs.method(7569236637900809847L, l);
      Iterator<?> iter;
      try {
          iter = (Iterator<?>) method1.invoke(rightButtons, os1);
      } catch (InvocationTargetException e) {
          throw e.getTargetException();
      }

      while (true) {
          Object[] os2 = ReflectionArgs.noArgs();
          Method method2 = ReflectionArgs.method(7568443950912601649L, l);
          boolean hasNext;
          try {
              hasNext = (Boolean) method2.invoke(iter, os2);
          } catch (InvocationTargetException e) {
              throw e.getTargetException();
          }
          if (hasNext) {
              Object[] os3 = ReflectionArgs.noArgs();
              Method method3 = ReflectionArgs.method(7568524016913837937L, l);
              Object next;
              try {
                  next = method3.invoke(iter, os3);
              } catch (InvocationTargetException e) {
                  throw e.getTargetException();
              }
              JButton b = (JButton) next;
              box.add(b);
              if (bool) break;
              continue;
          }
          panel.removeAll();
          panel.add(new ButtonPanel((byte) i1, (LicenseActions) ReflectionArgs.field(7655105332296070286L, l).get(this), l4),
                    decrypt(1474013220 - (char) -2810, 1473882150 + (char) -1193, (int) l));
          panel.add(box, decrypt(1474013220 - (char) -2811, 1474013220 - (char) -8004, (int) l));
          panel.setBorder(createDefaultBorder());
          break;
      }

      try {
          if (panel == null) {
              Object[] os2 = ReflectionArgs.args(2);
              Method method2 = ReflectionArgs.method(7655151515314544305L, l);
              try {
                  method2.invoke(null, os2);
              } catch (InvocationTargetException e) {
                  throw e.getTargetException();
              }
          }
          return panel;
      } catch (IllegalArgumentException e) {
          throw unwrap(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Nullable
  @Override
  protected JComponent createCenterPanel() {
    try {
      long l = 113572768572119L;
      long l1 = l ^ 0x4f1df5e4bfdL;
      Object[] os = ReflectionArgs.args(
          (byte) (l1 >>> 56),
          ReflectionArgs.field(-2254568112020570620L, l).get(this),
          l1 << 8 >>> 8,
          ReflectionArgs.field(-2255062525525595080L, l).get(this),
          ReflectionArgs.field(-2256244219118057888L, l).get(this)
      );
      Method method = ReflectionArgs.method(-2256023968420086598L, l);
      try {
        return (JPanel) method.invoke(null, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private JComponent createOptionsPanel(byte flag, long id) {
    try {
      long l1 = (long) flag << 56 | id << 8 >>> 8;
      long l2 = l1 ^ 0xbfc4821a571L;
      long l3 = l1 ^ 0x7a7d48e4ac4L;
      long l4 = l1 ^ 0x23488f63a558L;
      long l5 = l1 ^ 0x523e0680d3b7L;
      Object o = ReflectionArgs.field(-5964074131956665463L, l1).get(this);
      Object[] os = ReflectionArgs.args(ReflectionArgs.field(-5962816720688618401L, l1).get(null), l2);
      Method method = ReflectionArgs.method(-5963160330243236939L, l1);
      Object created;
      try {
        created = method.invoke(o, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ActionHandler handler = (ActionHandler) created;

      Object[] os1 = ReflectionArgs.args(ReflectionArgs.field(-5963876100510509196L, l1).get(null),
                                         (Supplier<Runnable>) this::asRunnable, l3);
      Method method1 = ReflectionArgs.method(-5963793746454118333L, l1);
      try {
        method1.invoke(handler, os1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] os2 = ReflectionArgs.args(l4, handler);
      Method method2 = ReflectionArgs.method(-5963748753653617453L, l1);
      ButtonBar bar;
      try {
        bar = (ButtonBar) method2.invoke(null, os2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] os3 = ReflectionArgs.args((Runnable) this::updateMessage, l5);
      Method method3 = ReflectionArgs.method(-5963647229221526852L, l1);
      try {
        method3.invoke(bar, os3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return bar;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void proceed(long key, int i) {
    try {
      long l1 = key ^ 0x1d05daf425c9L;
      long l2 = key ^ 0x6cac5e1da872L;
      int i1 = (int) (l2 >>> 56);
      long l3 = l2 << 8 >>> 8;
      long l4 = key ^ 0x3a0f1411a3e4L;
      long l5 = key ^ 0x214dfa7d224bL;
      int i2 = (int) (l5 >>> 56);
      long l6 = l5 << 8 >>> 8;
      long l7 = key ^ 0x698be754a954L;
      long l8 = key ^ 0x5d8f89a20b27L;
      int i3 = (int) (l8 >>> 56);
      long l9 = l8 << 8 >>> 8;
      boolean disabled = NotificationBridge.isDisabled();

      // with the flag set, the values are passed on only when already present or when the confirmed check accepts them
      boolean record = !disabled;
      if (disabled) {
        Object state = ReflectionArgs.field(3279549429697606449L, key).get(this);
        Object[] os = ReflectionArgs.args(ReflectionArgs.field(3280596288085739133L, key).get(null), l1);
        Method method = ReflectionArgs.method(3280467431435475725L, key);
        Object done;
        try {
          done = method.invoke(state, os);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if ((Boolean) done) {
          record = true;
        } else {
          Object[] os1 = ReflectionArgs.args(ReflectionArgs.field(3278917944450654477L, key).get(this),
                                             (byte) i1, getRootPane(), l3);
          Method method1 = ReflectionArgs.method(3280588715876697373L, key);
          boolean confirmed;
          try {
            confirmed = (Boolean) method1.invoke(null, os1);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!confirmed) {
            return;
          }
          ConsentEnvironment environment =
              (ConsentEnvironment) ReflectionArgs.field(3278917944450654477L, key).get(this);
          if (key >= 0L) {
            Object[] os2 = ReflectionArgs.args(l4);
            Method method2 = ReflectionArgs.method(3278879074254405161L, key);
            boolean accepted;
            try {
              accepted = (Boolean) method2.invoke(environment, os2);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (accepted) {
              record = true;
            } else {
              environment = (ConsentEnvironment) ReflectionArgs.field(3278917944450654477L, key).get(this);
              Object[] os3 = ReflectionArgs.args(environment,
                                                 ReflectionArgs.field(3292286558939116681L, key).get(null), l7);
              Method method3 = ReflectionArgs.method(3280396484119377058L, key);
              try {
                method3.invoke(null, os3);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          }
        }
      }

      if (record) {
        Object o = ReflectionArgs.field(3278917944450654477L, key).get(this);
        Object o1 = ReflectionArgs.field(3292286558939116681L, key).get(null);
        Object o2 = ReflectionArgs.field(3279549429697606449L, key).get(this);
        Object[] os = ReflectionArgs.args(ReflectionArgs.field(3280684726335972671L, key).get(null), l1);
        Method method = ReflectionArgs.method(3280467431435475725L, key);
        Object o3;
        try {
          o3 = method.invoke(o2, os);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] os1 = ReflectionArgs.args(o, o1, (byte) i2, l6, (Event) o3);
        Method method1 = ReflectionArgs.method(3280364272447840265L, key);
        try {
          method1.invoke(null, os1);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] os = ReflectionArgs.args((byte) i3, l9, ReflectionArgs.field(3278917944450654477L, key).get(this));
      Method method = ReflectionArgs.method(3279173265033723805L, key);
      try {
        method.invoke(null, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      close(i);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void updateMessage() {
    try {
      long l = 31535891928104L;
      long l1 = l ^ 0x13f1c92613eeL;
      long l2 = l ^ 0x30f9980a4adbL;
      long l3 = l ^ 0x13ab0e5d8301L;
      int i = (int) (l3 >>> 56);
      long l4 = l3 << 8 >>> 8;
      Object[] os = ReflectionArgs.args(l1);
      Method method = ReflectionArgs.method(-3058327253508069253L, l);
      Object o;
      try {
        o = method.invoke(null, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object o1 = ReflectionArgs.field(-2991920531359592637L, l).get(null);
      Object[] os1 = ReflectionArgs.args(ReflectionArgs.field(-3005781275585607429L, l).get(this), l2);
      Method method1 = ReflectionArgs.method(-3005175211259994491L, l);
      Object o2;
      try {
        o2 = method1.invoke(null, os1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] os2 = ReflectionArgs.args(o1, o2, (byte) i, l4);
      Method method2 = ReflectionArgs.method(-3005111244235576264L, l);
      try {
        method2.invoke(o, os2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private Runnable asRunnable() {
    return this::runAction;
  }

  private void runAction() {
    try {
      long l = 127635802025692L;
      Object[] os = ReflectionArgs.args(l ^ 0x75b57347c13eL, 0);
      Method method = ReflectionArgs.method(-1388310206712395252L, l);
      try {
        method.invoke(this, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void updateOkText(Boolean forceHide) {
    try {
      long l = 56306792978196L;
      long l1 = l ^ 0x89a13915b12L;
      long l2 = l ^ 0x4720372825fbL;
      int i = (int) (l2 >>> 56);
      long l3 = l2 << 8 >>> 8;
      long l4 = l ^ 0x7c6737b54ab4L;
      boolean bool = NotificationBridge.isActive();

      boolean value = forceHide;
      if (!bool && !value) {
          ConsentEnvironment environment =
                  (ConsentEnvironment) ReflectionArgs.field(-3064914043650024965L, l).get(this);
          Object[] os = ReflectionArgs.args(l1);
          Method method = ReflectionArgs.method(-3065023145000450337L, l);
          try {
              value = (Boolean) method.invoke(environment, os);
          } catch (InvocationTargetException e) {
              throw e.getTargetException();
          }
      }

      String text;
      try {
          if (value) {
              Object[] os = ReflectionArgs.args((byte) i, l3,
                      decrypt(228323940 - (char) -6637, -228323940 - -(char) -7052, (int) l), new Object[0]);
              Method method = ReflectionArgs.method(-2994839053651295998L, l);
              try {
                  text = (String) method.invoke(null, os);
              } catch (InvocationTargetException e) {
                  throw e.getTargetException();
              }
          } else {
              ConsentEnvironment environment =
                      (ConsentEnvironment) ReflectionArgs.field(-3064914043650024965L, l).get(this);
              Object[] os = ReflectionArgs.args(environment, l4);
              Method method = ReflectionArgs.method(-3065093406045449377L, l);
              try {
                  text = (String) method.invoke(null, os);
              } catch (InvocationTargetException e) {
                  throw e.getTargetException();
              }
          }
      } catch (IllegalArgumentException e) {
          throw unwrap(e);
      }
      setOKButtonText(text);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static void fail(int i) {
      long l = 123088367415666L;
      boolean bool = NotificationBridge.isActive();
      String template;

      try {
          template = i == 2 ? decrypt(1100332650 - 5173, -1100332650 - 1430, (int) l) : decrypt(1100332650 - 5172, 1100332650 - 12860, (int) l);
      } catch (IllegalArgumentException e) {
          throw unwrap(e);
      }

      int count;

      try {
          count = bool ? i : (i == 2 ? 2 : 3);
      } catch (IllegalArgumentException e) {
          throw unwrap(e);
      }

      Object[] representations = new Object[count];

      try {
          if (!bool) {
              if (i == 1) representations[0] = decrypt(1100332650 - 5167, 1100332650 + 13032, (int) l);
              else if (i == 2) representations[0] = decrypt(1100332650 - 5168, 1100332650 - 12346, (int) l);
              else representations[0] = decrypt(1100332650 - 5174, 1100332650 - 14142, (int) l);
          }
      } catch (IllegalArgumentException e) {
          throw unwrap(e);
      }

      try {
          if (i != 2) representations[1] = decrypt(1100332650 - 5169, -1100332650 - -7338, (int) l);
          if (i == 2 || bool) representations[1] = decrypt(1100332650 - 5170, -1100332650 - -3124, (int) l);
      } catch (IllegalArgumentException e) {
          throw unwrap(e);
      }

      try {
          if (i != 2) representations[2] = decrypt(1100332650 - 5163, -1100332650 - 13166, (int) l);
      } catch (IllegalArgumentException e) {
          throw unwrap(e);
      }

      String message;

      try {
          message = String.format(template, representations);
      } catch (IllegalArgumentException e) {
          throw unwrap(e);
      }

      throw i == 2 ? new IllegalStateException(message) : new IllegalArgumentException(message);
  }

  private static IllegalArgumentException unwrap(IllegalArgumentException e) {
      return e;
  }

  private static String decrypt(int seed, int decryptionKey, int index) {
      String encryptedString;
      int key;
      char[] chars;
      int char1Key;
      int char2Key;

      int slot = ((seed ^ index) ^ 0xffffdb41) & 0xffff;

      if (decryptedStrings[slot] == null) {
          encryptedString = encryptedStrings[slot];
          chars = encryptedString.toCharArray();

          int first = chars[0] & 0x000000FF;
          int shift =
                  first == 0 ? 153 :
                  first == 1 ? 231 :
                  first == 2 ? 237 :
                  first == 3 ? 78 :
                  first == 4 ? 192 :
                  first == 5 ? 158 :
                  first == 6 ? 200 :
                  first == 7 ? 87 :
                  first == 8 ? 161 :
                  first == 9 ? 117 :
                  first == 10 ? 139 :
                  first == 11 ? 173 :
                  first == 12 ? 105 :
                  first == 13 ? 155 :
                  first == 14 ? 196 :
                  first == 15 ? 13 :
                  first == 16 ? 31 :
                  first == 17 ? 58 :
                  first == 18 ? 140 :
                  first == 19 ? 33 :
                  first == 20 ? 195 :
                  first == 21 ? 229 :
                  first == 22 ? 215 :
                  first == 23 ? 205 :
                  first == 24 ? 72 :
                  first == 25 ? 67 :
                  first == 26 ? 190 :
                  first == 27 ? 180 :
                  first == 28 ? 126 :
                  first == 29 ? 225 :
                  first == 30 ? 214 :
                  first == 31 ? 81 :
                  first == 32 ? 73 :
                  first == 33 ? 17 :
                  first == 34 ? 228 :
                  first == 35 ? 130 :
                  first == 36 ? 247 :
                  first == 37 ? 218 :
                  first == 38 ? 160 :
                  first == 39 ? 70 :
                  first == 40 ? 113 :
                  first == 41 ? 121 :
                  first == 42 ? 79 :
                  first == 43 ? 18 :
                  first == 44 ? 29 :
                  first == 45 ? 109 :
                  first == 46 ? 203 :
                  first == 47 ? 102 :
                  first == 48 ? 111 :
                  first == 49 ? 49 :
                  first == 50 ? 187 :
                  first == 51 ? 22 :
                  first == 52 ? 147 :
                  first == 53 ? 216 :
                  first == 54 ? 129 :
                  first == 55 ? 1 :
                  first == 56 ? 3 :
                  first == 57 ? 204 :
                  first == 58 ? 32 :
                  first == 59 ? 103 :
                  first == 60 ? 37 :
                  first == 61 ? 241 :
                  first == 62 ? 85 :
                  first == 63 ? 27 :
                  first == 64 ? 7 :
                  first == 65 ? 253 :
                  first == 66 ? 108 :
                  first == 67 ? 40 :
                  first == 68 ? 60 :
                  first == 69 ? 168 :
                  first == 70 ? 224 :
                  first == 71 ? 4 :
                  first == 72 ? 183 :
                  first == 73 ? 118 :
                  first == 74 ? 201 :
                  first == 75 ? 250 :
                  first == 76 ? 65 :
                  first == 77 ? 159 :
                  first == 78 ? 202 :
                  first == 79 ? 184 :
                  first == 80 ? 0 :
                  first == 81 ? 138 :
                  first == 82 ? 95 :
                  first == 83 ? 92 :
                  first == 84 ? 221 :
                  first == 85 ? 233 :
                  first == 86 ? 239 :
                  first == 87 ? 144 :
                  first == 88 ? 76 :
                  first == 89 ? 99 :
                  first == 90 ? 10 :
                  first == 91 ? 80 :
                  first == 92 ? 100 :
                  first == 93 ? 169 :
                  first == 94 ? 14 :
                  first == 95 ? 217 :
                  first == 96 ? 59 :
                  first == 97 ? 24 :
                  first == 98 ? 47 :
                  first == 99 ? 137 :
                  first == 100 ? 35 :
                  first == 101 ? 254 :
                  first == 102 ? 26 :
                  first == 103 ? 234 :
                  first == 104 ? 66 :
                  first == 105 ? 197 :
                  first == 106 ? 230 :
                  first == 107 ? 143 :
                  first == 108 ? 238 :
                  first == 109 ? 39 :
                  first == 110 ? 23 :
                  first == 111 ? 252 :
                  first == 112 ? 50 :
                  first == 113 ? 163 :
                  first == 114 ? 211 :
                  first == 115 ? 206 :
                  first == 116 ? 240 :
                  first == 117 ? 53 :
                  first == 118 ? 194 :
                  first == 119 ? 16 :
                  first == 120 ? 171 :
                  first == 121 ? 11 :
                  first == 122 ? 54 :
                  first == 123 ? 151 :
                  first == 124 ? 93 :
                  first == 125 ? 110 :
                  first == 126 ? 223 :
                  first == 127 ? 119 :
                  first == 128 ? 101 :
                  first == 129 ? 152 :
                  first == 130 ? 212 :
                  first == 131 ? 136 :
                  first == 132 ? 251 :
                  first == 133 ? 5 :
                  first == 134 ? 90 :
                  first == 135 ? 86 :
                  first == 136 ? 162 :
                  first == 137 ? 249 :
                  first == 138 ? 178 :
                  first == 139 ? 235 :
                  first == 140 ? 174 :
                  first == 141 ? 63 :
                  first == 142 ? 20 :
                  first == 143 ? 154 :
                  first == 144 ? 181 :
                  first == 145 ? 220 :
                  first == 146 ? 36 :
                  first == 147 ? 96 :
                  first == 148 ? 157 :
                  first == 149 ? 97 :
                  first == 150 ? 25 :
                  first == 151 ? 177 :
                  first == 152 ? 226 :
                  first == 153 ? 133 :
                  first == 154 ? 186 :
                  first == 155 ? 242 :
                  first == 156 ? 213 :
                  first == 157 ? 165 :
                  first == 158 ? 107 :
                  first == 159 ? 46 :
                  first == 160 ? 114 :
                  first == 161 ? 77 :
                  first == 162 ? 104 :
                  first == 163 ? 94 :
                  first == 164 ? 48 :
                  first == 165 ? 75 :
                  first == 166 ? 191 :
                  first == 167 ? 120 :
                  first == 168 ? 115 :
                  first == 169 ? 106 :
                  first == 170 ? 185 :
                  first == 171 ? 189 :
                  first == 172 ? 243 :
                  first == 173 ? 210 :
                  first == 174 ? 74 :
                  first == 175 ? 170 :
                  first == 176 ? 135 :
                  first == 177 ? 246 :
                  first == 178 ? 128 :
                  first == 179 ? 43 :
                  first == 180 ? 91 :
                  first == 181 ? 179 :
                  first == 182 ? 188 :
                  first == 183 ? 198 :
                  first == 184 ? 88 :
                  first == 185 ? 127 :
                  first == 186 ? 8 :
                  first == 187 ? 199 :
                  first == 188 ? 164 :
                  first == 189 ? 83 :
                  first == 190 ? 2 :
                  first == 191 ? 41 :
                  first == 192 ? 56 :
                  first == 193 ? 42 :
                  first == 194 ? 176 :
                  first == 195 ? 166 :
                  first == 196 ? 57 :
                  first == 197 ? 209 :
                  first == 198 ? 68 :
                  first == 199 ? 124 :
                  first == 200 ? 208 :
                  first == 201 ? 149 :
                  first == 202 ? 19 :
                  first == 203 ? 232 :
                  first == 204 ? 156 :
                  first == 205 ? 6 :
                  first == 206 ? 84 :
                  first == 207 ? 132 :
                  first == 208 ? 167 :
                  first == 209 ? 123 :
                  first == 210 ? 134 :
                  first == 211 ? 122 :
                  first == 212 ? 244 :
                  first == 213 ? 38 :
                  first == 214 ? 71 :
                  first == 215 ? 51 :
                  first == 216 ? 146 :
                  first == 217 ? 148 :
                  first == 218 ? 28 :
                  first == 219 ? 62 :
                  first == 220 ? 131 :
                  first == 221 ? 15 :
                  first == 222 ? 30 :
                  first == 223 ? 89 :
                  first == 224 ? 44 :
                  first == 225 ? 219 :
                  first == 226 ? 193 :
                  first == 227 ? 207 :
                  first == 228 ? 64 :
                  first == 229 ? 21 :
                  first == 230 ? 172 :
                  first == 231 ? 52 :
                  first == 232 ? 125 :
                  first == 233 ? 12 :
                  first == 234 ? 227 :
                  first == 235 ? 61 :
                  first == 236 ? 245 :
                  first == 237 ? 175 :
                  first == 238 ? 145 :
                  first == 239 ? 82 :
                  first == 240 ? 182 :
                  first == 241 ? 34 :
                  first == 242 ? 142 :
                  first == 243 ? 141 :
                  first == 244 ? 116 :
                  first == 245 ? 45 :
                  first == 246 ? 69 :
                  first == 247 ? 236 :
                  first == 248 ? 248 :
                  first == 249 ? 55 :
                  first == 250 ? 98 :
                  first == 251 ? 150 :
                  first == 252 ? 112 :
                  first == 253 ? 255 :
                  first == 254 ? 222 :
                  9;

          key = decryptionKey ^ index;
          char1Key = (key & 0x000000FF) - shift;
          if (char1Key < 0) {
              char1Key += 256;
          }
          char2Key = ((key & 0x0000FFFF) >>> 8) - shift;
          if (char2Key < 0) {
              char2Key += 256;
          }

          for(int i = 0; i < chars.length; ++i) {
        	  if(i % 2 == 0) {
        		  chars[i] = (char)(chars[i] ^ char1Key);
        		  char1Key = (char1Key >>> 3 | char1Key << 5) ^ chars[i];
        		  char1Key &= 0x000000FF;
        	  } else {
        		  chars[i] = (char)(chars[i] ^ char2Key);
        		  char2Key = (char2Key >>> 3 | char2Key << 5) ^ chars[i];
        		  char2Key &= 0x000000FF;
        	  }
          }

          decryptedStrings[slot] = new String(chars).intern();
      }

      return decryptedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
  }
}
