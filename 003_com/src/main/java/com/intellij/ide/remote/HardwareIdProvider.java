/*
 * Builds a machine identifier string made of a prefix and a UUID, where the prefix depends on
 * whether identifiers read from the platform match fixed lists of values. getMachineId derives the
 * UUID from the anonymized machine id, then calls matchesKnownHardware, which gets a pair of
 * identifiers from getPlatformIds; that method dispatches to a WMI query on Windows, an IOKit
 * service on macOS or two files on Linux. The strings the methods use are held masked in ENCODED,
 * unpacked once by the static initializer, and produced on demand by decode, which caches its
 * result in DECODED. The long key passed through each call is XORed with a fixed constant at each
 * step, and its low 32 bits select and unmask the strings, so callers must keep passing the key
 * values they already pass.
 */
package com.intellij.ide.remote;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKit;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.UUID;

/**
 * Holds only static members, so the static initializer below runs once when the class is first
 * used and fills the string table before any method reads it.
 */
final class HardwareIdProvider {
  /**
   * Assigned at the end of the static initializer; in this class it only records, at debug level,
   * failures while reading platform identifiers.
   */
  private static final Logger LOG;
  /**
   * Masked strings produced by the static initializer, one per slot; decode reads slot idx and
   * unmasks it with a key supplied by its caller.
   */
  private static final String[] ENCODED;
  /**
   * Cache parallel to ENCODED: a null slot means that entry has not been decoded yet, and a filled
   * slot lets later calls return the stored interned string without repeating the work.
   */
  private static final String[] DECODED;

  static {
    // Unpacks the length-prefixed, masked string table
    String[] strings = new String[27];
    // Next free slot in strings; the two blocks together must hold at most 27 parts, since count
    // indexes the array directly.
    int count = 0;
    // Current block of packed text; the loop walks it part by part and then swaps in the second
    // block.
    String data = "";
    // Length of the first part, which has no length character in front of it; later lengths are
    // read from the data itself.
    int partLength = 25;
    // XORed with the per-position salt to form the value that masks each character of this block;
    // the second block uses 58 instead.
    int mask = 81;
    // Starts at -1 because the increment at the top of the loop steps over a length character; for
    // the first part that lands on 0, where no length character sits.
    int offset = -1;
    // Set once the second block has started, so reaching the end of that block ends the loop.
    boolean secondBlock = false;
    while (true) {
      offset++;
      // Takes the next part; offset now points at its first character and partLength gives its
      // size.
      char[] chars = data.substring(offset, offset + partLength).toCharArray();
      int i = 0;
      // A do-while runs its body before testing, so every part must be at least one character
      // long. The salt cycles through seven values by position, so characters 0 and 7 of a part
      // get the same mask.
      do {
        int salt;
        switch (i % 7) {
          case 0:
            salt = 111;
            break;
          case 1:
            salt = 69;
            break;
          case 2:
            salt = 25;
            break;
          case 3:
            salt = 103;
            break;
          case 4:
            salt = 17;
            break;
          case 5:
            salt = 1;
            break;
          default:
            salt = 127;
            break;
        }
        // Worked number: in the first block at position 0 the mask is 81 ^ 111 = 62, so that
        // character is XORed with 62; applying the same XOR again would restore it.
        chars[i] ^= (char) (mask ^ salt);
        i++;
      } while (i < chars.length);
      // Interned so that equal entries share one String instance.
      strings[count++] = new String(chars).intern();
      // Moves offset onto the length character that follows this part, if there is one.
      offset += partLength;
      if (offset < data.length()) {
        // The character is used as a number: its code value is the length of the next part, and
        // the increment at the top of the loop steps past it.
        partLength = data.charAt(offset);
        continue;
      }
      // End of the current block: stop after the second, otherwise reset the state for it.
      if (secondBlock) {
        break;
      }
      secondBlock = true;
      data = "";
      // The second block starts with a 10-character part and its own mask, and again has no length
      // character in front of its first part.
      partLength = 10;
      mask = 58;
      offset = -1;
    }
    ENCODED = strings;
    // ENCODED and DECODED both have 27 slots, so every index decode computes must fall below 27.
    DECODED = new String[27];
    LOG = Logger.getInstance(HardwareIdProvider.class);
  }

