/*
 * Resolves classes, fields and methods through reflection from packed numeric keys, and decodes
 * the text those lookups need from static string tables. A key pair goes through
 * decodeString(long, long), which picks a slot in cache and writes that slot's decoded text into
 * classNames. loadClass, resolveField and resolveMethod then parse that text, resolve the member,
 * and overwrite the same cache slot, so later calls with the same key return the stored object
 * directly. decodeString(int, int, int) is a separate decoder over encryptedStrings that keeps
 * interned results in decodedStrings; initTables uses it to fill values and strings. The pack
 * helpers box their arguments into fresh Object arrays.
 */
package app.reflect;

import com.intellij.ide.h.G.wb;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/*
 * Member resolver: all Class/Field/Method objects are loaded lazily
 * and cached. Strings are decrypted on first access via a simple cipher.
 */
public class MemberResolver
{
  /**
   * One slot for each 18-bit index produced by decodeString(long, long). A slot starts as an
   * encoded String. Once loadClass, resolveField or resolveMethod resolves it, the slot holds the
   * resulting Class, Field or Method instead. Each resolver tells the two states apart with an
   * instanceof String test on this slot.
   */
  private static final Object[] cache;
  /**
   * Decoded text for the cache slot with the same index. A non-null entry marks that slot as
   * already decoded, so decodeString(long, long) returns early instead of XORing the text a second
   * time, which would scramble it again.
   */
  private static final String[] classNames;

    /**
     * Filled by initTables for indexes 0 to 633. Indexes 2, 4, 5, 8 and 13 hold primitive or void
     * Class objects, and every other index holds a string returned by decodeString(int, int, int).
     */
    private static final Object[] values;
    /**
     * Only indexes 2, 4, 5, 8 and 13 are written. Each holds a decoded string that sits beside the
     * Class stored at the same index of values.
     */
    private static final String[] strings;
    private static final long key = wb.a(-4785120273794052952L, 1054997312272797393L, null).a(200315871955524L);
    /**
     * Encoded source text for decodeString(int, int, int), addressed by a 16-bit table index. The
     * decoder reads the first character of the selected entry, so that entry must be filled and
     * non-empty before the call that reaches it.
     */
    private static final String[] encryptedStrings;
    /**
     * Interned results of decodeString(int, int, int), stored at the same 16-bit index as their
     * source in encryptedStrings. A non-null entry short-circuits decoding for every later call
     * that lands on that index.
     */
    private static final String[] decodedStrings;

    // The tables are allocated at the sizes the lookups below index into; they hold no entries.
    static {
        // 2^18 = 262144 slots. This is exactly the range of the index that decodeString(long,
        // long) takes from the top 18 bits of its mixed key (0 to 262143), so that index cannot
        // fall outside either table.
        cache = new Object[1 << 18];
        classNames = new String[1 << 18];
        // 634 entries match the indexes 0 to 633 written by initTables. strings needs only 14
        // slots because its highest written index is 13.
        values = new Object[634];
        strings = new String[14];
        // 2^16 = 65536 slots, the range left after decodeString(int, int, int) masks its table
        // index with 65535.
        encryptedStrings = new String[1 << 16];
        decodedStrings = new String[1 << 16];
    }

  // Decodes the encoded string entry selected by the key and stores the plain form,
  // returning its index in the table.
  private static int decodeString(long key, long seed)
  { long mixed = key ^ (seed << 48 | seed);
    // The seed is shifted into the top 16 bits and also ORed in unshifted, and the result is XORed
    // into the key. The top 18 bits of mixed then become the slot index. Example: mixed =
    // 0x0004000000000000 is 2^50, and 2^50 >>> 46 = 16. The loaders and resolvers pass salt 0 for
    // the keys they parse, so for those calls mixed is just the key.
    int index = (int)(mixed >>> 46);
    // Already decoded: the index is returned without touching the text. This is what lets the
    // resolvers call this method on every lookup without re-applying the XOR.
    if (classNames[index] != null)
      return index;
    Object encoded = cache[index];
    // Only a String slot carries encoded text. For a null slot, or one holding any other object,
    // the index is returned undecoded, and classNames at that index stays as it was.
    if (!(encoded instanceof String))
      return index;
    // Bits 42 to 47 of mixed form a selector from 0 to 63 that picks a base from the fixed table
    // below. Every key part has this base subtracted, so the chosen case affects all six parts of
    // the key for this string.
    int base =
        switch ((int)(mixed >>> 42 & 0x3fL)) {
          case 0 -> 30;
          case 1 -> 13;
          case 2 -> 37;
          case 3 -> 53;
          case 4 -> 7;
          case 5 -> 22;
          case 6 -> 47;
          case 7 -> 56;
          case 8 -> 44;
          case 9 -> 23;
          case 10 -> 50;
          case 11 -> 19;
          case 12 -> 6;
          case 13 -> 51;
          case 14 -> 35;
          case 15 -> 60;
          case 16 -> 39;
          case 17 -> 24;
          case 18 -> 46;
          case 19 -> 41;
          case 20 -> 54;
          case 21 -> 28;
          case 22 -> 58;
          case 23 -> 45;
          case 24 -> 10;
          case 25 -> 27;
          case 26 -> 15;
          case 27 -> 42;
          case 28 -> 4;
          case 29 -> 57;
          case 30 -> 43;
          case 31 -> 0;
          case 32 -> 9;
          case 33 -> 49;
          case 34 -> 14;
          case 35 -> 29;
          case 36 -> 55;
          case 37 -> 17;
          case 38 -> 34;
          case 39 -> 25;
          case 40 -> 36;
          case 41 -> 5;
          case 42 -> 11;
          case 43 -> 12;
          case 44 -> 32;
          case 45 -> 59;
          case 46 -> 20;
          case 47 -> 52;
          case 48 -> 38;
          case 49 -> 62;
          case 50 -> 3;
          case 51 -> 21;
          case 52 -> 61;
          case 53 -> 1;
          case 54 -> 48;
          case 55 -> 8;
          case 56 -> 2;
          case 57 -> 18;
          case 58 -> 63;
          case 59 -> 40;
          case 60 -> 31;
          case 61 -> 16;
          case 62 -> 33;
          // Only selector value 63 reaches default, because cases 0 to 62 are listed above and a
          // 6-bit selector cannot exceed 63.
          default -> 26;
        };
    // Six key parts of 7 bits each are taken from bits 0 to 41 of mixed. Part k comes from mixed
    // >>> 7 * (5 - k), so k = 0 reads bits 35 to 41 and k = 5 reads bits 0 to 6.
    int[] keys = new int[6];
    for (int k = 0; k < 6; k++)
    { int part = (int)(mixed >>> 7 * (5 - k) & 0x7fL) - base;
      if (part < 0)
        part += 128;
      keys[k] = part;
    }
    // The cast holds because of the instanceof check above. toCharArray returns a new array, so
    // the encoded String stays unchanged in cache while its copy is decoded here.
    char[] chars = ((String)encoded).toCharArray();
    // Character k is XORed with part k % 6, so the six parts repeat across the text: characters 0,
    // 6 and 12 all use part 0, and characters 5 and 11 use part 5.
    for (int k = 0; k < chars.length; k++)
    { int part = keys[k % keys.length];
      // A zero part ends decoding at once, leaving that character and every later one as it was.
      // If part 3 is 0, only characters 0 to 2 are changed, even in a long string.
      if (part == 0)
        break;
      chars[k] ^= part;
    }
    // Writing the plain text is what marks the slot as decoded. cache still holds the encoded
    // String, and the resolvers use that as their sign that the member is not yet resolved.
    classNames[index] = new String(chars);
    return index;
  }

