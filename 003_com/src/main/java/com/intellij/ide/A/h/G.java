/*
 * Static helpers that answer yes/no questions about the running IDE and build results and
 * messages, doing most of their work through reflective calls. Each such call passes a method id
 * and a long key to invoke, and most keys come from the long parameter XORed with a constant, so
 * callers must pass the expected value. Many branches also depend on the booleans from hM.A() or
 * hM.h(). Strings come from decode, which lazily unmasks entries of a table that unpack fills once
 * in the static initializer. Other helpers check for a visible frame, the initial startup state,
 * plugins carrying a product code and the trace consent setting.
 */
package com.intellij.ide.A.h;

import com.intellij.h.F.A;
import com.intellij.ide.gdpr.localConsents.LocalConsentOptions;
import com.intellij.ide.gdpr.trace.TraceConsentManager;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.containers.ContainerUtil;

import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

/**
 * Holds only static members; the static initializer fills both string tables before it calls
 * decode, so every later decode depends on that block having run.
 */
public final class G {

  /**
   * Assigned once in the static initializer from the result of a reflective call whose arguments
   * include two decoded strings.
   */
  @NotNull
  public static final com.intellij.ide.A.K h;
  /**
   * Masked strings filled by unpack; decode indexes it by slot, so every slot decode computes must
   * be below its length of 26.
   */
  private static final String[] encryptedStrings;
  /**
   * Cache parallel to encryptedStrings: a null entry means the slot is not yet decoded, and a
   * filled entry is returned on every later call for that slot whatever seed is passed.
   */
  private static final String[] decodedStrings;

  // Start values for the string decoder, picked by the first char of an encoded string.
  private static final int[] KEY_SEEDS = {
    74, 23, 214, 114, 105, 157, 136, 162, 251, 61,
    131, 75, 48, 186, 219, 213, 250, 167, 153, 192,
    216, 66, 160, 129, 64, 22, 166, 165, 94, 78,
    220, 221, 41, 104, 98, 140, 199, 194, 6, 55,
    51, 72, 121, 242, 18, 122, 31, 112, 208, 240,
    174, 37, 173, 200, 88, 103, 130, 91, 246, 183,
    156, 217, 13, 86, 201, 70, 224, 164, 17, 190,
    233, 209, 171, 28, 135, 73, 137, 138, 60, 212,
    82, 93, 205, 231, 124, 203, 244, 172, 119, 81,
    236, 181, 100, 27, 79, 89, 116, 120, 128, 133,
    96, 237, 2, 223, 45, 115, 65, 19, 207, 145,
    142, 5, 230, 185, 163, 170, 42, 109, 154, 159,
    35, 12, 34, 254, 1, 47, 8, 46, 3, 117,
    0, 97, 143, 21, 222, 126, 52, 29, 36, 44,
    7, 146, 58, 108, 148, 228, 179, 11, 187, 87,
    106, 40, 198, 14, 252, 215, 226, 161, 10, 158,
    206, 39, 56, 77, 54, 168, 182, 255, 235, 238,
    227, 144, 247, 225, 155, 147, 248, 24, 211, 90,
    62, 4, 50, 92, 113, 149, 101, 184, 20, 80,
    25, 150, 177, 232, 85, 53, 249, 239, 123, 38,
    175, 180, 43, 141, 125, 204, 30, 132, 33, 243,
    229, 67, 84, 110, 218, 195, 253, 49, 26, 9,
    241, 69, 32, 151, 196, 202, 15, 63, 193, 178,
    197, 111, 57, 83, 210, 152, 189, 16, 68, 188,
    139, 191, 95, 71, 234, 102, 99, 127, 245, 169,
    118, 107, 59, 176, 134, 76
  };

