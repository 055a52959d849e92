/*
 * Maps between XML text and Java objects by reflection. parseXml parses the text with a shared,
 * lazily created DocumentBuilder, and readElement turns each element into a simple value, a bean
 * filled through setters, or a list. serializeObject walks getters the other way and escapes
 * simple values through XmlText. Every method takes a long key, derives its own per-call keys by
 * XOR and passes them on, often split into a top byte and the low 56 bits. Text constants come
 * from decodeString, which needs the static initializer to fill encodedStrings first, while
 * findFieldValue and parseResponseCode pull single values out of raw text using markers built from
 * field names of AbstractResponse.
 */
package com.jetbrains.crypto;

import com.jetbrains.ls.DateFormats;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * All members are static and the class keeps no per-call state, so callers share the one lazily
 * built parser and the string caches below.
 */
public class XmlMapper {

  /**
   * Holds the parser built by createDocumentBuilder; parseXml reaches it only through an acquire,
   * get and release sequence on a Lease.
   */
  private static final LazyHolder<DocumentBuilder> documentBuilder;
  /**
   * Keys are simple class names, so "long" and "Long" map to different classes; readElement uses
   * it to resolve element names and isSimpleType uses its values as the set of leaf types.
   */
  private static final Map<String, Class<?>> primitiveTypes;

  static {
    long key = 0x3777c4944b7L ^ 0x330ea30f8a70L;
    // Thirteen slots, which is exactly the range of slot values decodeString can use without an
    // index error.
    String[] strings = new String[13];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u001a';
    int position = -1;
    int blockKey = 34;
    boolean lastBlock = false;
    // two blocks of length-prefixed chunks; every character is masked with the block key and a seven-step pattern
    while (true) {
      // The pre-increment skips the length character. On the first pass position goes from -1 to 0
      // and, with a chunk length of 26, the substring covers indexes 0 to 25.
      char[] chunk = data.substring(++position, position + chunkLength).toCharArray();
      for (int j = 0; j < chunk.length; j++) {
        int mask;
        // The mask depends only on j % 7, so characters 0, 7, 14 and so on within a chunk share a
        // mask.
        switch (j % 7) {
          case 0: {
            mask = 56;
            break;
          }
          case 1: {
            mask = 33;
            break;
          }
          case 2: {
            mask = 83;
            break;
          }
          case 3: {
            mask = 48;
            break;
          }
          case 4: {
            mask = 12;
            break;
          }
          case 5: {
            mask = 11;
            break;
          }
          default: {
            mask = 120;
            break;
          }
        }
        chunk[j] = (char) (chunk[j] ^ (blockKey ^ mask));
      }
      // count keeps running across both blocks, so chunks from the second block fill the slots
      // after the first block's.
      strings[count++] = new String(chunk).intern();
      // After a 26-character chunk that began at 0, position becomes 26; the character there gives
      // the next chunk's length, and the next ++position steps past it.
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // Only the second block ends the loop; the first block's end falls through to the reset
      // below.
      if (lastBlock) {
        break;
      }
      // The second block restarts from its own first length, here the char '4' (code 52), with a
      // different block key.
      data = "";
      dataLength = "".length();
      chunkLength = '4';
      position = -1;
      blockKey = 101;
      lastBlock = true;
    }
    encodedStrings = strings;
    // A parallel cache that starts all null; decodeString fills a slot the first time it is asked
    // for it.
    decodedStrings = new String[13];

    // Passing a method reference delays parser construction until the first acquire, so class
    // loading does not build a DocumentBuilder.
    documentBuilder = new LazyHolder<>(1, XmlMapper::createDocumentBuilder, key);
    // Collectors.toMap throws IllegalStateException on a repeated key, so adding a class whose
    // simple name is already present would make class initialization fail.
    primitiveTypes = Stream.of(
      String.class, long.class, Long.class, int.class, Integer.class,
      short.class, Short.class, float.class, Float.class, double.class,
      Double.class, byte.class, Byte.class, boolean.class, Boolean.class,
      Date.class
    ).collect(Collectors.toMap(Class::getSimpleName, Function.identity()));
  }

  /**
   * Parses with a fixed expected root type taken from decodeString; the int cast uses only the low
   * 32 bits of the key for that lookup.
   */
  public static Object convertString(String xmlString, long key) {
    return parseXml(xmlString, decodeString(-332393520 + -(char) -23924, -332393520 + -(char) -22076, (int) key),
      key ^ 0x3a09625fd47fL);
  }