    /**
     * Fills the values and strings tables: primitive types go in as class
     * constants, every other entry is decoded with a key derived from keyMask.
     */
    private static void initTables(long keyMask) {
        // The seed comes from the chained wb call XORed with keyMask. Every decode below receives
        // (int) key, its low 32 bits, so keyMask bits above bit 31 have no effect on any entry
        // filled here.
        long key = wb.a(1054970786556874453L, -6545024657773588306L, null).a(222429283427175L) ^ keyMask;
        // Each call passes a table index and a salt built from the constant 1598529720 plus or
        // minus an offset; the sums stay within int range. decodeString(int, int, int) uses only
        // (index ^ seed ^ 20438) & 65535 and the low 16 bits of salt ^ seed, so only those bits of
        // each argument shape the result.
        values[0] = decodeString(1598529720 + 6753, 1598529720 + 4512, (int) key);
        values[1] = decodeString(1598529720 + 6752, 1598529720 + 15220, (int) key);
        // Primitive positions hold the Class constant itself instead of a decoded string. The
        // decoded text for the same position goes into strings at index 2, so values and strings
        // line up by index.
        values[2] = Boolean.TYPE;
        strings[2] = decodeString(1598529720 + 6755, 1598529720 + 19608, (int) key);
        values[3] = decodeString(1598529720 + 6754, 1598529720 - 6867, (int) key);
        // Same pairing as index 2: values holds the long primitive class and strings holds the
        // decoded text at index 4.
        values[4] = Long.TYPE;
        strings[4] = decodeString(1598529720 + 6757, 1598529720 + 23714, (int) key);
        // The int primitive class at index 5, with its paired decoded text placed in strings[5] on
        // the next line.
        values[5] = Integer.TYPE;
        // This salt is written as a negative constant minus a negative offset, -1598529720 -
        // -8290, which equals -1598521430. Only its low 16 bits, XORed with the seed, reach the
        // decoder.
        strings[5] = decodeString(1598529720 + 6756, -1598529720 - -8290, (int) key);
        values[6] = decodeString(1598529720 + 6759, 1598529720 + 2743, (int) key);
        values[7] = decodeString(1598529720 + 6758, -1598529720 - 17508, (int) key);
        // The byte primitive class at index 8, paired like the others with decoded text at
        // strings[8].
        values[8] = Byte.TYPE;
        strings[8] = decodeString(1598529720 + 6745, -1598529720 - 18480, (int) key);
        values[9] = decodeString(1598529720 + 6744, 1598529720 + 18428, (int) key);
        values[10] = decodeString(1598529720 + 6747, -1598529720 - 6325, (int) key);
        values[11] = decodeString(1598529720 + 6746, 1598529720 + 20828, (int) key);
        values[12] = decodeString(1598529720 + 6749, 1598529720 - 129, (int) key);
        // Void.TYPE is the last of the five Class entries. From index 14 onward, every entry of
        // values is a decoded string.
        values[13] = Void.TYPE;
        strings[13] = decodeString(1598529720 + 6748, 1598529720 - 7722, (int) key);
        values[14] = decodeString(1598529720 + 6751, 1598529720 + 12874, (int) key);
        values[15] = decodeString(1598529720 + 6750, 1598529720 - 6829, (int) key);
        values[16] = decodeString(1598529720 + 6737, -1598529720 - 16596, (int) key);
        values[17] = decodeString(1598529720 + 6736, -1598529720 - 11374, (int) key);
        values[18] = decodeString(1598529720 + 6739, 1598529720 + 20878, (int) key);
        values[19] = decodeString(1598529720 + 6738, 1598529720 + 11084, (int) key);
        values[20] = decodeString(1598529720 + 6741, -1598529720 - 18813, (int) key);
        values[21] = decodeString(1598529720 + 6740, 1598529720 - 3863, (int) key);
        values[22] = decodeString(1598529720 + 6743, 1598529720 + 20723, (int) key);
        values[23] = decodeString(1598529720 + 6742, -1598529720 - 8526, (int) key);
        values[24] = decodeString(1598529720 + 6729, 1598529720 + 12244, (int) key);
        values[25] = decodeString(1598529720 + 6728, 1598529720 - 7072, (int) key);
        values[26] = decodeString(1598529720 + 6731, 1598529720 + 19498, (int) key);
        values[27] = decodeString(1598529720 + 6730, 1598529720 + 9506, (int) key);
        values[28] = decodeString(1598529720 + 6733, -1598529720 - 17043, (int) key);
        values[29] = decodeString(1598529720 + 6732, 1598529720 + 6111, (int) key);
        values[30] = decodeString(1598529720 + 6735, -1598529720 - 24308, (int) key);
        values[31] = decodeString(1598529720 + 6734, 1598529720 - 4883, (int) key);
        // The first-argument offsets run in groups of eight, with neighbouring entries swapping
        // their lowest bit (6785, 6784, 6787, 6786 and so on). Only the masked index ^ seed value
        // matters, so each distinct offset reaches its own encryptedStrings slot.
        values[32] = decodeString(1598529720 + 6785, -1598529720 - -141, (int) key);
        values[33] = decodeString(1598529720 + 6784, 1598529720 + 21006, (int) key);
        values[34] = decodeString(1598529720 + 6787, 1598529720 + 11827, (int) key);
        values[35] = decodeString(1598529720 + 6786, -1598529720 - 2721, (int) key);
        values[36] = decodeString(1598529720 + 6789, 1598529720 - 4805, (int) key);
        values[37] = decodeString(1598529720 + 6788, -1598529720 - 13318, (int) key);
        values[38] = decodeString(1598529720 + 6791, -1598529720 - 1141, (int) key);
        values[39] = decodeString(1598529720 + 6790, 1598529720 + 2364, (int) key);
        values[40] = decodeString(1598529720 + 6777, -1598529720 - -7177, (int) key);
        values[41] = decodeString(1598529720 + 6776, 1598529720 - 4579, (int) key);
        values[42] = decodeString(1598529720 + 6779, 1598529720 + 17423, (int) key);
        values[43] = decodeString(1598529720 + 6778, -1598529720 - -6367, (int) key);
        values[44] = decodeString(1598529720 + 6781, -1598529720 - 4498, (int) key);
        values[45] = decodeString(1598529720 + 6780, 1598529720 + 19383, (int) key);
        values[46] = decodeString(1598529720 + 6783, -1598529720 - 14173, (int) key);
        values[47] = decodeString(1598529720 + 6782, 1598529720 - 4281, (int) key);
        values[48] = decodeString(1598529720 + 6769, -1598529720 - 11355, (int) key);
        values[49] = decodeString(1598529720 + 6768, -1598529720 - -5677, (int) key);
        values[50] = decodeString(1598529720 + 6771, 1598529720 + 14153, (int) key);
        values[51] = decodeString(1598529720 + 6770, 1598529720 - 7921, (int) key);
        values[52] = decodeString(1598529720 + 6773, -1598529720 - 9951, (int) key);
        values[53] = decodeString(1598529720 + 6772, 1598529720 + 9444, (int) key);
        values[54] = decodeString(1598529720 + 6775, 1598529720 + 8586, (int) key);
        values[55] = decodeString(1598529720 + 6774, -1598529720 - -4023, (int) key);
        values[56] = decodeString(1598529720 + 6761, -1598529720 - -7916, (int) key);
        values[57] = decodeString(1598529720 + 6760, 1598529720 + 16461, (int) key);
        values[58] = decodeString(1598529720 + 6763, 1598529720 - 5032, (int) key);
        values[59] = decodeString(1598529720 + 6762, 1598529720 + 7148, (int) key);
        values[60] = decodeString(1598529720 + 6765, 1598529720 - 3988, (int) key);
        values[61] = decodeString(1598529720 + 6764, 1598529720 + 22865, (int) key);
        values[62] = decodeString(1598529720 + 6767, 1598529720 + 19623, (int) key);
        values[63] = decodeString(1598529720 + 6766, -1598529720 - 2797, (int) key);
        values[64] = decodeString(1598529720 + 6817, -1598529720 - 16058, (int) key);
        values[65] = decodeString(1598529720 + 6816, -1598529720 - 13004, (int) key);
        values[66] = decodeString(1598529720 + 6819, -1598529720 - 22066, (int) key);
        values[67] = decodeString(1598529720 + 6818, -1598529720 - 23210, (int) key);
        values[68] = decodeString(1598529720 + 6821, -1598529720 - 11579, (int) key);
        values[69] = decodeString(1598529720 + 6820, 1598529720 + 2871, (int) key);
        values[70] = decodeString(1598529720 + 6823, 1598529720 - 5736, (int) key);
        values[71] = decodeString(1598529720 + 6822, -1598529720 - 18143, (int) key);
        values[72] = decodeString(1598529720 + 6809, 1598529720 + 15742, (int) key);
        values[73] = decodeString(1598529720 + 6808, -1598529720 - 17749, (int) key);
        values[74] = decodeString(1598529720 + 6811, 1598529720 + 20881, (int) key);
        values[75] = decodeString(1598529720 + 6810, 1598529720 + 14707, (int) key);
        values[76] = decodeString(1598529720 + 6813, -1598529720 - -8129, (int) key);
        values[77] = decodeString(1598529720 + 6812, -1598529720 - 12091, (int) key);
        values[78] = decodeString(1598529720 + 6815, -1598529720 - 9476, (int) key);
        values[79] = decodeString(1598529720 + 6814, -1598529720 - 13194, (int) key);
        values[80] = decodeString(1598529720 + 6801, 1598529720 + 21006, (int) key);
        values[81] = decodeString(1598529720 + 6800, 1598529720 + 6350, (int) key);
        values[82] = decodeString(1598529720 + 6803, 1598529720 + 6444, (int) key);
        values[83] = decodeString(1598529720 + 6802, -1598529720 - 15028, (int) key);
        values[84] = decodeString(1598529720 + 6805, -1598529720 - 6078, (int) key);
        values[85] = decodeString(1598529720 + 6804, -1598529720 - -4877, (int) key);
        values[86] = decodeString(1598529720 + 6807, -1598529720 - 6180, (int) key);
        values[87] = decodeString(1598529720 + 6806, 1598529720 + 10452, (int) key);
        values[88] = decodeString(1598529720 + 6793, -1598529720 - -3911, (int) key);
        values[89] = decodeString(1598529720 + 6792, 1598529720 + 19089, (int) key);
        values[90] = decodeString(1598529720 + 6795, 1598529720 + 6440, (int) key);
        values[91] = decodeString(1598529720 + 6794, -1598529720 - 21873, (int) key);
        values[92] = decodeString(1598529720 + 6797, -1598529720 - -7728, (int) key);
        values[93] = decodeString(1598529720 + 6796, -1598529720 - 415, (int) key);
        values[94] = decodeString(1598529720 + 6799, 1598529720 + 10787, (int) key);
        values[95] = decodeString(1598529720 + 6798, 1598529720 + 10443, (int) key);
        values[96] = decodeString(1598529720 + 6849, 1598529720 - 5567, (int) key);
        values[97] = decodeString(1598529720 + 6848, -1598529720 - 901, (int) key);
        values[98] = decodeString(1598529720 + 6851, 1598529720 + 14928, (int) key);
        values[99] = decodeString(1598529720 + 6850, 1598529720 + 11226, (int) key);
        values[100] = decodeString(1598529720 + 6853, -1598529720 - 14314, (int) key);
        values[101] = decodeString(1598529720 + 6852, -1598529720 - 19279, (int) key);
        values[102] = decodeString(1598529720 + 6855, 1598529720 + 16964, (int) key);
        values[103] = decodeString(1598529720 + 6854, -1598529720 - 10968, (int) key);
        values[104] = decodeString(1598529720 + 6841, 1598529720 + 15057, (int) key);
        values[105] = decodeString(1598529720 + 6840, -1598529720 - 24220, (int) key);
        values[106] = decodeString(1598529720 + 6843, 1598529720 - 2312, (int) key);
        values[107] = decodeString(1598529720 + 6842, -1598529720 - 23333, (int) key);
        values[108] = decodeString(1598529720 + 6845, -1598529720 - 2050, (int) key);
        values[109] = decodeString(1598529720 + 6844, 1598529720 + 14464, (int) key);
        values[110] = decodeString(1598529720 + 6847, -1598529720 - 16005, (int) key);
        values[111] = decodeString(1598529720 + 6846, -1598529720 - 18287, (int) key);
        values[112] = decodeString(1598529720 + 6833, -1598529720 - 5023, (int) key);
        values[113] = decodeString(1598529720 + 6832, -1598529720 - 10381, (int) key);
        values[114] = decodeString(1598529720 + 6835, 1598529720 + 11144, (int) key);
        values[115] = decodeString(1598529720 + 6834, -1598529720 - -7, (int) key);
        // values[118] is given a negative salt, -1598529720 - -1974. It is decoded exactly like
        // the positive salts, because only the low 16 bits of salt ^ seed are used.
        values[116] = decodeString(1598529720 + 6837, 1598529720 + 8096, (int) key);
        values[117] = decodeString(1598529720 + 6836, -1598529720 - 11304, (int) key);
        values[118] = decodeString(1598529720 + 6839, -1598529720 - -1974, (int) key);
        values[119] = decodeString(1598529720 + 6838, 1598529720 - 2690, (int) key);
        values[120] = decodeString(1598529720 + 6825, -1598529720 - 19389, (int) key);
        values[121] = decodeString(1598529720 + 6824, 1598529720 - 1338, (int) key);
        values[122] = decodeString(1598529720 + 6827, 1598529720 + 20857, (int) key);
        values[123] = decodeString(1598529720 + 6826, 1598529720 - 5659, (int) key);
        values[124] = decodeString(1598529720 + 6829, 1598529720 + 7769, (int) key);
        values[125] = decodeString(1598529720 + 6828, 1598529720 + 20533, (int) key);
        values[126] = decodeString(1598529720 + 6831, -1598529720 - 12384, (int) key);
        values[127] = decodeString(1598529720 + 6830, 1598529720 + 7078, (int) key);
        values[128] = decodeString(1598529720 + 6881, 1598529720 + 21926, (int) key);
        values[129] = decodeString(1598529720 + 6880, 1598529720 + 17268, (int) key);
        values[130] = decodeString(1598529720 + 6883, -1598529720 - 15972, (int) key);
        values[131] = decodeString(1598529720 + 6882, 1598529720 + 4106, (int) key);
        values[132] = decodeString(1598529720 + 6885, 1598529720 - 4476, (int) key);
        values[133] = decodeString(1598529720 + 6884, 1598529720 + 22539, (int) key);
        values[134] = decodeString(1598529720 + 6887, 1598529720 + 11717, (int) key);
        values[135] = decodeString(1598529720 + 6886, -1598529720 - 16801, (int) key);
        values[136] = decodeString(1598529720 + 6873, 1598529720 + 13347, (int) key);
        values[137] = decodeString(1598529720 + 6872, -1598529720 - 7886, (int) key);
        values[138] = decodeString(1598529720 + 6875, 1598529720 + 22387, (int) key);
        values[139] = decodeString(1598529720 + 6874, 1598529720 + 23084, (int) key);
        values[140] = decodeString(1598529720 + 6877, -1598529720 - 14084, (int) key);
        values[141] = decodeString(1598529720 + 6876, -1598529720 - 5071, (int) key);
        values[142] = decodeString(1598529720 + 6879, -1598529720 - -6650, (int) key);
        values[143] = decodeString(1598529720 + 6878, 1598529720 + 14391, (int) key);
        values[144] = decodeString(1598529720 + 6865, 1598529720 - 8343, (int) key);
        values[145] = decodeString(1598529720 + 6864, 1598529720 + 18114, (int) key);
        values[146] = decodeString(1598529720 + 6867, 1598529720 - 7234, (int) key);
        values[147] = decodeString(1598529720 + 6866, -1598529720 - -4931, (int) key);
        values[148] = decodeString(1598529720 + 6869, -1598529720 - 2917, (int) key);
        values[149] = decodeString(1598529720 + 6868, 1598529720 + 24305, (int) key);
        values[150] = decodeString(1598529720 + 6871, -1598529720 - 16558, (int) key);
        values[151] = decodeString(1598529720 + 6870, -1598529720 - 23820, (int) key);
        values[152] = decodeString(1598529720 + 6857, -1598529720 - 21926, (int) key);
        values[153] = decodeString(1598529720 + 6856, 1598529720 + 21426, (int) key);
        values[154] = decodeString(1598529720 + 6859, 1598529720 - 2847, (int) key);
        values[155] = decodeString(1598529720 + 6858, -1598529720 - 23521, (int) key);
        values[156] = decodeString(1598529720 + 6861, -1598529720 - 17102, (int) key);
        values[157] = decodeString(1598529720 + 6860, 1598529720 + 20798, (int) key);
        values[158] = decodeString(1598529720 + 6863, 1598529720 - 5412, (int) key);
        values[159] = decodeString(1598529720 + 6862, 1598529720 - 643, (int) key);
        values[160] = decodeString(1598529720 + 6913, 1598529720 + 9705, (int) key);
        values[161] = decodeString(1598529720 + 6912, 1598529720 - 823, (int) key);
        values[162] = decodeString(1598529720 + 6915, -1598529720 - 7171, (int) key);
        values[163] = decodeString(1598529720 + 6914, 1598529720 + 17460, (int) key);
        values[164] = decodeString(1598529720 + 6917, -1598529720 - 22359, (int) key);
        values[165] = decodeString(1598529720 + 6916, -1598529720 - -6313, (int) key);
        values[166] = decodeString(1598529720 + 6919, -1598529720 - -4672, (int) key);
        values[167] = decodeString(1598529720 + 6918, 1598529720 + 10147, (int) key);
        values[168] = decodeString(1598529720 + 6905, 1598529720 + 16411, (int) key);
        values[169] = decodeString(1598529720 + 6904, -1598529720 - 12719, (int) key);
        values[170] = decodeString(1598529720 + 6907, 1598529720 + 17066, (int) key);
        values[171] = decodeString(1598529720 + 6906, -1598529720 - 5683, (int) key);
        values[172] = decodeString(1598529720 + 6909, -1598529720 - 12541, (int) key);
        values[173] = decodeString(1598529720 + 6908, -1598529720 - -4127, (int) key);
        values[174] = decodeString(1598529720 + 6911, -1598529720 - 5569, (int) key);
        values[175] = decodeString(1598529720 + 6910, 1598529720 - 1630, (int) key);
        values[176] = decodeString(1598529720 + 6897, -1598529720 - 964, (int) key);
        values[177] = decodeString(1598529720 + 6896, 1598529720 + 11803, (int) key);
        values[178] = decodeString(1598529720 + 6899, 1598529720 + 12846, (int) key);
        values[179] = decodeString(1598529720 + 6898, -1598529720 - 13366, (int) key);
        values[180] = decodeString(1598529720 + 6901, -1598529720 - 22241, (int) key);
        values[181] = decodeString(1598529720 + 6900, 1598529720 + 5250, (int) key);
        values[182] = decodeString(1598529720 + 6903, -1598529720 - 15974, (int) key);
        values[183] = decodeString(1598529720 + 6902, -1598529720 - -3948, (int) key);
        values[184] = decodeString(1598529720 + 6889, -1598529720 - 5872, (int) key);
        values[185] = decodeString(1598529720 + 6888, 1598529720 + 11974, (int) key);
        values[186] = decodeString(1598529720 + 6891, 1598529720 + 19423, (int) key);
        values[187] = decodeString(1598529720 + 6890, 1598529720 + 1025, (int) key);
        values[188] = decodeString(1598529720 + 6893, -1598529720 - 19115, (int) key);
        values[189] = decodeString(1598529720 + 6892, -1598529720 - 5385, (int) key);
        values[190] = decodeString(1598529720 + 6895, 1598529720 + 20580, (int) key);
        values[191] = decodeString(1598529720 + 6894, -1598529720 - 9497, (int) key);
        values[192] = decodeString(1598529720 + 6945, 1598529720 + 8667, (int) key);
        values[193] = decodeString(1598529720 + 6944, -1598529720 - -2654, (int) key);
        values[194] = decodeString(1598529720 + 6947, -1598529720 - 19949, (int) key);
        values[195] = decodeString(1598529720 + 6946, -1598529720 - 19173, (int) key);
        values[196] = decodeString(1598529720 + 6949, 1598529720 + 15239, (int) key);
        values[197] = decodeString(1598529720 + 6948, -1598529720 - 2933, (int) key);
        values[198] = decodeString(1598529720 + 6951, -1598529720 - 9521, (int) key);
        values[199] = decodeString(1598529720 + 6950, 1598529720 + 10323, (int) key);
        values[200] = decodeString(1598529720 + 6937, 1598529720 + 19989, (int) key);
        values[201] = decodeString(1598529720 + 6936, -1598529720 - 8060, (int) key);
        values[202] = decodeString(1598529720 + 6939, 1598529720 - 5943, (int) key);
        values[203] = decodeString(1598529720 + 6938, -1598529720 - 6934, (int) key);
        values[204] = decodeString(1598529720 + 6941, -1598529720 - 3392, (int) key);
        values[205] = decodeString(1598529720 + 6940, 1598529720 + 17707, (int) key);
        values[206] = decodeString(1598529720 + 6943, 1598529720 + 16166, (int) key);
        values[207] = decodeString(1598529720 + 6942, -1598529720 - 10960, (int) key);
        values[208] = decodeString(1598529720 + 6929, -1598529720 - -4198, (int) key);
        values[209] = decodeString(1598529720 + 6928, -1598529720 - -5398, (int) key);
        values[210] = decodeString(1598529720 + 6931, 1598529720 + 10529, (int) key);
        values[211] = decodeString(1598529720 + 6930, -1598529720 - 15236, (int) key);
        values[212] = decodeString(1598529720 + 6933, 1598529720 - 2890, (int) key);
        values[213] = decodeString(1598529720 + 6932, 1598529720 - 2708, (int) key);
        values[214] = decodeString(1598529720 + 6935, -1598529720 - 4550, (int) key);
        values[215] = decodeString(1598529720 + 6934, -1598529720 - -2317, (int) key);
        values[216] = decodeString(1598529720 + 6921, 1598529720 + 1404, (int) key);
        values[217] = decodeString(1598529720 + 6920, -1598529720 - -1050, (int) key);
        values[218] = decodeString(1598529720 + 6923, 1598529720 - 5878, (int) key);
        values[219] = decodeString(1598529720 + 6922, 1598529720 + 18341, (int) key);
        values[220] = decodeString(1598529720 + 6925, -1598529720 - 1051, (int) key);
        values[221] = decodeString(1598529720 + 6924, 1598529720 + 7690, (int) key);
        values[222] = decodeString(1598529720 + 6927, -1598529720 - -8343, (int) key);
        values[223] = decodeString(1598529720 + 6926, -1598529720 - 20223, (int) key);
        values[224] = decodeString(1598529720 + 6977, 1598529720 + 16673, (int) key);
        values[225] = decodeString(1598529720 + 6976, -1598529720 - 22687, (int) key);
        values[226] = decodeString(1598529720 + 6979, -1598529720 - 24351, (int) key);
        values[227] = decodeString(1598529720 + 6978, -1598529720 - -7767, (int) key);
        values[228] = decodeString(1598529720 + 6981, -1598529720 - -6468, (int) key);
        values[229] = decodeString(1598529720 + 6980, 1598529720 + 21882, (int) key);
        values[230] = decodeString(1598529720 + 6983, -1598529720 - 14127, (int) key);
        values[231] = decodeString(1598529720 + 6982, -1598529720 - 13217, (int) key);
        values[232] = decodeString(1598529720 + 6969, 1598529720 + 13491, (int) key);
        values[233] = decodeString(1598529720 + 6968, 1598529720 + 5663, (int) key);
        values[234] = decodeString(1598529720 + 6971, 1598529720 + 20185, (int) key);
        values[235] = decodeString(1598529720 + 6970, -1598529720 - 22781, (int) key);
        values[236] = decodeString(1598529720 + 6973, -1598529720 - 8389, (int) key);
        values[237] = decodeString(1598529720 + 6972, 1598529720 + 23114, (int) key);
        values[238] = decodeString(1598529720 + 6975, -1598529720 - 10308, (int) key);
        values[239] = decodeString(1598529720 + 6974, -1598529720 - 1561, (int) key);
        values[240] = decodeString(1598529720 + 6961, -1598529720 - 2025, (int) key);
        values[241] = decodeString(1598529720 + 6960, 1598529720 + 4566, (int) key);
        values[242] = decodeString(1598529720 + 6963, 1598529720 + 15566, (int) key);
        values[243] = decodeString(1598529720 + 6962, -1598529720 - -3560, (int) key);
        values[244] = decodeString(1598529720 + 6965, 1598529720 + 2951, (int) key);
        values[245] = decodeString(1598529720 + 6964, 1598529720 + 9081, (int) key);
        values[246] = decodeString(1598529720 + 6967, 1598529720 - 3643, (int) key);
        values[247] = decodeString(1598529720 + 6966, -1598529720 - 2077, (int) key);
        values[248] = decodeString(1598529720 + 6953, 1598529720 + 14462, (int) key);
        values[249] = decodeString(1598529720 + 6952, 1598529720 + 8954, (int) key);
        values[250] = decodeString(1598529720 + 6955, -1598529720 - 15139, (int) key);
        values[251] = decodeString(1598529720 + 6954, 1598529720 + 24061, (int) key);
        values[252] = decodeString(1598529720 + 6957, -1598529720 - 7292, (int) key);
        values[253] = decodeString(1598529720 + 6956, 1598529720 - 2706, (int) key);
        values[254] = decodeString(1598529720 + 6959, -1598529720 - 5487, (int) key);
        values[255] = decodeString(1598529720 + 6958, -1598529720 - -3615, (int) key);
        // From values[256] the first-argument offsets drop to the 6470 to 6535 range. Two calls
        // that share the same index and seed would share one cached result, whatever their salts.
        values[256] = decodeString(1598529720 + 6497, -1598529720 - 3846, (int) key);
        values[257] = decodeString(1598529720 + 6496, 1598529720 + 9075, (int) key);
        values[258] = decodeString(1598529720 + 6499, 1598529720 - 7056, (int) key);
        values[259] = decodeString(1598529720 + 6498, 1598529720 + 19071, (int) key);
        values[260] = decodeString(1598529720 + 6501, 1598529720 + 1347, (int) key);
        values[261] = decodeString(1598529720 + 6500, -1598529720 - 22230, (int) key);
        values[262] = decodeString(1598529720 + 6503, -1598529720 - -515, (int) key);
        values[263] = decodeString(1598529720 + 6502, 1598529720 + 10558, (int) key);
        values[264] = decodeString(1598529720 + 6489, -1598529720 - 11180, (int) key);
        values[265] = decodeString(1598529720 + 6488, -1598529720 - -1605, (int) key);
        values[266] = decodeString(1598529720 + 6491, 1598529720 + 20393, (int) key);
        values[267] = decodeString(1598529720 + 6490, 1598529720 + 11848, (int) key);
        values[268] = decodeString(1598529720 + 6493, 1598529720 + 12726, (int) key);
        values[269] = decodeString(1598529720 + 6492, -1598529720 - 19547, (int) key);
        values[270] = decodeString(1598529720 + 6495, 1598529720 + 6891, (int) key);
        values[271] = decodeString(1598529720 + 6494, -1598529720 - 13176, (int) key);
        values[272] = decodeString(1598529720 + 6481, -1598529720 - 20763, (int) key);
        values[273] = decodeString(1598529720 + 6480, -1598529720 - 1552, (int) key);
        values[274] = decodeString(1598529720 + 6483, 1598529720 + 6128, (int) key);
        values[275] = decodeString(1598529720 + 6482, 1598529720 - 3749, (int) key);
        values[276] = decodeString(1598529720 + 6485, -1598529720 - 16827, (int) key);
        values[277] = decodeString(1598529720 + 6484, 1598529720 + 1214, (int) key);
        values[278] = decodeString(1598529720 + 6487, -1598529720 - -6100, (int) key);
        values[279] = decodeString(1598529720 + 6486, -1598529720 - 6148, (int) key);
        values[280] = decodeString(1598529720 + 6473, -1598529720 - 20601, (int) key);
        values[281] = decodeString(1598529720 + 6472, 1598529720 - 1901, (int) key);
        values[282] = decodeString(1598529720 + 6475, 1598529720 + 20583, (int) key);
        values[283] = decodeString(1598529720 + 6474, 1598529720 + 23101, (int) key);
        values[284] = decodeString(1598529720 + 6477, 1598529720 + 8139, (int) key);
        values[285] = decodeString(1598529720 + 6476, -1598529720 - -1197, (int) key);
        values[286] = decodeString(1598529720 + 6479, -1598529720 - 16814, (int) key);
        values[287] = decodeString(1598529720 + 6478, -1598529720 - 19875, (int) key);
        values[288] = decodeString(1598529720 + 6529, 1598529720 + 8778, (int) key);
        values[289] = decodeString(1598529720 + 6528, 1598529720 - 4257, (int) key);
        values[290] = decodeString(1598529720 + 6531, -1598529720 - 23479, (int) key);
        values[291] = decodeString(1598529720 + 6530, 1598529720 + 3397, (int) key);
        values[292] = decodeString(1598529720 + 6533, -1598529720 - 4354, (int) key);
        values[293] = decodeString(1598529720 + 6532, -1598529720 - 3497, (int) key);
        values[294] = decodeString(1598529720 + 6535, 1598529720 + 7394, (int) key);
        values[295] = decodeString(1598529720 + 6534, 1598529720 + 21306, (int) key);
        values[296] = decodeString(1598529720 + 6521, -1598529720 - 4871, (int) key);
        values[297] = decodeString(1598529720 + 6520, -1598529720 - 17490, (int) key);
        values[298] = decodeString(1598529720 + 6523, -1598529720 - -895, (int) key);
        values[299] = decodeString(1598529720 + 6522, 1598529720 + 1500, (int) key);
        values[300] = decodeString(1598529720 + 6525, -1598529720 - -2552, (int) key);
        values[301] = decodeString(1598529720 + 6524, -1598529720 - 7504, (int) key);
        values[302] = decodeString(1598529720 + 6527, -1598529720 - -5236, (int) key);
        values[303] = decodeString(1598529720 + 6526, -1598529720 - 5598, (int) key);
        values[304] = decodeString(1598529720 + 6513, 1598529720 + 3819, (int) key);
        values[305] = decodeString(1598529720 + 6512, -1598529720 - 3118, (int) key);
        values[306] = decodeString(1598529720 + 6515, -1598529720 - 24354, (int) key);
        values[307] = decodeString(1598529720 + 6514, 1598529720 + 13896, (int) key);
        values[308] = decodeString(1598529720 + 6517, 1598529720 - 7136, (int) key);
        values[309] = decodeString(1598529720 + 6516, 1598529720 + 17035, (int) key);
        values[310] = decodeString(1598529720 + 6519, -1598529720 - 5294, (int) key);
        values[311] = decodeString(1598529720 + 6518, -1598529720 - 19136, (int) key);
        values[312] = decodeString(1598529720 + 6505, -1598529720 - 1940, (int) key);
        values[313] = decodeString(1598529720 + 6504, -1598529720 - 10993, (int) key);
        values[314] = decodeString(1598529720 + 6507, 1598529720 + 12440, (int) key);
        values[315] = decodeString(1598529720 + 6506, -1598529720 - 24022, (int) key);
        values[316] = decodeString(1598529720 + 6509, 1598529720 + 346, (int) key);
        values[317] = decodeString(1598529720 + 6508, 1598529720 + 14082, (int) key);
        values[318] = decodeString(1598529720 + 6511, 1598529720 + 331, (int) key);
        values[319] = decodeString(1598529720 + 6510, -1598529720 - -3335, (int) key);
        values[320] = decodeString(1598529720 + 6561, -1598529720 - 2666, (int) key);
        values[321] = decodeString(1598529720 + 6560, 1598529720 + 11557, (int) key);
        values[322] = decodeString(1598529720 + 6563, 1598529720 - 3803, (int) key);
        values[323] = decodeString(1598529720 + 6562, 1598529720 + 14012, (int) key);
        values[324] = decodeString(1598529720 + 6565, -1598529720 - -3226, (int) key);
        values[325] = decodeString(1598529720 + 6564, 1598529720 + 21107, (int) key);
        values[326] = decodeString(1598529720 + 6567, -1598529720 - 20666, (int) key);
        values[327] = decodeString(1598529720 + 6566, 1598529720 + 8226, (int) key);
        values[328] = decodeString(1598529720 + 6553, -1598529720 - -343, (int) key);
        values[329] = decodeString(1598529720 + 6552, 1598529720 - 5826, (int) key);
        values[330] = decodeString(1598529720 + 6555, 1598529720 - 8074, (int) key);
        values[331] = decodeString(1598529720 + 6554, -1598529720 - -19, (int) key);
        values[332] = decodeString(1598529720 + 6557, -1598529720 - -7699, (int) key);
        values[333] = decodeString(1598529720 + 6556, 1598529720 + 8453, (int) key);
        values[334] = decodeString(1598529720 + 6559, -1598529720 - -310, (int) key);
        values[335] = decodeString(1598529720 + 6558, 1598529720 + 12791, (int) key);
        values[336] = decodeString(1598529720 + 6545, -1598529720 - 10983, (int) key);
        values[337] = decodeString(1598529720 + 6544, 1598529720 + 21794, (int) key);
        values[338] = decodeString(1598529720 + 6547, 1598529720 + 8555, (int) key);
        values[339] = decodeString(1598529720 + 6546, -1598529720 - 22111, (int) key);
        values[340] = decodeString(1598529720 + 6549, -1598529720 - -1771, (int) key);
        values[341] = decodeString(1598529720 + 6548, -1598529720 - 5576, (int) key);
        values[342] = decodeString(1598529720 + 6551, 1598529720 - 1562, (int) key);
        values[343] = decodeString(1598529720 + 6550, -1598529720 - 1491, (int) key);
        values[344] = decodeString(1598529720 + 6537, 1598529720 + 4251, (int) key);
        values[345] = decodeString(1598529720 + 6536, 1598529720 - 5893, (int) key);
        values[346] = decodeString(1598529720 + 6539, 1598529720 + 14566, (int) key);
        values[347] = decodeString(1598529720 + 6538, 1598529720 + 14567, (int) key);
        values[348] = decodeString(1598529720 + 6541, -1598529720 - 5004, (int) key);
        values[349] = decodeString(1598529720 + 6540, -1598529720 - 23973, (int) key);
        values[350] = decodeString(1598529720 + 6543, -1598529720 - 8077, (int) key);
        values[351] = decodeString(1598529720 + 6542, 1598529720 + 22316, (int) key);
        values[352] = decodeString(1598529720 + 6593, -1598529720 - 22332, (int) key);
        values[353] = decodeString(1598529720 + 6592, 1598529720 - 7319, (int) key);
        values[354] = decodeString(1598529720 + 6595, -1598529720 - 8779, (int) key);
        values[355] = decodeString(1598529720 + 6594, -1598529720 - -1902, (int) key);
        values[356] = decodeString(1598529720 + 6597, 1598529720 + 2143, (int) key);
        values[357] = decodeString(1598529720 + 6596, 1598529720 - 2710, (int) key);
        values[358] = decodeString(1598529720 + 6599, 1598529720 + 19376, (int) key);
        values[359] = decodeString(1598529720 + 6598, -1598529720 - 195, (int) key);
        values[360] = decodeString(1598529720 + 6585, 1598529720 + 22682, (int) key);
        values[361] = decodeString(1598529720 + 6584, 1598529720 + 7671, (int) key);
        values[362] = decodeString(1598529720 + 6587, -1598529720 - -1161, (int) key);
        values[363] = decodeString(1598529720 + 6586, -1598529720 - -1863, (int) key);
        values[364] = decodeString(1598529720 + 6589, -1598529720 - 8215, (int) key);
        values[365] = decodeString(1598529720 + 6588, -1598529720 - 15569, (int) key);
        values[366] = decodeString(1598529720 + 6591, 1598529720 - 3200, (int) key);
        values[367] = decodeString(1598529720 + 6590, 1598529720 + 13991, (int) key);
        values[368] = decodeString(1598529720 + 6577, 1598529720 + 16150, (int) key);
        values[369] = decodeString(1598529720 + 6576, 1598529720 + 22501, (int) key);
        values[370] = decodeString(1598529720 + 6579, 1598529720 - 4695, (int) key);
        values[371] = decodeString(1598529720 + 6578, 1598529720 + 21255, (int) key);
        values[372] = decodeString(1598529720 + 6581, -1598529720 - 3012, (int) key);
        values[373] = decodeString(1598529720 + 6580, 1598529720 - 3941, (int) key);
        values[374] = decodeString(1598529720 + 6583, -1598529720 - 20671, (int) key);
        values[375] = decodeString(1598529720 + 6582, 1598529720 + 23453, (int) key);
        values[376] = decodeString(1598529720 + 6569, -1598529720 - -1845, (int) key);
        values[377] = decodeString(1598529720 + 6568, -1598529720 - 16257, (int) key);
        values[378] = decodeString(1598529720 + 6571, 1598529720 - 1392, (int) key);
        values[379] = decodeString(1598529720 + 6570, 1598529720 + 3862, (int) key);
        values[380] = decodeString(1598529720 + 6573, -1598529720 - 15949, (int) key);
        values[381] = decodeString(1598529720 + 6572, 1598529720 + 16682, (int) key);
        values[382] = decodeString(1598529720 + 6575, 1598529720 + 12189, (int) key);
        values[383] = decodeString(1598529720 + 6574, 1598529720 + 18532, (int) key);
        values[384] = decodeString(1598529720 + 6625, 1598529720 - 2347, (int) key);
        values[385] = decodeString(1598529720 + 6624, 1598529720 - 3222, (int) key);
        values[386] = decodeString(1598529720 + 6627, 1598529720 + 19087, (int) key);
        values[387] = decodeString(1598529720 + 6626, -1598529720 - -3230, (int) key);
        values[388] = decodeString(1598529720 + 6629, -1598529720 - -26, (int) key);
        values[389] = decodeString(1598529720 + 6628, 1598529720 + 20558, (int) key);
        values[390] = decodeString(1598529720 + 6631, -1598529720 - -1867, (int) key);
        values[391] = decodeString(1598529720 + 6630, -1598529720 - 23538, (int) key);
        values[392] = decodeString(1598529720 + 6617, -1598529720 - 2538, (int) key);
        values[393] = decodeString(1598529720 + 6616, 1598529720 - 7965, (int) key);
        values[394] = decodeString(1598529720 + 6619, 1598529720 + 6245, (int) key);
        values[395] = decodeString(1598529720 + 6618, 1598529720 + 21152, (int) key);
        values[396] = decodeString(1598529720 + 6621, -1598529720 - -2101, (int) key);
        values[397] = decodeString(1598529720 + 6620, 1598529720 + 10882, (int) key);
        values[398] = decodeString(1598529720 + 6623, -1598529720 - 20548, (int) key);
        values[399] = decodeString(1598529720 + 6622, 1598529720 + 22870, (int) key);
        values[400] = decodeString(1598529720 + 6609, -1598529720 - 19856, (int) key);
        values[401] = decodeString(1598529720 + 6608, -1598529720 - -5277, (int) key);
        values[402] = decodeString(1598529720 + 6611, 1598529720 + 9275, (int) key);
        values[403] = decodeString(1598529720 + 6610, 1598529720 - 7638, (int) key);
        values[404] = decodeString(1598529720 + 6613, -1598529720 - -8349, (int) key);
        values[405] = decodeString(1598529720 + 6612, 1598529720 + 18188, (int) key);
        values[406] = decodeString(1598529720 + 6615, 1598529720 + 1583, (int) key);
        values[407] = decodeString(1598529720 + 6614, -1598529720 - 20619, (int) key);
        values[408] = decodeString(1598529720 + 6601, -1598529720 - 20326, (int) key);
        values[409] = decodeString(1598529720 + 6600, -1598529720 - 2459, (int) key);
        values[410] = decodeString(1598529720 + 6603, -1598529720 - -5943, (int) key);
        values[411] = decodeString(1598529720 + 6602, -1598529720 - -7799, (int) key);
        values[412] = decodeString(1598529720 + 6605, -1598529720 - 376, (int) key);
        values[413] = decodeString(1598529720 + 6604, -1598529720 - 24078, (int) key);
        values[414] = decodeString(1598529720 + 6607, 1598529720 + 4548, (int) key);
        values[415] = decodeString(1598529720 + 6606, 1598529720 - 4048, (int) key);
        values[416] = decodeString(1598529720 + 6657, -1598529720 - 7714, (int) key);
        values[417] = decodeString(1598529720 + 6656, 1598529720 + 8256, (int) key);
        values[418] = decodeString(1598529720 + 6659, -1598529720 - 8886, (int) key);
        values[419] = decodeString(1598529720 + 6658, 1598529720 + 14041, (int) key);
        values[420] = decodeString(1598529720 + 6661, -1598529720 - -492, (int) key);
        values[421] = decodeString(1598529720 + 6660, 1598529720 + 8684, (int) key);
        values[422] = decodeString(1598529720 + 6663, 1598529720 + 23330, (int) key);
        values[423] = decodeString(1598529720 + 6662, 1598529720 + 6303, (int) key);
        values[424] = decodeString(1598529720 + 6649, 1598529720 + 15578, (int) key);
        values[425] = decodeString(1598529720 + 6648, -1598529720 - -2967, (int) key);
        values[426] = decodeString(1598529720 + 6651, -1598529720 - 6831, (int) key);
        values[427] = decodeString(1598529720 + 6650, -1598529720 - 6286, (int) key);
        values[428] = decodeString(1598529720 + 6653, -1598529720 - 21061, (int) key);
        values[429] = decodeString(1598529720 + 6652, 1598529720 + 15880, (int) key);
        values[430] = decodeString(1598529720 + 6655, 1598529720 + 2706, (int) key);
        values[431] = decodeString(1598529720 + 6654, 1598529720 + 9956, (int) key);
        values[432] = decodeString(1598529720 + 6641, -1598529720 - -5142, (int) key);
        values[433] = decodeString(1598529720 + 6640, -1598529720 - 3875, (int) key);
        values[434] = decodeString(1598529720 + 6643, -1598529720 - 16635, (int) key);
        values[435] = decodeString(1598529720 + 6642, -1598529720 - 23265, (int) key);
        values[436] = decodeString(1598529720 + 6645, -1598529720 - 8041, (int) key);
        values[437] = decodeString(1598529720 + 6644, 1598529720 + 22895, (int) key);
        values[438] = decodeString(1598529720 + 6647, 1598529720 + 14651, (int) key);
        values[439] = decodeString(1598529720 + 6646, 1598529720 + 10485, (int) key);
        values[440] = decodeString(1598529720 + 6633, -1598529720 - 505, (int) key);
        values[441] = decodeString(1598529720 + 6632, -1598529720 - 14781, (int) key);
        values[442] = decodeString(1598529720 + 6635, -1598529720 - 9773, (int) key);
        values[443] = decodeString(1598529720 + 6634, 1598529720 + 18866, (int) key);
        values[444] = decodeString(1598529720 + 6637, 1598529720 - 3458, (int) key);
        values[445] = decodeString(1598529720 + 6636, 1598529720 + 11262, (int) key);
        values[446] = decodeString(1598529720 + 6639, -1598529720 - 22905, (int) key);
        values[447] = decodeString(1598529720 + 6638, 1598529720 + 22610, (int) key);
        values[448] = decodeString(1598529720 + 6689, 1598529720 + 23441, (int) key);
        values[449] = decodeString(1598529720 + 6688, 1598529720 + 5902, (int) key);
        values[450] = decodeString(1598529720 + 6691, 1598529720 + 21765, (int) key);
        values[451] = decodeString(1598529720 + 6690, -1598529720 - 19196, (int) key);
        values[452] = decodeString(1598529720 + 6693, 1598529720 + 16542, (int) key);
        values[453] = decodeString(1598529720 + 6692, 1598529720 - 3605, (int) key);
        values[454] = decodeString(1598529720 + 6695, -1598529720 - 20643, (int) key);
        values[455] = decodeString(1598529720 + 6694, 1598529720 - 470, (int) key);
        values[456] = decodeString(1598529720 + 6681, -1598529720 - 2962, (int) key);
        values[457] = decodeString(1598529720 + 6680, -1598529720 - 10833, (int) key);
        values[458] = decodeString(1598529720 + 6683, -1598529720 - 18628, (int) key);
        values[459] = decodeString(1598529720 + 6682, -1598529720 - 10385, (int) key);
        values[460] = decodeString(1598529720 + 6685, -1598529720 - 19689, (int) key);
        values[461] = decodeString(1598529720 + 6684, 1598529720 + 15040, (int) key);
        values[462] = decodeString(1598529720 + 6687, 1598529720 + 14052, (int) key);
        values[463] = decodeString(1598529720 + 6686, 1598529720 + 2910, (int) key);
        values[464] = decodeString(1598529720 + 6673, 1598529720 + 21105, (int) key);
        values[465] = decodeString(1598529720 + 6672, -1598529720 - 7202, (int) key);
        values[466] = decodeString(1598529720 + 6675, 1598529720 + 5942, (int) key);
        values[467] = decodeString(1598529720 + 6674, 1598529720 + 12060, (int) key);
        values[468] = decodeString(1598529720 + 6677, 1598529720 + 6321, (int) key);
        values[469] = decodeString(1598529720 + 6676, 1598529720 + 19397, (int) key);
        values[470] = decodeString(1598529720 + 6679, 1598529720 - 5112, (int) key);
        values[471] = decodeString(1598529720 + 6678, 1598529720 + 21116, (int) key);
        values[472] = decodeString(1598529720 + 6665, -1598529720 - 852, (int) key);
        values[473] = decodeString(1598529720 + 6664, 1598529720 + 1138, (int) key);
        values[474] = decodeString(1598529720 + 6667, 1598529720 + 2189, (int) key);
        values[475] = decodeString(1598529720 + 6666, -1598529720 - 21058, (int) key);
        values[476] = decodeString(1598529720 + 6669, -1598529720 - -7568, (int) key);
        values[477] = decodeString(1598529720 + 6668, -1598529720 - -853, (int) key);
        values[478] = decodeString(1598529720 + 6671, -1598529720 - 21721, (int) key);
        values[479] = decodeString(1598529720 + 6670, -1598529720 - 16072, (int) key);
        values[480] = decodeString(1598529720 + 6721, -1598529720 - 20016, (int) key);
        values[481] = decodeString(1598529720 + 6720, 1598529720 + 13070, (int) key);
        values[482] = decodeString(1598529720 + 6723, -1598529720 - 15543, (int) key);
        values[483] = decodeString(1598529720 + 6722, 1598529720 + 22507, (int) key);
        values[484] = decodeString(1598529720 + 6725, 1598529720 + 24239, (int) key);
        values[485] = decodeString(1598529720 + 6724, 1598529720 + 17576, (int) key);
        values[486] = decodeString(1598529720 + 6727, 1598529720 + 8639, (int) key);
        values[487] = decodeString(1598529720 + 6726, 1598529720 + 5996, (int) key);
        values[488] = decodeString(1598529720 + 6713, -1598529720 - 8966, (int) key);
        values[489] = decodeString(1598529720 + 6712, -1598529720 - 265, (int) key);
        values[490] = decodeString(1598529720 + 6715, -1598529720 - -5672, (int) key);
        values[491] = decodeString(1598529720 + 6714, -1598529720 - 21442, (int) key);
        values[492] = decodeString(1598529720 + 6717, -1598529720 - 10607, (int) key);
        values[493] = decodeString(1598529720 + 6716, 1598529720 + 524, (int) key);
        values[494] = decodeString(1598529720 + 6719, -1598529720 - 1856, (int) key);
        values[495] = decodeString(1598529720 + 6718, 1598529720 + 4093, (int) key);
        values[496] = decodeString(1598529720 + 6705, -1598529720 - 15373, (int) key);
        values[497] = decodeString(1598529720 + 6704, -1598529720 - 19466, (int) key);
        values[498] = decodeString(1598529720 + 6707, -1598529720 - 9647, (int) key);
        values[499] = decodeString(1598529720 + 6706, 1598529720 + 16660, (int) key);
        values[500] = decodeString(1598529720 + 6709, -1598529720 - 23763, (int) key);
        values[501] = decodeString(1598529720 + 6708, 1598529720 - 7674, (int) key);
        values[502] = decodeString(1598529720 + 6711, -1598529720 - 1445, (int) key);
        values[503] = decodeString(1598529720 + 6710, 1598529720 + 11148, (int) key);
        values[504] = decodeString(1598529720 + 6697, 1598529720 + 5175, (int) key);
        values[505] = decodeString(1598529720 + 6696, 1598529720 + 1964, (int) key);
        values[506] = decodeString(1598529720 + 6699, -1598529720 - 7020, (int) key);
        values[507] = decodeString(1598529720 + 6698, -1598529720 - 6488, (int) key);
        values[508] = decodeString(1598529720 + 6701, -1598529720 - 22821, (int) key);
        values[509] = decodeString(1598529720 + 6700, -1598529720 - 22226, (int) key);
        values[510] = decodeString(1598529720 + 6703, 1598529720 + 2037, (int) key);
        values[511] = decodeString(1598529720 + 6702, -1598529720 - 14288, (int) key);
        // The run from values[512] uses offsets between 6216 and 6343. Each call writes only its
        // own values position. The order of these lines matters only when two calls map to the
        // same table slot, because the first call to reach a slot fixes its cached text.
        values[512] = decodeString(1598529720 + 6241, -1598529720 - -3288, (int) key);
        values[513] = decodeString(1598529720 + 6240, 1598529720 + 6420, (int) key);
        values[514] = decodeString(1598529720 + 6243, -1598529720 - -5732, (int) key);
        values[515] = decodeString(1598529720 + 6242, 1598529720 + 19467, (int) key);
        values[516] = decodeString(1598529720 + 6245, -1598529720 - -5880, (int) key);
        values[517] = decodeString(1598529720 + 6244, -1598529720 - 1114, (int) key);
        values[518] = decodeString(1598529720 + 6247, 1598529720 + 23561, (int) key);
        values[519] = decodeString(1598529720 + 6246, -1598529720 - 10573, (int) key);
        values[520] = decodeString(1598529720 + 6233, -1598529720 - 11978, (int) key);
        values[521] = decodeString(1598529720 + 6232, -1598529720 - -1500, (int) key);
        values[522] = decodeString(1598529720 + 6235, -1598529720 - -3256, (int) key);
        values[523] = decodeString(1598529720 + 6234, 1598529720 + 13375, (int) key);
        values[524] = decodeString(1598529720 + 6237, -1598529720 - -365, (int) key);
        values[525] = decodeString(1598529720 + 6236, -1598529720 - -4475, (int) key);
        values[526] = decodeString(1598529720 + 6239, 1598529720 + 10823, (int) key);
        values[527] = decodeString(1598529720 + 6238, 1598529720 + 7667, (int) key);
        values[528] = decodeString(1598529720 + 6225, 1598529720 + 54, (int) key);
        values[529] = decodeString(1598529720 + 6224, 1598529720 - 2017, (int) key);
        values[530] = decodeString(1598529720 + 6227, -1598529720 - 1287, (int) key);
        values[531] = decodeString(1598529720 + 6226, 1598529720 + 17660, (int) key);
        values[532] = decodeString(1598529720 + 6229, 1598529720 + 14614, (int) key);
        values[533] = decodeString(1598529720 + 6228, -1598529720 - 3793, (int) key);
        values[534] = decodeString(1598529720 + 6231, 1598529720 + 21302, (int) key);
        values[535] = decodeString(1598529720 + 6230, -1598529720 - -3586, (int) key);
        values[536] = decodeString(1598529720 + 6217, 1598529720 + 15505, (int) key);
        values[537] = decodeString(1598529720 + 6216, 1598529720 - 380, (int) key);
        values[538] = decodeString(1598529720 + 6219, 1598529720 + 6017, (int) key);
        values[539] = decodeString(1598529720 + 6218, 1598529720 - 6099, (int) key);
        values[540] = decodeString(1598529720 + 6221, -1598529720 - 10911, (int) key);
        values[541] = decodeString(1598529720 + 6220, -1598529720 - 2675, (int) key);
        values[542] = decodeString(1598529720 + 6223, -1598529720 - 8109, (int) key);
        values[543] = decodeString(1598529720 + 6222, -1598529720 - 16395, (int) key);
        values[544] = decodeString(1598529720 + 6273, 1598529720 + 5097, (int) key);
        values[545] = decodeString(1598529720 + 6272, -1598529720 - -4370, (int) key);
        values[546] = decodeString(1598529720 + 6275, -1598529720 - 9669, (int) key);
        values[547] = decodeString(1598529720 + 6274, 1598529720 - 193, (int) key);
        values[548] = decodeString(1598529720 + 6277, 1598529720 + 9696, (int) key);
        values[549] = decodeString(1598529720 + 6276, 1598529720 + 22898, (int) key);
        values[550] = decodeString(1598529720 + 6279, 1598529720 - 4417, (int) key);
        values[551] = decodeString(1598529720 + 6278, -1598529720 - -6277, (int) key);
        values[552] = decodeString(1598529720 + 6265, 1598529720 + 4283, (int) key);
        values[553] = decodeString(1598529720 + 6264, 1598529720 - 1235, (int) key);
        values[554] = decodeString(1598529720 + 6267, 1598529720 + 2331, (int) key);
        values[555] = decodeString(1598529720 + 6266, -1598529720 - 10905, (int) key);
        values[556] = decodeString(1598529720 + 6269, 1598529720 + 18036, (int) key);
        values[557] = decodeString(1598529720 + 6268, 1598529720 + 13788, (int) key);
        values[558] = decodeString(1598529720 + 6271, -1598529720 - 16414, (int) key);
        values[559] = decodeString(1598529720 + 6270, 1598529720 + 18946, (int) key);
        values[560] = decodeString(1598529720 + 6257, -1598529720 - 15362, (int) key);
        values[561] = decodeString(1598529720 + 6256, 1598529720 - 3613, (int) key);
        values[562] = decodeString(1598529720 + 6259, 1598529720 + 7956, (int) key);
        values[563] = decodeString(1598529720 + 6258, -1598529720 - 11041, (int) key);
        values[564] = decodeString(1598529720 + 6261, 1598529720 + 2676, (int) key);
        values[565] = decodeString(1598529720 + 6260, -1598529720 - 15762, (int) key);
        values[566] = decodeString(1598529720 + 6263, -1598529720 - 15390, (int) key);
        values[567] = decodeString(1598529720 + 6262, -1598529720 - 921, (int) key);
        values[568] = decodeString(1598529720 + 6249, -1598529720 - 18101, (int) key);
        values[569] = decodeString(1598529720 + 6248, 1598529720 - 4906, (int) key);
        values[570] = decodeString(1598529720 + 6251, -1598529720 - 14043, (int) key);
        values[571] = decodeString(1598529720 + 6250, -1598529720 - 16510, (int) key);
        values[572] = decodeString(1598529720 + 6253, -1598529720 - -3783, (int) key);
        values[573] = decodeString(1598529720 + 6252, -1598529720 - 18945, (int) key);
        values[574] = decodeString(1598529720 + 6255, 1598529720 - 4805, (int) key);
        values[575] = decodeString(1598529720 + 6254, -1598529720 - 4267, (int) key);
        values[576] = decodeString(1598529720 + 6305, 1598529720 + 15117, (int) key);
        values[577] = decodeString(1598529720 + 6304, 1598529720 - 2187, (int) key);
        values[578] = decodeString(1598529720 + 6307, -1598529720 - 14044, (int) key);
        values[579] = decodeString(1598529720 + 6306, -1598529720 - 10365, (int) key);
        values[580] = decodeString(1598529720 + 6309, -1598529720 - 5876, (int) key);
        values[581] = decodeString(1598529720 + 6308, -1598529720 - 7051, (int) key);
        values[582] = decodeString(1598529720 + 6311, -1598529720 - 8672, (int) key);
        values[583] = decodeString(1598529720 + 6310, 1598529720 + 23509, (int) key);
        values[584] = decodeString(1598529720 + 6297, 1598529720 + 15594, (int) key);
        values[585] = decodeString(1598529720 + 6296, 1598529720 + 16030, (int) key);
        values[586] = decodeString(1598529720 + 6299, -1598529720 - 8563, (int) key);
        values[587] = decodeString(1598529720 + 6298, -1598529720 - 2132, (int) key);
        values[588] = decodeString(1598529720 + 6301, 1598529720 + 23682, (int) key);
        values[589] = decodeString(1598529720 + 6300, 1598529720 + 1798, (int) key);
        values[590] = decodeString(1598529720 + 6303, -1598529720 - 17428, (int) key);
        values[591] = decodeString(1598529720 + 6302, 1598529720 + 15344, (int) key);
        values[592] = decodeString(1598529720 + 6289, -1598529720 - 4081, (int) key);
        values[593] = decodeString(1598529720 + 6288, -1598529720 - 19296, (int) key);
        values[594] = decodeString(1598529720 + 6291, -1598529720 - -1265, (int) key);
        values[595] = decodeString(1598529720 + 6290, 1598529720 - 4289, (int) key);
        values[596] = decodeString(1598529720 + 6293, 1598529720 + 5287, (int) key);
        values[597] = decodeString(1598529720 + 6292, 1598529720 + 22018, (int) key);
        values[598] = decodeString(1598529720 + 6295, -1598529720 - 5952, (int) key);
        values[599] = decodeString(1598529720 + 6294, -1598529720 - -7096, (int) key);
        values[600] = decodeString(1598529720 + 6281, -1598529720 - 12670, (int) key);
        values[601] = decodeString(1598529720 + 6280, -1598529720 - 19070, (int) key);
        values[602] = decodeString(1598529720 + 6283, 1598529720 + 24299, (int) key);
        values[603] = decodeString(1598529720 + 6282, -1598529720 - 2945, (int) key);
        values[604] = decodeString(1598529720 + 6285, -1598529720 - 21882, (int) key);
        values[605] = decodeString(1598529720 + 6284, 1598529720 + 12180, (int) key);
        values[606] = decodeString(1598529720 + 6287, -1598529720 - -7609, (int) key);
        values[607] = decodeString(1598529720 + 6286, 1598529720 - 1215, (int) key);
        values[608] = decodeString(1598529720 + 6337, -1598529720 - 17755, (int) key);
        values[609] = decodeString(1598529720 + 6336, -1598529720 - -4109, (int) key);
        values[610] = decodeString(1598529720 + 6339, -1598529720 - 4690, (int) key);
        values[611] = decodeString(1598529720 + 6338, -1598529720 - 3784, (int) key);
        values[612] = decodeString(1598529720 + 6341, -1598529720 - -7567, (int) key);
        values[613] = decodeString(1598529720 + 6340, -1598529720 - 15218, (int) key);
        values[614] = decodeString(1598529720 + 6343, -1598529720 - 3574, (int) key);
        values[615] = decodeString(1598529720 + 6342, -1598529720 - 14702, (int) key);
        values[616] = decodeString(1598529720 + 6329, -1598529720 - -623, (int) key);
        values[617] = decodeString(1598529720 + 6328, -1598529720 - 7193, (int) key);
        values[618] = decodeString(1598529720 + 6331, 1598529720 + 2047, (int) key);
        values[619] = decodeString(1598529720 + 6330, 1598529720 + 3700, (int) key);
        values[620] = decodeString(1598529720 + 6333, 1598529720 + 1034, (int) key);
        values[621] = decodeString(1598529720 + 6332, 1598529720 - 1562, (int) key);
        values[622] = decodeString(1598529720 + 6335, -1598529720 - 22631, (int) key);
        values[623] = decodeString(1598529720 + 6334, -1598529720 - -4810, (int) key);
        values[624] = decodeString(1598529720 + 6321, 1598529720 + 16893, (int) key);
        values[625] = decodeString(1598529720 + 6320, -1598529720 - 2714, (int) key);
        values[626] = decodeString(1598529720 + 6323, -1598529720 - 2805, (int) key);
        values[627] = decodeString(1598529720 + 6322, 1598529720 + 16975, (int) key);
        values[628] = decodeString(1598529720 + 6325, 1598529720 - 2064, (int) key);
        values[629] = decodeString(1598529720 + 6324, -1598529720 - 10552, (int) key);
        values[630] = decodeString(1598529720 + 6327, 1598529720 - 4143, (int) key);
        values[631] = decodeString(1598529720 + 6326, 1598529720 + 20935, (int) key);
        values[632] = decodeString(1598529720 + 6313, 1598529720 + 4770, (int) key);
        // This is the final slot of the 634-entry values array. Adding entries after it requires
        // enlarging values in the static block, or the store throws
        // ArrayIndexOutOfBoundsException.
        values[633] = decodeString(1598529720 + 6312, -1598529720 - 23371, (int) key);
    }