  static {
    // The int part of this key is passed to decode as its key argument, so it takes part in
    // choosing each slot.
    long key = 110296964343367L;
    long instanceKey = key ^ 0x26576d5145adL;
    String[] table = new String[26];
    // unpack returns the next free index, so the second call appends after the first call's
    // entries instead of overwriting them.
    int count = unpack("", 4, table, 0);
    unpack("", 24, table, count);
    encryptedStrings = table;
    // Must be created before the decode calls below, because decode reads this array and would
    // throw NullPointerException on a null field.
    decodedStrings = new String[26];
    // Casting a negative literal to char adds 65536, so (char)-9695 is 55841 and the first index
    // argument is 2090828640 - 55841; decode then mixes it with the key to get a slot.
    h = (com.intellij.ide.A.K)invoke(null,
                                     com.jetbrains.codeWithMe.model.w.a(decode(2090828640 - (char)-9695, 2090828640 - (char)-8571, (int)key),
                                                                        decode(2090828640 - (char)-9680, -2090828640 - -(char)-20279, (int)key),
                                                                        instanceKey),
                                     2634793037758510675L, key);
  }

  /**
   * Runs a handler for the environment between two reflective calls; the handler type depends on
   * whether two strings match ignoring case.
   */
  public static void h(e environment, long l) {
    long monitorKey = l ^ 0x26ab4a8ff43L;
    long handlerKey = l ^ 0x76fb8bb5072eL;
    long releaseKey = l ^ 0x6115f35e50bcL;
    // Uses the same method id and key as the call in the finally block, so both reach the same
    // method.
    invoke(null, com.jetbrains.codeWithMe.model.w.a(monitorKey), 4117330242283996374L, l);
    try {
      String expected = decode(131332140 - 16434, -131332140 - -1150, (int)l);
      String actual = (String)invoke(null,
                                     com.jetbrains.codeWithMe.model.w.a(decode(131332140 - 16433, 131332140 - 18539, (int)l)),
                                     4128702869541498625L, l);
      // A case-insensitive match selects hK, any other result, including null, selects hn; either
      // handler is then invoked with the environment.
      Object handler = expected.equalsIgnoreCase(actual) ? new hK() : new hn();
      invoke(handler, com.jetbrains.codeWithMe.model.w.a(handlerKey, environment), 4202409462686650618L, l);
    }
    finally {
      // In the finally block, so this call and the one after it run even when the lookup or the
      // handler throws.
      Object monitor = invoke(null, com.jetbrains.codeWithMe.model.w.a(monitorKey), 4117330242283996374L, l);
      invoke(monitor, com.jetbrains.codeWithMe.model.w.a(releaseKey), 4116950803781031612L, l);
    }
  }

  /**
   * Returns true at the first visible Frame, but windows are tested only while l is not negative
   * and hM.A() is true; when hM.A() is false the loop exits at once and false is returned.
   */
  public static boolean h(long l) {
    // Window.getWindows returns every window this application created, owned or not, including
    // hidden ones, which is why isVisible is also tested.
    Window[] windows = Window.getWindows();
    boolean flag = hM.A();
    int i = 0;
    while (i < windows.length) {
      Window window = windows[i];
      if (l >= 0L && flag) {
        if (window instanceof Frame && window.isVisible()) {
          return true;
        }
        i++;
      }
      if (!flag) {
        break;
      }
    }
    return false;
  }

  /**
   * When hM.h() is false the result is true only while the initial-start deferred exists and is
   * not completed, and false once it completes or when it is null; the byte argument is not read.
   */
  public static boolean A(byte b, long l) {
    boolean flag = hM.h();
    CompletableDeferred<?> initialStart = StartupUtil.isInitialStart;
    if (flag) {
      return initialStart.isCompleted();
    }
    if (initialStart == null) {
      return false;
    }
    return !initialStart.isCompleted();
  }

  /**
   * Compares k by identity, not equals, against a static field read by id; the first call runs
   * only when l is positive, hM.A() is true and k is null.
   */
  public static boolean h(@NotNull long l, @NotNull com.intellij.ide.A.K k) {
    boolean flag = hM.A();
    if (l > 0L && flag && k == null) {
      invoke(null, com.jetbrains.codeWithMe.model.w.a(0), 7367640736593636238L, l);
    }
    return k == (com.intellij.ide.A.K)staticField(7364089444625591116L, l);
  }

