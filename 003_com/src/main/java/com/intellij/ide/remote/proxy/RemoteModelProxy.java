/*
 * Keeps a model object plus a per-key value store and per-key listener lists. Consumers subscribe
 * to a key, values are stored with setValue, and stored values are delivered to that key's
 * listeners. The pair and bind methods layer derived behaviour on subscribe and setValue:
 * forwarding pairs of values, or writing processed values back into the store. Nearly every map,
 * list and callback operation is reached through ReflectionArgs lookups keyed by numbers, and a
 * static block fills the string tables that decodeString reads when building messages.
 */
package com.intellij.ide.remote.proxy;

import com.intellij.openapi.util.Pair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import com.intellij.ide.consent.LinkItem;
import com.jetbrains.codeWithMe.model.ReflectionArgs;
import org.jetbrains.annotations.NotNull;

/**
 * Every public method wraps its body in a catch of Throwable and hands the exception to rethrow.
 * Exceptions escape unchanged, checked ones included, even though the interface methods declare
 * none.
 */
public class RemoteModelProxy implements ChannelApi {
  /**
   * Holds one listener list per Argument key; subscribe reaches its map through a reflective field
   * read rather than by name.
   */
  private final Map<Argument<?>, List<Consumer<?>>> listeners = new HashMap<>();
  /**
   * Holds the latest value for each Argument key, boxed in a Ref2; subscribe, setValue and
   * getValue read it through a reflective field lookup.
   */
  private final Map<Argument<?>, Ref2<?>> refs = new HashMap<>();
  /**
   * Set once in the constructor and checked there, so holders of this proxy can expect a non-null
   * model.
   */
  @NotNull
  private final LinkItem model;
  /**
   * The null check stays in place even though the parameter is marked NotNull, because that
   * annotation does not stop a caller from passing null at runtime. modelId is only received here
   * and is not stored.
   */
  public RemoteModelProxy(@NotNull long modelId, @NotNull LinkItem model) {
    // fail(0) takes the argument branch of fail, which builds an IllegalArgumentException, so
    // construction stops before the field is assigned.
    if (model == null) {
      fail(0);
    }
    this.model = model;
  }

