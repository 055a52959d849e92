/*
 * Builds a one-line text description of an object from its JavaBean properties: the class's simple
 * name, then name and value pairs, with values of properties whose read method carries Masked
 * replaced by a fixed text and other values formatted through a per-class method handle when one
 * is found, else String.valueOf. Property lists come from java.beans.Introspector, are filtered
 * through a set of ignored names, and are kept per class in a ConcurrentHashMap, as are the method
 * handles. Calls between members go through methods and fields resolved by ReflectionArgs from a
 * constant plus a caller-supplied long key, so the key has to be passed along unchanged in its low
 * bits. The static initializer must finish first, because it fills the string tables that
 * decodeString reads and creates both caches.
 */
package com.jetbrains.crypto;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.jetbrains.codeWithMe.model.ReflectionArgs;
import org.jetbrains.annotations.Nullable;

/**
 * Has only static members and no instance state; everything shared lives in the static maps and
 * string tables set up by the static block further down.
 */
public class ReflectionUtils {

    // --- Static caches ---
    private static final ConcurrentHashMap<Class, List<PropertyInfo>> propertyCache;
    /**
     * Maps a class to the handle found for it. ConcurrentHashMap rejects null values, so a class
     * whose lookup failed simply has no entry and is looked up again on the next request.
     */
    private static final ConcurrentHashMap<Class, MethodHandle> handleCache;

    // assigned reflectively during class initialization
    private static Set<String> ignoredNames;