  public static Object parseXml(String xmlString, String expectedRootType, long key) {
    // Each key is derived separately so that the acquire, get and release calls each receive their
    // own value.
    long acquireKey = key ^ 0x1c05dfaa65dfL;
    long getKey = key ^ 0x4b0c689cdec2L;
    long releaseKey = key ^ 0x404e8c5ccbceL;
    try {
      // The byte cast passes the top 8 bits and << 8 >>> 8 clears them from the long. For
      // 0x0123456789ABCDEF that gives 0x01 and 0x23456789ABCDEF, which the callee can OR back
      // together.
      Lease lease = documentBuilder.acquire((byte) (acquireKey >>> 56), acquireKey << 8 >>> 8);

      Document doc;
      try {
        DocumentBuilder builder = (DocumentBuilder) lease.get((byte) (getKey >>> 56), getKey << 8 >>> 8);
        doc = builder.parse(new InputSource(new StringReader(xmlString)));
      } finally {
        // Releasing in finally returns the builder even when parse throws on malformed text, so
        // later calls can still acquire it.
        lease.release((byte) (releaseKey >>> 56), releaseKey << 8 >>> 8);
      }

      Element root = doc.getDocumentElement();
      // The lease is already released here; walking the finished Document does not need the
      // builder.
      return readElement(root, key ^ 0x51372d8193edL, expectedRootType);
    } catch (Exception e) {
      // Every checked or unchecked failure, from parsing or from reflection during mapping,
      // reaches the caller as a RuntimeException wrapping the original.
      throw new RuntimeException(e);
    }
  }

  /**
   * Turns one element into an object. Names found in primitiveTypes map directly, and any other
   * name becomes a class name through prepend with expectedType. The same key and expectedType are
   * passed down to every nested call.
   */
  private static Object readElement(Element element, long key, String expectedType) throws ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException {
    long simpleKey = key ^ 0x68fd689093b1L;
    long textKey = key ^ 0x1cd90ce05149L;
    long parseKey = key ^ 0x5ea353ed2faeL;
    long propertiesKey = key ^ 0x552ce766faa6L;
    long nameKey = key ^ 0x77dac5f7ca0eL;
    long collectionKey = key ^ 0x60a3b7693160L;
    long typeKey = key ^ 0x65a9c86bf86bL;
    long setterKey = key ^ 0x23d0bb8b90b7L;
    String nodeName = element.getNodeName();

    Class<?> clazz;
    // Checked first so that leaf names such as "int" or "Date" never go to Class.forName.
    if (primitiveTypes.containsKey(nodeName)) {
      clazz = primitiveTypes.get(nodeName);
    } else {
      String className = prepend(nodeName, expectedType);
      // An element name that is neither a mapped type nor a loadable class makes this throw
      // ClassNotFoundException.
      clazz = Class.forName(className);
    }

    // Leaf elements are read from their whole text content, unescaped and then converted to the
    // resolved class.
    if (isSimpleType((byte) (simpleKey >>> 56), clazz, simpleKey << 8 >>> 8)) {
      String value = restoreString(textKey, element.getTextContent());
      return parseAs(value, clazz, parseKey);
    }
    // Requires an accessible no-argument constructor; otherwise InstantiationException or
    // IllegalAccessException propagates to parseXml.
    Object obj = clazz.newInstance();

    List<PropertyInfo> properties = PropertyInfo.collectAll((byte) (propertiesKey >>> 56), clazz,
      propertiesKey << 8 >>> 8);
    for (PropertyInfo property : properties) {
      Node child = null;
      // Only direct children are searched and the first one with a matching node name wins, so
      // later duplicates are ignored.
      for (Node c = element.getFirstChild(); c != null; c = c.getNextSibling()) {
        if (c.getNodeName().equals(property.getName(nameKey))) {
          child = c;
          break;
        }
      }
      // A property with no matching child is not set and keeps whatever value the constructor
      // left.
      if (child == null) continue;

      Object value;
      if (isCollectionProperty((byte) (collectionKey >>> 56), property, collectionKey << 8 >>> 8)) {
        // The child acts as a wrapper whose element children are the items, each resolved by its
        // own node name.
        List<Object> listValue = new ArrayList<>();
        Node item = child.getFirstChild();
        while (item != null) {
          // Text and other non-element nodes between items are skipped, so whitespace inside the
          // wrapper adds no entries.
          if (item instanceof Element) {
            Object itemObj = readElement((Element) item, key, expectedType);
            listValue.add(itemObj);
          }
          item = item.getNextSibling();
        }
        // The value is always an ArrayList whatever Collection type the property declares, so the
        // setter must accept a List.
        value = listValue;
      } else if (isSimpleType((byte) (simpleKey >>> 56), property.getType(typeKey), simpleKey << 8 >>> 8)) {
        String valueStr = restoreString(textKey, child.getTextContent());
        value = parseAs(valueStr, property.getType(typeKey), parseKey);
      } else {
        Node first = child.getChildNodes().item(0);
        if (first == null) {
          throw new RuntimeException(decodeString(-1544528880 - -(char) -9529, -1544528880 - -(char) -22249, (int) key)
            + child);
        }
        value = readElement((Element) child.getChildNodes().item(0), key, expectedType);
      }
      Method setter = property.getSetter(setterKey);
      // A setter that throws surfaces as InvocationTargetException, which parseXml wraps.
      setter.invoke(obj, value);
    }

    return obj;
  }