  /**
   * When hM.h() is true, returns only whether two strings match ignoring case; otherwise a match
   * returns true and a mismatch falls back to a reflective check on k and the environment.
   */
  public static boolean A(@NotNull com.intellij.ide.A.K k, @NotNull e environment, long l) {
    long checkKey = l ^ 0x70b53c34938fL;
    boolean flag = hM.h();
    if (k == null) {
      invoke(null, com.jetbrains.codeWithMe.model.w.a(1), -4945461971115067665L, l);
    }
    if (l >= 0L && environment == null) {
      invoke(null, com.jetbrains.codeWithMe.model.w.a(2), -4945461971115067665L, l);
    }
    // Compared with equalsIgnoreCase on this decoded value, so a null result from the reflective
    // call gives false rather than throwing.
    String expected = decode(1825411890 + (char)-23612, -1825411890 - 27867, (int)l);
    String actual = (String)invoke(null,
                                   com.jetbrains.codeWithMe.model.w.a(decode(1825411890 + (char)-23611, 1825411890 + (char)-32150, (int)l)),
                                   -5169554978406814193L, l);
    boolean matches = expected.equalsIgnoreCase(actual);
    if (flag) {
      return matches;
    }
    if (matches) {
      return true;
    }
    return (Boolean)invoke(null, com.jetbrains.codeWithMe.model.w.a(k, checkKey, environment), -4910486353370987880L, l);
  }

  /**
   * Compares k with the value the environment returns and, depending on l and hM.A(), returns that
   * result, its negation, or the negation of a further check.
   */
  public static boolean G(@NotNull com.intellij.ide.A.K k, @NotNull long l, @NotNull e environment) {
    long kindKey = l ^ 0x38afd66738cfL;
    long sessionKey = l ^ 0xc7569da4cfaL;
    // Splits the derived key into its top byte and its low 56 bits, the same layout the
    // byte-and-long methods build with (long)b << 56 | l << 8 >>> 8.
    int sessionPrefix = (int)(sessionKey >>> 56);
    long sessionRest = sessionKey << 8 >>> 8;
    boolean flag = hM.A();
    if (k == null) {
      invoke(null, com.jetbrains.codeWithMe.model.w.a(3), 2941202671602705760L, l);
    }
    if (l > 0L && environment == null) {
      invoke(null, com.jetbrains.codeWithMe.model.w.a(4), 2941202671602705760L, l);
    }
    com.intellij.ide.A.K current =
      (com.intellij.ide.A.K)invoke(environment, com.jetbrains.codeWithMe.model.w.a(kindKey), 2890375498811026057L, l);
    boolean same = k.equals(current);
    // With l positive and hM.A() true: equal values return false, otherwise the result is the
    // negation of the session check; with hM.A() false the plain equals result is returned.
    if (l > 0L && flag) {
      if (same) {
        return false;
      }
      same = (Boolean)invoke(environment, com.jetbrains.codeWithMe.model.w.a((byte)sessionPrefix, sessionRest, k),
                             2944290243295339907L, l);
    }
    if (!flag) {
      return same;
    }
    return !same;
  }

  /**
   * Looks up an entry for k in the environment and returns a boolean read from it; with l positive
   * and hM.A() true a missing entry returns false.
   */
  public static boolean h(@NotNull long l, @NotNull com.intellij.ide.A.K k, @NotNull e environment) {
    long entryKey = l ^ 0x681b26a3616aL;
    int entryPrefix = (int)(entryKey >>> 56);
    long entryRest = entryKey << 8 >>> 8;
    long checkKey = l ^ 0x641ae94aa1e2L;
    boolean flag = hM.A();
    if (k == null) {
      invoke(null, com.jetbrains.codeWithMe.model.w.a(5), 4234890326675044212L, l);
    }
    if (l > 0L && flag && environment == null) {
      invoke(null, com.jetbrains.codeWithMe.model.w.a(6), 4234890326675044212L, l);
    }
    com.intellij.ide.A.y entry =
      (com.intellij.ide.A.y)invoke(environment, com.jetbrains.codeWithMe.model.w.a((byte)entryPrefix, entryRest, k),
                                   4182234967120603823L, l);
    Object result = entry;
    // When l is not positive the entry itself is cast to Boolean, so the entry lookup must then
    // yield a Boolean.
    if (l > 0L) {
      if (flag && entry == null) {
        return false;
      }
      result = invoke(entry, com.jetbrains.codeWithMe.model.w.a(checkKey), 4148300132225736374L, l);
    }
    return (Boolean)result;
  }

