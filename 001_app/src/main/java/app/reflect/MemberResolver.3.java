package app.reflect;

import com.intellij.ide.h.G.wb;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/*
 * Member resolver: all Class/Field/Method objects are loaded lazily
 * and cached. Strings are decrypted on first access via a simple cipher.
 */
public class MemberResolver {
    private static final Object[] cache;
    private static final String[] descriptors;
    private static final long key = wb.a(-4785120273794052952L, 1054997312272797393L, null).a(200315871955524L);
    private static final String[] encryptedStrings;
    private static final String[] decodedStrings;

    private static Class loadClass(long packed, long salt) {
        int idx = slotIndex(packed, salt);
        Object h = cache[idx];
        // A String in a cache slot marks an unresolved entry. After the first successful lookup
        // the slot holds the Class itself, so later calls skip loading.
        if (h instanceof String) {
            try {
                Class cls = Class.forName(descriptors[idx]);
                cache[idx] = cls;
                return cls;
            } catch (Exception e) {
                // Only the cause's toString text is kept. The original exception and its stack
                // trace are not chained into the RuntimeException.
                throw new RuntimeException(e.toString());
            }
        }
        return (Class) h;
    }

    private static Field findField(Class cls, String name, Class type) {
        // Only members declared directly on this class are searched, whatever their visibility.
        // Inherited ones are reached by the callers walking up the hierarchy.
        Field[] fields = cls.getDeclaredFields();
        for (int j = 0; j < fields.length; j++) {
            Field f = fields[j];
            // The type must match exactly by identity. A field declared with a subtype or
            // supertype of the wanted type is not a match.
            if (f.getName().equals(name) && f.getType() == type) return f;
        }
        return null;
    }

