package com.intellij.ide.remote.consent;

import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.ui.InProductNotificationDialog;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

import com.intellij.ide.remote.NotificationActionSpec;
import com.intellij.ide.remote.NotificationGroup;
import com.intellij.ide.remote.NotificationSpec;
import com.intellij.shared.state.ActionHandle;
import com.jetbrains.codeWithMe.model.ReflectionArgs;
import com.jetbrains.shared.util.Cell;

public final class FlagChecks {
  private static boolean active;

  public static void setActive(boolean value) {
    active = value;
  }

  public static boolean isActive() {
    return active;
  }

  public static boolean isDisabled() {
    return !isActive();
  }

  public static void applyFocusTraversalKeys(JTextArea textArea, byte keyByte, long keyBits) {
    try {
      long key = (long) keyByte << 56 | keyBits << 8 >>> 8;
      Object[] forwardArgs = ReflectionArgs.of(KeyStroke.getKeyStroke(decodeString(1080934290 + 10388,
          -1080934290 - 7541, (int) key)));
      Set forwardKeys = (Set) call(ReflectionArgs.method(7982162495375834260L, key), null, forwardArgs);
      textArea.setFocusTraversalKeys(0, forwardKeys);
      Object[] backwardArgs = ReflectionArgs.of(KeyStroke.getKeyStroke(decodeString(1080934290 + 10389,
          1080934290 + 7625, (int) key)));
      Set backwardKeys = (Set) call(ReflectionArgs.method(7982162495375834260L, key), null, backwardArgs);
      textArea.setFocusTraversalKeys(1, backwardKeys);
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  public static void showNotification(@NlsContexts.NotificationTitle byte keyByte,
      @NlsContexts.NotificationTitle @NlsContexts.NotificationContent String title, long keyBits,
      @NlsContexts.NotificationContent String content, NotificationType type) {
    try {
      long key = (long) keyByte << 56 | keyBits << 8 >>> 8;
      long parseKey = key ^ 0x24f6096d2242L;
      long notifyKey = key ^ 0x5f164047aac3L;
      long groupKey = key ^ 0x694090b84d31L;
      long titleKey = key ^ 0x2159fd695428L;
      long contentKey = key ^ 0x41cccb00961L;
      long typeKey = key ^ 0x39f2904518b9L;
      boolean disabled = isDisabled();
      NotificationSpec spec = (NotificationSpec) call(ReflectionArgs.method(-18913834734012476L, key), null,
          ReflectionArgs.of(title, (byte) (int) (parseKey >>> 56), parseKey << 8 >>> 8, content));
      Object groupSource = spec;
      if (keyBits > 0L) {
        if (disabled && spec == null) {
          // Nothing was parsed: post the given title and content as they are.
          call(ReflectionArgs.method(-280062602298990840L, key), null, ReflectionArgs.of(title, content, notifyKey,
              type, (Function<Notification, Notification>) notification -> notification));
          return;
        }
        groupSource = call(ReflectionArgs.method(-19250479581575502L, key), spec, ReflectionArgs.of(groupKey));
      }
      NotificationGroup group = (NotificationGroup) groupSource;
      String specTitle = (String) call(ReflectionArgs.method(-19181896450993172L, key), spec,
          ReflectionArgs.of(titleKey));
      String specContent = (String) call(ReflectionArgs.method(-19108512306031771L, key), spec,
          ReflectionArgs.of(contentKey));
      Object typeSource = group;
      if (keyBits >= 0L) {
        if (disabled && group == null) {
          typeSource = type;
        } else {
          typeSource = call(ReflectionArgs.method(-19051712253796930L, key), group, ReflectionArgs.of(typeKey));
        }
      }
      NotificationType specType = (NotificationType) typeSource;
      call(ReflectionArgs.method(-280062602298990840L, key), null, ReflectionArgs.of(specTitle, specContent,
          notifyKey, specType, (Function<Notification, Notification>) notification -> {
            try {
              long actionsKey = 46963382329332L;
              long listKey = actionsKey ^ 0x79ff46481b5L;
              long actionKey = actionsKey ^ 0x2dd8209f024bL;
              boolean stopAfterFirst = isActive();
              Object actions = call(ReflectionArgs.method(-7073272275063082695L, actionsKey), spec,
                  ReflectionArgs.of(listKey));
              Iterator iterator = (Iterator) call(ReflectionArgs.method(-7013423731715688924L, actionsKey),
                  actions, ReflectionArgs.none());
              while ((Boolean) call(ReflectionArgs.method(-7016183998426347112L, actionsKey), iterator,
                  ReflectionArgs.none())) {
                NotificationActionSpec actionSpec = (NotificationActionSpec) call(
                    ReflectionArgs.method(-7016100238801463080L, actionsKey), iterator, ReflectionArgs.none());
                NotificationAction action = (NotificationAction) call(
                    ReflectionArgs.method(-7073203353472054244L, actionsKey), actionSpec,
                    ReflectionArgs.of(actionKey));
                Notification updated = notification.addAction(action);
                if (stopAfterFirst) {
                  return updated;
                }
              }
              return notification;
            } catch (Throwable thrown) {
              throw rethrowUnchecked(thrown);
            }
          }));
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  private static NotificationSpec parseNotification(@NlsContexts.NotificationTitle String title, byte keyByte,
      long keyBits, String content) {
    @NlsSafe long key = (long) keyByte << 56 | keyBits << 8 >>> 8;
    boolean activeFlag = isActive();
    try {
      Element element = JDOMUtil.load(content);
      if (decodeString(919456050 - 28152, -919456050 - -(char) -29497, (int) key).equals(element.getName())) {
        Namespace namespace = element.getNamespace();
        String childText = element.getChildText(decodeString(919456050 - 28151, -919456050 - -(char) -17023,
            (int) key), namespace);
        String type = childText;
        if (!activeFlag) {
          if (type == null) {
            return null;
          }
          type = element.getChildText(decodeString(919456050 - 28150, 919456050 - 26949, (int) key), namespace);
        }
        String childText2 = element.getChildText(decodeString(919456050 - 28149, 919456050 - (char) -23932,
            (int) key), namespace);
        NotificationGroup group;
        select:
        {
          boolean matches = decodeString(919456050 - 28148, -919456050 - -(char) -29066, (int) key)
              .equals(childText2);
          if (keyBits >= 0L && !activeFlag) {
            if (matches) {
              group = (NotificationGroup) ReflectionArgs.field(-2452130222492307545L, key).get(null);
              matches = activeFlag;
              if (keyByte >= 0) {
                break select;
              }
            } else {
              matches = decodeString(919456050 - 28147, -919456050 - -30719, (int) key).equals(childText2);
            }
          }
          if (!activeFlag) {
            if (matches) {
              group = (NotificationGroup) ReflectionArgs.field(-2452164158455391237L, key).get(null);
              matches = activeFlag;
              if (keyBits > 0L) {
                break select;
              }
            } else {
              matches = decodeString(919456050 - 28162, -919456050 - -30300, (int) key).equals(childText2);
            }
          }
          if (matches) {
            group = (NotificationGroup) ReflectionArgs.field(-2451122273918210194L, key).get(null);
            if (!activeFlag) {
              break select;
            }
          }
          group = null;
        }
        Element child = element.getChild(decodeString(919456050 - 28161, -919456050 - -24352, (int) key),
            namespace);
        Object paramsSource = child;
        List params;
        collect:
        {
          if (keyBits >= 0L) {
            if (paramsSource != null) {
              params = new ArrayList<>();
              List children = child.getChildren(decodeString(919456050 - 28160, 919456050 - 20889, (int) key),
                  namespace);
              Iterator iterator = (Iterator) call(ReflectionArgs.method(-2410479969229303312L, key), children,
                  ReflectionArgs.none());
              do {
                if (!(Boolean) call(ReflectionArgs.method(-2409542280465692234L, key), iterator,
                    ReflectionArgs.none())) {
                  break;
                }
                Element parameter = (Element) call(ReflectionArgs.method(-2409467731347842826L, key), iterator,
                    ReflectionArgs.none());
                String name = parameter.getChildText(decodeString(919456050 - 28159, -919456050 - -23062,
                    (int) key), namespace);
                if (activeFlag) {
                  break collect;
                }
                String value = name;
                if (!activeFlag) {
                  if (value == null) {
                    continue;
                  }
                  value = parameter.getChildText(decodeString(919456050 - 28158, -919456050 - -(char) -14719,
                      (int) key), namespace);
                }
                if (keyByte >= 0 && value != null) {
                  call(ReflectionArgs.method(-2416927817255765065L, key), params,
                      ReflectionArgs.of(new NamedValue(name, value)));
                }
              } while (!activeFlag);
              if (keyByte < 0 || !activeFlag) {
                break collect;
              }
            }
            paramsSource = call(ReflectionArgs.method(-2415781425206377849L, key), null, ReflectionArgs.none());
          }
          params = (List) paramsSource;
        }
        return new ParsedNotification(group, type, title, childText, params);
      }
      return null;
    } catch (Throwable thrown) {
      return null;
    }
  }

  public static void showNotificationOrDialog(byte keyByte, ActionHandle handle, long keyBits,
      NotificationSpec spec) {
    try {
      long key = (long) keyByte << 56 | keyBits << 8 >>> 8;
      long handleKey = key ^ 0x2dfda25a2f23L;
      long dialogKey = key ^ 0x4a12b71c4210L;
      long titleKey = key ^ 0x5c2a2e24da4fL;
      long contentKey = key ^ 0x796f1ffd8706L;
      long groupKey = key ^ 0x143343f5c356L;
      long typeKey = key ^ 0x4481430896deL;
      long notifyKey = key ^ 0x2265930a24a4L;
      boolean disabled = isDisabled();
      Object title;
      resolveTitle:
      {
        fallback:
        {
          int value = (Boolean) call(ReflectionArgs.method(8209011147388357374L, key), handle,
              ReflectionArgs.of(handleKey)) ? 1 : 0;
          if (disabled) {
            if (value == 0) {
              break fallback;
            }
            title = spec;
            if (keyBits < 0L) {
              break resolveTitle;
            }
            value = (Integer) call(ReflectionArgs.method(8204442138021427226L, key), spec,
                ReflectionArgs.of(dialogKey));
          }
          if (keyByte >= 0) {
            if (value < 0) {
              break fallback;
            }
            value = InProductNotificationDialog.enabled() ? 1 : 0;
          }
          if (value == 0) {
            break fallback;
          }
          Application application = ApplicationManager.getApplication();
          call(ReflectionArgs.method(8242498260943851602L, key), application, ReflectionArgs.of((Runnable) () -> {
            try {
              long dialogLambdaKey = 138864977166571L;
              int dialogId = (Integer) call(ReflectionArgs.method(-4411256023269782770L, dialogLambdaKey), spec,
                  ReflectionArgs.of(dialogLambdaKey ^ 0x50b1a1acf104L));
              long time = (Long) call(ReflectionArgs.method(-4512433218584863447L, dialogLambdaKey), null,
                  ReflectionArgs.none());
              InProductNotificationDialog dialog = new InProductNotificationDialog(null, dialogId, time);
              dialog.show();
              dialog.handleAction();
            } catch (Throwable thrown) {
              throw rethrowUnchecked(thrown);
            }
          }, ModalityState.nonModal()));
          if (disabled) {
            return;
          }
        }
        title = call(ReflectionArgs.method(8204616623477628299L, key), spec, ReflectionArgs.of(titleKey));
      }
      Object content = call(ReflectionArgs.method(8204258464879189250L, key), spec, ReflectionArgs.of(contentKey));
      Object group = call(ReflectionArgs.method(8204686306115406037L, key), spec, ReflectionArgs.of(groupKey));
      Object type = call(ReflectionArgs.method(8204201595977749465L, key), group, ReflectionArgs.of(typeKey));
      call(ReflectionArgs.method(8249039807235576175L, key), null, ReflectionArgs.of(title, content, notifyKey,
          type, (Function<Notification, Notification>) notification -> {
            try {
              long actionsKey = 43531616442071L;
              long listKey = actionsKey ^ 0xabe0954c896L;
              long actionKey = actionsKey ^ 0x20f9ddaf4b68L;
              boolean stopAfterFirst = isActive();
              Object actions = call(ReflectionArgs.method(-3101364451588261862L, actionsKey), spec,
                  ReflectionArgs.of(listKey));
              Iterator iterator = (Iterator) call(ReflectionArgs.method(-2915978058823696633L, actionsKey),
                  actions, ReflectionArgs.none());
              while ((Boolean) call(ReflectionArgs.method(-2917614636059279173L, actionsKey), iterator,
                  ReflectionArgs.none())) {
                NotificationActionSpec actionSpec = (NotificationActionSpec) call(
                    ReflectionArgs.method(-2917555064085884421L, actionsKey), iterator, ReflectionArgs.none());
                NotificationAction action = (NotificationAction) call(
                    ReflectionArgs.method(-3101324109212940993L, actionsKey), actionSpec,
                    ReflectionArgs.of(actionKey));
                Notification updated = notification.addAction(action);
                if (stopAfterFirst) {
                  return updated;
                }
              }
              return notification;
            } catch (Throwable thrown) {
              throw rethrowUnchecked(thrown);
            }
          }));
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Decrypts the string table.
  static {
    String[] binaries = new String[21];
    int chunk = 0;
    setActive(false);
    String source = "";
    int sourceLength = "".length();
    char chunkLength = '\u000b';
    int strPos = -1;
    int xorKey = 24;
    boolean secondSource = false;
    while (true) {
      strPos++;
      char[] characters = source.substring(strPos, strPos + chunkLength).toCharArray();
      int pos = 0;
      do {
        int mask;
        switch (pos % 7) {
          case 0:
            mask = 89;
            break;
          case 1:
            mask = 36;
            break;
          case 2:
            mask = 4;
            break;
          case 3:
            mask = 124;
            break;
          case 4:
            mask = 114;
            break;
          case 5:
            mask = 95;
            break;
          default:
            mask = 17;
            break;
        }
        characters[pos] = (char) (characters[pos] ^ (xorKey ^ mask));
        pos++;
      } while (pos < characters.length);
      binaries[chunk++] = new String(characters).intern();
      if ((strPos += chunkLength) < sourceLength) {
        chunkLength = source.charAt(strPos);
        continue;
      }
      if (secondSource) {
        break;
      }
      source = "";
      sourceLength = "".length();
      chunkLength = '\u0018';
      strPos = -1;
      xorKey = 101;
      secondSource = true;
    }

    encodedStrings = binaries;
    decodedStrings = new String[21];
  }

  // Decrypts and caches the table entry selected by index and key.
  private static String decodeString(int index, int mix, int key) {
    int unmaskedPosition = ((index ^ key ^ 0xFFFF84E2) & 0xFFFF);
    if (decodedStrings[unmaskedPosition] == null) {
      char[] characters = encodedStrings[unmaskedPosition].toCharArray();
      int method = (characters[0] & 0xFF);
      int shiftValue = 167;
      switch (method) {
        case 0:
          shiftValue = 219;
          break;
        case 1:
          shiftValue = 152;
          break;
        case 2:
          shiftValue = 12;
          break;
        case 3:
          shiftValue = 205;
          break;
        case 4:
          shiftValue = 29;
          break;
        case 5:
          shiftValue = 234;
          break;
        case 6:
          shiftValue = 23;
          break;
        case 7:
          shiftValue = 172;
          break;
        case 8:
          shiftValue = 187;
          break;
        case 9:
          shiftValue = 78;
          break;
        case 10:
          shiftValue = 31;
          break;
        case 11:
          shiftValue = 173;
          break;
        case 12:
          shiftValue = 182;
          break;
        case 13:
          shiftValue = 241;
          break;
        case 14:
          shiftValue = 39;
          break;
        case 15:
          shiftValue = 55;
          break;
        case 16:
          shiftValue = 16;
          break;
        case 17:
          shiftValue = 6;
          break;
        case 18:
          shiftValue = 126;
          break;
        case 19:
          shiftValue = 18;
          break;
        case 20:
          shiftValue = 149;
          break;
        case 21:
          shiftValue = 213;
          break;
        case 22:
          shiftValue = 168;
          break;
        case 23:
          shiftValue = 123;
          break;
        case 24:
          shiftValue = 67;
          break;
        case 25:
          shiftValue = 103;
          break;
        case 26:
          shiftValue = 86;
          break;
        case 27:
          shiftValue = 82;
          break;
        case 28:
          shiftValue = 242;
          break;
        case 29:
          shiftValue = 171;
          break;
        case 30:
          shiftValue = 133;
          break;
        case 31:
          shiftValue = 74;
          break;
        case 32:
          shiftValue = 227;
          break;
        case 33:
          shiftValue = 196;
          break;
        case 34:
          shiftValue = 10;
          break;
        case 35:
          shiftValue = 195;
          break;
        case 36:
          shiftValue = 142;
          break;
        case 37:
          shiftValue = 248;
          break;
        case 38:
          shiftValue = 26;
          break;
        case 39:
          shiftValue = 203;
          break;
        case 40:
          shiftValue = 153;
          break;
        case 41:
          shiftValue = 87;
          break;
        case 42:
          shiftValue = 143;
          break;
        case 43:
          shiftValue = 246;
          break;
        case 44:
          shiftValue = 229;
          break;
        case 45:
          shiftValue = 204;
          break;
        case 46:
          shiftValue = 19;
          break;
        case 47:
          shiftValue = 1;
          break;
        case 48:
          shiftValue = 221;
          break;
        case 49:
          shiftValue = 84;
          break;
        case 50:
          shiftValue = 184;
          break;
        case 51:
          shiftValue = 51;
          break;
        case 52:
          shiftValue = 73;
          break;
        case 53:
          shiftValue = 2;
          break;
        case 54:
          shiftValue = 118;
          break;
        case 55:
          shiftValue = 217;
          break;
        case 56:
          shiftValue = 62;
          break;
        case 57:
          shiftValue = 80;
          break;
        case 58:
          shiftValue = 52;
          break;
        case 59:
          shiftValue = 44;
          break;
        case 60:
          shiftValue = 139;
          break;
        case 61:
          shiftValue = 169;
          break;
        case 62:
          shiftValue = 4;
          break;
        case 63:
          shiftValue = 243;
          break;
        case 64:
          shiftValue = 132;
          break;
        case 65:
          shiftValue = 76;
          break;
        case 66:
          shiftValue = 192;
          break;
        case 67:
          shiftValue = 50;
          break;
        case 68:
          shiftValue = 254;
          break;
        case 69:
          shiftValue = 109;
          break;
        case 70:
          shiftValue = 106;
          break;
        case 71:
          shiftValue = 79;
          break;
        case 72:
          shiftValue = 183;
          break;
        case 73:
          shiftValue = 42;
          break;
        case 74:
          shiftValue = 250;
          break;
        case 75:
          shiftValue = 180;
          break;
        case 76:
          shiftValue = 7;
          break;
        case 77:
          shiftValue = 27;
          break;
        case 78:
          shiftValue = 154;
          break;
        case 79:
          shiftValue = 43;
          break;
        case 80:
          shiftValue = 218;
          break;
        case 81:
          shiftValue = 114;
          break;
        case 82:
          shiftValue = 193;
          break;
        case 83:
          shiftValue = 56;
          break;
        case 84:
          shiftValue = 11;
          break;
        case 85:
          shiftValue = 214;
          break;
        case 86:
          shiftValue = 211;
          break;
        case 87:
          shiftValue = 255;
          break;
        case 88:
          shiftValue = 5;
          break;
        case 89:
          shiftValue = 94;
          break;
        case 90:
          shiftValue = 64;
          break;
        case 91:
          shiftValue = 157;
          break;
        case 92:
          shiftValue = 120;
          break;
        case 93:
          shiftValue = 166;
          break;
        case 94:
          shiftValue = 20;
          break;
        case 95:
          shiftValue = 116;
          break;
        case 96:
          shiftValue = 45;
          break;
        case 97:
          shiftValue = 35;
          break;
        case 98:
          shiftValue = 224;
          break;
        case 99:
          shiftValue = 228;
          break;
        case 100:
          shiftValue = 112;
          break;
        case 101:
          shiftValue = 96;
          break;
        case 102:
          shiftValue = 147;
          break;
        case 103:
          shiftValue = 194;
          break;
        case 104:
          shiftValue = 68;
          break;
        case 105:
          shiftValue = 232;
          break;
        case 106:
          shiftValue = 119;
          break;
        case 107:
          shiftValue = 155;
          break;
        case 108:
          shiftValue = 34;
          break;
        case 109:
          shiftValue = 208;
          break;
        case 110:
          shiftValue = 146;
          break;
        case 111:
          shiftValue = 113;
          break;
        case 112:
          shiftValue = 210;
          break;
        case 113:
          shiftValue = 60;
          break;
        case 114:
          shiftValue = 253;
          break;
        case 115:
          shiftValue = 24;
          break;
        case 116:
          shiftValue = 88;
          break;
        case 117:
          shiftValue = 90;
          break;
        case 118:
          shiftValue = 17;
          break;
        case 119:
          shiftValue = 215;
          break;
        case 120:
          shiftValue = 37;
          break;
        case 121:
          shiftValue = 238;
          break;
        case 122:
          shiftValue = 71;
          break;
        case 123:
          shiftValue = 41;
          break;
        case 124:
          shiftValue = 174;
          break;
        case 125:
          shiftValue = 69;
          break;
        case 126:
          shiftValue = 72;
          break;
        case 127:
          shiftValue = 131;
          break;
        case 128:
          shiftValue = 53;
          break;
        case 129:
          shiftValue = 159;
          break;
        case 130:
          shiftValue = 101;
          break;
        case 131:
          shiftValue = 3;
          break;
        case 132:
          shiftValue = 170;
          break;
        case 133:
          shiftValue = 177;
          break;
        case 134:
          shiftValue = 136;
          break;
        case 135:
          shiftValue = 181;
          break;
        case 136:
          shiftValue = 121;
          break;
        case 137:
          shiftValue = 176;
          break;
        case 138:
          shiftValue = 148;
          break;
        case 139:
          shiftValue = 223;
          break;
        case 140:
          shiftValue = 220;
          break;
        case 141:
          shiftValue = 59;
          break;
        case 142:
          shiftValue = 225;
          break;
        case 143:
          shiftValue = 47;
          break;
        case 144:
          shiftValue = 179;
          break;
        case 145:
          shiftValue = 137;
          break;
        case 146:
          shiftValue = 245;
          break;
        case 147:
          shiftValue = 186;
          break;
        case 148:
          shiftValue = 158;
          break;
        case 149:
          shiftValue = 161;
          break;
        case 150:
          shiftValue = 21;
          break;
        case 151:
          shiftValue = 89;
          break;
        case 152:
          shiftValue = 244;
          break;
        case 153:
          shiftValue = 15;
          break;
        case 154:
          shiftValue = 105;
          break;
        case 155:
          shiftValue = 108;
          break;
        case 156:
          shiftValue = 212;
          break;
        case 157:
          shiftValue = 237;
          break;
        case 158:
          shiftValue = 75;
          break;
        case 159:
          shiftValue = 66;
          break;
        case 160:
          shiftValue = 156;
          break;
        case 161:
          shiftValue = 202;
          break;
        case 162:
          shiftValue = 178;
          break;
        case 163:
          shiftValue = 145;
          break;
        case 164:
          shiftValue = 54;
          break;
        case 165:
          shiftValue = 135;
          break;
        case 166:
          shiftValue = 22;
          break;
        case 167:
          shiftValue = 236;
          break;
        case 168:
          shiftValue = 115;
          break;
        case 169:
          shiftValue = 209;
          break;
        case 170:
          shiftValue = 13;
          break;
        case 171:
          shiftValue = 91;
          break;
        case 172:
          shiftValue = 128;
          break;
        case 173:
          shiftValue = 200;
          break;
        case 174:
          shiftValue = 40;
          break;
        case 175:
          shiftValue = 231;
          break;
        case 176:
          shiftValue = 111;
          break;
        case 177:
          shiftValue = 33;
          break;
        case 178:
          shiftValue = 216;
          break;
        case 179:
          shiftValue = 99;
          break;
        case 180:
          shiftValue = 138;
          break;
        case 181:
          shiftValue = 70;
          break;
        case 182:
          shiftValue = 61;
          break;
        case 183:
          shiftValue = 32;
          break;
        case 184:
          shiftValue = 124;
          break;
        case 185:
          shiftValue = 251;
          break;
        case 186:
          shiftValue = 98;
          break;
        case 187:
          shiftValue = 110;
          break;
        case 188:
          shiftValue = 206;
          break;
        case 189:
          shiftValue = 164;
          break;
        case 190:
          shiftValue = 81;
          break;
        case 191:
          shiftValue = 144;
          break;
        case 192:
          shiftValue = 150;
          break;
        case 193:
          shiftValue = 104;
          break;
        case 194:
          shiftValue = 125;
          break;
        case 195:
          shiftValue = 201;
          break;
        case 196:
          shiftValue = 207;
          break;
        case 197:
          shiftValue = 185;
          break;
        case 198:
          shiftValue = 28;
          break;
        case 199:
          shiftValue = 48;
          break;
        case 200:
          shiftValue = 122;
          break;
        case 201:
          shiftValue = 77;
          break;
        case 202:
          shiftValue = 83;
          break;
        case 203:
          shiftValue = 129;
          break;
        case 204:
          shiftValue = 247;
          break;
        case 205:
          shiftValue = 130;
          break;
        case 206:
          shiftValue = 239;
          break;
        case 207:
          shiftValue = 46;
          break;
        case 208:
          shiftValue = 163;
          break;
        case 209:
          shiftValue = 162;
          break;
        case 210:
          shiftValue = 30;
          break;
        case 211:
          shiftValue = 8;
          break;
        case 212:
          shiftValue = 63;
          break;
        case 213:
          shiftValue = 9;
          break;
        case 214:
          shiftValue = 252;
          break;
        case 215:
          shiftValue = 141;
          break;
        case 216:
          shiftValue = 117;
          break;
        case 217:
          shiftValue = 160;
          break;
        case 218:
          shiftValue = 14;
          break;
        case 219:
          shiftValue = 151;
          break;
        case 220:
          shiftValue = 175;
          break;
        case 221:
          shiftValue = 92;
          break;
        case 222:
          shiftValue = 189;
          break;
        case 223:
          shiftValue = 222;
          break;
        case 224:
          shiftValue = 0;
          break;
        case 225:
          shiftValue = 100;
          break;
        case 226:
          shiftValue = 102;
          break;
        case 227:
          shiftValue = 95;
          break;
        case 228:
          shiftValue = 199;
          break;
        case 229:
          shiftValue = 58;
          break;
        case 230:
          shiftValue = 197;
          break;
        case 231:
          shiftValue = 97;
          break;
        case 232:
          shiftValue = 127;
          break;
        case 233:
          shiftValue = 107;
          break;
        case 234:
          shiftValue = 38;
          break;
        case 235:
          shiftValue = 240;
          break;
        case 236:
          shiftValue = 140;
          break;
        case 237:
          shiftValue = 85;
          break;
        case 238:
          shiftValue = 165;
          break;
        case 239:
          shiftValue = 65;
          break;
        case 240:
          shiftValue = 25;
          break;
        case 241:
          shiftValue = 134;
          break;
        case 242:
          shiftValue = 226;
          break;
        case 243:
          shiftValue = 198;
          break;
        case 244:
          shiftValue = 93;
          break;
        case 245:
          shiftValue = 49;
          break;
        case 246:
          shiftValue = 233;
          break;
        case 247:
          shiftValue = 188;
          break;
        case 248:
          shiftValue = 235;
          break;
        case 249:
          shiftValue = 57;
          break;
        case 250:
          shiftValue = 230;
          break;
        case 251:
          shiftValue = 191;
          break;
        case 252:
          shiftValue = 190;
          break;
        case 253:
          shiftValue = 249;
          break;
        case 254:
          shiftValue = 36;
          break;
        case 255:
          shiftValue = 167;
          break;
      }
      int firstA = ((mix ^ key) & 0xFF) - shiftValue;
      if (firstA < 0) {
        firstA += 256;
      }
      int firstB = (((mix ^ key) & 0xFFFF) >>> 8) - shiftValue;
      if (firstB < 0) {
        firstB += 256;
      }
      for (int i = 0; i < characters.length; i++) {
        if (i % 2 == 0) {
          characters[i] ^= firstA;
          firstA = ((firstA << 5) | (firstA >>> 3)) ^ characters[i];
          firstA &= 0xFF;
        } else {
          characters[i] ^= firstB;
          firstB = ((firstB << 5) | (firstB >>> 3)) ^ characters[i];
          firstB &= 0xFF;
        }
      }
      decodedStrings[unmaskedPosition] = new String(characters).intern();
    }
    return decodedStrings[unmaskedPosition];
  }

  private static void throwFormattedError(int index) {
    long key = 67222655571559L;
    String fmt = decodeString(-2122416510 - 27642, 2122416510 + 2351, (int) key);
    Object[] args = new Object[3];
    args[0] = (index == 3)
        ? decodeString(-2122416510 - 27640, -2122416510 - 20059, (int) key)
        : decodeString(-2122416510 - 27639, -2122416510 - 6527, (int) key);
    args[1] = decodeString(-2122416510 - 27629, -2122416510 - 24986, (int) key);
    switch (index) {
      case 1:
        args[2] = decodeString(-2122416510 - 27627, -2122416510 - 2584, (int) key);
        break;
      case 2:
        args[2] = decodeString(-2122416510 - 27628, 2122416510 + 17322, (int) key);
        break;
      case 3:
        args[2] = decodeString(-2122416510 - 27633, -2122416510 - 1017, (int) key);
        break;
      default:
        args[2] = decodeString(-2122416510 - 27630, -2122416510 - 21262, (int) key);
        break;
    }
    throw new IllegalArgumentException(String.format(fmt, args));
  }

  // Invokes reflectively and rethrows the exception thrown by the invoked method itself.
  private static Object call(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
    throw (T) e;
  }

  public static void invokeWhenAppReady(@NotNull byte keyByte, long keyBits, @NotNull ApplicationCallback callback) {
    try {
      long key = (long) keyByte << 56 | keyBits << 8 >>> 8;
      if (!isActive() && callback == null) {
        call(ReflectionArgs.method(4756446598256210460L, key), null, ReflectionArgs.of(0));
      }
      SwingUtilities.invokeLater(() -> {
        try {
          long readyKey = 19474598005181L;
          long retryKey = readyKey ^ 0x723800cf0bb4L;
          long disposedKey = readyKey ^ 0x119ffb006009L;
          boolean disabled = isDisabled();
          Application app = ApplicationManager.getApplication();
          boolean ready = disabled && app != null && LoadingState.APP_READY.isOccurred();
          if (!ready) {
            // Retry later: sooner once the application exists.
            call(ReflectionArgs.method(835487038879283359L, readyKey), null, ReflectionArgs.of(
                app == null ? 3000L : 100L, (byte) (int) (retryKey >>> 56), retryKey << 8 >>> 8, (Runnable) () -> {
                  try {
                    long nextKey = 120016417232629L;
                    long callbackKey = nextKey ^ 0x258227fbd6d4L;
                    call(ReflectionArgs.method(-7534526836138282793L, nextKey), null, ReflectionArgs.of(
                        (byte) (int) (callbackKey >>> 56), callbackKey << 8 >>> 8, callback));
                  } catch (Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                  }
                }));
            if (disabled) {
              return;
            }
          }
          if (app.isDisposed()) {
            call(ReflectionArgs.method(835540670383651407L, readyKey), callback, ReflectionArgs.of(disposedKey));
            if (disabled) {
              return;
            }
          }
          call(ReflectionArgs.method(606984114832567949L, readyKey), callback, ReflectionArgs.of(app));
        } catch (Throwable thrown) {
          throw rethrowUnchecked(thrown);
        }
      });
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  public static void runInBackground(@NotNull Runnable runnable, long key) {
    try {
      if (key >= 0L && runnable == null) {
        call(ReflectionArgs.method(-5020658790983415219L, key), null, ReflectionArgs.of(1));
      }
      if (key <= 0L) {
        return;
      }
      if (LoadingState.APP_READY.isOccurred() && ApplicationManager.getApplication() != null) {
        ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
        call(ReflectionArgs.method(-5065082630527680563L, key), appExecutorService, ReflectionArgs.of(runnable));
        return;
      }
      ScheduledExecutorService appScheduledExecutorService = AppExecutorUtil.getAppScheduledExecutorService();
      call(ReflectionArgs.method(-5108102416082033820L, key), appScheduledExecutorService,
          ReflectionArgs.of((Runnable) () -> {
            try {
              long retryKey = 49050589190954L;
              call(ReflectionArgs.method(-2797905926943201842L, retryKey), null,
                  ReflectionArgs.of(runnable, retryKey ^ 0x27adf830635aL));
            } catch (Throwable thrown) {
              throw rethrowUnchecked(thrown);
            }
          }, 3000L, TimeUnit.MILLISECONDS));
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  public static void runWhenAppStarted(@NotNull long key, @NotNull Runnable runnable) {
    try {
      long retryKey = key ^ 0x543e330a5192L;
      if (runnable == null) {
        call(ReflectionArgs.method(5888515817049825702L, key), null, ReflectionArgs.of(2));
      }
      if (key <= 0L) {
        return;
      }
      if (LoadingState.APP_READY.isOccurred() && ApplicationManager.getApplication() != null) {
        Application application = ApplicationManager.getApplication();
        if (application.isDisposed()) {
          runnable.run();
          return;
        }
        application.getMessageBus().simpleConnect().subscribe(AppLifecycleListener.TOPIC,
            new RunOnAppStartListener(runnable));
        return;
      }
      call(ReflectionArgs.method(5890172915752821433L, key), null, ReflectionArgs.of(3000L,
          (byte) (int) (retryKey >>> 56), retryKey << 8 >>> 8, (Runnable) () -> {
            try {
              long nextKey = 101381736204685L;
              call(ReflectionArgs.method(-8576953235658385613L, nextKey), null,
                  ReflectionArgs.of(nextKey ^ 0x6b84bde5da16L, runnable));
            } catch (Throwable thrown) {
              throw rethrowUnchecked(thrown);
            }
          }));
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  public static boolean invokeAndWaitInModality(long key, @NotNull Runnable r, @NotNull ModalityState effectiveModality) {
    try {
      long cellKey = key ^ 0x7f033fb7a4fL;
      long resultKey = key ^ 0x587685075aebL;
      if (effectiveModality == null) {
        call(ReflectionArgs.method(-7644449914948295177L, key), null, ReflectionArgs.of(3));
      }
      Cell done = new Cell<>(cellKey, Boolean.TRUE);
      EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
        try {
          long setKey = 139239610034715L;
          long valueKey = setKey ^ 0x579e1486a74fL;
          boolean activeFlag = isActive();
          Application app = ApplicationManager.getApplication();
          if (app != null && !ModalityState.current().accepts(effectiveModality)) {
            call(ReflectionArgs.method(-6332380001378853996L, setKey), done,
                ReflectionArgs.of(valueKey, Boolean.FALSE));
            if (!activeFlag) {
              return;
            }
          }
          r.run();
        } catch (Throwable thrown) {
          throw rethrowUnchecked(thrown);
        }
      });
      return (Boolean) call(ReflectionArgs.method(-7651835804430416460L, key), done, ReflectionArgs.of(resultKey));
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  public static boolean invokeLaterNonModal(byte keyByte, long keyBits, Runnable r) {
    try {
      long key = (long) keyByte << 56 | keyBits << 8 >>> 8;
      return (Boolean) call(ReflectionArgs.method(-4208615356294500055L, key), null,
          ReflectionArgs.of(key ^ 0x90daea75390L, r, ModalityState.nonModal()));
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  public static void runWithConsumer(Consumer consumer, long key, Runnable task) {
    try {
      long readyKey = key ^ 0x46ddaa26617fL;
      call(ReflectionArgs.method(2361179902856251260L, key), null, ReflectionArgs.of((byte) (int) (readyKey >>> 56),
          readyKey << 8 >>> 8, new ConsumerRunnable(consumer, task)));
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  public static void expireMatching(long key, Predicate predicate) {
    try {
      ExpirableNotification[] notifications = NotificationsManager.getNotificationsManager()
          .getNotificationsOfType(ExpirableNotification.class, null);
      int length = notifications.length;
      boolean activeFlag = isActive();
      int i = 0;
      while (i < length) {
        ExpirableNotification item = notifications[i];
        if (key >= 0L && !activeFlag) {
          if ((Boolean) call(ReflectionArgs.method(-7085925744160758882L, key), predicate, ReflectionArgs.of(item))) {
            item.expire();
          }
          i++;
        }
        if (activeFlag) {
          break;
        }
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  public static void notifyUnlessDuplicate(@NlsContexts.NotificationTitle String title,
      @NlsContexts.NotificationContent String content, long key, NotificationType type,
      Function notificationDecorator) {
    try {
      long readyKey = key ^ 0xe2fd809177aL;
      call(ReflectionArgs.method(6251506932434514297L, key), null, ReflectionArgs.of((byte) (int) (readyKey >>> 56),
          readyKey << 8 >>> 8, (ApplicationCallback) application -> {
            try {
              long callbackKey = 80366197761551L;
              long expireKey = callbackKey ^ 0x6cf45283fa0aL;
              long notificationKey = callbackKey ^ 0xc2417074918L;
              // Expire earlier notifications with the same type, title and content.
              call(ReflectionArgs.method(7218088508774605192L, callbackKey), null, ReflectionArgs.of(expireKey,
                  (Predicate<Notification>) notification -> {
                    try {
                      long matchKey = 55298944060057L;
                      boolean activeFlag = isActive();
                      boolean matches = (Boolean) call(ReflectionArgs.method(-3806201249323930017L, matchKey), null,
                          ReflectionArgs.of(type, notification.getType()));
                      if (activeFlag) {
                        return matches;
                      }
                      if (!matches) {
                        return false;
                      }
                      matches = (Boolean) call(ReflectionArgs.method(-3806201249323930017L, matchKey), null,
                          ReflectionArgs.of(title, notification.getTitle()));
                      if (!matches) {
                        return false;
                      }
                      matches = (Boolean) call(ReflectionArgs.method(-3806201249323930017L, matchKey), null,
                          ReflectionArgs.of(content, notification.getContent()));
                      return matches;
                    } catch (Throwable thrown) {
                      throw rethrowUnchecked(thrown);
                    }
                  }));
              Notification posted = (Notification) call(ReflectionArgs.method(7474912892287268578L, callbackKey),
                  notificationDecorator,
                  ReflectionArgs.of(new ExpirableNotification(title, content, type, notificationKey)));
              Notifications.Bus.notify(posted);
            } catch (Throwable thrown) {
              throw rethrowUnchecked(thrown);
            }
          }));
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }
}