  /**
   * Walks a fixed chain of checks and returns the static result tied to the first one that holds,
   * falling back to a default result; the order matters because an earlier hit hides every later
   * check.
   */
  @NotNull
  static com.intellij.ide.A.Y.R h(@NotNull byte b, @NotNull e environment, long l) {
    // Puts b in the top 8 bits over the low 56 bits of l; for b = 1 and l = 5 the key is
    // 0x0100000000000005, and a negative b still leaves only its low 8 bits after the shift.
    long key = (long)b << 56 | l << 8 >>> 8;
    long kindKey = key ^ 0x6c02ccd8eb6eL;
    long entryKey = key ^ 0x26d98967a0dfL;
    int entryPrefix = (int)(entryKey >>> 56);
    long entryRest = entryKey << 8 >>> 8;
    long entryCheckKey = key ^ 0x12cba10e3357L;
    long detailsKey = key ^ 0xc2c2df41a43L;
    int detailsPrefix = (int)(detailsKey >>> 56);
    long detailsRest = detailsKey << 8 >>> 8;
    long firstCheckKey = key ^ 0x747f04f2a579L;
    long secondCheckKey = key ^ 0x40dee71e2a7aL;
    long thirdCheckKey = key ^ 0x79ebc96e8ee7L;
    long fourthCheckKey = key ^ 0x17e2ae6d026dL;
    long fifthCheckKey = key ^ 0x410193efcec3L;
    boolean flag = hM.h();
    if (!flag && environment == null) {
      invoke(null, com.jetbrains.codeWithMe.model.w.a(7), -328740154427509055L, key);
    }
    com.intellij.ide.A.K k =
      (com.intellij.ide.A.K)invoke(environment, com.jetbrains.codeWithMe.model.w.a(kindKey), -306814739090999000L, key);
    Object found = k;
    if (l >= 0L) {
      // A missing kind ends the walk early with the same result as a missing entry or missing
      // details.
      if (k == null) {
        return notNullResult((com.intellij.ide.A.Y.R)staticField(-328580780182714736L, key), 8, key);
      }
      found = invoke(environment, com.jetbrains.codeWithMe.model.w.a((byte)entryPrefix, entryRest, k),
                     -306519335248844006L, key);
    }
    com.intellij.ide.A.y entry = (com.intellij.ide.A.y)found;
    if (l > 0L && !flag && entry == null) {
      return notNullResult((com.intellij.ide.A.Y.R)staticField(-328580780182714736L, key), 9, key);
    }
    // The entry check runs only for a non-negative b and hM.h() false, before any details are
    // read.
    if (b >= 0 && !flag
        && (Boolean)invoke(entry, com.jetbrains.codeWithMe.model.w.a(entryCheckKey), -566903375520394040L, key)) {
      return notNullResult((com.intellij.ide.A.Y.R)staticField(-328528700872707037L, key), 10, key);
    }
    A details = (A)invoke(entry, com.jetbrains.codeWithMe.model.w.a((byte)detailsPrefix, detailsRest), -514308166365258699L, key);
    Object value = details;
    if (l > 0L) {
      if (!flag && details == null) {
        return notNullResult((com.intellij.ide.A.Y.R)staticField(-328580780182714736L, key), 11, key);
      }
      value = invoke(details, com.jetbrains.codeWithMe.model.w.a(firstCheckKey), -309026918850199388L, key);
    }
    // Each later step either returns on a true state or replaces state with the next details
    // check, so exactly one result is picked per call.
    boolean state = (Boolean)value;
    if (b >= 0 && !flag) {
      if (state) {
        return notNullResult((com.intellij.ide.A.Y.R)staticField(-327870970113794214L, key), 12, key);
      }
      state = (Boolean)invoke(details, com.jetbrains.codeWithMe.model.w.a(secondCheckKey), -308630955946598430L, key);
    }
    if (l >= 0L && !flag) {
      if (state) {
        return notNullResult((com.intellij.ide.A.Y.R)staticField(-327640080038829046L, key), 13, key);
      }
      state = (Boolean)invoke(details, com.jetbrains.codeWithMe.model.w.a(thirdCheckKey), -308541465225120148L, key);
    }
    if (!flag) {
      if (l >= 0L) {
        if (state) {
          return notNullResult((com.intellij.ide.A.Y.R)staticField(-327759087833544397L, key), 14, key);
        }
        state = (Boolean)invoke(details, com.jetbrains.codeWithMe.model.w.a(fourthCheckKey), -309093809604263200L, key);
      }
      if (state) {
        return notNullResult((com.intellij.ide.A.Y.R)staticField(-328157859475492891L, key), 15, key);
      }
      state = (Boolean)invoke(details, com.jetbrains.codeWithMe.model.w.a(fifthCheckKey), -308955875378631305L, key);
    }
    if (state) {
      return notNullResult((com.intellij.ide.A.Y.R)staticField(-328078355439485117L, key), 16, key);
    }
    // Default result when no check held; it is still passed through the null check with code 17.
    com.intellij.ide.A.Y.R result = (com.intellij.ide.A.Y.R)staticField(-327777770059062415L, key);
    if (l > 0L && result == null) {
      invoke(null, com.jetbrains.codeWithMe.model.w.a(17), -328740154427509055L, key);
    }
    return result;
  }