  /**
   * Public entry that lets the caller's ValueFormatter decide which properties are written.
   */
  public static String formatValue(Object value, ValueFormatter formatter, long key) {
    return serializeObject(value, key ^ 0x78112f8da67L, formatter);
  }

  public static String formatValue(Object value, byte keyHigh, long key) {
    // Rebuilds the full 64-bit key from the split parts: the byte goes to the top 8 bits and the
    // low 56 bits come from key.
    long fullKey = (long) keyHigh << 56 | key << 8 >>> 8;
    return formatValue(value, ValueFormatter.DEFAULT, fullKey ^ 0x5ab88f0f6833L);
  }

  /**
   * Writes one object, using its runtime class's last name segment as the element name. Leaf types
   * become escaped text and other types become one entry per accepted property. The same key and
   * formatter are passed to every recursive call, so nested text constants resolve to the same
   * slots.
   */
  private static String serializeObject(Object object, long key, ValueFormatter z) {
    long simpleKey = key ^ 0x3da854d3f692L;
    long displayKey = key ^ 0xe99e37d22c8L;
    long escapeKey = key ^ 0x73abf6fcdf5cL;
    long propertiesKey = key ^ 0x79db259f85L;
    long getterKey = key ^ 0x6acec195e527L;
    long nameKey = key ^ 0x228ff9b4af2dL;
    long collectionKey = key ^ 0x35f68b2a5443L;
    long typeKey = key ^ 0x30fcf4289d48L;
    try {
      StringBuilder sb = new StringBuilder();
      // A null object fails here with NullPointerException, which the catch below wraps; this also
      // applies to null items inside a collection.
      Class<?> type = object.getClass();
      String elementName = lastSegment(type.getName());
      sb.append("").append(elementName).append("");

      if (isSimpleType((byte) (simpleKey >>> 56), type, simpleKey << 8 >>> 8)) {
        String valueStr = toDisplayString(object, displayKey);
        sb.append(applyString((byte) (escapeKey >>> 56), escapeKey << 8 >>> 8, valueStr));
      } else {
        List<PropertyInfo> properties = PropertyInfo.collectAll((byte) (propertiesKey >>> 56), type,
          propertiesKey << 8 >>> 8);
        for (PropertyInfo property : properties) {
          // Properties the formatter rejects are skipped entirely, with neither markers nor a
          // value.
          if (!z.accept(property)) {
            continue;
          }
          Method getter = property.getGetter((byte) (getterKey >>> 56), getterKey << 8 >>> 8);
          // Getters are called with an empty argument array; an exception inside one arrives
          // wrapped in InvocationTargetException and then RuntimeException.
          Object value = getter.invoke(object, new Object[0]);
          // missing values and class references are left out
          if (value == null || value instanceof Class) {
            continue;
          }

          sb.append("")
            .append(property.getName(nameKey))
            .append("");

          if (isCollectionProperty((byte) (collectionKey >>> 56), property, collectionKey << 8 >>> 8)) {
            // Each item is written with its own element named from the item's runtime class, which
            // lets readElement resolve items of different types.
            for (Object item : (Collection<?>) value) {
              sb.append(serializeObject(item, key, z));
            }
          } else if (isSimpleType((byte) (simpleKey >>> 56), property.getType(typeKey), simpleKey << 8 >>> 8)) {
            // Dates go through toDisplayString, so writing and parseAs on reading share the format
            // from DateFormats.
            String propString = toDisplayString(value, displayKey);
            sb.append(applyString((byte) (escapeKey >>> 56), escapeKey << 8 >>> 8, propString));
          } else {
            String serialized = serializeObject(value, key, z);
            sb.append(serialized);
          }
          // Closes the property entry, using the same name as its opening.
          sb.append(decodeString(-1615699890 - 3159, 1615699890 + 12426, (int) key))
            .append(property.getName(nameKey))
            .append("");
        }
      }
      // Closes the object's element after all of its properties.
      sb.append(decodeString(-1615699890 - 3160, 1615699890 + 15469, (int) key))
        .append(elementName)
        .append("");

      return sb.toString();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * A property counts as a collection when its declared type is Collection or any subtype, such as
   * List or Set.
   */
  private static boolean isCollectionProperty(byte keyHigh, PropertyInfo property, long key) {
    long fullKey = (long) keyHigh << 56 | key << 8 >>> 8;
    return Collection.class.isAssignableFrom(property.getType(fullKey ^ 0x50a7f02c90bL));
  }

  /**
   * Date is the only type formatted specially, which keeps it in step with the Date branch of
   * parseAs; everything else relies on toString.
   */
  private static String toDisplayString(@NotNull Object value, long key) {
    return value instanceof Date ? DateFormats.getFormat().format(value) : value.toString();
  }

  /**
   * lastIndexOf gives -1 when the separator does not occur, so the +1 makes the whole path the
   * result in that case.
   */
  private static String lastSegment(String path) {
    return path.substring(path.lastIndexOf("") + 1);
  }

  /**
   * readElement builds the name passed to Class.forName this way, with the expected type first and
   * the element name last.
   */
  private static String prepend(String s, String prefix) {
    return prefix + "" + s;
  }

  /**
   * Enums count as simple even though they are not in primitiveTypes; any other type is simple
   * only if it is one of the mapped classes.
   */
  private static boolean isSimpleType(byte keyHigh, Class<?> type, long key) {
    if (!type.isEnum()) {
      return primitiveTypes.containsValue(type);
    }
    return true;
  }

  /**
   * Converts leaf text according to the exact class, with primitive and boxed forms handled alike.
   * A malformed number throws NumberFormatException, and an unknown enum name throws
   * IllegalArgumentException from Enum.valueOf.
   */
  public static Object parseAs(String value, Class<?> type, long key) {
    if (String.class.equals(type)) {
      return value;
    } else if (type.isEnum()) {
      return Enum.valueOf((Class<Enum>) type, value);
    } else if (long.class.equals(type)) {
      return Long.parseLong(value);
    } else if (Long.class.equals(type)) {
      return Long.parseLong(value);
    } else if (int.class.equals(type)) {
      return Integer.parseInt(value);
    } else if (Integer.class.equals(type)) {
      return Integer.parseInt(value);
    } else if (short.class.equals(type)) {
      return Short.parseShort(value);
    } else if (Short.class.equals(type)) {
      return Short.parseShort(value);
    } else if (float.class.equals(type)) {
      return Float.parseFloat(value);
    } else if (Float.class.equals(type)) {
      return Float.parseFloat(value);
    } else if (double.class.equals(type)) {
      return Double.parseDouble(value);
    } else if (Double.class.equals(type)) {
      return Double.parseDouble(value);
    } else if (byte.class.equals(type)) {
      return Byte.parseByte(value);
    } else if (Byte.class.equals(type)) {
      return Byte.parseByte(value);
    } else if (boolean.class.equals(type)) {
      // Boolean.parseBoolean never throws; any text other than "true", in any case, becomes false.
      return Boolean.parseBoolean(value);
    } else if (Boolean.class.equals(type)) {
      return Boolean.parseBoolean(value);
    } else if (Date.class.equals(type)) {
      try {
        // Any ParseException is replaced by a RuntimeException whose message includes the rejected
        // text.
        return DateFormats.getFormat().parse(value);
      } catch (ParseException e) {
        throw new RuntimeException(decodeString(-266596380 - -2456, -266596380 - -11807, (int) key) + value + "");
      }
    } else {
      // Reached for types that isSimpleType accepts but no branch above handles, and for any type
      // given by a direct public call.
      throw new RuntimeException(decodeString(-266596380 - -2457, 266596380 - 4323, (int) key) + type.getName()
        + decodeString(-266596380 - -2458, 266596380 - 7456, (int) key) + value);
    }
  }

  /**
   * A null value passes straight through, and anything else is escaped by XmlText.ESCAPER with a
   * key derived from the recombined 64-bit key.
   */
  private static String applyString(byte keyHigh, long key, String value) {
    long fullKey = (long) keyHigh << 56 | key << 8 >>> 8;
    if (value == null) {
      return null;
    }
    return XmlText.ESCAPER.translate(value, fullKey ^ 0x6c6cf2d0f44cL);
  }

  /**
   * The reading counterpart of applyString: null passes through, and other text goes to
   * XmlText.UNESCAPER with the derived key split into byte and low bits.
   */
  public static String restoreString(long key, String value) {
    long translateKey = key ^ 0x53f71d0cecf5L;
    if (value == null) {
      return null;
    }
    return XmlText.UNESCAPER.translate((byte) (translateKey >>> 56), value, translateKey << 8 >>> 8);
  }

  /**
   * Returns the text constant for a slot and caches it, so only the first call for a slot decodes;
   * later calls return the cached string whatever seed they pass. The slot must come out in 0 to
   * 12, or the array access throws ArrayIndexOutOfBoundsException.
   */
  private static String decodeString(int index, int seed, int key) {
    // The mask keeps only the low 16 bits, so callers must choose index and key so that their XOR
    // with the constant names a filled slot.
    int slot = (index ^ key ^ 0xffffc1f7) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();

      int shift;
      // The low byte of the first stored character picks one of 256 shift values; cases 0 to 254
      // are listed and default covers 255.
      switch (chars[0] & 255) {
        case 0: {
          shift = 179;
          break;
        }
        case 1: {
          shift = 122;
          break;
        }
        case 2: {
          shift = 209;
          break;
        }
        case 3: {
          shift = 208;
          break;
        }
        case 4: {
          shift = 245;
          break;
        }
        case 5: {
          shift = 243;
          break;
        }
        case 6: {
          shift = 190;
          break;
        }
        case 7: {
          shift = 215;
          break;
        }
        case 8: {
          shift = 165;
          break;
        }
        case 9: {
          shift = 10;
          break;
        }
        case 10: {
          shift = 31;
          break;
        }
        case 11: {
          shift = 13;
          break;
        }
        case 12: {
          shift = 60;
          break;
        }
        case 13: {
          shift = 107;
          break;
        }
        case 14: {
          shift = 82;
          break;
        }
        case 15: {
          shift = 3;
          break;
        }
        case 16: {
          shift = 147;
          break;
        }
        case 17: {
          shift = 228;
          break;
        }
        case 18: {
          shift = 75;
          break;
        }
        case 19: {
          shift = 114;
          break;
        }
        case 20: {
          shift = 64;
          break;
        }
        case 21: {
          shift = 197;
          break;
        }
        case 22: {
          shift = 6;
          break;
        }
        case 23: {
          shift = 42;
          break;
        }
        case 24: {
          shift = 20;
          break;
        }
        case 25: {
          shift = 62;
          break;
        }
        case 26: {
          shift = 146;
          break;
        }
        case 27: {
          shift = 14;
          break;
        }
        case 28: {
          shift = 182;
          break;
        }
        case 29: {
          shift = 30;
          break;
        }
        case 30: {
          shift = 163;
          break;
        }
        case 31: {
          shift = 212;
          break;
        }
        case 32: {
          shift = 201;
          break;
        }
        case 33: {
          shift = 137;
          break;
        }
        case 34: {
          shift = 5;
          break;
        }
        case 35: {
          shift = 34;
          break;
        }
        case 36: {
          shift = 223;
          break;
        }
        case 37: {
          shift = 162;
          break;
        }
        case 38: {
          shift = 143;
          break;
        }
        case 39: {
          shift = 4;
          break;
        }
        case 40: {
          shift = 156;
          break;
        }
        case 41: {
          shift = 83;
          break;
        }
        case 42: {
          shift = 194;
          break;
        }
        case 43: {
          shift = 157;
          break;
        }
        case 44: {
          shift = 239;
          break;
        }
        case 45: {
          shift = 100;
          break;
        }
        case 46: {
          shift = 138;
          break;
        }
        case 47: {
          shift = 77;
          break;
        }
        case 48: {
          shift = 73;
          break;
        }
        case 49: {
          shift = 203;
          break;
        }
        case 50: {
          shift = 79;
          break;
        }
        case 51: {
          shift = 91;
          break;
        }
        case 52: {
          shift = 126;
          break;
        }
        case 53: {
          shift = 205;
          break;
        }
        case 54: {
          shift = 37;
          break;
        }
        case 55: {
          shift = 199;
          break;
        }
        case 56: {
          shift = 134;
          break;
        }
        case 57: {
          shift = 86;
          break;
        }
        case 58: {
          shift = 234;
          break;
        }
        case 59: {
          shift = 105;
          break;
        }
        case 60: {
          shift = 198;
          break;
        }
        case 61: {
          shift = 70;
          break;
        }
        case 62: {
          shift = 109;
          break;
        }
        case 63: {
          shift = 200;
          break;
        }
        case 64: {
          shift = 170;
          break;
        }
        case 65: {
          shift = 22;
          break;
        }
        case 66: {
          shift = 27;
          break;
        }
        case 67: {
          shift = 117;
          break;
        }
        case 68: {
          shift = 155;
          break;
        }
        case 69: {
          shift = 95;
          break;
        }
        case 70: {
          shift = 133;
          break;
        }
        case 71: {
          shift = 131;
          break;
        }
        case 72: {
          shift = 76;
          break;
        }
        case 73: {
          shift = 246;
          break;
        }
        case 74: {
          shift = 110;
          break;
        }
        case 75: {
          shift = 188;
          break;
        }
        case 76: {
          shift = 97;
          break;
        }
        case 77: {
          shift = 153;
          break;
        }
        case 78: {
          shift = 216;
          break;
        }
        case 79: {
          shift = 229;
          break;
        }
        case 80: {
          shift = 248;
          break;
        }
        case 81: {
          shift = 129;
          break;
        }
        case 82: {
          shift = 236;
          break;
        }
        case 83: {
          shift = 74;
          break;
        }
        case 84: {
          shift = 119;
          break;
        }
        case 85: {
          shift = 106;
          break;
        }
        case 86: {
          shift = 123;
          break;
        }
        case 87: {
          shift = 224;
          break;
        }
        case 88: {
          shift = 186;
          break;
        }
        case 89: {
          shift = 104;
          break;
        }
        case 90: {
          shift = 149;
          break;
        }
        case 91: {
          shift = 171;
          break;
        }
        case 92: {
          shift = 1;
          break;
        }
        case 93: {
          shift = 139;
          break;
        }
        case 94: {
          shift = 44;
          break;
        }
        case 95: {
          shift = 219;
          break;
        }
        case 96: {
          shift = 189;
          break;
        }
        case 97: {
          shift = 151;
          break;
        }
        case 98: {
          shift = 57;
          break;
        }
        case 99: {
          shift = 132;
          break;
        }
        case 100: {
          shift = 187;
          break;
        }
        case 101: {
          shift = 217;
          break;
        }
        case 102: {
          shift = 214;
          break;
        }
        case 103: {
          shift = 23;
          break;
        }
        case 104: {
          shift = 250;
          break;
        }
        case 105: {
          shift = 61;
          break;
        }
        case 106: {
          shift = 72;
          break;
        }
        case 107: {
          shift = 26;
          break;
        }
        case 108: {
          shift = 167;
          break;
        }
        case 109: {
          shift = 63;
          break;
        }
        case 110: {
          shift = 173;
          break;
        }
        case 111: {
          shift = 251;
          break;
        }
        case 112: {
          shift = 29;
          break;
        }
        case 113: {
          shift = 181;
          break;
        }
        case 114: {
          shift = 51;
          break;
        }
        case 115: {
          shift = 80;
          break;
        }
        case 116: {
          shift = 41;
          break;
        }
        case 117: {
          shift = 24;
          break;
        }
        case 118: {
          shift = 38;
          break;
        }
        case 119: {
          shift = 210;
          break;
        }
        case 120: {
          shift = 18;
          break;
        }
        case 121: {
          shift = 164;
          break;
        }
        case 122: {
          shift = 69;
          break;
        }
        case 123: {
          shift = 150;
          break;
        }
        case 124: {
          shift = 232;
          break;
        }
        case 125: {
          shift = 192;
          break;
        }
        case 126: {
          shift = 15;
          break;
        }
        case 127: {
          shift = 17;
          break;
        }
        case 128: {
          shift = 52;
          break;
        }
        case 129: {
          shift = 158;
          break;
        }
        case 130: {
          shift = 101;
          break;
        }
        case 131: {
          shift = 50;
          break;
        }
        case 132: {
          shift = 218;
          break;
        }
        case 133: {
          shift = 174;
          break;
        }
        case 134: {
          shift = 247;
          break;
        }
        case 135: {
          shift = 253;
          break;
        }
        case 136: {
          shift = 48;
          break;
        }
        case 137: {
          shift = 255;
          break;
        }
        case 138: {
          shift = 66;
          break;
        }
        case 139: {
          shift = 180;
          break;
        }
        case 140: {
          shift = 240;
          break;
        }
        case 141: {
          shift = 56;
          break;
        }
        case 142: {
          shift = 36;
          break;
        }
        case 143: {
          shift = 8;
          break;
        }
        case 144: {
          shift = 184;
          break;
        }
        case 145: {
          shift = 46;
          break;
        }
        case 146: {
          shift = 89;
          break;
        }
        case 147: {
          shift = 96;
          break;
        }
        case 148: {
          shift = 68;
          break;
        }
        case 149: {
          shift = 254;
          break;
        }
        case 150: {
          shift = 112;
          break;
        }
        case 151: {
          shift = 32;
          break;
        }
        case 152: {
          shift = 202;
          break;
        }
        case 153: {
          shift = 58;
          break;
        }
        case 154: {
          shift = 185;
          break;
        }
        case 155: {
          shift = 115;
          break;
        }
        case 156: {
          shift = 33;
          break;
        }
        case 157: {
          shift = 226;
          break;
        }
        case 158: {
          shift = 53;
          break;
        }
        case 159: {
          shift = 176;
          break;
        }
        case 160: {
          shift = 213;
          break;
        }
        case 161: {
          shift = 148;
          break;
        }
        case 162: {
          shift = 166;
          break;
        }
        case 163: {
          shift = 159;
          break;
        }
        case 164: {
          shift = 233;
          break;
        }
        case 165: {
          shift = 40;
          break;
        }
        case 166: {
          shift = 121;
          break;
        }
        case 167: {
          shift = 99;
          break;
        }
        case 168: {
          shift = 0;
          break;
        }
        case 169: {
          shift = 103;
          break;
        }
        case 170: {
          shift = 140;
          break;
        }
        case 171: {
          shift = 204;
          break;
        }
        case 172: {
          shift = 237;
          break;
        }
        case 173: {
          shift = 71;
          break;
        }
        case 174: {
          shift = 108;
          break;
        }
        case 175: {
          shift = 87;
          break;
        }
        case 176: {
          shift = 116;
          break;
        }
        case 177: {
          shift = 193;
          break;
        }
        case 178: {
          shift = 118;
          break;
        }
        case 179: {
          shift = 238;
          break;
        }
        case 180: {
          shift = 19;
          break;
        }
        case 181: {
          shift = 183;
          break;
        }
        case 182: {
          shift = 249;
          break;
        }
        case 183: {
          shift = 93;
          break;
        }
        case 184: {
          shift = 54;
          break;
        }
        case 185: {
          shift = 47;
          break;
        }
        case 186: {
          shift = 207;
          break;
        }
        case 187: {
          shift = 16;
          break;
        }
        case 188: {
          shift = 65;
          break;
        }
        case 189: {
          shift = 206;
          break;
        }
        case 190: {
          shift = 177;
          break;
        }
        case 191: {
          shift = 25;
          break;
        }
        case 192: {
          shift = 102;
          break;
        }
        case 193: {
          shift = 21;
          break;
        }
        case 194: {
          shift = 178;
          break;
        }
        case 195: {
          shift = 128;
          break;
        }
        case 196: {
          shift = 49;
          break;
        }
        case 197: {
          shift = 242;
          break;
        }
        case 198: {
          shift = 220;
          break;
        }
        case 199: {
          shift = 43;
          break;
        }
        case 200: {
          shift = 78;
          break;
        }
        case 201: {
          shift = 168;
          break;
        }
        case 202: {
          shift = 169;
          break;
        }
        case 203: {
          shift = 136;
          break;
        }
        case 204: {
          shift = 7;
          break;
        }
        case 205: {
          shift = 161;
          break;
        }
        case 206: {
          shift = 2;
          break;
        }
        case 207: {
          shift = 125;
          break;
        }
        case 208: {
          shift = 120;
          break;
        }
        case 209: {
          shift = 28;
          break;
        }
        case 210: {
          shift = 227;
          break;
        }
        case 211: {
          shift = 90;
          break;
        }
        case 212: {
          shift = 225;
          break;
        }
        case 213: {
          shift = 59;
          break;
        }
        case 214: {
          shift = 45;
          break;
        }
        case 215: {
          shift = 154;
          break;
        }
        case 216: {
          shift = 252;
          break;
        }
        case 217: {
          shift = 141;
          break;
        }
        case 218: {
          shift = 35;
          break;
        }
        case 219: {
          shift = 92;
          break;
        }
        case 220: {
          shift = 160;
          break;
        }
        case 221: {
          shift = 244;
          break;
        }
        case 222: {
          shift = 130;
          break;
        }
        case 223: {
          shift = 231;
          break;
        }
        case 224: {
          shift = 172;
          break;
        }
        case 225: {
          shift = 222;
          break;
        }
        case 226: {
          shift = 67;
          break;
        }
        case 227: {
          shift = 111;
          break;
        }
        case 228: {
          shift = 135;
          break;
        }
        case 229: {
          shift = 221;
          break;
        }
        case 230: {
          shift = 191;
          break;
        }
        case 231: {
          shift = 241;
          break;
        }
        case 232: {
          shift = 88;
          break;
        }
        case 233: {
          shift = 142;
          break;
        }
        case 234: {
          shift = 127;
          break;
        }
        case 235: {
          shift = 145;
          break;
        }
        case 236: {
          shift = 98;
          break;
        }
        case 237: {
          shift = 55;
          break;
        }
        case 238: {
          shift = 124;
          break;
        }
        case 239: {
          shift = 211;
          break;
        }
        case 240: {
          shift = 113;
          break;
        }
        case 241: {
          shift = 9;
          break;
        }
        case 242: {
          shift = 12;
          break;
        }
        case 243: {
          shift = 84;
          break;
        }
        case 244: {
          shift = 85;
          break;
        }
        case 245: {
          shift = 39;
          break;
        }
        case 246: {
          shift = 152;
          break;
        }
        case 247: {
          shift = 196;
          break;
        }
        case 248: {
          shift = 175;
          break;
        }
        case 249: {
          shift = 144;
          break;
        }
        case 250: {
          shift = 94;
          break;
        }
        case 251: {
          shift = 81;
          break;
        }
        case 252: {
          shift = 230;
          break;
        }
        case 253: {
          shift = 235;
          break;
        }
        case 254: {
          shift = 11;
          break;
        }
        default: {
          shift = 195;
          break;
        }
      }

      int mixed = seed ^ key;
      // Subtracting shift can go negative and is wrapped back into 0 to 255. For example, a low
      // byte of 10 with shift 20 gives -10, which becomes 246.
      int evenKey = (mixed & 255) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The odd-position key starts from bits 8 to 15 of the mixed seed and is wrapped the same
      // way.
      int oddKey = (mixed & 65535) >>> 8;
      if ((oddKey -= shift) < 0) {
        oddKey += 256;
      }
      // even and odd positions each use their own rolling key, fed by the decoded character
      for (int pos = 0; pos < chars.length; ++pos) {
        if (pos % 2 == 0) {
          chars[pos] ^= evenKey;
          // The key rotates right by 3 within 8 bits and then takes in the character just decoded.
          // A key of 1 rotates to 32 before the XOR, so each output character depends on all
          // earlier ones at the same parity.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 255;
        }
        else {
          chars[pos] ^= oddKey;
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 255;
        }
      }

      // Interning makes repeated lookups of a slot return the same String instance.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * Filled once by the static initializer, in chunk order.
   */
  private static final String[] encodedStrings;
  /**
   * Starts empty; decodeString fills each slot lazily.
   */
  private static final String[] decodedStrings;

  /**
   * Looks for a value between markers named by a decoded constant, then falls back to a name taken
   * from AbstractResponse's fields. It returns null when neither is found.
   */
  public static String findFieldValue(byte keyHigh, String source, long key) {
    long fullKey = (long) keyHigh << 56 | key << 8 >>> 8;
    long extractKey = fullKey ^ 0x5bf2e8198516L;
    String direct = extractBetween(source, extractKey,
      decodeString(-1647287760 - -(char) -987, 1647287760 - (char) -6432, (int) fullKey));
    if (direct != null) {
      return direct;
    }

    // falls back to the single String field declared by AbstractResponse
    String fieldName = null;
    Field[] fields = AbstractResponse.class.getDeclaredFields();
    for (Field f : fields) {
      if (String.class.equals(f.getType())) {
        // A second String field makes the fallback ambiguous, and the method gives up with null
        // instead of picking one.
        if (fieldName != null) {
          return null;
        }
        fieldName = f.getName();
      }
    }
    // With no String field declared, there is nothing to fall back to.
    if (fieldName == null) {
      return null;
    }
    return extractBetween(source, extractKey, fieldName);
  }

  /**
   * Builds the shared parser: comments and ignorable whitespace are dropped, five named features
   * are set from decoded names, and XInclude and entity reference expansion are turned off. Any
   * feature the JAXP implementation rejects surfaces as IllegalStateException.
   */
  private static DocumentBuilder createDocumentBuilder(long genKey) {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();
    factory.setIgnoringComments(true);
    factory.setIgnoringElementContentWhitespace(true);
    try {
      factory.setFeature(decodeString(-553639680 + -(char)-4294, 553770750 - (char)-5115, (int)genKey), true);
      factory.setFeature(decodeString(-553639680 + -(char)-4295, 553639680 + (char)-11945, (int)genKey), false);
      factory.setFeature(decodeString(-553639680 + -(char)-4292, 553639680 + (char)-8040, (int)genKey), false);
      factory.setFeature(decodeString(-553639680 + -(char)-4293, -553639680 + -(char)-24095, (int)genKey), true);
      factory.setFeature(decodeString(-553639680 + -(char)-4290, -553639680 + -(char)-15455, (int)genKey), false);
      factory.setXIncludeAware(false);
      factory.setExpandEntityReferences(false);
      return factory.newDocumentBuilder();
    } catch (ParserConfigurationException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Returns the text between the first opening marker for str3 and the next closing marker after
   * it, or null if either is missing. For example, an opening marker of length 5 found at 10 makes
   * the search start at 15, and a close at 20 yields substring(15, 20).
   */
  private static String extractBetween(String src, long genKey, String str3) {
    String openTag = "" + str3 + "";
    int startIdx = src.indexOf(openTag);
    if (startIdx < 0) {
      return null;
    }

    String closeTag = decodeString(1976142390 - (char)-20753, -1976142390 - -(char)-8476, (int)genKey) + str3 + "";
    // Starting the close search after the opening marker keeps the result from covering the
    // opening marker itself.
    int endIdx = src.indexOf(closeTag, startIdx + openTag.length());
    return endIdx > startIdx ? src.substring(startIdx + openTag.length(), endIdx) : null;
  }

  /**
   * Reads a ResponseCode from the className text using the name of AbstractResponse's first
   * declared ResponseCode field. A missing marker, an unknown constant name or any other Throwable
   * all give null, so this method does not throw.
   */
  public static ResponseCode parseResponseCode(String className, long genKey) {
    long extractKey = genKey ^ 0x7e289aaf127eL;

    try {
      Field[] fields = AbstractResponse.class.getDeclaredFields();
      for (Field f : fields) {
        if (!ResponseCode.class.equals(f.getType())) {
          continue;
        }
        String value = extractBetween(className, extractKey, f.getName());
        if (value == null) {
          // Only the first ResponseCode-typed field is consulted; if its marker is absent, no
          // other field is tried.
          return null;
        }
        // Enum.valueOf needs the exact constant name, so surrounding whitespace in the extracted
        // text makes it throw, which is caught below.
        return ResponseCode.valueOf(value);
      }
      return null;
    } catch (Throwable ignored) {
      return null;
    }
  }

}