    /**
     * Turns a packed key into a Class. decodeString picks the slot and decodes its text,
     * Class.forName loads the class named by that text, and the Class then replaces the encoded
     * String in cache so later calls skip loading. resolveField and resolveMethod call this with
     * salt 0 for every class key they parse from member text.
     */
    private static Class loadClass(long packed, long salt) {
        int idx = decodeString(packed, salt);
        Object h = cache[idx];
        // A String here means the class is not loaded yet. Any other content falls through to the
        // cast at the end, so a null slot yields null rather than an exception.
        if (h instanceof String) {
            try {
                // The one-argument forName loads and initializes the class through the class
                // loader of this class, which is the caller here.
                Class cls = Class.forName(classNames[idx]);
                // Replacing the String with the Class is what stops repeated loads. The decoded
                // name stays in classNames for that slot.
                cache[idx] = cls;
                return cls;
            } catch (Exception e) {
                // Any failure, such as a class that cannot be found, becomes an unchecked
                // RuntimeException. Its message is only the toString of the original exception,
                // and that exception is not attached as the cause.
                throw new RuntimeException(e.toString());
            }
        }
        // Fast path after first use: the slot already holds the Class stored by an earlier call.
        return (Class) h;
    }

    /**
     * Checks only fields declared directly on cls, in getDeclaredFields order. Returns the first
     * field whose name equals name and whose type is the same Class object as type; a subtype or
     * boxed type does not match. Returns null when nothing matches, and the callers treat that as
     * the signal to keep searching.
     */
    private static Field findField(Class cls, String name, Class type) {
        Field[] fields = cls.getDeclaredFields();
        for (int j = 0; j < fields.length; j++) {
            Field f = fields[j];
            if (f.getName().equals(name) && f.getType() == type) return f;
        }
        return null;
    }

