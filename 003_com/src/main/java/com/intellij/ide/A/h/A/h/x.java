/*
 * Routes each call through reflection: it reads a delegate from this instance using a key, builds
 * an argument array with w.a, gets a Method from w.d for the same key and invokes it. Several
 * methods pack a byte tag and a 56-bit id into one long key, and the tagged h overload unpacks it
 * again for the delegate. Any reflective failure is unwrapped and rethrown unchanged through
 * rethrow, so checked exceptions pass out without being declared. resolveHandler picks a value by
 * the runtime kind of an m, handing wrapped kinds on with their inner value.
 */
package com.intellij.ide.A.h.A.h;

import com.intellij.ide.A.h.A.c;
import com.intellij.ide.A.h.A.h9;
import com.intellij.ide.A.h.A.hG;
import com.intellij.ide.A.h.A.hp;
import com.intellij.ide.A.h.A.hv;
import com.intellij.ide.A.h.A.hy;
import com.intellij.ide.A.h.A.l;
import com.intellij.ide.A.h.A.m;
import com.intellij.ide.A.h.A.n;
import com.intellij.ide.A.h.hR;
import com.jetbrains.codeWithMe.model.w;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class x<M extends m> implements m {
  /**
   * Instance of the bound type M, fixed at construction and visible to subclasses.
   */
  protected final M target;

  protected x(M target) {
    this.target = target;
  }

  /**
   * Example: targetTag 2 and targetId 0x1234 give key 0x0200000000001234; the top byte of targetId
   * is dropped, so ids that differ only there share a key. The result of w.c for that key is read
   * against this and cast to m.
   */
  public m lookup(byte targetTag, long targetId) {
    try {
      // The tag goes into the top byte of the lookup key
      return (m)w.c(-7366302138124047116L, (long)targetTag << 56 | targetId << 8 >>> 8).get(this);
    }
    catch (Throwable throwable) {
      // Declared to return so the call can sit after throw, but rethrow always throws.
      throw rethrow(throwable);
    }
  }

  /**
   * EventQueue.getCurrentEvent is null off the event dispatch thread, so this returns null there
   * as well as for any non-action event; actionId plays no part in the result.
   */
  protected @Nullable ActionEvent currentActionEvent(long actionId) {
    AWTEvent actionEvent = EventQueue.getCurrentEvent();
    if (actionEvent instanceof ActionEvent) return (ActionEvent)actionEvent;
    return null;
  }

  @Override
  public @NotNull hR h(long tag) {
    try {
      Object delegate = w.c(8824462847270489927L, tag).get(this);
      Object[] args = w.a(tag);
      Method method = w.d(9015429156597924797L, tag);
      try {
        // The target method runs on the delegate read from this instance, not on this.
        return (hR)method.invoke(delegate, args);
      }
      catch (InvocationTargetException e) {
        // Unwrapping makes callers see the exception the invoked method threw, not the reflective
        // wrapper; the outer catch then rethrows it as is.
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  protected @NotNull com.intellij.ide.A.Y.x findX(long tag) {
    try {
      // The int array is read statically, since get receives null, and is indexed by the ordinal
      // of the reflective result below.
      int[] switchMap = (int[])w.c(9102518247664575491L, tag).get(null);
      Object[] args = w.a(tag ^ 0x643c88aa0443L);
      Method method = w.d(9102608225601120158L, tag);
      hR result;
      try {
        // Unlike h, this invokes on this instance itself, with arguments built from tag mixed with
        // a constant.
        result = (hR)method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Only entries 1 and 2 map to a value; any other entry throws MatchException, so a result
      // whose ordinal maps elsewhere fails here.
      com.intellij.ide.A.Y.x value = switch (switchMap[result.ordinal()]) {
        case 1 -> (com.intellij.ide.A.Y.x)w.c(8721493054169312292L, tag).get(null);
        case 2 -> (com.intellij.ide.A.Y.x)w.c(8717438106725032387L, tag).get(null);
        default -> throw new MatchException(null, null);
      };
      return value;
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  public @Nullable com.intellij.ide.A.Y.h findHandler(long tag) {
    try {
      Object[] args = w.a(tag ^ 0x7b501210182eL, w.c(6639342795645233426L, tag).get(this));
      Method method = w.d(6637183072834533838L, tag);
      try {
        return (com.intellij.ide.A.Y.h)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * The checks run in order, so a target matching several types gets the first match's value. A
   * null target matches no instanceof test and yields null.
   */
  protected static @Nullable com.intellij.ide.A.Y.h resolveHandler(@Nullable long tag, @Nullable m target) {
    try {
      if (target instanceof hy) return (com.intellij.ide.A.Y.h)w.c(4928418663282886039L, tag).get(null);
      if (target instanceof com.intellij.ide.A.h.A.v) return (com.intellij.ide.A.Y.h)w.c(4803828697476035519L, tag).get(null);
      if (target instanceof hp) return (com.intellij.ide.A.Y.h)w.c(4803934555013514056L, tag).get(null);
      // hp and n share one key, so they resolve to the same value; likewise i and c below.
      if (target instanceof n) return (com.intellij.ide.A.Y.h)w.c(4803934555013514056L, tag).get(null);
      if (target instanceof l) return (com.intellij.ide.A.Y.h)w.c(4928252744619939204L, tag).get(null);
      if (target instanceof hG) return (com.intellij.ide.A.Y.h)w.c(4804053500426828578L, tag).get(null);
      if (target instanceof com.intellij.ide.A.h.A.p) return (com.intellij.ide.A.Y.h)w.c(4928374198587386028L, tag).get(null);
      if (target instanceof com.intellij.ide.A.h.A.i) return (com.intellij.ide.A.Y.h)w.c(4841633056929811129L, tag).get(null);
      if (target instanceof c) return (com.intellij.ide.A.Y.h)w.c(4841633056929811129L, tag).get(null);

      // The remaining kinds wrap another value, which is resolved in turn
      long innerField;
      if (target instanceof com.intellij.ide.A.h.A.R) {
        innerField = 4761005898781991344L;
      }
      else if (target instanceof hv) {
        innerField = 4875184419431834318L;
      }
      else if (target instanceof com.intellij.ide.A.h.A.Y) {
        innerField = 4757211040210680320L;
      }
      else {
        // Kinds not listed here or above have no value.
        return null;
      }

      // The getter runs on the target with a value chosen by its kind, and whatever it returns is
      // passed with the tag to a static resolver.
      Object[] args = w.a(w.c(innerField, tag).get(null), tag ^ 0x65ae97924abbL);
      Method getter = w.d(4824752769423733887L, tag);
      Object inner;
      try {
        inner = getter.invoke(target, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A non-m inner value fails this cast with ClassCastException, which is rethrown.
      Object[] resolveArgs = w.a(tag, (m)inner);
      Method resolver = w.d(4914123764001251808L, tag);
      try {
        return (com.intellij.ide.A.Y.h)resolver.invoke(null, resolveArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @Override
  public void h(com.intellij.ide.A.h.A.G dispatcher, byte targetTag, long targetId, Object value) {
    try {
      long key = (long)targetTag << 56 | targetId << 8 >>> 8;
      Object delegate = w.c(-8552988097361445764L, key).get(this);
      Object[] args = w.a(dispatcher, (byte)(int)(key >>> 56), key << 8 >>> 8, value);
      Method method = w.d(-8090537031518743297L, key);
      try {
        method.invoke(delegate, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @Override
  public Object h(com.intellij.ide.A.h.A.G dispatcher, long targetId) {
    try {
      // Here and in the copier overloads below the id is used unpacked as the key, and the
      // arguments keep the caller's order.
      Object delegate = w.c(1060230363860302727L, targetId).get(this);
      Object[] args = w.a(dispatcher, targetId);
      Method method = w.d(598858604384566980L, targetId);
      try {
        return method.invoke(delegate, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @Override
  public h9 h(com.intellij.ide.A.h.A.G primarySource, com.intellij.ide.A.h.A.G primaryTarget, long targetId, Function copier) {
    try {
      Object delegate = w.c(-1520558659069141036L, targetId).get(this);
      Object[] args = w.a(primarySource, primaryTarget, targetId, copier);
      Method method = w.d(-1548282099778309790L, targetId);
      try {
        return (h9)method.invoke(delegate, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @Override
  public h9 h(com.intellij.ide.A.h.A.G primarySource, com.intellij.ide.A.h.A.G primaryTarget, long targetId,
              com.intellij.ide.A.h.A.G secondarySource, BiFunction copier) {
    try {
      Object delegate = w.c(-3597380204888311006L, targetId).get(this);
      Object[] args = w.a(primarySource, primaryTarget, targetId, secondarySource, copier);
      Method method = w.d(-3569855033217852917L, targetId);
      try {
        return (h9)method.invoke(delegate, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @Override
  public h9 h(com.intellij.ide.A.h.A.G source, Consumer copier, long targetId) {
    try {
      Object delegate = w.c(4095977927381143014L, targetId).get(this);
      Object[] args = w.a(source, copier, targetId);
      Method method = w.d(4480317947810877524L, targetId);
      try {
        return (h9)method.invoke(delegate, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @Override
  public h9 h(com.intellij.ide.A.h.A.G primarySource, com.intellij.ide.A.h.A.G primaryTarget, long targetId, Consumer copier) {
    try {
      Object delegate = w.c(3367819288192605069L, targetId).get(this);
      Object[] args = w.a(primarySource, primaryTarget, targetId, copier);
      Method method = w.d(2934283170335626966L, targetId);
      try {
        return (h9)method.invoke(delegate, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Process-wide value shared by every instance and subclass, with no synchronization around reads
   * or writes.
   */
  private static String key;

  public static void setKey(
    String value
  ) {
    x.key = value;
  }

  public static String getKey() {
    return x.key;
  }

  /**
   * Erasure makes the cast to T unchecked, so any Throwable, checked or not, leaves through a
   * method that declares only an unchecked T at call sites.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
      throw (T)throwable;
  }

  static {
    // Runs once at class load, so getKey returns this value until setKey replaces it.
    setKey("");
  }
}
