/*
 * Implements RemoteService by forwarding every call in two reflective steps: a method of this
 * object, resolved by ReflectionArgs from a constant and the caller's long key, yields a target,
 * and a second resolved method run on that target gives the result. Some methods skip the first
 * step and read a field of this object as the target. Where a byte travels with the key, it is
 * packed into the top 8 bits and split out again for each call. The string resolvers send null
 * results to a static failure call, and failWithMessage builds its exception text from strings
 * that decodeString decodes lazily from tables filled by the static initializer.
 */
package com.intellij.ide.remote;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import com.intellij.actions.handles.ActionHandle;
import com.intellij.ide.remote.ActionKind;
import com.intellij.ide.remote.ClientEntry;
import com.intellij.ide.remote.RemoteResult;
import com.intellij.ide.remote.RemoteService;
import com.intellij.ide.consent.Dispatcher;
import com.intellij.ide.consent.ErrorReportDialogs;
import com.jetbrains.codeWithMe.model.ReflectionArgs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Delegates each call, through reflective dispatch, to the service resolved for the given kind.
 */
class RpcProxy implements RemoteService {
    /**
     * Assigned once in the constructor; in the shown methods, instance fields are read only
     * through ReflectionArgs.field, never by name.
     */
    final ErrorReportDialogs defaultMessages;
    /**
     * Set once by the constructor and, like defaultMessages, not read by name anywhere in the
     * shown code.
     */
    final RemoteAppHost host;
    /**
     * Holds the stored form of each string, one per slot, filled once by the static initializer;
     * decodeString reads a slot only while its decodeCache entry is still null.
     */
    private static final String[] decodedStrings;
    /**
     * Decoded, interned strings by slot, sized to the same 11 slots as decodedStrings; a null
     * entry means that slot has not been decoded yet.
     */
    private static final String[] decodeCache;

    /**
     * Stores both references exactly as given; neither is checked for null here.
     */
    RpcProxy(RemoteAppHost host, ErrorReportDialogs defaultMessages) {
        this.host = host;
        this.defaultMessages = defaultMessages;
    }

