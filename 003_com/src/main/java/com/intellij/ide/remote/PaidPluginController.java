/*
 * Ties a plugin host to a set of per-plugin entries and answers registry queries about them. Most
 * steps are reflective calls whose Method and Field objects ReflectionArgs resolves from an id and
 * a long key. The constructor fills a descriptor-to-entry map from the host. Lookup methods then
 * compare a requested ActionKind with this controller's own kind, answering either from the
 * owner's manager object or from that map. updateState checks pending flags and either notifies a
 * listener through the Application or hands scheduleLoad to the application executor, which
 * filters the host's handles, may disable a plugin and can ask DynamicPaidPluginsService to load
 * paid plugins.
 */
package com.intellij.ide.remote;

import com.intellij.ide.plugins.DynamicPaidPluginsService;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.extensions.PluginId;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.concurrency.AppExecutorUtil;

import com.intellij.ide.licensing.ActionKind;
import com.intellij.ide.licensing.ActionState;
import com.intellij.ide.licensing.ClientEntry;
import com.intellij.ide.licensing.Entry;
import com.intellij.ide.consent.ActionPlace;
import com.intellij.ide.consent.ActionRegistry;
import com.intellij.handles.core.ActionHandle;
import com.jetbrains.codeWithMe.model.ReflectionArgs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.NotNull;

/**
 * Extends PluginSupport and implements ActionRegistry. Most methods take their key split into a
 * top byte and a low part, rebuild it, derive further keys by XOR with fixed constants, and branch
 * on whether FlowFlags.current() returns null; the null case runs every step. Because instance
 * state is mostly reached through ReflectionArgs.field(id, key) rather than by name, searching for
 * a field's name does not find all of its readers.
 */
public class PaidPluginController extends PluginSupport implements ActionRegistry {
   @NlsSafe
   private final String displayName;
   private final ActionKind pluginDescriptor;
   @NotNull
   private final ActionPlace status;
   private final ActionState callbacks;
   /**
    * Read during construction from the object the host returns for a reflective call, so the host
    * must already answer that call when this controller is built.
    */
   private final ActionKind parentDescriptor;
   /**
    * HashMap keyed by ActionKind, so lookups depend on ActionKind's equals and hashCode, and a put
    * under a kind equal to an existing key replaces the earlier entry.
    */
   private final Map<ActionKind, PluginEntry> entriesByDescriptor = new HashMap<>();
   /**
    * Fixed at construction from a static reflective query given licenseKey and packageName.
    */
   private final boolean enabledOnStartup;
   /**
    * Fixed at construction from a second static query, which takes optionKey split into its top
    * byte and low part around packageName.
    */
   private final boolean paidFlag;
   private boolean active;
   final PluginHost host;
   /**
    * Holds fourteen entries written once by the static initializer; decodeString reads the entry
    * its computed index selects.
    */
   private static final String[] encodedStrings;
   /**
    * Same size as encodedStrings; an entry stays null until decodeString first decodes that index,
    * then holds the interned result for every later call.
    */
   private static final String[] decodedStrings;

   // Builds the table of encoded strings that decodeString works on.
   static {
      // Fourteen entries, matching decodedStrings; count is the next entry to write.
      String[] table = new String[14];
      int count = 0;
      String data = "";
      // length bounds the walk over data; offset starts at -1 because each chunk begins one
      // position past the length character that precedes it.
      int length = "".length();
      // Length of the first chunk; every later chunk length is read from the data character just
      // before that chunk.
      char chunkLength = ')';
      int offset = -1;
      decode:
      while (true) {
         // Seed 48 applies while walking the first data string; the second string, reached after
         // the stage switch, uses 64.
         int seed = 48;
         offset++;
         String chunk = data.substring(offset, offset + chunkLength);
         int stage = -1;
         while (true) {
            char[] chars = chunk.toCharArray();
            int pos = 0;
            do {
               int mask;
               // Each character is XORed with seed XOR a mask that cycles through seven values by
               // position, so position 7 reuses the mask of position 0.
               switch (pos % 7) {
                  case 0:
                     mask = 42;
                     break;
                  case 1:
                     mask = 114;
                     break;
                  case 2:
                     mask = 41;
                     break;
                  case 3:
                     mask = 69;
                     break;
                  case 4:
                     mask = 111;
                     break;
                  case 5:
                     mask = 126;
                     break;
                  default:
                     mask = 30;
                     break;
               }
               // Example with seed 48 at position 0: the character is XORed with 48 ^ 42 = 26.
               chars[pos] = (char) (chars[pos] ^ (seed ^ mask));
               pos++;
            } while (pos < chars.length);
            // Interning makes equal decoded strings share one instance.
            String decoded = new String(chars).intern();
            // stage is -1 while walking the first data string and 0 after switching to the second;
            // only the second walk ends the whole loop when its data runs out.
            if (stage == 0) {
               table[count++] = decoded;
               if ((offset += chunkLength) >= length) {
                  break decode;
               }
               // The next chunk length is the character right after the chunk just decoded.
               chunkLength = data.charAt(offset);
            } else {
               table[count++] = decoded;
               // Still inside the first string: read the next length and restart the outer loop,
               // which resets the seed to 48.
               if ((offset += chunkLength) < length) {
                  chunkLength = data.charAt(offset);
                  continue decode;
               }
               // First string used up: data, length, chunk length and offset are reset for the
               // second string before its first chunk is taken.
               data = "";
               length = "".length();
               chunkLength = '\u001a';
               offset = -1;
            }
            // Second-stage settings; the next chunk is decoded by the inner loop without going
            // back to the outer label.
            seed = 64;
            offset++;
            chunk = data.substring(offset, offset + chunkLength);
            stage = 0;
         }
      }
      encodedStrings = table;
      decodedStrings = new String[14];
   }

   /**
    * Every reflective lookup in the body uses key, either directly or XORed with a fixed constant.
    * packageName goes both to PluginSupport (or is replaced by null) and to the two static queries
    * that set the boolean fields.
    */
   public PaidPluginController(PluginHost host, String displayName, @NotNull ActionKind pluginDescriptor, ActionPlace status,
           @NlsContexts.DetailedDescription long key, @NlsContexts.DetailedDescription ActionState callbacks, String packageName) {
      // flagKey is split into its top byte and low 56 bits because checkFeatureFlag takes the key
      // in that form and rebuilds it; for a key of 0x0100000000000005 the parts are 1 and 5.
      long flagKey = key ^ 0x60e264048a23L;
      int flagKeyHigh = (int) (flagKey >>> 56);
      long flagKeyLow = flagKey << 8 >>> 8;
      long licenseKey = key ^ 0x8f3436ae31cL;
      long optionKey = key ^ 0x460441b485dbL;
      int optionKeyHigh = (int) (optionKey >>> 56);
      long optionKeyLow = optionKey << 8 >>> 8;
      long hostStateKey = key ^ 0x3bb4e8704eebL;
      long ownerKey = key ^ 0x51890a93535L;
      long entryKey = key ^ 0x52b41e24654cL;
      int entryKeyHigh = (int) (entryKey >>> 56);
      long entryKeyLow = entryKey << 8 >>> 8;
      // Read once and reused; null selects the path that stores every host entry, while a non-null
      // value stops the loop after one entry.
      int[] flags = FlowFlags.current();
      // Assigned before the super call, which Java permits for this class's own fields in a
      // constructor prologue, so host is already set while PluginSupport's constructor runs.
      this.host = host;
      // A true checkFeatureFlag result passes null instead of packageName to PluginSupport.
      super(host, checkFeatureFlag((byte) flagKeyHigh, flagKeyLow, packageName) ? null : packageName);
      try {
         this.enabledOnStartup = (Boolean) invoke(null, ReflectionArgs.args(licenseKey, packageName),
                 ReflectionArgs.method(5389634521122244154L, key));
         this.paidFlag = (Boolean) invoke(null, ReflectionArgs.args((byte) optionKeyHigh, packageName, optionKeyLow),
                 ReflectionArgs.method(5389129630311918382L, key));
         this.displayName = displayName;
         this.pluginDescriptor = pluginDescriptor;
         this.status = status;
         this.callbacks = callbacks;
         // hostState is whatever the host returns for this call; parentDescriptor is then read
         // from that object with ownerKey.
         Object hostState = invoke(host, ReflectionArgs.args(hostStateKey),
                 ReflectionArgs.method(5389215946802800564L, key));
         this.parentDescriptor = (ActionKind) invoke(hostState, ReflectionArgs.args(ownerKey),
                 ReflectionArgs.method(5311870301803281390L, key));
         // The entries object is read from a field of host and walked with an iterator obtained
         // from it reflectively.
         Object entries = ReflectionArgs.field(5284368061949709304L, key).get(host);
         Iterator iterator = (Iterator) invoke(entries, ReflectionArgs.noArgs(),
                 ReflectionArgs.method(5303930168303945447L, key));
         // An empty iteration returns at once and leaves the map untouched; with non-null flags
         // the loop body runs at most once.
         do {
            if (!(Boolean) invoke(iterator, ReflectionArgs.noArgs(), ReflectionArgs.method(5303146135682440865L, key))) {
               return;
            }
            PluginEntry entry = (PluginEntry) invoke(iterator, ReflectionArgs.noArgs(),
                    ReflectionArgs.method(5303200230033215457L, key));
            // Each entry reports the kind it is stored under, and the pair goes to a put-style
            // call on a map object read from a field of this.
            ActionKind descriptor = (ActionKind) invoke(entry, ReflectionArgs.args((byte) entryKeyHigh, entryKeyLow),
                    ReflectionArgs.method(5285380289986894761L, key));
            Object map = ReflectionArgs.field(5389303412659557002L, key).get(this);
            invoke(map, ReflectionArgs.args(descriptor, entry), ReflectionArgs.method(5304039715426031547L, key));
         } while (flags == null);
      } catch (Throwable thrown) {
         // Any Throwable, checked or not, leaves the constructor as itself; rethrow only bypasses
         // the compiler's checked-exception rule.
         throw rethrow(thrown);
      }
   }

