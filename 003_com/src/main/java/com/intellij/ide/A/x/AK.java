/*
 * Implements interface e on top of A3 for one key, one client session and one descriptor, and
 * keeps per-key entries in containers reached through reflective field reads. The constructor
 * walks an iterable read off the enclosing hU and hands each A entry, with a key that entry
 * computes, to a container of this instance. Lookup methods then fetch an entry by key and derive
 * a y, a boolean, a collection or a string from it. Update methods change an entry's state and
 * notify the owner, a two-pass scan resets and then checks the entries collected for a key, and a
 * background task reports progress to the owner from the application executor. Most methods branch
 * on the int[] returned by hU.h() and send any Throwable through rethrow$ so it leaves unchecked.
 */
package com.intellij.ide.A.x;

import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * One instance serves a single key F; the enclosing hU is kept in this$0 and is also passed to the
 * A3 constructor.
 */
final class AK extends A3 implements com.intellij.ide.A.h.e {
  /**
   * F, x and Y are final, so each is set exactly once in the constructor from its key,
   * clientSession and descriptor arguments.
   */
  private final com.intellij.ide.A.K F;
  @NotNull
  private final com.intellij.ide.A.h.q x;
  private final com.intellij.ide.A.w Y;

  /**
   * Starts empty for each instance; HashMap accepts a null key and keeps one value per key, so a
   * later put under an equal key replaces the earlier value.
   */
  private final Map<com.intellij.ide.A.K, A> G = new HashMap<>();

  // Enclosing hU instance.
  final hU this$0;