  /**
   * Returns a field of this object read by reflection, and can report a null result through a
   * separately looked-up static method.
   */
  @NotNull
  @Override
  public LinkItem getModel(long applicationId) {
    try {
      try {
        // The field and its owner are chosen by a numeric key combined with applicationId, so the
        // same call with a different applicationId may resolve differently.
        final LinkItem result = (LinkItem) ReflectionArgs.field(9078989118506216833L, applicationId).get(this);
        // The null report runs only for a positive applicationId. For zero or a negative id, a
        // null field value is returned as it is.
        if (applicationId > 0L && result == null) {
          Object[] failArgs = ReflectionArgs.args(1);
          Method failMethod = ReflectionArgs.method(9079193635737336331L, applicationId);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so that callers see the exception actually thrown by
            // the invoked method. This same pattern repeats after every invoke in the class.
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalArgumentException e) {
        // passThrough returns its argument unchanged, so the same IllegalArgumentException moves
        // to the outer catch and then through rethrow.
        throw passThrough(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }
  /**
   * Registers a listener for one key, can replay a value already held for that key, and returns a
   * handle that unregisters the listener.
   */
  @Override
  public Disposable2 subscribe(Argument changeId, Consumer listener, long applicationId) {
    try {
      // The listener map is fetched as a plain Object, so the following reflective call must match
      // whatever type that field really holds.
      Object listenerMap = ReflectionArgs.field(4564672834541461464L, applicationId).get(this);
      // The factory ignores its input and supplies a fresh CopyOnWriteArrayList. Its forEach runs
      // over a snapshot, so the notification loop in setValue is not disturbed if a listener
      // subscribes or unsubscribes while it is running.
      Object[] createArgs = ReflectionArgs.args(changeId, (Function<Argument, List>) ignored -> new CopyOnWriteArrayList<>());
      Method createMethod = ReflectionArgs.method(4564911473507263662L, applicationId);
      Object created;
      try {
        // The invoked method returns the list for changeId, which the next lines treat as the list
        // to add to and later remove from.
        created = createMethod.invoke(listenerMap, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The handle returned below captures this exact list instance, so unsubscribing removes the
      // listener from the list it was added to.
      final List list = (List) created;
      Object[] addArgs = ReflectionArgs.args(listener);
      Method addMethod = ReflectionArgs.method(4460004972495001639L, applicationId);
      try {
        // The listener is added before any stored value is replayed. A setValue that runs in
        // between therefore already reaches it.
        addMethod.invoke(list, addArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The stored-value map is read only after the listener is registered. A value stored between
      // these two steps can thus arrive twice, once by notification and once by replay.
      Object refMap = ReflectionArgs.field(4564587832548985209L, applicationId).get(this);
      Object[] getArgs = ReflectionArgs.args(changeId);
      Method getMethod = ReflectionArgs.method(4407190774474997409L, applicationId);
      Object found;
      try {
        found = getMethod.invoke(refMap, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A null result means no value has been stored for changeId yet, and in that case the replay
      // is skipped.
      final Ref2 ref = (Ref2) found;
      try {
        // a value that is already known is delivered to the new listener right away
        if (applicationId > 0L && ref != null) {
          // The value handed to the listener is read by reflection out of the Ref2 holder, not
          // taken from the holder itself.
          Object[] acceptArgs = ReflectionArgs.args(ReflectionArgs.field(4564785471349014751L, applicationId).get(ref));
          Method acceptMethod = ReflectionArgs.method(4413088584587336314L, applicationId);
          try {
            acceptMethod.invoke(listener, acceptArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      // Each call to subscribe returns its own handle, which is bound to this listener object and
      // this list.
      return () -> {
        try {
          long removeKey = 121380095300151L;
          Object[] removeArgs = ReflectionArgs.args(listener);
          // The removal uses a fixed local key, not the caller's applicationId, so unsubscribing
          // does not depend on the id that was used at subscribe time.
          Method removeMethod = ReflectionArgs.method(-8053073745376460262L, removeKey);
          try {
            removeMethod.invoke(list, removeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      };
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }
  /**
   * Subscribes one consumer to both keys and gives it a Pair of (key value, attribute value)
   * whenever either key changes. The combined handle removes both subscriptions.
   */
  @Override
  public Disposable2 subscribePair(Argument key, Argument attribute, long applicationId, Consumer valueConsumer) {
    try {
      // Both inner subscriptions get this same derived key, so they resolve through the same
      // lookup.
      long subscribeKey = applicationId ^ 0x33f5ad09166bL;
      // c1 runs on changes of key. It fetches the current attribute value through a method of this
      // proxy and puts the new key value first in the Pair.
      final Consumer c1 = value -> {
        try {
          long lookupKey = 125690046761648L;
          Object[] getArgs = ReflectionArgs.args(attribute, lookupKey ^ 0x6ef55186c09bL);
          Method getMethod = ReflectionArgs.method(-3963312357781134219L, lookupKey);
          Object other;
          try {
            other = getMethod.invoke(this, getArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Pair order stays (key side, attribute side) in both consumers, so valueConsumer can
          // tell the two positions apart whichever side fired.
          Object[] acceptArgs = ReflectionArgs.args(new Pair(value, other));
          Method acceptMethod = ReflectionArgs.method(-3763749773086872448L, lookupKey);
          try {
            acceptMethod.invoke(valueConsumer, acceptArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      };
      // c2 mirrors c1 for the attribute key. Here the freshly changed value goes into the second
      // slot and the looked-up key value into the first.
      final Consumer c2 = value -> {
        try {
          long lookupKey = 10663216568507L;
          Object[] getArgs = ReflectionArgs.args(key, lookupKey ^ 0x1517962c5290L);
          Method getMethod = ReflectionArgs.method(6553871649083537022L, lookupKey);
          Object other;
          try {
            other = getMethod.invoke(this, getArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] acceptArgs = ReflectionArgs.args(new Pair(other, value));
          Method acceptMethod = ReflectionArgs.method(6471393830961266315L, lookupKey);
          try {
            acceptMethod.invoke(valueConsumer, acceptArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      };
      Object[] firstArgs = ReflectionArgs.args(key, c1, subscribeKey);
      Method firstMethod = ReflectionArgs.method(2912110603483225428L, applicationId);
      final Disposable2 listener1;
      try {
        listener1 = (Disposable2) firstMethod.invoke(this, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionArgs.args(attribute, c2, subscribeKey);
      Method secondMethod = ReflectionArgs.method(2912110603483225428L, applicationId);
      final Disposable2 listener2;
      try {
        listener2 = (Disposable2) secondMethod.invoke(this, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Disposes the first subscription and then the second. If the first dispose throws, the
      // second is not reached.
      return () -> {
        try {
          long disposeKey = 6923335514676L;
          Object[] firstDisposeArgs = ReflectionArgs.noArgs();
          Method firstDispose = ReflectionArgs.method(4116535664474375306L, disposeKey);
          try {
            firstDispose.invoke(listener1, firstDisposeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] secondDisposeArgs = ReflectionArgs.noArgs();
          Method secondDispose = ReflectionArgs.method(4116535664474375306L, disposeKey);
          try {
            secondDispose.invoke(listener2, secondDisposeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      };
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }
  /**
   * Stores value under changeId and notifies that key's listeners, with the lookups keyed by a
   * long built from the split byte and long arguments.
   */
  @Override
  public void setValue(Argument changeId, byte applicationIdByte, long applicationIdLong, Object value) {
    try {
      // the top byte comes from applicationIdByte, the lower 56 bits from applicationIdLong
      long key = (long) applicationIdByte << 56 | applicationIdLong << 8 >>> 8;
      // A null marker skips both the change check and the listener lookup, so the later forEach
      // then runs over the previous Ref2 instead of over a list.
      final String marker = Argument.getMarker();
      Object refMap = ReflectionArgs.field(-8159725456025470749L, key).get(this);
      // A new Ref2 is stored before the old value is compared. Even an unchanged value therefore
      // replaces the holder in the map.
      Object[] putArgs = ReflectionArgs.args(changeId, new Ref2(value));
      Method putMethod = ReflectionArgs.method(-8320791914283822426L, key);
      Object previous;
      try {
        // previous is what the store held for changeId before this call; it is null for the first
        // value under a key.
        previous = putMethod.invoke(refMap, putArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Ref2 previousRef = (Ref2) previous;
      // current starts as the previous Ref2 and, when the marker is set, is reassigned to the
      // listener list for changeId before the loop at the bottom.
      Object current = previousRef;
      if (marker != null) {
        if (previousRef != null) {
          // The earlier value is read out of the old holder and compared with the new value by a
          // static two-argument method that returns a Boolean.
          current = ReflectionArgs.field(-8159650962276093627L, key).get(previousRef);
          Object[] equalsArgs = ReflectionArgs.args(current, value);
          Method equalsMethod = ReflectionArgs.method(-8330364577950373610L, key);
          boolean unchanged;
          try {
            // The comparison result is unboxed straight to boolean. A null return from the invoked
            // method would therefore throw rather than count as a change.
            unchanged = (Boolean) equalsMethod.invoke(null, equalsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // listeners are only notified when the value really changed
          if (unchanged) {
            return;
          }
        }
        // The listener list is looked up with an empty list as the default. A key that has no
        // subscribers still gives an iterable, and the loop then does nothing.
        Object listenerMap = ReflectionArgs.field(-8159817328822014398L, key).get(this);
        Object[] emptyArgs = ReflectionArgs.noArgs();
        Method emptyMethod = ReflectionArgs.method(-8326217715502215027L, key);
        Object emptyList;
        try {
          // The empty default comes from a static no-argument method, so this proxy allocates no
          // list of its own when a key has no listeners.
          emptyList = emptyMethod.invoke(null, emptyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] lookupArgs = ReflectionArgs.args(changeId, emptyList);
        Method lookupMethod = ReflectionArgs.method(-8159551176432784048L, key);
        try {
          current = lookupMethod.invoke(listenerMap, lookupArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ((List) current).forEach((Consumer<Consumer>) listener -> {
        // Each listener gets the new value, not the Ref2. An exception from one listener leaves
        // the forEach, so the listeners after it are not notified.
        try {
          long notifyKey = 1661978777063L;
          Object[] acceptArgs = ReflectionArgs.args(value);
          Method acceptMethod = ReflectionArgs.method(-7740831964457700393L, notifyKey);
          try {
            acceptMethod.invoke(listener, acceptArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }
  /**
   * Reads the stored value for changeId through a reflective chain over the Ref2 map, with no
   * notification and no change to the store.
   */
  @Override
  public Object getValue(Argument changeId, long applicationId) {
    try {
      // Uses the same stored-value map that setValue writes and that subscribe reads when it
      // replays a value.
      Object refMap = ReflectionArgs.field(664786360174526232L, applicationId).get(this);
      Object[] getArgs = ReflectionArgs.args(changeId);
      Method getMethod = ReflectionArgs.method(812929932960778432L, applicationId);
      Object ref;
      try {
        ref = getMethod.invoke(refMap, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The looked-up Ref2 may be null for a key that was never set; it is passed to a static
      // method rather than used directly.
      Object[] wrapArgs = ReflectionArgs.args((Ref2) ref);
      Method wrapMethod = ReflectionArgs.method(611431842005011711L, applicationId);
      Object wrapped;
      try {
        wrapped = wrapMethod.invoke(null, wrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The mapping step pulls the value out of the Ref2 through getValue, so callers receive the
      // stored object, not its holder.
      Object[] mapArgs = ReflectionArgs.args((Function<Ref2<Object>, Object>) Ref2::getValue);
      Method mapMethod = ReflectionArgs.method(611494152321848735L, applicationId);
      Object mapped;
      try {
        mapped = mapMethod.invoke(wrapped, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The last call gets null as its single argument, and the value it returns is what getValue
      // returns.
      Object[] fallbackArgs = ReflectionArgs.args(null);
      Method fallbackMethod = ReflectionArgs.method(664537679887644893L, applicationId);
      try {
        return fallbackMethod.invoke(mapped, fallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }
  /**
   * Subscribes to extendedChangeId and, for each new value, runs it through resultsProcessor and
   * stores the result under baseChangeId via a setValue-shaped method of this proxy.
   */
  @Override
  public Disposable2 bindMapped(Argument baseChangeId, Argument extendedChangeId, long applicationIdLong, Function resultsProcessor) {
    try {
      // Values flow in one direction only, from extendedChangeId to baseChangeId. Writing
      // baseChangeId does not feed back into extendedChangeId.
      Object[] subscribeArgs = ReflectionArgs.args(extendedChangeId, (Consumer<Object>) baseValue -> {
        try {
          long lambdaKey = 19691787806228L;
          long packedKey = lambdaKey ^ 0x120fdc4debc4L;
          // split into the byte/long pair that setValue expects
          int highByte = (int) (packedKey >>> 56);
          // The split and the packing in setValue reverse each other: setValue rebuilds packedKey
          // as highByte << 56 | lowBits. With both constants below 2^45 here, highByte is 0 and
          // lowBits equals packedKey.
          long lowBits = packedKey << 8 >>> 8;
          Object[] processArgs = ReflectionArgs.args(baseValue);
          Method processMethod = ReflectionArgs.method(7469045523029833465L, lambdaKey);
          Object result;
          try {
            result = processMethod.invoke(resultsProcessor, processArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The argument order (Argument, byte, long, Object) matches setValue, which repacks the
          // byte and the low bits into one long key.
          Object[] setArgs = ReflectionArgs.args(baseChangeId, (byte) highByte, lowBits, result);
          Method setMethod = ReflectionArgs.method(7216004769047746314L, lambdaKey);
          try {
            setMethod.invoke(this, setArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      }, applicationIdLong ^ 0x35cd8b6ed232L);
      // The returned handle comes straight from the inner subscription, so disposing it stops
      // further writes into baseChangeId.
      Method subscribeMethod = ReflectionArgs.method(-1427391415072859891L, applicationIdLong);
      try {
        return (Disposable2) subscribeMethod.invoke(this, subscribeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }
  /**
   * Recomputes a value with function whenever c2 or resultId changes and stores the result under
   * c1. The returned handle removes both subscriptions.
   */
  @Override
  public Disposable2 bindCombined(Argument c1, Argument c2, long applicationIdLong, Argument resultId, BiFunction function) {
    try {
      // Shared by both inner subscriptions, in the same way as in subscribePair.
      long subscribeKey = applicationIdLong ^ 0x5ffa54f8f6c4L;
      // listener1 fires on c2 changes. It reads resultId's current value, applies function(new c2
      // value, resultId value) and writes the result to c1.
      final Consumer listener1 = nodeId -> {
        try {
          long lambdaKey = 41175411590425L;
          long lookupKey = lambdaKey ^ 0x39d7cad80f32L;
          long packedKey = lambdaKey ^ 0x2695e38188c9L;
          int highByte = (int) (packedKey >>> 56);
          long lowBits = packedKey << 8 >>> 8;
          Object[] getArgs = ReflectionArgs.args(resultId, lookupKey);
          Method getMethod = ReflectionArgs.method(528657603758451676L, lambdaKey);
          Object other;
          try {
            other = getMethod.invoke(this, getArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The changed c2 value is passed first, so function always sees (c2 side, resultId side)
          // whichever key fired.
          Object[] applyArgs = ReflectionArgs.args(nodeId, other);
          Method applyMethod = ReflectionArgs.method(436050797077798063L, lambdaKey);
          Object result;
          try {
            result = applyMethod.invoke(function, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] setArgs = ReflectionArgs.args(c1, (byte) highByte, lowBits, result);
          Method setMethod = ReflectionArgs.method(516034345296851975L, lambdaKey);
          try {
            setMethod.invoke(this, setArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      };
      // listener2 fires on resultId changes. It reads c2's current value and writes function(c2
      // value, new resultId value) to c1.
      final Consumer listener2 = nodeId -> {
        try {
          long lambdaKey = 74224608084847L;
          long lookupKey = lambdaKey ^ 0x5f24ec760944L;
          long packedKey = lambdaKey ^ 0x4066c52f8ebfL;
          int highByte = (int) (packedKey >>> 56);
          long lowBits = packedKey << 8 >>> 8;
          Object[] getArgs = ReflectionArgs.args(c2, lookupKey);
          Method getMethod = ReflectionArgs.method(81150250281790890L, lambdaKey);
          Object other;
          try {
            other = getMethod.invoke(this, getArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The arguments are swapped compared with listener1 so that the c2 value stays first and
          // the function's argument order is the same on both paths.
          Object[] applyArgs = ReflectionArgs.args(other, nodeId);
          Method applyMethod = ReflectionArgs.method(34708354848201433L, lambdaKey);
          Object result;
          try {
            result = applyMethod.invoke(function, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Both listeners write to c1 with the same packing scheme, so c1 holds the result of
          // whichever input changed last.
          Object[] setArgs = ReflectionArgs.args(c1, (byte) highByte, lowBits, result);
          Method setMethod = ReflectionArgs.method(98855389210079857L, lambdaKey);
          try {
            setMethod.invoke(this, setArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      };
      // listener1 is registered under c2 and listener2 under resultId. Listeners on c1 are
      // notified through setValue rather than by these subscriptions.
      Object[] firstArgs = ReflectionArgs.args(c2, listener1, subscribeKey);
      Method firstMethod = ReflectionArgs.method(-3979342425327534597L, applicationIdLong);
      final Disposable2 listenerDisposable1;
      try {
        listenerDisposable1 = (Disposable2) firstMethod.invoke(this, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionArgs.args(resultId, listener2, subscribeKey);
      Method secondMethod = ReflectionArgs.method(-3979342425327534597L, applicationIdLong);
      final Disposable2 listenerDisposable2;
      try {
        listenerDisposable2 = (Disposable2) secondMethod.invoke(this, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Disposes the two subscriptions in the order they were made. An exception from the first
      // dispose stops the second.
      return () -> {
        try {
          long disposeKey = 41168328669468L;
          Object[] firstDisposeArgs = ReflectionArgs.noArgs();
          Method firstDispose = ReflectionArgs.method(4181869720365418402L, disposeKey);
          try {
            firstDispose.invoke(listenerDisposable1, firstDisposeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] secondDisposeArgs = ReflectionArgs.noArgs();
          Method secondDispose = ReflectionArgs.method(4181869720365418402L, disposeKey);
          try {
            secondDispose.invoke(listenerDisposable2, secondDisposeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      };
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }
  // builds and throws the not-null violation for the given argument (0) or return value (1)
  private static void fail(int index) {
    // Truncated to int before it is passed as the salt, so only the low 32 bits of this constant
    // reach decodeString.
    long key = 2199387596786L;
    final String reason = Argument.getMarker();
    final String message;
    if (index == 1) {
      message = decodeString(364374600 - (char) -6078, -364374600 - -(char) -7670, (int) key);
    } else {
      message = decodeString(364374600 - (char) -6079, 364374600 - (char) -8494, (int) key);
    }
    // The number of format arguments depends on index and on whether the marker is null. Index 1
    // with a marker gives 2 slots, any other index with a marker gives 3, and without a marker the
    // count equals index.
    int argCount;
    if (reason == null) {
      argCount = index;
    } else if (index == 1) {
      argCount = 2;
    } else {
      argCount = 3;
    }
    // Slots are filled below according to the same index and marker tests, and String.format
    // receives the array as its varargs.
    final Object[] args = new Object[argCount];
    if (reason != null) {
      if (index == 1) {
        args[0] = decodeString(364374600 - (char) -6076, -364374600 - -(char) -9251, (int) key);
      } else {
        args[0] = decodeString(364374600 - (char) -6077, -364374600 - -(char) -19537, (int) key);
      }
    }
    if (index != 1) {
      args[1] = decodeString(364374600 - (char) -6075, 364374600 - (char) -10487, (int) key);
      if (reason == null) {
        args[1] = decodeString(364374600 - (char) -6074, -364374600 - -32570, (int) key);
      }
    } else {
      args[1] = decodeString(364374600 - (char) -6074, -364374600 - -32570, (int) key);
    }
    if (index != 1) {
      args[2] = decodeString(364374600 - (char) -6073, -364374600 - -(char) -16315, (int) key);
    }
    // String.format ignores any arguments beyond those the pattern uses, so an array that is
    // longer than the pattern needs is harmless.
    String text = String.format(message, args);
    RuntimeException exception;
    // Index 1 produces an IllegalStateException and any other index produces an
    // IllegalArgumentException. Either way the method ends by throwing.
    if (index == 1) {
      exception = new IllegalStateException(text);
    } else {
      exception = new IllegalArgumentException(text);
    }
    throw exception;
  }
  /**
   * Replaces the shared static array. The static block calls this with a one-element array before
   * the tables are filled.
   */
  public static void setStrings(String[] strings) {
    RemoteModelProxy.strings = strings;
  }

  /**
   * Returns the array reference itself, so changes made by the caller show up in what later
   * callers get.
   */
  public static String[] getStrings() {
    return strings;
  }

  /**
   * Gives back the same exception so call sites can write throw passThrough(e) and keep its type.
   */
  private static IllegalArgumentException passThrough(IllegalArgumentException t) {
    return t;
  }

  /**
   * Turns a table entry into a string. The result is cached per slot, so each slot is computed
   * once and later calls return the cached string.
   */
  private static String decodeString(int index, int key, int salt) {
    // Masking to 16 bits gives a slot from 0 to 65535, so the string tables must be at least as
    // large as any slot actually reached.
    int slot = (index ^ salt ^ 0x65f5) & 0xffff;
    // A filled slot is reused; the check and the store are not synchronized, so two threads can
    // both compute it and write equal interned strings.
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      // Only the low byte of the first character picks the table entry. Characters that differ
      // only above bit 7 share a shift.
      switch (chars[0] & 0xff) {
        case 0: shift = 222; break;
        case 1: shift = 118; break;
        case 2: shift = 76; break;
        case 3: shift = 35; break;
        case 4: shift = 0; break;
        case 5: shift = 54; break;
        case 6: shift = 135; break;
        case 7: shift = 88; break;
        case 8: shift = 24; break;
        case 9: shift = 103; break;
        case 10: shift = 164; break;
        case 11: shift = 251; break;
        case 12: shift = 203; break;
        case 13: shift = 219; break;
        case 14: shift = 254; break;
        case 15: shift = 223; break;
        case 16: shift = 200; break;
        case 17: shift = 94; break;
        case 18: shift = 16; break;
        case 19: shift = 50; break;
        case 20: shift = 198; break;
        case 21: shift = 99; break;
        case 22: shift = 221; break;
        case 23: shift = 172; break;
        case 24: shift = 186; break;
        case 25: shift = 239; break;
        case 26: shift = 101; break;
        case 27: shift = 216; break;
        case 28: shift = 227; break;
        case 29: shift = 205; break;
        case 30: shift = 248; break;
        case 31: shift = 232; break;
        case 32: shift = 34; break;
        case 33: shift = 68; break;
        case 34: shift = 240; break;
        case 35: shift = 150; break;
        case 36: shift = 208; break;
        case 37: shift = 40; break;
        case 38: shift = 85; break;
        case 39: shift = 230; break;
        case 40: shift = 21; break;
        case 41: shift = 139; break;
        case 42: shift = 182; break;
        case 43: shift = 241; break;
        case 44: shift = 62; break;
        case 45: shift = 189; break;
        case 46: shift = 79; break;
        case 47: shift = 91; break;
        case 48: shift = 72; break;
        case 49: shift = 207; break;
        case 50: shift = 137; break;
        case 51: shift = 43; break;
        case 52: shift = 217; break;
        case 53: shift = 28; break;
        case 54: shift = 127; break;
        case 55: shift = 116; break;
        case 56: shift = 192; break;
        case 57: shift = 215; break;
        case 58: shift = 57; break;
        case 59: shift = 114; break;
        case 60: shift = 71; break;
        case 61: shift = 237; break;
        case 62: shift = 148; break;
        case 63: shift = 36; break;
        case 64: shift = 193; break;
        case 65: shift = 23; break;
        case 66: shift = 149; break;
        case 67: shift = 220; break;
        case 68: shift = 9; break;
        case 69: shift = 235; break;
        case 70: shift = 124; break;
        case 71: shift = 107; break;
        case 72: shift = 45; break;
        case 73: shift = 179; break;
        case 74: shift = 74; break;
        case 75: shift = 56; break;
        case 76: shift = 250; break;
        case 77: shift = 46; break;
        case 78: shift = 81; break;
        case 79: shift = 242; break;
        case 80: shift = 32; break;
        case 81: shift = 243; break;
        case 82: shift = 136; break;
        case 83: shift = 231; break;
        case 84: shift = 234; break;
        case 85: shift = 20; break;
        case 86: shift = 27; break;
        case 87: shift = 58; break;
        case 88: shift = 183; break;
        case 89: shift = 125; break;
        case 90: shift = 161; break;
        case 91: shift = 123; break;
        case 92: shift = 22; break;
        case 93: shift = 66; break;
        case 94: shift = 180; break;
        case 95: shift = 44; break;
        case 96: shift = 244; break;
        case 97: shift = 218; break;
        case 98: shift = 30; break;
        case 99: shift = 110; break;
        case 100: shift = 96; break;
        case 101: shift = 204; break;
        case 102: shift = 211; break;
        case 103: shift = 38; break;
        case 104: shift = 245; break;
        case 105: shift = 92; break;
        case 106: shift = 130; break;
        case 107: shift = 113; break;
        case 108: shift = 65; break;
        case 109: shift = 191; break;
        case 110: shift = 122; break;
        case 111: shift = 13; break;
        case 112: shift = 199; break;
        case 113: shift = 225; break;
        case 114: shift = 184; break;
        case 115: shift = 253; break;
        case 116: shift = 252; break;
        case 117: shift = 162; break;
        case 118: shift = 73; break;
        case 119: shift = 173; break;
        case 120: shift = 82; break;
        case 121: shift = 93; break;
        case 122: shift = 47; break;
        case 123: shift = 228; break;
        case 124: shift = 95; break;
        case 125: shift = 158; break;
        case 126: shift = 145; break;
        case 127: shift = 8; break;
        case 128: shift = 83; break;
        case 129: shift = 168; break;
        case 130: shift = 155; break;
        case 131: shift = 174; break;
        case 132: shift = 111; break;
        case 133: shift = 196; break;
        case 134: shift = 249; break;
        case 135: shift = 117; break;
        case 136: shift = 185; break;
        case 137: shift = 2; break;
        case 138: shift = 61; break;
        case 139: shift = 87; break;
        case 140: shift = 160; break;
        case 141: shift = 80; break;
        case 142: shift = 129; break;
        case 143: shift = 108; break;
        case 144: shift = 255; break;
        case 145: shift = 90; break;
        case 146: shift = 177; break;
        case 147: shift = 102; break;
        case 148: shift = 142; break;
        case 149: shift = 75; break;
        case 150: shift = 175; break;
        case 151: shift = 119; break;
        case 152: shift = 3; break;
        case 153: shift = 169; break;
        case 154: shift = 226; break;
        case 155: shift = 141; break;
        case 156: shift = 201; break;
        case 157: shift = 7; break;
        case 158: shift = 26; break;
        case 159: shift = 154; break;
        case 160: shift = 59; break;
        case 161: shift = 170; break;
        case 162: shift = 165; break;
        case 163: shift = 176; break;
        case 164: shift = 238; break;
        case 165: shift = 86; break;
        case 166: shift = 224; break;
        case 167: shift = 67; break;
        case 168: shift = 138; break;
        case 169: shift = 153; break;
        case 170: shift = 53; break;
        case 171: shift = 131; break;
        case 172: shift = 132; break;
        case 173: shift = 143; break;
        case 174: shift = 195; break;
        case 175: shift = 233; break;
        case 176: shift = 109; break;
        case 177: shift = 178; break;
        case 178: shift = 156; break;
        case 179: shift = 6; break;
        case 180: shift = 134; break;
        case 181: shift = 128; break;
        case 182: shift = 64; break;
        case 183: shift = 15; break;
        case 184: shift = 206; break;
        case 185: shift = 159; break;
        case 186: shift = 190; break;
        case 187: shift = 212; break;
        case 188: shift = 246; break;
        case 189: shift = 214; break;
        case 190: shift = 115; break;
        case 191: shift = 120; break;
        case 192: shift = 147; break;
        case 193: shift = 63; break;
        case 194: shift = 112; break;
        case 195: shift = 187; break;
        case 196: shift = 133; break;
        case 197: shift = 84; break;
        case 198: shift = 202; break;
        case 199: shift = 11; break;
        case 200: shift = 98; break;
        case 201: shift = 166; break;
        case 202: shift = 41; break;
        case 203: shift = 77; break;
        case 204: shift = 78; break;
        case 205: shift = 157; break;
        case 206: shift = 181; break;
        case 207: shift = 39; break;
        case 208: shift = 89; break;
        case 209: shift = 105; break;
        case 210: shift = 31; break;
        case 211: shift = 171; break;
        case 212: shift = 121; break;
        case 213: shift = 12; break;
        case 214: shift = 209; break;
        case 215: shift = 70; break;
        case 216: shift = 247; break;
        case 217: shift = 163; break;
        case 218: shift = 104; break;
        case 219: shift = 4; break;
        case 220: shift = 29; break;
        case 221: shift = 167; break;
        case 222: shift = 42; break;
        case 223: shift = 213; break;
        case 224: shift = 18; break;
        case 225: shift = 25; break;
        case 226: shift = 188; break;
        case 227: shift = 5; break;
        case 228: shift = 14; break;
        case 229: shift = 37; break;
        case 230: shift = 10; break;
        case 231: shift = 49; break;
        case 232: shift = 144; break;
        case 233: shift = 236; break;
        case 234: shift = 60; break;
        case 235: shift = 69; break;
        case 236: shift = 1; break;
        case 237: shift = 48; break;
        case 238: shift = 126; break;
        case 239: shift = 106; break;
        case 240: shift = 146; break;
        case 241: shift = 33; break;
        case 242: shift = 55; break;
        case 243: shift = 229; break;
        case 244: shift = 152; break;
        case 245: shift = 194; break;
        case 246: shift = 17; break;
        case 247: shift = 210; break;
        case 248: shift = 97; break;
        case 249: shift = 197; break;
        case 250: shift = 19; break;
        case 251: shift = 151; break;
        case 252: shift = 100; break;
        case 253: shift = 51; break;
        case 254: shift = 140; break;
        default: shift = 52; break;
      }
      // The key and salt are mixed once. Its low byte seeds the even-position key and its second
      // byte seeds the odd-position key.
      int mixed = key ^ salt;
      // Subtracting the shift can go negative, and adding 256 wraps it back into 0..255. For
      // example, a low byte of 10 with shift 20 gives -10 and then 246.
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // Masking to 16 bits and shifting by 8 isolates the second byte before the same
      // subtract-and-wrap step.
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // even and odd positions use separate rolling keys fed by the decoded characters
      for (int i = 0; i < chars.length; i++) {
        // Even indexes use evenKey and odd indexes use oddKey, so the two streams advance
        // separately.
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          // Rotates the 8-bit key right by 3 and XORs in the character just produced. For example,
          // key 1 becomes 32 before the XOR, and every later key depends on all earlier output.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interning makes equal decoded strings share one instance, and that instance is the one
      // cached for the slot.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * The unchecked cast to T is erased, so any Throwable, including a checked one, is thrown
   * unwrapped. The RuntimeException return type only lets callers write throw rethrow(t), and the
   * method never returns normally.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }

  /**
   * Filled once by the static block; decodeString indexes it by slot and does not change it.
   */
  private static final String[] encodedStrings;
  /**
   * Lazily filled cache that runs parallel to encodedStrings and is created with seven entries in
   * the static block.
   */
  private static final String[] decodedStrings;
  /**
   * Not final, so setStrings can replace it at any time after class initialisation.
   */
  private static String[] strings;
  static {
    // Both passes write into this one array, because count is not reset between them.
    String[] decoded = new String[7];
    String[] initialStrings = new String[1];
    int count = 0;
    String value = "";
    int length = "".length();
    setStrings(initialStrings);
    // The first part's length comes from this char value; later lengths are read from the text
    // itself.
    char partLength = '>';
    int start = -1;
    int xorKey = 9;
    boolean secondPart = false;
    while (true) {
      // start begins at -1, so this step reaches 0 on the first part and later skips the length
      // character that comes before each following part.
      start++;
      // Takes the next part of partLength characters and decodes a copy of it, leaving value
      // untouched.
      char[] charArray = value.substring(start, start + partLength).toCharArray();
      int i = 0;
      // parts of at most one character are decoded once before the length is checked
      boolean first = charArray.length <= 1;
      while (first || i < charArray.length) {
        first = false;
        int salt;
        // The salt cycles through seven values by position, so index 7 reuses the salt of index 0.
        switch (i % 7) {
          case 0:
            salt = 59;
            break;
          case 1:
            salt = 84;
            break;
          case 2:
            salt = 56;
            break;
          case 3:
            salt = 99;
            break;
          case 4:
            salt = 26;
            break;
          case 5:
            salt = 14;
            break;
          default:
            salt = 112;
            break;
        }
        // Each character is XORed with xorKey ^ salt. For example, with xorKey 9 at index 0 (salt
        // 59) the mask is 9 ^ 59 = 50.
        charArray[i] = (char) (charArray[i] ^ (xorKey ^ salt));
        i++;
      }
      // Parts are stored in the order they are read, and interned for the same reason as in
      // decodeString.
      decoded[count++] = new String(charArray).intern();
      // Moves start to the character right after the part. If more text remains, that character
      // gives the next part's length.
      if ((start += partLength) < length) {
        partLength = value.charAt(start);
        continue;
      }
      // The end of the second pass publishes the collected array as the source table and creates
      // an empty cache of the same size.
      if (secondPart) {
        encodedStrings = decoded;
        decodedStrings = new String[7];
        break;
      }
      // The second pass restarts with its own text, a first length of 9 and xorKey 45, while still
      // appending into the same decoded array.
      value = "";
      length = "".length();
      partLength = '\t';
      start = -1;
      xorKey = 45;
      secondPart = true;
    }
  }
}