    /**
     * Reads a static Set through ReflectionArgs.field using the caller's key and reports whether
     * the given name is in it. Any failure, including a missing field or a null set, is rethrown
     * unchecked through rethrow.
     */
    public static boolean isIgnored(long j, String str) {
        try {
            return ((Set) ReflectionArgs.field(-7965556388414286862L, j).get(null)).contains(str);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns the property list for a class, computing it once and then serving it from the map
     * held in a static field. On a miss the list comes from a static method resolved through
     * ReflectionArgs and invoked with the class, and the result is stored under that class. Two
     * threads missing at once may both compute the list, and the later put replaces the earlier
     * one.
     */
    public static List getProperties(byte b, Class cls, long j) {
        try {
            // Packs the byte into the top 8 bits of the key and keeps the key's low 56 bits. For
            // example, j = 0x1234 and b = 5 give 0x0500000000001234. A negative byte works too,
            // because the sign-extended bits above bit 63 shift out.
            j = (j << 8) >>> 8 | (long) b << 56;
            String marker = CryptoException.getMarker();
            List cached = (List) ((ConcurrentHashMap) ReflectionArgs.field(1026986606131165823L, j).get(null)).get(cls);
            // When the marker is set, the map's current entry is returned as is, without computing
            // anything. This includes null when the class has never been seen.
            if ((marker != null) || (cached != null)) {
                return cached;
            }
            // The XOR constant touches only the low bits, so the packed top byte travels through
            // unchanged to the callee.
            Object[] callArgs = ReflectionArgs.args(j ^ 0x49006bf439b4L, cls);
            Method m = ReflectionArgs.method(1031153727347102430L, j);
            Object result;
            try {
                result = m.invoke(null, callArgs);
            } catch (InvocationTargetException exception) {
                // Unwraps InvocationTargetException so the method's own throwable surfaces. The
                // outer catch then rethrows it without wrapping. Every reflective call in this
                // class repeats this pattern.
                throw exception.getTargetException();
            }
            List res = (List) result;
            ((ConcurrentHashMap) ReflectionArgs.field(1026986606131165823L, j).get(null)).put(cls, res);
            return res;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Lists a class's bean properties, skipping names that a static predicate resolved through
     * ReflectionArgs reports as ignored, and wraps each kept one in a PropertyInfo. Descriptors
     * are visited in the order Introspector returns them. The result is a new ArrayList on every
     * call, so callers that want reuse must cache it themselves.
     */
    private static List collectProperties(long j, Class cls) {
        try {
            // Undoes the packing done by the caller. The top byte becomes id and the low 56 bits
            // become m, after the same constant is removed by XOR. For example, a value of
            // 0x0700000000000042 after the XOR gives id = 7 and m = 0x42.
            int id = (int) ((j ^ 0x2294dc985f6bL) >>> 56);
            long m = ((j ^ 0x2294dc985f6bL) << 8) >>> 8;
            String marker = CryptoException.getMarker();
            try {
                List propertyInfos = new ArrayList();
                // Introspector reports properties inherited from superclasses as well, including
                // the one from Object.getClass. It throws IntrospectionException for classes it
                // cannot analyse, which the catch below wraps.
                PropertyDescriptor[] descriptors = Introspector.getBeanInfo(cls).getPropertyDescriptors();
                int index = 0;
                do {
                    // An empty descriptor array returns an empty list at once. Otherwise this
                    // check is how the loop ends after the last descriptor.
                    if (index >= descriptors.length) {
                        return propertyInfos;
                    }
                    PropertyDescriptor pd = descriptors[index];
                    String pName = pd.getName();
                    // The predicate receives only the property name and a derived key, so the
                    // decision is the same for a given name in every class.
                    Object[] callArgs = ReflectionArgs.args(j ^ 0x24071549a680L, pName);
                    Method m1 = ReflectionArgs.method(4033937475369844403L, j);
                    Object result;
                    try {
                        result = m1.invoke(null, callArgs);
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                    boolean ignored = (Boolean) result;
                    // Properties are added only while the marker is unset. With a marker present,
                    // the loop condition also stops after the first descriptor.
                    if (marker == null) {
                        if (!ignored) {
                            // Stores the unpacked id and low key bits with the name, type and
                            // accessor methods. The read or write method is null when Introspector
                            // found no getter or setter for that name.
                            propertyInfos.add(new PropertyInfo(
                                    (byte) id, pName, pd.getPropertyType(),
                                    pd.getReadMethod(),
                                    pd.getWriteMethod(), m
                            ));
                        } else if (j < 0L) {
                            // a negative key revisits the same descriptor
                            continue;
                        }
                    }
                    // Advances past both kept and ignored descriptors. With a non-negative key, an
                    // ignored name is simply skipped rather than ending the walk.
                    index++;
                } while (marker == null);
                return propertyInfos;
            } catch (Exception ex) {
                // Checked failures such as IntrospectionException become RuntimeException here.
                // Errors bypass this catch and reach the outer rethrow unchanged.
                throw new RuntimeException(ex);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Looks up, caches and returns a handle for the given class, or returns null when the lookup
     * fails. Callers treat null as "no handle, use the default formatting". The class's handle is
     * kept in the map held by a static field, so each class is looked up successfully at most once
     * per map unless two callers race.
     */
    @Nullable
    private static MethodHandle getMethodHandle(Class cls, long j) throws NoSuchMethodException, IllegalAccessException {
        try {
            String marker = CryptoException.getMarker();
            ConcurrentHashMap<Class, MethodHandle> cache =
                    (ConcurrentHashMap<Class, MethodHandle>) ReflectionArgs.field(-1649283478950197988L, j).get(null);
            // This branch returns the map object itself through a cast to MethodHandle, before the
            // class is even consulted.
            if (j < 0L) {
                // a negative key hands back the cache object itself
                return (MethodHandle) (Object) cache;
            }
            // With the marker set, only the cache is consulted and a miss yields null without a
            // lookup.
            if (marker != null) {
                return cache.get(cls);
            }
            // Because null values are never stored, containsKey followed by get gives the cached
            // handle. A concurrent removal between the two calls would make it return null.
            if (cache.containsKey(cls)) {
                return ((ConcurrentHashMap<Class, MethodHandle>) ReflectionArgs.field(-1649283478950197988L, j).get(null))
                        .get(cls);
            }
            // A static no-argument method resolved through ReflectionArgs supplies the
            // MethodHandles.Lookup used for the search, which decides which members the search can
            // reach.
            Object[] callArgs = ReflectionArgs.noArgs();
            Method m = ReflectionArgs.method(-1630250140102967919L, j);
            Object result;
            try {
                result = m.invoke(null, callArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            MethodHandles.Lookup lookup = (MethodHandles.Lookup) result;
            try {
                // The method name to search for comes from the string table, selected by the key's
                // low 32 bits.
                String mn = decodeString(1119337800 + 5636, -1119337800 - 1545, (int) j);
                // The three arguments are two String classes and an empty Class array, passed to a
                // static method whose result serves as the method type for the search.
                Object[] callArgs_0 = ReflectionArgs.args(
                        String.class, String.class, new Class[]{}
                );
                Method m_0 = ReflectionArgs.method(-1648507444425278435L, j);
                Object result_0;
                try {
                    result_0 = m_0.invoke(null, callArgs_0);
                } catch (InvocationTargetException exception_0) {
                    throw exception_0.getTargetException();
                }
                Object methodType = result_0;
                Object[] callArgs_1 = ReflectionArgs.args(
                        cls, mn, methodType
                );
                Method m_1 = ReflectionArgs.method(-1648563329423830445L, j);
                Object result_1;
                try {
                    // Invoked on the lookup instance with the class, name and type. A missing or
                    // inaccessible member surfaces here as a ReflectiveOperationException once
                    // unwrapped.
                    result_1 = m_1.invoke(lookup, callArgs_1);
                } catch (InvocationTargetException exception_1) {
                    throw exception_1.getTargetException();
                }

                // Only successful lookups reach the cache, so the put never sees a null value.
                MethodHandle mh = (MethodHandle) result_1;
                ((ConcurrentHashMap<Class, MethodHandle>) ReflectionArgs.field(-1649283478950197988L, j).get(null))
                        .put(cls, mh);
                return mh;
            } catch (ReflectiveOperationException e) {
                // Lookup failures return null and leave the cache untouched, so the next request
                // for this class will search again.
                return null;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Produces the description text. The byte and long are packed into one key the same way
     * getProperties does it. The property list is fetched with the split key, then for each
     * property the name, read method and current value are obtained through reflective calls on
     * the PropertyInfo and Method objects before the value is formatted. The original j still
     * matters separately: only a positive j inserts separators between pairs.
     */
    public static String describeObject(byte b, Object obj, long j) {
        try {
            long key = (j << 8) >>> 8 | (long) b << 56;
            StringBuilder builder = new StringBuilder();
            // A null obj throws NullPointerException here, outside the per-property try, so it
            // propagates unchanged through the outer rethrow.
            Class<?> tcls = obj.getClass();
            String marker = CryptoException.getMarker();
            // The simple name is empty for anonymous classes, in which case the text starts
            // directly with the properties.
            builder.append(tcls.getSimpleName());
            builder.append("");

            boolean first = true;
            // Splits the packed key back into a byte and 56 bits for the property-list call. The
            // callee re-packs them, so the key that reaches the cache lookup matches this one.
            Object[] callArgs = ReflectionArgs.args(
                    (byte) ((key ^ 0x690dc1007adL) >>> 56), tcls, ((key ^ 0x690dc1007adL) << 8) >>> 8
            );
            Method m = ReflectionArgs.method(645544639839477279L, key);
            Object result;
            try {
                result = m.invoke(null, callArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            // The returned list may be shared through the cache, so it is only iterated here and
            // never modified.
            List<PropertyInfo> props = (List<PropertyInfo>) result;

            Iterator iterator = props.iterator();

            while (iterator.hasNext()) {
                PropertyInfo pi = (PropertyInfo) iterator.next();

                try {
                    Object[] callArgs_8 = ReflectionArgs.args(key ^ 0x2466fe813705L);
                    Method m_8 = ReflectionArgs.method(645430708153671348L, key);
                    Object result_8;
                    try {
                        // A PropertyInfo method called with a derived key returns the property
                        // name.
                        result_8 = m_8.invoke(pi, callArgs_8);
                    } catch (InvocationTargetException exception_8) {
                        throw exception_8.getTargetException();
                    }
                    String pName = (String) result_8;

                    Object[] callArgs_9 = ReflectionArgs.args(
                            (byte) ((key ^ 0x6c27c6a07d0fL) >>> 56), ((key ^ 0x6c27c6a07d0fL) << 8) >>> 8
                    );
                    // A second PropertyInfo method returns the read method. For a write-only
                    // property this would be null, and the next reflective call on it would then
                    // fail with NullPointerException, which the catch below wraps.
                    Method m_9 = ReflectionArgs.method(645668468555591990L, key);
                    Object result_9;
                    try {
                        result_9 = m_9.invoke(pi, callArgs_9);
                    } catch (InvocationTargetException exception_9) {
                        throw exception_9.getTargetException();
                    }
                    Method read = (Method) result_9;

                    Object[] callArgs_10 = ReflectionArgs.args(
                            obj, new Object[0]
                    );
                    Method m_10 = ReflectionArgs.method(587534564283499168L, key);
                    Object result_10;
                    try {
                        // Invoked on the read method with the target object and an empty argument
                        // array, so val is the property's current value. A getter that throws is
                        // unwrapped here, then wrapped in RuntimeException by the catch at the end
                        // of the loop body, which aborts the whole description.
                        result_10 = m_10.invoke(read, callArgs_10);
                    } catch (InvocationTargetException exception_10) {
                        throw exception_10.getTargetException();
                    }
                    Object val = result_10;

                    // A negative packed byte ends the call right after the first property's value
                    // is read, returning the marker instead of any description.
                    if (b < 0) {
                        return marker;
                    }
                    // With the marker set, formatting stops before the first property is appended,
                    // so only the class name part is returned.
                    if (marker != null) {
                        break;
                    }

                    Object[] callArgs_11 = ReflectionArgs.args(Masked.class);
                    Method m_11 = ReflectionArgs.method(715194749467342291L, key);
                    Object result_11;
                    try {
                        // Asks the read method for its Masked annotation. Only the getter is
                        // checked, so an annotation placed elsewhere does not mask the value.
                        result_11 = m_11.invoke(read, callArgs_11);
                    } catch (InvocationTargetException exception_11) {
                        throw exception_11.getTargetException();
                    }
                    Annotation masked = (Annotation) result_11;

                    String valueRepr;
                    if (masked != null) {
                        // non-empty values of masked properties are replaced by a fixed text
                        if (val != null && !val.toString().isEmpty()) {
                            // The fixed replacement text comes from the string table. It is chosen
                            // by the packed key, not by the value, so every masked non-empty value
                            // reads the same.
                            valueRepr = decodeString(1735891080 + (char) -25802, 1735891080 + (char) -19031, (int) key);
                        } else {
                            valueRepr = "";
                        }
                    } else {
                        // A static method taking the class and a derived key supplies the
                        // formatting handle. A null result selects plain String.valueOf below.
                        Object[] callArgs_12 = ReflectionArgs.args(
                                tcls, key ^ 0x8a25cfe0f3L
                        );
                        Method m_12 = ReflectionArgs.method(715141682365161057L, key);
                        Object result_12;
                        try {
                            result_12 = m_12.invoke(null, callArgs_12);
                        } catch (InvocationTargetException exception_12) {
                            throw exception_12.getTargetException();
                        }
                        final MethodHandle toStringMH = (MethodHandle) result_12;
                        if (toStringMH != null) {
                            Object[] callArgs_13 = ReflectionArgs.args(
                                    obj
                            );
                            Method m_13 = ReflectionArgs.method(715366189869913855L, key);
                            Object result_13;
                            try {
                                // The handle is called with the object, and the result is the
                                // receiver for the next call.
                                result_13 = m_13.invoke(toStringMH, callArgs_13);
                            } catch (InvocationTargetException exception_13) {
                                throw exception_13.getTargetException();
                            }
                            // The formatter receives the property name and value as a two-element
                            // list and must return a String, or the cast below fails and aborts
                            // the description.
                            Object[] callArgs_14 = ReflectionArgs.args(
                                    Arrays.asList(pName, val)
                            );
                            Method m_14 = ReflectionArgs.method(715273407484215473L, key);
                            Object result_14;
                            try {
                                result_14 = m_14.invoke(result_13, callArgs_14);
                            } catch (InvocationTargetException exception_14) {
                                throw exception_14.getTargetException();
                            }
                            valueRepr = (String) result_14;
                        } else {
                            // String.valueOf turns a null value into the text "null", unlike
                            // masked properties, where null becomes empty text.
                            valueRepr = String.valueOf(val);
                        }
                    }

                    // The separator goes before every pair except the first one appended.
                    // Properties skipped by an exception leave first unchanged, so no stray
                    // separator appears. With a j of zero or less, pairs are joined with no
                    // separator at all.
                    if (j > 0L) {
                        if (!first) {
                            builder.append(decodeString(1735891080 + (char) -25803, 1735891080 + (char) -11250, (int) key));
                        }
                        first = false;
                    }

                    // The name is joined to its value by a fixed text from the string table. The
                    // pieces are appended only after every reflective call for this property has
                    // succeeded, so a failure never leaves half a pair.
                    builder.append(pName)
                            .append(decodeString(1735891080 + (char) -25804, 1735891080 + 30532, (int) key))
                            .append(valueRepr)
                            .append("");
                } catch (ReflectiveOperationException ex) {
                    // Reflective failures that surface as checked exceptions are printed and the
                    // property is left out, and the loop moves on to the next one.
                    ex.printStackTrace();
                } catch (Throwable throwable) {
                    // Any other throwable, including unchecked exceptions thrown by a getter or
                    // formatter, aborts the whole description as a RuntimeException.
                    throw new RuntimeException(throwable);
                }
                // Second exit for a set marker. It ends the loop after a property whose reflective
                // calls failed and were only printed.
                if (marker != null) {
                    break;
                }
            }

            builder.append("");
            // With no properties, or all of them skipped, the result holds just the class's simple
            // name.
            return builder.toString();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }


    // decodes the packed string table and sets up the caches
    static {
        // Runs once when the class is initialised. Any failure propagates through rethrow and
        // leaves the class unusable, since a failed static initializer makes later uses throw
        // NoClassDefFoundError.
        try {
            // Fixed key used for every decodeString call in this block and for storing the name
            // set.
            long seed = 87066857975248L;
            // Ten slots, matching the size of decodedCache below. Every index decodeString
            // computes must fall inside this range.
            String[] strings = new String[10];
            int stringCount = 0;
            String cipherText = "";
            int len = cipherText.length();
            // Length of the first segment. Each later segment's length is read from the character
            // that follows the previous segment.
            int dec_size = 22;
            int pos = -1;
            int offset = 52;
            boolean secondPart = false;
            // Walks the packed text one segment at a time, makes a second pass over another text
            // with its own starting length and offset, and stops after that second pass.
            while (true) {
                ++pos;
                String enc = cipherText.substring(pos, pos + dec_size);
                char[] src = enc.toCharArray();

                int i = 0;
                do {
                    int key;
                    // The key cycles with period seven. For example, character positions 0, 7 and
                    // 14 all use the case 0 key.
                    switch (i % 7) {
                        case 0:
                            key = 75;
                            break;
                        case 1:
                            key = 106;
                            break;
                        case 2:
                            key = 117;
                            break;
                        case 3:
                            key = 24;
                            break;
                        case 4:
                            key = 102;
                            break;
                        case 5:
                            key = 118;
                            break;
                        default:
                            key = 86;
                            break;
                    }
                    // Each character is XORed with the pass offset combined with the position's
                    // cycling key, so the same byte decodes differently in the two passes.
                    src[i] = (char) (src[i] ^ (offset ^ key));
                    i++;
                } while (i < src.length);

                // Interning lets equal decoded entries share one instance.
                String dstr = (new String(src)).intern();
                strings[stringCount++] = dstr;
                // Skips past the segment just read. The character found there, if any, gives the
                // next segment's length, and pos is pre-incremented at the top of the loop to step
                // over it.
                pos += dec_size;
                if (pos < len) {
                    dec_size = cipherText.charAt(pos);
                    continue;
                }
                if (secondPart) {
                    break;
                }
                // Resets position, length and offset for the second text. The flag makes the end
                // of this text terminate the loop instead of starting another pass.
                cipherText = "";
                len = cipherText.length();
                dec_size = 7;
                pos = -1;
                offset = 44;
                secondPart = true;
            }

            // Both tables must be assigned before the decodeString calls below, which read them.
            decodedStrings = strings;
            decodedCache = new String[10];
            propertyCache = new ConcurrentHashMap<>();
            handleCache = new ConcurrentHashMap<>();
            // The six ignored names are decoded from the string table using the block's fixed key.
            Set<String> names = new HashSet<>(Arrays.asList(new String[]{
                    decodeString(-719050020 - 5787, -719050020 - 3398, (int) seed),
                    decodeString(-719050020 - 5788, -719050020 - -12472, (int) seed),
                    decodeString(-719050020 - 5785, 719050020 - 12163, (int) seed),
                    decodeString(-719050020 - 5786, -719050020 - 10139, (int) seed),
                    decodeString(-719050020 - 5775, 719050020 + 8446, (int) seed),
                    decodeString(-719050020 - 5776, 719050020 + 1840, (int) seed)
            }));
            // The set is stored into a static field resolved through ReflectionArgs with the same
            // fixed key, rather than by a direct assignment.
            ReflectionArgs.field(3321382112565177489L, seed).set(null, names);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns the given exception as is, without throwing it.
     */
    private static Exception passThrough(Exception ex) {
        return ex;
    }

    /**
     * Decodes one string-table entry and caches the result. The first and third arguments pick the
     * entry and the second and third give the starting keys, so the same entry decodes correctly
     * only with matching key pairs. The work is done on first use of each index, and later calls
     * return the cached instance.
     */
    private static String decodeString(int i, int i2, int i3) {
        int i4 = 0x3995;
        // The entry index is the low 16 bits of the XOR of the selector, the caller's key and a
        // fixed constant, and it must land within the ten-slot tables.
        int i5 = (i ^ i3 ^ i4) & 0xFFFF;
        // No lock is taken, so two threads may decode the same entry at once. Both write an equal
        // interned string.
        if (decodedCache[i5] == null) {
            char[] cArr = decodedStrings[i5].toCharArray();
            // The low byte of the entry's first character is mapped through a fixed 256-way
            // substitution to give the offset subtracted from both starting keys.
            int variable = cArr[0] & 0xFF;
            switch (variable) {
                case 0:
                    variable = 92;
                    break;
                case 1:
                    variable = 26;
                    break;
                case 2:
                    variable = 210;
                    break;
                case 3:
                    variable = 101;
                    break;
                case 4:
                    variable = 128;
                    break;
                case 5:
                    variable = 254;
                    break;
                case 6:
                    variable = 231;
                    break;
                case 7:
                    variable = 160;
                    break;
                case 8:
                    variable = 21;
                    break;
                case 9:
                    variable = 34;
                    break;
                case 10:
                    variable = 142;
                    break;
                case 11:
                    variable = 186;
                    break;
                case 12:
                    variable = 75;
                    break;
                case 13:
                    variable = 57;
                    break;
                case 14:
                    variable = 192;
                    break;
                case 15:
                    variable = 245;
                    break;
                case 16:
                    variable = 18;
                    break;
                case 17:
                    variable = 241;
                    break;
                case 18:
                    variable = 123;
                    break;
                case 19:
                    variable = 169;
                    break;
                case 20:
                    variable = 206;
                    break;
                case 21:
                    variable = 105;
                    break;
                case 22:
                    variable = 124;
                    break;
                case 23:
                    variable = 208;
                    break;
                case 24:
                    variable = 193;
                    break;
                case 25:
                    variable = 151;
                    break;
                case 26:
                    variable = 134;
                    break;
                case 27:
                    variable = 77;
                    break;
                case 28:
                    variable = 242;
                    break;
                case 29:
                    variable = 239;
                    break;
                case 30:
                    variable = 42;
                    break;
                case 31:
                    variable = 158;
                    break;
                case 32:
                    variable = 60;
                    break;
                case 33:
                    variable = 43;
                    break;
                case 34:
                    variable = 3;
                    break;
                case 35:
                    variable = 91;
                    break;
                case 36:
                    variable = 8;
                    break;
                case 37:
                    variable = 178;
                    break;
                case 38:
                    variable = 49;
                    break;
                case 39:
                    variable = 62;
                    break;
                case 40:
                    variable = 71;
                    break;
                case 41:
                    variable = 202;
                    break;
                case 42:
                    variable = 72;
                    break;
                case 43:
                    variable = 240;
                    break;
                case 44:
                    variable = 66;
                    break;
                case 45:
                    variable = 250;
                    break;
                case 46:
                    variable = 196;
                    break;
                case 47:
                    variable = 89;
                    break;
                case 48:
                    variable = 230;
                    break;
                case 49:
                    variable = 12;
                    break;
                case 50:
                    variable = 48;
                    break;
                case 51:
                    variable = 172;
                    break;
                case 52:
                    variable = 226;
                    break;
                case 53:
                    variable = 232;
                    break;
                case 54:
                    variable = 63;
                    break;
                case 55:
                    variable = 234;
                    break;
                case 56:
                    variable = 135;
                    break;
                case 57:
                    variable = 20;
                    break;
                case 58:
                    variable = 116;
                    break;
                case 59:
                    variable = 139;
                    break;
                case 60:
                    variable = 163;
                    break;
                case 61:
                    variable = 53;
                    break;
                case 62:
                    variable = 253;
                    break;
                case 63:
                    variable = 247;
                    break;
                case 64:
                    variable = 5;
                    break;
                case 65:
                    variable = 168;
                    break;
                case 66:
                    variable = 108;
                    break;
                case 67:
                    variable = 203;
                    break;
                case 68:
                    variable = 84;
                    break;
                case 69:
                    variable = 227;
                    break;
                case 70:
                    variable = 176;
                    break;
                case 71:
                    variable = 39;
                    break;
                case 72:
                    variable = 154;
                    break;
                case 73:
                    variable = 111;
                    break;
                case 74:
                    variable = 159;
                    break;
                case 75:
                    variable = 166;
                    break;
                case 76:
                    variable = 118;
                    break;
                case 77:
                    variable = 95;
                    break;
                case 78:
                    variable = 36;
                    break;
                case 79:
                    variable = 125;
                    break;
                case 80:
                    variable = 205;
                    break;
                case 81:
                    variable = 174;
                    break;
                case 82:
                    variable = 184;
                    break;
                case 83:
                    variable = 106;
                    break;
                case 84:
                    variable = 110;
                    break;
                case 85:
                    variable = 222;
                    break;
                case 86:
                    variable = 153;
                    break;
                case 87:
                    variable = 41;
                    break;
                case 88:
                    variable = 214;
                    break;
                case 89:
                    variable = 32;
                    break;
                case 90:
                    variable = 13;
                    break;
                case 91:
                    variable = 90;
                    break;
                case 92:
                    variable = 161;
                    break;
                case 93:
                    variable = 127;
                    break;
                case 94:
                    variable = 0;
                    break;
                case 95:
                    variable = 100;
                    break;
                case 96:
                    variable = 132;
                    break;
                case 97:
                    variable = 255;
                    break;
                case 98:
                    variable = 96;
                    break;
                case 99:
                    variable = 50;
                    break;
                case 100:
                    variable = 69;
                    break;
                case 101:
                    variable = 165;
                    break;
                case 102:
                    variable = 191;
                    break;
                case 103:
                    variable = 201;
                    break;
                case 104:
                    variable = 157;
                    break;
                case 105:
                    variable = 16;
                    break;
                case 106:
                    variable = 73;
                    break;
                case 107:
                    variable = 1;
                    break;
                case 108:
                    variable = 45;
                    break;
                case 109:
                    variable = 87;
                    break;
                case 110:
                    variable = 67;
                    break;
                case 111:
                    variable = 94;
                    break;
                case 112:
                    variable = 146;
                    break;
                case 113:
                    variable = 68;
                    break;
                case 114:
                    variable = 81;
                    break;
                case 115:
                    variable = 190;
                    break;
                case 116:
                    variable = 126;
                    break;
                case 117:
                    variable = 107;
                    break;
                case 118:
                    variable = 233;
                    break;
                case 119:
                    variable = 225;
                    break;
                case 120:
                    variable = 78;
                    break;
                case 121:
                    variable = 182;
                    break;
                case 122:
                    variable = 65;
                    break;
                case 123:
                    variable = 237;
                    break;
                case 124:
                    variable = 30;
                    break;
                case 125:
                    variable = 27;
                    break;
                case 126:
                    variable = 136;
                    break;
                case 127:
                    variable = 162;
                    break;
                case 128:
                    variable = 152;
                    break;
                case 129:
                    variable = 115;
                    break;
                case 130:
                    variable = 29;
                    break;
                case 131:
                    variable = 83;
                    break;
                case 132:
                    variable = 98;
                    break;
                case 133:
                    variable = 150;
                    break;
                case 134:
                    variable = 97;
                    break;
                case 135:
                    variable = 199;
                    break;
                case 136:
                    variable = 156;
                    break;
                case 137:
                    variable = 218;
                    break;
                case 138:
                    variable = 251;
                    break;
                case 139:
                    variable = 15;
                    break;
                case 140:
                    variable = 113;
                    break;
                case 141:
                    variable = 140;
                    break;
                case 142:
                    variable = 229;
                    break;
                case 143:
                    variable = 7;
                    break;
                case 144:
                    variable = 55;
                    break;
                case 145:
                    variable = 224;
                    break;
                case 146:
                    variable = 59;
                    break;
                case 147:
                    variable = 236;
                    break;
                case 148:
                    variable = 167;
                    break;
                case 149:
                    variable = 155;
                    break;
                case 150:
                    variable = 131;
                    break;
                case 151:
                    variable = 93;
                    break;
                case 152:
                    variable = 164;
                    break;
                case 153:
                    variable = 200;
                    break;
                case 154:
                    variable = 85;
                    break;
                case 155:
                    variable = 10;
                    break;
                case 156:
                    variable = 189;
                    break;
                case 157:
                    variable = 47;
                    break;
                case 158:
                    variable = 211;
                    break;
                case 159:
                    variable = 9;
                    break;
                case 160:
                    variable = 28;
                    break;
                case 161:
                    variable = 252;
                    break;
                case 162:
                    variable = 4;
                    break;
                case 163:
                    variable = 33;
                    break;
                case 164:
                    variable = 86;
                    break;
                case 165:
                    variable = 215;
                    break;
                case 166:
                    variable = 175;
                    break;
                case 167:
                    variable = 145;
                    break;
                case 168:
                    variable = 138;
                    break;
                case 169:
                    variable = 102;
                    break;
                case 170:
                    variable = 121;
                    break;
                case 171:
                    variable = 46;
                    break;
                case 172:
                    variable = 74;
                    break;
                case 173:
                    variable = 243;
                    break;
                case 174:
                    variable = 99;
                    break;
                case 175:
                    variable = 219;
                    break;
                case 176:
                    variable = 23;
                    break;
                case 177:
                    variable = 173;
                    break;
                case 178:
                    variable = 198;
                    break;
                case 179:
                    variable = 130;
                    break;
                case 180:
                    variable = 31;
                    break;
                case 181:
                    variable = 14;
                    break;
                case 182:
                    variable = 52;
                    break;
                case 183:
                    variable = 188;
                    break;
                case 184:
                    variable = 204;
                    break;
                case 185:
                    variable = 221;
                    break;
                case 186:
                    variable = 238;
                    break;
                case 187:
                    variable = 19;
                    break;
                case 188:
                    variable = 187;
                    break;
                case 189:
                    variable = 177;
                    break;
                case 190:
                    variable = 70;
                    break;
                case 191:
                    variable = 104;
                    break;
                case 192:
                    variable = 171;
                    break;
                case 193:
                    variable = 212;
                    break;
                case 194:
                    variable = 207;
                    break;
                case 195:
                    variable = 248;
                    break;
                case 196:
                    variable = 149;
                    break;
                case 197:
                    variable = 223;
                    break;
                case 198:
                    variable = 114;
                    break;
                case 199:
                    variable = 181;
                    break;
                case 200:
                    variable = 209;
                    break;
                case 201:
                    variable = 58;
                    break;
                case 202:
                    variable = 120;
                    break;
                case 203:
                    variable = 179;
                    break;
                case 204:
                    variable = 109;
                    break;
                case 205:
                    variable = 112;
                    break;
                case 206:
                    variable = 61;
                    break;
                case 207:
                    variable = 40;
                    break;
                case 208:
                    variable = 56;
                    break;
                case 209:
                    variable = 82;
                    break;
                case 210:
                    variable = 194;
                    break;
                case 211:
                    variable = 51;
                    break;
                case 212:
                    variable = 54;
                    break;
                case 213:
                    variable = 144;
                    break;
                case 214:
                    variable = 133;
                    break;
                case 215:
                    variable = 249;
                    break;
                case 216:
                    variable = 38;
                    break;
                case 217:
                    variable = 217;
                    break;
                case 218:
                    variable = 183;
                    break;
                case 219:
                    variable = 129;
                    break;
                case 220:
                    variable = 195;
                    break;
                case 221:
                    variable = 76;
                    break;
                case 222:
                    variable = 6;
                    break;
                case 223:
                    variable = 11;
                    break;
                case 224:
                    variable = 79;
                    break;
                case 225:
                    variable = 197;
                    break;
                case 226:
                    variable = 137;
                    break;
                case 227:
                    variable = 64;
                    break;
                case 228:
                    variable = 244;
                    break;
                case 229:
                    variable = 216;
                    break;
                case 230:
                    variable = 143;
                    break;
                case 231:
                    variable = 88;
                    break;
                case 232:
                    variable = 22;
                    break;
                case 233:
                    variable = 246;
                    break;
                case 234:
                    variable = 235;
                    break;
                case 235:
                    variable = 185;
                    break;
                case 236:
                    variable = 35;
                    break;
                case 237:
                    variable = 103;
                    break;
                case 238:
                    variable = 37;
                    break;
                case 239:
                    variable = 25;
                    break;
                case 240:
                    variable = 147;
                    break;
                case 241:
                    variable = 122;
                    break;
                case 242:
                    variable = 24;
                    break;
                case 243:
                    variable = 148;
                    break;
                case 244:
                    variable = 2;
                    break;
                case 245:
                    variable = 228;
                    break;
                case 246:
                    variable = 119;
                    break;
                case 247:
                    variable = 180;
                    break;
                case 248:
                    variable = 213;
                    break;
                case 249:
                    variable = 17;
                    break;
                case 250:
                    variable = 80;
                    break;
                case 251:
                    variable = 141;
                    break;
                case 252:
                    variable = 44;
                    break;
                case 253:
                    variable = 170;
                    break;
                case 254:
                    variable = 220;
                    break;
                default:
                    variable = 117;
            }

            // The decoding key comes from the second argument XOR the caller's key, and only its
            // low 16 bits are used.
            int maskedKey = i2 ^ i3;
            // The key for even positions starts from the low byte minus the substituted offset,
            // brought back into 0 to 255. For example, a low byte of 10 with an offset of 30 gives
            // 10 - 30 = -20, then 236.
            int high = (maskedKey & 0xFF) - variable;
            if (high < 0) {
                high += 256;
            }
            // The key for odd positions starts the same way from the second-lowest byte.
            int lower = ((maskedKey & 0xFFFF) >>> 8) - variable;
            if (lower < 0) {
                lower += 256;
            }
            // Characters alternate between the two running keys. Each key evolves separately from
            // the characters it has just decoded, so decoding must run front to back.
            for (int i7 = 0; i7 < cArr.length; i7++) {
                if (i7 % 2 == 0) {
                    cArr[i7] = (char) (cArr[i7] ^ high);
                    // After use, the key is rotated right by three bits within one byte and XORed
                    // with the decoded character. For example, a key of 1 rotates to 32 before the
                    // XOR.
                    high = (((high >>> 3) | (high << 5)) ^ cArr[i7]) & 255;
                } else {
                    cArr[i7] = (char) (cArr[i7] ^ lower);
                    lower = (((lower >>> 3) | (lower << 5)) ^ cArr[i7]) & 255;
                }
            }
            // Stored under the same index it was read from, so this entry is never decoded again.
            decodedCache[i5] = new String(cArr).intern();
        }
        return decodedCache[i5];
    }

    // throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Casting to the type parameter, which is erased, lets checked throwables escape without
        // being declared. The RuntimeException return type lets callers write "throw rethrow(t)",
        // so the compiler treats that path as ending there.
        throw (T) thrown;
    }

    /**
     * Still-encoded table entries filled by the static block, indexed the same way as
     * decodedCache.
     */
    private static final String[] decodedStrings;
    /**
     * Decoded strings, filled lazily by decodeString. A slot stays null until its index is first
     * requested.
     */
    private static final String[] decodedCache;


}