  /**
   * The statements before super only compute locals and store the enclosing instance; A3 then
   * receives owner and registryId, and the body fills a container from an iterable read off owner.
   */
  AK(hU owner,
     com.intellij.ide.A.K key,
     @NotNull com.intellij.ide.A.h.q clientSession,
     @NlsContexts.DetailedDescription com.intellij.ide.A.w descriptor,
     long salt, String registryId) {
    // XORs a constant into salt, then splits the result into its top byte and its low 56 bits,
    // which go back together as the arguments of each entry's key call. For mixedSalt
    // 0x0100000000000005 this gives entryKeySaltHigh 1 and entryKeySaltLow 5.
    long mixedSalt = salt ^ 0xea9c1c9cbf8L;
    int entryKeySaltHigh = (int) (mixedSalt >>> 56);
    long entryKeySaltLow = mixedSalt << 8 >>> 8;
    int[] flag = hU.h();
    // Stored before the A3 constructor runs, so the field is already set if that constructor
    // reaches back into this object.
    this$0 = owner;
    super(owner, registryId);
    try {
      F = key;
      this.x = clientSession;
      Y = descriptor;

      // Reads a value from owner through a reflective accessor and asks it for an Iterator; the
      // cast fails with ClassCastException if the call returns anything else.
      Object source = com.jetbrains.codeWithMe.model.w.c(-1737961896650005172L, salt).get(owner);
      Object[] iteratorArgs = com.jetbrains.codeWithMe.model.w.d();
      Method iteratorMethod = com.jetbrains.codeWithMe.model.w.d(-1788205582917719981L, salt);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(source, iteratorArgs);
      }
      catch (InvocationTargetException e) {
        // Unwraps the reflective wrapper so the callee's own exception reaches rethrow$ unchanged;
        // most reflective calls in this class follow the same pattern.
        throw e.getTargetException();
      }
      // Each pass asks the iterator for hasNext and returns from the constructor once it is false;
      // a null Boolean would fail on unboxing. The do-while repeats only while flag is null, so a
      // non-null flag limits the walk to at most one element.
      do {
        Object[] hasNextArgs = com.jetbrains.codeWithMe.model.w.d();
        Method hasNextMethod = com.jetbrains.codeWithMe.model.w.d(-1788822620167475179L, salt);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!hasNext) {
          return;
        }
        Object[] nextArgs = com.jetbrains.codeWithMe.model.w.d();
        Method nextMethod = com.jetbrains.codeWithMe.model.w.d(-1788882744654438059L, salt);
        Object next;
        try {
          next = nextMethod.invoke(iterator, nextArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Each element must be an A; any other type ends construction with ClassCastException
        // through rethrow$.
        A entry = (A) next;
        Object entries = com.jetbrains.codeWithMe.model.w.c(-1753520211152465337L, salt).get(this);
        // The byte cast wraps top-byte values above 127 to negatives, so 0xFF arrives as -1 while
        // the low 56 bits arrive unchanged.
        Object[] keyArgs = com.jetbrains.codeWithMe.model.w.a((byte) entryKeySaltHigh, entryKeySaltLow);
        Method keyMethod = com.jetbrains.codeWithMe.model.w.d(-1734680515674852067L, salt);
        Object entryKey;
        try {
          entryKey = keyMethod.invoke(entry, keyArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Arguments go key first, then the entry itself, to a method of the container read from
        // this.
        Object[] putArgs = com.jetbrains.codeWithMe.model.w.a(entryKey, entry);
        Method putMethod = com.jetbrains.codeWithMe.model.w.d(-1787964128134563569L, salt);
        try {
          putMethod.invoke(entries, putArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      while (flag == null);
    }
    catch (Throwable t) {
      // Any Throwable, checked or not, leaves the constructor unchecked, so callers see the
      // original exception type.
      throw rethrow$(t);
    }
  }

  /**
   * Returns a K read reflectively from this; only when that read gives null and flag is null does
   * it fall back to a resolver invoked on this with a derived salt.
   */
  @Override
  public com.intellij.ide.A.K A(byte code, long salt) {
    try {
      // Packs code into the top byte and keeps the low 56 bits of salt: code 2 with salt
      // 0x7F00000000000009 gives 0x0200000000000009. A negative code sign-extends, but the shift
      // by 56 leaves only its 8 bits, so code -1 gives top byte 0xFF.
      long mixedSalt = (long) code << 56 | salt << 8 >>> 8;
      long resolveSalt = mixedSalt ^ 0x50373e2a126cL;
      int[] flag = hU.h();
      com.intellij.ide.A.K result = (com.intellij.ide.A.K) com.jetbrains.codeWithMe.model.w.c(104177397898951380L, mixedSalt)
        .get(this);
      // A non-null flag returns the field value directly, even when it is null.
      if (flag != null || result != null) {
        return result;
      }
      Object[] resolveArgs = com.jetbrains.codeWithMe.model.w.a(resolveSalt);
      Method resolver = com.jetbrains.codeWithMe.model.w.d(104266811918514436L, mixedSalt);
      try {
        return (com.intellij.ide.A.K) resolver.invoke(this, resolveArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  @Override
  @NotNull
  public com.intellij.ide.A.h.q h_5(long salt) {
    try {
      return (com.intellij.ide.A.h.q) com.jetbrains.codeWithMe.model.w.c(2484175592523088951L, salt).get(this);
    }
    catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  /**
   * Always returns null, whatever the argument.
   */
  @Override
  public com.intellij.ide.A.K h_9(long ignored) {
    return null;
  }

  /**
   * Calls a no-argument method on a container read from this, then passes the result to a second
   * method invoked without a receiver and returns that result as a Collection.
   */
  @Override
  public Collection h_10(long salt) {
    try {
      Object entries = com.jetbrains.codeWithMe.model.w.c(5457324465381752401L, salt).get(this);
      Object[] valuesArgs = com.jetbrains.codeWithMe.model.w.d();
      Method valuesMethod = com.jetbrains.codeWithMe.model.w.d(5459210747866685815L, salt);
      Object values;
      try {
        values = valuesMethod.invoke(entries, valuesArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] wrapArgs = com.jetbrains.codeWithMe.model.w.a(values);
      Method wrapMethod = com.jetbrains.codeWithMe.model.w.d(5459284906749628498L, salt);
      try {
        // Invoking with a null target works only for a static Method; for an instance method
        // reflection throws NullPointerException.
        return (Collection) wrapMethod.invoke(null, wrapArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  /**
   * Looks up key and returns null when nothing is found; otherwise builds a new y from the key,
   * the entry's E, a derived salt, the constant true and a boolean taken from the entry's state.
   * Each derived salt is mixedSalt XOR its own constant, so the calls get different arguments from
   * one input pair.
   */
  @Override
  public com.intellij.ide.A.y h(byte seed, long salt, com.intellij.ide.A.K key) {
    try {
      long mixedSalt = (long) seed << 56 | salt << 8 >>> 8;
      long activationSalt = mixedSalt ^ 0x732d1cc5b08fL;
      long stateSalt = mixedSalt ^ 0xfab040b26ebL;
      long enabledSalt = mixedSalt ^ 0x7425e73c2304L;
      int enabledSaltHigh = (int) (enabledSalt >>> 56);
      long enabledSaltLow = enabledSalt << 8 >>> 8;
      long resultSalt = mixedSalt ^ 0x487ee775015cL;
      Object entries = com.jetbrains.codeWithMe.model.w.c(6388740026419686724L, mixedSalt).get(this);
      Object[] lookupArgs = com.jetbrains.codeWithMe.model.w.a(key);
      Method lookup = com.jetbrains.codeWithMe.model.w.d(6348136376762211217L, mixedSalt);
      Object found;
      try {
        found = lookup.invoke(entries, lookupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      A entry = (A) found;
      if (entry == null) {
        return null;
      }

      // The E comes straight from the entry, while the boolean needs two steps: the entry's state
      // first, then a call on that state.
      Object[] activationArgs = com.jetbrains.codeWithMe.model.w.a(activationSalt);
      Method activationMethod = com.jetbrains.codeWithMe.model.w.d(6401947298358846688L, mixedSalt);
      com.intellij.ide.A.E activation;
      try {
        activation = (com.intellij.ide.A.E) activationMethod.invoke(entry, activationArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] stateArgs = com.jetbrains.codeWithMe.model.w.a(stateSalt);
      Method stateMethod = com.jetbrains.codeWithMe.model.w.d(6399730435888391707L, mixedSalt);
      Object state;
      try {
        state = stateMethod.invoke(entry, stateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] enabledArgs = com.jetbrains.codeWithMe.model.w.a((byte) enabledSaltHigh, enabledSaltLow);
      Method enabledMethod = com.jetbrains.codeWithMe.model.w.d(6400728851234084285L, mixedSalt);
      boolean enabled;
      try {
        // Unboxing throws NullPointerException if the call returns null.
        enabled = (Boolean) enabledMethod.invoke(state, enabledArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A fresh y is built on every call; nothing is cached between calls.
      return new com.intellij.ide.A.y(key, activation, resultSalt, true, enabled);
    }
    catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  /**
   * Looks up key; for a non-negative seed, a missing entry with a null flag gives false, and
   * otherwise a boolean call on the entry decides.
   */
  @Override
  public boolean h_11(byte seed, long salt, com.intellij.ide.A.K key) {
    try {
      long mixedSalt = (long) seed << 56 | salt << 8 >>> 8;
      long checkSalt = mixedSalt ^ 0x3fd4e0260247L;
      int[] flag = hU.h();
      Object entries = com.jetbrains.codeWithMe.model.w.c(7434637272664937152L, mixedSalt).get(this);
      Object[] lookupArgs = com.jetbrains.codeWithMe.model.w.a(key);
      Method lookup = com.jetbrains.codeWithMe.model.w.d(7466231953392903189L, mixedSalt);
      Object found;
      try {
        found = lookup.invoke(entries, lookupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      A entry = (A) found;
      Object registered = entry;
      // With a negative seed no check runs, and the looked-up object itself is cast to Boolean and
      // unboxed.
      if (seed >= 0) {
        if (flag == null && entry == null) {
          return false;
        }
        Object[] checkArgs = com.jetbrains.codeWithMe.model.w.a(checkSalt);
        Method checkMethod = com.jetbrains.codeWithMe.model.w.d(7445846447081719913L, mixedSalt);
        try {
          registered = checkMethod.invoke(registered, checkArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (Boolean) registered;
    }
    catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  /**
   * Looks up a holder for key. For a non-negative salt, a missing holder with a null flag yields
   * the List from a static no-argument call, and otherwise a listing call on the holder supplies
   * the result.
   */
  @Override
  @NotNull
  public Collection h(byte seed, com.intellij.ide.A.K key, long salt) {
    try {
      long mixedSalt = (long) seed << 56 | salt << 8 >>> 8;
      long listSalt = mixedSalt ^ 0x7f9ffa1bbcd5L;
      int listSaltHigh = (int) (listSalt >>> 56);
      long listSaltLow = listSalt << 8 >>> 8;
      int[] flag = hU.h();
      Object holders = com.jetbrains.codeWithMe.model.w.c(3739450825692988936L, mixedSalt).get(this);
      Object[] lookupArgs = com.jetbrains.codeWithMe.model.w.a(key);
      Method lookup = com.jetbrains.codeWithMe.model.w.d(3698990093383364829L, mixedSalt);
      Object found;
      try {
        found = lookup.invoke(holders, lookupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      h holder = (h) found;
      Object result = holder;
      // The test here is on salt, not seed as in h_11. The sign bit of salt is dropped from
      // mixedSalt by the << 8 >>> 8, so it acts only as this branch switch; a negative salt
      // returns the holder itself cast to Collection.
      if (salt >= 0L) {
        if (flag == null && holder == null) {
          Object[] emptyArgs = com.jetbrains.codeWithMe.model.w.d();
          Method emptyMethod = com.jetbrains.codeWithMe.model.w.d(3716915326883049323L, mixedSalt);
          try {
            // Invoked without a receiver, so the resolved Method must be static.
            return (List) emptyMethod.invoke(null, emptyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] listArgs = com.jetbrains.codeWithMe.model.w.a((byte) listSaltHigh, listSaltLow);
        Method listMethod = com.jetbrains.codeWithMe.model.w.d(3726969603450390399L, mixedSalt);
        try {
          result = listMethod.invoke(result, listArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (Collection) result;
    }
    catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  /**
   * Uses a fixed salt instead of a parameter and derives three salts from it by XOR. It returns
   * the name read through the entry's state when that name is non-null, and otherwise asks key
   * itself through a fallback call.
   */
  @Override
  public String h(com.intellij.ide.A.K key) {
    try {
      long salt = 49340333934536L;
      long stateSalt = salt ^ 0x38c0c9c5b859L;
      long nameSalt = salt ^ 0x4d03a2fa00dfL;
      long fallbackSalt = salt ^ 0x207f96b1c8e5L;
      String description = null;
      int[] flag = hU.h();
      Object entries = com.jetbrains.codeWithMe.model.w.c(-4171623670606842890L, salt).get(this);
      Object[] lookupArgs = com.jetbrains.codeWithMe.model.w.a(key);
      Method lookup = com.jetbrains.codeWithMe.model.w.d(-4131160896881097437L, salt);
      Object found;
      try {
        found = lookup.invoke(entries, lookupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      A entry = (A) found;
      // With a null flag, the state and name calls run only when an entry exists; description
      // stays null otherwise.
      if (flag != null || entry != null) {
        Object[] stateArgs = com.jetbrains.codeWithMe.model.w.a(stateSalt);
        Method stateMethod = com.jetbrains.codeWithMe.model.w.d(-4151650871636346711L, salt);
        Object state;
        try {
          state = stateMethod.invoke(entry, stateArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] nameArgs = com.jetbrains.codeWithMe.model.w.a(nameSalt);
        Method nameMethod = com.jetbrains.codeWithMe.model.w.d(-4151269352092100132L, salt);
        try {
          description = (String) nameMethod.invoke(state, nameArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The fallback is reached only when flag is null and no non-null name was found, so a
      // missing entry and an entry whose name is null are treated alike.
      if (flag != null || description != null) {
        return description;
      }
      Object[] fallbackArgs = com.jetbrains.codeWithMe.model.w.a(fallbackSalt);
      Method fallbackMethod = com.jetbrains.codeWithMe.model.w.d(-4158015871776150747L, salt);
      try {
        return (String) fallbackMethod.invoke(key, fallbackArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  /**
   * Looks up key. When an entry exists, salt is positive and flag is null, it asks the object in
   * one field for an h3 state for that entry and registration. If the state reports a change, it
   * applies registration to the entry and then notifies and refreshes through the same field, in
   * that order. The returned y comes from a final call on this with key.
   */
  @Override
  public com.intellij.ide.A.y h(byte token, long salt, com.intellij.ide.A.K key, com.intellij.ide.A.E registration) {
    try {
      long mixedSalt = (long) token << 56 | salt << 8 >>> 8;
      long stateSalt = mixedSalt ^ 0x53b11e8bc9a2L;
      int stateSaltHigh = (int) (stateSalt >>> 56);
      long stateSaltLow = stateSalt << 8 >>> 8;
      long changedSalt = mixedSalt ^ 0x515564417c5dL;
      long applySalt = mixedSalt ^ 0x21891469a037L;
      int applySaltHigh = (int) (applySalt >>> 56);
      long applySaltLow = applySalt << 8 >>> 8;
      long notifySalt = mixedSalt ^ 0x7ba94ea5e727L;
      long refreshSalt = mixedSalt ^ 0x6b982c9af528L;
      int refreshSaltHigh = (int) (refreshSalt >>> 56);
      long refreshSaltLow = refreshSalt << 8 >>> 8;
      long resultSalt = mixedSalt ^ 0x52e7f7a7340fL;
      int resultSaltHigh = (int) (resultSalt >>> 56);
      long resultSaltLow = resultSalt << 8 >>> 8;
      int[] flag = hU.h();
      Object entries = com.jetbrains.codeWithMe.model.w.c(7828962403469990219L, mixedSalt).get(this);
      Object[] lookupArgs = com.jetbrains.codeWithMe.model.w.a(key);
      Method lookup = com.jetbrains.codeWithMe.model.w.d(7788498923370491806L, mixedSalt);
      Object found;
      try {
        found = lookup.invoke(entries, lookupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      A entry = (A) found;
      // result starts as this; it is the receiver of the final call, and a salt of zero or less
      // with an existing entry returns this cast to y, skipping both the state work and the final
      // call.
      Object result = this;
      if (entry != null) {
        if (salt <= 0L) {
          return (com.intellij.ide.A.y) result;
        }
        if (flag == null) {
          // The state call receives the entry, the top byte of stateSalt, registration, null and
          // the low 56 bits, in that order.
          Object owner = com.jetbrains.codeWithMe.model.w.c(7829181179328720239L, mixedSalt).get(result);
          Object[] stateArgs = com.jetbrains.codeWithMe.model.w.a(entry, (byte) stateSaltHigh, registration, null, stateSaltLow);
          Method stateMethod = com.jetbrains.codeWithMe.model.w.d(7844790175764428798L, mixedSalt);
          h3 state;
          try {
            state = (h3) stateMethod.invoke(owner, stateArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Object[] changedArgs = com.jetbrains.codeWithMe.model.w.a(changedSalt);
          Method changedMethod = com.jetbrains.codeWithMe.model.w.d(7854013548482100677L, mixedSalt);
          boolean changed;
          try {
            changed = (Boolean) changedMethod.invoke(state, changedArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          // A state that reports no change leaves the entry untouched and sends no notify or
          // refresh; the final call below still runs.
          if (changed) {
            // The apply call receives registration and the constant true; notify and refresh
            // re-read the field each time instead of reusing owner.
            Object[] applyArgs = com.jetbrains.codeWithMe.model.w.a((byte) applySaltHigh, registration, applySaltLow, true);
            Method applyMethod = com.jetbrains.codeWithMe.model.w.d(7833696736682183492L, mixedSalt);
            try {
              applyMethod.invoke(entry, applyArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            Object notifyTarget = com.jetbrains.codeWithMe.model.w.c(7829181179328720239L, mixedSalt).get(this);
            Object[] notifyArgs = com.jetbrains.codeWithMe.model.w.a(true, notifySalt, null);
            Method notifyMethod = com.jetbrains.codeWithMe.model.w.d(7848852699531257088L, mixedSalt);
            try {
              notifyMethod.invoke(notifyTarget, notifyArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            Object refreshTarget = com.jetbrains.codeWithMe.model.w.c(7829181179328720239L, mixedSalt).get(this);
            Object[] refreshArgs = com.jetbrains.codeWithMe.model.w.a((byte) refreshSaltHigh, refreshSaltLow);
            Method refreshMethod = com.jetbrains.codeWithMe.model.w.d(7844646075732601014L, mixedSalt);
            try {
              refreshMethod.invoke(refreshTarget, refreshArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
      }
      // Also runs when key has no entry, so the y comes from this call whether or not key was
      // found.
      Object[] resultArgs = com.jetbrains.codeWithMe.model.w.a((byte) resultSaltHigh, resultSaltLow, key);
      Method resultMethod = com.jetbrains.codeWithMe.model.w.d(7827758842149343555L, mixedSalt);
      try {
        result = resultMethod.invoke(result, resultArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (com.intellij.ide.A.y) result;
    }
    catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  /**
   * Collects the E entries for key through a call on this and scans them twice. With a
   * non-negative salt and a null flag, the first pass calls a reset method on each entry. The
   * second pass calls prepare on each entry, reads its handle, skips null handles, and stops at
   * the first handle whose check is false after reporting key and that entry through a call on
   * this.
   */
  @Override
  public void h(long salt, com.intellij.ide.A.K key) {
    try {
      long collectSalt = salt ^ 0x3d99370ad672L;
      int collectSaltHigh = (int) (collectSalt >>> 56);
      long collectSaltLow = collectSalt << 8 >>> 8;
      long resetSalt = salt ^ 0x1e312b21a61fL;
      long prepareSalt = salt ^ 0x19ca27b02801L;
      long checkSalt = salt ^ 0x7164229dd018L;
      long failSalt = salt ^ 0xfc15c58931L;
      int failSaltHigh = (int) (failSalt >>> 56);
      long failSaltLow = failSalt << 8 >>> 8;
      long releaseSalt = salt ^ 0x6b64395f7c19L;
      int releaseSaltHigh = (int) (releaseSalt >>> 56);
      long releaseSaltLow = releaseSalt << 8 >>> 8;
      int[] flag = hU.h();
      // The top byte of collectSalt, key and the low 56 bits are passed in that order; the result
      // must be a Collection.
      Object[] collectArgs = com.jetbrains.codeWithMe.model.w.a((byte) collectSaltHigh, key, collectSaltLow);
      Method collectMethod = com.jetbrains.codeWithMe.model.w.d(-1902848924567815108L, salt);
      Collection entries;
      try {
        entries = (Collection) collectMethod.invoke(this, collectArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // This try pairs with the catch below, so the release call also runs before a throwable is
      // rethrown.
      try {
        Object[] iteratorArgs = com.jetbrains.codeWithMe.model.w.d();
        Method iteratorMethod = com.jetbrains.codeWithMe.model.w.d(-1937898731289588332L, salt);
        Object iterator;
        try {
          iterator = (Iterator) iteratorMethod.invoke(entries, iteratorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The label lets the innermost loops end both passes at once with break scan.
        scan:
        while (true) {
          Object[] hasNextArgs = com.jetbrains.codeWithMe.model.w.d();
          Method hasNextMethod = com.jetbrains.codeWithMe.model.w.d(-1940520603014139352L, salt);
          boolean hasNext;
          try {
            hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // exhausted marks that the first iterator has no more elements and the second pass must
          // begin.
          Object current = null;
          boolean exhausted;
          if (hasNext) {
            Object[] nextArgs = com.jetbrains.codeWithMe.model.w.d();
            Method nextMethod = com.jetbrains.codeWithMe.model.w.d(-1940579645146274968L, salt);
            try {
              current = nextMethod.invoke(iterator, nextArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            exhausted = false;
          }
          else {
            exhausted = true;
          }
          while (true) {
            Object more = null;
            boolean checkMore;
            // The block either sets checkMore and falls into the second-pass loop, or leaves
            // through break or continue so the outer loop fetches the next first-pass element.
            prepare:
            {
              if (!exhausted) {
                com.intellij.ide.A.E entry = (com.intellij.ide.A.E) current;
                reset:
                {
                  // Unlike the other reflective calls, this InvocationTargetException is not
                  // unwrapped; the catch below discards it along with anything else thrown.
                  try {
                    Object[] resetArgs = com.jetbrains.codeWithMe.model.w.a(resetSalt);
                    Method resetMethod = com.jetbrains.codeWithMe.model.w.d(-1878797194324519388L, salt);
                    resetMethod.invoke(entry, resetArgs);
                  }
                  catch (Throwable ignored) {
                    // a failing entry does not stop the first pass
                    break reset;
                  }
                  more = flag;
                  if (salt < 0L) {
                    checkMore = true;
                    break prepare;
                  }
                  if (more != null) {
                    checkMore = false;
                    break prepare;
                  }
                }
                if (flag != null) {
                  exhausted = true;
                  continue;
                }
                // With a null flag, every reset, whether it succeeded or failed, ends here and
                // breaks the inner loop so the outer loop moves to the next element.
                break;
              }
              // second pass over a fresh iterator
              Object[] restartArgs = com.jetbrains.codeWithMe.model.w.d();
              // A new iterator is requested from the same collection, so the second pass starts
              // again from the first element, including entries whose reset failed.
              Method restartMethod = com.jetbrains.codeWithMe.model.w.d(-1937898731289588332L, salt);
              try {
                current = (Iterator) restartMethod.invoke(entries, restartArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (salt < 0L) {
                exhausted = false;
                continue;
              }
              // From here on the second-pass iterator replaces the first one.
              iterator = current;
              checkMore = false;
            }
            // checkMore says whether more already holds the latest hasNext answer; when it is
            // false the loop falls through to ask again.
            while (true) {
              if (checkMore) {
                if ((Boolean) more) {
                  Object[] nextArgs = com.jetbrains.codeWithMe.model.w.d();
                  Method nextMethod = com.jetbrains.codeWithMe.model.w.d(-1940579645146274968L, salt);
                  Object next;
                  try {
                    next = nextMethod.invoke(iterator, nextArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  // Each element must be an E; prepare runs on it before its handle is read.
                  com.intellij.ide.A.E pending = (com.intellij.ide.A.E) next;

                  Object[] prepareArgs = com.jetbrains.codeWithMe.model.w.a(prepareSalt);
                  Method prepareMethod = com.jetbrains.codeWithMe.model.w.d(-1888555574507053159L, salt);
                  try {
                    prepareMethod.invoke(pending, prepareArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }

                  Object[] handleArgs = com.jetbrains.codeWithMe.model.w.d();
                  Method handleMethod = com.jetbrains.codeWithMe.model.w.d(-1889161093037725284L, salt);
                  com.intellij.h.F.A handle;
                  try {
                    handle = (com.intellij.h.F.A) handleMethod.invoke(pending, handleArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }

                  if (flag != null) {
                    return;
                  }
                  Object accepted = handle;
                  if (salt >= 0L) {
                    // A null handle is skipped without the check and without the fail call.
                    if (handle == null) {
                      checkMore = false;
                      continue;
                    }
                    Object[] checkArgs = com.jetbrains.codeWithMe.model.w.a(checkSalt);
                    Method checkMethod = com.jetbrains.codeWithMe.model.w.d(-1927942513074536907L, salt);
                    try {
                      accepted = checkMethod.invoke(accepted, checkArgs);
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                  // The first rejected handle reports key and the pending entry through a call on
                  // this. A positive salt then breaks out of the loop; otherwise the method
                  // returns here.
                  if (!(Boolean) accepted) {
                    Object[] failArgs = com.jetbrains.codeWithMe.model.w.a((byte) failSaltHigh, failSaltLow, key, pending);
                    Method failMethod = com.jetbrains.codeWithMe.model.w.d(-1904913031034353046L, salt);
                    try {
                      failMethod.invoke(this, failArgs);
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    if (salt > 0L) {
                      break;
                    }
                    return;
                  }
                  checkMore = false;
                  continue;
                }
                break;
              }
              Object[] moreArgs = com.jetbrains.codeWithMe.model.w.d();
              Method moreMethod = com.jetbrains.codeWithMe.model.w.d(-1940520603014139352L, salt);
              try {
                more = moreMethod.invoke(iterator, moreArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              checkMore = true;
            }
            // Reached when the second iterator runs out or after a rejection with a positive salt,
            // and ends both passes.
            break scan;
          }
        }
      }
      catch (Throwable t) {
        // Release runs before the throwable is rethrown, so a failure in prepare, the handle call
        // or the check still triggers it; a failure in release itself replaces the original
        // throwable.
        Object releaseTarget = com.jetbrains.codeWithMe.model.w.c(-1902816810226785186L, salt).get(this);
        Object[] releaseArgs = com.jetbrains.codeWithMe.model.w.a((byte) releaseSaltHigh, releaseSaltLow);
        Method releaseMethod = com.jetbrains.codeWithMe.model.w.d(-1878905980910984825L, salt);
        try {
          releaseMethod.invoke(releaseTarget, releaseArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        throw t;
      }
      // The same release call on the path where the scan loops end.
      Object releaseTarget = com.jetbrains.codeWithMe.model.w.c(-1902816810226785186L, salt).get(this);
      Object[] releaseArgs = com.jetbrains.codeWithMe.model.w.a((byte) releaseSaltHigh, releaseSaltLow);
      Method releaseMethod = com.jetbrains.codeWithMe.model.w.d(-1878905980910984825L, salt);
      try {
        releaseMethod.invoke(releaseTarget, releaseArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  /**
   * Returns as soon as the task is handed to the application's shared executor. A(defer) then runs
   * on a pool thread, so its exceptions never reach this caller.
   */
  @Override
  public void h(long salt, boolean defer) {
    try {
      ExecutorService executor = AppExecutorUtil.getAppExecutorService();
      // Only defer is captured for the task; salt is used only for the reflective lookup here.
      Object[] submitArgs = com.jetbrains.codeWithMe.model.w.a((Runnable) () -> A(defer));
      Method submitMethod = com.jetbrains.codeWithMe.model.w.d(-6863637288091031865L, salt);
      try {
        submitMethod.invoke(executor, submitArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  /**
   * Starts progress on an object from a field of this. It then either takes the skip path and
   * returns, or streams handles through the AK::h filter, submits them and checks a boolean
   * result, calling fail when that result is false. After that second path a finish call runs,
   * both normally and when something is thrown, but not after the skip path.
   */
  private void A(boolean defer) {
    try {
      // Fixed salt; each derived salt is it XOR a distinct constant.
      long salt = 50745598678362L;
      long progressSalt = salt ^ 0x380fafbaf823L;
      long startSalt = salt ^ 0x75e3353b0f31L;
      int startSaltHigh = (int) (startSalt >>> 56);
      long startSaltLow = startSalt << 8 >>> 8;
      long skipSalt = salt ^ 0x1479c70147c8L;
      long streamSalt = salt ^ 0x1cdda4bd9f08L;
      long submitSalt = salt ^ 0x7b6c228d5bebL;
      long failSalt = salt ^ 0x625767d1c363L;
      long finishSalt = salt ^ 0x2b7769f97abcL;
      int[] flag = hU.h();

      Object owner = com.jetbrains.codeWithMe.model.w.c(1479909363615765824L, salt).get(this);
      Object[] progressArgs = com.jetbrains.codeWithMe.model.w.a(progressSalt);
      Method progressMethod = com.jetbrains.codeWithMe.model.w.d(1510618768409104477L, salt);
      Object progress;
      try {
        progress = progressMethod.invoke(owner, progressArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] startArgs = com.jetbrains.codeWithMe.model.w.a((byte) startSaltHigh, startSaltLow);
      Method startMethod = com.jetbrains.codeWithMe.model.w.d(1510740791409231495L, salt);
      try {
        startMethod.invoke(progress, startArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // With a null flag, defer true skips and returns before any finish call, so the stream path
      // below always runs with defer false.
      if (flag == null && defer) {
        Object skipTarget = com.jetbrains.codeWithMe.model.w.c(1479909363615765824L, salt).get(this);
        Object[] skipArgs = com.jetbrains.codeWithMe.model.w.a(skipSalt);
        Method skipMethod = com.jetbrains.codeWithMe.model.w.d(1451449103760520802L, salt);
        try {
          skipMethod.invoke(skipTarget, skipArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return;
      }

      // succeeded starts as defer, which matters only when flag is non-null and the stream block
      // is skipped; with a null flag the submitted result overwrites it.
      boolean succeeded = defer;
      try {
        if (flag == null) {
          hU outer = (hU) com.jetbrains.codeWithMe.model.w.c(1479909363615765824L, salt).get(this);
          Object source = com.jetbrains.codeWithMe.model.w.c(1479909363615765824L, salt).get(this);
          // The stream call gets false, a salt and the AK::h predicate, so non-Aa handles pass and
          // Aa handles pass only when their own check holds.
          Object[] streamArgs = com.jetbrains.codeWithMe.model.w.a(false, streamSalt,
                                                                    (Predicate<com.intellij.h.F.A>) AK::h);
          Method streamMethod = com.jetbrains.codeWithMe.model.w.d(1496284164364000559L, salt);
          Object stream;
          try {
            stream = streamMethod.invoke(source, streamArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] submitArgs = com.jetbrains.codeWithMe.model.w.a(submitSalt, stream);
          Method submitMethod = com.jetbrains.codeWithMe.model.w.d(1511744872019321548L, salt);
          Object submitted;
          try {
            submitted = submitMethod.invoke(outer, submitArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] resultArgs = com.jetbrains.codeWithMe.model.w.d();
          Method resultMethod = com.jetbrains.codeWithMe.model.w.d(1451301821319444156L, salt);
          try {
            succeeded = (Boolean) resultMethod.invoke(submitted, resultArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // fail runs when the submitted result is false; it sits inside the try, so a throw from it
        // still reaches finish.
        if (!succeeded) {
          Object failTarget = com.jetbrains.codeWithMe.model.w.c(1479909363615765824L, salt).get(this);
          Object[] failArgs = com.jetbrains.codeWithMe.model.w.a(failSalt);
          Method failMethod = com.jetbrains.codeWithMe.model.w.d(1510861016002611305L, salt);
          try {
            failMethod.invoke(failTarget, failArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (Throwable t) {
        // finish runs before the throwable is rethrown; its first argument is read again from a
        // second field at that moment.
        Object finishTarget = com.jetbrains.codeWithMe.model.w.c(1479909363615765824L, salt).get(this);
        Object[] finishArgs = com.jetbrains.codeWithMe.model.w.a(
          com.jetbrains.codeWithMe.model.w.c(1481373525541994308L, salt).get(this), finishSalt);
        Method finishMethod = com.jetbrains.codeWithMe.model.w.d(1482396199529630893L, salt);
        try {
          finishMethod.invoke(finishTarget, finishArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        throw t;
      }
      // Normal-path finish, with the same target and arguments as the catch above.
      hU finishTarget = (hU) com.jetbrains.codeWithMe.model.w.c(1479909363615765824L, salt).get(this);
      Object[] finishArgs = com.jetbrains.codeWithMe.model.w.a(
        com.jetbrains.codeWithMe.model.w.c(1481373525541994308L, salt).get(this), finishSalt);
      Method finishMethod = com.jetbrains.codeWithMe.model.w.d(1482396199529630893L, salt);
      try {
        finishMethod.invoke(finishTarget, finishArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  /**
   * Predicate for the stream in A. With a null flag, any handle that is not an Aa passes, null
   * included, since instanceof is false for null; an Aa passes only if its check call returns
   * true. With a non-null flag it returns the instanceof result itself, so only Aa handles pass.
   */
  private static boolean h(com.intellij.h.F.A handle) {
    try {
      long salt = 1671944697778L;
      long checkSalt = salt ^ 0x66bec7bc1281L;
      int[] flag = hU.h();
      boolean archived = handle instanceof Aa;
      if (flag != null) {
        return archived;
      }
      if (!archived) {
        return true;
      }
      Aa archive = (Aa) handle;
      Object[] checkArgs = com.jetbrains.codeWithMe.model.w.a(checkSalt);
      Method checkMethod = com.jetbrains.codeWithMe.model.w.d(8512362763741517606L, salt);
      try {
        // A null Boolean from the check would fail here on unboxing.
        return (Boolean) checkMethod.invoke(archive, checkArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so checked exceptions pass unchanged without a throws
    // clause at call sites. The RuntimeException return type only lets callers write throw
    // rethrow$(t) so the compiler sees the path end; the method never returns normally.
    throw (T) thrown;
  }
}