  /**
   * With hM.A() false, returns the application's boolean as is; otherwise a false value gives true
   * and a true value gives whether a reflectively read count is non-zero.
   */
  public static boolean G(long l) {
    long countKey = l ^ 0x7aa08d78877L;
    boolean flag = hM.A();
    Application application = ApplicationManager.getApplication();
    boolean state = (Boolean)invoke(application, com.jetbrains.codeWithMe.model.w.d(), -4340152799286054532L, l);
    if (!flag) {
      return state;
    }
    if (!state) {
      return true;
    }
    int count = (Integer)invoke(null, com.jetbrains.codeWithMe.model.w.a(countKey), -4571199019552897591L, l);
    return count != 0;
  }

  /**
   * Combines b and l into one key, fetches a source object, then asks a second call whether k
   * passes against that source.
   */
  public static boolean A(@NotNull byte b, long l, @NotNull com.intellij.ide.A.K k) {
    long key = (long)b << 56 | l << 8 >>> 8;
    long sourceKey = key ^ 0x40aacbc80231L;
    long checkKey = key ^ 0x6f00312c50bfL;
    int checkPrefix = (int)(checkKey >>> 56);
    long checkRest = checkKey << 8 >>> 8;
    if (k == null) {
      invoke(null, com.jetbrains.codeWithMe.model.w.a(18), 4949264648132905246L, key);
    }
    Object source = invoke(null, com.jetbrains.codeWithMe.model.w.a(sourceKey), 5120210866126450433L, key);
    return (Boolean)invoke(null, com.jetbrains.codeWithMe.model.w.a(source, k, (byte)checkPrefix, checkRest),
                           4969385299706750885L, key);
  }

  /**
   * With hM.h() true, returns k's own boolean; otherwise a false value, or a null context while b
   * is not negative, gives false, and in other cases the context's boolean is negated.
   */
  public static boolean h(@Nullable com.intellij.ide.A.n context, @NotNull com.intellij.ide.A.K k, byte b, long l) {
    long key = (long)b << 56 | l << 8 >>> 8;
    long kindKey = key ^ 0x532dbd01c357L;
    long contextKey = key ^ 0x5d2df52a594bL;
    boolean flag = hM.h();
    if (!flag && k == null) {
      invoke(null, com.jetbrains.codeWithMe.model.w.a(19), 1445724722010528161L, key);
    }
    boolean allowed = (Boolean)invoke(k, com.jetbrains.codeWithMe.model.w.a(kindKey), 1449332585837152227L, key);
    if (flag) {
      return allowed;
    }
    if (!allowed) {
      return false;
    }
    Object value = context;
    if (b >= 0) {
      if (context == null) {
        return false;
      }
      value = invoke(context, com.jetbrains.codeWithMe.model.w.a(contextKey), 1678789316213067516L, key);
    }
    return !(Boolean)value;
  }