    /**
     * Depth-first search from cls. Its own declared fields are checked first, then each direct
     * interface in getInterfaces order, fully recursing into that interface before moving to the
     * next. An interface reachable along two paths may be searched twice, but the first match
     * found is returned.
     */
    private static Field findFieldInInterfaces(Class cls, String name, Class type) {
        Field f = findField(cls, name, type);
        if (f != null) return f;
        Class[] ifaces = cls.getInterfaces();
        if (ifaces != null) {
            for (int j = 0; j < ifaces.length; j++) {
                f = findFieldInInterfaces(ifaces[j], name, type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Resolves a Field from a packed key. The decoded text has three parts separated by char 8: a
     * base-36 class key, the field name and a base-36 type key. After the first success the Field
     * sits in cache, so later calls return it without parsing. If no match is found up to
     * java.lang.Object, a RuntimeException naming the class, type and field is thrown.
     */
    public static Field resolveField(long hash, long salt) {
        int idx = decodeString(hash, salt);
        Object h = cache[idx];
        // A non-String slot means this key was resolved before, and the slot is returned cast to
        // Field.
        if (!(h instanceof String)) return (Field) h;
        String dk = classNames[idx];
        // Char 8 separates the parts. For the text k1, char 8, count, char 8, k2, the first
        // separator is at position 2, so the class key is k1, which base 36 reads as 20 * 36 + 1 =
        // 721.
        int o = dk.indexOf(8);
        // Keys parsed from the text are passed with salt 0, so decodeString mixes in nothing extra
        // and the parsed number alone selects the slot.
        Class cls = loadClass(Long.parseLong(dk.substring(0, o), 36), 0L);
        int o2 = o + 1;
        // The second separator ends the name. In the example it is at position 8, so name is
        // substring(3, 8) = count, and after the increment below the type key starts at position
        // 9.
        int o3 = dk.indexOf(8, o2);
        String name = dk.substring(o2, o3);
        o3++;
        // The type key runs to the end of the text, so no trailing separator follows it. This
        // differs from the entries resolveMethod parses, each of which ends with char 8.
        Class type = loadClass(Long.parseLong(dk.substring(o3), 36), 0L);
        Class cur = cls;
        // Walks cls and then its superclasses. At each level, the level's declared fields are
        // checked before the fields reachable through its interfaces. A field declared on a class
        // is therefore found ahead of one with the same name and type on its interfaces.
        while (true) {
            Field field = findField(cur, name, type);
            // Caching the Field in the slot means the text for this key is never parsed or
            // searched again.
            if (field != null) { cache[idx] = field; return field; }
            Class[] ifaces = cur.getInterfaces();
            if (ifaces != null) {
                for (int idx2 = 0; idx2 < ifaces.length; idx2++) {
                    field = findFieldInInterfaces(ifaces[idx2], name, type);
                    if (field != null) { cache[idx] = field; return field; }
                }
            }
            // Object ends the search, and it is checked after Object's own fields and interfaces
            // were tried at this level. The message gives the starting class, the type name and
            // the field name, separated by spaces.
            if ((cur.getName()).equals("java.lang.Object")) {
                StringBuffer sb = new StringBuffer();
                sb.append("NoSuchFieldException in ").append(cls.getName()).append(' ').append(type.getName()).append(' ').append(name);
                throw new RuntimeException(sb.toString());
            }
            cur = cur.getSuperclass();
            // A null superclass appears when the walk started from an interface or a primitive.
            // The walk does not stop there; it continues with the class held under this fixed key,
            // which the next pass searches.
            if (cur == null) cur = loadClass(1819088010008913L, 0L);
        }
    }

    /**
     * Searches only the methods declared directly on cls for an exact signature. The name must
     * match, the return type must be identical to rt, and the first paramLen parameter types must
     * be identical to params, which needs at least paramLen entries. Returns the first match in
     * getDeclaredMethods order, or null if there is none.
     */
    private static Method findMethod(Class cls, String name, Class rt, int paramLen, Class[] params) {
        Method[] methods = cls.getDeclaredMethods();
        for (int j = 0; j < methods.length; j++) {
            Method m = methods[j];
            if (m.getName().equals(name) && m.getReturnType() == rt) {
                Class[] mp = m.getParameterTypes();
                // The count check comes first, so the element loop below never reads past the end
                // of the method's own parameter array.
                if (mp.length == paramLen) {
                    int k2 = 0;
                    // Returns once every position has matched; with paramLen 0 it returns on the
                    // first check. Any mismatch breaks out so the next declared method is tried.
                    while (true) {
                        if (k2 >= paramLen) return m;
                        if (mp[k2] != params[k2]) break;
                        k2++;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same order as findFieldInInterfaces. cls's own declared methods come first, then each
     * superinterface with full recursion before moving to the next one, and the first match wins.
     */
    private static Method findMethodInInterfaces(Class cls, String name, Class rt, int paramLen, Class[] params) {
        Method m = findMethod(cls, name, rt, paramLen, params);
        if (m != null) return m;
        Class[] ifaces = cls.getInterfaces();
        if (ifaces != null) {
            for (int j = 0; j < ifaces.length; j++) {
                m = findMethodInInterfaces(ifaces[j], name, rt, paramLen, params);
                if (m != null) return m;
            }
        }
        return null;
    }

    /**
     * Resolves a Method from a packed key. The decoded text is a base-36 class key, char 8, the
     * method name, char 8, then type keys each followed by char 8. The last type key is the return
     * type and the others are the parameter types in order. A found Method is stored in cache. The
     * search covers the class chain first and its interfaces second, then throws a
     * RuntimeException naming the full signature.
     */
    public static Method resolveMethod(long hash, long salt) {
        int idx = decodeString(hash, salt);
        Object h = cache[idx];
        if (!(h instanceof String)) return (Method) h;
        String dk = classNames[idx];
        int o = dk.indexOf(8);
        // The class key and name are parsed the same way as in resolveField, up to the separator
        // that ends the name.
        Class cls = loadClass(Long.parseLong(dk.substring(0, o), 36), 0L);
        int o2 = o + 1;
        int o3 = dk.indexOf(8, o2);
        String name = dk.substring(o2, o3);
        // number of type entries (parameters plus return type) after the name
        int count = -1;
        // count ends as the number of separators after the end of the name, which equals the
        // number of type entries because each entry is terminated by char 8. For C, name, P1, P2,
        // R, each followed by char 8, three separators follow the name and count is 3.
        int i2 = o3;
        count++;
        while (true) {
            i2++;
            i2 = dk.indexOf(8, i2);
            // indexOf returns -1 once no separator remains past i2, which ends the count.
            if (i2 <= -1) break;
            count++;
        }
        // Every entry except the last is a parameter, so count 3 gives two parameter slots. The
        // text must hold at least the return-type entry; with none, count - 1 would be -1 and
        // array creation would throw.
        Class[] params = new Class[count - 1];
        Class rt = null;
        int pos = o3 + 1;
        // Each pass loads one type key. rt keeps the latest one, so after the loop it holds the
        // last entry, the return type, while the earlier entries fill params. In the example, P1
        // and P2 go to params[0] and params[1] and R stays in rt.
        for (int idx3 = 0; idx3 < count; idx3++) {
            int o4 = dk.indexOf(8, pos);
            // Each entry must end with char 8. Otherwise indexOf returns -1 and substring throws
            // StringIndexOutOfBoundsException.
            rt = loadClass(Long.parseLong(dk.substring(pos, o4), 36), 0L);
            if (idx3 < params.length) params[idx3] = rt;
            pos = o4 + 1;
        }
        // First pass: only declared methods, walking up the superclass chain. A declaration on a
        // class or one of its superclasses is therefore found before any declaration reachable
        // only through interfaces.
        Class cur = cls;
        while (true) {
            Method method = findMethod(cur, name, rt, params.length, params);
            if (method != null) { cache[idx] = method; return method; }
            // Object is tested after its own declared methods have been searched, so methods
            // declared on Object can still be found in this pass.
            if ((cur.getName()).equals("java.lang.Object")) break;
            cur = cur.getSuperclass();
            // With no superclass, which happens for an interface or primitive start, the first
            // pass ends here and the interface pass begins.
            if (cur == null) { loadClass(1819088010008913L, 0L); break; }
        }
        // Second pass: restarts at cls and, for each class in the chain, searches the interfaces
        // recursively for the same exact signature.
        cur = cls;
        while (true) {
            Class[] ifaces = cur.getInterfaces();
            if (ifaces != null) {
                for (int idx2 = 0; idx2 < ifaces.length; idx2++) {
                    Method method = findMethodInInterfaces(ifaces[idx2], name, rt, params.length, params);
                    if (method != null) { cache[idx] = method; return method; }
                }
            }
            if ((cur.getName()).equals("java.lang.Object")) break;
            cur = cur.getSuperclass();
            // In this pass a missing superclass does not stop the walk. It continues from the
            // class held under the fixed key, which is then checked against java.lang.Object on
            // the next round.
            if (cur == null) cur = loadClass(1819088010008913L, 0L);
        }
        StringBuffer sb = new StringBuffer();
        // The message gives the class name, the return type name, the method name, and then the
        // parameter type names in parentheses.
        sb.append("NoSuchMethodException in ").append(cls.getName()).append(' ').append(rt.getName()).append(' ').append(name).append('(');
        for (int j = 0; j < params.length; j++) {
            sb.append(params[j].getName());
            // A comma and space go only between names, so a method with one parameter shows no
            // separator and an empty parameter list prints as ().
            if (j + 1 < params.length) sb.append(", ");
        }
        sb.append(')');
        throw new RuntimeException(sb.toString());
    }

    // --- argument-array helpers ---

    public static Object[] packArgs() {
        // Returns a new zero-length array on each call, for invocations that take no arguments.
        return new Object[0];
    }

    /**
     * Each pack helper builds a fresh Object array holding its arguments in parameter order.
     * Primitive arguments are boxed into new wrapper objects so the array can carry them; here a
     * single Long holds v0.
     */
    public static Object[] packLong(long v0) {
        return new Object[]{new Long(v0)};
    }

    /**
     * Two slots: a Byte holding b at index 0 and a Long holding lng at index 1.
     */
    public static Object[] packByteLong(byte b, long lng) {
        return new Object[]{new Byte(b), new Long(lng)};
    }

    /**
     * obj is stored as given, so a null obj stays null at index 0; only lng is boxed, at index 1.
     */
    public static Object[] packObjectLong(Object obj, long lng) {
        return new Object[]{obj, new Long(lng)};
    }

    /**
     * No boxing; the two references are placed at indexes 0 and 1, and null values are kept.
     */
    public static Object[] packPair(Object v0, Object v1) {
        return new Object[]{v0, v1};
    }

    /**
     * Gives a one-element array. Passing null yields an array holding null, not a null array.
     */
    public static Object[] packSingle(Object v0) {
        return new Object[]{v0};
    }

    /**
     * Uses the Boolean constructor, so each call creates a new Boolean object rather than reusing
     * Boolean.TRUE or Boolean.FALSE.
     */
    public static Object[] packBoolean(boolean b) {
        return new Object[]{new Boolean(b)};
    }

    /**
     * The order is object, boxed long, object, so the Long sits at index 1 between the two
     * references.
     */
    public static Object[] packObjectLongObject(Object a, long lng, Object b) {
        return new Object[]{a, new Long(lng), b};
    }

    /**
     * The Integer constructor makes a new object on each call, even for small values that
     * Integer.valueOf would return from its cache.
     */
    public static Object[] packInt(int v0) {
        return new Object[]{new Integer(v0)};
    }

    /**
     * Three new Boolean objects at indexes 0 to 2, followed by an Integer holding v at index 3.
     */
    public static Object[] packBooleansInt(boolean b0, boolean b1, boolean b2, int v) {
        return new Object[]{new Boolean(b0), new Boolean(b1), new Boolean(b2), new Integer(v)};
    }

    /**
     * obj goes at index 0 unchanged, and an Integer holding v0 goes at index 1.
     */
    public static Object[] packObjectInt(Object obj, int v0) {
        return new Object[]{obj, new Integer(v0)};
    }

    /**
     * Four slots: a, a Long for l1, a Long for l2, then b. The two longs keep their argument
     * order.
     */
    public static Object[] packObjectLongLongObject(Object a, long l1, long l2, Object b) {
        return new Object[]{a, new Long(l1), new Long(l2), b};
    }

    /**
     * The boxed int comes first this time, at index 0, with obj at index 1.
     */
    public static Object[] packIntObject(int v, Object obj) {
        return new Object[]{new Integer(v), obj};
    }

    /**
     * Two new Boolean objects in argument order at indexes 0 and 1.
     */
    public static Object[] packBooleans(boolean b0, boolean b1) {
        return new Object[]{new Boolean(b0), new Boolean(b1)};
    }

    /**
     * A Long holding lng at index 0, followed by obj at index 1.
     */
    public static Object[] packLongObject(long lng, Object obj) {
        return new Object[]{new Long(lng), obj};
    }

    /**
     * Three references in argument order, with no boxing.
     */
    public static Object[] packThree(Object v0, Object v1, Object v2) {
        return new Object[]{v0, v1, v2};
    }

    /**
     * Four references in argument order, with no boxing.
     */
    public static Object[] packFour(Object v0, Object v1, Object v2, Object v3) {
        return new Object[]{v0, v1, v2, v3};
    }

    /**
     * Two new Integer objects, v0 at index 0 and v1 at index 1.
     */
    public static Object[] packInts(int v0, int v1) {
        return new Object[]{new Integer(v0), new Integer(v1)};
    }

    /**
     * a, then an Integer holding v, then b, so the boxed value sits at index 1.
     */
    public static Object[] packObjectIntObject(Object a, int v, Object b) {
        return new Object[]{a, new Integer(v), b};
    }

    /**
     * Six references in argument order, with no boxing.
     */
    public static Object[] packSix(Object v0, Object v1, Object v2, Object v3, Object v4, Object v5) {
        return new Object[]{v0, v1, v2, v3, v4, v5};
    }

    /**
     * obj at index 0, then a new Boolean holding b at index 1.
     */
    public static Object[] packObjectBoolean(Object obj, boolean b) {
        return new Object[]{obj, new Boolean(b)};
    }

    /*
     * Simple string-decipher: the first character selects an offset, then
     * characters at even and odd positions are XOR'd with two rolling key
     * bytes derived from salt ^ seed. Results are permanently cached.
     */
    private static String decodeString(int index, int salt, int seed) {
        // The table slot depends only on index and seed, never on salt. Index 5 with seed 0 gives
        // (5 ^ 20438) & 65535 = 20435. Because the cache is keyed on the slot alone, a later call
        // that reaches the same slot with a different salt gets back the first decoded text.
        int ti = (index ^ seed ^ 20438) & 65535;
        // The first call for a slot decodes it; every later call goes straight to the return at
        // the end.
        if (decodedStrings[ti] == null) {
            // chars[0] is read next, so the selected encryptedStrings entry must be non-null and
            // at least one character long.
            char[] chars = encryptedStrings[ti].toCharArray();
            int base;
            // The low byte of the first character picks base from a fixed table. Values 0 to 254
            // each have their own case, and only 255 falls to default.
            switch (chars[0] & 255) {
                case 0: base = 145; break;
                case 1: base = 163; break;
                case 2: base = 89; break;
                case 3: base = 23; break;
                case 4: base = 71; break;
                case 5: base = 225; break;
                case 6: base = 120; break;
                case 7: base = 237; break;
                case 8: base = 116; break;
                case 9: base = 208; break;
                case 10: base = 183; break;
                case 11: base = 220; break;
                case 12: base = 102; break;
                case 13: base = 12; break;
                case 14: base = 133; break;
                case 15: base = 154; break;
                case 16: base = 27; break;
                case 17: base = 8; break;
                case 18: base = 200; break;
                case 19: base = 198; break;
                case 20: base = 63; break;
                case 21: base = 181; break;
                case 22: base = 204; break;
                case 23: base = 46; break;
                case 24: base = 139; break;
                case 25: base = 82; break;
                case 26: base = 6; break;
                case 27: base = 114; break;
                case 28: base = 50; break;
                case 29: base = 148; break;
                case 30: base = 155; break;
                case 31: base = 238; break;
                case 32: base = 157; break;
                case 33: base = 249; break;
                case 34: base = 254; break;
                case 35: base = 253; break;
                case 36: base = 152; break;
                case 37: base = 47; break;
                case 38: base = 62; break;
                case 39: base = 60; break;
                case 40: base = 247; break;
                case 41: base = 81; break;
                case 42: base = 185; break;
                case 43: base = 248; break;
                case 44: base = 217; break;
                case 45: base = 186; break;
                case 46: base = 15; break;
                case 47: base = 243; break;
                case 48: base = 224; break;
                case 49: base = 68; break;
                case 50: base = 203; break;
                case 51: base = 96; break;
                case 52: base = 98; break;
                case 53: base = 105; break;
                case 54: base = 41; break;
                case 55: base = 252; break;
                case 56: base = 18; break;
                case 57: base = 214; break;
                case 58: base = 193; break;
                case 59: base = 113; break;
                case 60: base = 195; break;
                case 61: base = 108; break;
                case 62: base = 209; break;
                case 63: base = 134; break;
                case 64: base = 141; break;
                case 65: base = 31; break;
                case 66: base = 229; break;
                case 67: base = 161; break;
                case 68: base = 25; break;
                case 69: base = 74; break;
                case 70: base = 136; break;
                case 71: base = 17; break;
                case 72: base = 1; break;
                case 73: base = 76; break;
                case 74: base = 59; break;
                case 75: base = 42; break;
                case 76: base = 38; break;
                case 77: base = 171; break;
                case 78: base = 210; break;
                case 79: base = 100; break;
                case 80: base = 201; break;
                case 81: base = 146; break;
                case 82: base = 78; break;
                case 83: base = 52; break;
                case 84: base = 14; break;
                case 85: base = 211; break;
                case 86: base = 49; break;
                case 87: base = 109; break;
                case 88: base = 33; break;
                case 89: base = 194; break;
                case 90: base = 236; break;
                case 91: base = 144; break;
                case 92: base = 137; break;
                case 93: base = 106; break;
                case 94: base = 175; break;
                case 95: base = 88; break;
                case 96: base = 212; break;
                case 97: base = 205; break;
                case 98: base = 184; break;
                case 99: base = 9; break;
                case 100: base = 191; break;
                case 101: base = 244; break;
                case 102: base = 215; break;
                case 103: base = 48; break;
                case 104: base = 29; break;
                case 105: base = 250; break;
                case 106: base = 72; break;
                case 107: base = 230; break;
                case 108: base = 30; break;
                case 109: base = 179; break;
                case 110: base = 4; break;
                case 111: base = 35; break;
                case 112: base = 233; break;
                case 113: base = 242; break;
                case 114: base = 58; break;
                case 115: base = 226; break;
                case 116: base = 124; break;
                case 117: base = 70; break;
                case 118: base = 77; break;
                case 119: base = 142; break;
                case 120: base = 53; break;
                case 121: base = 7; break;
                case 122: base = 99; break;
                case 123: base = 22; break;
                case 124: base = 135; break;
                case 125: base = 151; break;
                case 126: base = 172; break;
                case 127: base = 232; break;
                case 128: base = 125; break;
                case 129: base = 221; break;
                case 130: base = 190; break;
                case 131: base = 169; break;
                case 132: base = 43; break;
                case 133: base = 54; break;
                case 134: base = 235; break;
                case 135: base = 196; break;
                case 136: base = 16; break;
                case 137: base = 110; break;
                case 138: base = 162; break;
                case 139: base = 231; break;
                case 140: base = 0; break;
                case 141: base = 174; break;
                case 142: base = 10; break;
                case 143: base = 180; break;
                case 144: base = 227; break;
                case 145: base = 222; break;
                case 146: base = 127; break;
                case 147: base = 45; break;
                case 148: base = 112; break;
                case 149: base = 147; break;
                case 150: base = 95; break;
                case 151: base = 138; break;
                case 152: base = 188; break;
                case 153: base = 122; break;
                case 154: base = 21; break;
                case 155: base = 168; break;
                case 156: base = 164; break;
                case 157: base = 34; break;
                case 158: base = 189; break;
                case 159: base = 246; break;
                case 160: base = 159; break;
                case 161: base = 66; break;
                case 162: base = 218; break;
                case 163: base = 255; break;
                case 164: base = 239; break;
                case 165: base = 143; break;
                case 166: base = 61; break;
                case 167: base = 223; break;
                case 168: base = 199; break;
                case 169: base = 140; break;
                case 170: base = 5; break;
                case 171: base = 11; break;
                case 172: base = 86; break;
                case 173: base = 83; break;
                case 174: base = 97; break;
                case 175: base = 240; break;
                case 176: base = 3; break;
                case 177: base = 123; break;
                case 178: base = 173; break;
                case 179: base = 207; break;
                case 180: base = 234; break;
                case 181: base = 84; break;
                case 182: base = 51; break;
                case 183: base = 26; break;
                case 184: base = 177; break;
                case 185: base = 104; break;
                case 186: base = 131; break;
                case 187: base = 37; break;
                case 188: base = 167; break;
                case 189: base = 39; break;
                case 190: base = 182; break;
                case 191: base = 153; break;
                case 192: base = 24; break;
                case 193: base = 36; break;
                case 194: base = 192; break;
                case 195: base = 118; break;
                case 196: base = 170; break;
                case 197: base = 241; break;
                case 198: base = 149; break;
                case 199: base = 55; break;
                case 200: base = 94; break;
                case 201: base = 91; break;
                case 202: base = 2; break;
                case 203: base = 92; break;
                case 204: base = 73; break;
                case 205: base = 103; break;
                case 206: base = 85; break;
                case 207: base = 115; break;
                case 208: base = 75; break;
                case 209: base = 245; break;
                case 210: base = 101; break;
                case 211: base = 107; break;
                case 212: base = 13; break;
                case 213: base = 156; break;
                case 214: base = 206; break;
                case 215: base = 213; break;
                case 216: base = 90; break;
                case 217: base = 130; break;
                case 218: base = 69; break;
                case 219: base = 28; break;
                case 220: base = 44; break;
                case 221: base = 216; break;
                case 222: base = 251; break;
                case 223: base = 178; break;
                case 224: base = 57; break;
                case 225: base = 65; break;
                case 226: base = 128; break;
                case 227: base = 202; break;
                case 228: base = 166; break;
                case 229: base = 79; break;
                case 230: base = 119; break;
                case 231: base = 93; break;
                case 232: base = 64; break;
                case 233: base = 126; break;
                case 234: base = 228; break;
                case 235: base = 32; break;
                case 236: base = 187; break;
                case 237: base = 67; break;
                case 238: base = 132; break;
                case 239: base = 87; break;
                case 240: base = 176; break;
                case 241: base = 20; break;
                case 242: base = 219; break;
                case 243: base = 197; break;
                case 244: base = 158; break;
                case 245: base = 165; break;
                case 246: base = 80; break;
                case 247: base = 56; break;
                case 248: base = 150; break;
                case 249: base = 129; break;
                case 250: base = 121; break;
                case 251: base = 117; break;
                case 252: base = 40; break;
                case 253: base = 19; break;
                case 254: base = 160; break;
                default: base = 111; break;
            }
            int cipherRot = base;
            // Only the low 16 bits of salt ^ seed are used. The low byte starts the key for even
            // positions and the next byte the key for odd positions, each reduced by base modulo
            // 256. With salt ^ seed = 0x1234 and base 60: lo = 52 - 60 + 256 = 248 and hi = 18 -
            // 60 + 256 = 214.
            int m = salt ^ seed;
            int lo = (m & 255) - cipherRot;
            if (lo < 0) lo += 256;
            int hi = ((m & 65535) >>> 8) - cipherRot;
            if (hi < 0) hi += 256;
            int i = 0;
            // The loop starts at index 0, so the first character is decoded too, even though its
            // encoded value already chose base.
            while (i < chars.length) {
                int parity = i % 2;
                int i2 = i;
                char ch = chars[i];
                if (parity == 0) {
                    // Even positions use lo. Because lo stays under 256, the XOR changes only the
                    // low byte of the character.
                    chars[i2] = (char) (ch ^ lo);
                    // By now chars[i] holds the decoded character. The next key is lo rotated left
                    // by 5 within 8 bits, XORed with that plain character. Example: lo = 0x81
                    // rotates to 0x30, and a decoded 0x41 turns it into 0x71. The key at each
                    // position therefore depends on every earlier decoded character of the same
                    // parity, so the text must be decoded from the start.
                    lo = ((lo << 5) | (lo >>> 3)) ^ chars[i];
                    // The mask keeps the key to one byte. Without it, the shifted high bits and
                    // the character bits would push the key past 255 and change later characters
                    // above their low byte.
                    lo &= 255;
                } else {
                    // Odd positions run the same steps with their own key, hi, so the two
                    // interleaved halves of the string advance independently.
                    chars[i2] = (char) (ch ^ hi);
                    hi = ((hi << 5) | (hi >>> 3)) ^ chars[i];
                    hi &= 255;
                }
                i++;
            }
            // intern returns the canonical instance, so equal decoded strings from different slots
            // are the same object and compare equal with ==.
            decodedStrings[ti] = new String(chars).intern();
        }
        return decodedStrings[ti];
    }
}