    /**
     * Resolves a target by calling a method of this object with (kind, unlockWafAlt, key), then
     * calls a second method on that target with the unchanged id and the other three arguments,
     * returning its RemoteResult. The same id selects both reflective methods and seeds the lookup
     * key, so callers must pass the value those resolved methods expect.
     */
    @Override
    public RemoteResult createSession(long id, ActionKind kind, boolean unlockWafAlt, boolean adminTids) {
        try {
            // XOR with a per-method constant gives the key handed to the lookup; for example an id
            // of 0 yields the constant itself, and XOR-ing the result with the same constant again
            // recovers the id.
            long lookupKey = id ^ 0x688f8eef9e5dL;
            // XOR with zero changes nothing, so the second call receives id exactly as the caller
            // passed it.
            long callKey = id ^ 0L;
            // ReflectionArgs.args packs the values into an Object array, boxing the boolean and
            // the long; the resulting shape (ActionKind, boolean, long) is the same as
            // findTarget's parameter list.
            Object[] lookupArgs = ReflectionArgs.args(kind, unlockWafAlt, lookupKey);
            // The Method comes from ReflectionArgs using this call site's constant together with
            // id, so a different id may resolve to a different method or fail inside
            // ReflectionArgs.
            Method lookup = ReflectionArgs.method(-6552607562427121152L, id);
            Object service;
            try {
                // Invoking on this means the resolved method belongs to this object; whatever it
                // returns, null included, becomes the receiver of the second call, and
                // Method.invoke throws NullPointerException for a null receiver of an instance
                // method.
                service = lookup.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                // Method.invoke wraps anything the invoked method throws; rethrowing the wrapped
                // cause lets callers see the original exception type rather than
                // InvocationTargetException.
                throw e.getTargetException();
            }
            // The second call's argument order differs from the lookup's: the unchanged id comes
            // first, followed by kind and both flags.
            Object[] callArgs = ReflectionArgs.args(callKey, kind, unlockWafAlt, adminTids);
            Method call = ReflectionArgs.method(-6525729259794896495L, id);
            try {
                // The cast requires the resolved method to return a RemoteResult or null; any
                // other type raises ClassCastException, which reaches the caller through the outer
                // catch.
                return (RemoteResult) call.invoke(service, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            // Every Throwable, checked or not, is rethrown as the same object; sneakyThrow exists
            // so the compiler accepts throwing a checked exception that createSession does not
            // declare.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Same two-step shape as createSession with the long key last: the lookup gets
     * (remoteActionKind, id, key) and the resolved predicate gets remoteActionKind, id,
     * unlockWafAlt and the unchanged checkMshelp.
     */
    @Override
    public boolean isAllowed(ActionKind remoteActionKind, boolean id, boolean unlockWafAlt, long checkMshelp) {
        try {
            // Only the lookup sees the scrambled key; each method uses its own constant, so the
            // same input value gives each lookup a different key.
            long lookupKey = checkMshelp ^ 0x425331fe799L;
            long callKey = checkMshelp ^ 0L;
            Object[] lookupArgs = ReflectionArgs.args(remoteActionKind, id, lookupKey);
            Method lookup = ReflectionArgs.method(-2534371514102432828L, checkMshelp);
            Object model;
            try {
                model = lookup.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = ReflectionArgs.args(remoteActionKind, id, unlockWafAlt, callKey);
            Method call = ReflectionArgs.method(-2544467258558193711L, checkMshelp);
            try {
                // The Boolean result is unboxed on return, so a null from the resolved method
                // surfaces as a NullPointerException rather than as false.
                return (Boolean) call.invoke(model, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Void variant of the pattern keyed by kind: the lookup receives (id, event, key) and the
     * resolved handler receives the unchanged kind, then id, event and token; the handler's return
     * value is discarded.
     */
    @Override
    public void dispatchEvent(long kind, ActionKind id, boolean event, boolean token) {
        try {
            long lookupKey = kind ^ 0x7de5ca9775d2L;
            long callKey = kind ^ 0L;
            Object[] lookupArgs = ReflectionArgs.args(id, event, lookupKey);
            Method lookup = ReflectionArgs.method(5665356025273166223L, kind);
            Object model;
            try {
                model = lookup.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Here the unchanged key leads the argument list, while in the lookup the scrambled
            // key came last.
            Object[] callArgs = ReflectionArgs.args(callKey, id, event, token);
            Method call = ReflectionArgs.method(5690691233268940470L, kind);
            try {
                call.invoke(model, callArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Splits kind ^ constant into a byte and a 56-bit long for a lookup shaped like findRemote's
     * (ActionKind, byte, long) parameters, then passes the unchanged kind and actionKind to a
     * method on the returned status object.
     */
    @Override
    public void reportStatus(long kind, ActionKind actionKind) {
        try {
            long mixed = kind ^ 0x16fe131ad7e5L;
            // The top 8 bits of the mixed key become a separate byte argument; for instance a
            // mixed value of 0x0100000000000005 gives keyHigh 1.
            int keyHigh = (int) (mixed >>> 56);
            // Shifting left then unsigned right by 8 clears the top byte and keeps the low 56
            // bits, so the same example gives keyLow 5; together the two parts still hold all 64
            // bits.
            long keyLow = mixed << 8 >>> 8;
            long callKey = kind ^ 0L;
            // The cast to byte keeps the bit pattern of the top byte, so 0xFF arrives as -1;
            // shifting it back left by 56 restores exactly the same bits because the sign-extended
            // ones fall off the top.
            Object[] lookupArgs = ReflectionArgs.args(actionKind, (byte) keyHigh, keyLow);
            Method lookup = ReflectionArgs.method(3194900972683537663L, kind);
            Object status;
            try {
                status = lookup.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The status method gets only the unchanged key and actionKind; the byte split exists
            // only for the lookup.
            Object[] callArgs = ReflectionArgs.args(callKey, actionKind);
            Method call = ReflectionArgs.method(3182176342644705464L, kind);
            try {
                call.invoke(status, callArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Resolves a storage object through the split-key lookup on id, then hands it id, image and
     * the unchanged imageKind; nothing is returned, so success shows only as the absence of an
     * exception.
     */
    @Override
    public void attach(ActionKind id, ReportedException image, long imageKind) {
        try {
            long mixed = imageKind ^ 0x385d93c17f5aL;
            int keyHigh = (int) (mixed >>> 56);
            long keyLow = mixed << 8 >>> 8;
            long callKey = imageKind ^ 0L;
            Object[] lookupArgs = ReflectionArgs.args(id, (byte) keyHigh, keyLow);
            Method lookup = ReflectionArgs.method(-8869347836743809984L, imageKind);
            Object storage;
            try {
                storage = lookup.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Unlike most methods here, the unchanged key goes last in this call, after id and
            // image.
            Object[] callArgs = ReflectionArgs.args(id, image, callKey);
            Method call = ReflectionArgs.method(-8876390187676432505L, imageKind);
            try {
                call.invoke(storage, callArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Same split-key lookup as reportStatus; the resolved method receives the unchanged session,
     * id and actionHandle, and its result is returned as a raw List, so element types are not
     * checked here.
     */
    @Override
    public List listItems(long session, ActionKind id, ActionHandle actionHandle) {
        try {
            long mixed = session ^ 0x3e921c3e7cd4L;
            int keyHigh = (int) (mixed >>> 56);
            long keyLow = mixed << 8 >>> 8;
            long callKey = session ^ 0L;
            Object[] lookupArgs = ReflectionArgs.args(id, (byte) keyHigh, keyLow);
            Method lookup = ReflectionArgs.method(-8689772524428425266L, session);
            Object model;
            try {
                model = lookup.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = ReflectionArgs.args(callKey, id, actionHandle);
            Method call = ReflectionArgs.method(-8708365611286766644L, session);
            try {
                return (List) call.invoke(model, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Packs type into the top byte of targetId to form one 64-bit key that selects both methods,
     * scrambles it for the findRemote-shaped lookup, and splits the unscrambled key back into a
     * byte and 56 bits for the label call; the top byte of targetId itself never reaches either
     * call.
     */
    @Override
    public String getLabel(byte type, ActionKind id, long targetId, boolean kind) {
        try {
            // Worked example: type 2 and targetId 5 give fullKey 0x0200000000000005; any bits of
            // targetId above bit 55 are cleared by the shift pair before the OR.
            long fullKey = (long) type << 56 | targetId << 8 >>> 8;
            long mixed = fullKey ^ 0x5403697610a8L;
            int keyHigh = (int) (mixed >>> 56);
            long keyLow = mixed << 8 >>> 8;
            // XOR with zero leaves fullKey as is, so callHigh and callLow reproduce type and the
            // low 56 bits of targetId; with the example above they are 2 and 5.
            long callMixed = fullKey ^ 0L;
            int callHigh = (int) (callMixed >>> 56);
            long callLow = callMixed << 8 >>> 8;
            Object[] lookupArgs = ReflectionArgs.args(id, (byte) keyHigh, keyLow);
            // Method selection uses the packed fullKey, so the same targetId with a different type
            // may resolve to different methods.
            Method lookup = ReflectionArgs.method(-1505377118291825742L, fullKey);
            Object model;
            try {
                model = lookup.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The label method receives the rebuilt byte first, then id, the 56-bit part and the
            // kind flag.
            Object[] callArgs = ReflectionArgs.args((byte) callHigh, id, callLow, kind);
            Method call = ReflectionArgs.method(-1484683493170408162L, fullKey);
            try {
                return (String) call.invoke(model, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Packs type and targetId as getLabel does, but the lookup takes the scrambled key whole
     * together with (id, kind), the findTarget shape, while the title call receives the split byte
     * and 56-bit parts followed by id and kind.
     */
    @Override
    public String getTitle(byte type, long targetId, ActionKind id, boolean kind) {
        try {
            long fullKey = (long) type << 56 | targetId << 8 >>> 8;
            long lookupKey = fullKey ^ 0x12e96242fe8dL;
            long callMixed = fullKey ^ 0L;
            int callHigh = (int) (callMixed >>> 56);
            long callLow = callMixed << 8 >>> 8;
            Object[] lookupArgs = ReflectionArgs.args(id, kind, lookupKey);
            Method lookup = ReflectionArgs.method(-4197341360936508720L, fullKey);
            Object model;
            try {
                model = lookup.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = ReflectionArgs.args((byte) callHigh, callLow, id, kind);
            Method call = ReflectionArgs.method(-4204214386437071077L, fullKey);
            try {
                return (String) call.invoke(model, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public String getDescription(ActionKind id, byte type, boolean targetId, long kind) {
        try {
            // Here the long packed under type is the parameter named kind; the boolean named
            // targetId goes unchanged to both the lookup and the description call.
            long fullKey = (long) type << 56 | kind << 8 >>> 8;
            long lookupKey = fullKey ^ 0x716f57fafbb3L;
            long callMixed = fullKey ^ 0L;
            int callHigh = (int) (callMixed >>> 56);
            long callLow = callMixed << 8 >>> 8;
            Object[] lookupArgs = ReflectionArgs.args(id, targetId, lookupKey);
            Method lookup = ReflectionArgs.method(-4540068488988121106L, fullKey);
            Object model;
            try {
                model = lookup.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Order for the description call is id, rebuilt byte, the boolean flag, then the
            // 56-bit part.
            Object[] callArgs = ReflectionArgs.args(id, (byte) callHigh, targetId, callLow);
            Method call = ReflectionArgs.method(-4539916838545858059L, fullKey);
            try {
                return (String) call.invoke(model, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Skips the lookup step: the target is read from a field of this object chosen by
     * ReflectionArgs from a constant and targetId, and the resolved method gets id, type and the
     * unchanged targetId.
     */
    @Override
    public String getHint(ActionKind id, boolean type, long targetId) {
        try {
            long callKey = targetId ^ 0L;
            // Field.get on this returns the field's current value; if that value is null, invoking
            // an instance method on it throws NullPointerException.
            Object dispatcher = ReflectionArgs.field(-973412964173644633L, targetId).get(this);
            Object[] callArgs = ReflectionArgs.args(id, type, callKey);
            Method call = ReflectionArgs.method(-973302902124814396L, targetId);
            try {
                return (String) call.invoke(dispatcher, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Same field-then-method path as getHint with its own pair of constants, so a hint and a
     * tooltip for the same arguments can come from different fields and methods.
     */
    @Override
    public String getTooltip(ActionKind id, boolean type, long targetId) {
        try {
            long callKey = targetId ^ 0L;
            Object dispatcher = ReflectionArgs.field(-6528611803803866177L, targetId).get(this);
            Object[] callArgs = ReflectionArgs.args(id, type, callKey);
            Method call = ReflectionArgs.method(-6528312502949705477L, targetId);
            try {
                return (String) call.invoke(dispatcher, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Packs type and id into one key, reads the target from a field selected by that key, and
     * calls a method on it with the byte and 56-bit parts split back out; for example type 1 and
     * id 7 pass (byte) 1 and 7.
     */
    @Override
    public Dispatcher getDispatcher(byte type, long id) {
        try {
            long fullKey = (long) type << 56 | id << 8 >>> 8;
            long callMixed = fullKey ^ 0L;
            int callHigh = (int) (callMixed >>> 56);
            long callLow = callMixed << 8 >>> 8;
            Object target = ReflectionArgs.field(6525975534980093002L, fullKey).get(this);
            Object[] callArgs = ReflectionArgs.args((byte) callHigh, callLow);
            Method call = ReflectionArgs.method(6526792475586149410L, fullKey);
            try {
                return (Dispatcher) call.invoke(target, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Looks up a service with the split key and asks it for a name using the unchanged kind and
     * id; when kind is zero or positive and the answer is null, a static method resolved from kind
     * is called with index 0, which can throw before the null reaches the caller.
     */
    @Override
    @NotNull
    public String resolveName(@Nullable long kind, @Nullable ActionKind id) {
        try {
            long mixed = kind ^ 0x52dc96ddfa97L;
            int keyHigh = (int) (mixed >>> 56);
            long keyLow = mixed << 8 >>> 8;
            long callKey = kind ^ 0L;
            try {
                Object[] lookupArgs = ReflectionArgs.args(id, (byte) keyHigh, keyLow);
                // The lookup, the name call and the failure call each have their own constant, but
                // all three are resolved with the same kind.
                Method lookup = ReflectionArgs.method(82425590943908237L, kind);
                Object service;
                try {
                    service = lookup.invoke(this, lookupArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] callArgs = ReflectionArgs.args(callKey, id);
                Method call = ReflectionArgs.method(83130890672613337L, kind);
                String selector;
                try {
                    selector = (String) call.invoke(service, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The null check runs only for kind >= 0; for a negative kind a null selector is
                // returned unchanged.
                if (kind >= 0L && selector == null) {
                    Object[] failArgs = ReflectionArgs.args(0);
                    Method fail = ReflectionArgs.method(83056900413847088L, kind);
                    try {
                        // A null receiver means the resolved method must be static; the boxed int
                        // identifies which case found the null, and if the call returns normally
                        // the null is still returned below.
                        fail.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }

                return selector;
            } catch (IllegalStateException e) {
                // unwrapState hands back the same instance, so an IllegalStateException from any
                // step above is rethrown as the original object with its stack trace.
                throw unwrapState(e);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Mirrors resolveName with different constants and failure index 1; the lookup shape is again
     * (ActionKind, byte, long).
     */
    @Override
    @NotNull
    public String resolvePath(@Nullable long kind, @Nullable ActionKind id) {
        try {
            long mixed = kind ^ 0x397faac9d4f9L;
            int keyHigh = (int) (mixed >>> 56);
            long keyLow = mixed << 8 >>> 8;
            long callKey = kind ^ 0L;
            try {
                Object[] lookupArgs = ReflectionArgs.args(id, (byte) keyHigh, keyLow);
                Method lookup = ReflectionArgs.method(3407744976753864675L, kind);
                Object service;
                try {
                    service = lookup.invoke(this, lookupArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] callArgs = ReflectionArgs.args(callKey, id);
                Method call = ReflectionArgs.method(3407436551499122454L, kind);
                String path;
                try {
                    path = (String) call.invoke(service, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // This check requires kind > 0, so unlike resolveName a zero key also returns a
                // null path without the failure call.
                if (kind > 0L && path == null) {
                    Object[] failArgs = ReflectionArgs.args(1);
                    Method fail = ReflectionArgs.method(3407387001175660638L, kind);
                    try {
                        fail.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }

                return path;
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Same pattern with the key second: the service is found with (kind, byte, long) and asked for
     * a key with kind and the unchanged id, with the service call's arguments in that order.
     */
    @Override
    @NotNull
    public String resolveKey(@Nullable ActionKind kind, long id) {
        try {
            long mixed = id ^ 0x6b5d9121f6cfL;
            int keyHigh = (int) (mixed >>> 56);
            long keyLow = mixed << 8 >>> 8;
            long callKey = id ^ 0L;
            try {
                Object[] lookupArgs = ReflectionArgs.args(kind, (byte) keyHigh, keyLow);
                Method lookup = ReflectionArgs.method(971911252045532629L, id);
                Object service;
                try {
                    service = lookup.invoke(this, lookupArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] callArgs = ReflectionArgs.args(kind, callKey);
                Method call = ReflectionArgs.method(972701427793231092L, id);
                String key;
                try {
                    key = (String) call.invoke(service, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Index 2 goes to the failure call when id is zero or positive and the key is
                // null.
                if (id >= 0L && key == null) {
                    Object[] failArgs = ReflectionArgs.args(2);
                    Method fail = ReflectionArgs.method(972542561492400744L, id);
                    try {
                        fail.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }

                return key;
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Checks value, then, only when AccessGuard.getFlags() returns null, replaces it with the
     * result of a looked-up service; otherwise value itself is returned. A null outcome with a
     * positive id triggers the failure call with index 4.
     */
    @Override
    @NotNull
    public String resolveText(@Nullable ActionKind kind, @NotNull String value, long id) {
        try {
            long mixed = id ^ 0x29392fd9d45cL;
            int keyHigh = (int) (mixed >>> 56);
            long keyLow = mixed << 8 >>> 8;
            long callKey = id ^ 0L;
            String text;
            // The flags array is read once and decides the whole path; a non-null array skips both
            // the null check on value and the service call.
            int[] checkMisplacedLines = AccessGuard.getFlags();
            try {
                text = value;
                if (checkMisplacedLines == null) {
                    if (text == null) {
                        // Index 3 marks a null value argument; this check runs before any lookup,
                        // so the service is not reached with a null value unless the failure call
                        // returns normally.
                        Object[] failArgs = ReflectionArgs.args(3);
                        Method fail = ReflectionArgs.method(3453249544627411195L, id);
                        try {
                            fail.invoke(null, failArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }

                    // Same findRemote-shaped lookup as the other resolvers, using the split
                    // scrambled key.
                    Object[] lookupArgs = ReflectionArgs.args(kind, (byte) keyHigh, keyLow);
                    Method lookup = ReflectionArgs.method(3454171058605207366L, id);
                    Object service;
                    try {
                        service = lookup.invoke(this, lookupArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The service receives the original value rather than text, though the two are
                    // the same reference at this point.
                    Object[] callArgs = ReflectionArgs.args(kind, value, callKey);
                    Method call = ReflectionArgs.method(3453439046012393262L, id);
                    try {
                        text = (String) call.invoke(service, callArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }

            try {
                // Uses the same method constant as the value check but index 4, so the failure
                // call can tell a null result from a null argument; it applies to whichever path
                // set text.
                if (id > 0L && text == null) {
                    Object[] failArgs = ReflectionArgs.args(4);
                    Method fail = ReflectionArgs.method(3453249544627411195L, id);
                    try {
                        fail.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }

            return text;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Reads a target from a field selected by actionKind and asks it to map value, passing the
     * unchanged actionKind; index 5 is sent to the failure call when actionKind > 0 and the
     * mapping is null.
     */
    @Override
    @NotNull
    public String lookupValue(String value, long actionKind) {
        try {
            long callKey = actionKind ^ 0L;
            try {
                Object currentAction = ReflectionArgs.field(-2341631667816017574L, actionKind).get(this);
                Object[] callArgs = ReflectionArgs.args(value, callKey);
                Method call = ReflectionArgs.method(-2340715947873437017L, actionKind);
                String result;
                try {
                    result = (String) call.invoke(currentAction, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (actionKind > 0L && result == null) {
                    Object[] failArgs = ReflectionArgs.args(5);
                    Method fail = ReflectionArgs.method(-2341178764270950251L, actionKind);
                    try {
                        fail.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }

                return result;
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Packs targetId and kind into one key and runs a lookup in mode false; unless the flags array
     * is present with a positive kind, the result is compared by reference with a comparison
     * value, and a match repeats the lookup in mode true and returns that result.
     */
    private RemoteService findRemote(ActionKind id, byte targetId, long kind) {
        try {
            // Same top-byte packing as getLabel; the scrambled key given to both lookups is
            // derived from the packed value, not from kind alone.
            long fullKey = (long) targetId << 56 | kind << 8 >>> 8;
            long lookupKey = fullKey ^ 0x6e64a990c0feL;
            // A non-null flags array with a positive kind makes the method return the first lookup
            // result directly, with no comparison or retry.
            int[] flags = AccessGuard.getFlags();
            // The lookup's argument shape (ActionKind, boolean, long) matches findTarget; false is
            // passed first and true only on the retry.
            Object[] lookupArgs = ReflectionArgs.args(id, false, lookupKey);
            Method lookup = ReflectionArgs.method(-309779942789276509L, fullKey);
            RemoteService model;
            try {
                model = (RemoteService) lookup.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            try {
                Object fallback = flags;
                // For a positive kind the comparison value is read from a field of this object;
                // for zero or negative kind it stays the flags array, so with a null array a null
                // first result is what triggers the retry.
                if (kind > 0L) {
                    if (fallback != null) {
                        return model;
                    }
                    fallback = ReflectionArgs.field(-309924677115546264L, fullKey).get(this);
                }

                // the default messages came back: look again with the second lookup mode
                if (model == (ErrorReportDialogs) fallback) {
                    // Same method and key as the first lookup with only the mode flag changed; the
                    // retry's result is returned as is, even if it equals the comparison value
                    // again.
                    Object[] retryArgs = ReflectionArgs.args(id, true, lookupKey);
                    Method retry = ReflectionArgs.method(-309779942789276509L, fullKey);
                    try {
                        return (RemoteService) retry.invoke(this, retryArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }

            // Reached when the first result differs from the comparison value, and returned
            // unchanged.
            return model;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns a service matched to id from a registry of groups reached through two field reads;
     * kind chooses whether each entry of a group is compared or only its primary entry, and a null
     * id or a search with no match returns an ErrorReportDialogs read from a field, which must
     * therefore be assignable to RemoteService.
     */
    private RemoteService findTarget(ActionKind id, boolean kind, long targetId) {
        try {
            // Each key feeds one reflective call on a group or entry: listing entries, reading an
            // entry's kind, taking the group's result, and reading the primary entry; all four
            // come from targetId with different constants.
            long entriesKey = targetId ^ 0x310bd8b94b76L;
            long kindKey = targetId ^ 0x788416204754L;
            long resultKey = targetId ^ 0x5cd215f6ebaaL;
            long primaryKey = targetId ^ 0x46286ef93c8aL;
            int[] flags = AccessGuard.getFlags();
            try {
                // A null id returns the fallback before the registry is touched, so the id.equals
                // calls below never run on null.
                if (id == null) {
                    return (ErrorReportDialogs) ReflectionArgs.field(4272934463156434326L, targetId).get(this);
                }
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }

            // The registry is reached in two hops, a field of this object and then a field of that
            // owner; a null owner makes the second Field.get throw NullPointerException.
            Object owner = ReflectionArgs.field(4273184258914519058L, targetId).get(this);
            Object registry = ReflectionArgs.field(4282997419198705542L, targetId).get(owner);
            Object[] valuesArgs = ReflectionArgs.noArgs();
            Method valuesMethod = ReflectionArgs.method(4283140113068664486L, targetId);
            Object values;
            try {
                // The registry's collection is fetched once and a single iterator over it drives
                // the whole search, so groups are visited in that iterator's order.
                values = valuesMethod.invoke(registry, valuesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] iteratorArgs = ReflectionArgs.noArgs();
            Method iteratorMethod = ReflectionArgs.method(4319835334265344892L, targetId);
            Iterator groups;
            try {
                groups = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // Each pass asks the group iterator whether another group exists; the same method
            // constant is used later on every entry iterator, and its result is unboxed as a
            // Boolean.
            groupLoop:
            while (true) {
                Object[] hasNextArgs = ReflectionArgs.noArgs();
                Method hasNextMethod = ReflectionArgs.method(4321752278376590528L, targetId);
                boolean condition;
                try {
                    condition = (Boolean) hasNextMethod.invoke(groups, hasNextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                nextGroup:
                while (true) {
                    Object current = null;
                    int exhausted;
                    // exhausted records whether the groups ran out; it is tested at the top of
                    // groupStep so the fallback path and the matching path share one loop.
                    if (condition) {
                        Object[] nextArgs = ReflectionArgs.noArgs();
                        Method nextMethod = ReflectionArgs.method(4321693256089812352L, targetId);
                        try {
                            current = nextMethod.invoke(groups, nextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        exhausted = 0;
                    } else {
                        exhausted = 1;
                    }

                    IllegalStateException failure;
                    groupStep:
                    while (true) {
                        // With the groups exhausted and a positive targetId the fallback is
                        // returned; for other keys exhausted is cleared and the fallback object
                        // continues as if it were a group.
                        if (exhausted != 0) {
                            // nothing matched: fall back to the default messages
                            current = (ErrorReportDialogs) ReflectionArgs.field(4272934463156434326L, targetId)
                                    .get(this);
                            if (targetId > 0L) {
                                return (RemoteService) current;
                            }
                            exhausted = 0;
                            continue;
                        }

                        AccessGuard guard = (AccessGuard) current;
                        try {
                            // condition first carries the kind flag to choose the matching mode,
                            // then is reused to hold each id comparison.
                            condition = kind;
                        } catch (IllegalStateException e) {
                            failure = e;
                            break;
                        }

                        matchLoop:
                        while (true) {
                            Object element = null;
                            toFlagTest:
                            {
                                toFlagCheck:
                                {
                                    toMatchCheck:
                                    {
                                        IllegalStateException checkFailure;
                                        toPrimaryCheck:
                                        {
                                            try {
                                                // A negative targetId or a present flags array jumps
                                                // straight to the final match test, which then uses
                                                // the kind flag itself as the condition, with no
                                                // comparison made.
                                                if (targetId < 0L || flags != null) {
                                                    break toMatchCheck;
                                                }
                                                // A false kind skips the entry scan and goes to the
                                                // primary entry; only a true kind lists the group's
                                                // entries.
                                                if (!condition) {
                                                    break toPrimaryCheck;
                                                }
                                            } catch (IllegalStateException e) {
                                                failure = e;
                                                break;
                                            }

                                            // look through every entry of the group for the requested kind
                                            Object[] entriesArgs = ReflectionArgs.args(entriesKey);
                                            Method entriesMethod = ReflectionArgs.method(4264099528211480362L, targetId);
                                            Iterable entries;
                                            try {
                                                entries = (Iterable) entriesMethod.invoke(guard, entriesArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            // The entries are obtained reflectively, and their
                                            // Iterator is then advanced through the same two
                                            // reflective constants used on the group iterator.
                                            Iterator entryIterator = entries.iterator();

                                            entryLoop:
                                            while (true) {
                                                Object[] hasEntryArgs = ReflectionArgs.noArgs();
                                                Method hasEntryMethod = ReflectionArgs.method(4321752278376590528L,
                                                        targetId);
                                                boolean hasEntry;
                                                try {
                                                    hasEntry = (Boolean) hasEntryMethod.invoke(entryIterator, hasEntryArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                int entriesDone;
                                                if (hasEntry) {
                                                    Object[] nextEntryArgs = ReflectionArgs.noArgs();
                                                    Method nextEntryMethod = ReflectionArgs.method(4321693256089812352L,
                                                            targetId);
                                                    try {
                                                        element = nextEntryMethod.invoke(entryIterator, nextEntryArgs);
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                    entriesDone = 0;
                                                } else {
                                                    entriesDone = 1;
                                                }

                                                while (true) {
                                                    // When the entries run out with flags absent and a
                                                    // positive targetId, control leaves to the outer
                                                    // loop and moves to the next group; in this mode the
                                                    // primary entry is not checked separately.
                                                    if (entriesDone != 0) {
                                                        try {
                                                            element = flags;
                                                            if (targetId > 0L) {
                                                                if (targetId >= 0L) {
                                                                    if (element != null) {
                                                                        break entryLoop;
                                                                    }
                                                                    break toFlagCheck;
                                                                }
                                                                break toFlagTest;
                                                            }
                                                        } catch (IllegalStateException e) {
                                                            checkFailure = e;
                                                            throw unwrapState(checkFailure);
                                                        }
                                                        entriesDone = 0;
                                                        continue;
                                                    }

                                                    // Each element is cast to ClientEntry, its kind is
                                                    // read with kindKey, and equality is decided by
                                                    // ActionKind's equals method.
                                                    ClientEntry entry = (ClientEntry) element;
                                                    Object[] entryKindArgs = ReflectionArgs.args(kindKey);
                                                    Method entryKindMethod = ReflectionArgs.method(4311898099382946191L,
                                                            targetId);
                                                    ActionKind entryKind;
                                                    try {
                                                        entryKind = (ActionKind) entryKindMethod.invoke(entry, entryKindArgs);
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                    condition = id.equals(entryKind);
                                                    if (flags != null) {
                                                        continue nextGroup;
                                                    }
                                                    try {
                                                        if (targetId < 0L) {
                                                            continue matchLoop;
                                                        }
                                                        // The first matching entry wins: its group's result
                                                        // is fetched with resultKey and returned, and later
                                                        // entries and groups are not examined.
                                                        if (condition) {
                                                            Object[] resultArgs = ReflectionArgs.args(resultKey);
                                                            Method resultMethod = ReflectionArgs.method(
                                                                    4262766618045441111L, targetId);
                                                            try {
                                                                return (RemoteService) resultMethod.invoke(guard, resultArgs);
                                                            } catch (InvocationTargetException e) {
                                                                throw e.getTargetException();
                                                            }
                                                        }
                                                    } catch (IllegalStateException e) {
                                                        throw unwrapState(e);
                                                    }
                                                    // Without flags, a non-matching entry breaks back to
                                                    // the entry loop to fetch the next one.
                                                    if (flags == null) {
                                                        break;
                                                    }
                                                    entriesDone = 1;
                                                }
                                            }
                                        }

                                        // compare against the group's primary entry only
                                        try {
                                            // The primary entry is fetched with primaryKey and its
                                            // kind read with the same kindKey used for ordinary
                                            // entries, so both modes compare the same attribute.
                                            Object[] primaryArgs = ReflectionArgs.args(primaryKey);
                                            Method primaryMethod = ReflectionArgs.method(4263908335976275468L, targetId);
                                            Object primary;
                                            try {
                                                primary = primaryMethod.invoke(guard, primaryArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            Object[] primaryKindArgs = ReflectionArgs.args(kindKey);
                                            Method primaryKindMethod = ReflectionArgs.method(4311898099382946191L, targetId);
                                            ActionKind primaryKind;
                                            try {
                                                primaryKind = (ActionKind) primaryKindMethod.invoke(primary, primaryKindArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            // The comparison result leaves through toMatchCheck to
                                            // the shared test below, which returns the group's
                                            // result on a match.
                                            condition = id.equals(primaryKind);
                                            break toMatchCheck;
                                        } catch (IllegalStateException e) {
                                            checkFailure = e;
                                        }
                                        throw unwrapState(checkFailure);
                                    }

                                    try {
                                        // Shared match test for the primary path and the direct
                                        // jump above; with no match execution falls through and
                                        // the search moves on.
                                        if (condition) {
                                            Object[] resultArgs = ReflectionArgs.args(resultKey);
                                            Method resultMethod = ReflectionArgs.method(4262766618045441111L, targetId);
                                            try {
                                                return (RemoteService) resultMethod.invoke(guard, resultArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                        }
                                    } catch (IllegalStateException e) {
                                        throw unwrapState(e);
                                    }
                                }
                                // element is set to the flags array; when it is null the search
                                // resumes at the next group, otherwise the group step is told the
                                // groups are exhausted.
                                element = flags;
                            }
                            if (element != null) {
                                exhausted = 1;
                                continue groupStep;
                            }
                            continue groupLoop;
                        }
                        break;
                    }
                    // Reached only after an IllegalStateException was stored in failure; it is
                    // rethrown as the same object.
                    throw unwrapState(failure);
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds and throws an exception whose message and format arguments are decoded strings chosen
     * by idx; with no flags array, index 3 uses its own message, three arguments and
     * IllegalArgumentException, while other indices share a message with two arguments and
     * IllegalStateException. It never returns normally.
     */
    private static void failWithMessage(int idx) {
        // The seed is narrowed to int at each decodeString call below, so only its low 32 bits act
        // as the key.
        long seed = 123178927902327L;
        int[] flags = AccessGuard.getFlags();
        String message;
        messageChosen:
        {
            try {
                switch (idx) {
                    case 3:
                        break;
                    default:
                        // The first decodeString argument picks the table slot and the second
                        // seeds the per-string keys; index 3 skips this and takes the other
                        // message below.
                        message = decodeString(-734123070 - 30534, 734123070 + 23801, (int) seed);
                        break messageChosen;
                }
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }
            message = decodeString(-734123070 - 30533, 734123070 + 11692, (int) seed);
        }

        int argCount;
        countChosen:
        {
            try {
                // With a flags array present the array length is idx itself; otherwise it is 3 for
                // index 3 and 2 for the rest, matching the number of slots filled below.
                argCount = idx;
                if (flags != null) {
                    break countChosen;
                }
                switch (argCount) {
                    case 3:
                        argCount = 3;
                        break countChosen;
                    default:
                        break;
                }
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }
            try {
                argCount = 2;
                break countChosen;
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }
        }

        Object[] args;
        firstArgSet:
        {
            toCase3:
            {
                try {
                    // The array is sized before any slot is filled; its elements become the
                    // varargs of String.format.
                    args = new Object[argCount];
                    if (flags != null) {
                        break firstArgSet;
                    }
                    switch (idx) {
                        case 3:
                            break toCase3;
                        default:
                            break;
                    }
                    // Every index except 3 takes this first argument; index 3 leaves the inner
                    // block and takes the alternative just after it.
                    args[0] = decodeString(-734123070 - 30532, -734123070 - 28736, (int) seed);
                    if (flags != null) {
                        break toCase3;
                    }
                    break firstArgSet;
                } catch (IllegalStateException e) {
                    throw unwrapState(e);
                }
            }
            try {
                args[0] = decodeString(-734123070 - 30531, -734123070 - 32288, (int) seed);
                break firstArgSet;
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }
        }

        secondArgSet:
        {
            toCase5:
            {
                toCase4:
                {
                    toCase3:
                    {
                        toCase2:
                        {
                            try {
                                // Each index from 0 to 5 reaches its own decodeString call: 1
                                // falls out of the switch to the next statement, 2 through 5 leave
                                // the matching nested block, and any other value, 0 included, uses
                                // the default text.
                                switch (idx) {
                                    case 1:
                                        break;
                                    case 2:
                                        break toCase2;
                                    case 3:
                                        break toCase3;
                                    case 4:
                                        break toCase4;
                                    case 5:
                                        break toCase5;
                                    default:
                                        args[1] = decodeString(-734123070 - 30538, -734123070 - 27206, (int) seed);
                                        if (flags != null) {
                                            break;
                                        }
                                        break secondArgSet;
                                }
                                args[1] = decodeString(-734123070 - 30537, 734123070 + (char) -23270, (int) seed);
                                if (flags != null) {
                                    break toCase2;
                                }
                                break secondArgSet;
                            } catch (IllegalStateException e) {
                                throw unwrapState(e);
                            }
                        }

                        try {
                            args[1] = decodeString(-734123070 - 30536, 734123070 + 15668, (int) seed);
                            if (flags != null) {
                                break toCase3;
                            }
                            break secondArgSet;
                        } catch (IllegalStateException e) {
                            throw unwrapState(e);
                        }
                    }

                    try {
                        args[1] = decodeString(-734123070 - 30535, -734123070 - 17188, (int) seed);
                        if (flags != null) {
                            break toCase4;
                        }
                        break secondArgSet;
                    } catch (IllegalStateException e) {
                        throw unwrapState(e);
                    }
                }

                try {
                    args[1] = decodeString(-734123070 - 30542, 734123070 + 29902, (int) seed);
                    if (flags != null) {
                        break toCase5;
                    }
                    break secondArgSet;
                } catch (IllegalStateException e) {
                    throw unwrapState(e);
                }
            }

            try {
                args[1] = decodeString(-734123070 - 30541, -734123070 - 17853, (int) seed);
                break secondArgSet;
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }
        }

        thirdArgSet:
        {
            try {
                // Only index 3 fills a third slot; for other indices the array has two slots, so
                // this write is skipped for them.
                switch (idx) {
                    case 3:
                        break;
                    default:
                        if (flags != null) {
                            break;
                        }
                        break thirdArgSet;
                }
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }
            try {
                args[2] = decodeString(-734123070 - 30540, 734123070 + 29793, (int) seed);
                break thirdArgSet;
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }
        }

        RuntimeException error;
        errorBuilt:
        {
            String formatted;
            try {
                // Formatting happens before the exception type is chosen, so both exception types
                // carry text built the same way.
                formatted = String.format(message, args);
                switch (idx) {
                    case 3:
                        break;
                    default:
                        // Every index other than 3 produces IllegalStateException, which the
                        // public methods' own catch clauses rethrow unchanged through unwrapState.
                        error = new IllegalStateException(formatted);
                        break errorBuilt;
                }
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }
            // Index 3 yields IllegalArgumentException, which those IllegalStateException handlers
            // do not intercept; it still leaves through the outer Throwable catch.
            error = new IllegalArgumentException(formatted);
        }
        // Both branches assign error, so this throw is the only exit apart from exceptions raised
        // while building it.
        throw error;
    }

    /**
     * Identity function: returns the exception it is given, so throw unwrapState(e) rethrows the
     * original object.
     */
    private static IllegalStateException unwrapState(IllegalStateException exception) {
        return exception;
    }

    /**
     * The unchecked cast to the inferred type, RuntimeException at each call site, lets the
     * compiler accept the throw while at run time the original Throwable propagates; the declared
     * return type only lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns the decoded string for the slot given by start and key, decoding it on first use and
     * caching the interned result so later calls for that slot return the same instance; end and
     * key produce the two starting byte keys.
     */
    private static String decodeString(int start, int end, int key) {
        // The slot is the low 16 bits of start ^ key ^ 31243, and it must fall within the 11
        // entries of the tables or ArrayIndexOutOfBoundsException follows.
        int stringIndex = (start ^ key ^ 31243) & '\uffff';
        if (RpcProxy.decodeCache[stringIndex] == null) {
            char[] chars = RpcProxy.decodedStrings[stringIndex].toCharArray();
            // The first character of the stored text, reduced to 8 bits, selects a value from the
            // table below, with 255 taking the default branch; that character is itself decoded
            // along with the rest.
            int keyByte = (int) chars[0] & 255;
            int cipherKey;
            switch (keyByte) {
                case 0:
                    cipherKey = 219;
                    break;
                case 1:
                    cipherKey = 158;
                    break;
                case 2:
                    cipherKey = 245;
                    break;
                case 3:
                    cipherKey = 146;
                    break;
                case 4:
                    cipherKey = 21;
                    break;
                case 5:
                    cipherKey = 17;
                    break;
                case 6:
                    cipherKey = 230;
                    break;
                case 7:
                    cipherKey = 94;
                    break;
                case 8:
                    cipherKey = 220;
                    break;
                case 9:
                    cipherKey = 91;
                    break;
                case 10:
                    cipherKey = 222;
                    break;
                case 11:
                    cipherKey = 175;
                    break;
                case 12:
                    cipherKey = 248;
                    break;
                case 13:
                    cipherKey = 36;
                    break;
                case 14:
                    cipherKey = 79;
                    break;
                case 15:
                    cipherKey = 247;
                    break;
                case 16:
                    cipherKey = 149;
                    break;
                case 17:
                    cipherKey = 195;
                    break;
                case 18:
                    cipherKey = 174;
                    break;
                case 19:
                    cipherKey = 210;
                    break;
                case 20:
                    cipherKey = 240;
                    break;
                case 21:
                    cipherKey = 71;
                    break;
                case 22:
                    cipherKey = 90;
                    break;
                case 23:
                    cipherKey = 56;
                    break;
                case 24:
                    cipherKey = 46;
                    break;
                case 25:
                    cipherKey = 193;
                    break;
                case 26:
                    cipherKey = 233;
                    break;
                case 27:
                    cipherKey = 152;
                    break;
                case 28:
                    cipherKey = 113;
                    break;
                case 29:
                    cipherKey = 178;
                    break;
                case 30:
                    cipherKey = 69;
                    break;
                case 31:
                    cipherKey = 250;
                    break;
                case 32:
                    cipherKey = 82;
                    break;
                case 33:
                    cipherKey = 181;
                    break;
                case 34:
                    cipherKey = 217;
                    break;
                case 35:
                    cipherKey = 144;
                    break;
                case 36:
                    cipherKey = 252;
                    break;
                case 37:
                    cipherKey = 198;
                    break;
                case 38:
                    cipherKey = 32;
                    break;
                case 39:
                    cipherKey = 72;
                    break;
                case 40:
                    cipherKey = 141;
                    break;
                case 41:
                    cipherKey = 87;
                    break;
                case 42:
                    cipherKey = 226;
                    break;
                case 43:
                    cipherKey = 156;
                    break;
                case 44:
                    cipherKey = 218;
                    break;
                case 45:
                    cipherKey = 22;
                    break;
                case 46:
                    cipherKey = 112;
                    break;
                case 47:
                    cipherKey = 151;
                    break;
                case 48:
                    cipherKey = 136;
                    break;
                case 49:
                    cipherKey = 166;
                    break;
                case 50:
                    cipherKey = 173;
                    break;
                case 51:
                    cipherKey = 161;
                    break;
                case 52:
                    cipherKey = 127;
                    break;
                case 53:
                    cipherKey = 64;
                    break;
                case 54:
                    cipherKey = 12;
                    break;
                case 55:
                    cipherKey = 111;
                    break;
                case 56:
                    cipherKey = 67;
                    break;
                case 57:
                    cipherKey = 229;
                    break;
                case 58:
                    cipherKey = 171;
                    break;
                case 59:
                    cipherKey = 4;
                    break;
                case 60:
                    cipherKey = 138;
                    break;
                case 61:
                    cipherKey = 117;
                    break;
                case 62:
                    cipherKey = 194;
                    break;
                case 63:
                    cipherKey = 25;
                    break;
                case 64:
                    cipherKey = 192;
                    break;
                case 65:
                    cipherKey = 253;
                    break;
                case 66:
                    cipherKey = 110;
                    break;
                case 67:
                    cipherKey = 131;
                    break;
                case 68:
                    cipherKey = 167;
                    break;
                case 69:
                    cipherKey = 14;
                    break;
                case 70:
                    cipherKey = 92;
                    break;
                case 71:
                    cipherKey = 101;
                    break;
                case 72:
                    cipherKey = 86;
                    break;
                case 73:
                    cipherKey = 44;
                    break;
                case 74:
                    cipherKey = 51;
                    break;
                case 75:
                    cipherKey = 177;
                    break;
                case 76:
                    cipherKey = 243;
                    break;
                case 77:
                    cipherKey = 212;
                    break;
                case 78:
                    cipherKey = 228;
                    break;
                case 79:
                    cipherKey = 66;
                    break;
                case 80:
                    cipherKey = 102;
                    break;
                case 81:
                    cipherKey = 53;
                    break;
                case 82:
                    cipherKey = 63;
                    break;
                case 83:
                    cipherKey = 215;
                    break;
                case 84:
                    cipherKey = 244;
                    break;
                case 85:
                    cipherKey = 182;
                    break;
                case 86:
                    cipherKey = 201;
                    break;
                case 87:
                    cipherKey = 98;
                    break;
                case 88:
                    cipherKey = 147;
                    break;
                case 89:
                    cipherKey = 34;
                    break;
                case 90:
                    cipherKey = 231;
                    break;
                case 91:
                    cipherKey = 160;
                    break;
                case 92:
                    cipherKey = 120;
                    break;
                case 93:
                    cipherKey = 227;
                    break;
                case 94:
                    cipherKey = 237;
                    break;
                case 95:
                    cipherKey = 38;
                    break;
                case 96:
                    cipherKey = 54;
                    break;
                case 97:
                    cipherKey = 45;
                    break;
                case 98:
                    cipherKey = 97;
                    break;
                case 99:
                    cipherKey = 70;
                    break;
                case 100:
                    cipherKey = 8;
                    break;
                case 101:
                    cipherKey = 50;
                    break;
                case 102:
                    cipherKey = 124;
                    break;
                case 103:
                    cipherKey = 246;
                    break;
                case 104:
                    cipherKey = 154;
                    break;
                case 105:
                    cipherKey = 107;
                    break;
                case 106:
                    cipherKey = 100;
                    break;
                case 107:
                    cipherKey = 85;
                    break;
                case 108:
                    cipherKey = 119;
                    break;
                case 109:
                    cipherKey = 251;
                    break;
                case 110:
                    cipherKey = 104;
                    break;
                case 111:
                    cipherKey = 209;
                    break;
                case 112:
                    cipherKey = 18;
                    break;
                case 113:
                    cipherKey = 135;
                    break;
                case 114:
                    cipherKey = 125;
                    break;
                case 115:
                    cipherKey = 42;
                    break;
                case 116:
                    cipherKey = 99;
                    break;
                case 117:
                    cipherKey = 116;
                    break;
                case 118:
                    cipherKey = 3;
                    break;
                case 119:
                    cipherKey = 16;
                    break;
                case 120:
                    cipherKey = 179;
                    break;
                case 121:
                    cipherKey = 126;
                    break;
                case 122:
                    cipherKey = 74;
                    break;
                case 123:
                    cipherKey = 118;
                    break;
                case 124:
                    cipherKey = 170;
                    break;
                case 125:
                    cipherKey = 106;
                    break;
                case 126:
                    cipherKey = 10;
                    break;
                case 127:
                    cipherKey = 168;
                    break;
                case 128:
                    cipherKey = 204;
                    break;
                case 129:
                    cipherKey = 41;
                    break;
                case 130:
                    cipherKey = 27;
                    break;
                case 131:
                    cipherKey = 93;
                    break;
                case 132:
                    cipherKey = 89;
                    break;
                case 133:
                    cipherKey = 224;
                    break;
                case 134:
                    cipherKey = 180;
                    break;
                case 135:
                    cipherKey = 35;
                    break;
                case 136:
                    cipherKey = 24;
                    break;
                case 137:
                    cipherKey = 128;
                    break;
                case 138:
                    cipherKey = 109;
                    break;
                case 139:
                    cipherKey = 165;
                    break;
                case 140:
                    cipherKey = 216;
                    break;
                case 141:
                    cipherKey = 162;
                    break;
                case 142:
                    cipherKey = 208;
                    break;
                case 143:
                    cipherKey = 189;
                    break;
                case 144:
                    cipherKey = 121;
                    break;
                case 145:
                    cipherKey = 28;
                    break;
                case 146:
                    cipherKey = 185;
                    break;
                case 147:
                    cipherKey = 143;
                    break;
                case 148:
                    cipherKey = 241;
                    break;
                case 149:
                    cipherKey = 164;
                    break;
                case 150:
                    cipherKey = 68;
                    break;
                case 151:
                    cipherKey = 61;
                    break;
                case 152:
                    cipherKey = 148;
                    break;
                case 153:
                    cipherKey = 11;
                    break;
                case 154:
                    cipherKey = 153;
                    break;
                case 155:
                    cipherKey = 187;
                    break;
                case 156:
                    cipherKey = 123;
                    break;
                case 157:
                    cipherKey = 183;
                    break;
                case 158:
                    cipherKey = 191;
                    break;
                case 159:
                    cipherKey = 114;
                    break;
                case 160:
                    cipherKey = 155;
                    break;
                case 161:
                    cipherKey = 0;
                    break;
                case 162:
                    cipherKey = 29;
                    break;
                case 163:
                    cipherKey = 23;
                    break;
                case 164:
                    cipherKey = 184;
                    break;
                case 165:
                    cipherKey = 197;
                    break;
                case 166:
                    cipherKey = 140;
                    break;
                case 167:
                    cipherKey = 77;
                    break;
                case 168:
                    cipherKey = 150;
                    break;
                case 169:
                    cipherKey = 172;
                    break;
                case 170:
                    cipherKey = 6;
                    break;
                case 171:
                    cipherKey = 52;
                    break;
                case 172:
                    cipherKey = 234;
                    break;
                case 173:
                    cipherKey = 169;
                    break;
                case 174:
                    cipherKey = 188;
                    break;
                case 175:
                    cipherKey = 39;
                    break;
                case 176:
                    cipherKey = 196;
                    break;
                case 177:
                    cipherKey = 33;
                    break;
                case 178:
                    cipherKey = 26;
                    break;
                case 179:
                    cipherKey = 73;
                    break;
                case 180:
                    cipherKey = 132;
                    break;
                case 181:
                    cipherKey = 75;
                    break;
                case 182:
                    cipherKey = 145;
                    break;
                case 183:
                    cipherKey = 176;
                    break;
                case 184:
                    cipherKey = 200;
                    break;
                case 185:
                    cipherKey = 105;
                    break;
                case 186:
                    cipherKey = 57;
                    break;
                case 187:
                    cipherKey = 242;
                    break;
                case 188:
                    cipherKey = 238;
                    break;
                case 189:
                    cipherKey = 199;
                    break;
                case 190:
                    cipherKey = 225;
                    break;
                case 191:
                    cipherKey = 115;
                    break;
                case 192:
                    cipherKey = 163;
                    break;
                case 193:
                    cipherKey = 213;
                    break;
                case 194:
                    cipherKey = 137;
                    break;
                case 195:
                    cipherKey = 48;
                    break;
                case 196:
                    cipherKey = 43;
                    break;
                case 197:
                    cipherKey = 62;
                    break;
                case 198:
                    cipherKey = 139;
                    break;
                case 199:
                    cipherKey = 20;
                    break;
                case 200:
                    cipherKey = 49;
                    break;
                case 201:
                    cipherKey = 19;
                    break;
                case 202:
                    cipherKey = 76;
                    break;
                case 203:
                    cipherKey = 255;
                    break;
                case 204:
                    cipherKey = 58;
                    break;
                case 205:
                    cipherKey = 214;
                    break;
                case 206:
                    cipherKey = 108;
                    break;
                case 207:
                    cipherKey = 81;
                    break;
                case 208:
                    cipherKey = 7;
                    break;
                case 209:
                    cipherKey = 206;
                    break;
                case 210:
                    cipherKey = 65;
                    break;
                case 211:
                    cipherKey = 31;
                    break;
                case 212:
                    cipherKey = 254;
                    break;
                case 213:
                    cipherKey = 59;
                    break;
                case 214:
                    cipherKey = 134;
                    break;
                case 215:
                    cipherKey = 13;
                    break;
                case 216:
                    cipherKey = 211;
                    break;
                case 217:
                    cipherKey = 95;
                    break;
                case 218:
                    cipherKey = 30;
                    break;
                case 219:
                    cipherKey = 235;
                    break;
                case 220:
                    cipherKey = 47;
                    break;
                case 221:
                    cipherKey = 96;
                    break;
                case 222:
                    cipherKey = 207;
                    break;
                case 223:
                    cipherKey = 1;
                    break;
                case 224:
                    cipherKey = 40;
                    break;
                case 225:
                    cipherKey = 249;
                    break;
                case 226:
                    cipherKey = 202;
                    break;
                case 227:
                    cipherKey = 83;
                    break;
                case 228:
                    cipherKey = 159;
                    break;
                case 229:
                    cipherKey = 133;
                    break;
                case 230:
                    cipherKey = 55;
                    break;
                case 231:
                    cipherKey = 130;
                    break;
                case 232:
                    cipherKey = 205;
                    break;
                case 233:
                    cipherKey = 239;
                    break;
                case 234:
                    cipherKey = 37;
                    break;
                case 235:
                    cipherKey = 129;
                    break;
                case 236:
                    cipherKey = 60;
                    break;
                case 237:
                    cipherKey = 78;
                    break;
                case 238:
                    cipherKey = 122;
                    break;
                case 239:
                    cipherKey = 142;
                    break;
                case 240:
                    cipherKey = 236;
                    break;
                case 241:
                    cipherKey = 203;
                    break;
                case 242:
                    cipherKey = 232;
                    break;
                case 243:
                    cipherKey = 5;
                    break;
                case 244:
                    cipherKey = 186;
                    break;
                case 245:
                    cipherKey = 157;
                    break;
                case 246:
                    cipherKey = 190;
                    break;
                case 247:
                    cipherKey = 88;
                    break;
                case 248:
                    cipherKey = 103;
                    break;
                case 249:
                    cipherKey = 80;
                    break;
                case 250:
                    cipherKey = 9;
                    break;
                case 251:
                    cipherKey = 223;
                    break;
                case 252:
                    cipherKey = 15;
                    break;
                case 253:
                    cipherKey = 221;
                    break;
                case 254:
                    cipherKey = 2;
                    break;
                default:
                    cipherKey = 84;
            }

            // Low key byte: the low 8 bits of end ^ key minus the table value, wrapped into
            // 0..255; for example 10 minus 200 is -190, which becomes 66.
            int decipherLow = (end ^ key) & 255;
            decipherLow -= cipherKey;
            if (decipherLow < 0) {
                decipherLow += 256;
            }

            // High key byte: bits 8 to 15 of end ^ key, reduced by the same table value with the
            // same wraparound.
            int decipherHigh = (end ^ key) & '\uffff';
            decipherHigh >>>= 8;
            decipherHigh -= cipherKey;
            if (decipherHigh < 0) {
                decipherHigh += 256;
            }

            int chOffset = 0;

            // Even positions use the low key and odd positions the high key, so the two keys
            // evolve independently along alternate characters.
            while (chOffset < chars.length) {
                int mod = chOffset % 2;
                int currentChOffset = chOffset;
                char sourceCh = chars[currentChOffset];
                if (mod == 0) {
                    chars[chOffset] = (char) (sourceCh ^ decipherLow);
                    // Rotates the 8-bit key left by 5, with the mask below dropping bits shifted
                    // out, then mixes in the just-decoded character; a key of 3 rotates to 96, and
                    // with a decoded 'A' (65) the next key is 96 ^ 65 = 33.
                    int tmpDecipher = decipherLow << 5 | decipherLow >>> 3;
                    decipherLow = tmpDecipher ^ chars[chOffset];
                    decipherLow &= 255;
                } else {
                    chars[chOffset] = (char) (sourceCh ^ decipherHigh);
                    int tmpDecipher = decipherHigh << 5 | decipherHigh >>> 3;
                    decipherHigh = tmpDecipher ^ chars[chOffset];
                    decipherHigh &= 255;
                }

                ++chOffset;
            }

            // Because each key depends on earlier decoded characters, a string can only be decoded
            // from its start; the result is interned and stored so the work happens once per slot.
            RpcProxy.decodeCache[stringIndex] = (new String(chars)).intern();
        }

        return RpcProxy.decodeCache[stringIndex];
    }

    static {
        // Fills decodedStrings by walking the data as chunks, each followed by a character giving
        // the next chunk's length, XOR-ing every character with a seed and a position mask; after
        // the first source is consumed a second is walked with its own first length and seed, and
        // only then are both tables published.
        String[] arr = new String[11];
        int arrIdx = 0;
        String data = "";
        int start = "".length();
        // The first chunk's length is the character '*', whose code is 42; later lengths are read
        // from the data itself.
        char length = '*';
        // end starts at -1 because every chunk read begins with end++, which steps over the
        // preceding length character.
        int end = -1;

        chunks:
        while (true) {
            // Seed 78 applies to chunks of the first source; the second source switches to 77
            // below.
            int seed = 78;
            end++;
            // Each chunk is the next length characters after end; substring throws
            // StringIndexOutOfBoundsException if the data is shorter than the length claims.
            String sub = data.substring(end, end + length);
            int pass = -1;
            while (true) {
                int currentPass = pass;
                char[] chars = sub.toCharArray();
                int charCount = chars.length;
                int len = 0;
                int key = seed;
                // A chunk of one character starts with checkDone false so that character is
                // decoded before the completion test runs.
                boolean checkDone = charCount > 1;
                while (true) {
                    if (checkDone) {
                        if (charCount <= len) {
                            String decoded = new String(chars).intern();
                            // pass is -1 while the first source is read and 0 for the second; it
                            // decides what happens once the last chunk of a source is done.
                            switch (currentPass) {
                                case 0:
                                    arr[arrIdx++] = decoded;
                                    // Advancing by length lands on the next length character;
                                    // while that position is below start, the bound taken from the
                                    // source's length, another chunk follows.
                                    if ((end += length) < start) {
                                        length = data.charAt(end);
                                        break;
                                    }
                                    // The tables are assigned only after both sources are
                                    // consumed, with the cache sized to the same 11 slots as the
                                    // decoded array.
                                    decodedStrings = arr;
                                    decodeCache = new String[11];
                                    break chunks;
                                default:
                                    arr[arrIdx++] = decoded;
                                    if ((end += length) < start) {
                                        length = data.charAt(end);
                                        continue chunks;
                                    }
                                    // Switches to the second source: its bound is reset, its first
                                    // chunk length is the character with code 20, and end returns
                                    // to -1.
                                    data = "";
                                    start = "".length();
                                    length = '\u0014';
                                    end = -1;
                                    break;
                            }
                            // The first chunk of the second source, and every later one, uses seed
                            // 77 and sets pass to 0.
                            seed = 77;
                            end++;
                            sub = data.substring(end, end + length);
                            pass = 0;
                            break;
                        }
                        checkDone = false;
                        continue;
                    }

                    int index = len;
                    while (true) {
                        char sourceCh = chars[index];
                        int mask;
                        // The mask cycles through seven fixed values by position modulo 7, so
                        // character 7 reuses the mask of character 0.
                        switch (len % 7) {
                            case 0:
                                mask = 56;
                                break;
                            case 1:
                                mask = 57;
                                break;
                            case 2:
                                mask = 64;
                                break;
                            case 3:
                                mask = 40;
                                break;
                            case 4:
                                mask = 77;
                                break;
                            case 5:
                                mask = 109;
                                break;
                            default:
                                mask = 65;
                                break;
                        }
                        // Each character is XORed with the seed combined with its position mask,
                        // so applying the same XOR again restores it.
                        chars[index] = (char) (sourceCh ^ (key ^ mask));
                        len++;
                        // With a nonzero seed the inner loop decodes exactly one character and
                        // returns to the completion test, so characters are handled one at a time.
                        if (key != 0) {
                            checkDone = true;
                            break;
                        }
                        index = key;
                    }
                }
            }
        }
    }
}
