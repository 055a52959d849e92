/*
 * Builds a set of values from an info object and a folder when constructed, then hands them out
 * through the d interface, mostly by reflective reads of its own fields. The constructor derives
 * one key per call from productCodeKey and uses it to call getters on info. It combines two parts
 * into a K, picks a date and formats it, reads two flags and a day count, and builds an Ah that
 * points at a file under the folder. h() returns a W check that sorts targets into AP, hG or Aa
 * and then returns, rejects or throws. Message text comes from a two-level string table that is
 * filled once when the class loads and decoded entry by entry on demand.
 */
package com.intellij.ide.A.F;

import com.intellij.ide.A.K;
import com.intellij.ide.A.d;
import com.intellij.ide.A.x.AN;
import com.intellij.ide.A.x.AP;
import com.intellij.ide.A.x.Aa;
import com.intellij.ide.A.x.Ah;
import com.intellij.ide.A.x.Az;
import com.intellij.ide.A.x.GQ;
import com.intellij.ide.A.x.Gd;
import com.intellij.ide.A.x.Gj;
import com.intellij.ide.A.x.Gs;
import com.intellij.ide.A.x.Gx;
import com.intellij.ide.A.x.h8;
import com.intellij.ide.A.x.hG;
import com.intellij.ide.A.x.s;
import com.intellij.ide.plugins.PluginManagerCore;
import com.jetbrains.codeWithMe.model.w;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class x implements d {

  /**
   * Result of the static combiner applied to the two parts read from info. It is the only K-typed
   * field, so the reflective K reads in the constructor, in h(byte, long) and in the W check all
   * return this value.
   */
  private final K Y;
  /**
   * Expiration date, or the current time when that date is null and y.F() is non-null. It is the
   * only Date field, so the reflective Date reads in the constructor, in h(String, long) and in
   * h(long) return it.
   */
  private final Date G;
  /**
   * Day count from info, replaced by the fallback result when it reads as zero. It is the only int
   * field, so h_3 returns it through Field.getInt.
   */
  private int h;
  /**
   * Built last in the constructor from values stored just before it. It is the only h8-typed
   * field, so h_4 returns it.
   */
  private final h8 F;
  /**
   * Expiration date formatted with a table pattern in Locale.US, or an empty string when info gave
   * no date.
   */
  private final String y_2;
  /**
   * Flag read from info. Together with x it is one of the two boolean fields that h_5 and A_3 can
   * return.
   */
  private final boolean A;
  /**
   * True when the vendor string read from info passes the PluginManagerCore vendor check.
   */
  private final boolean x;
  /**
   * Fourteen encoded entries set once by the static block. a(int, int, int) reads one per slot and
   * decodes it.
   */
  private static final String[] a;
  /**
   * Cache of decoded entries, with the same 14 slots as a. A slot stays null until a(int, int,
   * int) first fills it.
   */
  private static final String[] b;

  // Decodes the packed string table that a(int, int, int) reads from
  static {
    // Each finished chunk takes the next index through count. Entries from both packed strings go
    // into this one array, which has the same size as b.
    String[] decoded = new String[14];
    int count = 0;
    String packed = "";
    int packedLength = ""
      .length();
    // The first chunk length is given here. After that, the character right after each chunk holds
    // the next chunk's length, and the offset++ at the top of the loop steps over it.
    char chunkLength = '\b';
    int offset = -1;
    nextChunk:
    while (true) {
      // Seed for the first packed string. The second string uses 61, set before its first chunk.
      int seed = 26;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      int pass = -1;
      while (true) {
        int currentPass = pass;
        int passCopy = pass;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int limit = charCount;
        char[] buffer = chars;
        int key = seed;
        int ready;
        if (charCount <= 1) {
          ready = 0;
        }
        else {
          ready = 1;
        }
        while (true) {
          if (ready != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int keyCopy = key;
            limit = limitCopy;
            if (limitCopy <= position) {
              String value = new String(buffer).intern();
              int limitSnapshot = limit;
              // pass is -1 during the first string, so the default branch runs. It is 0 during the
              // second, so case 0 stores the finished array in a and creates b once the last chunk
              // is done.
              switch (currentPass) {
                case 0:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  a = decoded;
                  b = new String[14];
                  break nextChunk;
                default:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue nextChunk;
                  }
                  // After the first string runs out, decoding moves to the second string with a
                  // starting chunk length of 21 and a reset offset.
                  packed = "";
                  packedLength = ""
                    .length();
                  chunkLength = '\u0015';
                  offset = -1;
                  break;
              }
              seed = 61;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              pass = 0;
              break;
            }
            ready = 0;
            continue;
          }
          int mixKey = key;
          char[] target = buffer;
          int targetIndex = position;
          while (true) {
            char[] out = target;
            int outIndex = targetIndex;
            int mix = mixKey;
            char original = target[targetIndex];
            int salt;
            // The salt repeats every seven positions, based on the character index within the
            // chunk.
            switch (position % 7) {
              case 0:
                salt = 71;
                break;
              case 1:
                salt = 40;
                break;
              case 2:
                salt = 109;
                break;
              case 3:
                salt = 23;
                break;
              case 4:
                salt = 19;
                break;
              case 5:
                salt = 22;
                break;
              default:
                salt = 125;
                break;
            }
            // Each character is XORed with seed ^ salt. For example, with seed 26 at position 2
            // the salt is 109, and 26 ^ 109 = 119, so that character is XORed with 119.
            out[outIndex] = (char) (original ^ (mix ^ salt));
            position++;
            // key holds the seed, which is 26 or 61 and so never zero. Each character is therefore
            // handled once before control goes back to the check that ends the chunk when position
            // reaches its length.
            if (key != 0) {
              ready = 1;
              break;
            }
            mixKey = key;
            target = buffer;
            targetIndex = key;
          }
        }
      }
    }
  }

  /**
   * Every step runs inside one try block. Any throwable, checked or not, leaves through rethrow$
   * unchanged, so callers see the exception the getters, the combiner or h(int) threw.
   */
  public x(@NotNull h info,
           @Nullable String productCode,
           @NotNull long productCodeKey,
           @NotNull File asset) {
    try {
      // Each call gets its own key: productCodeKey XORed with a fixed constant. The same
      // productCodeKey is also passed with every constant that selects a Method or Field.
      long firstPartKey = productCodeKey ^ 0x202d19a5a903L;
      long secondPartKey = productCodeKey ^ 0x6ed1bf01d30cL;
      long combineKey = productCodeKey ^ 0x3f6a47c0dfeL;
      long dateKey = productCodeKey ^ 0x1b5839a85708L;
      long flagKey = productCodeKey ^ 0x2e6091ad146aL;
      // The key is split into its top byte and its low 56 bits. For 0x0102030405060708 the byte is
      // 0x01 and the rest is 0x02030405060708. h_3 and h(byte, long) show how such a pair is
      // joined back.
      int flagKeyHigh = (int) (flagKey >>> 56);
      long flagKeyLow = flagKey << 8 >>> 8;
      long vendorKey = productCodeKey ^ 0x2abb79b06f0bL;
      long graceDaysKey = productCodeKey ^ 0x79ef39c23630L;
      long fallbackKey = productCodeKey ^ 0x7e55ad10d473L;
      int fallbackKeyHigh = (int) (fallbackKey >>> 56);
      long fallbackKeyLow = fallbackKey << 8 >>> 8;
      long nameKey = productCodeKey ^ 0x446c01860d2cL;
      long storeKey = productCodeKey ^ 0xa48421c5880L;
      String marker = y.F();
      // Both null checks run before any getter is called on info. h(0) and h(1) throw
      // IllegalArgumentException; the reason code only changes the first message argument.
      if (info == null) {
        h(0);
      }
      if (asset == null) {
        h(1);
      }
      // Calls go through methods and fields that w resolves by key
      Object[] firstPartArgs = w.a(firstPartKey);
      Method firstPartGetter = w.d(8052391786033328128L, productCodeKey);
      Object firstPart;
      try {
        firstPart = firstPartGetter.invoke(info, firstPartArgs);
      }
      catch (InvocationTargetException e) {
        // Unwraps the reflection wrapper so the caller gets the exception thrown by the getter
        // itself. The same unwrapping follows every invoke in this class.
        throw e.getTargetException();
      }
      Object[] secondPartArgs = w.a(secondPartKey);
      Method secondPartGetter = w.d(7648852264820487387L, productCodeKey);
      Object secondPart;
      try {
        secondPart = secondPartGetter.invoke(info, secondPartArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] combineArgs = w.a(firstPart, secondPart, combineKey);
      Method combiner = w.d(7837266033909562880L, productCodeKey);
      K combined;
      try {
        // The receiver is null, so the combiner is a static method that takes the two parts and
        // the combine key.
        combined = (K) combiner.invoke(null, combineArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Y must be set before F is built, because the Ah constructor call below reads Y back by
      // reflection.
      Y = combined;
      Object[] dateArgs = w.a(dateKey);
      Method dateGetter = w.d(7649044723505656358L, productCodeKey);
      Date expirationDate;
      try {
        expirationDate = (Date) dateGetter.invoke(info, dateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Date effectiveDate;
      // Worked cases: with y.F() null, the date is stored as read, null included. Otherwise a null
      // date becomes new Date() and a non-null date is kept.
      resolveDate: {
        try {
          effectiveDate = expirationDate;
          if (marker == null) {
            break resolveDate;
          }
        }
        catch (Throwable e) {
          throw a(e);
        }
        effectiveDate = effectiveDate != null ? expirationDate : new Date();
      }
      String formattedDate;
      try {
        G = effectiveDate;
        // Locale.US keeps the formatted text independent of the default locale. Only the raw
        // expiration date is formatted, so the current-time substitute above never reaches y_2.
        formattedDate = expirationDate != null
                        ? new SimpleDateFormat(a(1246475700 + (char) -31610, -1246475700 - 31713, (int) productCodeKey), Locale.US)
                          .format(expirationDate) : "";
      }
      catch (Throwable e) {
        throw a(e);
      }
      y_2 = formattedDate;
      Object[] flagArgs = w.a((byte) flagKeyHigh, flagKeyLow);
      Method flagGetter = w.d(8051783845243511507L, productCodeKey);
      boolean flag;
      try {
        // The Boolean result is unboxed. A null return therefore throws NullPointerException,
        // which leaves the constructor through rethrow$.
        flag = (Boolean) flagGetter.invoke(info, flagArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      A = flag;
      Object[] vendorArgs = w.a(vendorKey);
      Method vendorGetter = w.d(7655627257363631677L, productCodeKey);
      String vendor;
      try {
        vendor = (String) vendorGetter.invoke(info, vendorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      x = PluginManagerCore.isDevelopedByJetBrains(vendor);
      Object[] graceDaysArgs = w.a(graceDaysKey);
      Method graceDaysGetter = w.d(7648941993893672719L, productCodeKey);
      int graceDays;
      try {
        // A null Integer from the day getter fails in the same way when it is unboxed.
        graceDays = (Integer) graceDaysGetter.invoke(info, graceDaysArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With y.F() null the assignment is skipped and h keeps 0. A non-zero count is stored as
      // read. A zero count triggers the fallback call below.
      assignGraceDays: {
        computeFallback: {
          try {
            if (marker == null) {
              break assignGraceDays;
            }
            if (graceDays != 0) {
              break computeFallback;
            }
          }
          catch (Throwable e) {
            throw a(e);
          }
          try {
            // The fallback gets G, already set above, together with the split fallback key. It is
            // static, since it is invoked with a null receiver.
            Object[] fallbackArgs = w.a((byte) fallbackKeyHigh, w.c(7649196156572564147L, productCodeKey).get(this), fallbackKeyLow);
            Method fallback = w.d(8047224747117000907L, productCodeKey);
            try {
              graceDays = (Integer) fallback.invoke(null, fallbackArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable e) {
            // keeps the value read above when the fallback fails
          }
        }
        // If the fallback threw, graceDays keeps the value read from info, so h still gets that
        // value.
        h = graceDays;
      }
      // This reads Y. Its name, taken through the getter below, becomes part of the file name.
      Object storedKind = w.c(7648695688862172804L, productCodeKey).get(this);
      Object[] nameArgs = w.a(nameKey);
      Method nameGetter = w.d(8025417522522544721L, productCodeKey);
      String kindName;
      try {
        kindName = (String) nameGetter.invoke(storedKind, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The file sits directly inside asset. Its name is a table prefix, the kind name and a table
      // suffix, and the path is made absolute before use.
      String absolutePath = new File(asset,
                                     a(1246475700 + (char) -31609, 1246475700 + 31679, (int) productCodeKey) + kindName
                                     + a(1246475700 + (char) -31612, 1246475700 + (char) -23478, (int) productCodeKey)).getAbsolutePath();
      // Ah gets Y, G twice, productCode (which may be null), the same absolute path twice and
      // storeKey. Since it reads fields back, this call must stay after every assignment above.
      F = new Ah((K) w.c(7648695688862172804L, productCodeKey).get(this), (Date) w.c(7649196156572564147L, productCodeKey).get(this),
                 (Date) w.c(7649196156572564147L, productCodeKey).get(this), productCode, absolutePath, absolutePath, storeKey);
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public boolean h_5(long id) {
    try {
      return w.c(1929945652806559096L, id).getBoolean(this);
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public boolean A_3(long id) {
    try {
      return w.c(5567785822031662061L, id).getBoolean(this);
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public com.intellij.h.F.A h(String track, long channel) {
    long nameKey = channel ^ 0x215be6e2909aL;
    long recordKey = channel ^ 0x2386b614667cL;
    try {
      Object kind = w.c(-606924904887641294L, channel).get(this);
      Object[] nameArgs = w.a(nameKey);
      Method nameGetter = w.d(-948456868919752729L, channel);
      String kindName;
      try {
        kindName = (String) nameGetter.invoke(kind, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new Az(recordKey, track, kindName, (Date) w.c(-607701900041722107L, channel).get(this),
                    (Date) w.c(-607701900041722107L, channel).get(this));
    }
    catch (Throwable e) {
      return null;
    }
  }

  @Override
  public Aa h(String section,
              long index,
              String key,
              String attributes,
              int editors,
              String value,
              String expiry,
              String customer, long channel) {
    // Every argument passes through unchanged except channel, which is XORed with a constant
    // before it goes to Aa as the first argument.
    return new Aa(channel ^ 0x3aad1e8cf5a8L, section, index, key, attributes, editors, value, expiry, customer);
  }

  @Override
  public com.intellij.ide.A.W h() {
    return target -> {
      try {
        // This check uses a fixed base key instead of a caller value. Each per-call key below is
        // that base XORed with a constant.
        long key = 13776813496803L;
        long stateKey = key ^ 0x344c56312dbfL;
        long conditionsKey = key ^ 0x408c27d0815cL;
        long nameKey = key ^ 0x91ae1d97adbL;
        long matchKey = key ^ 0x6466c697b0c7L;
        long dateKey = key ^ 0x6cccc6bfde06L;
        long expiredKey = key ^ 0x6bf9be112bL;
        int expiredKeyHigh = (int) (expiredKey >>> 56);
        long expiredKeyLow = expiredKey << 8 >>> 8;
        long validKey = key ^ 0x6bbc2a047cd0L;
        long codeKey = key ^ 0x2933500fb8a9L;
        long parseKey = key ^ 0x701555e311c4L;
        int parseKeyHigh = (int) (parseKey >>> 56);
        long parseKeyLow = parseKey << 8 >>> 8;
        long kindKey = key ^ 0x4d0888a8587bL;
        int kindKeyHigh = (int) (kindKey >>> 56);
        long kindKeyLow = kindKey << 8 >>> 8;
        long formatKey = key ^ 0x6e62dad21adL;
        String marker = y.F();
        boolean matched;
        apCheck: {
          notAp: {
            Gx outer;
            Gx last;
            failOuter: {
              Gx inner;
              failInner: {
                try {
                  if (false) {
                    throw (Gx) null;
                  }
                  matched = target instanceof AP;
                  // When y.F() is null, the later checks are skipped and the check returns whether
                  // target is an AP.
                  if (marker == null) {
                    break apCheck;
                  }
                  if (!matched) {
                    break notAp;
                  }
                }
                catch (Gx caught) {
                  try {
                    throw a(caught);
                  }
                  catch (Gx rethrown) {
                    inner = rethrown;
                    break failInner;
                  }
                }
                try {
                  boolean state;
                  try {
                    Object[] stateArgs = w.a(stateKey);
                    Method stateGetter = w.d(1772684700037251986L, key);
                    try {
                      // State getter on an AP target. A false state makes the check return true; a
                      // true state leads to a thrown Gd.
                      state = (Boolean) stateGetter.invoke(target, stateArgs);
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    if (marker == null) {
                      return state;
                    }
                  }
                  catch (Gx caught) {
                    inner = caught;
                    break failInner;
                  }
                  if (!state) {
                    state = true;
                    return state;
                  }
                }
                catch (Gx caught) {
                  outer = caught;
                  break failOuter;
                }
                try {
                  throw new Gd();
                }
                catch (Gx caught) {
                  last = caught;
                  throw a(last);
                }
              }
              try {
                throw a(inner);
              }
              catch (Gx caught) {
                outer = caught;
              }
            }
            try {
              throw a(outer);
            }
            catch (Gx inner) {
              last = inner;
            }
            throw a(last);
          }
          // Reached only for targets that are not AP. The next block handles hG targets.
          matched = target instanceof hG;
        }
        hgCheck: {
          notHg: {
            try {
              if (false) {
                throw (Gx) null;
              }
              if (marker == null) {
                break hgCheck;
              }
              if (!matched) {
                break notHg;
              }
            }
            catch (Gx outer) {
              throw a(outer);
            }
            hG reportSource = (hG) target;
            boolean equals;
            conditionsChecked: {
              conditionsMatched: {
                Gx outer;
                try {
                  Boolean expected = Boolean.TRUE;
                  Object[] conditionsArgs = w.a(conditionsKey);
                  Method conditionsGetter = w.d(1772513336800929848L, key);
                  Object conditions;
                  try {
                    // Gets the conditions from the hG source, then asks them to match an s
                    // wrapping Y's name. Only a result equal to Boolean.TRUE counts as a match.
                    conditions = conditionsGetter.invoke(reportSource, conditionsArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object kind = w.c(2149040843052183923L, key).get(this);
                  Object[] nameArgs = w.a(nameKey);
                  Method nameGetter = w.d(1771972671902952870L, key);
                  String kindName;
                  try {
                    kindName = (String) nameGetter.invoke(kind, nameArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] matchArgs = w.a(new s(kindName), matchKey);
                  Method matcher = w.d(1772523471290425433L, key);
                  Object result;
                  try {
                    result = matcher.invoke(conditions, matchArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  equals = expected.equals(result);
                  if (marker == null) {
                    break conditionsChecked;
                  }
                  if (equals) {
                    break conditionsMatched;
                  }
                }
                catch (Gx last) {
                  try {
                    throw a(last);
                  }
                  catch (Gx inner) {
                    outer = inner;
                    throw a(outer);
                  }
                }
                try {
                  // If the conditions do not match Y's name, a GQ with a table message is thrown.
                  throw new GQ(a(-1441638930 - -(char) -2080, 1441507860 + (char) -8167, (int) key));
                }
                catch (Gx last) {
                  outer = last;
                }
                throw a(outer);
              }
              Object[] stateArgs = w.a(stateKey);
              Method stateGetter = w.d(1772684700037251986L, key);
              try {
                // After a match, equals is reused to hold the target's state, read with the same
                // getter as in the AP branch.
                equals = (Boolean) stateGetter.invoke(target, stateArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Gx outer;
            Gx last;
            failConditions: {
              try {
                if (false) {
                  throw (Gx) null;
                }
                if (marker == null) {
                  return equals;
                }
                // A false state returns true, as in the AP branch. A true state goes on to a
                // second condition test.
                if (!equals) {
                  equals = true;
                  return equals;
                }
              }
              catch (Gx inner) {
                try {
                  throw a(inner);
                }
                catch (Gx caught) {
                  outer = caught;
                  break failConditions;
                }
              }
              notExpired: {
                try {
                  try {
                    Boolean expected = Boolean.TRUE;
                    Object[] conditionsArgs = w.a(conditionsKey);
                    Method conditionsGetter = w.d(1772513336800929848L, key);
                    Object conditions;
                    try {
                      conditions = conditionsGetter.invoke(reportSource, conditionsArgs);
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    // Runs the same conditions against a new AN. TRUE leads to Gd; any other
                    // result leads to the date read below.
                    Object[] probeArgs = w.a(new AN(), matchKey);
                    Method matcher = w.d(1772523471290425433L, key);
                    Object result;
                    try {
                      result = matcher.invoke(conditions, probeArgs);
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    if (!expected.equals(result)) {
                      break notExpired;
                    }
                  }
                  catch (Gx inner) {
                    outer = inner;
                    break failConditions;
                  }
                  throw new Gd();
                }
                catch (Gx inner) {
                  last = inner;
                  throw a(last);
                }
              }
              Object[] dateArgs = w.a(dateKey);
              Method dateGetter = w.d(2013045516107995937L, key);
              Date date;
              try {
                date = (Date) dateGetter.invoke(target, dateArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // Gj gets the target's date and the split expiredKey, in byte and 56-bit form.
              throw new Gj(date, (byte) expiredKeyHigh, expiredKeyLow);
            }
            try {
              throw a(outer);
            }
            catch (Gx inner) {
              last = inner;
            }
            throw a(last);
          }
          // Reached only for targets that are neither AP nor hG. A target that is not an Aa
          // returns false below.
          matched = target instanceof Aa;
        }
        try {
          if (false) {
            throw (Gx) null;
          }
          if (marker == null) {
            return matched;
          }
          if (!matched) {
            matched = false;
            return matched;
          }
        }
        catch (Gx outer) {
          throw a(outer);
        }
        Aa mail = (Aa) target;
        try {
          Object[] validArgs = w.a(validKey);
          Method validator = w.d(1761173362734479735L, key);
          try {
            // An Aa that fails its own validity getter returns false before its code is read.
            matched = (Boolean) validator.invoke(mail, validArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (marker == null) {
            return matched;
          }
          if (!matched) {
            matched = false;
            return matched;
          }
        }
        catch (Gx outer) {
          throw a(outer);
        }
        Object[] codeArgs = w.a(codeKey);
        Method codeGetter = w.d(1733942254730731433L, key);
        String code;
        try {
          code = (String) codeGetter.invoke(mail, codeArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The code string from the Aa is wrapped in Gs and parsed with the split parseKey. A null
        // result is handled below.
        Gs parsed = new Gs(code);
        Object[] parseArgs = w.a((byte) parseKeyHigh, parseKeyLow);
        Method parser = w.d(1889069738159745291L, key);
        String parsedCode;
        try {
          parsedCode = (String) parser.invoke(parsed, parseArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Gx outer;
        codeMissing: {
          String candidate;
          try {
            if (false) {
              throw (Gx) null;
            }
            candidate = parsedCode;
            if (marker != null) {
              // A null parsed code skips the comparison and goes to the GQ throw at the end.
              if (candidate == null) {
                break codeMissing;
              }
              candidate = parsedCode;
            }
          }
          catch (Gx last) {
            throw a(last);
          }
          try {
            Object[] kindArgs = w.a((byte) kindKeyHigh, kindKeyLow);
            Method kindGetter = w.d(2148507612156482588L, key);
            Object currentKind;
            try {
              // Invokes a method of this instance with a byte and a 56-bit key. That is the same
              // argument shape as h(byte, long), so the name comes from a K held by this object.
              currentKind = kindGetter.invoke(this, kindArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] nameArgs = w.a(nameKey);
            Method nameGetter = w.d(1771972671902952870L, key);
            Object currentName;
            try {
              currentName = nameGetter.invoke(currentKind, nameArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] formatArgs = w.a(currentName, formatKey);
            Method formatter = w.d(2013787067614530638L, key);
            String expectedCode;
            try {
              expectedCode = (String) formatter.invoke(null, formatArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The parsed code is compared with the code the static formatter builds from the
            // current name. A match returns false; a mismatch falls through to the same GQ throw
            // as a missing code.
            matched = candidate.equals(expectedCode);
            if (marker == null) {
              return matched;
            }
            if (matched) {
              matched = false;
              return matched;
            }
          }
          catch (Gx last) {
            try {
              throw a(last);
            }
            catch (Gx inner) {
              outer = inner;
              throw a(outer);
            }
          }
        }
        try {
          // Both failure cases reach this throw, so GQ gets the same table message for a null code
          // and for a wrong one.
          throw new GQ(a(-1441638930 - -(char) -2085, 1441507860 + (char) -5757, (int) key));
        }
        catch (Gx last) {
          outer = last;
        }
        throw a(outer);
      }
      catch (Throwable undeclared$) {
        throw rethrow$(undeclared$);
      }
    };
  }

  @Override
  public h8 h_4(long index) {
    try {
      return (h8) w.c(2839315897123416994L, index).get(this);
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public int h_3(byte value, long extra) {
    // Rebuilds the 64-bit key from its top byte and low 56 bits. For value 0x01 and extra
    // 0x02030405060708 it gives 0x0102030405060708; bits of extra above 56 are dropped. The field
    // read this way is h.
    try {
      return w.c(8971176730942104339L, (long) value << 56 | extra << 8 >>> 8).getInt(this);
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  @NotNull
  public K h(byte digit, long id) {
    try {
      // Same join as in h_3. Casting to long sign-extends the byte, but the shift by 56 pushes
      // those extra bits out.
      long fullKey = (long) digit << 56 | id << 8 >>> 8;
      try {
        // Reads Y. When it is null, a static method is invoked with reason code 2, the code that
        // h(int) treats as a null-result case. If that call returns normally, null is returned
        // despite @NotNull.
        K kind = (K) w.c(5019719500195834120L, fullKey).get(this);
        if (kind == null) {
          Object[] args = w.a(2);
          Method reporter = w.d(5020129199840624096L, fullKey);
          try {
            reporter.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return kind;
      }
      catch (IllegalArgumentException e) {
        throw a(e);
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  @NotNull
  public Date h(long id) {
    try {
      try {
        // Reads G. The null report with reason code 3 runs only for non-negative ids, so a
        // negative id returns a null date without it.
        Date expirationDate = (Date) w.c(5144237855872342000L, id).get(this);
        if (id >= 0L && expirationDate == null) {
          Object[] args = w.a(3);
          Method reporter = w.d(5144363003265613615L, id);
          try {
            reporter.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return expirationDate;
      }
      catch (IllegalArgumentException e) {
        throw a(e);
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Throws for a null parameter (0, 1) or a null result (2, 3)
  private static void h(int reason) {
    // With y.F() non-null, reasons 2 and 3 get one table template with two arguments. Every other
    // reason gets another template with three. Only the first two arguments depend on the reason.
    try {
      long key = 125820416400583L;
      String marker = y.F();
      String template;
      pickTemplate: {
        try {
          switch (reason) {
            case 2:
            case 3:
              break;
            default:
              template = a(-650500410 - 24026, 650500410 + (char) -27681, (int) key);
              break pickTemplate;
          }
        }
        catch (IllegalArgumentException failure) {
          throw a(failure);
        }
        template = a(-650500410 - 24023, -650500410 - 10397, (int) key);
      }
      int argCount;
      pickCount: {
        IllegalArgumentException failure;
        try {
          // With y.F() null, the reason itself is used as the array length. Otherwise 2 and 3 give
          // length 2, and any other value gives 3.
          argCount = reason;
          if (marker == null) {
            break pickCount;
          }
          switch (argCount) {
            case 2:
            case 3:
              argCount = 2;
              break pickCount;
            default:
              break;
          }
        }
        catch (IllegalArgumentException caught) {
          try {
            throw a(caught);
          }
          catch (IllegalArgumentException rethrown) {
            failure = rethrown;
            throw a(failure);
          }
        }
        try {
          argCount = 3;
          break pickCount;
        }
        catch (IllegalArgumentException caught) {
          failure = caught;
        }
        throw a(failure);
      }
      Object[] args;
      firstArg: {
        IllegalArgumentException failure;
        stateFirstArg: {
          IllegalArgumentException caught;
          rethrowFirst: {
            secondParameter: {
              IllegalArgumentException rethrown;
              rethrowDefault: {
                try {
                  args = new Object[argCount];
                  if (marker == null) {
                    break firstArg;
                  }
                  // First argument: reason 1 takes the entry assigned further down; 2 and 3 take
                  // the entry in the stateFirstArg path; 0 and any other value take the entry
                  // right below.
                  switch (reason) {
                    case 1:
                      break secondParameter;
                    case 2:
                    case 3:
                      break stateFirstArg;
                    default:
                      break;
                  }
                }
                catch (IllegalArgumentException inner) {
                  try {
                    throw a(inner);
                  }
                  catch (IllegalArgumentException innerRethrown) {
                    rethrown = innerRethrown;
                    break rethrowDefault;
                  }
                }
                try {
                  try {
                    args[0] = a(-650500410 - 24024, -650500410 - 21706, (int) key);
                    if (marker == null) {
                      break secondParameter;
                    }
                    break firstArg;
                  }
                  catch (IllegalArgumentException inner) {
                    rethrown = inner;
                  }
                }
                catch (IllegalArgumentException inner) {
                  caught = inner;
                  break rethrowFirst;
                }
              }
              try {
                throw a(rethrown);
              }
              catch (IllegalArgumentException inner) {
                caught = inner;
                break rethrowFirst;
              }
            }
            try {
              try {
                args[0] = a(-650500410 - 24037, 650500410 + 16105, (int) key);
                if (marker == null) {
                  break stateFirstArg;
                }
                break firstArg;
              }
              catch (IllegalArgumentException rethrown) {
                caught = rethrown;
              }
            }
            catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw a(failure);
            }
          }
          try {
            throw a(caught);
          }
          catch (IllegalArgumentException rethrown) {
            failure = rethrown;
            throw a(failure);
          }
        }
        try {
          args[0] = a(-650500410 - 24038, 650500410 + (char) -27697, (int) key);
          break firstArg;
        }
        catch (IllegalArgumentException caught) {
          failure = caught;
        }
        throw a(failure);
      }
      secondArg: {
        IllegalArgumentException failure;
        stateSecondArg: {
          IllegalArgumentException caught;
          rethrowSecond: {
            try {
              // Second argument: reason 2 takes the entry after the switch; 3 takes the
              // stateSecondArg entry; every other reason shares the default entry.
              switch (reason) {
                case 2:
                  break;
                case 3:
                  break stateSecondArg;
                default:
                  args[1] = a(-650500410 - 24035, 650500410 + (char) -29813, (int) key);
                  if (marker == null) {
                    break;
                  }
                  break secondArg;
              }
            }
            catch (IllegalArgumentException rethrown) {
              try {
                throw a(rethrown);
              }
              catch (IllegalArgumentException inner) {
                caught = inner;
                break rethrowSecond;
              }
            }
            try {
              try {
                args[1] = a(-650500410 - 24036, -650500410 - 28100, (int) key);
                if (marker == null) {
                  break stateSecondArg;
                }
                break secondArg;
              }
              catch (IllegalArgumentException rethrown) {
                caught = rethrown;
              }
            }
            catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw a(failure);
            }
          }
          try {
            throw a(caught);
          }
          catch (IllegalArgumentException rethrown) {
            failure = rethrown;
            throw a(failure);
          }
        }
        try {
          args[1] = a(-650500410 - 24033, -650500410 - 31836, (int) key);
          break secondArg;
        }
        catch (IllegalArgumentException caught) {
          failure = caught;
        }
        throw a(failure);
      }
      try {
        // The third slot exists only when the array has length 3. So 0, 1 and the other values
        // fill it with one shared entry, and 2 and 3 leave it alone.
        switch (reason) {
          case 2:
          case 3:
            break;
          default:
            args[2] = a(-650500410 - 24034, -650500410 - 11071, (int) key);
            break;
        }
      }
      catch (IllegalArgumentException failure) {
        try {
          throw a(failure);
        }
        catch (IllegalArgumentException caught) {
          throw a(caught);
        }
      }
      RuntimeException exception;
      build: {
        String message;
        try {
          // String.format fills the template. Reasons 2 and 3 become IllegalStateException and all
          // others become IllegalArgumentException; the outer catch passes it through rethrow$
          // unchanged.
          message = String.format(template, args);
          switch (reason) {
            case 2:
            case 3:
              break;
            default:
              exception = new IllegalArgumentException(message);
              break build;
          }
        }
        catch (IllegalArgumentException caught) {
          throw a(caught);
        }
        exception = new IllegalStateException(message);
      }
      throw exception;
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Returns its argument unchanged, so each throw a(e) in this class throws e itself.
   */
  private static Throwable a(Throwable e) {
    return e;
  }

  // Decodes the table entry selected by the arguments once and caches it in b
  private static String a(int id, int salt, int key) {
    // The slot is the low 16 bits of id ^ key ^ 0x542e. For example, if id ^ key is 0x542f the
    // slot is 1. Callers must pass values that land in 0..13, the length of both a and b.
    int slot = (id ^ key ^ 0x542e) & 0xffff;
    if (b[slot] == null) {
      char[] chars = a[slot].toCharArray();
      int shift;
      // The low byte of the entry's first character picks an offset from this fixed table. The
      // offset is taken from both key bytes below.
      switch (chars[0] & 0xff) {
        case 0: shift = 210; break;
        case 1: shift = 9; break;
        case 2: shift = 37; break;
        case 3: shift = 0; break;
        case 4: shift = 180; break;
        case 5: shift = 32; break;
        case 6: shift = 70; break;
        case 7: shift = 45; break;
        case 8: shift = 149; break;
        case 9: shift = 52; break;
        case 10: shift = 78; break;
        case 11: shift = 26; break;
        case 12: shift = 167; break;
        case 13: shift = 137; break;
        case 14: shift = 72; break;
        case 15: shift = 40; break;
        case 16: shift = 247; break;
        case 17: shift = 31; break;
        case 18: shift = 244; break;
        case 19: shift = 83; break;
        case 20: shift = 191; break;
        case 21: shift = 96; break;
        case 22: shift = 1; break;
        case 23: shift = 203; break;
        case 24: shift = 148; break;
        case 25: shift = 86; break;
        case 26: shift = 214; break;
        case 27: shift = 156; break;
        case 28: shift = 253; break;
        case 29: shift = 238; break;
        case 30: shift = 211; break;
        case 31: shift = 254; break;
        case 32: shift = 215; break;
        case 33: shift = 7; break;
        case 34: shift = 12; break;
        case 35: shift = 185; break;
        case 36: shift = 227; break;
        case 37: shift = 116; break;
        case 38: shift = 240; break;
        case 39: shift = 225; break;
        case 40: shift = 39; break;
        case 41: shift = 231; break;
        case 42: shift = 123; break;
        case 43: shift = 25; break;
        case 44: shift = 234; break;
        case 45: shift = 212; break;
        case 46: shift = 81; break;
        case 47: shift = 118; break;
        case 48: shift = 64; break;
        case 49: shift = 55; break;
        case 50: shift = 194; break;
        case 51: shift = 237; break;
        case 52: shift = 120; break;
        case 53: shift = 201; break;
        case 54: shift = 74; break;
        case 55: shift = 190; break;
        case 56: shift = 162; break;
        case 57: shift = 117; break;
        case 58: shift = 232; break;
        case 59: shift = 62; break;
        case 60: shift = 47; break;
        case 61: shift = 58; break;
        case 62: shift = 71; break;
        case 63: shift = 24; break;
        case 64: shift = 250; break;
        case 65: shift = 112; break;
        case 66: shift = 84; break;
        case 67: shift = 93; break;
        case 68: shift = 200; break;
        case 69: shift = 252; break;
        case 70: shift = 251; break;
        case 71: shift = 111; break;
        case 72: shift = 99; break;
        case 73: shift = 172; break;
        case 74: shift = 154; break;
        case 75: shift = 80; break;
        case 76: shift = 18; break;
        case 77: shift = 50; break;
        case 78: shift = 5; break;
        case 79: shift = 19; break;
        case 80: shift = 23; break;
        case 81: shift = 219; break;
        case 82: shift = 206; break;
        case 83: shift = 192; break;
        case 84: shift = 20; break;
        case 85: shift = 189; break;
        case 86: shift = 174; break;
        case 87: shift = 124; break;
        case 88: shift = 197; break;
        case 89: shift = 63; break;
        case 90: shift = 209; break;
        case 91: shift = 140; break;
        case 92: shift = 141; break;
        case 93: shift = 29; break;
        case 94: shift = 69; break;
        case 95: shift = 165; break;
        case 96: shift = 241; break;
        case 97: shift = 132; break;
        case 98: shift = 98; break;
        case 99: shift = 248; break;
        case 100: shift = 21; break;
        case 101: shift = 79; break;
        case 102: shift = 135; break;
        case 103: shift = 183; break;
        case 104: shift = 179; break;
        case 105: shift = 43; break;
        case 106: shift = 163; break;
        case 107: shift = 158; break;
        case 108: shift = 242; break;
        case 109: shift = 127; break;
        case 110: shift = 204; break;
        case 111: shift = 53; break;
        case 112: shift = 176; break;
        case 113: shift = 49; break;
        case 114: shift = 102; break;
        case 115: shift = 33; break;
        case 116: shift = 51; break;
        case 117: shift = 89; break;
        case 118: shift = 113; break;
        case 119: shift = 177; break;
        case 120: shift = 164; break;
        case 121: shift = 166; break;
        case 122: shift = 66; break;
        case 123: shift = 2; break;
        case 124: shift = 235; break;
        case 125: shift = 15; break;
        case 126: shift = 196; break;
        case 127: shift = 222; break;
        case 128: shift = 87; break;
        case 129: shift = 145; break;
        case 130: shift = 46; break;
        case 131: shift = 105; break;
        case 132: shift = 35; break;
        case 133: shift = 94; break;
        case 134: shift = 239; break;
        case 135: shift = 41; break;
        case 136: shift = 136; break;
        case 137: shift = 88; break;
        case 138: shift = 59; break;
        case 139: shift = 188; break;
        case 140: shift = 173; break;
        case 141: shift = 38; break;
        case 142: shift = 34; break;
        case 143: shift = 143; break;
        case 144: shift = 152; break;
        case 145: shift = 207; break;
        case 146: shift = 6; break;
        case 147: shift = 134; break;
        case 148: shift = 187; break;
        case 149: shift = 155; break;
        case 150: shift = 182; break;
        case 151: shift = 56; break;
        case 152: shift = 217; break;
        case 153: shift = 205; break;
        case 154: shift = 168; break;
        case 155: shift = 229; break;
        case 156: shift = 175; break;
        case 157: shift = 202; break;
        case 158: shift = 16; break;
        case 159: shift = 184; break;
        case 160: shift = 8; break;
        case 161: shift = 150; break;
        case 162: shift = 171; break;
        case 163: shift = 223; break;
        case 164: shift = 91; break;
        case 165: shift = 115; break;
        case 166: shift = 130; break;
        case 167: shift = 76; break;
        case 168: shift = 28; break;
        case 169: shift = 17; break;
        case 170: shift = 193; break;
        case 171: shift = 42; break;
        case 172: shift = 243; break;
        case 173: shift = 161; break;
        case 174: shift = 95; break;
        case 175: shift = 60; break;
        case 176: shift = 85; break;
        case 177: shift = 199; break;
        case 178: shift = 139; break;
        case 179: shift = 142; break;
        case 180: shift = 246; break;
        case 181: shift = 160; break;
        case 182: shift = 157; break;
        case 183: shift = 131; break;
        case 184: shift = 213; break;
        case 185: shift = 22; break;
        case 186: shift = 228; break;
        case 187: shift = 208; break;
        case 188: shift = 97; break;
        case 189: shift = 107; break;
        case 190: shift = 109; break;
        case 191: shift = 249; break;
        case 192: shift = 186; break;
        case 193: shift = 129; break;
        case 194: shift = 181; break;
        case 195: shift = 65; break;
        case 196: shift = 10; break;
        case 197: shift = 122; break;
        case 198: shift = 121; break;
        case 199: shift = 103; break;
        case 200: shift = 169; break;
        case 201: shift = 36; break;
        case 202: shift = 178; break;
        case 203: shift = 151; break;
        case 204: shift = 73; break;
        case 205: shift = 100; break;
        case 206: shift = 126; break;
        case 207: shift = 57; break;
        case 208: shift = 236; break;
        case 209: shift = 128; break;
        case 210: shift = 146; break;
        case 211: shift = 138; break;
        case 212: shift = 226; break;
        case 213: shift = 220; break;
        case 214: shift = 119; break;
        case 215: shift = 218; break;
        case 216: shift = 195; break;
        case 217: shift = 4; break;
        case 218: shift = 125; break;
        case 219: shift = 48; break;
        case 220: shift = 68; break;
        case 221: shift = 54; break;
        case 222: shift = 44; break;
        case 223: shift = 230; break;
        case 224: shift = 133; break;
        case 225: shift = 106; break;
        case 226: shift = 101; break;
        case 227: shift = 104; break;
        case 228: shift = 221; break;
        case 229: shift = 92; break;
        case 230: shift = 11; break;
        case 231: shift = 198; break;
        case 232: shift = 30; break;
        case 233: shift = 216; break;
        case 234: shift = 110; break;
        case 235: shift = 255; break;
        case 236: shift = 3; break;
        case 237: shift = 61; break;
        case 238: shift = 170; break;
        case 239: shift = 224; break;
        case 240: shift = 144; break;
        case 241: shift = 82; break;
        case 242: shift = 14; break;
        case 243: shift = 147; break;
        case 244: shift = 27; break;
        case 245: shift = 108; break;
        case 246: shift = 90; break;
        case 247: shift = 153; break;
        case 248: shift = 77; break;
        case 249: shift = 233; break;
        case 250: shift = 13; break;
        case 251: shift = 75; break;
        case 252: shift = 67; break;
        case 253: shift = 114; break;
        case 254: shift = 245; break;
        default: shift = 159; break;
      }
      int offset = shift;
      int mixed;
      // Even positions start from the low byte of salt ^ key and odd positions from the next byte,
      // each minus the offset and wrapped into 0..255. For example, a low byte of 16 with offset
      // 37 gives -21, which becomes 235.
      int evenKey = ((mixed = salt ^ key) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int index = 0; index < chars.length; index++) {
        int parity = index % 2;
        int position = index;
        char current = chars[position];
        if (parity == 0) {
          chars[position] = (char) (current ^ evenKey);
          // After each character is decoded, its key is rotated right by 3 within 8 bits and XORed
          // with the decoded character. For example, 235 (11101011) rotates to 125 (01111101)
          // before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        }
        else {
          chars[position] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      // Interning and caching mean later calls with the same slot skip decoding and return the
      // same String instance.
      b[slot] = new String(chars).intern();
    }
    return b[slot];
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is unchecked, so any throwable, checked ones included, leaves as is without a
    // throws clause. The RuntimeException return type only lets callers write throw rethrow$(...);
    // the method never returns normally.
    throw (T) thrown;
  }
}
