/*
 * Walks a JSON byte array with Jackson's streaming parser and reports each object, array and
 * scalar to a JsonVisitor. The public entry points pack their arguments, rebuild a 64-bit key and
 * call a handler that ReflectionArgs resolves from a constant and that key. Their argument lists
 * have the same shape as parseJson's parameters. parseJson pulls the first token and hands off to
 * a set of mutually recursive readers for objects, field lists, values and arrays. Each reader
 * starts on its own opening token and must leave the parser on the token after its closing one, so
 * the caller's loop can go on from there. A visitor callback that returns false raises StopSignal,
 * which parseJson catches to end the walk early.
 */
package com.intellij.ide.remote;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.jetbrains.codeWithMe.model.ReflectionArgs;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.ApiStatus;

/**
 * Walks a JSON document token by token with Jackson's JsonParser and feeds it
 * to a visitor. The handlers are resolved reflectively from the given keys.
 */
@ApiStatus.Internal
public final class JsonWalker {

  /**
   * Joins keyByte and keyBits into one key and passes it to the handler resolved for it, along
   * with the content, the path, a derived key and a null final argument. Whatever the handler
   * returns is returned unchanged.
   */
  public static Object readString(byte keyByte, byte[] content, JsonPath path, long keyBits) throws Throwable {
    // The key travels split in two: keyByte is the top 8 bits and keyBits the low 56. For example,
    // keyByte 0x01 and keyBits 0x02030405060708 rebuild 0x0102030405060708. The << 8 >>> 8 clears
    // any high bits of keyBits, so only the byte decides the top of the key.
    long key = (long) keyByte << 56 | keyBits << 8 >>> 8;
    Object[] args = ReflectionArgs.packArgs(content, path, key ^ 0x719883d859c1L, null);
    Method method = ReflectionArgs.resolveMethod(-2968413484518082368L, key);
    try {
      return method.invoke(null, args);
    }
    catch (InvocationTargetException e) {
      // The handler's own exception is rethrown instead of the reflective wrapper, so callers see
      // the real failure. The same unwrapping follows every reflective invoke below.
      throw e.getTargetException();
    }
  }