  /**
   * Builds a display message from a name taken from the environment, falling back to the product's
   * version name when the mapping yields nothing.
   */
  @Nls
  @NotNull
  static String h_3(@NotNull e environment, long l) {
    long nameKey = l ^ 0x1e3dbcb38f6bL;
    long messageKey = l ^ 0x3b47009d6f4fL;
    int messagePrefix = (int)(messageKey >>> 56);
    long messageRest = messageKey << 8 >>> 8;
    boolean flag = hM.h();
    Object value = environment;
    if (!flag) {
      if (environment == null) {
        invoke(null, com.jetbrains.codeWithMe.model.w.a(20), -6956541154852891964L, l);
      }
      // The name is read, wrapped, mapped to a string per K through the environment, and then
      // resolved with a supplier of ApplicationInfoImpl's version name as the fallback.
      Object raw = invoke(environment, com.jetbrains.codeWithMe.model.w.a(nameKey), -6937641699660587731L, l);
      Object wrapped = invoke(null, com.jetbrains.codeWithMe.model.w.a(raw), -6919941413164295308L, l);
      Object mapped = invoke(wrapped, com.jetbrains.codeWithMe.model.w.a((Function<com.intellij.ide.A.K, String>)k ->
        (String)invoke(environment, com.jetbrains.codeWithMe.model.w.a(k), -7253794330525352309L, 103874691307879L)),
                             -6920021315665608172L, l);
      value = invoke(mapped, com.jetbrains.codeWithMe.model.w.a((Supplier<String>)() -> ApplicationInfoImpl.getShadowInstance()
                       .getVersionName()),
                     -6956633720190483485L, l);
    }
    String name = (String)value;
    boolean empty = StringUtil.isEmptyOrSpaces(name);
    // A negative l returns a decoded string at once; its slot depends only on the empty and flag
    // bits and the key.
    if (l < 0L) {
      return decode(empty ? 1 : 0, flag ? 1 : 0, (int)l);
    }
    // An empty or whitespace-only name is replaced by a fixed message formatted with no arguments.
    if (!flag && empty) {
      String message = decode(976078290 + 19721, -976078290 - 19902, (int)l);
      message = (String)invoke(null, com.jetbrains.codeWithMe.model.w.a((byte)messagePrefix, messageRest, message, new Object[0]),
                               -7150504717040186442L, l);
      if (message == null) {
        invoke(null, com.jetbrains.codeWithMe.model.w.a(21), -6956541154852891964L, l);
      }
      return message;
    }
    // With hM.h() true, length is only 1 or 0 for an empty or non-empty name, so the truncation
    // below never applies.
    int length = flag ? (empty ? 1 : 0) : name.length();
    if (l == 0L) {
      return decode(length, 25, (int)l);
    }
    // Long names are cut to 24 characters plus a suffix.
    if (length > 25) {
      // A 30-character name keeps characters 0 to 23 plus the suffix; a 25-character name is kept
      // whole because the test is strictly greater than 25.
      name = name.substring(0, 24) + decode(976078290 + 19720, -976078290 - 26199, (int)l);
    }
    String template = decode(976078290 + 19719, -976078290 + -(char)-22956, (int)l);
    if (flag) {
      invoke(null, com.jetbrains.codeWithMe.model.w.a(1), -6956541154852891964L, l);
      return template;
    }
    // The template is formatted with the possibly shortened name as its only argument.
    String message = (String)invoke(null, com.jetbrains.codeWithMe.model.w.a((byte)messagePrefix, messageRest, template, new Object[]{name}),
                                    -7150504717040186442L, l);
    if (message == null) {
      invoke(null, com.jetbrains.codeWithMe.model.w.a(22), -6956541154852891964L, l);
    }
    return message;
  }

  /**
   * Returns the installed plugins that hasProductCode keeps; ContainerUtil.filter builds a new
   * list, so the plugin list itself is not changed.
   */
  @NotNull
  public static @Unmodifiable List h(byte b, long l) {
    long key = (long)b << 56 | l << 8 >>> 8;
    List<IdeaPluginDescriptor> plugins = ContainerUtil.filter(PluginManager.getPlugins(), descriptor -> hasProductCode(descriptor));
    if (plugins == null) {
      invoke(null, com.jetbrains.codeWithMe.model.w.a(23), 8258008516880793387L, key);
    }
    return plugins;
  }

