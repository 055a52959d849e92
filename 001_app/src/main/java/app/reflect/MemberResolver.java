package app.reflect;

public class MemberResolver
{
  private static final Object[] cache;
  private static final String[] classNames;

  // Decodes the encoded string entry selected by the key and stores the plain form,
  // returning its index in the table.
  private static int decodeString(long key, long seed)
  { long mixed = key ^ (seed << 48 | seed);
    // The top 18 bits of the mixed key select the table slot, so the index is always 0..262143 and
    // both arrays must be at least that long for every key in use.
    int index = (int)(mixed >>> 46);
    // A filled slot means the entry was already decoded, so repeat calls return at once.
    if (classNames[index] != null)
      return index;
    Object encoded = cache[index];
    if (!(encoded instanceof String))
      return index;
    // Bits 42..47 pick one of 64 offsets that are subtracted from every key part.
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
          default -> 26;
        };
    int[] keys = new int[6];
    for (int k = 0; k < 6; k++)
    { int part = (int)(mixed >>> 7 * (5 - k) & 0x7fL) - base;
      if (part < 0)
        part += 128;
      keys[k] = part;
    }
    char[] chars = ((String)encoded).toCharArray();
    for (int k = 0; k < chars.length; k++)
    { int part = keys[k % keys.length];
      // A zero part ends decoding, so any later characters stay as stored.
      if (part == 0)
        break;
      chars[k] ^= part;
    }
    classNames[index] = new String(chars);
    return index;
  }

}