  /**
   * Passes a ValueFinder that holds the fallback, the path and a derived key to the resolved parse
   * handler. The String it returns is then read back from a field of that finder.
   */
  public static Object readStringOrDefault(byte[] content, JsonPath path, long key, String fallback) throws Throwable {
    long finderKey = key ^ 0x29d3b9262142L;
    long parseKey = key ^ 0x6d2016df78fbL;
    // parseKey is split into its top byte and low 56 bits, matching the (byte, long) pair that
    // parseJson joins back together.
    Object[] args = ReflectionArgs.packArgs(content, (byte) (int) (parseKey >>> 56), parseKey << 8 >>> 8,
                                            new ValueFinder(fallback, path, finderKey));
    Method method = ReflectionArgs.resolveMethod(-8588218993154487416L, key);
    Object result;
    try {
      result = method.invoke(null, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    // The handler's return value is cast to ValueFinder, so the handler must return the finder it
    // was given or another ValueFinder.
    ValueFinder finder = (ValueFinder) result;
    // The field is resolved reflectively from the same key and read from the finder. Its value
    // must be a String or null, or the cast fails.
    return (String) ReflectionArgs.resolveField(-8584010396433298463L, key).get(finder);
  }

  /**
   * Runs the parse handler with a ValuesCollector built from the extra paths, and then invokes a
   * second resolved method on that collector to produce the result. Each step uses its own key,
   * made by XOR-ing the caller's key with a fixed constant.
   */
  public static Object readValues(long key, byte[] content, JsonPath path, JsonPath... paths) throws Throwable {
    long collectorKey = key ^ 0x6e8892fb525cL;
    long parseKey = key ^ 0x61601b779020L;
    int parseKeyByte = (int) (parseKey >>> 56);
    long parseKeyBits = parseKey << 8 >>> 8;
    long resultKey = key ^ 0x632d7cf8ffcbL;
    // Same split-key layout as in readStringOrDefault: the content, then the top byte and low 56
    // bits of parseKey, then the collector as the visitor.
    Object[] args = ReflectionArgs.packArgs(content, (byte) parseKeyByte, parseKeyBits,
                                            new ValuesCollector(paths, collectorKey, path));
    Method method = ReflectionArgs.resolveMethod(6920774871704888147L, key);
    Object result;
    try {
      result = method.invoke(null, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    // The collector comes back from the parse handler. The result method is then invoked on it as
    // the receiver, with only resultKey as its argument.
    ValuesCollector collector = (ValuesCollector) result;
    Object[] resultArgs = ReflectionArgs.packArgs(resultKey);
    Method resultMethod = ReflectionArgs.resolveMethod(6918708833436445390L, key);
    try {
      return resultMethod.invoke(collector, resultArgs);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  /**
   * Handles one JSON object. The parser must be on START_OBJECT. The visitor's enter callback
   * decides whether the fields are walked or skipped. The exit callback runs at END_OBJECT, and
   * the parser is then moved past it. Any other token is sent to the resolved report handler.
   */
  private static void readObject(long key, String parentName, JsonParser parser, JsonVisitor visitor) throws IOException {
    try {
      long enterKey = key ^ 0x59f943a97a1L;
      long fieldsKey = key ^ 0x463296cb7997L;
      long exitKey = key ^ 0x1cf7b6bcb4e0L;
      long reportKey = key ^ 0x74a3f59014edL;
      int reportKeyByte = (int) (reportKey >>> 56);
      long reportKeyBits = reportKey << 8 >>> 8;
      // The normal path runs only when this check returns null. Otherwise control falls straight
      // through to the report handler.
      int[] guard = AccessGuard.check();
      JsonToken token = parser.currentToken();
      if (guard == null && token == JsonToken.START_OBJECT) {
        Object[] enterArgs = ReflectionArgs.packArgs(parentName, enterKey);
        Method enter = ReflectionArgs.resolveMethod(5327343382494202645L, key);
        boolean entered;
        try {
          entered = (Boolean) enter.invoke(visitor, enterArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (entered) {
          // Moves from START_OBJECT to the first FIELD_NAME, or to END_OBJECT if the object is
          // empty, which is where the field walker expects to start.
          parser.nextToken();
          Object[] fieldsArgs = ReflectionArgs.packArgs(parser, visitor, fieldsKey);
          Method fieldsReader = ReflectionArgs.resolveMethod(5327410213997708509L, key);
          try {
            fieldsReader.invoke(null, fieldsArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        else {
          // skipChildren leaves the parser on the matching END_OBJECT, so the exit check below is
          // reached either way.
          parser.skipChildren();
        }
        // The token is read again because the field walker or skipChildren has moved the parser.
        // For an object, it should now be END_OBJECT.
        token = parser.currentToken();
        if (token == JsonToken.END_OBJECT) {
          Object[] exitArgs = ReflectionArgs.packArgs(exitKey, parentName);
          Method exit = ReflectionArgs.resolveMethod(5326932032315905504L, key);
          boolean accepted;
          try {
            accepted = (Boolean) exit.invoke(visitor, exitArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!accepted) {
            // the visitor asked to stop the walk
            throw new StopSignal();
          }
          // Steps past END_OBJECT so the enclosing field or array loop sees the next sibling
          // token.
          parser.nextToken();
          return;
        }
      }
      // Reached when the object did not start or end where expected. The report handler gets the
      // split key and the offending token.
      Object[] reportArgs = ReflectionArgs.packArgs((byte) reportKeyByte, reportKeyBits, token);
      Method report = ReflectionArgs.resolveMethod(5327035729450403868L, key);
      try {
        report.invoke(null, reportArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      // Any Throwable, including checked ones and StopSignal, is rethrown as it is through
      // rethrow, even though only IOException is declared.
      throw rethrow(undeclared);
    }
  }

  /**
   * Creates a Jackson parser over the bytes and, when there is a first token, hands it to the
   * value handler with a null field name. It returns the same visitor it was given, whether the
   * walk finished, the visitor stopped it early, or the input was empty.
   */
  private static JsonVisitor parseJson(byte[] content, byte keyByte, long keyBits, JsonVisitor visitor) throws Throwable {
    long key = (long) keyByte << 56 | keyBits << 8 >>> 8;
    long valueKey = key ^ 0x2b464a38b9cbL;
    int[] guard = AccessGuard.check();
    try {
      // JsonFactory.createParser(byte[]) detects the encoding from the bytes. A failure here is
      // not caught by the inner handler, so no parser exists yet to close.
      JsonParser parser = new JsonFactory().createParser(content);
      try {
        // nextToken returns null on empty input, so nothing is visited and the visitor comes back
        // unchanged.
        if (guard == null && parser.nextToken() != null) {
          Object[] args = ReflectionArgs.packArgs(valueKey, null, parser, visitor);
          Method method = ReflectionArgs.resolveMethod(-1142628286730852777L, key);
          try {
            method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (Throwable currentThrowable) {
        // On failure, the parser is closed only when keyByte is non-negative. A close error is
        // attached as suppressed, so the first exception is the one that propagates.
        if (keyByte >= 0) {
          try {
            parser.close();
          }
          catch (Throwable closeError) {
            currentThrowable.addSuppressed(closeError);
          }
        }
        // Rethrows the original throwable. A StopSignal raised by a callback leaves this way and
        // is caught by the outer handler below.
        throw passThrough(currentThrowable);
      }
      // This close runs only on normal completion. The failure path has already handled closing
      // above.
      parser.close();
    }
    catch (StopSignal ignored) {
      // visitor requested an early stop
    }
    // The visitor is returned so callers can read whatever state it built up during the walk.
    return visitor;
  }

  /**
   * Loops over an object's fields. For each FIELD_NAME, it reads the name, moves to the value and
   * calls the value handler. It returns at END_OBJECT, or at END_ARRAY when the key is
   * non-negative. Any other token goes to the report handler.
   */
  private static void walkFields(JsonParser parser, JsonVisitor visitor, long key) throws IOException {
    try {
      long valueKey = key ^ 0x8aa7b54e7eL;
      long reportKey = key ^ 0x3291635b6d7aL;
      int reportKeyByte = (int) (reportKey >>> 56);
      long reportKeyBits = reportKey << 8 >>> 8;
      int[] guard = AccessGuard.check();
      // walk children until the enclosing object/array ends
      do {
        JsonToken token = parser.currentToken();
        if (token == JsonToken.FIELD_NAME) {
          String fieldName = parser.currentName();
          // Moves from the field name to its value token, which is where the value handler expects
          // to start.
          parser.nextToken();
          Object[] valueArgs = ReflectionArgs.packArgs(fieldName, valueKey, parser, visitor);
          Method valueReader = ReflectionArgs.resolveMethod(3493326453234388237L, key);
          try {
            // The value handler must leave the parser past the value. If it does not, the next
            // pass sees the same token and never advances.
            valueReader.invoke(null, valueArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (guard == null) {
            // With the guard clear, continue jumps to the while test, which is true, so the next
            // field is read.
            continue;
          }
          if (key != 0L) {
            return;
          }
        }
        // The enclosing object's end is left in place for readObject, which checks it and calls
        // the exit callback.
        if (token == JsonToken.END_OBJECT && guard == null) {
          return;
        }
        if (token == JsonToken.END_ARRAY && key >= 0L && guard == null) {
          return;
        }
        // Any token other than a field name or an accepted end is reported through the resolved
        // handler.
        Object[] reportArgs = ReflectionArgs.packArgs((byte) reportKeyByte, reportKeyBits, token);
        Method report = ReflectionArgs.resolveMethod(3493149503131742603L, key);
        try {
          report.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      while (guard == null);
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Handles one value. A scalar goes to the visitor's scalar callback as the field name and the
   * parser's text. START_OBJECT and START_ARRAY go to the resolved object and array readers. Any
   * other token fails with a message that ends in the token's name.
   */
  private static void readScalar(String fieldName, long key, JsonParser parser, JsonVisitor visitor) throws IOException {
    try {
      long scalarKey = key ^ 0x12ec73e62c0cL;
      long objectKey = key ^ 0x46b8317e37e9L;
      long arrayKey = key ^ 0x75d931aee169L;
      int[] guard = AccessGuard.check();
      JsonToken token = parser.currentToken();
      // isScalarValue covers strings, numbers, true, false and null. getText returns each of them
      // in its text form, for example "42" or "null".
      if (guard == null && token.isScalarValue()) {
        Object[] scalarArgs = ReflectionArgs.packArgs(fieldName, parser.getText(), scalarKey);
        Method scalarHandler = ReflectionArgs.resolveMethod(9081144054038326721L, key);
        boolean handled;
        try {
          handled = (Boolean) scalarHandler.invoke(visitor, scalarArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // A false result from the scalar callback ends the whole walk through StopSignal.
        if (!handled) {
          throw new StopSignal();
        }
        // Steps past the scalar so the calling loop sees the next field name or closing token.
        parser.nextToken();
        return;
      }
      if (key < 0L || guard != null) {
        if (token == JsonToken.START_OBJECT) {
          Object[] arrayArgs = ReflectionArgs.packArgs(arrayKey, fieldName, parser, visitor);
          Method arrayReader = ReflectionArgs.resolveMethod(9081352393579414359L, key);
          try {
            arrayReader.invoke(null, arrayArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (guard == null) {
            return;
          }
        }
      }
      else if (token == JsonToken.START_OBJECT) {
        // The object reader gets the field name as its parent name, so the visitor's enter and
        // exit callbacks know which field the object belongs to.
        Object[] objectArgs = ReflectionArgs.packArgs(objectKey, fieldName, parser, visitor);
        Method objectReader = ReflectionArgs.resolveMethod(9081223183329044597L, key);
        try {
          objectReader.invoke(null, objectArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return;
      }
      else if (token == JsonToken.START_ARRAY) {
        // The array reader likewise gets the field name as its parent name.
        Object[] arrayArgs = ReflectionArgs.packArgs(arrayKey, fieldName, parser, visitor);
        Method arrayReader = ReflectionArgs.resolveMethod(9081352393579414359L, key);
        try {
          arrayReader.invoke(null, arrayArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return;
      }
      String tokenName = token.name();
      // The message is a string from the table, chosen by two constants and the low 32 bits of the
      // key, followed by the token's name.
      Object[] failArgs = ReflectionArgs.packArgs(decodeString(500687400 - 22536, -500687400 - 6018, (int) key) + tokenName);
      Method failMethod = ReflectionArgs.resolveMethod(9081231871321524389L, key);
      try {
        failMethod.invoke(null, failArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Handles one JSON array, following the same enter, walk, exit and report pattern as readObject.
   * Each element goes to the resolved element reader with a null field name until END_ARRAY is
   * reached.
   */
  private static void readArray(long key, String parentName, JsonParser parser, JsonVisitor visitor) throws IOException {
    try {
      long enterKey = key ^ 0x3c276f598141L;
      long elementKey = key ^ 0x75d931aee169L;
      long exitKey = key ^ 0x44fe828bcb0L;
      long reportKey = key ^ 0x47c2f540c26dL;
      int reportKeyByte = (int) (reportKey >>> 56);
      long reportKeyBits = reportKey << 8 >>> 8;
      int[] guard = AccessGuard.check();
      JsonToken token = parser.currentToken();
      // The parser must be on START_ARRAY. Any other token, or a set guard, goes to the report
      // handler below.
      if (guard == null && token == JsonToken.START_ARRAY) {
        Object[] enterArgs = ReflectionArgs.packArgs(parentName, enterKey);
        Method enter = ReflectionArgs.resolveMethod(-6958681714765775196L, key);
        boolean entered;
        try {
          entered = (Boolean) enter.invoke(visitor, enterArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (entered) {
          // Moves onto the first element, or onto END_ARRAY if the array is empty, so an empty
          // array calls enter and exit with no elements.
          parser.nextToken();
          // Each element read must move the parser past its element, or this loop never reaches
          // END_ARRAY.
          while (parser.currentToken() != JsonToken.END_ARRAY) {
            // Elements have no field name, so null is passed where a field name would go.
            Object[] elementArgs = ReflectionArgs.packArgs(null, elementKey, parser, visitor);
            Method elementReader = ReflectionArgs.resolveMethod(-6958698363380735462L, key);
            try {
              elementReader.invoke(null, elementArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        else {
          // skipChildren leaves the parser on the matching END_ARRAY, so the exit callback still
          // runs.
          parser.skipChildren();
        }
        // The token is read again because the loop or skipChildren has moved the parser.
        token = parser.currentToken();
        if (token == JsonToken.END_ARRAY) {
          Object[] exitArgs = ReflectionArgs.packArgs(exitKey, parentName);
          Method exit = ReflectionArgs.resolveMethod(-6959121536542801146L, key);
          boolean accepted;
          try {
            accepted = (Boolean) exit.invoke(visitor, exitArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!accepted) {
            throw new StopSignal();
          }
          // Steps past END_ARRAY, for the same reason as in readObject.
          parser.nextToken();
          return;
        }
      }
      Object[] reportArgs = ReflectionArgs.packArgs((byte) reportKeyByte, reportKeyBits, token);
      Method report = ReflectionArgs.resolveMethod(-6958802887453155684L, key);
      try {
        report.invoke(null, reportArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Rebuilds the key from its split form, then calls the resolved fail method with a message made
   * from a table string and the unexpected token's name.
   */
  private static void reportUnexpectedToken(byte keyByte, long keyBits, JsonToken token) throws IOException {
    try {
      long key = (long) keyByte << 56 | keyBits << 8 >>> 8;
      // If token is null, token.name() throws a NullPointerException before any message is built.
      String tokenName = token.name();
      Object[] failArgs = ReflectionArgs.packArgs(decodeString(-650500410 - 32161, 650500410 + 27223, (int) key) + tokenName);
      Method failMethod = ReflectionArgs.resolveMethod(6702260447845641121L, key);
      try {
        failMethod.invoke(null, failArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private static void fail(String message) throws IOException {
    // The IOException subtype thrown here, after the reflective unwrapping, is what callers see
    // for malformed input.
    throw new JsonFormatException(message);
  }

  /**
   * Returns its argument unchanged. parseJson uses it so that the inner catch has a plain throw
   * statement.
   */
  private static Throwable passThrough(Throwable throwable) {
    return throwable;
  }

  // Throws a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    // T erases to Throwable, so this cast checks nothing at run time. The method always throws.
    // Its RuntimeException return type only lets callers write throw rethrow(x) so the compiler
    // treats the path as ended.
    throw (T) throwable;
  }

  // ==== string table ====
  private static final String[] strings;

  /**
   * Holds the decoded strings, one slot for each entry in strings, filled the first time each
   * entry is used.
   */
  private static final String[] cache;

  /**
   * Turns one entry of the string table into plain text and caches it. The slot index and both
   * running keys come from the three int arguments. The index must land within the two-slot
   * arrays.
   */
  private static String decodeString(int id, int seed, int salt) {
    // Only the low 16 bits of the XOR are kept. The result picks both the source entry and its
    // cache slot.
    int keyCalc = (id ^ salt ^ 0xFFFFF0AE) & 0xFFFF;
    // An empty slot means the entry has not been decoded yet. Later calls return the cached String
    // directly.
    if (cache[keyCalc] == null) {
      char[] chars = strings[keyCalc].toCharArray();
      int keySel;
      // The low byte of the entry's first char selects a base value from this fixed table. The
      // default case covers the one byte value not listed.
      switch (chars[0] & 255) {
        case 0: keySel = 174; break;
        case 1: keySel = 141; break;
        case 2: keySel = 242; break;
        case 3: keySel = 254; break;
        case 4: keySel = 214; break;
        case 5: keySel = 176; break;
        case 6: keySel = 185; break;
        case 7: keySel = 60; break;
        case 8: keySel = 72; break;
        case 9: keySel = 104; break;
        case 10: keySel = 29; break;
        case 11: keySel = 49; break;
        case 12: keySel = 125; break;
        case 13: keySel = 39; break;
        case 14: keySel = 84; break;
        case 15: keySel = 112; break;
        case 16: keySel = 237; break;
        case 17: keySel = 115; break;
        case 18: keySel = 64; break;
        case 19: keySel = 26; break;
        case 20: keySel = 81; break;
        case 21: keySel = 227; break;
        case 22: keySel = 252; break;
        case 23: keySel = 116; break;
        case 24: keySel = 251; break;
        case 25: keySel = 243; break;
        case 26: keySel = 208; break;
        case 27: keySel = 234; break;
        case 28: keySel = 89; break;
        case 29: keySel = 156; break;
        case 30: keySel = 165; break;
        case 31: keySel = 207; break;
        case 32: keySel = 6; break;
        case 33: keySel = 136; break;
        case 34: keySel = 24; break;
        case 35: keySel = 122; break;
        case 36: keySel = 137; break;
        case 37: keySel = 118; break;
        case 38: keySel = 61; break;
        case 39: keySel = 19; break;
        case 40: keySel = 25; break;
        case 41: keySel = 196; break;
        case 42: keySel = 101; break;
        case 43: keySel = 211; break;
        case 44: keySel = 212; break;
        case 45: keySel = 192; break;
        case 46: keySel = 205; break;
        case 47: keySel = 255; break;
        case 48: keySel = 16; break;
        case 49: keySel = 70; break;
        case 50: keySel = 139; break;
        case 51: keySel = 86; break;
        case 52: keySel = 191; break;
        case 53: keySel = 56; break;
        case 54: keySel = 90; break;
        case 55: keySel = 223; break;
        case 56: keySel = 244; break;
        case 57: keySel = 12; break;
        case 58: keySel = 43; break;
        case 59: keySel = 95; break;
        case 60: keySel = 182; break;
        case 61: keySel = 71; break;
        case 62: keySel = 173; break;
        case 63: keySel = 96; break;
        case 64: keySel = 7; break;
        case 65: keySel = 5; break;
        case 66: keySel = 220; break;
        case 67: keySel = 151; break;
        case 68: keySel = 99; break;
        case 69: keySel = 77; break;
        case 70: keySel = 171; break;
        case 71: keySel = 69; break;
        case 72: keySel = 160; break;
        case 73: keySel = 221; break;
        case 74: keySel = 98; break;
        case 75: keySel = 123; break;
        case 76: keySel = 45; break;
        case 77: keySel = 166; break;
        case 78: keySel = 231; break;
        case 79: keySel = 1; break;
        case 80: keySel = 106; break;
        case 81: keySel = 135; break;
        case 82: keySel = 194; break;
        case 83: keySel = 175; break;
        case 84: keySel = 85; break;
        case 85: keySel = 240; break;
        case 86: keySel = 83; break;
        case 87: keySel = 53; break;
        case 88: keySel = 197; break;
        case 89: keySel = 133; break;
        case 90: keySel = 148; break;
        case 91: keySel = 150; break;
        case 92: keySel = 159; break;
        case 93: keySel = 140; break;
        case 94: keySel = 144; break;
        case 95: keySel = 109; break;
        case 96: keySel = 188; break;
        case 97: keySel = 203; break;
        case 98: keySel = 209; break;
        case 99: keySel = 97; break;
        case 100: keySel = 91; break;
        case 101: keySel = 10; break;
        case 102: keySel = 36; break;
        case 103: keySel = 28; break;
        case 104: keySel = 236; break;
        case 105: keySel = 117; break;
        case 106: keySel = 157; break;
        case 107: keySel = 132; break;
        case 108: keySel = 222; break;
        case 109: keySel = 32; break;
        case 110: keySel = 15; break;
        case 111: keySel = 201; break;
        case 112: keySel = 63; break;
        case 113: keySel = 82; break;
        case 114: keySel = 107; break;
        case 115: keySel = 33; break;
        case 116: keySel = 145; break;
        case 117: keySel = 50; break;
        case 118: keySel = 30; break;
        case 119: keySel = 169; break;
        case 120: keySel = 168; break;
        case 121: keySel = 204; break;
        case 122: keySel = 111; break;
        case 123: keySel = 27; break;
        case 124: keySel = 219; break;
        case 125: keySel = 113; break;
        case 126: keySel = 88; break;
        case 127: keySel = 239; break;
        case 128: keySel = 120; break;
        case 129: keySel = 46; break;
        case 130: keySel = 233; break;
        case 131: keySel = 202; break;
        case 132: keySel = 161; break;
        case 133: keySel = 200; break;
        case 134: keySel = 249; break;
        case 135: keySel = 178; break;
        case 136: keySel = 105; break;
        case 137: keySel = 73; break;
        case 138: keySel = 48; break;
        case 139: keySel = 187; break;
        case 140: keySel = 108; break;
        case 141: keySel = 210; break;
        case 142: keySel = 110; break;
        case 143: keySel = 47; break;
        case 144: keySel = 225; break;
        case 145: keySel = 79; break;
        case 146: keySel = 127; break;
        case 147: keySel = 119; break;
        case 148: keySel = 92; break;
        case 149: keySel = 180; break;
        case 150: keySel = 232; break;
        case 151: keySel = 172; break;
        case 152: keySel = 0; break;
        case 153: keySel = 103; break;
        case 154: keySel = 87; break;
        case 155: keySel = 199; break;
        case 156: keySel = 59; break;
        case 157: keySel = 23; break;
        case 158: keySel = 11; break;
        case 159: keySel = 67; break;
        case 160: keySel = 206; break;
        case 161: keySel = 131; break;
        case 162: keySel = 130; break;
        case 163: keySel = 40; break;
        case 164: keySel = 153; break;
        case 165: keySel = 31; break;
        case 166: keySel = 229; break;
        case 167: keySel = 14; break;
        case 168: keySel = 52; break;
        case 169: keySel = 163; break;
        case 170: keySel = 190; break;
        case 171: keySel = 143; break;
        case 172: keySel = 170; break;
        case 173: keySel = 230; break;
        case 174: keySel = 51; break;
        case 175: keySel = 124; break;
        case 176: keySel = 179; break;
        case 177: keySel = 162; break;
        case 178: keySel = 2; break;
        case 179: keySel = 68; break;
        case 180: keySel = 21; break;
        case 181: keySel = 218; break;
        case 182: keySel = 35; break;
        case 183: keySel = 126; break;
        case 184: keySel = 247; break;
        case 185: keySel = 235; break;
        case 186: keySel = 41; break;
        case 187: keySel = 181; break;
        case 188: keySel = 93; break;
        case 189: keySel = 78; break;
        case 190: keySel = 114; break;
        case 191: keySel = 17; break;
        case 192: keySel = 152; break;
        case 193: keySel = 238; break;
        case 194: keySel = 9; break;
        case 195: keySel = 147; break;
        case 196: keySel = 55; break;
        case 197: keySel = 241; break;
        case 198: keySel = 142; break;
        case 199: keySel = 65; break;
        case 200: keySel = 94; break;
        case 201: keySel = 128; break;
        case 202: keySel = 226; break;
        case 203: keySel = 193; break;
        case 204: keySel = 215; break;
        case 205: keySel = 13; break;
        case 206: keySel = 246; break;
        case 207: keySel = 121; break;
        case 208: keySel = 76; break;
        case 209: keySel = 167; break;
        case 210: keySel = 134; break;
        case 211: keySel = 4; break;
        case 212: keySel = 22; break;
        case 213: keySel = 37; break;
        case 214: keySel = 18; break;
        case 215: keySel = 248; break;
        case 216: keySel = 198; break;
        case 217: keySel = 213; break;
        case 218: keySel = 189; break;
        case 219: keySel = 34; break;
        case 220: keySel = 38; break;
        case 221: keySel = 8; break;
        case 222: keySel = 75; break;
        case 223: keySel = 44; break;
        case 224: keySel = 57; break;
        case 225: keySel = 58; break;
        case 226: keySel = 183; break;
        case 227: keySel = 54; break;
        case 228: keySel = 177; break;
        case 229: keySel = 3; break;
        case 230: keySel = 74; break;
        case 231: keySel = 217; break;
        case 232: keySel = 158; break;
        case 233: keySel = 149; break;
        case 234: keySel = 224; break;
        case 235: keySel = 138; break;
        case 236: keySel = 20; break;
        case 237: keySel = 245; break;
        case 238: keySel = 102; break;
        case 239: keySel = 129; break;
        case 240: keySel = 253; break;
        case 241: keySel = 186; break;
        case 242: keySel = 216; break;
        case 243: keySel = 62; break;
        case 244: keySel = 42; break;
        case 245: keySel = 195; break;
        case 246: keySel = 155; break;
        case 247: keySel = 164; break;
        case 248: keySel = 184; break;
        case 249: keySel = 100; break;
        case 250: keySel = 154; break;
        case 251: keySel = 66; break;
        case 252: keySel = 146; break;
        case 253: keySel = 80; break;
        case 254: keySel = 228; break;
        default: keySel = 250; break;
      }
      int base = keySel;
      int xored = seed ^ salt;
      // Both keys are the XOR's low byte and second byte, minus the base, modulo 256. For example,
      // a low byte of 10 and a base of 30 give -20, and adding 256 makes 236.
      int key1 = (xored & 0xFF) - base;
      if (key1 < 0) key1 += 256;
      int key2 = ((xored & 0xFFFF) >>> 8) - base;
      if (key2 < 0) key2 += 256;
      // Chars at even and odd positions use separate running keys. Each key is updated from the
      // char just produced, so the string must be decoded in order, starting from the first char.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ key1);
          // An 8-bit right rotation by 3 of the key, XOR-ed with the decoded char, and masked back
          // to 0 to 255.
          key1 = ((key1 >>> 3 | key1 << 5) ^ chars[i]) & 255;
        }
        else {
          chars[i] = (char) (chars[i] ^ key2);
          key2 = ((key2 >>> 3 | key2 << 5) ^ chars[i]) & 255;
        }
      }
      // The decoded string is interned before caching, so equal strings share one instance.
      cache[keyCalc] = new String(chars).intern();
    }
    return cache[keyCalc];
  }

  static {
    // Fills strings from a packed char sequence, in which every chunk after the first is preceded
    // by one char giving its length.
    String[] _strings = new String[2];
    int string_count = 0;

    String encryptedData = "";
    int lengthByte = encryptedData.length();
    // The first chunk's length is fixed at 17 (char 0x11). Later lengths are read from the data.
    char keyIndexModulus = '\u0011';
    int keyIndex = -1;

    // each chunk is prefixed by its length; its chars are xor-ed with a rotating key
    while (true) {
      // Skips the length char. Starting at -1 puts the first chunk at index 0, and after a chunk
      // ending at 17 the next one starts at 18.
      keyIndex++;
      char[] strippedChars = encryptedData.substring(keyIndex, keyIndex + keyIndexModulus).toCharArray();
      int i = 0;
      do {
        int string_crypt_key;
        switch (i % 7) {
          case 0: string_crypt_key = 55; break;
          case 1: string_crypt_key = 84; break;
          case 2: string_crypt_key = 102; break;
          case 3: string_crypt_key = 104; break;
          case 4: string_crypt_key = 122; break;
          case 5: string_crypt_key = 10; break;
          default: string_crypt_key = 115; break;
        }
        // Each char is XOR-ed with 62 XOR-ed with a key that repeats every 7 positions.
        strippedChars[i] = (char) (strippedChars[i] ^ (62 ^ string_crypt_key));
        i++;
      }
      while (i < strippedChars.length);
      _strings[string_count++] = new String(strippedChars).intern();
      // Moves to the char after the chunk. If it is still inside the data, it becomes the next
      // chunk's length.
      if ((keyIndex += keyIndexModulus) < lengthByte) {
        keyIndexModulus = encryptedData.charAt(keyIndex);
        continue;
      }
      break;
    }

    strings = _strings;

    // The cache has one slot for each table entry, and all slots start as null so decodeString
    // fills them on first use.
    cache = new String[2];
  }
}