  /**
   * Grants the local trace data permission whenever the consent manager reports it can collect
   * trace consent; a null manager returns early only when l is not negative and hM.A() is true.
   */
  public static void h_4(long l) {
    boolean flag = hM.A();
    TraceConsentManager manager = TraceConsentManager.getInstance();
    if (l >= 0L && flag && manager == null) {
      return;
    }
    if (manager.canCollectTraceConsent()) {
      LocalConsentOptions.INSTANCE.setTraceDataCollectionNonComPermission(true);
    }
  }

  /**
   * With hM.A() true, enabled plugins are always dropped; any other plugin is kept only when it
   * declares a product code.
   */
  private static boolean hasProductCode(IdeaPluginDescriptor descriptor) {
    boolean flag = hM.A();
    if (flag && descriptor.isEnabled()) {
      return false;
    }
    return descriptor.getProductCode() != null;
  }

  // Builds and throws the error for a null argument or result; the code tells which one.
  private static void h(int code) {
    // Fixed key used for every decode in this method, so the message parts do not depend on the
    // caller's key.
    long key = 6976169964587L;
    boolean flag = hM.h();
    // Codes 8 to 17 and 21 to 23 report a null result and become IllegalStateException; all other
    // codes report a null argument and become IllegalArgumentException.
    boolean stateError = code >= 8 && code <= 17 || code >= 21 && code <= 23;
    String format = stateError
                    ? decode(-1143061470 - -14140, -1143061470 - -1773, (int)key)
                    : decode(-1143061470 - -14139, 1143061470 + 5479, (int)key);
    // Result errors need two format arguments and argument errors three; with hM.h() true the
    // array length is the code itself.
    Object[] args = new Object[flag ? code : stateError ? 2 : 3];
    if (!flag) {
      // args[0] is picked by group: codes 2, 4, 6, 7 and 20 share one string, the result codes
      // another, 18 and 19 a third, and the rest the default.
      switch (code) {
        case 2:
        case 4:
        case 6:
        case 7:
        case 20:
          args[0] = decode(-1143061470 - -14134, 1143061470 + 10554, (int)key);
          break;
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 21:
        case 22:
        case 23:
          args[0] = decode(-1143061470 - -14135, -1143061470 - 11295, (int)key);
          break;
        case 18:
        case 19:
          args[0] = decode(-1143061470 - -14136, -1143061470 - -1784, (int)key);
          break;
        default:
          args[0] = decode(-1143061470 - -14141, -1143061470 - 1045, (int)key);
          break;
      }
    }
    // With the flag set, every case also runs the ones below it.
    switch (code) {
      // For code 2, args[1] comes from this default, and the third switch then sets args[2] in
      // case 2, giving an IllegalArgumentException with three arguments.
      default:
        args[1] = decode(-1143061470 - -14137, -1143061470 - -5819, (int)key);
        if (!flag) break;
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
        args[1] = decode(-1143061470 - -14114, -1143061470 - -514, (int)key);
        if (!flag) break;
      case 21:
      case 22:
        args[1] = decode(-1143061470 - -14115, 1143061470 + 5815, (int)key);
        if (!flag) break;
      case 23:
        args[1] = decode(-1143061470 - -14116, 1143061470 - 3340, (int)key);
    }
    // Result codes set no args[2] when hM.h() is false, matching their two-element array.
    switch (code) {
      default:
        args[2] = decode(-1143061470 - -14117, -1143061470 - -13853, (int)key);
        if (!flag) break;
      case 1:
      case 2:
        args[2] = decode(-1143061470 - -14110, -1143061470 - -765, (int)key);
        if (!flag) break;
      case 3:
      case 4:
        args[2] = decode(-1143061470 - -14111, 1143061470 + 12297, (int)key);
        if (!flag) break;
      case 5:
      case 6:
        args[2] = decode(-1143061470 - -14112, -1143061470 - 3428, (int)key);
        if (!flag) break;
      case 7:
        args[2] = decode(-1143061470 - -14113, -1143061470 - -11938, (int)key);
        if (!flag) break;
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
      case 21:
      case 22:
      case 23:
        if (!flag) break;
      case 18:
      case 19:
        args[2] = decode(-1143061470 - -14122, 1143061470 + 2025, (int)key);
        if (!flag) break;
      case 20:
        args[2] = decode(-1143061470 - -14123, 1143061470 - 3298, (int)key);
    }
    // String.format ignores arguments beyond those the format uses and prints null for any it uses
    // but that was never set.
    String message = String.format(format, args);
    throw stateError ? new IllegalStateException(message) : new IllegalArgumentException(message);
  }

