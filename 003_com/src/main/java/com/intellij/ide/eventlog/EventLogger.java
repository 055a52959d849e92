package com.intellij.ide.eventlog;

import com.intellij.ide.statistics.ActionContext;
import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.jetbrains.codeWithMe.model.ReflectionArgs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EventLogger {
  /**
   * No method here names it directly; the static initializer assigns it a fresh AtomicInteger
   * starting at 0, on its last pass through the string table.
   */
  private static final AtomicInteger counter;
  /**
   * Set once by the constructor to the long returned from a keyed no-argument static call made at
   * construction time.
   */
  private final long groupId;
  /**
   * Set once by the constructor to the int that a keyed no-argument method returns when called on
   * the value of a static field.
   */
  private final int version;
  /**
   * Volatile, so a reference written by one thread is seen by later reads on other threads; no
   * lock guards it, so two reads in a row can return different objects if another thread writes in
   * between.
   */
  private volatile LogSession session;
  /**
   * Volatile like the field above and equally unguarded; a check-then-use sequence on it can see a
   * different object on each read.
   */
  private volatile LogRecorder recorder;

  // Members and methods are resolved by key through ReflectionArgs.
  EventLogger() {
    // The whole body sits in one try so that any failure, checked or not, is rethrown through
    // sneakyThrow and construction aborts; no caller gets an instance with a final field
    // unassigned.
    try {
      // Fixed key used for all four lookups in the constructor; unlike the instance methods, no
      // key is supplied by a caller here.
      long key = 85233956368855L;
      Object[] timeArgs = ReflectionArgs.noArgs();
      Method timeMethod = ReflectionArgs.method(3484851717080640533L, key);
      long startTime;
      try {
        // Static call with a null receiver; the result is cast to Long and unboxed, so a null
        // return would fail with NullPointerException at this step.
        startTime = (Long) timeMethod.invoke(null, timeArgs);
      } catch (InvocationTargetException e) {
        // Method.invoke wraps whatever the target throws in InvocationTargetException; rethrowing
        // the target exception lets the outer catch pass on the real error instead of the wrapper.
        // Every reflective call in this class repeats this unwrap.
        throw e.getTargetException();
      }
      groupId = startTime;
      // Reads a static field with a null receiver; its value becomes the receiver of the next
      // call.
      Object sessionCounter = ReflectionArgs.field(3691886732365571506L, key).get(null);
      Object[] countArgs = ReflectionArgs.noArgs();
      Method countMethod = ReflectionArgs.method(3691900216721935157L, key);
      int count;
      try {
        // Instance call on the static field's value; the Integer result is unboxed, so a null
        // return fails here.
        count = (Integer) countMethod.invoke(sessionCounter, countArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      version = count;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Packs the byte prefix and the 56-bit suffix back into one key, then passes a Runnable that
   * logs the pairs through eventId to a keyed static call. When and on which thread the logging
   * runs is decided by that call, not by this method. Its (byte, VarargEventId, long, List)
   * parameters have the same shape as the log arguments the public methods assemble.
   */
  private static void logVarargs(byte keyPrefix, VarargEventId eventId, long keySuffix, List pairs) {
    try {
      // The prefix fills the top 8 bits, and keySuffix << 8 >>> 8 clears the suffix's top 8 bits
      // before the OR. Example: keyPrefix (byte) 0x81 sign-extends to 0xFFFFFFFFFFFFFF81, and <<
      // 56 leaves 0x8100000000000000; keySuffix 0x7F00000000000005 becomes 0x0000000000000005; the
      // OR is 0x8100000000000005. A negative prefix therefore always yields a negative key.
      long key = (long) keyPrefix << 56 | keySuffix << 8 >>> 8;
      // The lambda captures the pairs reference, not a copy, so changes made to that list before
      // the Runnable runs are what gets logged. The second argument is the key XOR a per-method
      // constant.
      Object[] scheduleArgs = ReflectionArgs.args((Runnable) () -> eventId.log(pairs), key ^ 0x1a6df7fa15daL);
      // The lookup runs after the Runnable is created, so a failing lookup throws before anything
      // is handed on.
      Method scheduleMethod = ReflectionArgs.method(-5788274913838279858L, key);
      try {
        scheduleMethod.invoke(null, scheduleArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns the base event for the logging methods. Starting from an empty LogEvent, it adds an
   * int instance field under one static field, then adds the elapsed time (now minus a long
   * instance field) under another, each add returning the object the next step works on. Each add
   * takes (field, prefix byte, value, 56-bit suffix), with prefix and suffix split from key XOR a
   * constant, and failures are rethrown unchanged.
   */
  @NotNull
  private LogEvent createEvent(long key) {
    try {
      // addKey is split the reverse way from logVarargs: the top byte becomes addPrefix and the
      // low 56 bits addSuffix. Example: addKey 0x8100000000000005 gives addKey >>> 56 = 0x81 (129)
      // and suffix 5; the later (byte) cast turns 129 into -127, which rebuilds the same key.
      long addKey = key ^ 0x51ddc720cd31L;
      int addPrefix = (int) (addKey >>> 56);
      long addSuffix = addKey << 8 >>> 8;
      try {
        LogEvent empty = new LogEvent();
        // The int is boxed because the reflective argument array holds objects; getInt reads the
        // field from this instance, so it must be an int or a narrower primitive or the read
        // throws IllegalArgumentException.
        Object[] versionArgs = ReflectionArgs.args(ReflectionArgs.field(-6834895475802148043L, key).get(null), (byte) addPrefix,
            Integer.valueOf(ReflectionArgs.field(-6835856917314538986L, key).getInt(this)), addSuffix);
        Method versionAdd = ReflectionArgs.method(-6834494463923374523L, key);
        Object withVersion;
        try {
          // Invoked on the fresh empty event; its result, not the empty event, carries forward as
          // the receiver of the next add.
          withVersion = versionAdd.invoke(empty, versionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        EventField durationField = (EventField) ReflectionArgs.field(-6834804013904198031L, key).get(null);
        Object[] timeArgs = ReflectionArgs.noArgs();
        Method timeMethod = ReflectionArgs.method(-6753746632032715252L, key);
        long now;
        try {
          // Static time call; the Long result is unboxed, so it must not be null.
          now = (Long) timeMethod.invoke(null, timeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The elapsed value is now minus a long field of this instance, read with getLong.
        // Example: a field holding 1000 and a clock reading of 1750 add 750. The subtraction wraps
        // silently on overflow, as long arithmetic does.
        Object[] durationArgs = ReflectionArgs.args(durationField, (byte) addPrefix,
            Long.valueOf(now - ReflectionArgs.field(-6835783168321923935L, key).getLong(this)), addSuffix);
        Method durationAdd = ReflectionArgs.method(-6834494463923374523L, key);
        LogEvent event;
        try {
          // The second add runs on withVersion and its result is cast to LogEvent, so a return of
          // any other type throws ClassCastException here.
          event = (LogEvent) durationAdd.invoke(withVersion, durationArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The null check applies only when key is zero or positive; with a negative key it is
        // skipped. The report passes index 0, the one value used only here, which validateArgument
        // sends to its branches for indices outside 1 to 8.
        if (key >= 0L && event == null) {
          Object[] reportArgs = ReflectionArgs.args(0);
          Method reportMethod = ReflectionArgs.method(-6835716491164554511L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return event;
      } catch (IllegalStateException e) {
        throw asIllegalState(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Forwards a derived key (key XOR a constant) to one keyed static method and returns; it adds
   * nothing to an event and reads no instance state itself, though it is an instance method.
   */
  public void flush(long key) {
    try {
      Object[] flushArgs = ReflectionArgs.args(key ^ 0x717cb171e459L);
      Method flushMethod = ReflectionArgs.method(7695159548324233877L, key);
      try {
        flushMethod.invoke(null, flushArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Logs three booleans. It gets a base event from a keyed method on this, called with eventKey
   * (the argument shape of createEvent), adds first, second and third in that order under three
   * static fields, builds the pair list from the last result, and passes it with a static event id
   * to a keyed static log call. All three adds share one prefix and suffix from addKey, while
   * build and log get their own derived keys.
   */
  public void logFlags(boolean first, long key, boolean second, boolean third) {
    try {
      // Each step gets its own key by XOR with a fixed constant. Every constant in this class fits
      // in 48 bits, so the derived keys keep the caller's top byte and sign. Example: key
      // 0x8100000000000005 XOR 0x39540cf963ed gives 0x810039540cf963e8, still with top byte 0x81.
      long eventKey = key ^ 0x39540cf963edL;
      long addKey = key ^ 0x6889cbd9aedcL;
      int addPrefix = (int) (addKey >>> 56);
      long addSuffix = addKey << 8 >>> 8;
      long buildKey = key ^ 0x7e9d054aef5aL;
      long logKey = key ^ 0x1499af416d89L;
      int logPrefix = (int) (logKey >>> 56);
      long logSuffix = logKey << 8 >>> 8;
      Object[] createArgs = ReflectionArgs.args(eventKey);
      Method createMethod = ReflectionArgs.method(-4410697405444928194L, key);
      Object event;
      try {
        // Called on this with the derived eventKey; the returned object is the receiver for the
        // first add.
        event = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Booleans are boxed for the argument array. The add method id is the same for all three
      // adds, so only the field and the value differ between them.
      Object[] firstArgs = ReflectionArgs.args(ReflectionArgs.field(-4409039225937030854L, key).get(null), (byte) addPrefix,
          Boolean.valueOf(first), addSuffix);
      Method firstAdd = ReflectionArgs.method(-4410213522521172568L, key);
      Object withFirst;
      try {
        withFirst = firstAdd.invoke(event, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionArgs.args(ReflectionArgs.field(-4409570142257484084L, key).get(null), (byte) addPrefix,
          Boolean.valueOf(second), addSuffix);
      Method secondAdd = ReflectionArgs.method(-4410213522521172568L, key);
      Object withSecond;
      try {
        withSecond = secondAdd.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdArgs = ReflectionArgs.args(ReflectionArgs.field(-4409506238178719696L, key).get(null), (byte) addPrefix,
          Boolean.valueOf(third), addSuffix);
      Method thirdAdd = ReflectionArgs.method(-4410213522521172568L, key);
      Object withThird;
      try {
        withThird = thirdAdd.invoke(withSecond, thirdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionArgs.args(buildKey);
      Method buildMethod = ReflectionArgs.method(-4410586209958111047L, key);
      List pairs;
      try {
        // The build result is cast to List, so build must return a List or a ClassCastException is
        // thrown here; methods that keep it as Object skip this cast.
        pairs = (List) buildMethod.invoke(withThird, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Static log call with a null receiver, taking the prefix byte first, then the event id from
      // a static field, the suffix and the pairs, the same order as logVarargs's parameters.
      Object[] logArgs = ReflectionArgs.args((byte) logPrefix, ReflectionArgs.field(-4409396209781600329L, key).get(null),
          logSuffix, pairs);
      Method logMethod = ReflectionArgs.method(-4410515599731946378L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same chain as logFlags with two booleans instead of three, added first then second; the key
   * comes last in the parameter list.
   */
  public void logFlagPairWithList(boolean first, boolean second, long key) {
    try {
      long eventKey = key ^ 0x10ae507335b0L;
      long addKey = key ^ 0x41739753f881L;
      int addPrefix = (int) (addKey >>> 56);
      long addSuffix = addKey << 8 >>> 8;
      long buildKey = key ^ 0x576759c0b907L;
      long logKey = key ^ 0x3d63f3cb3bd4L;
      int logPrefix = (int) (logKey >>> 56);
      long logSuffix = logKey << 8 >>> 8;
      Object[] createArgs = ReflectionArgs.args(eventKey);
      Method createMethod = ReflectionArgs.method(-7739673529372796061L, key);
      Object event;
      try {
        event = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionArgs.args(ReflectionArgs.field(-7742205562931534765L, key).get(null), (byte) addPrefix,
          Boolean.valueOf(first), addSuffix);
      Method firstAdd = ReflectionArgs.method(-7739735229836164107L, key);
      Object withFirst;
      try {
        withFirst = firstAdd.invoke(event, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionArgs.args(ReflectionArgs.field(-7742152160664906620L, key).get(null), (byte) addPrefix,
          Boolean.valueOf(second), addSuffix);
      Method secondAdd = ReflectionArgs.method(-7739735229836164107L, key);
      Object withSecond;
      try {
        withSecond = secondAdd.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Only withSecond is built, so the pairs hold the base event's fields plus the two booleans.
      Object[] buildArgs = ReflectionArgs.args(buildKey);
      Method buildMethod = ReflectionArgs.method(-7739617587281031452L, key);
      List pairs;
      try {
        pairs = (List) buildMethod.invoke(withSecond, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionArgs.args((byte) logPrefix, ReflectionArgs.field(-7742097931410924674L, key).get(null),
          logSuffix, pairs);
      Method logMethod = ReflectionArgs.method(-7739547472872941013L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Logs an event carrying only what the base event step adds, with no extra fields: create,
   * build, log. The event id is read before the create call, unlike logFlags, which reads it while
   * assembling the log arguments.
   */
  public void logField(long key) {
    try {
      long eventKey = key ^ 0x387f60eac9baL;
      long buildKey = key ^ 0x7fb66959450dL;
      long logKey = key ^ 0x15b2c352c7deL;
      int logPrefix = (int) (logKey >>> 56);
      long logSuffix = logKey << 8 >>> 8;
      // logPrefix equals the caller's top byte because the XOR constant leaves bits 48 to 63
      // alone; the (byte) cast restores a negative prefix for keys with bit 63 set.
      byte prefix = (byte) logPrefix;
      Object eventId = ReflectionArgs.field(7530084065720646248L, key).get(null);
      Object[] createArgs = ReflectionArgs.args(eventKey);
      Method createMethod = ReflectionArgs.method(7538198115831277417L, key);
      Object event;
      try {
        event = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionArgs.args(buildKey);
      Method buildMethod = ReflectionArgs.method(7538306827485082350L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(event, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionArgs.args(prefix, eventId, logSuffix, pairs);
      Method logMethod = ReflectionArgs.method(7538377362819982881L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same create-build-log chain as logField, but it takes the key as a byte prefix and a suffix
   * and joins them first.
   */
  public void logByteEvent(byte keyPrefix, long keySuffix) {
    try {
      // Joined exactly as in logVarargs; bits 56 to 63 of keySuffix are discarded.
      long key = (long) keyPrefix << 56 | keySuffix << 8 >>> 8;
      long eventKey = key ^ 0x16fa13ef5cadL;
      long buildKey = key ^ 0x51331a5cd01aL;
      long logKey = key ^ 0x3b37b05752c9L;
      int logPrefix = (int) (logKey >>> 56);
      long logSuffix = logKey << 8 >>> 8;
      byte prefix = (byte) logPrefix;
      Object eventId = ReflectionArgs.field(-173556045833979125L, key).get(null);
      Object[] createArgs = ReflectionArgs.args(eventKey);
      Method createMethod = ReflectionArgs.method(-177292151512501634L, key);
      Object event;
      try {
        event = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionArgs.args(buildKey);
      Method buildMethod = ReflectionArgs.method(-177227411197007879L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(event, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionArgs.args(prefix, eventId, logSuffix, pairs);
      Method logMethod = ReflectionArgs.method(-177156886632680650L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Create, build and log with no added fields, like logField but with its own ids and XOR
   * constants; changing a constant here changes the key that the matching keyed step receives.
   */
  public void logCount(long key) {
    try {
      long eventKey = key ^ 0x613b4a015f1dL;
      long buildKey = key ^ 0x26f243b2d3aaL;
      long logKey = key ^ 0x4cf6e9b95179L;
      int logPrefix = (int) (logKey >>> 56);
      long logSuffix = logKey << 8 >>> 8;
      byte prefix = (byte) logPrefix;
      Object eventId = ReflectionArgs.field(-132911776732634027L, key).get(null);
      Object[] createArgs = ReflectionArgs.args(eventKey);
      Method createMethod = ReflectionArgs.method(-127694551429156402L, key);
      Object event;
      try {
        event = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionArgs.args(buildKey);
      Method buildMethod = ReflectionArgs.method(-127741971215293367L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(event, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionArgs.args(prefix, eventId, logSuffix, pairs);
      Method logMethod = ReflectionArgs.method(-127531248434237306L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Split-key variant of the no-field chain; the joined key, not its parts, is what ReflectionArgs
   * receives for every lookup below.
   */
  public void logWithByte(byte keyPrefix, long keySuffix) {
    try {
      long key = (long) keyPrefix << 56 | keySuffix << 8 >>> 8;
      long eventKey = key ^ 0x66b37bf7ff5dL;
      long buildKey = key ^ 0x217a724473eaL;
      long logKey = key ^ 0x4b7ed84ff139L;
      int logPrefix = (int) (logKey >>> 56);
      long logSuffix = logKey << 8 >>> 8;
      byte prefix = (byte) logPrefix;
      Object eventId = ReflectionArgs.field(6802600564603931237L, key).get(null);
      Object[] createArgs = ReflectionArgs.args(eventKey);
      Method createMethod = ReflectionArgs.method(6807843892314591630L, key);
      Object event;
      try {
        event = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionArgs.args(buildKey);
      Method buildMethod = ReflectionArgs.method(6807803070118577161L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(event, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionArgs.args(prefix, eventId, logSuffix, pairs);
      Method logMethod = ReflectionArgs.method(6808013861600760006L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Forwards to a keyed method on this with (first, second, derived key, null), the argument shape
   * of logFlagsWithSet, where a null set skips the four membership fields.
   */
  public void logBoolFlags(boolean first, boolean second, long key) {
    try {
      Object[] delegateArgs = ReflectionArgs.args(first, second, key ^ 0x1d71e17f9cb8L, null);
      Method delegateMethod = ReflectionArgs.method(688603363213778773L, key);
      try {
        delegateMethod.invoke(this, delegateArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Logs two booleans and, when a set is supplied, four more booleans telling whether four static
   * values are members of it. When RuntimeFlags.shouldFailViaThrowable() is true the method
   * returns after the two boolean adds, and nothing is logged. The membership adds are invoked on
   * withSecond and their return values are not stored, so build also runs on withSecond.
   */
  public void logFlagsWithSet(boolean first, boolean second, @Nullable long key, @Nullable Set set) {
    try {
      long eventKey = key ^ 0x2984743e340eL;
      long addKey = key ^ 0x7859b31ef93fL;
      int addPrefix = (int) (addKey >>> 56);
      long addSuffix = addKey << 8 >>> 8;
      long buildKey = key ^ 0x6e4d7d8db8b9L;
      long logKey = key ^ 0x449d7863a6aL;
      int logPrefix = (int) (logKey >>> 56);
      long logSuffix = logKey << 8 >>> 8;
      // Read once at entry; a change to the flag during the call does not affect the early return
      // below.
      boolean alternate = RuntimeFlags.shouldFailViaThrowable();
      Object[] createArgs = ReflectionArgs.args(eventKey);
      Method createMethod = ReflectionArgs.method(-7698588259366954275L, key);
      Object event;
      try {
        event = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionArgs.args(ReflectionArgs.field(-7699108304862961266L, key).get(null), (byte) addPrefix,
          Boolean.valueOf(first), addSuffix);
      Method firstAdd = ReflectionArgs.method(-7698667191104241077L, key);
      Object withFirst;
      try {
        withFirst = firstAdd.invoke(event, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionArgs.args(ReflectionArgs.field(-7699032881606687118L, key).get(null), (byte) addPrefix,
          Boolean.valueOf(second), addSuffix);
      Method secondAdd = ReflectionArgs.method(-7698667191104241077L, key);
      LogEvent withSecond;
      try {
        // Cast to LogEvent so the same object can receive the four membership adds and the build
        // call.
        withSecond = (LogEvent) secondAdd.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        // Returns before build and log, so in this mode the objects built so far are discarded and
        // no log call happens.
        if (alternate) {
          return;
        }
        // A null set skips all four membership adds; an empty set gives four false values.
        if (set != null) {
          // Each membership entry pairs a static field used as the event field with a second
          // static field whose value is tested by a keyed call on set, the same method id for all
          // four.
          Object firstState = ReflectionArgs.field(-7698909722161817955L, key).get(null);
          Object[] firstContainsArgs = ReflectionArgs.args(ReflectionArgs.field(-7698360825070034384L, key).get(null));
          Method firstContains = ReflectionArgs.method(-7637302942120921577L, key);
          boolean firstContained;
          try {
            // The Boolean result is unboxed, so the membership call must not return null.
            firstContained = (Boolean) firstContains.invoke(set, firstContainsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] firstStateArgs = ReflectionArgs.args(firstState, (byte) addPrefix, Boolean.valueOf(firstContained), addSuffix);
          Method firstStateAdd = ReflectionArgs.method(-7698667191104241077L, key);
          try {
            firstStateAdd.invoke(withSecond, firstStateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object secondState = ReflectionArgs.field(-7698875897450862912L, key).get(null);
          Object[] secondContainsArgs = ReflectionArgs.args(ReflectionArgs.field(-7698338546145585432L, key).get(null));
          Method secondContains = ReflectionArgs.method(-7637302942120921577L, key);
          boolean secondContained;
          try {
            secondContained = (Boolean) secondContains.invoke(set, secondContainsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] secondStateArgs = ReflectionArgs.args(secondState, (byte) addPrefix, Boolean.valueOf(secondContained), addSuffix);
          Method secondStateAdd = ReflectionArgs.method(-7698667191104241077L, key);
          try {
            secondStateAdd.invoke(withSecond, secondStateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object thirdState = ReflectionArgs.field(-7698765692264086861L, key).get(null);
          Object[] thirdContainsArgs = ReflectionArgs.args(ReflectionArgs.field(-7698232256596408284L, key).get(null));
          Method thirdContains = ReflectionArgs.method(-7637302942120921577L, key);
          boolean thirdContained;
          try {
            thirdContained = (Boolean) thirdContains.invoke(set, thirdContainsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] thirdStateArgs = ReflectionArgs.args(thirdState, (byte) addPrefix, Boolean.valueOf(thirdContained), addSuffix);
          Method thirdStateAdd = ReflectionArgs.method(-7698667191104241077L, key);
          try {
            thirdStateAdd.invoke(withSecond, thirdStateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object fourthState = ReflectionArgs.field(-7698706411241300122L, key).get(null);
          Object[] fourthContainsArgs = ReflectionArgs.args(ReflectionArgs.field(-7698183065293108263L, key).get(null));
          Method fourthContains = ReflectionArgs.method(-7637302942120921577L, key);
          boolean fourthContained;
          try {
            fourthContained = (Boolean) fourthContains.invoke(set, fourthContainsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] fourthStateArgs = ReflectionArgs.args(fourthState, (byte) addPrefix, Boolean.valueOf(fourthContained), addSuffix);
          Method fourthStateAdd = ReflectionArgs.method(-7698667191104241077L, key);
          try {
            fourthStateAdd.invoke(withSecond, fourthStateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw asIllegalState(e);
      }
      byte prefix = (byte) logPrefix;
      // The event id is read only after the set checks, once the early return has been passed.
      Object eventId = ReflectionArgs.field(-7698120061257345402L, key).get(null);
      Object[] buildArgs = ReflectionArgs.args(buildKey);
      Method buildMethod = ReflectionArgs.method(-7698512250114240678L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(withSecond, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionArgs.args(prefix, eventId, logSuffix, pairs);
      Method logMethod = ReflectionArgs.method(-7698442049805100139L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * One-boolean variant: create, add state under one static field, build into a List, log.
   */
  public void logFlag(boolean state, long key) {
    try {
      long eventKey = key ^ 0x31d86dd13283L;
      long addKey = key ^ 0x6005aaf1ffb2L;
      int addPrefix = (int) (addKey >>> 56);
      long addSuffix = addKey << 8 >>> 8;
      long buildKey = key ^ 0x76116462be34L;
      long logKey = key ^ 0x1c15ce693ce7L;
      int logPrefix = (int) (logKey >>> 56);
      long logSuffix = logKey << 8 >>> 8;
      Object[] createArgs = ReflectionArgs.args(eventKey);
      Method createMethod = ReflectionArgs.method(-7808108602947822512L, key);
      Object event;
      try {
        event = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] stateArgs = ReflectionArgs.args(ReflectionArgs.field(-7808684699816378284L, key).get(null), (byte) addPrefix,
          Boolean.valueOf(state), addSuffix);
      Method stateAdd = ReflectionArgs.method(-7807607164341058362L, key);
      Object withState;
      try {
        withState = stateAdd.invoke(event, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionArgs.args(buildKey);
      Method buildMethod = ReflectionArgs.method(-7807979816348710441L, key);
      List pairs;
      try {
        pairs = (List) buildMethod.invoke(withState, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionArgs.args((byte) logPrefix, ReflectionArgs.field(-7808993666295681946L, key).get(null),
          logSuffix, pairs);
      Method logMethod = ReflectionArgs.method(-7807909272729101032L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * A null target first passes index 1 to a keyed static report call; whatever that call throws
   * ends the method, and if it returns normally, logging continues with the null target. Then
   * target and factory are added in that order and the event is logged. factory is added as is,
   * null included.
   */
  public void logWithSubject(@NotNull LogTarget target, @Nullable long key, @Nullable Factory factory) {
    try {
      long eventKey = key ^ 0xe7f728363b0L;
      long addKey = key ^ 0x5fa2b5a3ae81L;
      int addPrefix = (int) (addKey >>> 56);
      long addSuffix = addKey << 8 >>> 8;
      long buildKey = key ^ 0x49b67b30ef07L;
      long logKey = key ^ 0x23b2d13b6dd4L;
      int logPrefix = (int) (logKey >>> 56);
      long logSuffix = logKey << 8 >>> 8;
      try {
        // Each null check in this class passes its own index: 1 to 8 are each used once across the
        // logging methods, from 1 here to 8 in logTargetFlag, and validateArgument picks its
        // message parts by that index.
        if (target == null) {
          Object[] reportArgs = ReflectionArgs.args(1);
          Method reportMethod = ReflectionArgs.method(-4426292488275752639L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw asIllegalState(e);
      }
      byte prefix = (byte) logPrefix;
      Object eventId = ReflectionArgs.field(-4427364871693876283L, key).get(null);
      Object[] createArgs = ReflectionArgs.args(eventKey);
      Method createMethod = ReflectionArgs.method(-4425005164531954333L, key);
      Object event;
      try {
        event = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] targetArgs = ReflectionArgs.args(ReflectionArgs.field(-4427031541120772611L, key).get(null), (byte) addPrefix,
          target, addSuffix);
      Method targetAdd = ReflectionArgs.method(-4425084594681129483L, key);
      Object withTarget;
      try {
        withTarget = targetAdd.invoke(event, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] factoryArgs = ReflectionArgs.args(ReflectionArgs.field(-4426587974102835676L, key).get(null), (byte) addPrefix,
          factory, addSuffix);
      Method factoryAdd = ReflectionArgs.method(-4425084594681129483L, key);
      Object withFactory;
      try {
        withFactory = factoryAdd.invoke(withTarget, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionArgs.args(buildKey);
      Method buildMethod = ReflectionArgs.method(-4424993210438264604L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(withFactory, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionArgs.args(prefix, eventId, logSuffix, pairs);
      Method logMethod = ReflectionArgs.method(-4424922675104543701L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Target-only variant: a null check with index 2, then one add of target, build, log.
   */
  public void logTarget(@NotNull long key, @NotNull LogTarget target) {
    try {
      long eventKey = key ^ 0xa121bf34b4dL;
      long addKey = key ^ 0x5bcfdcd3867cL;
      int addPrefix = (int) (addKey >>> 56);
      long addSuffix = addKey << 8 >>> 8;
      long buildKey = key ^ 0x4ddb1240c7faL;
      long logKey = key ^ 0x27dfb84b4529L;
      int logPrefix = (int) (logKey >>> 56);
      long logSuffix = logKey << 8 >>> 8;
      try {
        if (target == null) {
          Object[] reportArgs = ReflectionArgs.args(2);
          Method reportMethod = ReflectionArgs.method(-1553845210014277188L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw asIllegalState(e);
      }
      byte prefix = (byte) logPrefix;
      Object eventId = ReflectionArgs.field(-1553134611780868929L, key).get(null);
      Object[] createArgs = ReflectionArgs.args(eventKey);
      Method createMethod = ReflectionArgs.method(-1555363297971280482L, key);
      Object event;
      try {
        event = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] targetArgs = ReflectionArgs.args(ReflectionArgs.field(-1554583918446117632L, key).get(null), (byte) addPrefix,
          target, addSuffix);
      Method targetAdd = ReflectionArgs.method(-1554879398068716280L, key);
      Object withTarget;
      try {
        withTarget = targetAdd.invoke(event, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionArgs.args(buildKey);
      Method buildMethod = ReflectionArgs.method(-1555359855160594407L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(withTarget, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionArgs.args(prefix, eventId, logSuffix, pairs);
      Method logMethod = ReflectionArgs.method(-1555289811904715562L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Split-key variant of logWithSubject: joins the key, checks target with index 3, then adds
   * target before factory.
   */
  public void logTargetAndHandler(@NotNull LogTarget target, @Nullable Factory factory, byte keyPrefix, long keySuffix) {
    try {
      long key = (long) keyPrefix << 56 | keySuffix << 8 >>> 8;
      long eventKey = key ^ 0x33945d7cf4e7L;
      long addKey = key ^ 0x62499a5c39d6L;
      int addPrefix = (int) (addKey >>> 56);
      long addSuffix = addKey << 8 >>> 8;
      long buildKey = key ^ 0x745d54cf7850L;
      long logKey = key ^ 0x1e59fec4fa83L;
      int logPrefix = (int) (logKey >>> 56);
      long logSuffix = logKey << 8 >>> 8;
      try {
        if (target == null) {
          Object[] reportArgs = ReflectionArgs.args(3);
          Method reportMethod = ReflectionArgs.method(6180517062854024726L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw asIllegalState(e);
      }
      byte prefix = (byte) logPrefix;
      Object eventId = ReflectionArgs.field(6185804951577960997L, key).get(null);
      Object[] createArgs = ReflectionArgs.args(eventKey);
      Method createMethod = ReflectionArgs.method(6178943999231023668L, key);
      Object event;
      try {
        event = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] targetArgs = ReflectionArgs.args(ReflectionArgs.field(6180974640185492138L, key).get(null), (byte) addPrefix,
          target, addSuffix);
      Method targetAdd = ReflectionArgs.method(6179445472194052770L, key);
      Object withTarget;
      try {
        withTarget = targetAdd.invoke(event, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] factoryArgs = ReflectionArgs.args(ReflectionArgs.field(6180808253176940915L, key).get(null), (byte) addPrefix,
          factory, addSuffix);
      Method factoryAdd = ReflectionArgs.method(6179445472194052770L, key);
      Object withFactory;
      try {
        withFactory = factoryAdd.invoke(withTarget, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionArgs.args(buildKey);
      Method buildMethod = ReflectionArgs.method(6179072784236302259L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(withFactory, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionArgs.args(prefix, eventId, logSuffix, pairs);
      Method logMethod = ReflectionArgs.method(6179142846804466556L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Adds three values in the order inputEvent, factory, target, after a null check on target alone
   * (index 4); inputEvent and factory are added even when null.
   */
  public void logInputEvent(@Nullable FusInputEvent inputEvent, @Nullable Factory factory, @NotNull LogTarget target, long key) {
    try {
      long eventKey = key ^ 0x11197a005efeL;
      long addKey = key ^ 0x40c4bd2093cfL;
      int addPrefix = (int) (addKey >>> 56);
      long addSuffix = addKey << 8 >>> 8;
      long buildKey = key ^ 0x56d073b3d249L;
      long logKey = key ^ 0x3cd4d9b8509aL;
      int logPrefix = (int) (logKey >>> 56);
      long logSuffix = logKey << 8 >>> 8;
      try {
        if (target == null) {
          Object[] reportArgs = ReflectionArgs.args(4);
          Method reportMethod = ReflectionArgs.method(-9929650908482545L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw asIllegalState(e);
      }
      byte prefix = (byte) logPrefix;
      Object eventId = ReflectionArgs.field(-17467434404587734L, key).get(null);
      Object[] createArgs = ReflectionArgs.args(eventKey);
      Method createMethod = ReflectionArgs.method(-10935358949756883L, key);
      Object event;
      try {
        event = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] inputArgs = ReflectionArgs.args(ReflectionArgs.field(-17583873526196825L, key).get(null), (byte) addPrefix,
          inputEvent, addSuffix);
      // All three adds share one method id and the addKey split; only the static field and the
      // value change.
      Method inputAdd = ReflectionArgs.method(-10996870495508293L, key);
      Object withInput;
      try {
        withInput = inputAdd.invoke(event, inputArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] factoryArgs = ReflectionArgs.args(ReflectionArgs.field(-9140417260510358L, key).get(null), (byte) addPrefix,
          factory, addSuffix);
      Method factoryAdd = ReflectionArgs.method(-10996870495508293L, key);
      Object withFactory;
      try {
        withFactory = factoryAdd.invoke(withInput, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] targetArgs = ReflectionArgs.args(ReflectionArgs.field(-9542512057718605L, key).get(null), (byte) addPrefix,
          target, addSuffix);
      Method targetAdd = ReflectionArgs.method(-10996870495508293L, key);
      Object withTarget;
      try {
        withTarget = targetAdd.invoke(withFactory, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionArgs.args(buildKey);
      Method buildMethod = ReflectionArgs.method(-10876950204848726L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(withTarget, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionArgs.args(prefix, eventId, logSuffix, pairs);
      Method logMethod = ReflectionArgs.method(-10806947732147867L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Calls a keyed method on the object held in an instance field, passing a derived key. In test
   * mode a null field ends the call quietly; outside test mode no null check runs.
   */
  public void flushSession(long key) {
    try {
      long sessionKey = key ^ 0x485d381fe8faL;
      boolean testMode = RuntimeFlags.isTestMode();
      LogSession current;
      try {
        // In test mode the field is read again after the null check, and the second read is the
        // value passed on.
        current = (LogSession) ReflectionArgs.field(-2684617511754768688L, key).get(this);
        if (testMode) {
          if (current == null) {
            return;
          }
          current = (LogSession) ReflectionArgs.field(-2684617511754768688L, key).get(this);
        }
      } catch (IllegalStateException e) {
        throw asIllegalState(e);
      }
      Object[] flushArgs = ReflectionArgs.args(sessionKey);
      Method flushMethod = ReflectionArgs.method(-2685679739356761340L, key);
      try {
        flushMethod.invoke(current, flushArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * After the null-target check (index 5), stores a new LogSession built from the arguments in an
   * instance field, then logs a start event with factory, text, inputEvent and target added in
   * that order. Last, it may update the RuntimeFlags test-mode flag from ActionContext.isActive()
   * and the sign of the prefix. The session is stored before the event is created, so a failure
   * during logging leaves the new session in place.
   */
  public void startSession(@NotNull LogTarget target, @Nullable byte keyPrefix, @Nullable Factory factory, @Nullable long keySuffix,
      @Nullable String text, @Nullable FusInputEvent inputEvent) {
    try {
      long key = (long) keyPrefix << 56 | keySuffix << 8 >>> 8;
      long sessionKey = key ^ 0x37370d205336L;
      long eventKey = key ^ 0x695bdf927021L;
      long addKey = key ^ 0x388618b2bd10L;
      int addPrefix = (int) (addKey >>> 56);
      long addSuffix = addKey << 8 >>> 8;
      long buildKey = key ^ 0x2e92d621fc96L;
      long logKey = key ^ 0x44967c2a7e45L;
      int logPrefix = (int) (logKey >>> 56);
      long logSuffix = logKey << 8 >>> 8;
      // Read before any other work; the flag update at the end uses this entry-time value, not one
      // read after logging.
      boolean testMode = RuntimeFlags.isTestMode();
      try {
        if (target == null) {
          Object[] reportArgs = ReflectionArgs.args(5);
          Method reportMethod = ReflectionArgs.method(-3385649969782777136L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw asIllegalState(e);
      }
      // Gets sessionKey, this instance and the raw arguments; the next line replaces whatever the
      // field held, with no call on the old value.
      LogSession newSession = new LogSession(sessionKey, this, target, factory, text, inputEvent);
      ReflectionArgs.field(-3378508187454450317L, key).set(this, newSession);
      Object[] createArgs = ReflectionArgs.args(eventKey);
      Method createMethod = ReflectionArgs.method(-3384914595773882638L, key);
      Object event;
      try {
        event = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] factoryArgs = ReflectionArgs.args(ReflectionArgs.field(-3386427006537921099L, key).get(null), (byte) addPrefix,
          factory, addSuffix);
      Method factoryAdd = ReflectionArgs.method(-3384571508383070620L, key);
      Object withFactory;
      try {
        withFactory = factoryAdd.invoke(event, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] textArgs = ReflectionArgs.args(ReflectionArgs.field(-3378468875485509707L, key).get(null), (byte) addPrefix,
          text, addSuffix);
      Method textAdd = ReflectionArgs.method(-3384571508383070620L, key);
      Object withText;
      try {
        withText = textAdd.invoke(withFactory, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] inputArgs = ReflectionArgs.args(ReflectionArgs.field(-3377981411106473096L, key).get(null), (byte) addPrefix,
          inputEvent, addSuffix);
      Method inputAdd = ReflectionArgs.method(-3384571508383070620L, key);
      Object withInput;
      try {
        withInput = inputAdd.invoke(withText, inputArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] targetArgs = ReflectionArgs.args(ReflectionArgs.field(-3386318378198448532L, key).get(null), (byte) addPrefix,
          target, addSuffix);
      Method targetAdd = ReflectionArgs.method(-3384571508383070620L, key);
      Object withTarget;
      try {
        withTarget = targetAdd.invoke(withInput, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionArgs.args(buildKey);
      Method buildMethod = ReflectionArgs.method(-3384979337716511883L, key);
      List pairs;
      try {
        pairs = (List) buildMethod.invoke(withTarget, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // active ends up as the value whose negation is written to the test-mode flag.
      boolean active;
      try {
        Object[] logArgs = ReflectionArgs.args((byte) logPrefix, ReflectionArgs.field(-3378321562143248683L, key).get(null),
            logSuffix, pairs);
        Method logMethod = ReflectionArgs.method(-3384768060903415878L, key);
        try {
          logMethod.invoke(null, logArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Read after the log call, so the context state used is the one at the end of logging.
        active = ActionContext.isActive();
        // Branches on the sign of the prefix byte, which is the sign of the joined key. With a
        // non-negative prefix, an inactive context returns without touching the flag, and an
        // active one copies testMode so the flag is set to the opposite of its entry value. With a
        // negative prefix, the flag becomes the negation of isActive(). Example: prefix 3, active
        // context and testMode true at entry give setTestMode(false); prefix -1 with an inactive
        // context gives setTestMode(true).
        if (keyPrefix >= 0) {
          if (!active) {
            return;
          }
          active = testMode;
        }
      } catch (IllegalStateException e) {
        throw asIllegalState(e);
      }
      RuntimeFlags.setTestMode(!active);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The field is cleared even when the end call is skipped; if the end call throws, the clear does
   * not happen and the session stays.
   */
  public void endSession(long key, boolean flag) {
    try {
      long endKey = key ^ 0x67f5a2886910L;
      boolean testMode = RuntimeFlags.isTestMode();
      try {
        // only test mode hands the flag to an open session before it is dropped
        if (testMode && (LogSession) ReflectionArgs.field(8141764840262399123L, key).get(this) != null) {
          Object current = ReflectionArgs.field(8141764840262399123L, key).get(this);
          Object[] endArgs = ReflectionArgs.args(flag, endKey);
          Method endMethod = ReflectionArgs.method(8140749058525833684L, key);
          try {
            endMethod.invoke(current, endArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw asIllegalState(e);
      }
      // Reached only if the end call returned or was skipped.
      ReflectionArgs.field(8141764840262399123L, key).set(this, null);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Calls a keyed method on a recorder field with a derived key. The null check runs when
   * shouldFailViaThrowable() is false; when it is true the field value goes to the invoke
   * unchecked. This is the reverse of the test-mode gating used by flushSession and
   * resumeRecording.
   */
  public void logNoArgs(byte keyPrefix, long keySuffix) {
    try {
      long key = (long) keyPrefix << 56 | keySuffix << 8 >>> 8;
      long callKey = key ^ 0x4708183c7e12L;
      boolean alternate = RuntimeFlags.shouldFailViaThrowable();
      LogRecorder current;
      try {
        current = (LogRecorder) ReflectionArgs.field(-6865131604996339258L, key).get(this);
        // Only this branch re-reads the field after the check, and the second read is the one
        // used.
        if (!alternate) {
          if (current == null) {
            return;
          }
          current = (LogRecorder) ReflectionArgs.field(-6865131604996339258L, key).get(this);
        }
      } catch (IllegalStateException e) {
        throw asIllegalState(e);
      }
      Object[] callArgs = ReflectionArgs.args(callKey);
      Method callMethod = ReflectionArgs.method(-6865073250713227290L, key);
      try {
        callMethod.invoke(current, callArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Passes flag to a keyed method on the recorder, with the derived key split into a prefix byte
   * and a suffix for that call; the null check is gated on shouldFailViaThrowable() as in
   * logNoArgs.
   */
  public void handlePause(byte keyPrefix, boolean flag, long keySuffix) {
    try {
      long key = (long) keyPrefix << 56 | keySuffix << 8 >>> 8;
      long pauseKey = key ^ 0x1904d6bac6d0L;
      int pausePrefix = (int) (pauseKey >>> 56);
      long pauseSuffix = pauseKey << 8 >>> 8;
      boolean alternate = RuntimeFlags.shouldFailViaThrowable();
      LogRecorder current;
      try {
        current = (LogRecorder) ReflectionArgs.field(7525591250812141836L, key).get(this);
        if (!alternate) {
          if (current == null) {
            return;
          }
          current = (LogRecorder) ReflectionArgs.field(7525591250812141836L, key).get(this);
        }
      } catch (IllegalStateException e) {
        throw asIllegalState(e);
      }
      // Argument order is prefix byte, flag, suffix, matching this method's own (byte, boolean,
      // long) parameter order.
      Object[] pauseArgs = ReflectionArgs.args((byte) pausePrefix, flag, pauseSuffix);
      Method pauseMethod = ReflectionArgs.method(7525728880695582675L, key);
      try {
        pauseMethod.invoke(current, pauseArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Recorder counterpart of flushSession: the null check and the re-read run in test mode only.
   */
  public void resumeRecording(byte keyPrefix, long keySuffix) {
    try {
      long key = (long) keyPrefix << 56 | keySuffix << 8 >>> 8;
      long resumeKey = key ^ 0x673158ae646L;
      boolean testMode = RuntimeFlags.isTestMode();
      LogRecorder current;
      try {
        current = (LogRecorder) ReflectionArgs.field(1976293792556347921L, key).get(this);
        if (testMode) {
          if (current == null) {
            return;
          }
          current = (LogRecorder) ReflectionArgs.field(1976293792556347921L, key).get(this);
        }
      } catch (IllegalStateException e) {
        throw asIllegalState(e);
      }
      Object[] resumeArgs = ReflectionArgs.args(resumeKey);
      Method resumeMethod = ReflectionArgs.method(1976493602471807033L, key);
      try {
        resumeMethod.invoke(current, resumeArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Creates a LogRecorder from a derived key, passed already split into a byte prefix and a
   * suffix, plus this instance, and stores it in a keyed instance field; a recorder already there
   * is replaced without any call on it.
   */
  public void initializeRecorder(byte keyPrefix, long keySuffix) {
    try {
      long key = (long) keyPrefix << 56 | keySuffix << 8 >>> 8;
      long recorderKey = key ^ 0x16991ee7c095L;
      // (byte)(int)(recorderKey >>> 56) takes the top byte; since the XOR constant stays below bit
      // 48, it equals keyPrefix.
      LogRecorder newRecorder = new LogRecorder((byte) (int) (recorderKey >>> 56), recorderKey << 8 >>> 8, this);
      ReflectionArgs.field(7888933369312510983L, key).set(this, newRecorder);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Recorder counterpart of endSession: in test mode, with a recorder present, flag and a split
   * derived key go to a keyed method before the field is nulled; outside test mode the field is
   * just nulled.
   */
  public void clearRecorder(byte keyPrefix, boolean flag, long keySuffix) {
    try {
      long key = (long) keyPrefix << 56 | keySuffix << 8 >>> 8;
      long clearKey = key ^ 0x2c5177b59f17L;
      int clearPrefix = (int) (clearKey >>> 56);
      long clearSuffix = clearKey << 8 >>> 8;
      boolean testMode = RuntimeFlags.isTestMode();
      try {
        // only test mode hands the flag to an existing recorder before it is dropped
        if (testMode && (LogRecorder) ReflectionArgs.field(-2147580315437069490L, key).get(this) != null) {
          Object current = ReflectionArgs.field(-2147580315437069490L, key).get(this);
          // The derived key is split into prefix byte and suffix, and flag sits between them,
          // matching this method's own parameter order.
          Object[] clearArgs = ReflectionArgs.args((byte) clearPrefix, flag, clearSuffix);
          Method clearMethod = ReflectionArgs.method(-2144460730905387443L, key);
          try {
            clearMethod.invoke(current, clearArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw asIllegalState(e);
      }
      // Skipped if the clear call throws, which leaves the recorder in place.
      ReflectionArgs.field(-2147580315437069490L, key).set(this, null);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Logs flag, target, context and event in that order, after two checks: a null target reports
   * index 6, and a null context reports index 7 only when key is strictly positive. With key zero
   * or negative, a null context is added without a report.
   */
  public void logRecord(boolean flag, @NotNull LogTarget target, @NotNull long key, @NotNull @Nullable LogContext context,
      @Nullable Event event) {
    try {
      long eventKey = key ^ 0xa6971cf4090L;
      long addKey = key ^ 0x5bb4b6ef8da1L;
      int addPrefix = (int) (addKey >>> 56);
      long addSuffix = addKey << 8 >>> 8;
      long buildKey = key ^ 0x4da0787ccc27L;
      long logKey = key ^ 0x27a4d2774ef4L;
      int logPrefix = (int) (logKey >>> 56);
      long logSuffix = logKey << 8 >>> 8;
      try {
        if (target == null) {
          Object[] reportArgs = ReflectionArgs.args(6);
          Method reportMethod = ReflectionArgs.method(-2183504228896200095L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw asIllegalState(e);
      }
      try {
        // Example: key 5 with a null context reports 7; key 0 or -5 skips the report.
        if (key > 0L && context == null) {
          Object[] reportArgs = ReflectionArgs.args(7);
          Method reportMethod = ReflectionArgs.method(-2183504228896200095L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw asIllegalState(e);
      }
      byte prefix = (byte) logPrefix;
      // The event id is read before the base event is created.
      Object eventId = ReflectionArgs.field(-2183976291851776874L, key).get(null);
      Object[] createArgs = ReflectionArgs.args(eventKey);
      Method createMethod = ReflectionArgs.method(-2182208246565966269L, key);
      Object created;
      try {
        created = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionArgs.args(ReflectionArgs.field(-2183470584716545465L, key).get(null), (byte) addPrefix,
          Boolean.valueOf(flag), addSuffix);
      Method flagAdd = ReflectionArgs.method(-2182287487668947243L, key);
      Object withFlag;
      try {
        withFlag = flagAdd.invoke(created, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] targetArgs = ReflectionArgs.args(ReflectionArgs.field(-2184243264620071203L, key).get(null), (byte) addPrefix,
          target, addSuffix);
      Method targetAdd = ReflectionArgs.method(-2182287487668947243L, key);
      Object withTarget;
      try {
        withTarget = targetAdd.invoke(withFlag, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contextArgs = ReflectionArgs.args(ReflectionArgs.field(-2184167316547425532L, key).get(null), (byte) addPrefix,
          context, addSuffix);
      Method contextAdd = ReflectionArgs.method(-2182287487668947243L, key);
      Object withContext;
      try {
        withContext = contextAdd.invoke(withTarget, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] eventArgs = ReflectionArgs.args(ReflectionArgs.field(-2184090755580605543L, key).get(null), (byte) addPrefix,
          event, addSuffix);
      Method eventAdd = ReflectionArgs.method(-2182287487668947243L, key);
      Object withEvent;
      try {
        withEvent = eventAdd.invoke(withContext, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionArgs.args(buildKey);
      Method buildMethod = ReflectionArgs.method(-2182205088565298236L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(withEvent, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionArgs.args(prefix, eventId, logSuffix, pairs);
      Method logMethod = ReflectionArgs.method(-2182134398644736245L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Adds flag then target after a null-target check with index 8, the highest index that
   * validateArgument maps to IllegalArgumentException.
   */
  public void logTargetFlag(boolean flag, @NotNull LogTarget target, long key) {
    try {
      long eventKey = key ^ 0x55d4756d26eL;
      long addKey = key ^ 0x548080761f5fL;
      int addPrefix = (int) (addKey >>> 56);
      long addSuffix = addKey << 8 >>> 8;
      long buildKey = key ^ 0x42944ee55ed9L;
      long logKey = key ^ 0x2890e4eedc0aL;
      int logPrefix = (int) (logKey >>> 56);
      long logSuffix = logKey << 8 >>> 8;
      try {
        if (target == null) {
          Object[] reportArgs = ReflectionArgs.args(8);
          Method reportMethod = ReflectionArgs.method(8308205957768132767L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw asIllegalState(e);
      }
      byte prefix = (byte) logPrefix;
      Object eventId = ReflectionArgs.field(8308898677912465327L, key).get(null);
      Object[] createArgs = ReflectionArgs.args(eventKey);
      Method createMethod = ReflectionArgs.method(8307226089593797821L, key);
      Object event;
      try {
        event = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionArgs.args(ReflectionArgs.field(8308242076989726905L, key).get(null), (byte) addPrefix,
          Boolean.valueOf(flag), addSuffix);
      Method flagAdd = ReflectionArgs.method(8307164543821276203L, key);
      Object withFlag;
      try {
        withFlag = flagAdd.invoke(event, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] targetArgs = ReflectionArgs.args(ReflectionArgs.field(8308593098508624931L, key).get(null), (byte) addPrefix,
          target, addSuffix);
      Method targetAdd = ReflectionArgs.method(8307164543821276203L, key);
      Object withTarget;
      try {
        withTarget = targetAdd.invoke(withFlag, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionArgs.args(buildKey);
      Method buildMethod = ReflectionArgs.method(8307258109254592826L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(withTarget, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionArgs.args(prefix, eventId, logSuffix, pairs);
      Method logMethod = ReflectionArgs.method(8307328661716418037L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Adds flag then context with no null checks, and reads the event id only after both adds; the
   * local complete is the same reference as withContext.
   */
  public void logRecordFlag(boolean flag, long key, LogContext context) {
    try {
      long eventKey = key ^ 0x68a4032d0f8cL;
      long addKey = key ^ 0x3979c40dc2bdL;
      int addPrefix = (int) (addKey >>> 56);
      long addSuffix = addKey << 8 >>> 8;
      long buildKey = key ^ 0x2f6d0a9e833bL;
      long logKey = key ^ 0x4569a09501e8L;
      int logPrefix = (int) (logKey >>> 56);
      long logSuffix = logKey << 8 >>> 8;
      Object[] createArgs = ReflectionArgs.args(eventKey);
      Method createMethod = ReflectionArgs.method(-5860485056440327841L, key);
      Object event;
      try {
        event = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionArgs.args(ReflectionArgs.field(-5859565886207754917L, key).get(null), (byte) addPrefix,
          Boolean.valueOf(flag), addSuffix);
      Method flagAdd = ReflectionArgs.method(-5860704998596003383L, key);
      Object withFlag;
      try {
        withFlag = flagAdd.invoke(event, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contextArgs = ReflectionArgs.args(ReflectionArgs.field(-5860267608849357800L, key).get(null), (byte) addPrefix,
          context, addSuffix);
      Method contextAdd = ReflectionArgs.method(-5860704998596003383L, key);
      LogEvent withContext;
      try {
        // The LogEvent cast checks the add's result type before build, so a result of any other
        // type fails here rather than at build.
        withContext = (LogEvent) contextAdd.invoke(withFlag, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      LogEvent complete = withContext;
      byte prefix = (byte) logPrefix;
      Object eventId = ReflectionArgs.field(-5859968175174404326L, key).get(null);
      Object[] buildArgs = ReflectionArgs.args(buildKey);
      Method buildMethod = ReflectionArgs.method(-5860552256966773544L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(complete, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionArgs.args(prefix, eventId, logSuffix, pairs);
      Method logMethod = ReflectionArgs.method(-5860341321348358121L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Split-key method that adds flag, context and factory in that order with no null checks.
   */
  public void logRecordWithHandler(boolean flag, LogContext context, @Nullable byte keyPrefix, long keySuffix,
      @Nullable Factory factory) {
    try {
      long key = (long) keyPrefix << 56 | keySuffix << 8 >>> 8;
      long eventKey = key ^ 0x69485818a408L;
      long addKey = key ^ 0x38959f386939L;
      int addPrefix = (int) (addKey >>> 56);
      long addSuffix = addKey << 8 >>> 8;
      long buildKey = key ^ 0x2e8151ab28bfL;
      long logKey = key ^ 0x4485fba0aa6cL;
      int logPrefix = (int) (logKey >>> 56);
      long logSuffix = logKey << 8 >>> 8;
      Object[] createArgs = ReflectionArgs.args(eventKey);
      Method createMethod = ReflectionArgs.method(373620684499585755L, key);
      Object event;
      try {
        event = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionArgs.args(ReflectionArgs.field(372288261112157919L, key).get(null), (byte) addPrefix,
          Boolean.valueOf(flag), addSuffix);
      Method flagAdd = ReflectionArgs.method(373400980783469133L, key);
      Object withFlag;
      try {
        withFlag = flagAdd.invoke(event, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contextArgs = ReflectionArgs.args(ReflectionArgs.field(371586848012357532L, key).get(null), (byte) addPrefix,
          context, addSuffix);
      Method contextAdd = ReflectionArgs.method(373400980783469133L, key);
      Object withContext;
      try {
        withContext = contextAdd.invoke(withFlag, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] factoryArgs = ReflectionArgs.args(ReflectionArgs.field(372108303868516764L, key).get(null), (byte) addPrefix,
          factory, addSuffix);
      Method factoryAdd = ReflectionArgs.method(373400980783469133L, key);
      LogEvent withFactory;
      try {
        withFactory = (LogEvent) factoryAdd.invoke(withContext, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      LogEvent complete = withFactory;
      byte prefix = (byte) logPrefix;
      Object eventId = ReflectionArgs.field(372029266096731602L, key).get(null);
      Object[] buildArgs = ReflectionArgs.args(buildKey);
      Method buildMethod = ReflectionArgs.method(373555955458383708L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(complete, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionArgs.args(prefix, eventId, logSuffix, pairs);
      Method logMethod = ReflectionArgs.method(373767374023248787L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * No-field create-build-log chain with its own ids and constants; the event id is read before
   * the event is created.
   */
  public void logPending(long key) {
    try {
      long eventKey = key ^ 0x5808fa67c704L;
      long buildKey = key ^ 0x1fc1f3d44bb3L;
      long logKey = key ^ 0x75c559dfc960L;
      int logPrefix = (int) (logKey >>> 56);
      long logSuffix = logKey << 8 >>> 8;
      byte prefix = (byte) logPrefix;
      Object eventId = ReflectionArgs.field(7367737120225754745L, key).get(null);
      Object[] createArgs = ReflectionArgs.args(eventKey);
      Method createMethod = ReflectionArgs.method(7359848574674889175L, key);
      Object event;
      try {
        event = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionArgs.args(buildKey);
      Method buildMethod = ReflectionArgs.method(7359746459017378896L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(event, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionArgs.args(prefix, eventId, logSuffix, pairs);
      Method logMethod = ReflectionArgs.method(7359957332122806431L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Adds a possibly null factory under one static field and logs; factory gets no null check.
   */
  public void logHandler(@Nullable Factory factory, long key) {
    try {
      long eventKey = key ^ 0x5c549809568L;
      long addKey = key ^ 0x54188ea05859L;
      int addPrefix = (int) (addKey >>> 56);
      long addSuffix = addKey << 8 >>> 8;
      long buildKey = key ^ 0x420c403319dfL;
      long logKey = key ^ 0x2808ea389b0cL;
      int logPrefix = (int) (logKey >>> 56);
      long logSuffix = logKey << 8 >>> 8;
      byte prefix = (byte) logPrefix;
      Object eventId = ReflectionArgs.field(3770868508795144418L, key).get(null);
      Object[] createArgs = ReflectionArgs.args(eventKey);
      Method createMethod = ReflectionArgs.method(3769286961652448187L, key);
      Object event;
      try {
        event = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] factoryArgs = ReflectionArgs.args(ReflectionArgs.field(3767703139073288444L, key).get(null), (byte) addPrefix,
          factory, addSuffix);
      Method factoryAdd = ReflectionArgs.method(3769225621972558637L, key);
      Object withFactory;
      try {
        withFactory = factoryAdd.invoke(event, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionArgs.args(buildKey);
      Method buildMethod = ReflectionArgs.method(3769318981564640828L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(withFactory, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionArgs.args(prefix, eventId, logSuffix, pairs);
      Method logMethod = ReflectionArgs.method(3769389739934841587L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * No-field variant with the same structure as logPending; the two differ only in the keyed ids
   * and XOR constants.
   */
  public void logNoArgsRecord(long key) {
    try {
      long eventKey = key ^ 0x3a8c79a12358L;
      long buildKey = key ^ 0x7d457012afefL;
      long logKey = key ^ 0x1741da192d3cL;
      int logPrefix = (int) (logKey >>> 56);
      long logSuffix = logKey << 8 >>> 8;
      byte prefix = (byte) logPrefix;
      Object eventId = ReflectionArgs.field(-9051314041962869363L, key).get(null);
      Object[] createArgs = ReflectionArgs.args(eventKey);
      Method createMethod = ReflectionArgs.method(-9043494355470414453L, key);
      Object event;
      try {
        event = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionArgs.args(buildKey);
      Method buildMethod = ReflectionArgs.method(-9043385360617465844L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(event, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionArgs.args(prefix, eventId, logSuffix, pairs);
      Method logMethod = ReflectionArgs.method(-9043315229312627517L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * No-field variant taking the whole key as one long.
   */
  public void reportEvent(long key) {
    try {
      long eventKey = key ^ 0x69cffc84cf04L;
      long buildKey = key ^ 0x2e06f53743b3L;
      long logKey = key ^ 0x44025f3cc160L;
      int logPrefix = (int) (logKey >>> 56);
      long logSuffix = logKey << 8 >>> 8;
      byte prefix = (byte) logPrefix;
      Object eventId = ReflectionArgs.field(7944279542081043073L, key).get(null);
      Object[] createArgs = ReflectionArgs.args(eventKey);
      Method createMethod = ReflectionArgs.method(7936290940133204439L, key);
      Object event;
      try {
        event = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionArgs.args(buildKey);
      Method buildMethod = ReflectionArgs.method(7936226199264064592L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(event, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionArgs.args(prefix, eventId, logSuffix, pairs);
      Method logMethod = ReflectionArgs.method(7936437613552279711L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * No-field variant; as in the other logging methods, every ReflectionArgs lookup receives the
   * caller's key unchanged, and only the keys passed as arguments are XORed.
   */
  public void logKey(long key) {
    try {
      long eventKey = key ^ 0x1b8b3cc8b4a6L;
      long buildKey = key ^ 0x5c42357b3811L;
      long logKey = key ^ 0x36469f70bac2L;
      int logPrefix = (int) (logKey >>> 56);
      long logSuffix = logKey << 8 >>> 8;
      byte prefix = (byte) logPrefix;
      Object eventId = ReflectionArgs.field(1557661403205364491L, key).get(null);
      Object[] createArgs = ReflectionArgs.args(eventKey);
      Method createMethod = ReflectionArgs.method(1549568997459368565L, key);
      Object event;
      try {
        event = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionArgs.args(buildKey);
      Method buildMethod = ReflectionArgs.method(1549609816148938738L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(event, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionArgs.args(prefix, eventId, logSuffix, pairs);
      Method logMethod = ReflectionArgs.method(1549679936751098685L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * No-field variant; its log constant is 11 hex digits, so like the others it changes bits below
   * 48 only and logPrefix is the caller's top byte.
   */
  public void logFinish(long key) {
    try {
      long eventKey = key ^ 0x2c88c00c9fa9L;
      long buildKey = key ^ 0x6b41c9bf131eL;
      long logKey = key ^ 0x14563b491cdL;
      int logPrefix = (int) (logKey >>> 56);
      long logSuffix = logKey << 8 >>> 8;
      byte prefix = (byte) logPrefix;
      Object eventId = ReflectionArgs.field(4508415007295498074L, key).get(null);
      Object[] createArgs = ReflectionArgs.args(eventKey);
      Method createMethod = ReflectionArgs.method(4507570826815615354L, key);
      Object event;
      try {
        event = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionArgs.args(buildKey);
      Method buildMethod = ReflectionArgs.method(4507653428305995005L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(event, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionArgs.args(prefix, eventId, logSuffix, pairs);
      Method logMethod = ReflectionArgs.method(4507723564192722994L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Adds entity under one static field, builds into a List and logs; entity gets no null check.
   */
  public void logEntity(LogEntity entity, long key) {
    try {
      long eventKey = key ^ 0x72ad420a1965L;
      long addKey = key ^ 0x2370852ad454L;
      int addPrefix = (int) (addKey >>> 56);
      long addSuffix = addKey << 8 >>> 8;
      long buildKey = key ^ 0x35644bb995d2L;
      long logKey = key ^ 0x5f60e1b21701L;
      int logPrefix = (int) (logKey >>> 56);
      long logSuffix = logKey << 8 >>> 8;
      Object[] createArgs = ReflectionArgs.args(eventKey);
      Method createMethod = ReflectionArgs.method(-5169492536208345162L, key);
      Object event;
      try {
        event = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] entityArgs = ReflectionArgs.args(ReflectionArgs.field(-5163359013871810513L, key).get(null), (byte) addPrefix,
          entity, addSuffix);
      Method entityAdd = ReflectionArgs.method(-5169132007087460576L, key);
      Object withEntity;
      try {
        withEntity = entityAdd.invoke(event, entityArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionArgs.args(buildKey);
      Method buildMethod = ReflectionArgs.method(-5169506970913824207L, key);
      List pairs;
      try {
        pairs = (List) buildMethod.invoke(withEntity, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionArgs.args((byte) logPrefix, ReflectionArgs.field(-5163100327747538304L, key).get(null),
          logSuffix, pairs);
      Method logMethod = ReflectionArgs.method(-5169296093244295426L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same as logHandler, except the build result is cast to List and the event id is read while the
   * log arguments are assembled.
   */
  public void logLongHandler(@Nullable long key, @Nullable Factory factory) {
    try {
      long eventKey = key ^ 0x32a7e6e6fd3cL;
      long addKey = key ^ 0x637a21c6300dL;
      int addPrefix = (int) (addKey >>> 56);
      long addSuffix = addKey << 8 >>> 8;
      long buildKey = key ^ 0x756eef55718bL;
      long logKey = key ^ 0x1f6a455ef358L;
      int logPrefix = (int) (logKey >>> 56);
      long logSuffix = logKey << 8 >>> 8;
      Object[] createArgs = ReflectionArgs.args(eventKey);
      Method createMethod = ReflectionArgs.method(6636904968956171247L, key);
      Object event;
      try {
        event = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] factoryArgs = ReflectionArgs.args(ReflectionArgs.field(6637643293401284776L, key).get(null), (byte) addPrefix,
          factory, addSuffix);
      Method factoryAdd = ReflectionArgs.method(6636843332987243385L, key);
      Object withFactory;
      try {
        withFactory = factoryAdd.invoke(event, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionArgs.args(buildKey);
      Method buildMethod = ReflectionArgs.method(6637031268501046888L, key);
      List pairs;
      try {
        pairs = (List) buildMethod.invoke(withFactory, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionArgs.args((byte) logPrefix, ReflectionArgs.field(6629598600450828862L, key).get(null),
          logSuffix, pairs);
      Method logMethod = ReflectionArgs.method(6637101464533013159L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Always throws. It formats a message with String.format from a format string and two or three
   * argument strings, each picked by index from the decoded string table, and throws
   * IllegalArgumentException for indices 1 to 8 and IllegalStateException for any other. When
   * shouldFailViaThrowable() is true, the array size and the way it is filled change, as traced
   * below.
   */
  private static void validateArgument(int index) {
    // Fixed key whose low 32 bits, through (int) key, go to every decodeString call here.
    long key = 48969566733512L;
    boolean alternate = RuntimeFlags.shouldFailViaThrowable();
    String format;
    switch (index) {
    case 1:
    case 2:
    case 3:
    case 4:
    case 5:
    case 6:
    case 7:
    case 8:
      // Indices 1 to 8 share one format and every other index uses another; the index and salt
      // arguments are built from constants, so each call site always reaches the same table slot.
      format = decodeString(-1650433440 - -(char) -160, 1650433440 - (char) -9819, (int) key);
      break;
    default:
      format = decodeString(-1650433440 - -(char) -159, -1650433440 - -(char) -6395, (int) key);
      break;
    }

    int size;
    // In the flag mode the array length is the index itself, so index 0 gives an empty array;
    // otherwise it is 3 for indices 1 to 8 and 2 for any other.
    if (alternate) {
      size = index;
    } else {
      switch (index) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
        size = 3;
        break;
      default:
        size = 2;
        break;
      }
    }

    Object[] args = new Object[size];
    // The first argument is filled only outside the flag mode, from one of four strings grouped by
    // index: {1,4,5,6,8}, {2,3}, {7} and all the rest.
    if (!alternate) {
      switch (index) {
      case 1:
      case 4:
      case 5:
      case 6:
      case 8:
        args[0] = decodeString(-1650433440 - -(char) -158, -1650433440 - -(char) -6512, (int) key);
        break;
      case 2:
      case 3:
        args[0] = decodeString(-1650433440 - -(char) -155, 1650433440 - (char) -6321, (int) key);
        break;
      case 7:
        args[0] = decodeString(-1650433440 - -(char) -156, 1650302370 + (char) -3829, (int) key);
        break;
      default:
        args[0] = decodeString(-1650433440 - -(char) -157, -1650433440 - -(char) -10854, (int) key);
        break;
      }
    }

    // with the flag set, the entries fall through to the later ones
    switch (index) {
    default:
      args[1] = decodeString(-1650433440 - -(char) -153, -1650302370 + -(char) -4682, (int) key);
      if (!alternate) {
        break;
      }
    case 1:
    case 2:
    case 3:
    case 4:
    case 5:
    case 6:
    case 7:
    case 8:
      args[1] = decodeString(-1650433440 - -(char) -154, -1650302370 + -(char) -1989, (int) key);
      break;
    }

    // Outside the flag mode, each index from 1 to 8 sets args[2] once and breaks, and any other
    // index sets nothing here. In the flag mode, control falls from the matching case through
    // every later one, so the last write, from case 8, is the one that remains.
    switch (index) {
    default:
      if (!alternate) {
        break;
      }
    case 1:
      args[2] = decodeString(-1650433440 - -(char) -151, -1650433440 - -(char) -24435, (int) key);
      if (!alternate) {
        break;
      }
    case 2:
      args[2] = decodeString(-1650433440 - -(char) -152, 1650433440 - (char) -18076, (int) key);
      if (!alternate) {
        break;
      }
    case 3:
      args[2] = decodeString(-1650433440 - -(char) -149, -1650302370 + -(char) -2256, (int) key);
      if (!alternate) {
        break;
      }
    case 4:
      args[2] = decodeString(-1650433440 - -(char) -150, -1650433440 - -(char) -8119, (int) key);
      if (!alternate) {
        break;
      }
    case 5:
      args[2] = decodeString(-1650433440 - -(char) -147, -1650302370 + -(char) -2106, (int) key);
      if (!alternate) {
        break;
      }
    case 6:
    case 7:
      args[2] = decodeString(-1650433440 - -(char) -148, 1650433440 - (char) -4630, (int) key);
      if (!alternate) {
        break;
      }
    case 8:
      args[2] = decodeString(-1650433440 - -(char) -145, -1650433440 - -(char) -19500, (int) key);
      break;
    }

    // Example outside the flag mode: index 4 gets the shared format for 1 to 8 and a 3-element
    // array, with args[0] from the {1,4,5,6,8} group, args[1] from the 1-to-8 entry and args[2]
    // from case 4, and ends as IllegalArgumentException. Index 0 gets the other format, two
    // arguments and an IllegalStateException.
    String message = String.format(format, args);
    RuntimeException error;
    switch (index) {
    case 1:
    case 2:
    case 3:
    case 4:
    case 5:
    case 6:
    case 7:
    case 8:
      error = new IllegalArgumentException(message);
      break;
    default:
      error = new IllegalStateException(message);
      break;
    }

    throw error;
  }

  /**
   * Static, neither volatile nor guarded by a lock; set to null at the start of the static
   * initializer and afterwards changed only through setLookupPrefix.
   */
  private static String lookupPrefix;
  /**
   * Holds the 15 encoded strings built by the static initializer; decodeString indexes it by slot.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache beside encodedStrings with the same 15 slots; a slot is filled the first time
   * decodeString reaches it and reused after that.
   */
  private static final String[] decodedStrings;

  // fills the encoded string table
  static {
    // Builds encodedStrings by reading a source string in chunks. The first chunk's length is the
    // initial step, and each later chunk's length is the char just before it. Each char of a chunk
    // is XORed with the seed and a key picked by position mod 7, and the result is interned and
    // stored. When the first source runs out, a second source is read the same way with seed 88
    // and mode 0, and the end of that pass publishes both tables and the counter.
    String[] strings = new String[15];
    int stringIndex = 0;
    String source = "";
    int sourceLength = "".length();
    char step = 42;
    int pos = -1;
    setLookupPrefix(null);

    outer:
    while (true) {
      int seed = 21;
      ++pos;
      // pos was advanced past the length char, so the chunk starts right after it and spans step
      // chars.
      String chunk = source.substring(pos, pos + step);
      int mode = -1;

      while (true) {
        int savedMode = mode;
        int savedMode2 = mode;
        char[] chars = chunk.toCharArray();
        int charsLength = chars.length;
        int index = 0;
        int end = charsLength;
        char[] chars1 = chars;
        int seed1 = seed;
        int loop;
        // A one-char chunk goes straight to the XOR step and then stops at the end check; longer
        // chunks start at the check.
        if (charsLength <= 1) {
          loop = 0;
        } else {
          loop = 1;
        }

        while (true) {
          if (loop != 0) {
            int endCopy = end;
            char[] chars2 = chars1;
            int seedCopy2 = seed1;
            end = endCopy;
            if (endCopy <= index) {
              // Interning makes equal decoded chunks share one String instance.
              String s2 = (new String(chars1)).intern();
              int endCopy3 = end;
              switch (savedMode) {
              case 0:
                strings[stringIndex++] = s2;
                // pos now points at the char right after the chunk, which holds the next chunk's
                // length; the ++pos on the next pass skips over it.
                if ((pos += step) < sourceLength) {
                  step = source.charAt(pos);
                  break;
                }

                // Only the second-source branch reaches these assignments, so the final static
                // fields are each set exactly once, at the very end of the initializer.
                encodedStrings = strings;
                decodedStrings = new String[15];
                counter = new AtomicInteger(0);
                break outer;
              default:
                strings[stringIndex++] = s2;
                if ((pos += step) < sourceLength) {
                  step = source.charAt(pos);
                  continue outer;
                }

                // Switches to the second source with step 15; pos is set to -1 so the ++pos below
                // starts the read at 0.
                source = "";
                sourceLength = "".length();
                step = 15;
                pos = -1;
              }

              seed = 88;
              ++pos;
              chunk = source.substring(pos, pos + step);
              mode = 0;
              break;
            }

            loop = 0;
            continue;
          }

          int seedCopy = seed1;
          char[] chars2 = chars1;
          int index2 = index;

          while (true) {
            char[] chars3 = chars2;
            int index3 = index2;
            int seed3 = seedCopy;
            char c1 = chars2[index2];
            int xorKey;
            // The key cycles with period 7 over positions, so with the first seed, position 0 and
            // position 7 of a chunk are both XORed with 21 ^ 63, which is 42.
            switch (index % 7) {
            case 0:
              xorKey = 63;
              break;
            case 1:
              xorKey = 44;
              break;
            case 2:
              xorKey = 102;
              break;
            case 3:
              xorKey = 70;
              break;
            case 4:
              xorKey = 84;
              break;
            case 5:
              xorKey = 65;
              break;
            default:
              xorKey = 116;
            }

            chars3[index3] = (char) (c1 ^ (seed3 ^ xorKey));
            ++index;
            // Both seeds used here, 21 and 88, are non-zero, so after each char control goes back
            // to the end-of-chunk check.
            if (seed1 != 0) {
              loop = 1;
              break;
            }

            seedCopy = seed1;
            chars2 = chars1;
            index2 = seed1;
          }
        }
      }
    }
  }

  /**
   * Plain static setter with no synchronization; the static initializer calls it with null before
   * building the tables.
   */
  public static void setLookupPrefix(String prefix) {
    lookupPrefix = prefix;
  }

  /**
   * Returns whatever was set last, null until setLookupPrefix is called with another value.
   */
  public static String getLookupPrefix() {
    return lookupPrefix;
  }

  /**
   * Identity pass-through: returns the exception it is given, so each catch that uses it rethrows
   * the same IllegalStateException with its stack trace intact.
   */
  private static IllegalStateException asIllegalState(IllegalStateException e) {
    return e;
  }

  /**
   * Returns the text for one table slot, decoding it on first use and caching the interned result
   * in decodedStrings. The slot is index ^ key ^ 9481 masked to 16 bits, and it must fall in 0 to
   * 14 because both arrays hold 15 entries. Once a slot is cached, later calls return it whatever
   * their salt, so the first salt and key seen for a slot fix its text.
   */
  private static String decodeString(int index, int salt, int key) {
    int slot = (index ^ key ^ 9481) & '\uffff';
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int base;
      // The low byte of the encoded string's first char picks a base from 255 explicit cases plus
      // a default for 255, so a string with no chars fails at this index.
      switch (chars[0] & 255) {
      case 0:
        base = 214;
        break;
      case 1:
        base = 194;
        break;
      case 2:
        base = 38;
        break;
      case 3:
        base = 70;
        break;
      case 4:
        base = 66;
        break;
      case 5:
        base = 48;
        break;
      case 6:
        base = 69;
        break;
      case 7:
        base = 236;
        break;
      case 8:
        base = 196;
        break;
      case 9:
        base = 215;
        break;
      case 10:
        base = 60;
        break;
      case 11:
        base = 79;
        break;
      case 12:
        base = 225;
        break;
      case 13:
        base = 43;
        break;
      case 14:
        base = 24;
        break;
      case 15:
        base = 40;
        break;
      case 16:
        base = 183;
        break;
      case 17:
        base = 193;
        break;
      case 18:
        base = 75;
        break;
      case 19:
        base = 41;
        break;
      case 20:
        base = 85;
        break;
      case 21:
        base = 234;
        break;
      case 22:
        base = 53;
        break;
      case 23:
        base = 144;
        break;
      case 24:
        base = 140;
        break;
      case 25:
        base = 197;
        break;
      case 26:
        base = 90;
        break;
      case 27:
        base = 143;
        break;
      case 28:
        base = 18;
        break;
      case 29:
        base = 180;
        break;
      case 30:
        base = 190;
        break;
      case 31:
        base = 254;
        break;
      case 32:
        base = 231;
        break;
      case 33:
        base = 175;
        break;
      case 34:
        base = 208;
        break;
      case 35:
        base = 253;
        break;
      case 36:
        base = 130;
        break;
      case 37:
        base = 157;
        break;
      case 38:
        base = 145;
        break;
      case 39:
        base = 246;
        break;
      case 40:
        base = 86;
        break;
      case 41:
        base = 220;
        break;
      case 42:
        base = 195;
        break;
      case 43:
        base = 12;
        break;
      case 44:
        base = 170;
        break;
      case 45:
        base = 44;
        break;
      case 46:
        base = 55;
        break;
      case 47:
        base = 146;
        break;
      case 48:
        base = 178;
        break;
      case 49:
        base = 212;
        break;
      case 50:
        base = 83;
        break;
      case 51:
        base = 7;
        break;
      case 52:
        base = 223;
        break;
      case 53:
        base = 242;
        break;
      case 54:
        base = 57;
        break;
      case 55:
        base = 102;
        break;
      case 56:
        base = 131;
        break;
      case 57:
        base = 16;
        break;
      case 58:
        base = 238;
        break;
      case 59:
        base = 28;
        break;
      case 60:
        base = 87;
        break;
      case 61:
        base = 221;
        break;
      case 62:
        base = 8;
        break;
      case 63:
        base = 93;
        break;
      case 64:
        base = 22;
        break;
      case 65:
        base = 128;
        break;
      case 66:
        base = 3;
        break;
      case 67:
        base = 224;
        break;
      case 68:
        base = 129;
        break;
      case 69:
        base = 98;
        break;
      case 70:
        base = 59;
        break;
      case 71:
        base = 126;
        break;
      case 72:
        base = 232;
        break;
      case 73:
        base = 186;
        break;
      case 74:
        base = 243;
        break;
      case 75:
        base = 152;
        break;
      case 76:
        base = 63;
        break;
      case 77:
        base = 84;
        break;
      case 78:
        base = 163;
        break;
      case 79:
        base = 120;
        break;
      case 80:
        base = 202;
        break;
      case 81:
        base = 29;
        break;
      case 82:
        base = 80;
        break;
      case 83:
        base = 168;
        break;
      case 84:
        base = 255;
        break;
      case 85:
        base = 181;
        break;
      case 86:
        base = 36;
        break;
      case 87:
        base = 185;
        break;
      case 88:
        base = 162;
        break;
      case 89:
        base = 244;
        break;
      case 90:
        base = 219;
        break;
      case 91:
        base = 73;
        break;
      case 92:
        base = 160;
        break;
      case 93:
        base = 149;
        break;
      case 94:
        base = 138;
        break;
      case 95:
        base = 35;
        break;
      case 96:
        base = 68;
        break;
      case 97:
        base = 229;
        break;
      case 98:
        base = 127;
        break;
      case 99:
        base = 240;
        break;
      case 100:
        base = 123;
        break;
      case 101:
        base = 245;
        break;
      case 102:
        base = 42;
        break;
      case 103:
        base = 77;
        break;
      case 104:
        base = 26;
        break;
      case 105:
        base = 132;
        break;
      case 106:
        base = 88;
        break;
      case 107:
        base = 134;
        break;
      case 108:
        base = 6;
        break;
      case 109:
        base = 30;
        break;
      case 110:
        base = 176;
        break;
      case 111:
        base = 125;
        break;
      case 112:
        base = 119;
        break;
      case 113:
        base = 167;
        break;
      case 114:
        base = 133;
        break;
      case 115:
        base = 122;
        break;
      case 116:
        base = 164;
        break;
      case 117:
        base = 100;
        break;
      case 118:
        base = 45;
        break;
      case 119:
        base = 222;
        break;
      case 120:
        base = 205;
        break;
      case 121:
        base = 182;
        break;
      case 122:
        base = 31;
        break;
      case 123:
        base = 211;
        break;
      case 124:
        base = 4;
        break;
      case 125:
        base = 153;
        break;
      case 126:
        base = 230;
        break;
      case 127:
        base = 136;
        break;
      case 128:
        base = 241;
        break;
      case 129:
        base = 115;
        break;
      case 130:
        base = 124;
        break;
      case 131:
        base = 139;
        break;
      case 132:
        base = 95;
        break;
      case 133:
        base = 51;
        break;
      case 134:
        base = 108;
        break;
      case 135:
        base = 177;
        break;
      case 136:
        base = 15;
        break;
      case 137:
        base = 65;
        break;
      case 138:
        base = 141;
        break;
      case 139:
        base = 61;
        break;
      case 140:
        base = 81;
        break;
      case 141:
        base = 239;
        break;
      case 142:
        base = 203;
        break;
      case 143:
        base = 189;
        break;
      case 144:
        base = 114;
        break;
      case 145:
        base = 34;
        break;
      case 146:
        base = 217;
        break;
      case 147:
        base = 78;
        break;
      case 148:
        base = 106;
        break;
      case 149:
        base = 58;
        break;
      case 150:
        base = 173;
        break;
      case 151:
        base = 19;
        break;
      case 152:
        base = 0;
        break;
      case 153:
        base = 1;
        break;
      case 154:
        base = 191;
        break;
      case 155:
        base = 99;
        break;
      case 156:
        base = 94;
        break;
      case 157:
        base = 158;
        break;
      case 158:
        base = 187;
        break;
      case 159:
        base = 97;
        break;
      case 160:
        base = 110;
        break;
      case 161:
        base = 227;
        break;
      case 162:
        base = 10;
        break;
      case 163:
        base = 76;
        break;
      case 164:
        base = 92;
        break;
      case 165:
        base = 213;
        break;
      case 166:
        base = 169;
        break;
      case 167:
        base = 198;
        break;
      case 168:
        base = 166;
        break;
      case 169:
        base = 111;
        break;
      case 170:
        base = 226;
        break;
      case 171:
        base = 82;
        break;
      case 172:
        base = 233;
        break;
      case 173:
        base = 154;
        break;
      case 174:
        base = 47;
        break;
      case 175:
        base = 9;
        break;
      case 176:
        base = 252;
        break;
      case 177:
        base = 118;
        break;
      case 178:
        base = 174;
        break;
      case 179:
        base = 62;
        break;
      case 180:
        base = 248;
        break;
      case 181:
        base = 17;
        break;
      case 182:
        base = 33;
        break;
      case 183:
        base = 54;
        break;
      case 184:
        base = 46;
        break;
      case 185:
        base = 91;
        break;
      case 186:
        base = 103;
        break;
      case 187:
        base = 199;
        break;
      case 188:
        base = 237;
        break;
      case 189:
        base = 117;
        break;
      case 190:
        base = 204;
        break;
      case 191:
        base = 216;
        break;
      case 192:
        base = 72;
        break;
      case 193:
        base = 150;
        break;
      case 194:
        base = 210;
        break;
      case 195:
        base = 11;
        break;
      case 196:
        base = 247;
        break;
      case 197:
        base = 171;
        break;
      case 198:
        base = 74;
        break;
      case 199:
        base = 201;
        break;
      case 200:
        base = 25;
        break;
      case 201:
        base = 179;
        break;
      case 202:
        base = 5;
        break;
      case 203:
        base = 206;
        break;
      case 204:
        base = 200;
        break;
      case 205:
        base = 151;
        break;
      case 206:
        base = 209;
        break;
      case 207:
        base = 27;
        break;
      case 208:
        base = 64;
        break;
      case 209:
        base = 188;
        break;
      case 210:
        base = 161;
        break;
      case 211:
        base = 14;
        break;
      case 212:
        base = 20;
        break;
      case 213:
        base = 172;
        break;
      case 214:
        base = 165;
        break;
      case 215:
        base = 251;
        break;
      case 216:
        base = 137;
        break;
      case 217:
        base = 109;
        break;
      case 218:
        base = 37;
        break;
      case 219:
        base = 2;
        break;
      case 220:
        base = 101;
        break;
      case 221:
        base = 121;
        break;
      case 222:
        base = 192;
        break;
      case 223:
        base = 155;
        break;
      case 224:
        base = 235;
        break;
      case 225:
        base = 96;
        break;
      case 226:
        base = 52;
        break;
      case 227:
        base = 107;
        break;
      case 228:
        base = 207;
        break;
      case 229:
        base = 113;
        break;
      case 230:
        base = 49;
        break;
      case 231:
        base = 135;
        break;
      case 232:
        base = 142;
        break;
      case 233:
        base = 89;
        break;
      case 234:
        base = 159;
        break;
      case 235:
        base = 156;
        break;
      case 236:
        base = 39;
        break;
      case 237:
        base = 116;
        break;
      case 238:
        base = 32;
        break;
      case 239:
        base = 21;
        break;
      case 240:
        base = 105;
        break;
      case 241:
        base = 249;
        break;
      case 242:
        base = 104;
        break;
      case 243:
        base = 23;
        break;
      case 244:
        base = 250;
        break;
      case 245:
        base = 148;
        break;
      case 246:
        base = 147;
        break;
      case 247:
        base = 228;
        break;
      case 248:
        base = 50;
        break;
      case 249:
        base = 112;
        break;
      case 250:
        base = 67;
        break;
      case 251:
        base = 218;
        break;
      case 252:
        base = 56;
        break;
      case 253:
        base = 71;
        break;
      case 254:
        base = 13;
        break;
      default:
        base = 184;
      }

      int shift = base;
      int mixed;
      // k1 is the low byte of salt ^ key minus base, wrapped into 0 to 255. Example with base 10:
      // a low byte of 5 gives 5 - 10 = -5, which becomes 251.
      int k1 = ((mixed = salt ^ key) & 255) - shift;
      if (k1 < 0) {
        k1 += 256;
      }

      // k2 does the same with bits 8 to 15 of salt ^ key; masking with 0xffff first drops the
      // upper half before the shift.
      int k2 = ((mixed & '\uffff') >>> 8) - shift;
      if (k2 < 0) {
        k2 += 256;
      }

      // Even positions use k1 and odd ones k2. After each char, its key rotates right by 3 within
      // 8 bits and is XORed with the char just produced, so each output depends on all earlier
      // outputs of the same parity. Example: k1 = 1 rotates to 32 (1 >>> 3 is 0, 1 << 5 is 32),
      // and a decoded char of 65 makes the next k1 32 ^ 65 = 97; the & 255 keeps wider chars
      // within a byte.
      for (int i = 0; i < chars.length; ++i) {
        int parity = i % 2;
        int pos = i;
        char ch = chars[pos];
        if (parity == 0) {
          chars[pos] = (char) (ch ^ k1);
          k1 = ((k1 >>> 3 | k1 << 5) ^ chars[i]) & 255;
        } else {
          chars[pos] = (char) (ch ^ k2);
          k2 = ((k2 >>> 3 | k2 << 5) ^ chars[i]) & 255;
        }
      }

      // Not synchronized: two threads decoding the same empty slot both compute and store, and
      // with equal salt and key they store equal strings.
      decodedStrings[slot] = (new String(chars)).intern();
    }

    return decodedStrings[slot];
  }

  /**
   * Rethrows any Throwable, checked ones included, without declaring it: the cast to T is
   * unchecked and erased at run time, so the original object is thrown unchanged. The
   * RuntimeException return type lets callers write throw sneakyThrow(t), which tells the compiler
   * the path ends; the method itself never returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
