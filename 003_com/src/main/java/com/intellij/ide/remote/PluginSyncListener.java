/*
 * Listens for plugins being loaded or unloaded at runtime and passes the affected plugin through a
 * chain of calls that are all made by reflection. Each plugin callback resolves a value from the
 * plugin's id and hands it, with a derived key, to an instance method whose parameters match
 * pushState. pushState gets a version from an object held in a field and forwards the set, the
 * version and a new key to a method shaped like syncWithRemote, which may schedule flushPending as
 * a Runnable. flushPending copies and clears a shared set under its lock and feeds the copy back
 * into the same push step. Each lookup goes through Reflect with a long id and the caller's key,
 * and each callee's key is the caller's key XORed with a constant; failures are unwrapped and
 * rethrown unchecked through sneakyThrow.
 */
package com.intellij.ide.remote;

import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.extensions.PluginId;
import com.jetbrains.codeWithMe.model.Reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public class PluginSyncListener implements DynamicPluginListener {
  /**
   * Created false in the constructor; methods never touch these flags by name, only through
   * Reflect field lookups, so the lookup id decides which flag a call changes.
   */
  private final AtomicBoolean syncing;
  private final AtomicBoolean busy;
  /**
   * Filled by the constructor with the set returned from a static method, which is given a fresh
   * HashSet as its argument.
   */
  private final Set<PluginId> pluginIds;

  /**
   * Package-private and set once in the constructor; applyRemoteChanges reads a FeatureFlags
   * object from a field of this.
   */
  final FeatureFlags owner;

  /**
   * Packed entries produced by the static initializer; decodeString indexes this array with a
   * computed slot, so any slot outside 0 to 4 throws ArrayIndexOutOfBoundsException.
   */
  private static final String[] encryptedStrings;
  /**
   * Same length as the packed table, and starts with every slot null; a slot is filled the first
   * time decodeString asks for it and then reused.
   */
  private static final String[] decodedStrings;

  // Unpacks the string table used by decodeString.
  static {
    // Room for five entries; count grows by one per unpacked part, so more than five parts across
    // both passes would overrun the array.
    String[] strings = new String[5];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // Length of the first part only; after each part, the length of the next one is read from the
    // character just past it.
    int partLength = '>';
    int key = 63;
    boolean lastPart = false;
    int offset = -1;
    // Runs two passes: the first with key 63, and the second, once the first string is used up,
    // with key 127 and lastPart set, so the loop stops after that pass.
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + partLength).toCharArray();
      int index = 0;
      do {
        int mix;
        // The mix value repeats every seven characters, so a part longer than seven reuses the
        // same sequence from its start.
        switch (index % 7) {
          case 0:
            mix = 56;
            break;
          case 1:
            mix = 34;
            break;
          case 2:
            mix = 67;
            break;
          case 3:
            mix = 110;
            break;
          case 4:
            mix = 44;
            break;
          case 5:
            mix = 3;
            break;
          default:
            mix = 44;
            break;
        }
        // Each character is XORed with key ^ mix; on the first pass position 0 uses 63 ^ 56 = 7
        // and position 1 uses 63 ^ 34 = 29.
        chars[index] = (char)(chars[index] ^ (key ^ mix));
        index++;
      } while (index < chars.length);
      // Interned so equal table entries share one String instance.
      strings[count++] = new String(chars).intern();
      // offset now points at the character after the part; while that is inside the string it is
      // read as the next length, and the offset++ at the top of the loop steps past it.
      if ((offset += partLength) < packedLength) {
        partLength = packed.charAt(offset);
        continue;
      }
      if (lastPart) {
        break;
      }
      // Second pass starts over: offset -1 so the first offset++ lands on 0, first part length 12
      // and a new key of 127.
      packed = "";
      packedLength = "".length();
      partLength = '\f';
      offset = -1;
      key = 127;
      lastPart = true;
    }
    encryptedStrings = strings;
    // Cache slots line up with the packed entries one to one.
    decodedStrings = new String[5];
  }


  /**
   * k is passed to Reflect.method, so the caller's key decides which static method builds
   * pluginIds.
   */
  protected PluginSyncListener(FeatureFlags owner, long k) {
    try {
      this.owner = owner;

      this.syncing = new AtomicBoolean(false);
      this.busy = new AtomicBoolean(false);
      // A new empty HashSet is the only argument passed to that static method.
      Object[] args = Reflect.args(new HashSet());
      Method method = Reflect.method(2583991557889864821L, k);
      Set set;
      try {
        // The reflective call wraps anything the target throws in InvocationTargetException;
        // unwrapping it lets the target's own exception leave the constructor.
        set = (Set)method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.pluginIds = set;
    } catch (Throwable thrown) {
      // sneakyThrow rethrows checked exceptions too, without a throws clause on the constructor.
      throw sneakyThrow(thrown);
    }
  }


  /**
   * Handles a newly loaded plugin in three reflective steps: an optional static call when the
   * descriptor is null, a static call that maps the plugin id to a value, and an instance call on
   * this that receives that value with a derived key.
   */
  public void pluginLoaded(@NotNull IdeaPluginDescriptor pluginDescriptor) {
    try {
      // Fixed key for every lookup in this method; pushKey is derived from it by XOR and handed
      // on, so the callee gets a key of its own.
      long k = 109872107614384L;
      long pushKey = k ^ 0x226e9bb09b90L;
      if (pluginDescriptor == null) {
        // The single int argument 0 matches failWithMessage(int id); pluginUnloaded passes 1 at
        // the same point.
        Object[] args = Reflect.args(0);
        Method method = Reflect.method(-974743261436134518L, k);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The plugin id is the only input; the result stays an untyped Object and is passed on
      // without being inspected.
      Object[] args = Reflect.args(pluginDescriptor.getPluginId());
      Method method = Reflect.method(-958564469247450912L, k);
      Object plugins;
      try {
        plugins = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Arguments are a long and the resolved value, the same shape as pushState(long, Set).
      Object[] pushArgs = Reflect.args(pushKey, plugins);
      Method pushMethod = Reflect.method(-975092194470379837L, k);
      try {
        pushMethod.invoke(this, pushArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }


  /**
   * Mirrors pluginLoaded with its own fixed key and lookup ids; isUpdate takes no part in any call
   * here.
   */
  public void pluginUnloaded(@NotNull IdeaPluginDescriptor pluginDescriptor, boolean isUpdate) {
    try {
      long k = 84532278033505L;
      // Derived by XOR from this method's key, as pluginLoaded does with its own constants.
      long pushKey = k ^ 0xd62b8261741L;
      if (pluginDescriptor == null) {
        // Passes 1 where pluginLoaded passes 0; in failWithMessage, id 1 selects a different third
        // message argument.
        Object[] args = Reflect.args(1);
        Method method = Reflect.method(9126592092065380187L, k);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Resolves a value from the unloaded plugin's id through a static method and passes it
      // unchanged to the next step.
      Object[] args = Reflect.args(pluginDescriptor.getPluginId());
      Method method = Reflect.method(9107212745939840049L, k);
      Object plugins;
      try {
        plugins = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] pushArgs = Reflect.args(pushKey, plugins);
      // Invoked on this with (pushKey, plugins), the same argument shape as pushState.
      Method pushMethod = Reflect.method(9126238828678394386L, k);
      try {
        pushMethod.invoke(this, pushArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }


  /**
   * Gets a version number for the given set from an object stored in a field, then passes set,
   * version and a derived key to the next sync step.
   */
  void pushState(long k, Set<PluginId> p) {
    try {
      long syncKey = k ^ 0x5880dee470ffL;
      // The object is read from a field of this by a Reflect lookup, and the following call is
      // made on that object.
      Object tracker = Reflect.field(7631249728981290877L, k).get(this);
      Object[] args = Reflect.args(p);
      Method method = Reflect.method(7631869772850159971L, k);
      long version;
      try {
        // The result is unboxed from Long, so a null return from the target would throw
        // NullPointerException here.
        version = (Long)method.invoke(tracker, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Argument order (set, long, long) matches syncWithRemote(Set, long, long); syncKey is this
      // method's key XORed with a constant.
      Object[] syncArgs = Reflect.args(p, version, syncKey);
      Method syncMethod = Reflect.method(7575623957260622474L, k);
      try {
        syncMethod.invoke(this, syncArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }


  /**
   * Asks a tracker object about the set and, depending on its answer, a flag and
   * FeatureFlags.flags(), schedules flushPending with the version and two values taken from the
   * derived key.
   */
  void syncWithRemote(Set<PluginId> p, long version, long k) {
    try {
      long it = k ^ 0x7a8d9a1519d6L;
      // The top 8 bits of the derived key: for it = 0x0100000000000005 this gives type 1.
      int type = (int)(it >>> 56);
      // Shifting left then unsigned right by 8 clears the top byte and keeps the low 56 bits, so
      // the same example gives revision 5.
      long revision = it << 8 >>> 8;
      int[] flags = FeatureFlags.flags();
      boolean result;
      Object tracker = Reflect.field(1808662046775665403L, k).get(this);
      Object[] args = Reflect.args(p);
      Method method = Reflect.method(1808730368780256438L, k);
      try {
        result = (Boolean)method.invoke(tracker, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // When flags is null: a false answer from the tracker ends the method with nothing
      // scheduled; a true answer is replaced by the result of calling a flag object with true.
      if (flags == null) {
        if (!result) {
          return;
        }
        Object flag = Reflect.field(1808221154065646235L, k).get(this);
        Object[] flagArgs = Reflect.args(true);
        Method flagMethod = Reflect.method(1924621619680172086L, k);
        try {
          result = (Boolean)flagMethod.invoke(flag, flagArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }


      // With flags null, scheduling needs the tracker to answer true and the flag call to answer
      // false; with flags non-null, only a false tracker answer is needed.
      if (!result) {
        // type is 0 to 255 after the unsigned shift, so the byte cast turns values from 128 up
        // negative, e.g. 200 becomes -56.
        Object[] scheduleArgs = Reflect.args(version, (byte)type, revision, (Runnable)this::flushPending);
        Method scheduleMethod = Reflect.method(1871869878337383165L, k);
        try {
          scheduleMethod.invoke(null, scheduleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }


  /**
   * Applies a set of plugin ids to the owning FeatureFlags while holding a busy flag, then may
   * retry through another reflective call; retry is requested when the set is empty, the flag is
   * already held, a readiness check fails or the remote state differs.
   */
  private void applyRemoteChanges(long k, Set<PluginId> remotePlugins) {
    try {
      // Three keys come from k, one each for the readiness check, the apply call and the retry
      // call.
      long checkKey = k ^ 0x24111e2713b9L;
      long applyKey = k ^ 0x34fa45d881acL;
      long retryKey = k ^ 0x4618c82adc0aL;
      int[] flags = FeatureFlags.flags();
      boolean empty;
      Object[] emptyArgs = Reflect.noArgs();
      Method emptyMethod = Reflect.method(-5308575257847212852L, k);
      try {
        // Called on remotePlugins with no arguments and read as a Boolean.
        empty = (Boolean)emptyMethod.invoke(remotePlugins, emptyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With flags null, an empty set ends the method at once, before the flag is touched or any
      // retry runs.
      if (flags == null && empty) {
        return;
      }
      // An empty set starts with retry true, which only matters when flags is non-null because the
      // null case already returned.
      boolean retry = empty;
      try {
        Object flag = Reflect.field(-5340639975474765675L, k).get(this);
        Object[] acquireArgs = Reflect.args(true);
        Method acquireMethod = Reflect.method(-5314036786541071165L, k);
        boolean alreadyRunning;
        try {
          // Called on the flag field with true; the Boolean result decides whether this call does
          // the work.
          alreadyRunning = (Boolean)acquireMethod.invoke(flag, acquireArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // If flags is non-null or the flag call returned true, no work is done here and retry
        // follows that returned value.
        if (flags != null || alreadyRunning) {
          retry = alreadyRunning;
        } else {
          // The flag is released afterwards unless the key check skips it.
          boolean release = true;
          try {
            Object[] readyArgs = Reflect.args(checkKey);
            Method readyMethod = Reflect.method(-5337493593960645735L, k);
            boolean ready;
            try {
              ready = (Boolean)readyMethod.invoke(null, readyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The readiness check is a static call with checkKey; a false result sets retry and
            // skips applying, but the flag is still released below.
            if (!ready) {
              retry = true;
            } else {
              FeatureFlags target = (FeatureFlags)Reflect.field(-5337360211687304329L, k).get(this);
              // The sign of k chooses the branch: a positive key compares states and may apply,
              // while zero or negative skips both and clears release.
              if (k > 0L) {
                Object state = Reflect.field(-5268742212184816861L, k).get(target);
                Object[] stateArgs = Reflect.noArgs();
                Method stateMethod = Reflect.method(-5313740593372401133L, k);
                Object current;
                try {
                  current = stateMethod.invoke(state, stateArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // Compared by reference with a static RemoteState field, so only that exact
                // instance counts as a match.
                if (current != (RemoteState)Reflect.field(-5268801916172834793L, k).get(null)) {
                  retry = true;
                } else {
                  // The target is read again from the same field just before applying.
                  target = (FeatureFlags)Reflect.field(-5337360211687304329L, k).get(this);
                  // Example run: flags null, non-empty set, flag call false, ready true, k
                  // positive and states equal, so the set is applied, the flag released and no
                  // retry happens.
                  Object[] applyArgs = Reflect.args(applyKey, remotePlugins);
                  Method applyMethod = Reflect.method(-5340602890646164742L, k);
                  try {
                    applyMethod.invoke(target, applyArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
              } else {
                release = false;
              }
            }
          } catch (Throwable failure) {
            Object busyFlag = Reflect.field(-5340639975474765675L, k).get(this);
            Object[] releaseArgs = Reflect.args(false);
            Method releaseMethod = Reflect.method(-5284894886790201731L, k);
            try {
              releaseMethod.invoke(busyFlag, releaseArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            throw failure;
          }
          if (release) {
            Object busyFlag = Reflect.field(-5340639975474765675L, k).get(this);
            Object[] releaseArgs = Reflect.args(false);
            Method releaseMethod = Reflect.method(-5284894886790201731L, k);
            try {
              releaseMethod.invoke(busyFlag, releaseArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
      } catch (Throwable failure) {
        // The retry call is also made when the body throws, so the retry request still goes out
        // before the failure is rethrown.
        if (k > 0L && retry) {
          Object[] retryArgs = Reflect.args(retryKey, remotePlugins);
          Method retryMethod = Reflect.method(-5337431145509521063L, k);
          try {
            retryMethod.invoke(this, retryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        throw failure;
      }
      // Normal-path retry; it needs both a positive key and retry set, so a non-positive key never
      // retries.
      if (k > 0L && retry) {
        Object[] retryArgs = Reflect.args(retryKey, remotePlugins);
        Method retryMethod = Reflect.method(-5337431145509521063L, k);
        try {
          retryMethod.invoke(this, retryArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }


  /**
   * Runs as the Runnable scheduled by syncWithRemote: it resets a flag, takes a copy of a shared
   * set and clears it under that set's lock, then pushes the copy.
   */
  private void flushPending() {
    try {
      long key = 115553688594216L;
      long pushKey = key ^ 0x6e83b4e41002L;
      // The flag is set to false before the copy is taken, so this reset comes first in every run.
      Object flag = Reflect.field(-6489854650361790868L, key).get(this);
      Object[] flagArgs = Reflect.args(false);
      Method flagMethod = Reflect.method(-6437290272736711041L, key);
      try {
        flagMethod.invoke(flag, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      HashSet pluginsChanged;
      // Copy and clear happen inside one synchronized block on the same set, so an element added
      // by a writer that locks this set lands either in the copy or after the clear, never in
      // between.
      synchronized ((Set)Reflect.field(-6490011869357416948L, key).get(this)) {
        pluginsChanged = new HashSet<>((Set)Reflect.field(-6490011869357416948L, key).get(this));
        Object pending = Reflect.field(-6490011869357416948L, key).get(this);
        Object[] clearArgs = Reflect.noArgs();
        Method clearMethod = Reflect.method(-6493935494511490964L, key);
        try {
          clearMethod.invoke(pending, clearArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The copy is pushed outside the lock, so slow work in the push step does not hold up other
      // writers to the shared set.
      Object[] pushArgs = Reflect.args(pushKey, pluginsChanged);
      Method pushMethod = Reflect.method(-6493991832274459030L, key);
      try {
        pushMethod.invoke(this, pushArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }


  /**
   * Builds a message from decoded table strings and always ends by throwing
   * IllegalArgumentException; it never returns normally.
   */
  private static void failWithMessage(int id) {
    long key = 80118609394679L;
    int[] flags = FeatureFlags.flags();
    // The two int arguments choose the table slot and its seed through decodeString; key is cut to
    // int and used as the mask.
    String format = decodeString(289402560 + (char) -24856, -289402560 + -(char) -28059, (int)key);
    Object[] args = new Object[3];
    args[0] = decodeString(289402560 + (char) -24855, -289402560 + -(char) -22886, (int)key);
    args[1] = decodeString(289402560 + (char) -24854, 289402560 + (char) -17546, (int)key);
    // The third argument is set only when flags is null: id 1 picks one entry, any other id
    // another; with flags non-null it stays null.
    if (flags == null) {
      if (id == 1) {
        args[2] = decodeString(289402560 + (char) -24852, -289402560 + -(char) -27333, (int)key);
      } else {
        args[2] = decodeString(289402560 + (char) -24853, 289533630 - (char) -2244, (int)key);
      }
    }
    // The message is the format string filled with the three arguments built above.
    String message = String.format(format, args);
    throw new IllegalArgumentException(message);
  }

  // Decodes an entry of the string table once and caches it.
  private static String decodeString(int code, int step, int mask) {
    // The slot comes from XORing code with mask and a constant, keeping the low 16 bits; only
    // slots 0 to 4 exist in the table.
    int slot = (code ^ mask ^ 0x365F) & 0xFFFF;
    if (decodedStrings[slot] == null) {
      char[] data = encryptedStrings[slot].toCharArray();
      int layer;

      // The low byte of the entry's first character selects the value that offsets both running
      // keys below.
      switch (data[0] & 0xFF) {
        case 0:
          layer = 12;
          break;
        case 1:
          layer = 16;
          break;
        case 2:
          layer = 234;
          break;
        case 3:
          layer = 32;
          break;
        case 4:
          layer = 157;
          break;
        case 5:
          layer = 125;
          break;
        case 6:
          layer = 170;
          break;
        case 7:
          layer = 117;
          break;
        case 8:
          layer = 149;
          break;
        case 9:
          layer = 232;
          break;
        case 10:
          layer = 84;
          break;
        case 11:
          layer = 164;
          break;
        case 12:
          layer = 69;
          break;
        case 13:
          layer = 199;
          break;
        case 14:
          layer = 159;
          break;
        case 15:
          layer = 133;
          break;
        case 16:
          layer = 203;
          break;
        case 17:
          layer = 4;
          break;
        case 18:
          layer = 109;
          break;
        case 19:
          layer = 81;
          break;
        case 20:
          layer = 224;
          break;
        case 21:
          layer = 172;
          break;
        case 22:
          layer = 166;
          break;
        case 23:
          layer = 25;
          break;
        case 24:
          layer = 252;
          break;
        case 25:
          layer = 130;
          break;
        case 26:
          layer = 206;
          break;
        case 27:
          layer = 151;
          break;
        case 28:
          layer = 57;
          break;
        case 29:
          layer = 228;
          break;
        case 30:
          layer = 155;
          break;
        case 31:
          layer = 40;
          break;
        case 32:
          layer = 189;
          break;
        case 33:
          layer = 248;
          break;
        case 34:
          layer = 236;
          break;
        case 35:
          layer = 26;
          break;
        case 36:
          layer = 10;
          break;
        case 37:
          layer = 179;
          break;
        case 38:
          layer = 19;
          break;
        case 39:
          layer = 118;
          break;
        case 40:
          layer = 39;
          break;
        case 41:
          layer = 70;
          break;
        case 42:
          layer = 162;
          break;
        case 43:
          layer = 169;
          break;
        case 44:
          layer = 158;
          break;
        case 45:
          layer = 49;
          break;
        case 46:
          layer = 54;
          break;
        case 47:
          layer = 77;
          break;
        case 48:
          layer = 38;
          break;
        case 49:
          layer = 216;
          break;
        case 50:
          layer = 51;
          break;
        case 51:
          layer = 55;
          break;
        case 52:
          layer = 83;
          break;
        case 53:
          layer = 205;
          break;
        case 54:
          layer = 90;
          break;
        case 55:
          layer = 0;
          break;
        case 56:
          layer = 78;
          break;
        case 57:
          layer = 138;
          break;
        case 58:
          layer = 146;
          break;
        case 59:
          layer = 71;
          break;
        case 60:
          layer = 30;
          break;
        case 61:
          layer = 64;
          break;
        case 62:
          layer = 153;
          break;
        case 63:
          layer = 144;
          break;
        case 64:
          layer = 246;
          break;
        case 65:
          layer = 93;
          break;
        case 66:
          layer = 241;
          break;
        case 67:
          layer = 204;
          break;
        case 68:
          layer = 197;
          break;
        case 69:
          layer = 128;
          break;
        case 70:
          layer = 3;
          break;
        case 71:
          layer = 201;
          break;
        case 72:
          layer = 15;
          break;
        case 73:
          layer = 190;
          break;
        case 74:
          layer = 136;
          break;
        case 75:
          layer = 122;
          break;
        case 76:
          layer = 223;
          break;
        case 77:
          layer = 105;
          break;
        case 78:
          layer = 6;
          break;
        case 79:
          layer = 18;
          break;
        case 80:
          layer = 56;
          break;
        case 81:
          layer = 94;
          break;
        case 82:
          layer = 218;
          break;
        case 83:
          layer = 27;
          break;
        case 84:
          layer = 97;
          break;
        case 85:
          layer = 238;
          break;
        case 86:
          layer = 123;
          break;
        case 87:
          layer = 75;
          break;
        case 88:
          layer = 58;
          break;
        case 89:
          layer = 143;
          break;
        case 90:
          layer = 108;
          break;
        case 91:
          layer = 45;
          break;
        case 92:
          layer = 141;
          break;
        case 93:
          layer = 47;
          break;
        case 94:
          layer = 147;
          break;
        case 95:
          layer = 85;
          break;
        case 96:
          layer = 148;
          break;
        case 97:
          layer = 116;
          break;
        case 98:
          layer = 52;
          break;
        case 99:
          layer = 60;
          break;
        case 100:
          layer = 156;
          break;
        case 101:
          layer = 89;
          break;
        case 102:
          layer = 242;
          break;
        case 103:
          layer = 80;
          break;
        case 104:
          layer = 193;
          break;
        case 105:
          layer = 23;
          break;
        case 106:
          layer = 11;
          break;
        case 107:
          layer = 192;
          break;
        case 108:
          layer = 174;
          break;
        case 109:
          layer = 249;
          break;
        case 110:
          layer = 99;
          break;
        case 111:
          layer = 95;
          break;
        case 112:
          layer = 1;
          break;
        case 113:
          layer = 22;
          break;
        case 114:
          layer = 202;
          break;
        case 115:
          layer = 194;
          break;
        case 116:
          layer = 142;
          break;
        case 117:
          layer = 150;
          break;
        case 118:
          layer = 120;
          break;
        case 119:
          layer = 210;
          break;
        case 120:
          layer = 140;
          break;
        case 121:
          layer = 167;
          break;
        case 122:
          layer = 239;
          break;
        case 123:
          layer = 115;
          break;
        case 124:
          layer = 200;
          break;
        case 125:
          layer = 62;
          break;
        case 126:
          layer = 59;
          break;
        case 127:
          layer = 21;
          break;
        case 128:
          layer = 222;
          break;
        case 129:
          layer = 184;
          break;
        case 130:
          layer = 237;
          break;
        case 131:
          layer = 168;
          break;
        case 132:
          layer = 217;
          break;
        case 133:
          layer = 24;
          break;
        case 134:
          layer = 79;
          break;
        case 135:
          layer = 91;
          break;
        case 136:
          layer = 48;
          break;
        case 137:
          layer = 134;
          break;
        case 138:
          layer = 113;
          break;
        case 139:
          layer = 86;
          break;
        case 140:
          layer = 61;
          break;
        case 141:
          layer = 8;
          break;
        case 142:
          layer = 35;
          break;
        case 143:
          layer = 106;
          break;
        case 144:
          layer = 103;
          break;
        case 145:
          layer = 2;
          break;
        case 146:
          layer = 9;
          break;
        case 147:
          layer = 127;
          break;
        case 148:
          layer = 119;
          break;
        case 149:
          layer = 114;
          break;
        case 150:
          layer = 211;
          break;
        case 151:
          layer = 87;
          break;
        case 152:
          layer = 17;
          break;
        case 153:
          layer = 37;
          break;
        case 154:
          layer = 131;
          break;
        case 155:
          layer = 101;
          break;
        case 156:
          layer = 227;
          break;
        case 157:
          layer = 43;
          break;
        case 158:
          layer = 182;
          break;
        case 159:
          layer = 33;
          break;
        case 160:
          layer = 230;
          break;
        case 161:
          layer = 243;
          break;
        case 162:
          layer = 20;
          break;
        case 163:
          layer = 104;
          break;
        case 164:
          layer = 34;
          break;
        case 165:
          layer = 124;
          break;
        case 166:
          layer = 251;
          break;
        case 167:
          layer = 253;
          break;
        case 168:
          layer = 28;
          break;
        case 169:
          layer = 173;
          break;
        case 170:
          layer = 82;
          break;
        case 171:
          layer = 231;
          break;
        case 172:
          layer = 213;
          break;
        case 173:
          layer = 171;
          break;
        case 174:
          layer = 247;
          break;
        case 175:
          layer = 31;
          break;
        case 176:
          layer = 245;
          break;
        case 177:
          layer = 209;
          break;
        case 178:
          layer = 63;
          break;
        case 179:
          layer = 135;
          break;
        case 180:
          layer = 112;
          break;
        case 181:
          layer = 50;
          break;
        case 182:
          layer = 229;
          break;
        case 183:
          layer = 73;
          break;
        case 184:
          layer = 255;
          break;
        case 185:
          layer = 129;
          break;
        case 186:
          layer = 215;
          break;
        case 187:
          layer = 68;
          break;
        case 188:
          layer = 250;
          break;
        case 189:
          layer = 254;
          break;
        case 190:
          layer = 176;
          break;
        case 191:
          layer = 46;
          break;
        case 192:
          layer = 183;
          break;
        case 193:
          layer = 98;
          break;
        case 194:
          layer = 196;
          break;
        case 195:
          layer = 219;
          break;
        case 196:
          layer = 132;
          break;
        case 197:
          layer = 214;
          break;
        case 198:
          layer = 96;
          break;
        case 199:
          layer = 226;
          break;
        case 200:
          layer = 41;
          break;
        case 201:
          layer = 244;
          break;
        case 202:
          layer = 121;
          break;
        case 203:
          layer = 111;
          break;
        case 204:
          layer = 67;
          break;
        case 205:
          layer = 92;
          break;
        case 206:
          layer = 221;
          break;
        case 207:
          layer = 154;
          break;
        case 208:
          layer = 5;
          break;
        case 209:
          layer = 13;
          break;
        case 210:
          layer = 175;
          break;
        case 211:
          layer = 137;
          break;
        case 212:
          layer = 180;
          break;
        case 213:
          layer = 145;
          break;
        case 214:
          layer = 187;
          break;
        case 215:
          layer = 72;
          break;
        case 216:
          layer = 74;
          break;
        case 217:
          layer = 163;
          break;
        case 218:
          layer = 66;
          break;
        case 219:
          layer = 88;
          break;
        case 220:
          layer = 186;
          break;
        case 221:
          layer = 195;
          break;
        case 222:
          layer = 191;
          break;
        case 223:
          layer = 110;
          break;
        case 224:
          layer = 161;
          break;
        case 225:
          layer = 126;
          break;
        case 226:
          layer = 208;
          break;
        case 227:
          layer = 42;
          break;
        case 228:
          layer = 44;
          break;
        case 229:
          layer = 76;
          break;
        case 230:
          layer = 212;
          break;
        case 231:
          layer = 53;
          break;
        case 232:
          layer = 185;
          break;
        case 233:
          layer = 65;
          break;
        case 234:
          layer = 220;
          break;
        case 235:
          layer = 240;
          break;
        case 236:
          layer = 198;
          break;
        case 237:
          layer = 225;
          break;
        case 238:
          layer = 178;
          break;
        case 239:
          layer = 7;
          break;
        case 240:
          layer = 107;
          break;
        case 241:
          layer = 207;
          break;
        case 242:
          layer = 102;
          break;
        case 243:
          layer = 188;
          break;
        case 244:
          layer = 36;
          break;
        case 245:
          layer = 177;
          break;
        case 246:
          layer = 139;
          break;
        case 247:
          layer = 152;
          break;
        case 248:
          layer = 181;
          break;
        case 249:
          layer = 233;
          break;
        case 250:
          layer = 14;
          break;
        case 251:
          layer = 100;
          break;
        case 252:
          layer = 165;
          break;
        case 253:
          layer = 160;
          break;
        case 254:
          layer = 29;
          break;
        default:
          layer = 235;
          break;
      }

      // Both running keys come from step ^ mask: one from its low byte, the other from the byte
      // above it.
      int seed = step ^ mask;
      // A negative difference wraps by 256, so a low byte of 10 with layer 12 gives 254.
      int key = (seed & 0xFF) - layer;
      if (key < 0) {
        key += 256;
      }
      int acc = ((seed & 0xFFFF) >>> 8) - layer;
      if (acc < 0) {
        acc += 256;
      }

      // Characters alternate between the two running keys, even positions using key and odd
      // positions using acc.
      for (int i = 0; i < data.length; i++) {
        if (i % 2 == 0) {
          data[i] = (char)(data[i] ^ key);
          // After each character the key is rotated right by 3 within 8 bits and mixed with the
          // decoded character, e.g. key 1 becomes 32 before the XOR, so each step depends on the
          // output so far.
          key = ((key >>> 3 | key << 5) ^ data[i]) & 0xFF;
        } else {
          data[i] = (char)(data[i] ^ acc);
          acc = ((acc >>> 3 | acc << 5) ^ data[i]) & 0xFF;
        }
      }
      // Stored interned in the cache, so later calls with the same slot skip decoding.
      decodedStrings[slot] = (new String(data)).intern();
    }

    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable is thrown as it is; the
    // RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T)thrown;
  }
}