    private static Field findFieldInInterfaces(Class cls, String name, Class type) {
        // Depth-first search: the class itself, then each superinterface in declaration order. The
        // first hit wins.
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

    public static Field resolveField(long hash, long salt) {
        int idx = slotIndex(hash, salt);
        Object h = cache[idx];
        // The slot is already a resolved Field, so it is returned without parsing the descriptor
        // again.
        if (!(h instanceof String)) return (Field) h;
        String dk = descriptors[idx];
        // The descriptor's parts are separated by the character with code 8. The layout is owner
        // id, field name, type id, with no separator after the type.
        int o = dk.indexOf(8);
        // Class ids in the descriptor are written in base 36. They are resolved with a salt of 0,
        // unlike the caller-supplied salt used for the field slot itself.
        Class cls = loadClass(Long.parseLong(dk.substring(0, o), 36), 0L);
        int o2 = o + 1;
        int o3 = dk.indexOf(8, o2);
        String name = dk.substring(o2, o3);
        // Skip the separator so the type id runs from here to the end of the string.
        o3++;
        Class type = loadClass(Long.parseLong(dk.substring(o3), 36), 0L);
        Class cur = cls;
        // Walk from the owner up the superclass chain. At each level the class's own fields are
        // checked before the interfaces it implements.
        while (true) {
            Field field = findField(cur, name, type);
            if (field != null) { cache[idx] = field; return field; }
            Class[] ifaces = cur.getInterfaces();
            if (ifaces != null) {
                for (int idx2 = 0; idx2 < ifaces.length; idx2++) {
                    field = findFieldInInterfaces(ifaces[idx2], name, type);
                    if (field != null) { cache[idx] = field; return field; }
                }
            }
            // The walk ends at java.lang.Object, found by name. A missing field is reported with
            // owner, type and name rather than returning null.
            if ((cur.getName()).equals("java.lang.Object")) {
                StringBuffer sb = new StringBuffer();
                sb.append("NoSuchFieldException in ").append(cls.getName()).append(' ').append(type.getName()).append(' ').append(name);
                throw new RuntimeException(sb.toString());
            }
            cur = cur.getSuperclass();
            // When getSuperclass gives null (an interface, a primitive or an array root), the walk
            // continues from the class stored under this fixed id.
            if (cur == null) cur = loadClass(1819088010008913L, 0L);
        }
    }

    private static Method findMethod(Class cls, String name, Class rt, int paramLen, Class[] params) {
        Method[] methods = cls.getDeclaredMethods();
        for (int j = 0; j < methods.length; j++) {
            Method m = methods[j];
            // Name and exact return type must both match before the parameter list is compared.
            if (m.getName().equals(name) && m.getReturnType() == rt) {
                Class[] mp = m.getParameterTypes();
                if (mp.length == paramLen) {
                    int k2 = 0;
                    while (true) {
                        // All paramLen parameter types matched by identity, so this method is the
                        // result. With paramLen 0 the first name and return-type match is
                        // returned.
                        if (k2 >= paramLen) return m;
                        if (mp[k2] != params[k2]) break;
                        k2++;
                    }
                }
            }
        }
        return null;
    }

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

    public static Method resolveMethod(long hash, long salt) {
        int idx = slotIndex(hash, salt);
        Object h = cache[idx];
        // The slot is already a resolved Method, so it is returned without parsing.
        if (!(h instanceof String)) return (Method) h;
        String dk = descriptors[idx];
        int o = dk.indexOf(8);
        Class cls = loadClass(Long.parseLong(dk.substring(0, o), 36), 0L);
        int o2 = o + 1;
        int o3 = dk.indexOf(8, o2);
        String name = dk.substring(o2, o3);
        // number of type entries (parameters plus return type) after the name
        int count = -1;
        int i2 = o3;
        count++;
        while (true) {
            i2++;
            i2 = dk.indexOf(8, i2);
            if (i2 <= -1) break;
            count++;
        }
        // The last entry is the return type, so the parameter array has one slot fewer than the
        // count. A descriptor with no entries after the name would make this size negative.
        Class[] params = new Class[count - 1];
        Class rt = null;
        int pos = o3 + 1;
        for (int idx3 = 0; idx3 < count; idx3++) {
            int o4 = dk.indexOf(8, pos);
            // Each entry overwrites rt, so after the loop rt holds the last entry, the return
            // type.
            rt = loadClass(Long.parseLong(dk.substring(pos, o4), 36), 0L);
            // Entries before the last fill the parameter array in order.
            if (idx3 < params.length) params[idx3] = rt;
            pos = o4 + 1;
        }
        // First pass: declared methods along the superclass chain only. Interfaces are searched in
        // a second pass, so a class method is preferred over an interface method with the same
        // signature.
        Class cur = cls;
        while (true) {
            Method method = findMethod(cur, name, rt, params.length, params);
            if (method != null) { cache[idx] = method; return method; }
            if ((cur.getName()).equals("java.lang.Object")) break;
            cur = cur.getSuperclass();
            // When the chain ends without reaching Object, the fixed-id class is loaded, which
            // fills its cache slot, and the first pass stops.
            if (cur == null) { loadClass(1819088010008913L, 0L); break; }
        }
        // Second pass: at every level of the superclass chain, search the interfaces that level
        // implements, recursively.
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
            // Same fallback as the field walk. The loop continues from the fixed-id class until
            // java.lang.Object is reached.
            if (cur == null) cur = loadClass(1819088010008913L, 0L);
        }
        StringBuffer sb = new StringBuffer();
        // The message lists owner, return type, name and the parameter types in declaration order.
        sb.append("NoSuchMethodException in ").append(cls.getName()).append(' ').append(rt.getName()).append(' ').append(name).append('(');
        for (int j = 0; j < params.length; j++) {
            sb.append(params[j].getName());
            if (j + 1 < params.length) sb.append(", ");
        }
        sb.append(')');
        throw new RuntimeException(sb.toString());
    }

    // --- argument-array helpers ---

    public static Object[] packArgs() {
        // These helpers box primitives and gather values into an Object array, in the order given,
        // as reflective calls expect.
        return new Object[0];
    }

    public static Object[] packLong(long v0) {
        return new Object[]{new Long(v0)};
    }

    public static Object[] packByteLong(byte b, long lng) {
        return new Object[]{new Byte(b), new Long(lng)};
    }

    public static Object[] packObjectLong(Object obj, long lng) {
        return new Object[]{obj, new Long(lng)};
    }

    public static Object[] packPair(Object v0, Object v1) {
        return new Object[]{v0, v1};
    }

    public static Object[] packSingle(Object v0) {
        return new Object[]{v0};
    }

    public static Object[] packBoolean(boolean b) {
        return new Object[]{new Boolean(b)};
    }