   /**
    * Returns true when either of two static reflective checks on packageName holds, trying the
    * second only when the first is false; with non-null flags the first result alone is returned.
    */
   private static boolean checkFeatureFlag(byte keyHigh, long keyLow, String packageName) {
      try {
         // Rebuilds the 64-bit key: keyHigh fills the top byte and the shift pair clears keyLow's
         // top eight bits before the OR. With keyHigh = 1 and keyLow = 5 the key is
         // 0x0100000000000005; a negative keyHigh such as -1 sign-extends, but the shift by 56
         // leaves only 0xFF in the top byte.
         long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
         long firstKey = key ^ 0x6811276e693fL;
         long secondKey = key ^ 0x26e625b00ff8L;
         int secondKeyHigh = (int) (secondKey >>> 56);
         long secondKeyLow = secondKey << 8 >>> 8;
         int[] flags = FlowFlags.current();
         boolean result = (Boolean) invoke(null, ReflectionArgs.args(firstKey, packageName),
                 ReflectionArgs.method(-4546184911133340647L, key));
         if (flags != null) {
            return result;
         }
         if (result) {
            return true;
         }
         result = (Boolean) invoke(null, ReflectionArgs.args((byte) secondKeyHigh, packageName, secondKeyLow),
                 ReflectionArgs.method(-4545987746589400819L, key));
         return result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Passes a string from decodeString and packageName to a static reflective method and returns
    * its Boolean; only the low 32 bits of key reach decodeString, while the full key selects the
    * method.
    */
   private static boolean isLicenseValid(long key, String packageName) {
      try {
         return (Boolean) invoke(null,
                 ReflectionArgs.args(decodeString(-1316991360 + -(char) -7669, 1317122430 - (char) -18728, (int) key),
                         packageName),
                 ReflectionArgs.method(-6168323263806288105L, key));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Same shape as isLicenseValid, but takes the key split in two and rebuilds it first; the
    * argument order (top byte, name, low part) differs from checkFeatureFlag's.
    */
   private static boolean queryBooleanFlag(byte keyHigh, String packageName, long keyLow) {
      try {
         long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
         return (Boolean) invoke(null,
                 ReflectionArgs.args(decodeString(-1281340320 - -(char) -16813, -1281340320 - -(char) -8886, (int) key),
                         packageName),
                 ReflectionArgs.method(-3701122873015785008L, key));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Looks up a plugin entry through a manager read from a field of this, picks an ActionHandler
    * for that entry and returns the handler's status check; with null flags and positive keyLow, a
    * true result also needs the entry to be a LinkEntry.
    */
   private boolean isLinkedEntryValid(byte keyHigh, long keyLow) {
      try {
         long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
         long pluginKey = key ^ 0x1c748b1b4b81L;
         int pluginKeyHigh = (int) (pluginKey >>> 56);
         long pluginKeyLow = pluginKey << 8 >>> 8;
         long entryKey = key ^ 0x5e0782fd3b4bL;
         long productKey = key ^ 0x5160090b0452L;
         long handlerKey = key ^ 0x5005306a596bL;
         int handlerKeyHigh = (int) (handlerKey >>> 56);
         long handlerKeyLow = handlerKey << 8 >>> 8;
         long statusKey = key ^ 0x2e980ddec396L;
         int[] flags = FlowFlags.current();
         Object manager = ReflectionArgs.field(-3406421753428549625L, key).get(this);
         PluginEntry plugin = (PluginEntry) invoke(manager, ReflectionArgs.args((byte) pluginKeyHigh, pluginKeyLow),
                 ReflectionArgs.method(-3208766482282745799L, key));
         Object current = plugin;
         // The plugin's entry is fetched only for non-negative keyLow; with null flags a missing
         // plugin then ends with false instead of making a call on null.
         if (keyLow >= 0L) {
            if (flags == null && plugin == null) {
               return false;
            }
            current = invoke(plugin, ReflectionArgs.args(entryKey), ReflectionArgs.method(-3234600427453681884L, key));
         }
         Entry entry = (Entry) current;
         ActionHandler handler;
         // With null flags and no entry, the handler comes from a static field, the same fallback
         // used further down when the entry has no handle.
         if (keyHigh >= 0 && flags == null && entry == null) {
            handler = (ActionHandler) ReflectionArgs.field(-3229018486116618973L, key).get(null);
         } else {
            Object handleValue = entry;
            // The entry's ActionHandle is fetched only for non-negative keyHigh.
            if (keyHigh >= 0) {
               handleValue = invoke(entry, ReflectionArgs.noArgs(), ReflectionArgs.method(-3228475309122298010L, key));
            }
            ActionHandle handle = (ActionHandle) handleValue;
            // With a handle, the handler comes from the manager, which is given the plugin's
            // product and the entry.
            if (handle != null) {
               Object handlerManager = ReflectionArgs.field(-3406421753428549625L, key).get(this);
               Object product = invoke(plugin, ReflectionArgs.args(productKey),
                       ReflectionArgs.method(-3234806763130912765L, key));
               handler = (ActionHandler) invoke(handlerManager,
                       ReflectionArgs.args((byte) handlerKeyHigh, product, handlerKeyLow, entry),
                       ReflectionArgs.method(-3224159281072138387L, key));
            } else {
               handler = (ActionHandler) ReflectionArgs.field(-3229018486116618973L, key).get(null);
            }
         }
         boolean valid = (Boolean) invoke(handler, ReflectionArgs.args(statusKey),
                 ReflectionArgs.method(-3227831369333816818L, key));
         // Only positive keyLow with null flags adds the LinkEntry test; keyLow of zero returns
         // the handler's answer alone. Example: handler true, entry a plain Entry, keyLow 5 gives
         // false.
         if (keyLow > 0L && flags == null) {
            if (!valid) {
               return false;
            }
            valid = entry instanceof LinkEntry;
         }
         return valid;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Returns true without asking when the reflective check on this reports false, after clearing a
    * boolean field. Otherwise it shows a yes/no dialog and stores and returns the user's answer.
    * With non-null flags it returns the check result and shows nothing.
    */
   @Override
   public boolean askToEnablePlugin(byte keyHigh, long keyLow) {
      try {
         long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
         long checkKey = key ^ 0x581d8371e889L;
         int checkKeyHigh = (int) (checkKey >>> 56);
         long checkKeyLow = checkKey << 8 >>> 8;
         long messageKey = key ^ 0x1a96e4d8c8d8L;
         int messageKeyHigh = (int) (messageKey >>> 56);
         long messageKeyLow = messageKey << 8 >>> 8;
         int[] flags = FlowFlags.current();
         // The check is a reflective call on this, given checkKey split into its top byte and low
         // part.
         boolean linked = (Boolean) invoke(this, ReflectionArgs.args((byte) checkKeyHigh, checkKeyLow),
                 ReflectionArgs.method(4052393505862028640L, key));
         if (flags != null) {
            return linked;
         }
         if (!linked) {
            // Readers of this field see false after this branch.
            ReflectionArgs.field(4052319495740882096L, key).setBoolean(this, false);
            return true;
         }
         // Title, message and both button texts come from one static method that takes the split
         // messageKey, a decoded string and an empty argument array; only the decodeString
         // arguments differ between the four calls.
         String title = (String) invoke(null,
                 ReflectionArgs.args((byte) messageKeyHigh, messageKeyLow,
                         decodeString(-563338860 - 9219, 563338860 + (char) -31534, (int) key), new Object[0]),
                 ReflectionArgs.method(4274879260106501153L, key));
         String message = (String) invoke(null,
                 ReflectionArgs.args((byte) messageKeyHigh, messageKeyLow,
                         decodeString(-563338860 - 9220, 563338860 + 31061, (int) key), new Object[0]),
                 ReflectionArgs.method(4274879260106501153L, key));
         MessageDialogBuilder.YesNo dialog = MessageDialogBuilder.yesNo(title, message);
         String yesText = (String) invoke(null,
                 ReflectionArgs.args((byte) messageKeyHigh, messageKeyLow,
                         decodeString(-563338860 - 9213, -563338860 + -(char) -32131, (int) key), new Object[0]),
                 ReflectionArgs.method(4274879260106501153L, key));
         MessageDialogBuilder.YesNo withYes = dialog.yesText(yesText);
         String noText = (String) invoke(null,
                 ReflectionArgs.args((byte) messageKeyHigh, messageKeyLow,
                         decodeString(-563338860 - 9214, -563338860 + -(char) -28147, (int) key), new Object[0]),
                 ReflectionArgs.method(4274879260106501153L, key));
         // guessWindowAndAsk shows the dialog over a guessed parent window, blocks until the user
         // answers, and returns true only for the yes button.
         boolean ok = withYes.noText(noText).guessWindowAndAsk();
         // The answer goes to the same field the no-dialog branch clears, whichever button the
         // user chose.
         ReflectionArgs.field(4052319495740882096L, key).setBoolean(this, ok);
         return ok;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Runs the static reset call only when the boolean field read from this is true; when it is
    * false nothing happens.
    */
   @Override
   public void resetPendingUpdate(long key) {
      try {
         long resetKey = key ^ 0x3fb256443d7L;
         if (ReflectionArgs.field(-1078092252930067067L, key).getBoolean(this)) {
            invoke(null, ReflectionArgs.args(resetKey), ReflectionArgs.method(-1077982620303125733L, key));
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Forwards to a static reflective method and unboxes its Boolean; a null result would throw
    * NullPointerException at the unboxing.
    */
   @Override
   public boolean isConfigured(long key) {
      try {
         return (Boolean) invoke(null, ReflectionArgs.args(key ^ 0x3684e2554d15L),
                 ReflectionArgs.method(-8210881555704280799L, key));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Returns the ActionKind held in a field of this; with null flags, a null field value is
    * replaced by the result of a reflective call on this.
    */
   @Override
   public ActionKind getDescriptor(byte keyHigh, long keyLow) {
      try {
         // Same key rebuild as in checkFeatureFlag.
         long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
         long fallbackKey = key ^ 0x50373e2a126cL;
         int[] flags = FlowFlags.current();
         ActionKind descriptor = (ActionKind) ReflectionArgs.field(192269429916982173L, key).get(this);
         if (flags != null) {
            return descriptor;
         }
         if (descriptor != null) {
            return descriptor;
         }
         return (ActionKind) invoke(this, ReflectionArgs.args(fallbackKey), ReflectionArgs.method(193501825200530623L, key));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   @NotNull
   public ActionPlace getStatus(long key) {
      try {
         return (ActionPlace) ReflectionArgs.field(2423070506082698177L, key).get(this);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Plain reflective field read with no fallback.
    */
   @Override
   public ActionKind getOwnerDescriptor(long key) {
      try {
         return (ActionKind) ReflectionArgs.field(1209169487630332333L, key).get(this);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Reads a map from a field of this, takes one object from it through a no-argument call and
    * passes that object to a static method, whose Collection is returned; whether the caller gets
    * a copy depends on that method.
    */
   @Override
   public Collection getPluginEntries(long key) {
      try {
         Object map = ReflectionArgs.field(5217574086000545832L, key).get(this);
         Object values = invoke(map, ReflectionArgs.noArgs(), ReflectionArgs.method(5459210747866685815L, key));
         return (Collection) invoke(null, ReflectionArgs.args(values), ReflectionArgs.method(5459284906749628498L, key));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Builds a ClientEntry for kind. A kind equal to this controller's own kind is answered by a
    * manager object read from a field; other kinds are looked up in an entries map, and null is
    * returned when none is found.
    */
   @Override
   public ClientEntry createPluginInfo(byte keyHigh, long keyLow, ActionKind kind) {
      try {
         long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
         long ownKindKey = key ^ 0x4adb45bf4bb1L;
         long ownInfoKey = key ^ 0x435d9475f5cL;
         long entryKey = key ^ 0x732d1cc5b08fL;
         long productKey = key ^ 0xfab040b26ebL;
         long flagKey = key ^ 0x7425e73c2304L;
         int flagKeyHigh = (int) (flagKey >>> 56);
         long flagKeyLow = flagKey << 8 >>> 8;
         long infoKey = key ^ 0x487ee775015cL;
         int[] flags = FlowFlags.current();
         Object found = kind;
         if (flags == null) {
            ActionKind own = (ActionKind) invoke(this, ReflectionArgs.args(ownKindKey),
                    ReflectionArgs.method(6589450215397457250L, key));
            // kind must be non-null, because equals is called on it; a null kind throws
            // NullPointerException, which leaves through rethrow.
            if (kind.equals(own)) {
               Object manager = ReflectionArgs.field(6592663319348440003L, key).get(this);
               return (ClientEntry) invoke(manager, ReflectionArgs.args(ownInfoKey),
                       ReflectionArgs.method(6592540709117113859L, key));
            }
            Object entries = ReflectionArgs.field(6592594098734531389L, key).get(this);
            found = invoke(entries, ReflectionArgs.args(kind), ReflectionArgs.method(6348136376762211217L, key));
         }
         PluginEntry plugin = (PluginEntry) found;
         if (plugin != null) {
            Entry entry = (Entry) invoke(plugin, ReflectionArgs.args(entryKey),
                    ReflectionArgs.method(6401947298358846688L, key));
            Object product = invoke(plugin, ReflectionArgs.args(productKey),
                    ReflectionArgs.method(6399730435888391707L, key));
            boolean flag = (Boolean) invoke(product, ReflectionArgs.args((byte) flagKeyHigh, flagKeyLow),
                    ReflectionArgs.method(6400728851234084285L, key));
            // The ClientEntry gets the kind, the plugin's entry, infoKey, a fixed true, and the
            // flag reported by the plugin's product.
            return new ClientEntry(kind, entry, infoKey, true, flag);
         }
         return null;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * With null flags, the own kind is never reported as disabled and a kind missing from the
    * entries map is reported as not disabled; a known kind is answered by a reflective call on its
    * plugin entry.
    */
   @Override
   public boolean isDisabledFor(byte keyHigh, long keyLow, ActionKind kind) {
      try {
         long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
         long ownKindKey = key ^ 0x34dabfbd7435L;
         long disabledKey = key ^ 0x3fd4e0260247L;
         int[] flags = FlowFlags.current();
         Object found = kind;
         if (flags == null) {
            ActionKind own = (ActionKind) invoke(this, ReflectionArgs.args(ownKindKey),
                    ReflectionArgs.method(7275019904739230438L, key));
            if (kind.equals(own)) {
               return false;
            }
            Object entries = ReflectionArgs.field(7276101100974554297L, key).get(this);
            found = invoke(entries, ReflectionArgs.args(kind), ReflectionArgs.method(7466231953392903189L, key));
         }
         PluginEntry plugin = (PluginEntry) found;
         Object value = plugin;
         // The per-plugin call runs only for non-negative keyHigh.
         if (keyHigh >= 0) {
            if (flags == null && plugin == null) {
               return false;
            }
            value = invoke(plugin, ReflectionArgs.args(disabledKey), ReflectionArgs.method(7445846447081719913L, key));
         }
         return (Boolean) value;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Picks an EntryAccessor, which is the manager's accessor field for the own kind and the mapped
    * entry for other kinds, then asks it for a Collection. With null flags, an unknown kind gets
    * the List from a static no-argument method instead.
    */
   @Override
   @NotNull
   public Collection collectDependents(byte keyHigh, ActionKind kind, long keyLow) {
      try {
         long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
         long ownKindKey = key ^ 0x255990d720fdL;
         long dependentsKey = key ^ 0x7f9ffa1bbcd5L;
         int dependentsKeyHigh = (int) (dependentsKey >>> 56);
         long dependentsKeyLow = dependentsKey << 8 >>> 8;
         int[] flags = FlowFlags.current();
         Object found = kind;
         boolean isOwn = false;
         if (flags == null) {
            ActionKind own = (ActionKind) invoke(this, ReflectionArgs.args(ownKindKey),
                    ReflectionArgs.method(3476217663930930734L, key));
            isOwn = kind.equals(own);
            if (!isOwn) {
               Object entries = ReflectionArgs.field(3472828253469730929L, key).get(this);
               found = invoke(entries, ReflectionArgs.args(kind), ReflectionArgs.method(3698990093383364829L, key));
            }
         }
         EntryAccessor accessor;
         // For the own kind the accessor is read through two field lookups: the manager from this,
         // then the accessor from the manager.
         if (isOwn) {
            Object manager = ReflectionArgs.field(3472758955496341647L, key).get(this);
            accessor = (EntryAccessor) ReflectionArgs.field(3731386690042161330L, key).get(manager);
         } else {
            accessor = (EntryAccessor) found;
         }
         Object value = accessor;
         Collection collection;
         if (keyHigh < 0) {
            collection = (Collection) value;
         } else if (flags == null && accessor == null) {
            collection = (List) invoke(null, ReflectionArgs.noArgs(), ReflectionArgs.method(3716915326883049323L, key));
         } else {
            collection = (Collection) invoke(accessor, ReflectionArgs.args((byte) dependentsKeyHigh, dependentsKeyLow),
                    ReflectionArgs.method(3726969603450390399L, key));
         }
         return collection;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Processes entry for kind, then returns the ClientEntry from a reflective call on this with
    * kind, whether or not the processing in the lookup block ran to its end; each break lookup
    * skips only the remaining processing steps.
    */
   @Override
   public ClientEntry resolveEntry(byte keyHigh, long keyLow, ActionKind kind, Entry entry) {
      try {
         long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
         long ownKindKey = key ^ 0x183cb2187fbeL;
         long firstCheckKey = key ^ 0x378266a22fbL;
         long codeKey = key ^ 0x4cce80b00e4dL;
         long buildCheckKey = key ^ 0x394ead54d600L;
         int buildCheckKeyHigh = (int) (buildCheckKey >>> 56);
         long buildCheckKeyLow = buildCheckKey << 8 >>> 8;
         long markKey = key ^ 0x6b982c9af528L;
         int markKeyHigh = (int) (markKey >>> 56);
         long markKeyLow = markKey << 8 >>> 8;
         long productKey = key ^ 0x2ead6094bb99L;
         long alternateKey = key ^ 0x2fc859f5e6a0L;
         int alternateKeyHigh = (int) (alternateKey >>> 56);
         long alternateKeyLow = alternateKey << 8 >>> 8;
         long defaultKey = key ^ 0x53b11e8bc9a2L;
         int defaultKeyHigh = (int) (defaultKey >>> 56);
         long defaultKeyLow = defaultKey << 8 >>> 8;
         long statusKey = key ^ 0x515564417c5dL;
         long historyKey = key ^ 0x47c60487d81fL;
         long updateKey = key ^ 0x21891469a037L;
         int updateKeyHigh = (int) (updateKey >>> 56);
         long updateKeyLow = updateKey << 8 >>> 8;
         long resetKey = key ^ 0x7ba94ea5e727L;
         long resultKey = key ^ 0x52e7f7a7340fL;
         int resultKeyHigh = (int) (resultKey >>> 56);
         long resultKeyLow = resultKey << 8 >>> 8;
         int[] flags = FlowFlags.current();
         ActionKind own = (ActionKind) invoke(this, ReflectionArgs.args(ownKindKey),
                 ReflectionArgs.method(8033644281963333997L, key));
         // isOwn decides two later choices: where the accessor comes from when kind has no map
         // entry, and which handler factory serves non-alternate entries.
         boolean isOwn = kind.equals(own);
         Object entries = ReflectionArgs.field(8030704839070562098L, key).get(this);
         PluginEntry plugin = (PluginEntry) invoke(entries, ReflectionArgs.args(kind),
                 ReflectionArgs.method(7788498923370491806L, key));
         EntryAccessor accessor;
         // When kind has no map entry but is the own kind, the accessor is read from a field of
         // the object held in the manager field.
         if (plugin == null && isOwn) {
            Object registry = ReflectionArgs.field(8030633625582428108L, key).get(this);
            accessor = (EntryAccessor) ReflectionArgs.field(7821539833852606449L, key).get(registry);
         } else {
            accessor = plugin;
         }
         lookup:
         {
            // For positive keyLow a missing accessor ends processing at once.
            if (keyLow > 0L && accessor == null) {
               break lookup;
            }
            Object manager;
            boolean alternate = entry instanceof AlternateEntry;
            // With null flags and non-negative keyLow, an AlternateEntry goes through three checks
            // in order, each able to stop processing: a manager check, a check on kind's code, and
            // a check of the accessor against the application's build time.
            if (keyLow >= 0L && flags == null) {
               if (alternate) {
                  manager = ReflectionArgs.field(8030633625582428108L, key).get(this);
                  if (!(Boolean) invoke(manager, ReflectionArgs.args(firstCheckKey),
                          ReflectionArgs.method(7853186660381078860L, key))) {
                     break lookup;
                  }
                  manager = ReflectionArgs.field(8030633625582428108L, key).get(this);
                  Object code = invoke(kind, ReflectionArgs.args(codeKey), ReflectionArgs.method(7782512720092387632L, key));
                  if (!(Boolean) invoke(manager, ReflectionArgs.args(code),
                          ReflectionArgs.method(7822282089894781113L, key))) {
                     break lookup;
                  }
                  manager = ReflectionArgs.field(8030633625582428108L, key).get(this);
                  if (!(Boolean) invoke(manager,
                          ReflectionArgs.args(accessor,
                                  new Date(ApplicationInfoImpl.getShadowInstance().getBuildTime().toInstant().toEpochMilli()),
                                  (byte) buildCheckKeyHigh, buildCheckKeyLow),
                          ReflectionArgs.method(7820867237296404258L, key))) {
                     break lookup;
                  }
                  // All three checks passed: only the mark call runs, and the handler steps below
                  // are skipped.
                  manager = ReflectionArgs.field(8030633625582428108L, key).get(this);
                  invoke(manager, ReflectionArgs.args((byte) markKeyHigh, markKeyLow),
                          ReflectionArgs.method(7844646075732601014L, key));
                  break lookup;
               }
               // For non-alternate entries, alternate is reused to mean isOwn, so the own kind
               // takes the product-based handler below and other kinds take the default factory.
               alternate = isOwn;
            }
            ActionHandler handler;
            if (alternate) {
               manager = ReflectionArgs.field(8030633625582428108L, key).get(this);
               Object product = invoke(accessor, ReflectionArgs.args(productKey),
                       ReflectionArgs.method(7841004095037161416L, key));
               handler = (ActionHandler) invoke(manager,
                       ReflectionArgs.args((byte) alternateKeyHigh, product, alternateKeyLow, entry),
                       ReflectionArgs.method(7821068075997145254L, key));
            } else {
               manager = ReflectionArgs.field(8030633625582428108L, key).get(this);
               // The default factory gets the map's plugin entry, which is null for an own kind
               // with no map entry, plus entry and a null argument.
               handler = (ActionHandler) invoke(manager,
                       ReflectionArgs.args(plugin, (byte) defaultKeyHigh, entry, null, defaultKeyLow),
                       ReflectionArgs.method(7844790175764428798L, key));
            }
            // The rest runs only when the handler's status check is true; otherwise processing
            // ends without the mark call.
            if ((Boolean) invoke(handler, ReflectionArgs.args(statusKey), ReflectionArgs.method(7854013548482100677L, key))) {
               ActionHandle handle = (ActionHandle) invoke(entry, ReflectionArgs.noArgs(),
                       ReflectionArgs.method(7852405293244407981L, key));
               // keyLow of zero or less stops right after the handle is read.
               if (keyLow <= 0L) {
                  break lookup;
               }
               if (flags == null) {
                  // A history record with kind's code, the handle and the current time is added
                  // only for the own kind, when the handler is the one in a static field and the
                  // entry has a handle.
                  if (isOwn && handler == (ActionHandler) ReflectionArgs.field(7847936243475392528L, key).get(null)
                          && handle != null) {
                     manager = ReflectionArgs.field(8030633625582428108L, key).get(this);
                     Object history = ReflectionArgs.field(7849626714460407753L, key).get(manager);
                     Object code = invoke(kind, ReflectionArgs.args(codeKey), ReflectionArgs.method(7782512720092387632L, key));
                     invoke(history, ReflectionArgs.args(code, handle, new Date(), historyKey),
                             ReflectionArgs.method(7785511546942943177L, key));
                  }
                  // With null flags, the accessor is then updated with entry and true, and the
                  // manager's reset call runs with true and a null argument.
                  invoke(accessor, ReflectionArgs.args((byte) updateKeyHigh, entry, updateKeyLow, true),
                          ReflectionArgs.method(7852649928016584399L, key));
                  manager = ReflectionArgs.field(8030633625582428108L, key).get(this);
                  invoke(manager, ReflectionArgs.args(true, resetKey, null), ReflectionArgs.method(7848852699531257088L, key));
               }
               // The mark call is the last step here, just as it is for an AlternateEntry that
               // passes its checks.
               manager = ReflectionArgs.field(8030633625582428108L, key).get(this);
               invoke(manager, ReflectionArgs.args((byte) markKeyHigh, markKeyLow),
                       ReflectionArgs.method(7844646075732601014L, key));
            }
         }
         return (ClientEntry) invoke(this, ReflectionArgs.args((byte) resultKeyHigh, resultKeyLow, kind),
                 ReflectionArgs.method(8034262403784356276L, key));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Looks up a name using a fixed key. The own kind reads a String field of this, and other kinds
    * ask the mapped entry's product; when that yields null with null flags, kind itself is asked
    * through a reflective call.
    */
   @Override
   public String getPluginName(ActionKind kind) {
      try {
         // Fixed key, so every call resolves the same methods and fields whoever the caller is.
         long key = 49340333934536L;
         long ownKindKey = key ^ 0x7db08871d503L;
         long productKey = key ^ 0x38c0c9c5b859L;
         long nameKey = key ^ 0x4d03a2fa00dfL;
         long fallbackKey = key ^ 0x207f96b1c8e5L;
         int[] flags = FlowFlags.current();
         String name = null;
         Object found = kind;
         boolean isOwn = false;
         if (flags == null) {
            ActionKind own = (ActionKind) invoke(this, ReflectionArgs.args(ownKindKey),
                    ReflectionArgs.method(-4197256561507408944L, key));
            isOwn = kind.equals(own);
            if (!isOwn) {
               Object entries = ReflectionArgs.field(-4192941358968332913L, key).get(this);
               found = invoke(entries, ReflectionArgs.args(kind), ReflectionArgs.method(-4131160896881097437L, key));
            }
         }
         if (isOwn) {
            name = (String) ReflectionArgs.field(-4196657401842743850L, key).get(this);
         } else {
            PluginEntry plugin = (PluginEntry) found;
            // With null flags a missing plugin leaves name null and leads to the fallback call on
            // kind.
            if (flags != null || plugin != null) {
               Object product = invoke(plugin, ReflectionArgs.args(productKey),
                       ReflectionArgs.method(-4151650871636346711L, key));
               name = (String) invoke(product, ReflectionArgs.args(nameKey),
                       ReflectionArgs.method(-4151269352092100132L, key));
            }
         }
         if (flags != null) {
            return name;
         }
         if (name != null) {
            return name;
         }
         return (String) invoke(kind, ReflectionArgs.args(fallbackKey), ReflectionArgs.method(-4158015871776150747L, key));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Walks the entries for kind twice. The first pass makes one call on each entry. The second
    * pass makes a reset call on each entry and hands the first entry whose handle fails its check
    * to a call on this, then stops. The manager's finish call runs on both normal and failing
    * exit, and a notification for the own kind may follow.
    */
   @Override
   public void refreshPlugin(long key, ActionKind kind) {
      try {
         long ownKindKey = key ^ 0x18c0a7ddf68fL;
         long entriesKey = key ^ 0x3d99370ad672L;
         int entriesKeyHigh = (int) (entriesKey >>> 56);
         long entriesKeyLow = entriesKey << 8 >>> 8;
         long prepareKey = key ^ 0x1e312b21a61fL;
         long resetKey = key ^ 0x19ca27b02801L;
         long checkKey = key ^ 0x7164229dd018L;
         long applyKey = key ^ 0xfc15c58931L;
         int applyKeyHigh = (int) (applyKey >>> 56);
         long applyKeyLow = applyKey << 8 >>> 8;
         long finishKey = key ^ 0x6b64395f7c19L;
         int finishKeyHigh = (int) (finishKey >>> 56);
         long finishKeyLow = finishKey << 8 >>> 8;
         long notifyKey = key ^ 0x470573495491L;
         int[] flags = FlowFlags.current();
         ActionKind own = (ActionKind) invoke(this, ReflectionArgs.args(ownKindKey),
                 ReflectionArgs.method(-1852039285402746788L, key));
         boolean isOwn = kind.equals(own);
         try {
            // entries is iterated twice, so the returned Collection must allow a second iterator.
            Collection entries = (Collection) invoke(this, ReflectionArgs.args((byte) entriesKeyHigh, kind, entriesKeyLow),
                    ReflectionArgs.method(-1851839307987751508L, key));
            Iterator iterator = (Iterator) invoke(entries, ReflectionArgs.noArgs(),
                    ReflectionArgs.method(-1937898731289588332L, key));
            while ((Boolean) invoke(iterator, ReflectionArgs.noArgs(), ReflectionArgs.method(-1940520603014139352L, key))) {
               Entry entry = (Entry) invoke(iterator, ReflectionArgs.noArgs(),
                       ReflectionArgs.method(-1940579645146274968L, key));
               try {
                  invoke(entry, ReflectionArgs.args(prepareKey), ReflectionArgs.method(-1878797194324519388L, key));
               } catch (Throwable ignored) {
                  // a failing entry does not stop the others
               }
            }
            // A fresh iterator starts the second pass from the first entry; failures in this pass
            // are not caught per entry and go to the outer handler.
            iterator = (Iterator) invoke(entries, ReflectionArgs.noArgs(), ReflectionArgs.method(-1937898731289588332L, key));
            while ((Boolean) invoke(iterator, ReflectionArgs.noArgs(), ReflectionArgs.method(-1940520603014139352L, key))) {
               Entry entry = (Entry) invoke(iterator, ReflectionArgs.noArgs(),
                       ReflectionArgs.method(-1940579645146274968L, key));
               invoke(entry, ReflectionArgs.args(resetKey), ReflectionArgs.method(-1888555574507053159L, key));
               ActionHandle handle = (ActionHandle) invoke(entry, ReflectionArgs.noArgs(),
                       ReflectionArgs.method(-1889161093037725284L, key));
               // Entries without a handle are skipped; only a handle whose check returns false
               // triggers the call on this with kind and entry, and the loop stops after the first
               // such entry.
               if (handle != null && !(Boolean) invoke(handle, ReflectionArgs.args(checkKey),
                       ReflectionArgs.method(-1927942513074536907L, key))) {
                  invoke(this, ReflectionArgs.args((byte) applyKeyHigh, applyKeyLow, kind, entry),
                          ReflectionArgs.method(-1851950019132409107L, key));
                  break;
               }
            }
         } catch (Throwable failure) {
            // On failure the finish call still runs, the own kind is notified only when key is
            // non-negative, and the original failure is then rethrown.
            Object manager = ReflectionArgs.field(-1854486580041853187L, key).get(this);
            invoke(manager, ReflectionArgs.args((byte) finishKeyHigh, finishKeyLow),
                    ReflectionArgs.method(-1878905980910984825L, key));
            if (key >= 0L && isOwn) {
               invoke(null, ReflectionArgs.args(notifyKey), ReflectionArgs.method(-1851972877131938723L, key));
            }
            throw failure;
         }
         // Normal exit repeats the finish call; here the notification needs null flags and the own
         // kind.
         Object manager = ReflectionArgs.field(-1854486580041853187L, key).get(this);
         invoke(manager, ReflectionArgs.args((byte) finishKeyHigh, finishKeyLow),
                 ReflectionArgs.method(-1878905980910984825L, key));
         if (flags == null && isOwn) {
            invoke(null, ReflectionArgs.args(notifyKey), ReflectionArgs.method(-1851972877131938723L, key));
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Runs a static reflective call and disables, through PluginManagerCore.disablePlugin, the
    * plugin whose PluginId is held in a static field. It then passes configureApplication as a
    * Runnable, together with ModalityState.any(), to a method on the Application.
    */
   private static void disablePaidPlugin(long key) {
      try {
         invoke(null, ReflectionArgs.args(key ^ 0x73305cad9c0eL), ReflectionArgs.method(-5558364903730187770L, key));
         PluginManagerCore.disablePlugin((PluginId) ReflectionArgs.field(-5687492469953350374L, key).get(null));
         Application application = ApplicationManager.getApplication();
         // ModalityState.any() is the modality under which the platform runs a runnable even while
         // a modal dialog is open.
         invoke(application,
                 ReflectionArgs.args((Runnable) () -> configureApplication(application), ModalityState.any()),
                 ReflectionArgs.method(-5671907444969598088L, key));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Ends in one of three ways: notify a listener, return with nothing done, or hand
    * scheduleLoad(isVisible) to the application executor. A pending flag in either of two boolean
    * fields triggers a handler check, and the load is scheduled when nothing is pending or the
    * check does not call for a notification.
    */
   @Override
   public void updateState(long key, boolean isVisible) {
      try {
         long pluginKey = key ^ 0x61b53a6f3845L;
         int pluginKeyHigh = (int) (pluginKey >>> 56);
         long pluginKeyLow = pluginKey << 8 >>> 8;
         long entryKey = key ^ 0x23c63389488fL;
         long productKey = key ^ 0x2ca1b87f7796L;
         long handlerKey = key ^ 0x2dc4811e2aafL;
         int handlerKeyHigh = (int) (handlerKey >>> 56);
         long handlerKeyLow = handlerKey << 8 >>> 8;
         long statusKey = key ^ 0x5359bcaab052L;
         int[] flags = FlowFlags.current();
         boolean pending = ReflectionArgs.field(-6668879584433436325L, key).getBoolean(this);
         // The second field is read only when the first is false, so with null flags pending is
         // the OR of both.
         if (flags == null && !pending) {
            pending = ReflectionArgs.field(-6668957063856117158L, key).getBoolean(this);
         }
         if (flags != null || pending) {
            boolean shouldNotify = pending;
            Object manager = ReflectionArgs.field(-6666021553227033661L, key).get(this);
            PluginEntry plugin = (PluginEntry) invoke(manager, ReflectionArgs.args((byte) pluginKeyHigh, pluginKeyLow),
                    ReflectionArgs.method(-6864517023004687363L, key));
            // The handler is chosen as in isLinkedEntryValid, but the sign tests use key instead
            // of split parts.
            if (key < 0L || flags != null || plugin != null) {
               Object current = plugin;
               if (key >= 0L) {
                  current = invoke(plugin, ReflectionArgs.args(entryKey), ReflectionArgs.method(-6856702063569560352L, key));
               }
               Entry entry = (Entry) current;
               ActionHandler handler;
               if (key > 0L && flags == null && entry == null) {
                  handler = (ActionHandler) ReflectionArgs.field(-6848773223255040281L, key).get(null);
               } else {
                  Object handleValue = entry;
                  if (key > 0L) {
                     handleValue = invoke(entry, ReflectionArgs.noArgs(), ReflectionArgs.method(-6848186065789834078L, key));
                  }
                  ActionHandle handle = (ActionHandle) handleValue;
                  if (handle != null) {
                     Object handlerManager = ReflectionArgs.field(-6666021553227033661L, key).get(this);
                     Object product = invoke(plugin, ReflectionArgs.args(productKey),
                             ReflectionArgs.method(-6854525213657697337L, key));
                     handler = (ActionHandler) invoke(handlerManager,
                             ReflectionArgs.args((byte) handlerKeyHigh, product, handlerKeyLow, entry),
                             ReflectionArgs.method(-6880090695753866071L, key));
                  } else {
                     handler = (ActionHandler) ReflectionArgs.field(-6848773223255040281L, key).get(null);
                  }
               }
               boolean valid = (Boolean) invoke(handler, ReflectionArgs.args(statusKey),
                       ReflectionArgs.method(-6849959944565116470L, key));
               // With null flags the status is inverted, so a handler reporting false means
               // notify. Example: pending true and handler false give shouldNotify true, so
               // notifyChanged is handed to the Application and the method returns; handler true
               // falls through to scheduling.
               if (flags == null) {
                  valid = !valid;
               }
               shouldNotify = valid;
            }
            // A negative key returns right after the check, whatever its result.
            if (key < 0L) {
               return;
            }
            if (shouldNotify) {
               Application application = ApplicationManager.getApplication();
               // notifyChanged goes as a Runnable to a method on the Application; the load is not
               // scheduled on this path.
               invoke(application, ReflectionArgs.args((Runnable) this::notifyChanged),
                       ReflectionArgs.method(-6872818492326225712L, key));
               return;
            }
         }
         // StartupUtil.isInitialStart may be null; the null test below guards its use only for
         // non-negative key.
         CompletableDeferred isInitialStart = StartupUtil.isInitialStart;
         if (flags != null) {
            return;
         }
         // When visible, the initial-start deferred is completed with false unless it is already
         // completed.
         if (isVisible && (key < 0L || isInitialStart != null)) {
            boolean completed = isInitialStart.isCompleted();
            if (!completed) {
               isInitialStart.complete(false);
            }
         }
         // The Runnable goes to the application executor service through a reflective call,
         // carrying the isVisible value captured now.
         ExecutorService executor = AppExecutorUtil.getAppExecutorService();
         invoke(executor, ReflectionArgs.args((Runnable) () -> scheduleLoad(isVisible)),
                 ReflectionArgs.method(-6863637288091031865L, key));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Uses a fixed key. It starts a host state, then the work block either falls back, disables the
    * host's plugin, registers a startup hook, restarts, or loads paid plugins. A closing host call
    * with a field value and finishKey runs after the block on normal exit, after a break, and on
    * failure.
    */
   private void scheduleLoad(boolean isVisible) {
      try {
         long key = 59059930159465L;
         long stateKey = key ^ 0x239e78f0b410L;
         long startKey = key ^ 0x6e72e2714302L;
         int startKeyHigh = (int) (startKey >>> 56);
         long startKeyLow = startKey << 8 >>> 8;
         long availabilityKey = key ^ 0x389df588987aL;
         long fallbackKey = key ^ 0xfe8104b0bfbL;
         long pluginKey = key ^ 0x1f5cdfd6c056L;
         int pluginKeyHigh = (int) (pluginKey >>> 56);
         long pluginKeyLow = pluginKey << 8 >>> 8;
         long handlesKey = key ^ 0x74c73f7d33bL;
         long descriptorKey = key ^ 0x21a9cefe26f8L;
         long descriptorCheckKey = key ^ 0x2a3f600dad3bL;
         long disableCheckKey = key ^ 0x638ec6fc77feL;
         long pluginIdKey = key ^ 0x78f01ae260c2L;
         int pluginIdKeyHigh = (int) (pluginIdKey >>> 56);
         long pluginIdKeyLow = pluginIdKey << 8 >>> 8;
         long updateKey = key ^ 0x60fdf5c717d8L;
         long hookKey = key ^ 0x482c077375b2L;
         long hookRegisterKey = key ^ 0x145b34abaf29L;
         int hookRegisterKeyHigh = (int) (hookRegisterKey >>> 56);
         long hookRegisterKeyLow = hookRegisterKey << 8 >>> 8;
         long restartKey = key ^ 0x79c6b09b8f50L;
         long entryKey = key ^ 0x5d2fd630b09cL;
         long loadKey = key ^ 0x792eab486ad1L;
         long loadedKey = key ^ 0x65e3aa981164L;
         long finishKey = key ^ 0x30e6beb3368fL;
         int[] flags = FlowFlags.current();
         // The host is read from a field of this, and the field is read again before most later
         // calls instead of reusing this local.
         PluginHost currentHost = (PluginHost) ReflectionArgs.field(6588474191756389328L, key).get(this);
         if (flags == null) {
            Object state = invoke(currentHost, ReflectionArgs.args(stateKey), ReflectionArgs.method(6396747913491012718L, key));
            invoke(state, ReflectionArgs.args((byte) startKeyHigh, startKeyLow), ReflectionArgs.method(6396273856736758452L, key));
         }
         try {
            work:
            {
               if (flags == null) {
                  // A visible load whose static availability check fails runs the host's fallback
                  // call and skips the rest of the block.
                  if (isVisible && !(Boolean) invoke(null, ReflectionArgs.args(availabilityKey),
                          ReflectionArgs.method(6584852695619558478L, key))) {
                     invoke(ReflectionArgs.field(6588474191756389328L, key).get(this), ReflectionArgs.args(fallbackKey),
                             ReflectionArgs.method(6347699244618365521L, key));
                     break work;
                  }
                  currentHost = (PluginHost) ReflectionArgs.field(6588474191756389328L, key).get(this);
               }
               PluginEntry plugin = (PluginEntry) invoke(currentHost, ReflectionArgs.args((byte) pluginKeyHigh, pluginKeyLow),
                       ReflectionArgs.method(6390371247742974958L, key));
               // Handles come from the host, filtered by isSpecialType, and are copied into a new
               // ArrayList, so removing the plugin below changes only this copy.
               Collection handles = (Collection) invoke(ReflectionArgs.field(6588474191756389328L, key).get(this),
                       ReflectionArgs.args(false, handlesKey, (Predicate<ActionHandle>) PaidPluginController::isSpecialType),
                       ReflectionArgs.method(6408838962739089692L, key));
               ArrayList list = new ArrayList<>(handles);
               boolean disabled = false;
               // A null plugin makes contained false without the membership call.
               boolean contained = plugin != null && (Boolean) invoke(list, ReflectionArgs.args(plugin),
                       ReflectionArgs.method(6585255785058060864L, key));
               boolean result;
               if (flags != null) {
                  result = contained;
               } else {
                  boolean confirmed = false;
                  // Only a plugin missing from the list can set confirmed, so a contained plugin
                  // always reaches the static disable check.
                  if (!contained && plugin != null) {
                     Object descriptor = invoke(plugin, ReflectionArgs.args(descriptorKey),
                             ReflectionArgs.method(6396033885214811656L, key));
                     confirmed = (Boolean) invoke(descriptor, ReflectionArgs.args(descriptorCheckKey),
                             ReflectionArgs.method(6587139659607791376L, key));
                  }
                  // When the disable check passes, disabled is set, and a contained plugin is
                  // removed from the list and disabled by its PluginId through PluginManagerCore.
                  if (!confirmed && (Boolean) invoke(null, ReflectionArgs.args(disableCheckKey, false),
                          ReflectionArgs.method(6588562234650907182L, key))) {
                     disabled = true;
                     if (contained) {
                        invoke(list, ReflectionArgs.args(plugin), ReflectionArgs.method(6585361941618821444L, key));
                        Object descriptor = invoke(plugin, ReflectionArgs.args(descriptorKey),
                                ReflectionArgs.method(6396033885214811656L, key));
                        PluginId id = (PluginId) invoke(descriptor, ReflectionArgs.args((byte) pluginIdKeyHigh, pluginIdKeyLow),
                                ReflectionArgs.method(6389058729621274762L, key));
                        PluginManagerCore.disablePlugin(id);
                     }
                  }
                  // The host receives the possibly shortened list; a false answer from the
                  // returned state also sets disabled.
                  Object state = invoke(ReflectionArgs.field(6588474191756389328L, key).get(this),
                          ReflectionArgs.args(updateKey, list), ReflectionArgs.method(6397873866071387903L, key));
                  if (!(Boolean) invoke(state, ReflectionArgs.noArgs(), ReflectionArgs.method(6347565018541013647L, key))) {
                     disabled = true;
                  }
                  // Example: plugin contained, disable check true, state answer true gives result
                  // true, so the hook branch below runs.
                  result = disabled;
               }
               // A true result with the plugin contained runs a static hook call and registers
               // runStartupHook with the host, then leaves the block.
               if (flags == null && result && contained) {
                  invoke(null, ReflectionArgs.args(hookKey), ReflectionArgs.method(6584407299362069434L, key));
                  invoke(ReflectionArgs.field(6588474191756389328L, key).get(this),
                          ReflectionArgs.args((byte) hookRegisterKeyHigh, (Runnable) PaidPluginController::runStartupHook,
                                  hookRegisterKeyLow),
                          ReflectionArgs.method(6393935514483371876L, key));
                  break work;
               }
               // Other true results run the host's restart call, and with null flags that leaves
               // the block too.
               if (result) {
                  invoke(ReflectionArgs.field(6588474191756389328L, key).get(this), ReflectionArgs.args(restartKey),
                          ReflectionArgs.method(6396434763251975258L, key));
                  if (flags == null) {
                     break work;
                  }
               }
               Object hostState = ReflectionArgs.field(6588474191756389328L, key).get(this);
               Object holder = ReflectionArgs.field(6383797414008456173L, key).get(hostState);
               Entry entry = (Entry) invoke(holder, ReflectionArgs.args(entryKey), ReflectionArgs.method(6398321103542314227L, key));
               // With non-null flags the method returns here, before the closing host call after
               // the block.
               if (flags != null) {
                  return;
               }
               // Paid plugins are loaded only when the holder returns an entry that has a handle,
               // with a host call before DynamicPaidPluginsService.loadPaidPlugins and a static
               // call after it.
               if (entry != null) {
                  ActionHandle handle = (ActionHandle) invoke(entry, ReflectionArgs.noArgs(),
                          ReflectionArgs.method(6405567721578747057L, key));
                  if (handle != null) {
                     invoke(ReflectionArgs.field(6588474191756389328L, key).get(this), ReflectionArgs.args(loadKey),
                             ReflectionArgs.method(6587506830550456217L, key));
                     DynamicPaidPluginsService.getInstance().loadPaidPlugins();
                     invoke(null, ReflectionArgs.args(loadedKey), ReflectionArgs.method(6587199415822855957L, key));
                  }
               }
            }
         } catch (Throwable failure) {
            // Failure path: the closing host call runs, then the failure is rethrown unchanged.
            invoke(ReflectionArgs.field(6588474191756389328L, key).get(this),
                    ReflectionArgs.args(ReflectionArgs.field(6584924258072592030L, key).get(this), finishKey),
                    ReflectionArgs.method(6383175994482887793L, key));
            throw failure;
         }
         invoke(ReflectionArgs.field(6588474191756389328L, key).get(this),
                 ReflectionArgs.args(ReflectionArgs.field(6584924258072592030L, key).get(this), finishKey),
                 ReflectionArgs.method(6383175994482887793L, key));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Registered with the host by scheduleLoad; it makes a single static reflective call with a
    * fixed key.
    */
   private static void runStartupHook() {
      try {
         long key = 47176010904124L;
         invoke(null, ReflectionArgs.args(key ^ 0x7abd59ef7a31L), ReflectionArgs.method(3476622408817787968L, key));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Filter used by scheduleLoad. With null flags, any handle that is not a LicenseTicket passes,
    * and a LicenseTicket passes only when its own reflective check returns true; with non-null
    * flags only LicenseTicket instances pass.
    */
   private static boolean isSpecialType(ActionHandle handle) {
      try {
         long key = 62529002306819L;
         long ticketKey = key ^ 0x5fe52aef1830L;
         int[] flags = FlowFlags.current();
         boolean isTicket = handle instanceof LicenseTicket;
         if (flags != null) {
            return isTicket;
         }
         if (!isTicket) {
            return true;
         }
         LicenseTicket ticket = (LicenseTicket) handle;
         return (Boolean) invoke(ticket, ReflectionArgs.args(ticketKey), ReflectionArgs.method(8975891273730776471L, key));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Run through the Application by updateState. It passes a boolean field of this, read when the
    * Runnable runs and not when it was queued, to a listener object held in another field.
    */
   private void notifyChanged() {
      try {
         long key = 1642007284367L;
         long notifyKey = key ^ 0x3e277d1c1765L;
         Object listener = ReflectionArgs.field(-3996730717741680586L, key).get(this);
         invoke(listener,
                 ReflectionArgs.args(notifyKey, ReflectionArgs.field(-3997418820555423313L, key).getBoolean(this)),
                 ReflectionArgs.method(-3816793510412070785L, key));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Calls one method on the Application with three true arguments and the number 7, all fixed
    * here.
    */
   private static void configureApplication(Application application) {
      try {
         long key = 42877059182659L;
         invoke(application, ReflectionArgs.args(true, true, true, 7), ReflectionArgs.method(-5651949798213202402L, key));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Returns the string for one of the fourteen table entries, decoding it on first use and
    * keeping the interned result in decodedStrings.
    */
   private static String decodeString(int selector, int salt, int key) {
      // The index is the low 16 bits of selector XOR key XOR a fixed mask; callers pass constant
      // selectors and the low 32 bits of their key, so the result must land within the fourteen
      // entries.
      int index = (selector ^ key ^ 0xffffc7a4) & 0xffff;
      if (decodedStrings[index] == null) {
         char[] chars = encodedStrings[index].toCharArray();
         int shift;
         // The first encoded character's low byte selects a shift from a fixed table with one case
         // per byte value; 255 falls to the default.
         switch (chars[0] & 0xff) {
            case 0: shift = 230; break;
            case 1: shift = 125; break;
            case 2: shift = 197; break;
            case 3: shift = 82; break;
            case 4: shift = 98; break;
            case 5: shift = 214; break;
            case 6: shift = 246; break;
            case 7: shift = 99; break;
            case 8: shift = 116; break;
            case 9: shift = 101; break;
            case 10: shift = 135; break;
            case 11: shift = 187; break;
            case 12: shift = 69; break;
            case 13: shift = 33; break;
            case 14: shift = 92; break;
            case 15: shift = 113; break;
            case 16: shift = 156; break;
            case 17: shift = 168; break;
            case 18: shift = 91; break;
            case 19: shift = 205; break;
            case 20: shift = 153; break;
            case 21: shift = 15; break;
            case 22: shift = 237; break;
            case 23: shift = 7; break;
            case 24: shift = 161; break;
            case 25: shift = 140; break;
            case 26: shift = 218; break;
            case 27: shift = 180; break;
            case 28: shift = 34; break;
            case 29: shift = 52; break;
            case 30: shift = 146; break;
            case 31: shift = 227; break;
            case 32: shift = 48; break;
            case 33: shift = 255; break;
            case 34: shift = 127; break;
            case 35: shift = 14; break;
            case 36: shift = 234; break;
            case 37: shift = 193; break;
            case 38: shift = 104; break;
            case 39: shift = 131; break;
            case 40: shift = 217; break;
            case 41: shift = 38; break;
            case 42: shift = 183; break;
            case 43: shift = 117; break;
            case 44: shift = 9; break;
            case 45: shift = 154; break;
            case 46: shift = 53; break;
            case 47: shift = 16; break;
            case 48: shift = 5; break;
            case 49: shift = 109; break;
            case 50: shift = 2; break;
            case 51: shift = 186; break;
            case 52: shift = 192; break;
            case 53: shift = 171; break;
            case 54: shift = 10; break;
            case 55: shift = 6; break;
            case 56: shift = 221; break;
            case 57: shift = 105; break;
            case 58: shift = 210; break;
            case 59: shift = 3; break;
            case 60: shift = 200; break;
            case 61: shift = 244; break;
            case 62: shift = 203; break;
            case 63: shift = 94; break;
            case 64: shift = 93; break;
            case 65: shift = 112; break;
            case 66: shift = 83; break;
            case 67: shift = 196; break;
            case 68: shift = 222; break;
            case 69: shift = 81; break;
            case 70: shift = 252; break;
            case 71: shift = 47; break;
            case 72: shift = 107; break;
            case 73: shift = 114; break;
            case 74: shift = 141; break;
            case 75: shift = 18; break;
            case 76: shift = 22; break;
            case 77: shift = 110; break;
            case 78: shift = 21; break;
            case 79: shift = 12; break;
            case 80: shift = 1; break;
            case 81: shift = 31; break;
            case 82: shift = 26; break;
            case 83: shift = 149; break;
            case 84: shift = 162; break;
            case 85: shift = 195; break;
            case 86: shift = 79; break;
            case 87: shift = 239; break;
            case 88: shift = 175; break;
            case 89: shift = 233; break;
            case 90: shift = 167; break;
            case 91: shift = 51; break;
            case 92: shift = 123; break;
            case 93: shift = 119; break;
            case 94: shift = 184; break;
            case 95: shift = 133; break;
            case 96: shift = 213; break;
            case 97: shift = 159; break;
            case 98: shift = 250; break;
            case 99: shift = 157; break;
            case 100: shift = 169; break;
            case 101: shift = 128; break;
            case 102: shift = 126; break;
            case 103: shift = 67; break;
            case 104: shift = 120; break;
            case 105: shift = 103; break;
            case 106: shift = 245; break;
            case 107: shift = 0; break;
            case 108: shift = 224; break;
            case 109: shift = 241; break;
            case 110: shift = 115; break;
            case 111: shift = 20; break;
            case 112: shift = 23; break;
            case 113: shift = 247; break;
            case 114: shift = 75; break;
            case 115: shift = 176; break;
            case 116: shift = 204; break;
            case 117: shift = 37; break;
            case 118: shift = 90; break;
            case 119: shift = 70; break;
            case 120: shift = 96; break;
            case 121: shift = 27; break;
            case 122: shift = 209; break;
            case 123: shift = 57; break;
            case 124: shift = 61; break;
            case 125: shift = 50; break;
            case 126: shift = 86; break;
            case 127: shift = 45; break;
            case 128: shift = 188; break;
            case 129: shift = 225; break;
            case 130: shift = 163; break;
            case 131: shift = 24; break;
            case 132: shift = 66; break;
            case 133: shift = 35; break;
            case 134: shift = 122; break;
            case 135: shift = 64; break;
            case 136: shift = 25; break;
            case 137: shift = 147; break;
            case 138: shift = 77; break;
            case 139: shift = 62; break;
            case 140: shift = 189; break;
            case 141: shift = 95; break;
            case 142: shift = 242; break;
            case 143: shift = 84; break;
            case 144: shift = 174; break;
            case 145: shift = 178; break;
            case 146: shift = 8; break;
            case 147: shift = 190; break;
            case 148: shift = 240; break;
            case 149: shift = 60; break;
            case 150: shift = 17; break;
            case 151: shift = 158; break;
            case 152: shift = 106; break;
            case 153: shift = 73; break;
            case 154: shift = 100; break;
            case 155: shift = 142; break;
            case 156: shift = 124; break;
            case 157: shift = 41; break;
            case 158: shift = 198; break;
            case 159: shift = 181; break;
            case 160: shift = 13; break;
            case 161: shift = 78; break;
            case 162: shift = 49; break;
            case 163: shift = 134; break;
            case 164: shift = 228; break;
            case 165: shift = 132; break;
            case 166: shift = 68; break;
            case 167: shift = 155; break;
            case 168: shift = 43; break;
            case 169: shift = 36; break;
            case 170: shift = 138; break;
            case 171: shift = 65; break;
            case 172: shift = 243; break;
            case 173: shift = 28; break;
            case 174: shift = 173; break;
            case 175: shift = 136; break;
            case 176: shift = 76; break;
            case 177: shift = 143; break;
            case 178: shift = 223; break;
            case 179: shift = 177; break;
            case 180: shift = 229; break;
            case 181: shift = 58; break;
            case 182: shift = 185; break;
            case 183: shift = 121; break;
            case 184: shift = 220; break;
            case 185: shift = 211; break;
            case 186: shift = 85; break;
            case 187: shift = 30; break;
            case 188: shift = 208; break;
            case 189: shift = 219; break;
            case 190: shift = 19; break;
            case 191: shift = 42; break;
            case 192: shift = 152; break;
            case 193: shift = 148; break;
            case 194: shift = 194; break;
            case 195: shift = 144; break;
            case 196: shift = 11; break;
            case 197: shift = 235; break;
            case 198: shift = 199; break;
            case 199: shift = 254; break;
            case 200: shift = 151; break;
            case 201: shift = 207; break;
            case 202: shift = 102; break;
            case 203: shift = 251; break;
            case 204: shift = 59; break;
            case 205: shift = 4; break;
            case 206: shift = 249; break;
            case 207: shift = 44; break;
            case 208: shift = 164; break;
            case 209: shift = 80; break;
            case 210: shift = 46; break;
            case 211: shift = 71; break;
            case 212: shift = 206; break;
            case 213: shift = 202; break;
            case 214: shift = 182; break;
            case 215: shift = 108; break;
            case 216: shift = 238; break;
            case 217: shift = 145; break;
            case 218: shift = 166; break;
            case 219: shift = 56; break;
            case 220: shift = 253; break;
            case 221: shift = 74; break;
            case 222: shift = 32; break;
            case 223: shift = 89; break;
            case 224: shift = 88; break;
            case 225: shift = 111; break;
            case 226: shift = 40; break;
            case 227: shift = 137; break;
            case 228: shift = 118; break;
            case 229: shift = 160; break;
            case 230: shift = 87; break;
            case 231: shift = 150; break;
            case 232: shift = 231; break;
            case 233: shift = 215; break;
            case 234: shift = 179; break;
            case 235: shift = 129; break;
            case 236: shift = 170; break;
            case 237: shift = 39; break;
            case 238: shift = 248; break;
            case 239: shift = 236; break;
            case 240: shift = 63; break;
            case 241: shift = 226; break;
            case 242: shift = 232; break;
            case 243: shift = 212; break;
            case 244: shift = 29; break;
            case 245: shift = 172; break;
            case 246: shift = 130; break;
            case 247: shift = 201; break;
            case 248: shift = 139; break;
            case 249: shift = 191; break;
            case 250: shift = 216; break;
            case 251: shift = 165; break;
            case 252: shift = 72; break;
            case 253: shift = 97; break;
            case 254: shift = 54; break;
            default: shift = 55; break;
         }
         int mixed;
         // Two running keys start from the low byte and the second byte of salt XOR key, each
         // reduced by shift modulo 256. Example: a low byte of 16 with shift 30 gives 16 - 30 =
         // -14, corrected to 242.
         int evenKey = ((mixed = salt ^ key) & 0xff) - shift;
         if (evenKey < 0) {
            evenKey += 256;
         }
         int oddKey = ((mixed & 0xffff) >>> 8) - shift;
         if (oddKey < 0) {
            oddKey += 256;
         }
         // Even and odd positions use separate keys. After each character, the key just used is
         // rotated right by three bits within a byte and XORed with the decoded character, so each
         // output depends on every earlier character of the same parity.
         for (int pos = 0; pos < chars.length; pos++) {
            char c = chars[pos];
            if (pos % 2 == 0) {
               chars[pos] = (char) (c ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
            } else {
               chars[pos] = (char) (c ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
            }
         }
         decodedStrings[index] = new String(chars).intern();
      }
      return decodedStrings[index];
   }

   // Takes the target first and the method last so that target, arguments and method lookup run in that order.
   private static Object invoke(Object target, Object[] arguments, Method method) throws Throwable {
      try {
         return method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
         // Callers therefore catch the target method's own exception instead of the reflection
         // wrapper, while other reflection failures such as IllegalAccessException pass through
         // unchanged.
         throw e.getTargetException();
      }
   }

   /**
    * The cast to the type variable T is unchecked and erased at run time, so any Throwable is
    * thrown without a throws clause being required. The RuntimeException return type lets callers
    * write throw rethrow(t), and the method never returns normally.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