  /**
   * Returns the chosen prefix followed by a UUID string. Throws IllegalArgumentException for an
   * empty device name, and a null deviceName fails on isEmpty with NullPointerException. The low
   * 32 bits of key unmask the strings used here, and a key XORed with a constant is passed down
   * for the hardware check.
   */
  static String getMachineId(String deviceName, long key) {
    if (deviceName.isEmpty()) {
      throw new IllegalArgumentException(decode(-320728290 - -(char) -13190, -320728290 - -(char) -11286, (int) key));
    }
    // Can be null, which selects a fixed string from the table instead of a UUID.
    String machineIdInternal = MachineIdManager.INSTANCE.getAnonymizedMachineId(deviceName);
    // nameUUIDFromBytes gives a type 3, MD5-based UUID, so the same anonymized id always maps to
    // the same 36-character UUID text.
    String machineId = machineIdInternal != null
                       ? UUID.nameUUIDFromBytes(machineIdInternal.getBytes(StandardCharsets.UTF_8)).toString()
                       : decode(-320728290 - -(char) -13189, 320728290 - (char) -21272, (int) key);
    // matchesKnownHardware and the methods below it each XOR the key they receive with their own
    // constant; the result here picks one of two decoded prefixes.
    String prefix = matchesKnownHardware(key ^ 0x5b194c162a2bL)
                    ? decode(-320728290 - -(char) -13188, -320728290 - -(char) -9769, (int) key)
                    : decode(-320728290 - -(char) -13187, -320728290 - -29801, (int) key);
    return prefix + machineId;
  }

  /**
   * Returns true when the platform pair passes any of five tests, checked in order: first in a set
   * of six values, second in a set of four, two tests on prefixes of both members, and a last
   * prefix test on second alone. A null pair, from a failed lookup or an unsupported OS, gives
   * false.
   */
  private static boolean matchesKnownHardware(long key) {
    Pair<String, String> ids = getPlatformIds(key ^ 0x4c6d4b4f385dL);
    if (ids == null) {
      return false;
    }
    // Both members are non-null here: each provider either builds the pair from non-null strings
    // or returns null instead.
    String first = ids.first;
    String second = ids.second;
    // Set.of rejects duplicate elements with IllegalArgumentException, so the decoded strings in
    // each set must all differ; the sets are rebuilt on every call, though decode serves their
    // strings from its cache.
    if (Set.of(decode(-1594597620 - -(char) -26965, 1594597620 - (char) -30489, (int) key),
               decode(-1594597620 - -(char) -26966, 1594597620 - (char) -31353, (int) key),
               decode(-1594597620 - -(char) -26967, -1594597620 - -15415, (int) key),
               decode(-1594597620 - -(char) -26968, 1594597620 - 11847, (int) key),
               decode(-1594597620 - -(char) -26961, 1594597620 - (char) -26940, (int) key),
               decode(-1594597620 - -(char) -26962, -1594597620 - -15782, (int) key)).contains(first)) {
      return true;
    }
    if (Set.of(decode(-1594597620 - -(char) -26963, 1594597620 - 15864, (int) key),
               decode(-1594597620 - -(char) -26964, 1594597620 - 22791, (int) key),
               decode(-1594597620 - -(char) -26957, 1594597620 - (char) -24463, (int) key),
               decode(-1594597620 - -(char) -26958, 1594597620 - 28307, (int) key)).contains(second)) {
      return true;
    }
    // Both conditions must hold: first and second must each start with its own decoded prefix.
    if (first.startsWith(decode(-1594597620 - -(char) -26959, 1594597620 - (char) -25774, (int) key)) &&
        second.startsWith(decode(-1594597620 - -(char) -26960, -1594597620 - -22305, (int) key))) {
      return true;
    }
    // Here first must start with a prefix, and second may either start with one string or contain
    // another anywhere.
    if (first.startsWith(decode(-1594597620 - -(char) -26985, -1594597620 - -17959, (int) key)) &&
        (second.startsWith(decode(-1594597620 - -(char) -26986, 1594597620 - (char) -28130, (int) key)) ||
         second.contains(decode(-1594597620 - -(char) -26987, -1594597620 - -31942, (int) key)))) {
      return true;
    }
    // Last test: it decides the result when none of the earlier ones matched.
    return second.startsWith(decode(-1594597620 - -(char) -26988, 1594597620 - (char) -25934, (int) key));
  }

