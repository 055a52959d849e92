/*
 * Builds an immutable record of four required strings plus a list of ConfigEntry objects from a
 * DOM NodeList. parse walks the element children and matches each tag name case-insensitively
 * against strings from a lazily decoded table. It fills each slot with the result of a static
 * method that ReflectionArgs.findMethod looks up and invoke calls. The entries slot gets its list
 * the same way, from the child nodes of its element. Every string the code compares or throws
 * comes from decodeString, which reads the table the static initializer builds. The public getters
 * read fields through ReflectionArgs.findField, so each needs the same long key the caller passes
 * to parse.
 */
package com.jetbrains.internal.xml;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.jetbrains.codeWithMe.model.ReflectionArgs;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Instances come only from parse, because the constructor is private, and nothing reassigns a
 * field after construction. The long passed to parse and to the getters feeds both the reflective
 * lookups and the table-index arithmetic in decodeString.
 */
public class SessionBase {

  /**
   * Set once in the constructor from the text parse reads for its first required tag; parse throws
   * before construction if it is still null.
   */
  private final String title;

  private final String url;

  private final String type;

  private final String value;

  /**
   * Holds an unmodifiable view, so callers of getEntries cannot add or remove items through it.
   */
  private final List<ConfigEntry> entries;

  /**
   * Built once by the static initializer with 15 slots; decodeString reads the slot its index
   * arithmetic selects and never writes here.
   */
  private static final String[] encodedStrings;

  /**
   * Same size as encodedStrings, so one index addresses both arrays. A null slot means that entry
   * has not been decoded yet.
   */
  private static final String[] decodedStrings;

  // Unpacks the length-prefixed string table; each part is XOR-masked with a per-segment key.
  static {
    // Fixed at 15 slots, so the packed data must yield at most 15 parts, or table[count++] throws
    // ArrayIndexOutOfBoundsException.
    String[] table = new String[15];
    int count = 0;
    String packed = "";
    int packedLength = ""
            .length();
    // The first part of each segment takes its length from here, 8 for the first segment ('\b'),
    // because no length character precedes it. Each later part is preceded by a character holding
    // its own length.
    char partLength = '\b';
    // Starts at -1 because the loop increments pos before each read. For later parts, that
    // increment steps over the length character that pos points at.
    int pos = -1;
    // Segment key: each character is XORed with key ^ mask. For example, with key 35 and mask 49
    // at j = 0 the effective XOR value is 35 ^ 49 = 18.
    int key = 35;
    boolean secondSegment = false;
    while (true) {
      pos++;
      // Takes partLength characters starting just after the length character, or at index 0 for a
      // segment's first part.
      String part = packed.substring(pos, pos + partLength);
      char[] chars = part.toCharArray();
      // The do-while body runs before its test, so every part must hold at least one character; an
      // empty part would index chars[0] and throw.
      int j = 0;
      do {
        int mask;
        // The mask cycles with period 7 over the character position within the part, so characters
        // 0 and 7 use the same value.
        switch (j % 7) {
          case 0:
            mask = 49;
            break;
          case 1:
            mask = 48;
            break;
          case 2:
            mask = 95;
            break;
          case 3:
            mask = 32;
            break;
          case 4:
            mask = 50;
            break;
          case 5:
            mask = 126;
            break;
          default:
            mask = 42;
            break;
        }
        // XOR is its own inverse, so applying the same key ^ mask again would restore the packed
        // character.
        chars[j] = (char) (chars[j] ^ (key ^ mask));
        j++;
      } while (j < chars.length);
      // Interning makes equal strings from the table share one instance.
      table[count++] = new String(chars).intern();
      // Advances pos to the next length character. If it is still inside the segment, that
      // character's value becomes the next part's length.
      if ((pos += partLength) < packedLength) {
        partLength = packed.charAt(pos);
      } else if (!secondSegment) {
        secondSegment = true;
        packed = "";
        packedLength = ""
                .length();
        partLength = '%';
        pos = -1;
        key = 91;
      } else {
        break;
      }
    }
    // The parts stay masked only by decodeString's per-string cipher at this point; decodeString
    // removes that layer lazily.
    encodedStrings = table;
    // Starts all null so decodeString decodes each entry on its first request only.
    decodedStrings = new String[15];
  }