    public static Object[] packObjectLongObject(Object a, long lng, Object b) {
        return new Object[]{a, new Long(lng), b};
    }

    public static Object[] packInt(int v0) {
        return new Object[]{new Integer(v0)};
    }

    public static Object[] packBooleansInt(boolean b0, boolean b1, boolean b2, int v) {
        return new Object[]{new Boolean(b0), new Boolean(b1), new Boolean(b2), new Integer(v)};
    }

    public static Object[] packObjectInt(Object obj, int v0) {
        return new Object[]{obj, new Integer(v0)};
    }

    public static Object[] packObjectLongLongObject(Object a, long l1, long l2, Object b) {
        return new Object[]{a, new Long(l1), new Long(l2), b};
    }

    public static Object[] packIntObject(int v, Object obj) {
        return new Object[]{new Integer(v), obj};
    }

    public static Object[] packBooleans(boolean b0, boolean b1) {
        return new Object[]{new Boolean(b0), new Boolean(b1)};
    }

    public static Object[] packLongObject(long lng, Object obj) {
        return new Object[]{new Long(lng), obj};
    }

    public static Object[] packThree(Object v0, Object v1, Object v2) {
        return new Object[]{v0, v1, v2};
    }

    public static Object[] packFour(Object v0, Object v1, Object v2, Object v3) {
        return new Object[]{v0, v1, v2, v3};
    }

    public static Object[] packInts(int v0, int v1) {
        return new Object[]{new Integer(v0), new Integer(v1)};
    }

    public static Object[] packObjectIntObject(Object a, int v, Object b) {
        return new Object[]{a, new Integer(v), b};
    }

    public static Object[] packSix(Object v0, Object v1, Object v2, Object v3, Object v4, Object v5) {
        return new Object[]{v0, v1, v2, v3, v4, v5};
    }

    public static Object[] packObjectBoolean(Object obj, boolean b) {
        return new Object[]{obj, new Boolean(b)};
    }

    /*
     * Simple string-decipher: the first character selects an offset, then
     * characters at even and odd positions are XOR'd with two rolling key
     * bytes derived from salt ^ seed. Results are permanently cached.
     */
    private static String decodeString(int index, int salt, int seed) {
        // The table index is folded to 16 bits, so it always lies in 0..65535. Both string arrays
        // must be large enough for every index that callers produce.
        int ti = (index ^ seed ^ 20438) & 65535;
        // Each slot is decoded at most once. After that the cached result is returned directly.
        if (decodedStrings[ti] == null) {
            char[] chars = encryptedStrings[ti].toCharArray();
            int base;
            // The low 8 bits of the first encoded character choose the starting offset. Every
            // value from 0 to 255 has its own entry, and the default covers 255.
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
            int m = salt ^ seed;
            // Two 8-bit keys come from salt ^ seed: lo from bits 0..7 and hi from bits 8..15, each
            // minus the offset and wrapped into 0..255. For example, m = 0x1234 with offset 16
            // gives lo = 52 - 16 = 36 and hi = 18 - 16 = 2.
            int lo = (m & 255) - cipherRot;
            if (lo < 0) lo += 256;
            int hi = ((m & 65535) >>> 8) - cipherRot;
            if (hi < 0) hi += 256;
            int i = 0;
            // Even positions use lo and odd positions use hi. Position 0 is decoded as well, even
            // though its encoded value also chose the offset.
            while (i < chars.length) {
                int parity = i % 2;
                int i2 = i;
                char ch = chars[i];
                if (parity == 0) {
                    chars[i2] = (char) (ch ^ lo);
                    // chars[i] now holds the decoded character. The key is rotated left by 5
                    // within 8 bits and then mixed with that character. Each step depends on the
                    // previous output, so decoding must run left to right and cannot skip
                    // positions.
                    lo = ((lo << 5) | (lo >>> 3)) ^ chars[i];
                    lo &= 255;
                } else {
                    chars[i2] = (char) (ch ^ hi);
                    hi = ((hi << 5) | (hi >>> 3)) ^ chars[i];
                    hi &= 255;
                }
                i++;
            }
            // The decoded text is interned before being cached, so repeated decodes share one
            // String instance with any equal interned literal.
            decodedStrings[ti] = new String(chars).intern();
        }
        return decodedStrings[ti];
    }
}