  /**
   * All three platform keys are derived up front, though only one is used. Any Throwable from a
   * provider, whether from native calls, WMI or unreadable files, is logged at debug level and
   * turned into null, so callers see only a pair or null.
   */
  private static Pair<String, String> getPlatformIds(long key) {
    long windowsKey = key ^ 0x28b0bef8d0L;
    long macKey = key ^ 0x13eb59426f55L;
    long linuxKey = key ^ 0x2f143f23d9a7L;
    try {
      // Operating systems other than these three give null, which matchesKnownHardware treats as
      // no match.
      switch (OS.CURRENT) {
        case Windows: return getWmiIdentifiers(windowsKey);
        case macOS: return getMac(macKey);
        case Linux: return getLinuxIds(linuxKey);
        default: return null;
      }
    }
    catch (Throwable e) {
      LOG.debug(e);
      return null;
    }
  }

  /**
   * Queries WMI through JNA and returns the MachineGuid and ProcessorId values of the first row,
   * or null when no row comes back or either value is not a String. Exceptions from the query
   * propagate to getPlatformIds.
   */
  private static Pair<String, String> getWmiIdentifiers(long key) throws Exception {
    Pair<String, String> m;
    // Initializes COM for the calling thread before the query; flag 2 selects the
    // apartment-threaded model.
    Ole32.INSTANCE.CoInitializeEx(null, 2);
    WbemcliUtil.WmiResult<ConsentEnvironment> result =
      new WbemcliUtil.WmiQuery<>(decode(1527096570 - 28624, 1527096570 - 27948, (int) key), ConsentEnvironment.class).execute(2000);
    if (result.getResultCount() <= 0) {
      m = null;
    } else {
      // Only row 0 is read, even if more rows come back.
      Object machineGuid = result.getValue(ConsentEnvironment.MachineGuid, 0);
      Object processorId = result.getValue(ConsentEnvironment.ProcessorId, 0);
      // instanceof is false for null, so a missing property also makes the whole result null.
      m = !(machineGuid instanceof String &&
            processorId instanceof String) ? null :
          new Pair<>((String) machineGuid, (String) processorId);
    }
    return m;
  }

  /**
   * Looks up one IOKit service by a decoded name and reads two byte-array properties from it,
   * returning them as a (serial, uuid) pair only if both are present.
   */
  private static Pair<String, String> getMac(long key) {
    Pair<String, String> n;
    // null when no service matches, which makes the whole result null.
    IOKit.IOService platformExpert = IOKitUtil.getMatchingService(decode(-1292219130 + -(char) -21928, 1292219130 + 22710, (int) key));
    if (platformExpert == null) {
      n = null;
    } else {
      byte[] serialData = platformExpert.getByteArrayProperty(decode(-1292219130 + -(char) -21927, 1292219130 + 31517, (int) key));
      // Native.toString reads up to the first NUL byte, so a terminator at the end of the property
      // bytes is not part of the string.
      String serial = serialData == null ? null : Native.toString(serialData, StandardCharsets.UTF_8);

      byte[] uuidData = platformExpert.getByteArrayProperty(decode(-1292219130 + -(char) -21926, -1292219130 + -(char) -22564, (int) key));
      String uuid = uuidData == null ? null : Native.toString(uuidData, StandardCharsets.UTF_8);

      // Releases the IOKit object once both properties are read; the values are already held as
      // Java strings, so nothing uses the service after this.
      platformExpert.release();
      n = serial != null && uuid != null ? new Pair<>(serial, uuid) : null;
    }
    return n;
  }