  /**
   * Only parse calls this, and only after it has checked that title, url, type and value are
   * non-null.
   */
  private SessionBase(String title, String url, String type, String value, List<ConfigEntry> entries) {
    this.title = title;
    this.url = url;
    this.type = type;
    this.value = value;
    // Collections.unmodifiableList wraps rather than copies, so the record shares the list object
    // it was given.
    this.entries = Collections.unmodifiableList(entries);
  }

  /**
   * Returns a raw List of ConfigEntry built from the matching child elements, in document order.
   * It returns an empty list when nothing matches or when GuardFlag.get() returns non-null.
   */
  private static List parseEntries(long key, NodeList nodes) {
    List result = new ArrayList<>();
    // Read once before the loop. A non-null value therefore breaks out on the first iteration and
    // leaves the result empty.
    String flag = GuardFlag.get();
    for (int i = 0; i < nodes.getLength(); i++) {
      Node node = nodes.item(i);
      // a set guard flag stops the scan
      if (flag != null) {
        break;
      }
      // Text, comment and other non-element nodes carry no attributes, so they are passed over.
      if (!(node instanceof Element)) {
        continue;
      }
      Element e = (Element) node;
      // Each call truncates the long key to int; the other decodeString calls below follow the
      // same pattern with different constants.
      String entryTag = decodeString(
              -1059438810 - -(char) -27571, -1059438810 - -32284,
              (int) key);
      // The tag match ignores case, so an upper-case tag in the XML still counts.
      if (!entryTag.equalsIgnoreCase(e.getTagName())) {
        continue;
      }
      String enabled = e.getAttribute(decodeString(
              -1059438810 - -(char) -27572,
              -1059438810 - -19155, (int) key));
      // a present flag that is not "true" skips the entry
      if (enabled != null && !enabled.isEmpty() && !Boolean.parseBoolean(enabled)) {
        // Boolean.parseBoolean accepts only "true" ignoring case. For example, "TRUE" keeps the
        // entry, "yes" skips it, and an absent or empty attribute keeps it.
        continue;
      }
      String elementKey = e.getAttribute(decodeString(
              -1059438810 - -(char) -27573,
              -1059438810 - -18973, (int) key));
      String elementValue = e.getAttribute(decodeString(
              -1059438810 - -(char) -27574,
              1059438810 - 29412, (int) key));
      // An entry is added only when both its key and its value attributes are non-null.
      if (elementKey == null || elementValue == null) {
        continue;
      }
      // The ConfigEntry constructor receives the key first and the value last, with two further
      // attributes read here in between. Per the DOM API, getAttribute gives an empty string for
      // an absent attribute.
      result.add(new ConfigEntry(elementKey,
              e.getAttribute(decodeString(
                      -1059438810 - -(char) -27567,
                      1059438810 - 27789, (int) key)),
              e.getAttribute(decodeString(
                      -1059438810 - -(char) -27568,
                      1059438810 - 20312, (int) key)),
              elementValue));
    }
    return result;
  }