  // Returns the result, first reporting it through the null check when it is null.
  private static com.intellij.ide.A.Y.R notNullResult(com.intellij.ide.A.Y.R result, int code, long key) {
    if (result == null) {
      invoke(null, com.jetbrains.codeWithMe.model.w.a(code), -328740154427509055L, key);
    }
    return result;
  }

  // Calls the method found for the id; exceptions thrown by the target are passed on unwrapped.
  private static Object invoke(Object target, Object[] args, long methodId, long key) {
    try {
      // The Method is looked up on every call by id and key; no lookup is cached here.
      Method method = com.jetbrains.codeWithMe.model.w.d(methodId, key);
      try {
        return method.invoke(target, args);
      }
      catch (InvocationTargetException ex) {
        // Unwraps the target's own exception so callers see exactly what the invoked method threw,
        // not the reflection wrapper.
        throw ex.getTargetException();
      }
    }
    catch (Throwable t) {
      // Rethrows checked and unchecked throwables unchanged, so a failed lookup or access error
      // also reaches the caller as is.
      throw sneakyThrow(t);
    }
  }

  // Reads the static field found for the id.
  private static Object staticField(long fieldId, long key) {
    try {
      // Passing null to Field.get reads the field as a static field.
      return com.jetbrains.codeWithMe.model.w.c(fieldId, key).get(null);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Splits a packed block into length-prefixed segments, unmasks each and stores it in the table.
  private static int unpack(String packed, int length, String[] table, int count) {
    // Positions 0 and 7 of a segment use the same mask value, since the index is taken modulo 7.
    int[] mask = {92, 43, 96, 37, 99, 86, 85};
    int end = packed.length();
    int pos = -1;
    while (true) {
      pos++;
      // The first segment uses the length given by the caller; each later length is the char that
      // follows the previous segment.
      char[] chars = packed.substring(pos, pos + length).toCharArray();
      int index = 0;
      do {
        chars[index] = (char)(chars[index] ^ (70 ^ mask[index % 7]));
        index++;
      }
      while (index < chars.length);
      // Interned so equal strings share one instance in the table.
      table[count++] = new String(chars).intern();
      pos += length;
      // Ends once the position after a segment reaches the end of the block, returning the next
      // free table index for the following call.
      if (pos >= end) {
        return count;
      }
      length = packed.charAt(pos);
    }
  }

  private static String decode(int index, int seed, int key) {
    // The index is mixed with the key and a constant, then cut to 16 bits; the slot must land
    // below 26 for the table lookups to succeed.
    int slot = (index ^ key ^ 0xffff8f7f) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      // The starting value depends only on the low byte of the string's first char, picked from
      // KEY_SEEDS.
      int start = KEY_SEEDS[chars[0] & 0xff];
      int mixed = seed ^ key;
      // Even and odd positions each get their own 8-bit key from one byte of seed XOR key minus
      // the start value, wrapped into 0 to 255; a low byte of 10 with a start of 30 gives -20 +
      // 256 = 236.
      int even = (mixed & 0xff) - start;
      if (even < 0) {
        even += 256;
      }
      int odd = ((mixed & 0xffff) >>> 8) - start;
      if (odd < 0) {
        odd += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ even);
          // Rotates the 8-bit key right by 3 and mixes in the char just decoded, so each char's
          // key depends on every earlier char at the same parity; a key of 1 rotates to 32.
          even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char)(chars[i] ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
        }
      }
      // Cached by slot, so the seed used on the first call decides the cached text for that slot.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * The cast to T is erased at run time, so the throwable is thrown unchanged while the compiler
   * treats it as unchecked; the return type lets callers write throw sneakyThrow(t) to end a
   * branch.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