  /**
   * Reads two files inside one directory and returns their trimmed contents. A missing or
   * unreadable file throws IOException, which getPlatformIds turns into null; an empty file gives
   * an empty string rather than null.
   */
  private static Pair<String, String> getLinuxIds(long key) throws Exception {
    Path dmiPath = Path.of(decode(-728224920 - 5911, 728224920 + 1081, (int) key));
    // trim removes surrounding whitespace such as a trailing newline, so matchesKnownHardware
    // compares the bare value.
    String productUuid = Files.readString(dmiPath.resolve(decode(-728224920 - 5912, -728224920 - 3505, (int) key))).trim();
    String boardSerial = Files.readString(dmiPath.resolve(decode(-728224920 - 5909, -728224920 - -6141, (int) key))).trim();
    return new Pair<>(productUuid, boardSerial);
  }

  /**
   * Returns the string in the computed slot, unmasking it on first use. The slot is (index ^ key ^
   * 0x4651) & 0xffff, so index and key must combine to a value below 27, and mask and key together
   * give the two starting key bytes. The expressions callers pass for index and mask only give a
   * usable result with the key they are paired with.
   */
  private static String decode(int index, int mask, int key) {
    Integer idx = (index ^ key) ^ 0x4651;
    // Keeps the low 16 bits, so a negative result of the XOR still yields a non-negative index.
    idx = idx & 0xffff;
    if (DECODED[idx] == null) {
      char[] chars = ENCODED[idx].toCharArray();
      // Seed looked up from the first character
      int seed;
      // Only the low 8 bits of chars[0] choose the case; values 0 to 254 each have their own case
      // and 255 takes the default. The first character is then decrypted like the others.
      switch (chars[0] & 0xff) {
        case 0:
          seed = 13;
          break;
        case 1:
          seed = 105;
          break;
        case 2:
          seed = 34;
          break;
        case 3:
          seed = 67;
          break;
        case 4:
          seed = 97;
          break;
        case 5:
          seed = 7;
          break;
        case 6:
          seed = 96;
          break;
        case 7:
          seed = 154;
          break;
        case 8:
          seed = 130;
          break;
        case 9:
          seed = 129;
          break;
        case 10:
          seed = 136;
          break;
        case 11:
          seed = 18;
          break;
        case 12:
          seed = 198;
          break;
        case 13:
          seed = 151;
          break;
        case 14:
          seed = 54;
          break;
        case 15:
          seed = 212;
          break;
        case 16:
          seed = 15;
          break;
        case 17:
          seed = 171;
          break;
        case 18:
          seed = 149;
          break;
        case 19:
          seed = 21;
          break;
        case 20:
          seed = 50;
          break;
        case 21:
          seed = 6;
          break;
        case 22:
          seed = 43;
          break;
        case 23:
          seed = 206;
          break;
        case 24:
          seed = 233;
          break;
        case 25:
          seed = 144;
          break;
        case 26:
          seed = 202;
          break;
        case 27:
          seed = 66;
          break;
        case 28:
          seed = 164;
          break;
        case 29:
          seed = 210;
          break;
        case 30:
          seed = 241;
          break;
        case 31:
          seed = 77;
          break;
        case 32:
          seed = 162;
          break;
        case 33:
          seed = 172;
          break;
        case 34:
          seed = 128;
          break;
        case 35:
          seed = 78;
          break;
        case 36:
          seed = 252;
          break;
        case 37:
          seed = 73;
          break;
        case 38:
          seed = 39;
          break;
        case 39:
          seed = 125;
          break;
        case 40:
          seed = 131;
          break;
        case 41:
          seed = 254;
          break;
        case 42:
          seed = 106;
          break;
        case 43:
          seed = 173;
          break;
        case 44:
          seed = 98;
          break;
        case 45:
          seed = 2;
          break;
        case 46:
          seed = 247;
          break;
        case 47:
          seed = 186;
          break;
        case 48:
          seed = 116;
          break;
        case 49:
          seed = 64;
          break;
        case 50:
          seed = 218;
          break;
        case 51:
          seed = 9;
          break;
        case 52:
          seed = 245;
          break;
        case 53:
          seed = 72;
          break;
        case 54:
          seed = 230;
          break;
        case 55:
          seed = 23;
          break;
        case 56:
          seed = 38;
          break;
        case 57:
          seed = 11;
          break;
        case 58:
          seed = 176;
          break;
        case 59:
          seed = 231;
          break;
        case 60:
          seed = 4;
          break;
        case 61:
          seed = 200;
          break;
        case 62:
          seed = 119;
          break;
        case 63:
          seed = 146;
          break;
        case 64:
          seed = 44;
          break;
        case 65:
          seed = 170;
          break;
        case 66:
          seed = 85;
          break;
        case 67:
          seed = 135;
          break;
        case 68:
          seed = 46;
          break;
        case 69:
          seed = 40;
          break;
        case 70:
          seed = 161;
          break;
        case 71:
          seed = 160;
          break;
        case 72:
          seed = 153;
          break;
        case 73:
          seed = 137;
          break;
        case 74:
          seed = 138;
          break;
        case 75:
          seed = 226;
          break;
        case 76:
          seed = 48;
          break;
        case 77:
          seed = 8;
          break;
        case 78:
          seed = 221;
          break;
        case 79:
          seed = 123;
          break;
        case 80:
          seed = 120;
          break;
        case 81:
          seed = 81;
          break;
        case 82:
          seed = 80;
          break;
        case 83:
          seed = 211;
          break;
        case 84:
          seed = 89;
          break;
        case 85:
          seed = 25;
          break;
        case 86:
          seed = 174;
          break;
        case 87:
          seed = 191;
          break;
        case 88:
          seed = 22;
          break;
        case 89:
          seed = 41;
          break;
        case 90:
          seed = 193;
          break;
        case 91:
          seed = 224;
          break;
        case 92:
          seed = 74;
          break;
        case 93:
          seed = 88;
          break;
        case 94:
          seed = 52;
          break;
        case 95:
          seed = 248;
          break;
        case 96:
          seed = 217;
          break;
        case 97:
          seed = 253;
          break;
        case 98:
          seed = 242;
          break;
        case 99:
          seed = 236;
          break;
        case 100:
          seed = 235;
          break;
        case 101:
          seed = 215;
          break;
        case 102:
          seed = 140;
          break;
        case 103:
          seed = 132;
          break;
        case 104:
          seed = 92;
          break;
        case 105:
          seed = 26;
          break;
        case 106:
          seed = 183;
          break;
        case 107:
          seed = 113;
          break;
        case 108:
          seed = 117;
          break;
        case 109:
          seed = 214;
          break;
        case 110:
          seed = 82;
          break;
        case 111:
          seed = 251;
          break;
        case 112:
          seed = 163;
          break;
        case 113:
          seed = 102;
          break;
        case 114:
          seed = 16;
          break;
        case 115:
          seed = 124;
          break;
        case 116:
          seed = 58;
          break;
        case 117:
          seed = 168;
          break;
        case 118:
          seed = 213;
          break;
        case 119:
          seed = 109;
          break;
        case 120:
          seed = 250;
          break;
        case 121:
          seed = 111;
          break;
        case 122:
          seed = 84;
          break;
        case 123:
          seed = 95;
          break;
        case 124:
          seed = 243;
          break;
        case 125:
          seed = 240;
          break;
        case 126:
          seed = 192;
          break;
        case 127:
          seed = 197;
          break;
        case 128:
          seed = 70;
          break;
        case 129:
          seed = 31;
          break;
        case 130:
          seed = 28;
          break;
        case 131:
          seed = 24;
          break;
        case 132:
          seed = 169;
          break;
        case 133:
          seed = 141;
          break;
        case 134:
          seed = 75;
          break;
        case 135:
          seed = 142;
          break;
        case 136:
          seed = 180;
          break;
        case 137:
          seed = 126;
          break;
        case 138:
          seed = 196;
          break;
        case 139:
          seed = 91;
          break;
        case 140:
          seed = 79;
          break;
        case 141:
          seed = 185;
          break;
        case 142:
          seed = 101;
          break;
        case 143:
          seed = 104;
          break;
        case 144:
          seed = 71;
          break;
        case 145:
          seed = 219;
          break;
        case 146:
          seed = 199;
          break;
        case 147:
          seed = 19;
          break;
        case 148:
          seed = 76;
          break;
        case 149:
          seed = 216;
          break;
        case 150:
          seed = 155;
          break;
        case 151:
          seed = 165;
          break;
        case 152:
          seed = 159;
          break;
        case 153:
          seed = 158;
          break;
        case 154:
          seed = 178;
          break;
        case 155:
          seed = 166;
          break;
        case 156:
          seed = 127;
          break;
        case 157:
          seed = 134;
          break;
        case 158:
          seed = 90;
          break;
        case 159:
          seed = 65;
          break;
        case 160:
          seed = 228;
          break;
        case 161:
          seed = 208;
          break;
        case 162:
          seed = 49;
          break;
        case 163:
          seed = 223;
          break;
        case 164:
          seed = 62;
          break;
        case 165:
          seed = 47;
          break;
        case 166:
          seed = 205;
          break;
        case 167:
          seed = 244;
          break;
        case 168:
          seed = 194;
          break;
        case 169:
          seed = 27;
          break;
        case 170:
          seed = 56;
          break;
        case 171:
          seed = 122;
          break;
        case 172:
          seed = 179;
          break;
        case 173:
          seed = 5;
          break;
        case 174:
          seed = 195;
          break;
        case 175:
          seed = 188;
          break;
        case 176:
          seed = 51;
          break;
        case 177:
          seed = 36;
          break;
        case 178:
          seed = 147;
          break;
        case 179:
          seed = 37;
          break;
        case 180:
          seed = 83;
          break;
        case 181:
          seed = 42;
          break;
        case 182:
          seed = 237;
          break;
        case 183:
          seed = 209;
          break;
        case 184:
          seed = 225;
          break;
        case 185:
          seed = 53;
          break;
        case 186:
          seed = 69;
          break;
        case 187:
          seed = 32;
          break;
        case 188:
          seed = 57;
          break;
        case 189:
          seed = 115;
          break;
        case 190:
          seed = 33;
          break;
        case 191:
          seed = 60;
          break;
        case 192:
          seed = 203;
          break;
        case 193:
          seed = 93;
          break;
        case 194:
          seed = 182;
          break;
        case 195:
          seed = 61;
          break;
        case 196:
          seed = 1;
          break;
        case 197:
          seed = 177;
          break;
        case 198:
          seed = 17;
          break;
        case 199:
          seed = 10;
          break;
        case 200:
          seed = 3;
          break;
        case 201:
          seed = 139;
          break;
        case 202:
          seed = 110;
          break;
        case 203:
          seed = 234;
          break;
        case 204:
          seed = 227;
          break;
        case 205:
          seed = 220;
          break;
        case 206:
          seed = 100;
          break;
        case 207:
          seed = 181;
          break;
        case 208:
          seed = 112;
          break;
        case 209:
          seed = 30;
          break;
        case 210:
          seed = 157;
          break;
        case 211:
          seed = 207;
          break;
        case 212:
          seed = 246;
          break;
        case 213:
          seed = 0;
          break;
        case 214:
          seed = 222;
          break;
        case 215:
          seed = 238;
          break;
        case 216:
          seed = 255;
          break;
        case 217:
          seed = 190;
          break;
        case 218:
          seed = 239;
          break;
        case 219:
          seed = 14;
          break;
        case 220:
          seed = 152;
          break;
        case 221:
          seed = 99;
          break;
        case 222:
          seed = 63;
          break;
        case 223:
          seed = 143;
          break;
        case 224:
          seed = 204;
          break;
        case 225:
          seed = 45;
          break;
        case 226:
          seed = 12;
          break;
        case 227:
          seed = 55;
          break;
        case 228:
          seed = 94;
          break;
        case 229:
          seed = 229;
          break;
        case 230:
          seed = 114;
          break;
        case 231:
          seed = 118;
          break;
        case 232:
          seed = 189;
          break;
        case 233:
          seed = 20;
          break;
        case 234:
          seed = 103;
          break;
        case 235:
          seed = 68;
          break;
        case 236:
          seed = 121;
          break;
        case 237:
          seed = 29;
          break;
        case 238:
          seed = 167;
          break;
        case 239:
          seed = 86;
          break;
        case 240:
          seed = 107;
          break;
        case 241:
          seed = 232;
          break;
        case 242:
          seed = 184;
          break;
        case 243:
          seed = 187;
          break;
        case 244:
          seed = 150;
          break;
        case 245:
          seed = 148;
          break;
        case 246:
          seed = 87;
          break;
        case 247:
          seed = 108;
          break;
        case 248:
          seed = 35;
          break;
        case 249:
          seed = 175;
          break;
        case 250:
          seed = 133;
          break;
        case 251:
          seed = 156;
          break;
        case 252:
          seed = 59;
          break;
        case 253:
          seed = 201;
          break;
        case 254:
          seed = 249;
          break;
        default:
          seed = 145;
          break;
      }

      // Decrypt string
      int loKey = (mask ^ key) & 0xff;
      // Low byte of mask ^ key minus the seed, wrapped into 0 to 255: with a low byte of 10 and a
      // seed of 34, 10 - 34 = -24 becomes 232.
      loKey = loKey - seed;
      if (loKey < 0)
        loKey += 256;

      // Second byte of mask ^ key, reduced by the same seed and wrapped into 0 to 255 the same
      // way.
      int hiKey = ((mask ^ key) & 65535) >>> 8;
      hiKey = hiKey - seed;
      if (hiKey < 0)
        hiKey += 256;

      // Even positions use the low-byte key and odd positions the high-byte key, so the two
      // sequences advance independently.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ loKey);
          // Rotates the 8-bit key left by 5: 232 (0xE8) becomes 0x1D, which is 29. The next key is
          // that value XORed with the character just decrypted, so each character depends on all
          // earlier ones of the same parity.
          int loStep = loKey << 5 | loKey >>> 3;
          loStep = loStep & 0xff;
          loKey = loStep ^ chars[i];
          loKey = loKey & 0xff;
        } else {
          // Same step for odd positions, driven by the high-byte key.
          chars[i] = (char) (chars[i] ^ hiKey);
          int hiStep = hiKey << 5 | hiKey >>> 3;
          hiStep = hiStep & 0xff;
          hiKey = hiStep ^ chars[i];
          hiKey = hiKey & 0xff;
        }
      }
      // Stored only after the whole array is decrypted, so a filled slot always holds a finished
      // string.
      DECODED[idx] = (new String(chars)).intern();
    }
    return DECODED[idx];
  }
}
