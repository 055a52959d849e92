/*
 * Opens consent and remote-link dialogs and starts consent requests, routing its steps through
 * ReflectionArgs: a method or field is looked up by a numeric id plus a long key, invoked with an
 * argument array, and any InvocationTargetException is unwrapped so the real cause surfaces. The
 * public entry points check their string argument, then obtain a DialogWrapper and show it, or
 * return a CompletableFuture for asynchronous requests. Many methods take a byte and a long that
 * are packed into one long key and split apart again further down the chain. Text comes from a
 * shared string table that the static initializer unpacks once and decodeString decodes lazily,
 * caching each entry.
 */
package com.intellij.ide.bridge;

import com.intellij.ide.consent.AssetNode;
import com.intellij.ide.remote.AccountManager;
import com.intellij.ide.remote.Callback;
import com.intellij.ide.remote.ConsentFuture;
import com.intellij.ide.account.remote.Credentials;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionArgs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConsentDialogLauncher {
  /**
   * Filled once by the static initializer with k = 15 entries; decodeString reads it by index and
   * never writes to it.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache the same length as encodedStrings; a slot stays null until decodeString first asks
   * for that index, after which the interned result is returned directly.
   */
  private static final String[] decodedStrings;

  // Unpacks the length-prefixed string table in two parts, each with its own key.
  static {
    // k fixes the table size, and both parts write into the one array through the running counter
    // n, so the chunks of both parts together must total no more than k.
    int k = 15;
    String[] arrstring = new String[k];
    int n = 0;
    // string is the source being split, n2 its length, c the length of the next chunk, n3 the
    // cursor and n4 the per-part key; n3 starts at -1 because it is incremented before each read.
    String string = "";
    int n2 = "".length();
    char c = '\u0012';
    int n3 = -1;
    int n4 = 83;
    boolean secondPart = false;
    while (true) {
      // Steps past the length character just read (or from -1 to 0 on the first pass), so the
      // substring starts at the chunk body.
      n3++;
      char[] arrc = string.substring(n3, n3 + c).toCharArray();
      int n8 = 0;
      do {
        int mask;
        // The XOR key for each character is n4 combined with one of seven masks chosen by position
        // modulo 7, so positions 0 and 7 use the same mask; with a hypothetical n4 of 1 and mask 2
        // a character would be XORed with 3.
        switch (n8 % 7) {
          case 0: {
            mask = 30;
            break;
          }
          case 1: {
            mask = 57;
            break;
          }
          case 2: {
            mask = 65;
            break;
          }
          case 3: {
            mask = 8;
            break;
          }
          case 4: {
            mask = 91;
            break;
          }
          case 5: {
            mask = 25;
            break;
          }
          default: {
            mask = 12;
            break;
          }
        }
        arrc[n8] = (char) (arrc[n8] ^ (n4 ^ mask));
        n8++;
      } while (n8 < arrc.length);
      // n keeps counting across both parts, so the second part's entries continue where the first
      // part's stopped instead of overwriting them.
      arrstring[n++] = new String(arrc).intern();
      // Moves the cursor past the chunk; while it is still inside the source, the character at the
      // cursor gives the length of the next chunk.
      if ((n3 += c) < n2) {
        c = string.charAt(n3);
        continue;
      }
      // When the first source is used up, the loop switches once to the second source, with its
      // own first chunk length and key; the flag ends the loop when the second source is used up
      // too.
      if (secondPart) {
        break;
      }
      secondPart = true;
      string = "";
      n2 = "".length();
      c = '\u0014';
      n3 = -1;
      n4 = 76;
    }
    // decodedStrings is sized to match, so every index into the table has a cache slot.
    encodedStrings = arrstring;
    decodedStrings = new String[k];
  }

  /**
   * Reads a static value by field id, then invokes a static method with the account manager, that
   * value, the string and a key derived from l. Both lookups are keyed by l itself, while the
   * invoked method receives l2 = l XOR a constant.
   */
  public static void submitConsent(AccountManager accountManager, @NlsSafe @NotNull String string, long l) {
    try {
      Method method;
      long l2 = l ^ 0x375a85b57ca8L;
      // The parameter is declared @NotNull but is still checked at runtime: a null is reported
      // through a static reflective call with code 0, and if that call returns normally, execution
      // goes on into the main call.
      if (string == null) {
        Object[] objectArray = ReflectionArgs.buildArgs(0);
        method = ReflectionArgs.findMethod(-6890814516376375340L, l);
        try {
          method.invoke(null, objectArray);
        } catch (InvocationTargetException invocationTargetException) {
          // Unwraps the reflection wrapper so callers see the exception the target method itself
          // threw.
          throw invocationTargetException.getTargetException();
        }
      }
      Object object = ReflectionArgs.findField(-6890539294138686013L, l).get(null);
      Object[] objectArray = ReflectionArgs.buildArgs(accountManager, object, string, l2);
      method = ReflectionArgs.findMethod(-6891603295178063298L, l);
      try {
        method.invoke(null, objectArray);
        return;
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
    } catch (Throwable throwable) {
      // Any Throwable, checked or not, leaves through rethrowUnchecked, so this method declares no
      // checked exceptions.
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Fetches a Consent through a static reflective call, turns it with the string into a
   * DialogWrapper, hides the splash and shows the dialog. When by is non-negative and no Consent
   * is found, it returns without showing anything.
   */
  public static void showConsentDialog(@NlsSafe @NotNull String string, byte by, long l) {
    try {
      // Packs by into the top 8 bits and keeps the low 56 bits of l; e.g. by = 0x05 and l =
      // 0x7F00_0000_0000_0012 give 0x0500_0000_0000_0012, so the original top byte of l is
      // dropped.
      long l2 = (long) by << 56 | l << 8 >>> 8;
      // Two further keys are derived from the packed value by XOR with fixed constants: l3 goes to
      // the Consent lookup and l4 to the dialog builder call.
      long l3 = l2 ^ 0x38e2e49dd91bL;
      long l4 = l2 ^ 0x2b8cf974030L;
      if (string == null) {
        Object[] objectArray = ReflectionArgs.buildArgs(1);
        Method method = ReflectionArgs.findMethod(7074582134387518887L, l2);
        try {
          method.invoke(null, objectArray);
        } catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
      }
      Object[] objectArray = ReflectionArgs.buildArgs(l3);
      Method method = ReflectionArgs.findMethod(7075088576256203063L, l2);
      Consent consent;
      try {
        consent = (Consent) method.invoke(null, objectArray);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      Object object2 = consent;
      // A negative by skips both the null test and the builder call, so the value cast below is
      // the fetched object itself.
      if (by >= 0) {
        if (object2 == null) {
          return;
        }
        objectArray = ReflectionArgs.buildArgs(string, l4, consent);
        method = ReflectionArgs.findMethod(7074658211534104907L, l2);
        try {
          object2 = method.invoke(null, objectArray);
        } catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
      }
      DialogWrapper dialogWrapper = (DialogWrapper) object2;
      // Hides the startup splash before the dialog appears, so the two are not on screen together.
      SplashManagerKt.hideSplash();
      dialogWrapper.show();
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Gets an object from a no-argument static call and forwards it, together with the account
   * manager, the policy and the key l2, to a second static call; the calls must run in this order
   * because the second consumes the first's result.
   */
  public static void sendConsentDecision(AccountManager accountManager, long l, ConsentPolicy consentPolicy) {
    try {
      long l2 = l ^ 0x7a632705ee37L;
      Object[] objectArray = ReflectionArgs.noArgs();
      Method method = ReflectionArgs.findMethod(3660591525231710703L, l);
      Object object;
      try {
        object = method.invoke(null, objectArray);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      Object object2 = object;
      objectArray = ReflectionArgs.buildArgs(accountManager, consentPolicy, object2, l2);
      method = ReflectionArgs.findMethod(3657862332814495905L, l);
      try {
        method.invoke(null, objectArray);
        return;
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Recovers a byte and a 56-bit key from a single long and passes them as separate arguments to a
   * static call that returns the DialogWrapper, then hides the splash and shows it.
   */
  public static void createConsentDialog(AccountManager accountManager, ConsentPolicy consentPolicy, @NlsSafe @NotNull String string, long l) {
    try {
      long l2 = l ^ 0x32c835624c0L;
      // The top byte becomes n and the low 56 bits become l3; e.g. l2 = 0x0500_0000_0000_0012
      // gives n = 5 and l3 = 0x12, the inverse of the packing in showConsentDialog.
      int n = (int) (l2 >>> 56);
      long l3 = l2 << 8 >>> 8;
      if (string == null) {
        // Same null report as above, with code 2.
        Object[] objectArray = ReflectionArgs.buildArgs(2);
        Method method = ReflectionArgs.findMethod(-2524584326189640836L, l);
        try {
          method.invoke(null, objectArray);
        } catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
      }
      Object[] objectArray = ReflectionArgs.buildArgs(accountManager, (byte) n, l3, consentPolicy, string);
      Method method = ReflectionArgs.findMethod(-2524889746860910401L, l);
      DialogWrapper dialogWrapper;
      try {
        dialogWrapper = (DialogWrapper) method.invoke(null, objectArray);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      DialogWrapper dialogWrapper2 = dialogWrapper;
      // Same order as in showConsentDialog: splash hidden first, then the built dialog shown.
      SplashManagerKt.hideSplash();
      dialogWrapper2.show();
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Gets an object from a no-argument static call, then passes the session, the flag, the optional
   * string, that object and the key l2 to a second static call in that order.
   */
  public static void logConsentChoice(long l, ConsentSession consentSession, @Nullable boolean bl, @Nullable String string) {
    try {
      long l2 = l ^ 0xc8eecb3cf9fL;
      Object[] objectArray = ReflectionArgs.noArgs();
      Method method = ReflectionArgs.findMethod(2069825290559750043L, l);
      Object object;
      try {
        object = method.invoke(null, objectArray);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      Object object2 = object;
      objectArray = ReflectionArgs.buildArgs(consentSession, bl, string, object2, l2);
      method = ReflectionArgs.findMethod(2068985577092487407L, l);
      try {
        method.invoke(null, objectArray);
        return;
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Builds a dialog for the session from a static field value and string2, then invokes an
   * instance method on the session itself with the flag and the optional string, and only then
   * shows the dialog. Unlike the other show paths, this one does not hide the splash.
   */
  public static void showConsentPrompt(ConsentSession consentSession, boolean bl, @Nullable String string, @NlsSafe @NotNull String string2, long l) {
    try {
      long l2 = l ^ 0xd6d304419d0L;
      long l3 = l ^ 0x2657a1b82428L;
      if (string2 == null) {
        // Null report for string2 with code 3; the optional string is never checked.
        Object[] objectArray = ReflectionArgs.buildArgs(3);
        Method method = ReflectionArgs.findMethod(-3230524893118882656L, l);
        try {
          method.invoke(null, objectArray);
        } catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
      }
      Object object = ReflectionArgs.findField(-3231225127334370603L, l).get(null);
      Object[] objectArray = ReflectionArgs.buildArgs(consentSession, l2, object, string2);
      Method method = ReflectionArgs.findMethod(-3230421034258945891L, l);
      DialogWrapper dialogWrapper;
      try {
        dialogWrapper = (DialogWrapper) method.invoke(null, objectArray);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      DialogWrapper dialogWrapper2 = dialogWrapper;
      // l3 is a second key derived from l; only the session call below receives it.
      objectArray = ReflectionArgs.buildArgs(l3, bl, string);
      Method method2 = ReflectionArgs.findMethod(-3231158231694633996L, l);
      try {
        // consentSession is the receiver here, not null, so this resolves an instance method
        // rather than a static one.
        method2.invoke(consentSession, objectArray);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      dialogWrapper2.show();
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Starts a request through an instance call on the account manager, which yields a
   * ConsentFuture, then hands a Supplier and the application executor to a static call and returns
   * that call's CompletableFuture. The Supplier reads a Callback from the ConsentFuture through
   * another reflective call.
   */
  public static CompletableFuture requestConsentAsync(@Nullable String string, AccountManager accountManager, Credentials credentials, Map map, long l) {
    try {
      long l2 = l ^ 0x69dd36f9e508L;
      Object[] objectArray = ReflectionArgs.buildArgs(string, credentials, l2, map);
      Method method = ReflectionArgs.findMethod(4953637347277571982L, l);
      ConsentFuture consentFuture;
      try {
        consentFuture = (ConsentFuture) method.invoke(accountManager, objectArray);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      ConsentFuture consentFuture2 = consentFuture;
      // The Supplier captures consentFuture2 and resolves its method with a fixed key instead of
      // l; any failure inside it is rethrown unchecked on whatever thread runs it.
      Supplier<Callback> supplier = () -> {
        try {
          long l3 = 64830713893118L;
          Object[] lambdaArgs = ReflectionArgs.noArgs();
          Method lambdaMethod = ReflectionArgs.findMethod(1266437805320876303L, l3);
          Object object;
          try {
            object = lambdaMethod.invoke(consentFuture2, lambdaArgs);
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
          return (Callback) object;
        } catch (Throwable throwable) {
          throw rethrowUnchecked(throwable);
        }
      };
      // The application-wide pooled executor from AppExecutorUtil is passed together with the
      // Supplier.
      Executor executor = AppExecutorUtil.getAppExecutorService();
      objectArray = ReflectionArgs.buildArgs(supplier, executor);
      method = ReflectionArgs.findMethod(5172076620195532588L, l);
      try {
        return (CompletableFuture) method.invoke(null, objectArray);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Packs by into l, derives a second key, splits that key back into the byte n and the 56-bit l4,
   * and forwards everything to a static call with the flag true and null in the optional-string
   * slot, returning its CompletableFuture. The argument order matches the parameter list of
   * dispatchConsentOnEdt.
   */
  public static CompletableFuture scheduleConsentRequest(AccountManager accountManager, byte by, @NlsSafe @NotNull Credentials credentials, @NlsSafe @NotNull String string, Map map, long l) {
    try {
      long l2 = (long) by << 56 | l << 8 >>> 8;
      long l3 = l2 ^ 0x38d896531abeL;
      int n = (int) (l3 >>> 56);
      long l4 = l3 << 8 >>> 8;
      if (string == null) {
        // Null report for the string with code 5; credentials is not checked despite its
        // annotations.
        Object[] objectArray = ReflectionArgs.buildArgs(5);
        Method method = ReflectionArgs.findMethod(7870276424895505074L, l2);
        try {
          method.invoke(null, objectArray);
        } catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
      }
      Object[] objectArray = ReflectionArgs.buildArgs(accountManager, credentials, true, null, (byte) n, string, map, l4);
      Method method = ReflectionArgs.findMethod(7870070540757547478L, l2);
      try {
        return (CompletableFuture) method.invoke(null, objectArray);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Returns a new CompletableFuture at once and does the work later on the Swing event dispatch
   * thread. That task builds a RemoteController for the account and credentials, wraps the future
   * in a LinkEntry, registers the entry with the controller, then makes a static call with the
   * controller, the flag, both strings and a key. This method never completes the future itself;
   * it completes only through whatever receives the LinkEntry.
   */
  private static CompletableFuture dispatchConsentOnEdt(AccountManager accountManager, Credentials credentials, boolean bl, @Nullable String string, @NlsSafe @NotNull byte by, @NlsSafe @NotNull String string2, Map map, long l) {
    try {
      // The packed key is used only to resolve the null-report method; the event dispatch thread
      // task derives its keys from its own seed.
      long l2 = (long) by << 56 | l << 8 >>> 8;
      if (string2 == null) {
        // Null report for string2 with code 6; the optional string may be null.
        Object[] objectArray = ReflectionArgs.buildArgs(6);
        Method method = ReflectionArgs.findMethod(8612833489988106252L, l2);
        try {
          method.invoke(null, objectArray);
        } catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
      }
      CompletableFuture completableFuture = new CompletableFuture<>();
      // invokeLater queues the task and returns immediately, so the caller gets the future before
      // any controller exists; an exception in the task is rethrown on the event dispatch thread
      // and does not complete the future.
      SwingUtilities.invokeLater(() -> {
        try {
          long l3 = 115256219833841L;
          long l4 = l3 ^ 0x7340e870de83L;
          // Splits the derived key into a byte and a 56-bit value for the LinkEntry, as the other
          // methods do.
          int n = (int) (l4 >>> 56);
          long l5 = l4 << 8 >>> 8;
          long l6 = l3 ^ 0x5737ea1037a2L;
          long l7 = l3 ^ 0x615008d944cfL;
          RemoteController remoteController = new RemoteController(accountManager, credentials);
          LinkEntry linkEntry = new LinkEntry((byte) n, l5, completableFuture);
          // The LinkEntry is attached to the controller before the second call, so the controller
          // already holds the future when that call starts.
          Object[] objectArray = ReflectionArgs.buildArgs(l6, linkEntry);
          Method method = ReflectionArgs.findMethod(-7501282563071884258L, l3);
          try {
            method.invoke(remoteController, objectArray);
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
          objectArray = ReflectionArgs.buildArgs(remoteController, bl, string, string2, l7);
          method = ReflectionArgs.findMethod(-7501045667034590273L, l3);
          try {
            method.invoke(null, objectArray);
            return;
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        } catch (Throwable throwable) {
          throw rethrowUnchecked(throwable);
        }
      });
      return completableFuture;
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Returns the version name reported by the shadow instance of ApplicationInfoImpl.
   */
  @NlsSafe
  private static String getAppVersionName() {
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }

  /**
   * Answers true whenever a value it needs is missing: a null callback while CardKind.getState()
   * is 0, or a null string obtained through the callback. Otherwise the answer is the Boolean
   * returned by an instance call on the callback with the byte and 56-bit key split from l XOR a
   * constant.
   */
  private static boolean isConsentRequired(long l, Callback callback) {
    try {
      long l2 = l ^ 0xefd5ba13b89L;
      int n = (int) (l2 >>> 56);
      long l3 = l2 << 8 >>> 8;
      // This single state read decides every branch below.
      int n2 = CardKind.getState();
      Object object = callback;
      if (n2 == 0) {
        if (object == null) {
          return true;
        }
        Object[] objectArray = ReflectionArgs.noArgs();
        Method method = ReflectionArgs.findMethod(2708352582898345755L, l);
        try {
          object = method.invoke(callback, objectArray);
        } catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
      }
      // For a positive l, the value fetched from the callback is treated as an AssetNode and
      // asked, through another call, for the string tested below.
      if (l > 0L) {
        if (n2 == 0) {
          if (object == null) {
            return true;
          }
          Object[] objectArray = ReflectionArgs.noArgs();
          Method method = ReflectionArgs.findMethod(2708352582898345755L, l);
          try {
            object = method.invoke(callback, objectArray);
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        }
        AssetNode assetNode = (AssetNode) object;
        Object[] objectArray = ReflectionArgs.noArgs();
        Method method = ReflectionArgs.findMethod(2743625030745079739L, l);
        try {
          object = method.invoke(assetNode, objectArray);
        } catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
      }
      String string = (String) object;
      // A missing string short-circuits to true, so the final call is skipped.
      if (string == null) {
        return true;
      }
      byte by = (byte) n;
      Object[] objectArray = ReflectionArgs.buildArgs(by, l3);
      Method method = ReflectionArgs.findMethod(2708611593883831662L, l);
      boolean bl;
      try {
        // The result is unboxed; a null Boolean would raise NullPointerException, which the outer
        // catch rethrows unchanged.
        bl = (Boolean) method.invoke(callback, objectArray);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      return bl;
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Looks up the consents matching ConsentOptions.condEAPFeedbackConsent() and returns one of
   * them, or null. getConsents returns a pair whose first element is the consent list used here.
   */
  @Nullable
  static Consent findEapConsent(long l) {
    try {
      int n = CardKind.getState();
      List list = ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).getFirst();
      Object[] objectArray = ReflectionArgs.noArgs();
      Method method = ReflectionArgs.findMethod(-5155384107069212920L, l);
      Iterator iterator;
      try {
        // The list is asked reflectively for an Iterator, and that iterator is the receiver of
        // both later calls.
        iterator = (Iterator) method.invoke(list, objectArray);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      Object object = iterator;
      // For a non-negative l and a state of 0, a Boolean query on the iterator decides the result:
      // false returns null, true leads to one more call whose result is returned as the Consent.
      if (l >= 0L) {
        if (n != 0) {
          return (Consent) object;
        }
        objectArray = ReflectionArgs.noArgs();
        method = ReflectionArgs.findMethod(-5154455214331547826L, l);
        try {
          object = method.invoke(object, objectArray);
        } catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
      }
      // The cast assumes the preceding step produced a Boolean.
      if (!(Boolean) object) {
        return null;
      }
      objectArray = ReflectionArgs.noArgs();
      method = ReflectionArgs.findMethod(-5154372418928919026L, l);
      try {
        object = method.invoke(iterator, objectArray);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      return (Consent) object;
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Packs by into l, reads Credentials from a static field, builds a RemoteController from them
   * and the account manager, and has a static builder produce the DialogWrapper from the
   * controller, a derived key, the policy and the string. Nothing is shown here; the caller
   * decides when to show it.
   */
  private static DialogWrapper createConsentWindow(AccountManager accountManager, byte by, @NlsSafe @NotNull long l, ConsentPolicy consentPolicy, @NlsSafe @NotNull String string) {
    try {
      long l2 = (long) by << 56 | l << 8 >>> 8;
      long l3 = l2 ^ 0xf16277732ccL;
      if (string == null) {
        // Null report for the string with code 7.
        Object[] objectArray = ReflectionArgs.buildArgs(7);
        Method method = ReflectionArgs.findMethod(-561018374077499460L, l2);
        try {
          method.invoke(null, objectArray);
        } catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
      }
      // Field.get(null) reads a static field, so no receiver instance is needed.
      Object object = ReflectionArgs.findField(-340480747924082019L, l2).get(null);
      Credentials credentials = (Credentials) object;
      RemoteController remoteController = new RemoteController(accountManager, credentials);
      Object[] objectArray = ReflectionArgs.buildArgs(remoteController, l3, consentPolicy, string);
      Method method = ReflectionArgs.findMethod(-560909997413203071L, l2);
      try {
        return (DialogWrapper) method.invoke(null, objectArray);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Defers the dialog content to a Supplier that builds a ConsentSupplier for the session, the
   * policy and the string, and passes that Supplier, with the byte and key split from l, to a
   * static call that returns the DialogWrapper.
   */
  private static DialogWrapper openConsentWindow(ConsentSession consentSession, long l, @NlsSafe @NotNull ConsentPolicy consentPolicy, @NlsSafe @NotNull String string) {
    try {
      long l2 = l ^ 0x7b8970850aa4L;
      int n = (int) (l2 >>> 56);
      long l3 = l2 << 8 >>> 8;
      int n2 = CardKind.getMode();
      String string2 = string;
      // Here the null check runs only when CardKind.getMode() is non-zero, and reports code 8.
      if (n2 != 0 && string2 == null) {
        Object[] objectArray = ReflectionArgs.buildArgs(8);
        Method method = ReflectionArgs.findMethod(-3820508422158973584L, l);
        try {
          method.invoke(null, objectArray);
        } catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
      }
      // Creates a new ConsentSupplier on every call of the Supplier; nothing is built until the
      // receiving code calls it.
      Supplier supplier = () -> new ConsentSupplier(0x3199ac6ce987L ^ 0x4aabfa5172ecL, consentSession, consentPolicy, string);
      byte by = (byte) n;
      Object[] objectArray = ReflectionArgs.buildArgs(by, string2, l3, supplier);
      Method method = ReflectionArgs.findMethod(-3821863420552591393L, l);
      try {
        Object object = method.invoke(null, objectArray);
        return (DialogWrapper) object;
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Same shape as openConsentWindow, but the Supplier builds a ConsentPanel from the string and
   * the Consent, and the null check depends on CardKind.getState() being 0.
   */
  private static DialogWrapper buildConsentWindow(@NlsSafe @NotNull String string, long l, Consent consent) {
    try {
      long l2 = l ^ 0x5c12aabfe243L;
      int n = (int) (l2 >>> 56);
      long l3 = l2 << 8 >>> 8;
      int n2 = CardKind.getState();
      String string2 = string;
      if (n2 == 0 && string2 == null) {
        // Null report for the string with code 9.
        Object[] objectArray = ReflectionArgs.buildArgs(9);
        Method method = ReflectionArgs.findMethod(2458389592322698647L, l);
        try {
          method.invoke(null, objectArray);
        } catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
      }
      // Captures the string and the Consent; the panel is created only when the Supplier is
      // called, anew on each call.
      Supplier supplier = () -> new ConsentPanel(string, consent, 0x794132bf8ebfL ^ 0x12b1d0f26ca7L);
      byte by = (byte) n;
      Object[] objectArray = ReflectionArgs.buildArgs(by, string2, l3, supplier);
      Method method = ReflectionArgs.findMethod(2454783868190699320L, l);
      try {
        Object object = method.invoke(null, objectArray);
        return (DialogWrapper) object;
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Turns a Supplier into a configured DialogWrapper: it obtains the wrapper through a reflective
   * call on the Supplier, fixes its size and background, sets a localized title with the string as
   * parameter, and attaches a ConsentWindowListener. The dialog is returned without being shown.
   */
  private static DialogWrapper showDialogFor(@NlsSafe @NotNull byte by, @NlsSafe @NotNull String string, long l, @NotNull Supplier supplier) {
    try {
      long l2 = (long) by << 56 | l << 8 >>> 8;
      int n = CardKind.getState();
      // Codes 10 and 11 tell a null string apart from a null supplier; both reports use the same
      // lookup id.
      if (string == null) {
        Object[] objectArray = ReflectionArgs.buildArgs(10);
        Method method = ReflectionArgs.findMethod(-4585042250893455404L, l2);
        try {
          method.invoke(null, objectArray);
        } catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
      }
      Object object = supplier;
      // When the state is not 0, the supplier is not called and is itself cast to DialogWrapper
      // below.
      if (n == 0) {
        if (object == null) {
          Object[] objectArray = ReflectionArgs.buildArgs(11);
          Method method = ReflectionArgs.findMethod(-4585042250893455404L, l2);
          try {
            method.invoke(null, objectArray);
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        }
        Object[] objectArray = ReflectionArgs.noArgs();
        Method method = ReflectionArgs.findMethod(-4380404469860634550L, l2);
        try {
          object = method.invoke(supplier, objectArray);
        } catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
      }
      DialogWrapper dialogWrapper = (DialogWrapper) object;
      // Sets 600 by 500 before turning resizing off, so the dialog keeps exactly that size.
      dialogWrapper.setSize(600, 500);
      // Both the content pane and the root pane get JBColor.background(), which follows the
      // current theme, so they share one background color.
      dialogWrapper.getContentPanel().setBackground(JBColor.background());
      dialogWrapper.getRootPane().setBackground(JBColor.background());
      dialogWrapper.setResizable(false);
      // The bundle key comes from decodeString with the low 32 bits of the packed key as its third
      // argument; the string is passed as the message parameter.
      dialogWrapper.setTitle(IdeBundle.message(ConsentDialogLauncher.decodeString(1712560620 - (char) -14972, -1712429550 + -(char) -1490, (int) l2), string));
      // The listener is given the wrapper itself so that it can act on the dialog when window
      // events arrive.
      dialogWrapper.getWindow().addWindowListener(new ConsentWindowListener(dialogWrapper));
      return dialogWrapper;
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Calls a method on the ConsentFuture with 30000 and TimeUnit.MILLISECONDS, a bound of 30
   * seconds, and returns the result as a Callback; any exception from that call comes out
   * unchecked.
   */
  private static Callback awaitConsentResult(ConsentFuture consentFuture) {
    try {
      long l = 139800262901664L;
      Object[] objectArray = ReflectionArgs.buildArgs(30000L, TimeUnit.MILLISECONDS);
      Method method = ReflectionArgs.findMethod(9137232477894769151L, l);
      try {
        Object object = method.invoke(consentFuture, objectArray);
        return (Callback) object;
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Picks one of two follow-ups for a Callback. When CardKind.getMode() is non-zero and a static
   * Boolean check on the callback passes, it reads a value from the callback and issues a further
   * request with the flag false and that value in the optional slot, the same argument order
   * scheduleConsentRequest uses with true and null. In every other case it returns the future from
   * a static call given only the callback.
   */
  private static CompletionStage chainConsentRequest(AccountManager accountManager, Credentials credentials, String string, Map map, Callback callback) {
    try {
      // All keys here come from a fixed seed, since this method takes no key parameter.
      long l = 25751560948666L;
      long l2 = l ^ 0x4719c5cbac39L;
      long l3 = l ^ 0x2e3c05b4fe28L;
      int n = (int) (l3 >>> 56);
      long l4 = l3 << 8 >>> 8;
      if (CardKind.getMode() != 0) {
        Object[] objectArray = ReflectionArgs.buildArgs(l2, callback);
        Method method = ReflectionArgs.findMethod(-8525783376544696475L, l);
        boolean bl;
        try {
          bl = (Boolean) method.invoke(null, objectArray);
        } catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
        if (bl) {
          objectArray = ReflectionArgs.noArgs();
          method = ReflectionArgs.findMethod(-8527064807144793799L, l);
          Object object2;
          try {
            object2 = method.invoke(callback, objectArray);
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
          objectArray = ReflectionArgs.buildArgs(accountManager, credentials, false, object2, (byte) n, string, map, l4);
          method = ReflectionArgs.findMethod(-8525862127993791168L, l);
          try {
            return (CompletableFuture) method.invoke(null, objectArray);
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        }
      }
      Object[] objectArray = ReflectionArgs.buildArgs(callback);
      Method method = ReflectionArgs.findMethod(-8527134860929355860L, l);
      try {
        return (CompletableFuture) method.invoke(null, objectArray);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Ends by throwing IllegalArgumentException with a message formatted from a decoded template and
   * three decoded arguments. The first argument depends on whether n is 11; the third comes from a
   * switch on n in which 7 and 8 share one text, 10 and 11 share another, and any other value
   * falls to the default. When CardKind.getState() is not 0, slots 0 and 2 are left null.
   */
  private static void throwConsentError(int n) {
    long l = 20835710180623L;
    int n2 = CardKind.getState();
    String string = ConsentDialogLauncher.decodeString(823774950 + (char) -17338, 823774950 + (char) -11312, (int) l);
    Object[] objectArray = new Object[3];
    if (n2 == 0) {
      if (n == 11) {
        objectArray[0] = ConsentDialogLauncher.decodeString(823774950 + (char) -17336, 823774950 + (char) -1446, (int) l);
      } else {
        objectArray[0] = ConsentDialogLauncher.decodeString(823774950 + (char) -17335, 823774950 + (char) -5946, (int) l);
      }
    }
    objectArray[1] = ConsentDialogLauncher.decodeString(823774950 + (char) -17341, -823774950 + -(char) -10466, (int) l);
    if (n2 == 0) {
      switch (n) {
        case 1: {
          objectArray[2] = ConsentDialogLauncher.decodeString(823774950 + (char) -17339, -823906020 - -(char) -1050, (int) l);
          break;
        }
        case 2: {
          objectArray[2] = ConsentDialogLauncher.decodeString(823774950 + (char) -17340, 823906020 - (char) -1581, (int) l);
          break;
        }
        case 3: {
          objectArray[2] = ConsentDialogLauncher.decodeString(823774950 + (char) -17345, -823906020 - -(char) -5020, (int) l);
          break;
        }
        case 4: {
          objectArray[2] = ConsentDialogLauncher.decodeString(823774950 + (char) -17346, 823774950 + (char) -14499, (int) l);
          break;
        }
        case 5: {
          objectArray[2] = ConsentDialogLauncher.decodeString(823774950 + (char) -17343, 823774950 + (char) -5551, (int) l);
          break;
        }
        case 6: {
          objectArray[2] = ConsentDialogLauncher.decodeString(823774950 + (char) -17344, -823774950 + -(char) -18630, (int) l);
          break;
        }
        case 7:
        case 8: {
          objectArray[2] = ConsentDialogLauncher.decodeString(823774950 + (char) -17349, -823906020 - -(char) -9367, (int) l);
          break;
        }
        case 9: {
          objectArray[2] = ConsentDialogLauncher.decodeString(823774950 + (char) -17350, 823774950 + (char) -14029, (int) l);
          break;
        }
        case 10:
        case 11: {
          objectArray[2] = ConsentDialogLauncher.decodeString(823774950 + (char) -17347, 823774950 + (char) -1904, (int) l);
          break;
        }
        default: {
          objectArray[2] = ConsentDialogLauncher.decodeString(823774950 + (char) -17342, -823906020 - -(char) -11841, (int) l);
          break;
        }
      }
    }
    // The array is passed as the varargs of String.format, so each slot fills one format specifier
    // in order.
    String string2 = String.format(string, objectArray);
    throw new IllegalArgumentException(string2);
  }

  /**
   * Returns the same exception instance, unchanged.
   */
  private static IllegalArgumentException passThrough(IllegalArgumentException illegalArgumentException) {
    return illegalArgumentException;
  }

  // Decodes an entry of the string table on first use and caches it.
  private static String decodeString(int n, int n2, int n3) {
    // The index is n, n3 and a constant XORed together and cut to 16 bits; any result outside 0 to
    // 14 would throw ArrayIndexOutOfBoundsException at the cache lookup.
    int index = (n ^ n3 ^ 0x1622) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] arrc = encodedStrings[index].toCharArray();
      int shift;
      // The low byte of the entry's first stored character selects a shift from a fixed 256-way
      // table; masking to a byte means the default branch covers only 255.
      switch (arrc[0] & 0xff) {
        case 0: shift = 212; break;
        case 1: shift = 1; break;
        case 2: shift = 131; break;
        case 3: shift = 119; break;
        case 4: shift = 35; break;
        case 5: shift = 107; break;
        case 6: shift = 94; break;
        case 7: shift = 126; break;
        case 8: shift = 20; break;
        case 9: shift = 203; break;
        case 10: shift = 2; break;
        case 11: shift = 36; break;
        case 12: shift = 141; break;
        case 13: shift = 174; break;
        case 14: shift = 68; break;
        case 15: shift = 145; break;
        case 16: shift = 98; break;
        case 17: shift = 99; break;
        case 18: shift = 153; break;
        case 19: shift = 185; break;
        case 20: shift = 233; break;
        case 21: shift = 154; break;
        case 22: shift = 48; break;
        case 23: shift = 45; break;
        case 24: shift = 41; break;
        case 25: shift = 210; break;
        case 26: shift = 28; break;
        case 27: shift = 108; break;
        case 28: shift = 92; break;
        case 29: shift = 239; break;
        case 30: shift = 216; break;
        case 31: shift = 167; break;
        case 32: shift = 211; break;
        case 33: shift = 183; break;
        case 34: shift = 168; break;
        case 35: shift = 124; break;
        case 36: shift = 6; break;
        case 37: shift = 15; break;
        case 38: shift = 200; break;
        case 39: shift = 101; break;
        case 40: shift = 96; break;
        case 41: shift = 11; break;
        case 42: shift = 217; break;
        case 43: shift = 148; break;
        case 44: shift = 69; break;
        case 45: shift = 75; break;
        case 46: shift = 238; break;
        case 47: shift = 226; break;
        case 48: shift = 93; break;
        case 49: shift = 170; break;
        case 50: shift = 197; break;
        case 51: shift = 91; break;
        case 52: shift = 57; break;
        case 53: shift = 27; break;
        case 54: shift = 37; break;
        case 55: shift = 13; break;
        case 56: shift = 194; break;
        case 57: shift = 250; break;
        case 58: shift = 74; break;
        case 59: shift = 237; break;
        case 60: shift = 77; break;
        case 61: shift = 50; break;
        case 62: shift = 221; break;
        case 63: shift = 115; break;
        case 64: shift = 71; break;
        case 65: shift = 213; break;
        case 66: shift = 123; break;
        case 67: shift = 8; break;
        case 68: shift = 184; break;
        case 69: shift = 109; break;
        case 70: shift = 113; break;
        case 71: shift = 95; break;
        case 72: shift = 136; break;
        case 73: shift = 4; break;
        case 74: shift = 47; break;
        case 75: shift = 83; break;
        case 76: shift = 155; break;
        case 77: shift = 198; break;
        case 78: shift = 254; break;
        case 79: shift = 55; break;
        case 80: shift = 164; break;
        case 81: shift = 207; break;
        case 82: shift = 180; break;
        case 83: shift = 181; break;
        case 84: shift = 104; break;
        case 85: shift = 244; break;
        case 86: shift = 86; break;
        case 87: shift = 218; break;
        case 88: shift = 150; break;
        case 89: shift = 166; break;
        case 90: shift = 7; break;
        case 91: shift = 223; break;
        case 92: shift = 34; break;
        case 93: shift = 26; break;
        case 94: shift = 64; break;
        case 95: shift = 52; break;
        case 96: shift = 110; break;
        case 97: shift = 81; break;
        case 98: shift = 40; break;
        case 99: shift = 112; break;
        case 100: shift = 235; break;
        case 101: shift = 193; break;
        case 102: shift = 209; break;
        case 103: shift = 188; break;
        case 104: shift = 252; break;
        case 105: shift = 158; break;
        case 106: shift = 89; break;
        case 107: shift = 182; break;
        case 108: shift = 130; break;
        case 109: shift = 220; break;
        case 110: shift = 82; break;
        case 111: shift = 190; break;
        case 112: shift = 152; break;
        case 113: shift = 228; break;
        case 114: shift = 227; break;
        case 115: shift = 56; break;
        case 116: shift = 142; break;
        case 117: shift = 178; break;
        case 118: shift = 229; break;
        case 119: shift = 144; break;
        case 120: shift = 173; break;
        case 121: shift = 0; break;
        case 122: shift = 51; break;
        case 123: shift = 22; break;
        case 124: shift = 177; break;
        case 125: shift = 241; break;
        case 126: shift = 151; break;
        case 127: shift = 54; break;
        case 128: shift = 179; break;
        case 129: shift = 242; break;
        case 130: shift = 205; break;
        case 131: shift = 248; break;
        case 132: shift = 156; break;
        case 133: shift = 135; break;
        case 134: shift = 147; break;
        case 135: shift = 116; break;
        case 136: shift = 76; break;
        case 137: shift = 21; break;
        case 138: shift = 87; break;
        case 139: shift = 30; break;
        case 140: shift = 191; break;
        case 141: shift = 5; break;
        case 142: shift = 79; break;
        case 143: shift = 42; break;
        case 144: shift = 157; break;
        case 145: shift = 125; break;
        case 146: shift = 44; break;
        case 147: shift = 105; break;
        case 148: shift = 171; break;
        case 149: shift = 84; break;
        case 150: shift = 114; break;
        case 151: shift = 192; break;
        case 152: shift = 80; break;
        case 153: shift = 137; break;
        case 154: shift = 160; break;
        case 155: shift = 176; break;
        case 156: shift = 225; break;
        case 157: shift = 139; break;
        case 158: shift = 25; break;
        case 159: shift = 106; break;
        case 160: shift = 49; break;
        case 161: shift = 247; break;
        case 162: shift = 149; break;
        case 163: shift = 134; break;
        case 164: shift = 63; break;
        case 165: shift = 43; break;
        case 166: shift = 38; break;
        case 167: shift = 161; break;
        case 168: shift = 214; break;
        case 169: shift = 196; break;
        case 170: shift = 243; break;
        case 171: shift = 97; break;
        case 172: shift = 138; break;
        case 173: shift = 17; break;
        case 174: shift = 133; break;
        case 175: shift = 70; break;
        case 176: shift = 127; break;
        case 177: shift = 10; break;
        case 178: shift = 251; break;
        case 179: shift = 67; break;
        case 180: shift = 18; break;
        case 181: shift = 111; break;
        case 182: shift = 72; break;
        case 183: shift = 175; break;
        case 184: shift = 73; break;
        case 185: shift = 206; break;
        case 186: shift = 66; break;
        case 187: shift = 100; break;
        case 188: shift = 33; break;
        case 189: shift = 102; break;
        case 190: shift = 215; break;
        case 191: shift = 62; break;
        case 192: shift = 122; break;
        case 193: shift = 117; break;
        case 194: shift = 169; break;
        case 195: shift = 249; break;
        case 196: shift = 219; break;
        case 197: shift = 19; break;
        case 198: shift = 187; break;
        case 199: shift = 3; break;
        case 200: shift = 202; break;
        case 201: shift = 29; break;
        case 202: shift = 120; break;
        case 203: shift = 255; break;
        case 204: shift = 186; break;
        case 205: shift = 61; break;
        case 206: shift = 16; break;
        case 207: shift = 128; break;
        case 208: shift = 90; break;
        case 209: shift = 140; break;
        case 210: shift = 246; break;
        case 211: shift = 129; break;
        case 212: shift = 65; break;
        case 213: shift = 195; break;
        case 214: shift = 172; break;
        case 215: shift = 78; break;
        case 216: shift = 24; break;
        case 217: shift = 204; break;
        case 218: shift = 201; break;
        case 219: shift = 143; break;
        case 220: shift = 31; break;
        case 221: shift = 132; break;
        case 222: shift = 39; break;
        case 223: shift = 60; break;
        case 224: shift = 224; break;
        case 225: shift = 14; break;
        case 226: shift = 9; break;
        case 227: shift = 85; break;
        case 228: shift = 199; break;
        case 229: shift = 245; break;
        case 230: shift = 231; break;
        case 231: shift = 88; break;
        case 232: shift = 236; break;
        case 233: shift = 23; break;
        case 234: shift = 121; break;
        case 235: shift = 103; break;
        case 236: shift = 12; break;
        case 237: shift = 189; break;
        case 238: shift = 253; break;
        case 239: shift = 162; break;
        case 240: shift = 240; break;
        case 241: shift = 59; break;
        case 242: shift = 159; break;
        case 243: shift = 32; break;
        case 244: shift = 53; break;
        case 245: shift = 208; break;
        case 246: shift = 165; break;
        case 247: shift = 230; break;
        case 248: shift = 58; break;
        case 249: shift = 232; break;
        case 250: shift = 163; break;
        case 251: shift = 234; break;
        case 252: shift = 46; break;
        case 253: shift = 118; break;
        case 254: shift = 222; break;
        default: shift = 146; break;
      }
      // The low and high bytes of n2 ^ n3, each reduced by the shift modulo 256, seed two keys;
      // e.g. a low byte of 10 with a shift of 20 gives 10 - 20 + 256 = 246.
      int n4 = n2 ^ n3;
      int low = (n4 & 0xff) - shift;
      if (low < 0) {
        low += 256;
      }
      int high = ((n4 & 0xffff) >>> 8) - shift;
      if (high < 0) {
        high += 256;
      }
      // Even positions use the low key and odd positions the high key; after each character its
      // key is rotated right by 3 within a byte (1 becomes 32) and XORed with the decoded
      // character, so each character depends on all earlier ones of its parity and decoding must
      // start at the beginning.
      for (int i = 0; i < arrc.length; i++) {
        char c = arrc[i];
        if (i % 2 == 0) {
          arrc[i] = (char) (c ^ low);
          low = ((low >>> 3 | low << 5) ^ arrc[i]) & 0xff;
        } else {
          arrc[i] = (char) (c ^ high);
          high = ((high >>> 3 | high << 5) ^ arrc[i]) & 0xff;
        }
      }
      // Once cached, later calls with the same index return this string without decoding, whatever
      // n2 they pass.
      decodedStrings[index] = new String(arrc).intern();
    }
    return decodedStrings[index];
  }

  /**
   * Throws t as it is while the compiler sees only an unchecked type: T is inferred as
   * RuntimeException at each call site and the cast is erased, so checked exceptions pass through
   * undeclared. It never returns normally; the RuntimeException return type lets callers write
   * throw rethrowUnchecked(t) to satisfy flow analysis.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
    throw (T) t;
  }
}