  /**
   * Throws if the guard flag is set or if any of the four required elements is missing. All
   * failures, including exceptions from the reflectively called methods, leave through rethrow
   * with their original type.
   */
  public static SessionBase parse(long constName, NodeList nodes)
          throws Exception {
    try {
      // Two different keys come from constName: textKey goes with each single-value element,
      // entriesKey with the entries element's child nodes.
      long textKey = constName ^ 0x4cb14320f6c8L;
      long entriesKey = constName ^ 0x24424e965d01L;
      String flag = GuardFlag.get();
      String title = null;
      String url = null;
      String type = null;
      String value = null;
      // Stays as the shared empty list when no entries element is present; that immutable list
      // then becomes the record's entries.
      List entries = Collections.emptyList();

      // A non-null flag aborts before any node is read, so no partial record is built.
      if (flag != null) {
        throw new Exception(
            decodeString(
                -1907592780 - -7368, -1907592780 - -14890,
                (int) constName));
      }

      // Elements may come in any order. If a tag repeats, the later element overwrites the earlier
      // result.
      for (int i = 0; i < nodes.getLength(); i++) {
        Node node = nodes.item(i);
        // Non-element nodes are skipped, and element tags that match none of the five names are
        // silently ignored.
        if (!(node instanceof Element)) {
          continue;
        }
        Element e = (Element) node;
        String tagName = e.getTagName();
        if (decodeString(
                -1907592780 - -7360, 1907592780 - 24628,
                (int) constName).equalsIgnoreCase(tagName)) {
          // The element and textKey are packed into the argument array that the looked-up method
          // receives.
          Object[] args = ReflectionArgs.elementArgs(e, textKey);
          Method method = ReflectionArgs.findMethod(7140847973749885987L, constName);
          try {
            // A null receiver means the method found must be static; its return value is cast to
            // String, so any other return type throws ClassCastException.
            title = (String) method.invoke(null, args);
          } catch (InvocationTargetException ex) {
            // Unwraps the reflective wrapper so the caller sees the exception the invoked method
            // actually threw.
            throw ex.getTargetException();
          }
        } else if (decodeString(
                -1907592780 - -7361, 1907592780 - 17061,
                (int) constName).equalsIgnoreCase(tagName)) {
          Object[] args = ReflectionArgs.elementArgs(e, textKey);
          Method method = ReflectionArgs.findMethod(7140847973749885987L, constName);
          try {
            url = (String) method.invoke(null, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } else if (decodeString(
                -1907592780 - -7366, -1907592780 - -30327,
                (int) constName).equalsIgnoreCase(tagName)) {
          Object[] args = ReflectionArgs.elementArgs(e, textKey);
          Method method = ReflectionArgs.findMethod(7140847973749885987L, constName);
          try {
            type = (String) method.invoke(null, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } else if (decodeString(
                -1907592780 - -7367, -1907592780 - -13072,
                (int) constName).equalsIgnoreCase(tagName)) {
          Object[] args = ReflectionArgs.elementArgs(e, textKey);
          Method method = ReflectionArgs.findMethod(7140847973749885987L, constName);
          try {
            value = (String) method.invoke(null, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } else if (decodeString(
                -1907592780 - -7364, -1907592780 - -14424,
                (int) constName).equalsIgnoreCase(tagName)) {
          // Unlike the single-value tags, this branch passes the element's child nodes and
          // entriesKey, and looks up a different method constant.
          Object[] args = ReflectionArgs.nodeListArgs(entriesKey, e.getChildNodes());
          Method method = ReflectionArgs.findMethod(7140938272264729017L, constName);
          try {
            // The cast is to a raw List, so element types are not checked here.
            entries = (List) method.invoke(null, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
      }

      // The four null checks run in fixed order, so when several elements are missing the title
      // message is the one thrown.
      if (title == null) {
        throw new Exception(
            decodeString(
                -1907592780 - -7365, -1907592780 - -(char) -30054,
                (int) constName));
      }

      if (url == null) {
        throw new Exception(
            decodeString(
                -1907592780 - -7370, -1907592780 - -15079,
                (int) constName));
      }

      if (type == null) {
        throw new Exception(
            decodeString(
                -1907592780 - -7371, 1907592780 - 28894,
                (int) constName));
      }

      // This check uses the same decodeString arguments as the guard-flag exception above, so both
      // raise the same message.
      if (value == null) {
        throw new Exception(
            decodeString(
                -1907592780 - -7368, -1907592780 - -14890,
                (int) constName));
      }

      // Reached only when all four strings are non-null; entries may still be empty.
      return new SessionBase(title, url, type, value, entries);
    } catch (Throwable t) {
      // Re-throws t unchanged, including checked exceptions and errors, so nothing is wrapped.
      throw rethrow(t);
    }
  }

  /**
   * Reads the value of the element's first child node. It returns null when there is no first
   * child and the guard flag is null.
   */
  private static String readText(Element element, long constName) {
    String flag = GuardFlag.get();
    Node node = element.getFirstChild();
    // With the flag unset, a missing first child yields null; otherwise the node's value is read.
    // A first child that is itself an element gives a null node value.
    String result = flag == null && node == null ? null : node.getNodeValue();
    // A set flag returns the raw node value without trimming.
    if (flag != null) {
      return result;
    }
    // Trimming removes leading and trailing whitespace, so text such as "  abc\n" becomes "abc".
    return result == null ? null : result.trim();
  }

  /**
   * The field is chosen by the constant together with the caller's key. A wrong key makes
   * findField's outcome, or the cast, fail, and rethrow passes that failure on unchanged.
   */
  public String getType(long constName) {
    try {
      return (String)
             ReflectionArgs.findField(8163857020623193490L, 
                     constName).get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Same pattern as getType with a different constant. The Field.get call reads from this
   * instance.
   */
  public String getValue(long constName) {
    try {
      return (String)
             ReflectionArgs.findField(-7396556362551591199L, 
                     constName).get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Same reflective read with its own constant; the result is cast to String.
   */
  public String getTitle(long constName) {
    try {
      return (String)
             ReflectionArgs.findField(6590576425058457021L, 
                     constName).get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Same reflective read with its own constant; any Throwable passes through rethrow unwrapped.
   */
  public String getUrl(long constName) {
    try {
      return (String)
             ReflectionArgs.findField(4579861898928985769L, 
                     constName).get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns a raw List through the same reflective field read; the list the constructor stores is
   * unmodifiable.
   */
  public List getEntries(long constName) {
    try {
      return (List)
             ReflectionArgs.findField(1649937363242705631L, 
                     constName).get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Decodes an entry of the string table on first use and caches it.
  private static String decodeString(int ix, int k0, int k2) {
    // The two ints are XORed with a fixed mask, and the low 16 bits form the index. That index
    // must fall below 15, or the array access throws.
    int mapIx = (ix ^ k2 ^ 0xffffe806) & 0xffff;
    // Decodes only on the first request for this index; later calls return the cached instance.
    if (decodedStrings[mapIx] == null) {
      String s = encodedStrings[mapIx];
      char[] chars = s.toCharArray();
      int seed;
      // Only the low byte of the first encoded character picks the seed from this 256-way table.
      switch (chars[0] & 0xff) {
        case 0: /* '\0' */
          seed = 83;
          break;
        
        case 1: /* '\001' */
          seed = 115;
          break;
        
        case 2: /* '\002' */
          seed = 31;
          break;
        
        case 3: /* '\003' */
          seed = 14;
          break;
        
        case 4: /* '\004' */
          seed = 208;
          break;
        
        case 5: /* '\005' */
          seed = 133;
          break;
        
        case 6: /* '\006' */
          seed = 69;
          break;
        
        case 7: /* '\007' */
          seed = 173;
          break;
        
        case 8: /* '\b' */
          seed = 59;
          break;
        
        case 9: /* '\t' */
          seed = 62;
          break;
        
        case 10: /* '\n' */
          seed = 107;
          break;
        
        case 11: /* '\013' */
          seed = 91;
          break;
        
        case 12: /* '\f' */
          seed = 206;
          break;
        
        case 13: /* '\r' */
          seed = 29;
          break;
        
        case 14: /* '\016' */
          seed = 150;
          break;
        
        case 15: /* '\017' */
          seed = 187;
          break;
        
        case 16: /* '\020' */
          seed = 39;
          break;
        
        case 17: /* '\021' */
          seed = 186;
          break;
        
        case 18: /* '\022' */
          seed = 214;
          break;
        
        case 19: /* '\023' */
          seed = 175;
          break;
        
        case 20: /* '\024' */
          seed = 193;
          break;
        
        case 21: /* '\025' */
          seed = 235;
          break;
        
        case 22: /* '\026' */
          seed = 16;
          break;
        
        case 23: /* '\027' */
          seed = 37;
          break;
        
        case 24: /* '\030' */
          seed = 136;
          break;
        
        case 25: /* '\031' */
          seed = 248;
          break;
        
        case 26: /* '\032' */
          seed = 53;
          break;
        
        case 27: /* '\033' */
          seed = 45;
          break;
        
        case 28: /* '\034' */
          seed = 110;
          break;
        
        case 29: /* '\035' */
          seed = 182;
          break;
        
        case 30: /* '\036' */
          seed = 242;
          break;
        
        case 31: /* '\037' */
          seed = 18;
          break;
        
        case 32: /* ' ' */
          seed = 141;
          break;
        
        case 33: /* '!' */
          seed = 17;
          break;
        
        case 34: /* '"' */
          seed = 148;
          break;
        
        case 35: /* '#' */
          seed = 253;
          break;
        
        case 36: /* '$' */
          seed = 86;
          break;
        
        case 37: /* '%' */
          seed = 221;
          break;
        
        case 38: /* '&' */
          seed = 155;
          break;
        
        case 39: /* '\'' */
          seed = 149;
          break;
        
        case 40: /* '(' */
          seed = 13;
          break;
        
        case 41: /* ')' */
          seed = 19;
          break;
        
        case 42: /* '*' */
          seed = 3;
          break;
        
        case 43: /* '+' */
          seed = 122;
          break;
        
        case 44: /* ',' */
          seed = 9;
          break;
        
        case 45: /* '-' */
          seed = 50;
          break;
        
        case 46: /* '.' */
          seed = 99;
          break;
        
        case 47: /* '/' */
          seed = 254;
          break;
        
        case 48: /* '0' */
          seed = 174;
          break;
        
        case 49: /* '1' */
          seed = 128;
          break;
        
        case 50: /* '2' */
          seed = 48;
          break;
        
        case 51: /* '3' */
          seed = 32;
          break;
        
        case 52: /* '4' */
          seed = 24;
          break;
        
        case 53: /* '5' */
          seed = 191;
          break;
        
        case 54: /* '6' */
          seed = 97;
          break;
        
        case 55: /* '7' */
          seed = 156;
          break;
        
        case 56: /* '8' */
          seed = 30;
          break;
        
        case 57: /* '9' */
          seed = 245;
          break;
        
        case 58: /* ':' */
          seed = 85;
          break;
        
        case 59: /* ';' */
          seed = 241;
          break;
        
        case 60: /* '<' */
          seed = 5;
          break;
        
        case 61: /* '=' */
          seed = 184;
          break;
        
        case 62: /* '>' */
          seed = 0;
          break;
        
        case 63: /* '?' */
          seed = 26;
          break;
        
        case 64: /* '@' */
          seed = 126;
          break;
        
        case 65: /* 'A' */
          seed = 101;
          break;
        
        case 66: /* 'B' */
          seed = 225;
          break;
        
        case 67: /* 'C' */
          seed = 172;
          break;
        
        case 68: /* 'D' */
          seed = 203;
          break;
        
        case 69: /* 'E' */
          seed = 58;
          break;
        
        case 70: /* 'F' */
          seed = 71;
          break;
        
        case 71: /* 'G' */
          seed = 232;
          break;
        
        case 72: /* 'H' */
          seed = 202;
          break;
        
        case 73: /* 'I' */
          seed = 40;
          break;
        
        case 74: /* 'J' */
          seed = 112;
          break;
        
        case 75: /* 'K' */
          seed = 82;
          break;
        
        case 76: /* 'L' */
          seed = 95;
          break;
        
        case 77: /* 'M' */
          seed = 56;
          break;
        
        case 78: /* 'N' */
          seed = 135;
          break;
        
        case 79: /* 'O' */
          seed = 79;
          break;
        
        case 80: /* 'P' */
          seed = 116;
          break;
        
        case 81: /* 'Q' */
          seed = 81;
          break;
        
        case 82: /* 'R' */
          seed = 21;
          break;
        
        case 83: /* 'S' */
          seed = 233;
          break;
        
        case 84: /* 'T' */
          seed = 151;
          break;
        
        case 85: /* 'U' */
          seed = 237;
          break;
        
        case 86: /* 'V' */
          seed = 10;
          break;
        
        case 87: /* 'W' */
          seed = 160;
          break;
        
        case 88: /* 'X' */
          seed = 234;
          break;
        
        case 89: /* 'Y' */
          seed = 246;
          break;
        
        case 90: /* 'Z' */
          seed = 4;
          break;
        
        case 91: /* '[' */
          seed = 212;
          break;
        
        case 92: /* '\\' */
          seed = 6;
          break;
        
        case 93: /* ']' */
          seed = 106;
          break;
        
        case 94: /* '^' */
          seed = 145;
          break;
        
        case 95: /* '_' */
          seed = 222;
          break;
        
        case 96: /* '`' */
          seed = 66;
          break;
        
        case 97: /* 'a' */
          seed = 34;
          break;
        
        case 98: /* 'b' */
          seed = 22;
          break;
        
        case 99: /* 'c' */
          seed = 51;
          break;
        
        case 100: /* 'd' */
          seed = 131;
          break;
        
        case 101: /* 'e' */
          seed = 100;
          break;
        
        case 102: /* 'f' */
          seed = 129;
          break;
        
        case 103: /* 'g' */
          seed = 60;
          break;
        
        case 104: /* 'h' */
          seed = 75;
          break;
        
        case 105: /* 'i' */
          seed = 88;
          break;
        
        case 106: /* 'j' */
          seed = 146;
          break;
        
        case 107: /* 'k' */
          seed = 64;
          break;
        
        case 108: /* 'l' */
          seed = 199;
          break;
        
        case 109: /* 'm' */
          seed = 167;
          break;
        
        case 110: /* 'n' */
          seed = 111;
          break;
        
        case 111: /* 'o' */
          seed = 54;
          break;
        
        case 112: /* 'p' */
          seed = 118;
          break;
        
        case 113: /* 'q' */
          seed = 127;
          break;
        
        case 114: /* 'r' */
          seed = 1;
          break;
        
        case 115: /* 's' */
          seed = 8;
          break;
        
        case 116: /* 't' */
          seed = 230;
          break;
        
        case 117: /* 'u' */
          seed = 154;
          break;
        
        case 118: /* 'v' */
          seed = 250;
          break;
        
        case 119: /* 'w' */
          seed = 169;
          break;
        
        case 120: /* 'x' */
          seed = 236;
          break;
        
        case 121: /* 'y' */
          seed = 76;
          break;
        
        case 122: /* 'z' */
          seed = 2;
          break;
        
        case 123: /* '{' */
          seed = 213;
          break;
        
        case 124: /* '|' */
          seed = 189;
          break;
        
        case 125: /* '}' */
          seed = 252;
          break;
        
        case 126: /* '~' */
          seed = 243;
          break;
        
        case 127: /* '\177' */
          seed = 244;
          break;
        
        case 128: /* '\200' */
          seed = 200;
          break;
        
        case 129: /* '\201' */
          seed = 223;
          break;
        
        case 130: /* '\202' */
          seed = 194;
          break;
        
        case 131: /* '\203' */
          seed = 179;
          break;
        
        case 132: /* '\204' */
          seed = 119;
          break;
        
        case 133: /* '\205' */
          seed = 42;
          break;
        
        case 134: /* '\206' */
          seed = 142;
          break;
        
        case 135: /* '\207' */
          seed = 77;
          break;
        
        case 136: /* '\210' */
          seed = 140;
          break;
        
        case 137: /* '\211' */
          seed = 67;
          break;
        
        case 138: /* '\212' */
          seed = 93;
          break;
        
        case 139: /* '\213' */
          seed = 218;
          break;
        
        case 140: /* '\214' */
          seed = 89;
          break;
        
        case 141: /* '\215' */
          seed = 220;
          break;
        
        case 142: /* '\216' */
          seed = 109;
          break;
        
        case 143: /* '\217' */
          seed = 104;
          break;
        
        case 144: /* '\220' */
          seed = 152;
          break;
        
        case 145: /* '\221' */
          seed = 98;
          break;
        
        case 146: /* '\222' */
          seed = 125;
          break;
        
        case 147: /* '\223' */
          seed = 139;
          break;
        
        case 148: /* '\224' */
          seed = 138;
          break;
        
        case 149: /* '\225' */
          seed = 168;
          break;
        
        case 150: /* '\226' */
          seed = 192;
          break;
        
        case 151: /* '\227' */
          seed = 73;
          break;
        
        case 152: /* '\230' */
          seed = 35;
          break;
        
        case 153: /* '\231' */
          seed = 11;
          break;
        
        case 154: /* '\232' */
          seed = 159;
          break;
        
        case 155: /* '\233' */
          seed = 78;
          break;
        
        case 156: /* '\234' */
          seed = 49;
          break;
        
        case 157: /* '\235' */
          seed = 226;
          break;
        
        case 158: /* '\236' */
          seed = 121;
          break;
        
        case 159: /* '\237' */
          seed = 68;
          break;
        
        case 160: /* ' ' */
          seed = 103;
          break;
        
        case 161: /* '¡' */
          seed = 215;
          break;
        
        case 162: /* '¢' */
          seed = 205;
          break;
        
        case 163: /* '£' */
          seed = 124;
          break;
        
        case 164: /* '¤' */
          seed = 108;
          break;
        
        case 165: /* '¥' */
          seed = 44;
          break;
        
        case 166: /* '¦' */
          seed = 238;
          break;
        
        case 167: /* '§' */
          seed = 177;
          break;
        
        case 168: /* '¨' */
          seed = 27;
          break;
        
        case 169: /* '©' */
          seed = 231;
          break;
        
        case 170: /* 'ª' */
          seed = 114;
          break;
        
        case 171: /* '«' */
          seed = 164;
          break;
        
        case 172: /* '¬' */
          seed = 130;
          break;
        
        case 173: /* '\255' */
          seed = 120;
          break;
        
        case 174: /* '®' */
          seed = 43;
          break;
        
        case 175: /* '¯' */
          seed = 15;
          break;
        
        case 176: /* '°' */
          seed = 25;
          break;
        
        case 177: /* '±' */
          seed = 239;
          break;
        
        case 178: /* '²' */
          seed = 47;
          break;
        
        case 179: /* '³' */
          seed = 137;
          break;
        
        case 180: /* '´' */
          seed = 224;
          break;
        
        case 181: /* 'µ' */
          seed = 41;
          break;
        
        case 182: /* '¶' */
          seed = 55;
          break;
        
        case 183: /* '·' */
          seed = 255;
          break;
        
        case 184: /* '¸' */
          seed = 134;
          break;
        
        case 185: /* '¹' */
          seed = 178;
          break;
        
        case 186: /* 'º' */
          seed = 219;
          break;
        
        case 187: /* '»' */
          seed = 65;
          break;
        
        case 188: /* '¼' */
          seed = 228;
          break;
        
        case 189: /* '½' */
          seed = 84;
          break;
        
        case 190: /* '¾' */
          seed = 87;
          break;
        
        case 191: /* '¿' */
          seed = 7;
          break;
        
        case 192: /* 'À' */
          seed = 28;
          break;
        
        case 193: /* 'Á' */
          seed = 117;
          break;
        
        case 194: /* 'Â' */
          seed = 207;
          break;
        
        case 195: /* 'Ã' */
          seed = 209;
          break;
        
        case 196: /* 'Ä' */
          seed = 36;
          break;
        
        case 197: /* 'Å' */
          seed = 72;
          break;
        
        case 198: /* 'Æ' */
          seed = 165;
          break;
        
        case 199: /* 'Ç' */
          seed = 12;
          break;
        
        case 200: /* 'È' */
          seed = 181;
          break;
        
        case 201: /* 'É' */
          seed = 166;
          break;
        
        case 202: /* 'Ê' */
          seed = 196;
          break;
        
        case 203: /* 'Ë' */
          seed = 185;
          break;
        
        case 204: /* 'Ì' */
          seed = 20;
          break;
        
        case 205: /* 'Í' */
          seed = 147;
          break;
        
        case 206: /* 'Î' */
          seed = 163;
          break;
        
        case 207: /* 'Ï' */
          seed = 57;
          break;
        
        case 208: /* 'Ð' */
          seed = 74;
          break;
        
        case 209: /* 'Ñ' */
          seed = 183;
          break;
        
        case 210: /* 'Ò' */
          seed = 105;
          break;
        
        case 211: /* 'Ó' */
          seed = 23;
          break;
        
        case 212: /* 'Ô' */
          seed = 247;
          break;
        
        case 213: /* 'Õ' */
          seed = 113;
          break;
        
        case 214: /* 'Ö' */
          seed = 195;
          break;
        
        case 215: /* '×' */
          seed = 33;
          break;
        
        case 216: /* 'Ø' */
          seed = 123;
          break;
        
        case 217: /* 'Ù' */
          seed = 197;
          break;
        
        case 218: /* 'Ú' */
          seed = 92;
          break;
        
        case 219: /* 'Û' */
          seed = 198;
          break;
        
        case 220: /* 'Ü' */
          seed = 143;
          break;
        
        case 221: /* 'Ý' */
          seed = 132;
          break;
        
        case 222: /* 'Þ' */
          seed = 38;
          break;
        
        case 223: /* 'ß' */
          seed = 210;
          break;
        
        case 224: /* 'à' */
          seed = 204;
          break;
        
        case 225: /* 'á' */
          seed = 211;
          break;
        
        case 226: /* 'â' */
          seed = 46;
          break;
        
        case 227: /* 'ã' */
          seed = 70;
          break;
        
        case 228: /* 'ä' */
          seed = 229;
          break;
        
        case 229: /* 'å' */
          seed = 249;
          break;
        
        case 230: /* 'æ' */
          seed = 158;
          break;
        
        case 231: /* 'ç' */
          seed = 217;
          break;
        
        case 232: /* 'è' */
          seed = 188;
          break;
        
        case 233: /* 'é' */
          seed = 216;
          break;
        
        case 234: /* 'ê' */
          seed = 144;
          break;
        
        case 235: /* 'ë' */
          seed = 240;
          break;
        
        case 236: /* 'ì' */
          seed = 63;
          break;
        
        case 237: /* 'í' */
          seed = 157;
          break;
        
        case 238: /* 'î' */
          seed = 251;
          break;
        
        case 239: /* 'ï' */
          seed = 176;
          break;
        
        case 240: /* 'ð' */
          seed = 94;
          break;
        
        case 241: /* 'ñ' */
          seed = 227;
          break;
        
        case 242: /* 'ò' */
          seed = 161;
          break;
        
        case 243: /* 'ó' */
          seed = 52;
          break;
        
        case 244: /* 'ô' */
          seed = 171;
          break;
        
        case 245: /* 'õ' */
          seed = 102;
          break;
        
        case 246: /* 'ö' */
          seed = 201;
          break;
        
        case 247: /* '÷' */
          seed = 153;
          break;
        
        case 248: /* 'ø' */
          seed = 80;
          break;
        
        case 249: /* 'ù' */
          seed = 96;
          break;
        
        case 250: /* 'ú' */
          seed = 61;
          break;
        
        case 251: /* 'û' */
          seed = 162;
          break;
        
        case 252: /* 'ü' */
          seed = 180;
          break;
        
        case 253: /* 'ý' */
          seed = 90;
          break;
        
        case 254: /* 'þ' */
          seed = 190;
          break;
        
        // After masking with 0xff every value is between 0 and 255, and cases 0 to 254 are listed,
        // so only 255 reaches this default.
        default:
          seed = 170;
          break;
      }
      // Both starting keys come from this one value: key1 from its low byte and key2 from its
      // second byte.
      int temp = k0 ^ k2;
      // The subtraction can go negative, so it is wrapped into 0..255. For example, a low byte of
      // 16 with seed 83 gives 16 - 83 = -67, and -67 + 256 = 189.
      int key1 = (temp & 0xff) - seed;
      if (key1 < 0) {
        key1 += 256;
      }
      // The shift drops the low byte after masking to 16 bits, so bits above the second byte do
      // not affect key2.
      int key2 = ((temp & 0xffff) >>> 8) - seed;
      if (key2 < 0) {
        key2 += 256;
      }
      // Even positions use key1 and odd positions use key2, so the two halves of the string form
      // separate key chains.
      for (int i = 0; i < chars.length; i++) {
        if ((i % 2) == 0) {
          chars[i] ^= key1;
          // The next key mixes the character just decoded with the old key rotated right by 3 bits
          // within 8 bits. Decoding must therefore run left to right, and one wrong character
          // changes every later character of the same parity.
          key1 = (chars[i] ^ (key1 >>> 3 | key1 << 5)) & 255;
        } else {
          chars[i] ^= key2;
          key2 = (chars[i] ^ (key2 >>> 3 | key2 << 5)) & 255;
        }
      }
      // Interning and caching let later calls with this index return the identical String object.
      decodedStrings[mapIx] = String.valueOf(chars).intern();
    }
    return decodedStrings[mapIx];
  }

  /**
   * The generic T lets a checked Throwable escape without a throws clause. The RuntimeException
   * return type lets callers write "throw rethrow(t)" so the compiler sees the path end.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    // Generic casts are erased at run time, so this cast never fails and t is thrown with its
    // original type.
    throw (T) t;
  }

}
