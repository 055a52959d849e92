/*
 * Runs a consent flow through dialogs, with nearly every call made by reflection.
 * ReflectionArgs.lookup resolves a Method from a fixed numeric id plus the caller's key, and
 * ReflectionArgs.args packs the arguments. Any InvocationTargetException is unwrapped so the
 * called method's own exception propagates. The entry point execute gets an ActionContext and a
 * ProxyConfigDialog, then uses a Boolean check to decide whether to show an ExitDialog; on that
 * path it reads a DialogChoice and hands it to each ConsentEntry built from the environment's
 * action kinds. On the other path it may ask for confirmation and show a ConsentNotification
 * before closing the dialog. Static helpers build and size both dialogs, ask a two-button question
 * and forward split keys to further resolved methods, while decodeString serves text from two
 * static arrays that the static initializer fills once.
 */
package com.intellij.ide.consent;

import com.intellij.ide.remote.consent.FlagChecks;
import com.intellij.common.actions.ActionHandle;
import com.intellij.ide.core.ActionContext;
import com.intellij.ide.core.ActionKind;
import com.intellij.ide.core.ClientEntry;
import com.intellij.ide.core.results.ConsentResult;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;
import java.util.function.Function;

import com.jetbrains.codeWithMe.model.ReflectionArgs;
import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

@Deprecated(since = "2024.3", forRemoval = true)
public class CodeWithMeDialogs implements Handler {
    /**
     * Encoded source strings indexed by slot, nine entries assigned once by the static
     * initializer. decodeString reads these but never writes them, and the decoded text goes into
     * decodedCache instead.
     */
    private static final String[] decodedStrings;
    /**
     * Lazily filled results of decodeString, the same length as decodedStrings. A null slot means
     * that index has not been decoded yet. Slots are written without synchronization, so two
     * threads can decode the same slot at once. Each of them then stores an interned string
     * computed from the same stored source.
     */
    private static final String[] decodedCache;

    /**
     * Runs the consent flow once for the given key and environment. key seeds every derived key
     * and every method lookup below, and its sign also steers some branches. environment is passed
     * to the resolved methods that need it. Checked exceptions thrown by any resolved method leave
     * through rethrow unchanged, so callers may see exceptions this signature does not declare.
     */
    @Override
    public void execute(long key, ConsentEnvironment environment) {
        try {
            // Each derived key is key XOR a fixed constant, so one call-site key yields a distinct
            // value for each resolved call. The same key always produces the same set of derived
            // values.
            long serviceKey = key ^ 0x436291477be0L;
            long dialogKey = key ^ 0x5e92d6fcf5f5L;
            long checkKey = key ^ 0x31e59e897025L;
            long closeKey = key ^ 0x2a8c5957b370L;
            // Keys passed as a (byte, long) pair are split into their top 8 bits and their low 56
            // bits. For example, a closeKey of 0x0200000000000005 gives closeFlag 2 and closeArg
            // 5. Shifting left and then unsigned right by 8 clears the top byte without bringing
            // back any sign bits.
            int closeFlag = (int) (closeKey >>> 56);
            long closeArg = closeKey << 8 >>> 8;
            long fallbackKey = key ^ 0x4cab93231062L;
            int fallbackFlag = (int) (fallbackKey >>> 56);
            long fallbackArg = fallbackKey << 8 >>> 8;
            long frameKey = key ^ 0x64f4e8372d22L;
            long showKey = key ^ 0x181eb8423ea5L;
            int showFlag = (int) (showKey >>> 56);
            long showArg = showKey << 8 >>> 8;
            long stateKey = key ^ 0x137bdd685739L;
            long choiceKey = key ^ 0x6afc88f7cc69L;
            long kindKey = key ^ 0x2aa10afb2d60L;
            long confirmKey = key ^ 0xf0b0e335ac6L;
            long noticeKey = key ^ 0x7213822c5c5dL;
            int noticeFlag = (int) (noticeKey >>> 56);
            long noticeArg = noticeKey << 8 >>> 8;
            // Read once and copied into skip. A nonzero skip changes several later branch
            // decisions, so this one value largely chooses which of the flows below runs.
            int flag = FlagChecks.isActive() ? 1 : 0;
            // A static method, invoked with a null receiver, supplies the ActionContext that the
            // enabled check below is called on. lookup receives a fixed id together with this
            // call's key.
            Object[] serviceArgs = ReflectionArgs.args(serviceKey);
            Method serviceMethod = ReflectionArgs.lookup(4530523848562480848L, key);
            ActionContext loaded;
            try {
                loaded = (ActionContext) serviceMethod.invoke(null, serviceArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            ActionContext context = loaded;
            int skip = flag;
            // Builds the ProxyConfigDialog through a static factory that receives the environment
            // and dialogKey. The same dialog object is later the receiver of the close call. It is
            // also used to create one ConsentEntry per action kind.
            Object[] dialogArgs = ReflectionArgs.args(environment, dialogKey);
            Method dialogMethod = ReflectionArgs.lookup(4355190097622339212L, key);
            ProxyConfigDialog dialog;
            try {
                dialog = (ProxyConfigDialog) dialogMethod.invoke(null, dialogArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            // enabled is decided in three ways. With skip nonzero it is simply the result of the
            // context check. With skip zero and the check true, the dialog is closed and execute
            // returns at once. With skip zero and the check false, a second static check supplies
            // the value.
            boolean enabled;
            decided: {
                IllegalStateException failure;
                fallback: {
                    IllegalStateException pending;
                    checkFailed: {
                        try {
                            Object[] checkArgs = ReflectionArgs.args(checkKey);
                            Method checkMethod = ReflectionArgs.lookup(4477190686931347346L, key);
                            try {
                                // The check is an instance call on the ActionContext. Its Boolean
                                // is unboxed, so a null result raises NullPointerException, which
                                // the outer catch then rethrows.
                                enabled = (Boolean) checkMethod.invoke(context, checkArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            if (skip != 0) {
                                break decided;
                            }
                            if (!enabled) {
                                break fallback;
                            }
                        } catch (IllegalStateException ex) {
                            try {
                                throw passThrough(ex);
                            } catch (IllegalStateException inner) {
                                pending = inner;
                                break checkFailed;
                            }
                        }
                        try {
                            try {
                                // Closes the ProxyConfigDialog with the split close key pair. The
                                // same byte and long are used for every close call in this method.
                                Object[] closeArgs = ReflectionArgs.args((byte) closeFlag, closeArg);
                                Method closeMethod = ReflectionArgs.lookup(4357080160771757121L, key);
                                try {
                                    closeMethod.invoke(dialog, closeArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                if (skip != 0) {
                                    break fallback;
                                }
                                // This is where the zero-skip case with the context check true
                                // ends. The dialog has just been closed, and no ExitDialog is
                                // shown on this path.
                                return;
                            } catch (IllegalStateException ex) {
                                pending = ex;
                            }
                        } catch (IllegalStateException ex) {
                            failure = ex;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        throw passThrough(pending);
                    } catch (IllegalStateException ex) {
                        failure = ex;
                        throw passThrough(failure);
                    }
                }
                try {
                    // Fallback check: a static call given the split fallback key. Its Boolean
                    // becomes enabled, and control then continues at the decision below.
                    Object[] fallbackArgs = ReflectionArgs.args((byte) fallbackFlag, fallbackArg);
                    Method fallbackMethod = ReflectionArgs.lookup(4329923981892194170L, key);
                    try {
                        enabled = (Boolean) fallbackMethod.invoke(null, fallbackArgs);
                        break decided;
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                } catch (IllegalStateException ex) {
                    failure = ex;
                }
                throw passThrough(failure);
            }
            // Enabled path: show an ExitDialog, then read a choice from it and pass that choice to
            // the consent entries.
            if (enabled) {
                // The ExitDialog comes from a static factory that receives frameKey and the
                // environment, in that order.
                Object[] frameArgs = ReflectionArgs.args(frameKey, environment);
                Method frameMethod = ReflectionArgs.lookup(4357004591677287835L, key);
                ExitDialog frame;
                try {
                    frame = (ExitDialog) frameMethod.invoke(null, frameArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                Object result;
                InvocationTargetException invocationError;
                // These labelled blocks choose between returning early and reading a choice. With
                // a positive key and zero skip, the frame is shown first. Execute returns if the
                // state check is true. Otherwise the exit code is read: a code of 3 ends execute,
                // and any other code leads to reading the choice.
                resolved: {
                    readChoice: {
                        IllegalStateException closeError;
                        finished: {
                            int status;
                            int expected;
                            compare: {
                                readExit: {
                                    IllegalStateException pending;
                                    IllegalStateException failure;
                                    showFailed: {
                                        try {
                                            Object[] showArgs = ReflectionArgs.args((byte) showFlag, showArg);
                                            Method showMethod = ReflectionArgs.lookup(4357201576730323586L, key);
                                            try {
                                                // Shows the frame using the split show key. The
                                                // state check and the exit code are read only after
                                                // this call returns.
                                                showMethod.invoke(frame, showArgs);
                                            } catch (InvocationTargetException ex) {
                                                throw ex.getTargetException();
                                            }
                                            Object[] stateArgs = ReflectionArgs.args(stateKey, environment);
                                            Method stateMethod = ReflectionArgs.lookup(4357095381169972915L, key);
                                            try {
                                                // The state check is stored as status 1 or 0. This
                                                // lets the same int later hold an exit code for the
                                                // single comparison with expected.
                                                status = ((Boolean) stateMethod.invoke(null, stateArgs)).booleanValue() ? 1
                                                        : 0;
                                            } catch (InvocationTargetException ex) {
                                                throw ex.getTargetException();
                                            }
                                            // expected starts as skip. With a negative key, status
                                            // is compared with this value directly. With skip
                                            // nonzero, the 0-or-1 state is compared with 3
                                            // instead; the two always differ, so the choice is
                                            // read.
                                            expected = skip;
                                            if (key < 0L) {
                                                break compare;
                                            }
                                            if (expected != 0) {
                                                break readExit;
                                            }
                                            // Zero skip with a true state check: execute returns
                                            // here, before any exit code or choice is read.
                                            if (status != 0) {
                                                break finished;
                                            }
                                        } catch (IllegalStateException ex) {
                                            try {
                                                throw passThrough(ex);
                                            } catch (IllegalStateException inner) {
                                                pending = inner;
                                                break showFailed;
                                            }
                                        }
                                        try {
                                            try {
                                                result = frame;
                                                if (key <= 0L) {
                                                    break resolved;
                                                }
                                                if (skip != 0) {
                                                    break readChoice;
                                                }
                                            } catch (IllegalStateException ex) {
                                                pending = ex;
                                                break showFailed;
                                            }
                                            // Reads the exit code of the frame that was just
                                            // shown. The code then moves on to the comparison with
                                            // 3.
                                            status = ((ExitDialog) result).getExitCode();
                                            break readExit;
                                        } catch (IllegalStateException ex) {
                                            failure = ex;
                                            throw passThrough(failure);
                                        }
                                    }
                                    try {
                                        throw passThrough(pending);
                                    } catch (IllegalStateException ex) {
                                        failure = ex;
                                    }
                                    throw passThrough(failure);
                                }
                                try {
                                    expected = 3;
                                } catch (IllegalStateException ex) {
                                    closeError = ex;
                                    throw passThrough(closeError);
                                }
                            }
                            try {
                                // A status equal to expected falls out of the finished block and
                                // returns. For example, with zero skip and a positive key, exit
                                // code 3 returns, while exit code 0 goes on to read the choice.
                                if (status != expected) {
                                    result = frame;
                                    break readChoice;
                                }
                            } catch (IllegalStateException ex) {
                                closeError = ex;
                                throw passThrough(closeError);
                            }
                        }
                        try {
                            return;
                        } catch (IllegalStateException ex) {
                            closeError = ex;
                        }
                        throw passThrough(closeError);
                    }
                    // Reads the DialogChoice by calling a resolved instance method on the frame.
                    // The cast below accepts null as well as a DialogChoice.
                    Object[] choiceArgs = ReflectionArgs.args(choiceKey);
                    Method choiceMethod = ReflectionArgs.lookup(4356759672730858862L, key);
                    Object target = result;
                    try {
                        result = choiceMethod.invoke(target, choiceArgs);
                    } catch (InvocationTargetException ex) {
                        invocationError = ex;
                        throw invocationError.getTargetException();
                    }
                }
                DialogChoice choice;
                try {
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    // A null choice is allowed here. It is tested before any consent entry is
                    // touched.
                    choice = (DialogChoice) result;
                } catch (InvocationTargetException ex) {
                    invocationError = ex;
                    throw invocationError.getTargetException();
                }
                int pendingFlag;
                // With zero skip and a positive key, a non-null choice is applied to each entry
                // and the dialog is then closed; a null choice only closes it. A key of 0 or below
                // with zero skip returns without either step. A nonzero skip goes on to the
                // notification section.
                done: {
                    closeDialog: {
                        applyChoice: {
                            IllegalStateException failure;
                            try {
                                pendingFlag = skip;
                                if (key <= 0L) {
                                    break done;
                                }
                                if (pendingFlag != 0 || key < 0L) {
                                    break closeDialog;
                                }
                                if (choice == null) {
                                    break applyChoice;
                                }
                            } catch (IllegalStateException ex) {
                                try {
                                    throw passThrough(ex);
                                } catch (IllegalStateException inner) {
                                    failure = inner;
                                    throw passThrough(failure);
                                }
                            }
                            try {
                                // Gets the environment's action kinds and passes them to a static
                                // method. That method's result then receives the mapping function,
                                // so each ActionKind becomes a ConsentEntry created through a
                                // method on the ProxyConfigDialog.
                                Object[] kindArgs = ReflectionArgs.args(kindKey);
                                Method kindMethod = ReflectionArgs.lookup(4446107526236454694L, key);
                                Object kinds;
                                try {
                                    kinds = kindMethod.invoke(environment, kindArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Object[] streamArgs = ReflectionArgs.args(kinds);
                                Method streamMethod = ReflectionArgs.lookup(4466543259687811455L, key);
                                Object stream;
                                try {
                                    stream = streamMethod.invoke(null, streamArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Object[] mapArgs = ReflectionArgs.args((Function<ActionKind, ConsentEntry>) kind -> {
                                    try {
                                        // The lambdas use their own fixed lambdaKey instead of the
                                        // outer key. Their lookups and arguments therefore do not
                                        // depend on the key passed to execute.
                                        long lambdaKey = 76502628689760L;
                                        Object[] entryArgs = ReflectionArgs.args(kind, lambdaKey ^ 0x25327e58cdcaL);
                                        Method entryMethod = ReflectionArgs.lookup(-1964201378144920309L, lambdaKey);
                                        try {
                                            return (ConsentEntry) entryMethod.invoke(dialog, entryArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                    } catch (Throwable thrown) {
                                        throw rethrow(thrown);
                                    }
                                });
                                Method mapMethod = ReflectionArgs.lookup(4466464559784681503L, key);
                                Object mapped;
                                try {
                                    mapped = mapMethod.invoke(stream, mapArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                // Applies the choice to each ConsentEntry it is given. The
                                // arguments are a byte and a long split from the lambda's flag
                                // key, with the choice placed between them.
                                Object[] forEachArgs = ReflectionArgs.args((Consumer<ConsentEntry>) entry -> {
                                    try {
                                        long lambdaKey = 36757012692892L;
                                        long flagKey = lambdaKey ^ 0x731da4c590b8L;
                                        Object[] applyArgs = ReflectionArgs.args((byte) (int) (flagKey >>> 56), choice,
                                                flagKey << 8 >>> 8);
                                        Method applyMethod = ReflectionArgs.lookup(4341868564793502298L, lambdaKey);
                                        try {
                                            applyMethod.invoke(entry, applyArgs);
                                            return;
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                    } catch (Throwable thrown) {
                                        throw rethrow(thrown);
                                    }
                                });
                                Method forEachMethod = ReflectionArgs.lookup(4466663140919804993L, key);
                                try {
                                    forEachMethod.invoke(mapped, forEachArgs);
                                    // Once the consumer has been handed over and that call has
                                    // returned, control goes on to close the dialog.
                                    break applyChoice;
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                            } catch (IllegalStateException ex) {
                                failure = ex;
                            }
                            throw passThrough(failure);
                        }
                        // Reached either with a null choice or after a non-null choice was
                        // applied. Both cases close the dialog with the shared close key pair.
                        Object[] closeArgs = ReflectionArgs.args((byte) closeFlag, closeArg);
                        Method closeMethod = ReflectionArgs.lookup(4357080160771757121L, key);
                        try {
                            closeMethod.invoke(dialog, closeArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }
                    pendingFlag = skip;
                }
                // With zero skip, the enabled path ends here. A nonzero skip falls through to the
                // notification section.
                if (pendingFlag == 0) {
                    return;
                }
            }
            // Notification path, reached when enabled is false or when skip is nonzero after the
            // enabled path. The environment's action kind feeds both the confirmation call and the
            // label.
            Object[] kindArgs = ReflectionArgs.args(kindKey);
            Method kindMethod = ReflectionArgs.lookup(4446107526236454694L, key);
            ActionKind kind;
            try {
                kind = (ActionKind) kindMethod.invoke(environment, kindArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            confirmed: {
                boolean shouldNotify;
                // With skip nonzero, shouldNotify is the state check itself. With zero skip, a
                // true state skips the notification entirely. A false state asks a static
                // confirmation for this kind, and its answer decides.
                evaluated: {
                    IllegalStateException failure;
                    try {
                        Object[] stateArgs = ReflectionArgs.args(stateKey, environment);
                        Method stateMethod = ReflectionArgs.lookup(4357095381169972915L, key);
                        try {
                            shouldNotify = (Boolean) stateMethod.invoke(null, stateArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        if (skip != 0) {
                            break evaluated;
                        }
                        if (shouldNotify) {
                            break confirmed;
                        }
                    } catch (IllegalStateException ex) {
                        try {
                            throw passThrough(ex);
                        } catch (IllegalStateException inner) {
                            failure = inner;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        // The confirmation receives the kind and confirmKey. Its Boolean is
                        // unboxed, so a null answer raises NullPointerException.
                        Object[] confirmArgs = ReflectionArgs.args(kind, confirmKey);
                        Method confirmMethod = ReflectionArgs.lookup(4329821394073524087L, key);
                        Boolean answer;
                        try {
                            answer = (Boolean) confirmMethod.invoke(null, confirmArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        shouldNotify = answer;
                        break evaluated;
                    } catch (IllegalStateException ex) {
                        failure = ex;
                    }
                    throw passThrough(failure);
                }
                if (shouldNotify) {
                    // The label for the kind comes from an instance method on the environment. It
                    // is passed to the notification together with the split notice key.
                    Object[] labelArgs = ReflectionArgs.args(kind);
                    Method labelMethod = ReflectionArgs.lookup(4438717215675619399L, key);
                    String label;
                    try {
                        label = (String) labelMethod.invoke(environment, labelArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    new ConsentNotification((byte) noticeFlag, noticeArg, label).show();
                }
            }
            // Last step of the notification path, taken whether or not a notification was shown:
            // closes the ProxyConfigDialog and returns.
            Object[] closeArgs = ReflectionArgs.args((byte) closeFlag, closeArg);
            Method closeMethod = ReflectionArgs.lookup(4357080160771757121L, key);
            try {
                closeMethod.invoke(dialog, closeArgs);
                return;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Computes a boolean from the environment's action kinds through a chain of reflective calls.
     * First a static method receives the kinds. The three following steps each pass a function to
     * a method resolved by the same lookup id: kind to ClientEntry, entry to ActionHandle, and
     * handle to a Boolean state. The last step inverts the state when FlagChecks.isDisabled() is
     * true. A final call receiving Boolean false produces the returned value.
     */
    private static boolean checkState(long key, ConsentEnvironment environment) {
        try {
            // Like execute, the key is XORed with a fixed constant for the first call's argument,
            // while the lookup gets the raw key.
            Object[] kindsArgs = ReflectionArgs.args(key ^ 0x39dad7937a59L);
            Method kindsMethod = ReflectionArgs.lookup(7677137934875355167L, key);
            Object kinds;
            try {
                kinds = kindsMethod.invoke(environment, kindsArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] streamArgs = ReflectionArgs.args(kinds);
            Method streamMethod = ReflectionArgs.lookup(7693636996026281542L, key);
            Object stream;
            try {
                stream = streamMethod.invoke(null, streamArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            // This lambda captures environment but not the outer key. The byte and long split from
            // entryKey come before the kind in the argument list.
            Object[] entryArgs = ReflectionArgs.args((Function<ActionKind, ClientEntry>) kind -> {
                try {
                    long lambdaKey = 17036433911278L;
                    long entryKey = lambdaKey ^ 0x14caa64a3494L;
                    Object[] lookupArgs = ReflectionArgs.args((byte) (int) (entryKey >>> 56), entryKey << 8 >>> 8, kind);
                    Method lookupMethod = ReflectionArgs.lookup(8067130397145284433L, lambdaKey);
                    try {
                        return (ClientEntry) lookupMethod.invoke(environment, lookupArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method entryMethod = ReflectionArgs.lookup(7693558431407290150L, key);
            Object entries;
            try {
                entries = entryMethod.invoke(stream, entryArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            // Each ClientEntry yields an ActionHandle through an instance method that takes only
            // the split key pair.
            Object[] handleArgs = ReflectionArgs.args((Function<ClientEntry, ActionHandle>) entry -> {
                try {
                    long lambdaKey = 73999089324709L;
                    long handleKey = lambdaKey ^ 0x720cd9203143L;
                    Object[] lookupArgs = ReflectionArgs.args((byte) (int) (handleKey >>> 56), handleKey << 8 >>> 8);
                    Method lookupMethod = ReflectionArgs.lookup(-3180472269434292427L, lambdaKey);
                    try {
                        return (ActionHandle) lookupMethod.invoke(entry, lookupArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method handleMethod = ReflectionArgs.lookup(7693558431407290150L, key);
            Object handles;
            try {
                handles = handleMethod.invoke(entries, handleArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] filterArgs = ReflectionArgs.args((Function<ActionHandle, Boolean>) handle -> {
                try {
                    long lambdaKey = 92789057138001L;
                    long stateKey = lambdaKey ^ 0x6cafdee8190dL;
                    // Evaluated on every call of this function rather than once per checkState. A
                    // change in the flag between calls therefore changes how later handles are
                    // judged.
                    boolean invert = FlagChecks.isDisabled();
                    boolean active;
                    try {
                        Object[] stateArgs = ReflectionArgs.args(stateKey);
                        Method stateMethod = ReflectionArgs.lookup(3182795565941700384L, lambdaKey);
                        try {
                            active = (Boolean) stateMethod.invoke(handle, stateArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        if (invert) {
                            active = !active;
                        }
                    } catch (IllegalStateException ex) {
                        throw passThrough(ex);
                    }
                    return active;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method filterMethod = ReflectionArgs.lookup(7693558431407290150L, key);
            Object matches;
            try {
                matches = filterMethod.invoke(handles, filterArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            // Boolean false is the only argument of the final call. Its result is cast to Boolean
            // and unboxed on return, so a null result raises NullPointerException.
            Object[] fallbackArgs = ReflectionArgs.args(Boolean.valueOf(false));
            Method fallbackMethod = ReflectionArgs.lookup(7746645935134988900L, key);
            Object found;
            try {
                found = fallbackMethod.invoke(matches, fallbackArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            return (Boolean) found;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds the ExitDialog from the environment and sessionId XOR a constant, and packs it to its
     * preferred layout. It then widens it to at least 670 pixels while keeping the packed height:
     * a packed width of 500 becomes 670, and 900 stays 900. Unlike the sizes in createDialog, the
     * 670 is not passed through JBUI.scale. The dialog is modal and cannot be resized by the user.
     */
    private static ExitDialog createFrame(long sessionId, ConsentEnvironment type) {
        ExitDialog exitDialog = new ExitDialog(type, sessionId ^ 0x4172b61b1899L);
        exitDialog.pack();
        Dimension size = exitDialog.getSize();
        exitDialog.setSize(Math.max(size.width, 670), size.height);
        exitDialog.setModal(true);
        exitDialog.setResizable(false);
        return exitDialog;
    }

    /**
     * Builds the modal ProxyConfigDialog, sets its title, packs it, and raises its preferred size
     * to at least 800 by 540 after JBUI.scale. On the normal path the dialog is sized to that and
     * its window gets an 800 by 540 minimum. With FlagChecks.isActive() true, the width goes to a
     * reporting call instead and the dialog keeps its packed size. A sessionId of 0 or below
     * returns right after the preferred size is adjusted.
     */
    @NotNull
    private static ProxyConfigDialog createDialog(ConsentEnvironment type, long sessionId) {
        try {
            long dialogKey = sessionId ^ 0x1e760421f167L;
            int dialogFlag = (int) (dialogKey >>> 56);
            long dialogArg = dialogKey << 8 >>> 8;
            long titleKey = sessionId ^ 0x5149602938b1L;
            int titleFlag = (int) (titleKey >>> 56);
            long titleArg = titleKey << 8 >>> 8;
            // The top byte and low 56 bits of dialogKey are passed as separate arguments, the same
            // split used throughout the class.
            ProxyConfigDialog proxyConfigDialog = new ProxyConfigDialog((byte) dialogFlag, dialogArg, type);
            proxyConfigDialog.setModal(true);
            boolean flag = FlagChecks.isActive();
            // The title comes from a static resolved method given the split title key, a decoded
            // string and an empty argument array. The decoded slot depends on the low 32 bits of
            // sessionId.
            Object[] titleArgs = ReflectionArgs.args((byte) titleFlag, titleArg,
                    decodeString(1520018790 + 26566, 1520018790 + 23355, (int) sessionId), new Object[0]);
            Method titleMethod = ReflectionArgs.lookup(-3802683134602585016L, sessionId);
            String title;
            try {
                title = (String) titleMethod.invoke(null, titleArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            proxyConfigDialog.setTitle(title);
            proxyConfigDialog.pack();
            boolean skip = flag;
            Dimension preferredSize = proxyConfigDialog.getPreferredSize();
            ProxyConfigDialog result;
            int width;
            sized: {
                IllegalStateException failure;
                try {
                    // Applies scaled minimums. At scale 1 a preferred size of 700 by 600 becomes
                    // 800 by 600; at scale 2 the floor is 1600 by 1080. Only this local Dimension
                    // changes; setSize below is what applies it.
                    preferredSize.width = Math.max(JBUI.scale(800), preferredSize.width);
                    preferredSize.height = Math.max(JBUI.scale(540), preferredSize.height);
                    result = proxyConfigDialog;
                    // A sessionId of zero or less stops here. The dialog keeps the size from pack
                    // and gets no minimum window size.
                    if (sessionId <= 0L) {
                        return result;
                    }
                    width = preferredSize.width;
                    if (skip) {
                        break sized;
                    }
                    result.setSize(width, preferredSize.height);
                    // JBDimension scales its own values, so this minimum matches the scaled floor
                    // used for the size above.
                    proxyConfigDialog.getWindow().setMinimumSize(new JBDimension(800, 540));
                    result = proxyConfigDialog;
                    if (result != null) {
                        return result;
                    }
                } catch (IllegalStateException ex) {
                    try {
                        throw passThrough(ex);
                    } catch (IllegalStateException inner) {
                        failure = inner;
                        throw passThrough(failure);
                    }
                }
                try {
                    width = 0;
                    break sized;
                } catch (IllegalStateException ex) {
                    failure = ex;
                }
                throw passThrough(failure);
            }
            // Reached when skip is set. The width that would have been used for setSize goes to a
            // static reporting call instead, and the dialog is returned without resizing.
            Object[] reportArgs = ReflectionArgs.args(width);
            Method reportMethod = ReflectionArgs.lookup(-3925537548083865526L, sessionId);
            try {
                reportMethod.invoke(null, reportArgs);
                return result;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns a label string from a static resolved method that is given the environment and
     * labelKey. When sessionId is positive and the string is null, a reporting method is called
     * with 1 before the same value is returned.
     */
    @Nls
    @NotNull
    static String getLabel(long sessionId, ConsentEnvironment consentEnvironment) {
        try {
            long labelKey = sessionId ^ 0x586480035012L;
            try {
                Object[] labelArgs = ReflectionArgs.args(consentEnvironment, labelKey);
                Method labelMethod = ReflectionArgs.lookup(-3472066633681155591L, sessionId);
                String str;
                try {
                    str = (String) labelMethod.invoke(null, labelArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (sessionId > 0L && str == null) {
                    Object[] reportArgs = ReflectionArgs.args(1);
                    Method reportMethod = ReflectionArgs.lookup(-3573181827890290778L, sessionId);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                return str;
            } catch (IllegalStateException ex) {
                // The inner catch only passes the same IllegalStateException on to the outer
                // catch, which rethrows it.
                throw passThrough(ex);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Asks a two-button question anchored at component. Returns true only when the pressed
     * button's text equals the confirm text. Message, title and both button labels come from the
     * same resolved method, each given the same split key, a different decoded string and no
     * format arguments.
     */
    private static boolean showConfirm(long sessionId, Component component) {
        try {
            long messageKey = sessionId ^ 0x19242c641c4aL;
            int messageFlag = (int) (messageKey >>> 56);
            long messageArg = messageKey << 8 >>> 8;
            String fullProductName = ApplicationNamesInfo.getInstance().getFullProductName();
            Object[] messageArgs = ReflectionArgs.args((byte) messageFlag, messageArg,
                    decodeString(383248680 - (char) -16558, -383248680 - -(char) -17247, (int) sessionId), new Object[0]);
            Method messageMethod = ReflectionArgs.lookup(-1170531577496995661L, sessionId);
            String message;
            try {
                message = (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] titleArgs = ReflectionArgs.args((byte) messageFlag, messageArg,
                    decodeString(383248680 - (char) -16557, -383248680 - -(char) -9386, (int) sessionId), new Object[]{});
            Method titleMethod = ReflectionArgs.lookup(-1170531577496995661L, sessionId);
            String title;
            try {
                title = (String) titleMethod.invoke(null, titleArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] confirmArgs = ReflectionArgs.args((byte) messageFlag, messageArg,
                    decodeString(383248680 - (char) -16556, 383248680 - (char) -15722, (int) sessionId), new Object[0]);
            Method confirmMethod = ReflectionArgs.lookup(-1170531577496995661L, sessionId);
            String confirmText;
            try {
                confirmText = (String) confirmMethod.invoke(null, confirmArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] cancelArgs = ReflectionArgs.args((byte) messageFlag, messageArg,
                    decodeString(383248680 - (char) -16555, 383248680 - 27040, (int) sessionId), new Object[0]);
            Method cancelMethod = ReflectionArgs.lookup(-1170531577496995661L, sessionId);
            String cancelText;
            try {
                cancelText = (String) cancelMethod.invoke(null, cancelArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            // Buttons are ordered cancel first, then confirm. Any result other than the confirm
            // text, including null, makes equals return false.
            return confirmText.equals(new MessageDialogBuilder.Message(title, message)
                    .buttons(new String[]{cancelText, confirmText})
                    .show(null, component));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reassembles a key from a byte and a long: b becomes the top 8 bits and the low 56 bits come
     * from j. For b = 2 and j = 0x10 the key is 0x0200000000000010. Any bits of j above bit 55 are
     * dropped, and a negative b keeps only its own 8 bits after the shift. The derived key is
     * split again for a static call whose result is returned as a ConsentResult.
     */
    static ConsentResult findResult(byte b, long j, ConsentEnvironment consentEnvironment) {
        try {
            long fullKey = (long) b << 56 | j << 8 >>> 8;
            long resultKey = fullKey ^ 0x14dd501115cL;
            Object[] resultArgs = ReflectionArgs.args((byte) (int) (resultKey >>> 56), consentEnvironment,
                    resultKey << 8 >>> 8);
            Method resultMethod = ReflectionArgs.lookup(-1584397723701683640L, fullKey);
            try {
                return (ConsentResult) resultMethod.invoke(null, resultArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Forwards the environment to a static resolved method. The first two arguments are j XOR a
     * constant, split into its top byte and low 56 bits. Nothing is returned.
     */
    static void sendEvent(long j, ConsentEnvironment consentEnvironment) {
        try {
            long eventKey = j ^ 0x4089f2f94dbL;
            Object[] eventArgs = ReflectionArgs.args((byte) (int) (eventKey >>> 56), eventKey << 8 >>> 8,
                    consentEnvironment);
            Method eventMethod = ReflectionArgs.lookup(2173199633234558418L, j);
            try {
                eventMethod.invoke(null, eventArgs);
                return;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Combines b and j into one key in the same way as findResult. It then XORs the key with a
     * constant, splits it again, and forwards it with the environment to a static resolved method.
     */
    static void sendMessage(byte b, long j, ConsentEnvironment consentEnvironment) {
        try {
            long fullKey = (long) b << 56 | j << 8 >>> 8;
            long messageKey = fullKey ^ 0x7adb55b291ccL;
            Object[] messageArgs = ReflectionArgs.args((byte) (int) (messageKey >>> 56), messageKey << 8 >>> 8,
                    consentEnvironment);
            Method messageMethod = ReflectionArgs.lookup(-5230137252145109642L, fullKey);
            try {
                messageMethod.invoke(null, messageArgs);
                return;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Never returns normally: it throws IllegalStateException whose message is String.format
     * applied to a decoded format string and two arguments. The first argument is always decoded.
     * The second stays null when FlagChecks.isDisabled() is false. Otherwise it is one of two
     * decoded strings, chosen by whether n is 1.
     */
    private static void throwFormatted(int n) {
        // number is a fixed key and is truncated to int for decodeString, so the slots read do not
        // depend on n.
        long number = 31778224681276L;
        boolean disabled = FlagChecks.isDisabled();
        String formatString;
        Object[] args;
        formatted: {
            IllegalStateException failure;
            alternative: {
                IllegalStateException pending;
                decodeFailed: {
                    try {
                        formatString = decodeString(238416330 - (char) -1153, 238285260 + (char) -5156, (int) number);
                        args = new Object[2];
                        args[0] = decodeString(238416330 - (char) -1150, 238285260 + (char) -26922, (int) number);
                        // Flag not disabled: formatting proceeds with args[1] still null.
                        if (!disabled) {
                            break formatted;
                        }
                        // Only n equal to 1 selects the alternative second argument. Any other
                        // value takes the default one below.
                        switch (n) {
                            case 1:
                                break alternative;
                            default:
                                break;
                        }
                    } catch (IllegalStateException ex) {
                        try {
                            throw passThrough(ex);
                        } catch (IllegalStateException inner) {
                            pending = inner;
                            break decodeFailed;
                        }
                    }
                    try {
                        try {
                            args[1] = decodeString(238416330 - (char) -1151, 238285260 + (char) -27830, (int) number);
                            if (!disabled) {
                                break alternative;
                            }
                            break formatted;
                        } catch (IllegalStateException ex) {
                            pending = ex;
                        }
                    } catch (IllegalStateException ex) {
                        failure = ex;
                        throw passThrough(failure);
                    }
                }
                try {
                    throw passThrough(pending);
                } catch (IllegalStateException ex) {
                    failure = ex;
                    throw passThrough(failure);
                }
            }
            try {
                args[1] = decodeString(238416330 - (char) -1148, -238285260 + -(char) -20699, (int) number);
                break formatted;
            } catch (IllegalStateException ex) {
                failure = ex;
            }
            throw passThrough(failure);
        }
        // Formatting happens only here, after both arguments are settled. The exception carries
        // the formatted text as its message.
        String message = String.format(formatString, args);
        throw new IllegalStateException(message);
    }

    /**
     * Returns its argument unchanged. Callers write throw passThrough(x), so the same exception
     * object is rethrown.
     */
    private static IllegalStateException passThrough(IllegalStateException exception) {
        return exception;
    }

    /**
     * Returns the decoded string for the slot chosen by id and key. It decodes from decodedStrings
     * on the first request for that slot and reads decodedCache afterwards. The slot is (id ^ key
     * ^ 0xffffc772) & 0xffff and must fall within the nine entries, or the array access throws. A
     * slot is decoded with the salt and key of the first call that reaches it; later calls for
     * that slot get the cached string whatever salt they pass.
     */
    private static String decodeString(int id, int salt, int key) {
        int index = (id ^ key ^ 0xffffc772) & 0xffff;
        if (decodedCache[index] == null) {
            char[] chars = decodedStrings[index].toCharArray();
            int i;
            // The low byte of the first stored character picks a starting offset from a fixed
            // 256-way table. The stored string must have at least one character for this read.
            switch (chars[0] & 0xff) {
                case 0:
                    i = 39;
                    break;
                case 1:
                    i = 150;
                    break;
                case 2:
                    i = 211;
                    break;
                case 3:
                    i = 64;
                    break;
                case 4:
                    i = 0;
                    break;
                case 5:
                    i = 97;
                    break;
                case 6:
                    i = 231;
                    break;
                case 7:
                    i = 224;
                    break;
                case 8:
                    i = 109;
                    break;
                case 9:
                    i = 192;
                    break;
                case 10:
                    i = 105;
                    break;
                case 11:
                    i = 36;
                    break;
                case 12:
                    i = 93;
                    break;
                case 13:
                    i = 25;
                    break;
                case 14:
                    i = 213;
                    break;
                case 15:
                    i = 52;
                    break;
                case 16:
                    i = 77;
                    break;
                case 17:
                    i = 154;
                    break;
                case 18:
                    i = 91;
                    break;
                case 19:
                    i = 13;
                    break;
                case 20:
                    i = 107;
                    break;
                case 21:
                    i = 65;
                    break;
                case 22:
                    i = 149;
                    break;
                case 23:
                    i = 127;
                    break;
                case 24:
                    i = 126;
                    break;
                case 25:
                    i = 89;
                    break;
                case 26:
                    i = 71;
                    break;
                case 27:
                    i = 118;
                    break;
                case 28:
                    i = 142;
                    break;
                case 29:
                    i = 201;
                    break;
                case 30:
                    i = 33;
                    break;
                case 31:
                    i = 252;
                    break;
                case 32:
                    i = 23;
                    break;
                case 33:
                    i = 247;
                    break;
                case 34:
                    i = 17;
                    break;
                case 35:
                    i = 121;
                    break;
                case 36:
                    i = 134;
                    break;
                case 37:
                    i = 129;
                    break;
                case 38:
                    i = 218;
                    break;
                case 39:
                    i = 132;
                    break;
                case 40:
                    i = 243;
                    break;
                case 41:
                    i = 81;
                    break;
                case 42:
                    i = 210;
                    break;
                case 43:
                    i = 42;
                    break;
                case 44:
                    i = 8;
                    break;
                case 45:
                    i = 136;
                    break;
                case 46:
                    i = 96;
                    break;
                case 47:
                    i = 14;
                    break;
                case 48:
                    i = 181;
                    break;
                case 49:
                    i = 139;
                    break;
                case 50:
                    i = 178;
                    break;
                case 51:
                    i = 114;
                    break;
                case 52:
                    i = 190;
                    break;
                case 53:
                    i = 164;
                    break;
                case 54:
                    i = 161;
                    break;
                case 55:
                    i = 61;
                    break;
                case 56:
                    i = 133;
                    break;
                case 57:
                    i = 230;
                    break;
                case 58:
                    i = 7;
                    break;
                case 59:
                    i = 171;
                    break;
                case 60:
                    i = 35;
                    break;
                case 61:
                    i = 253;
                    break;
                case 62:
                    i = 95;
                    break;
                case 63:
                    i = 151;
                    break;
                case 64:
                    i = 169;
                    break;
                case 65:
                    i = 160;
                    break;
                case 66:
                    i = 28;
                    break;
                case 67:
                    i = 92;
                    break;
                case 68:
                    i = 55;
                    break;
                case 69:
                    i = 179;
                    break;
                case 70:
                    i = 246;
                    break;
                case 71:
                    i = 123;
                    break;
                case 72:
                    i = 165;
                    break;
                case 73:
                    i = 162;
                    break;
                case 74:
                    i = 59;
                    break;
                case 75:
                    i = 183;
                    break;
                case 76:
                    i = 144;
                    break;
                case 77:
                    i = 255;
                    break;
                case 78:
                    i = 66;
                    break;
                case 79:
                    i = 188;
                    break;
                case 80:
                    i = 63;
                    break;
                case 81:
                    i = 100;
                    break;
                case 82:
                    i = 102;
                    break;
                case 83:
                    i = 228;
                    break;
                case 84:
                    i = 21;
                    break;
                case 85:
                    i = 227;
                    break;
                case 86:
                    i = 176;
                    break;
                case 87:
                    i = 242;
                    break;
                case 88:
                    i = 18;
                    break;
                case 89:
                    i = 193;
                    break;
                case 90:
                    i = 229;
                    break;
                case 91:
                    i = 244;
                    break;
                case 92:
                    i = 85;
                    break;
                case 93:
                    i = 45;
                    break;
                case 94:
                    i = 245;
                    break;
                case 95:
                    i = 148;
                    break;
                case 96:
                    i = 120;
                    break;
                case 97:
                    i = 115;
                    break;
                case 98:
                    i = 79;
                    break;
                case 99:
                    i = 84;
                    break;
                case 100:
                    i = 12;
                    break;
                case 101:
                    i = 43;
                    break;
                case 102:
                    i = 135;
                    break;
                case 103:
                    i = 106;
                    break;
                case 104:
                    i = 146;
                    break;
                case 105:
                    i = 207;
                    break;
                case 106:
                    i = 113;
                    break;
                case 107:
                    i = 56;
                    break;
                case 108:
                    i = 47;
                    break;
                case 109:
                    i = 172;
                    break;
                case 110:
                    i = 72;
                    break;
                case 111:
                    i = 50;
                    break;
                case 112:
                    i = 75;
                    break;
                case 113:
                    i = 86;
                    break;
                case 114:
                    i = 220;
                    break;
                case 115:
                    i = 141;
                    break;
                case 116:
                    i = 251;
                    break;
                case 117:
                    i = 194;
                    break;
                case 118:
                    i = 2;
                    break;
                case 119:
                    i = 137;
                    break;
                case 120:
                    i = 143;
                    break;
                case 121:
                    i = 138;
                    break;
                case 122:
                    i = 235;
                    break;
                case 123:
                    i = 103;
                    break;
                case 124:
                    i = 88;
                    break;
                case 125:
                    i = 111;
                    break;
                case 126:
                    i = 44;
                    break;
                case 127:
                    i = 48;
                    break;
                case 128:
                    i = 53;
                    break;
                case 129:
                    i = 180;
                    break;
                case 130:
                    i = 166;
                    break;
                case 131:
                    i = 223;
                    break;
                case 132:
                    i = 31;
                    break;
                case 133:
                    i = 10;
                    break;
                case 134:
                    i = 170;
                    break;
                case 135:
                    i = 208;
                    break;
                case 136:
                    i = 49;
                    break;
                case 137:
                    i = 196;
                    break;
                case 138:
                    i = 15;
                    break;
                case 139:
                    i = 90;
                    break;
                case 140:
                    i = 62;
                    break;
                case 141:
                    i = 199;
                    break;
                case 142:
                    i = 191;
                    break;
                case 143:
                    i = 177;
                    break;
                case 144:
                    i = 222;
                    break;
                case 145:
                    i = 98;
                    break;
                case 146:
                    i = 101;
                    break;
                case 147:
                    i = 212;
                    break;
                case 148:
                    i = 145;
                    break;
                case 149:
                    i = 112;
                    break;
                case 150:
                    i = 167;
                    break;
                case 151:
                    i = 226;
                    break;
                case 152:
                    i = 11;
                    break;
                case 153:
                    i = 248;
                    break;
                case 154:
                    i = 187;
                    break;
                case 155:
                    i = 254;
                    break;
                case 156:
                    i = 57;
                    break;
                case 157:
                    i = 74;
                    break;
                case 158:
                    i = 128;
                    break;
                case 159:
                    i = 26;
                    break;
                case 160:
                    i = 147;
                    break;
                case 161:
                    i = 234;
                    break;
                case 162:
                    i = 41;
                    break;
                case 163:
                    i = 125;
                    break;
                case 164:
                    i = 240;
                    break;
                case 165:
                    i = 131;
                    break;
                case 166:
                    i = 5;
                    break;
                case 167:
                    i = 238;
                    break;
                case 168:
                    i = 122;
                    break;
                case 169:
                    i = 6;
                    break;
                case 170:
                    i = 250;
                    break;
                case 171:
                    i = 119;
                    break;
                case 172:
                    i = 163;
                    break;
                case 173:
                    i = 156;
                    break;
                case 174:
                    i = 203;
                    break;
                case 175:
                    i = 124;
                    break;
                case 176:
                    i = 3;
                    break;
                case 177:
                    i = 22;
                    break;
                case 178:
                    i = 214;
                    break;
                case 179:
                    i = 58;
                    break;
                case 180:
                    i = 70;
                    break;
                case 181:
                    i = 205;
                    break;
                case 182:
                    i = 158;
                    break;
                case 183:
                    i = 94;
                    break;
                case 184:
                    i = 130;
                    break;
                case 185:
                    i = 185;
                    break;
                case 186:
                    i = 209;
                    break;
                case 187:
                    i = 37;
                    break;
                case 188:
                    i = 67;
                    break;
                case 189:
                    i = 182;
                    break;
                case 190:
                    i = 110;
                    break;
                case 191:
                    i = 219;
                    break;
                case 192:
                    i = 140;
                    break;
                case 193:
                    i = 157;
                    break;
                case 194:
                    i = 155;
                    break;
                case 195:
                    i = 225;
                    break;
                case 196:
                    i = 204;
                    break;
                case 197:
                    i = 34;
                    break;
                case 198:
                    i = 82;
                    break;
                case 199:
                    i = 175;
                    break;
                case 200:
                    i = 60;
                    break;
                case 201:
                    i = 99;
                    break;
                case 202:
                    i = 153;
                    break;
                case 203:
                    i = 197;
                    break;
                case 204:
                    i = 174;
                    break;
                case 205:
                    i = 215;
                    break;
                case 206:
                    i = 51;
                    break;
                case 207:
                    i = 16;
                    break;
                case 208:
                    i = 116;
                    break;
                case 209:
                    i = 108;
                    break;
                case 210:
                    i = 173;
                    break;
                case 211:
                    i = 24;
                    break;
                case 212:
                    i = 32;
                    break;
                case 213:
                    i = 38;
                    break;
                case 214:
                    i = 80;
                    break;
                case 215:
                    i = 54;
                    break;
                case 216:
                    i = 189;
                    break;
                case 217:
                    i = 186;
                    break;
                case 218:
                    i = 104;
                    break;
                case 219:
                    i = 216;
                    break;
                case 220:
                    i = 19;
                    break;
                case 221:
                    i = 46;
                    break;
                case 222:
                    i = 69;
                    break;
                case 223:
                    i = 4;
                    break;
                case 224:
                    i = 198;
                    break;
                case 225:
                    i = 239;
                    break;
                case 226:
                    i = 233;
                    break;
                case 227:
                    i = 83;
                    break;
                case 228:
                    i = 40;
                    break;
                case 229:
                    i = 9;
                    break;
                case 230:
                    i = 78;
                    break;
                case 231:
                    i = 221;
                    break;
                case 232:
                    i = 117;
                    break;
                case 233:
                    i = 29;
                    break;
                case 234:
                    i = 159;
                    break;
                case 235:
                    i = 87;
                    break;
                case 236:
                    i = 27;
                    break;
                case 237:
                    i = 68;
                    break;
                case 238:
                    i = 152;
                    break;
                case 239:
                    i = 237;
                    break;
                case 240:
                    i = 195;
                    break;
                case 241:
                    i = 30;
                    break;
                case 242:
                    i = 168;
                    break;
                case 243:
                    i = 241;
                    break;
                case 244:
                    i = 76;
                    break;
                case 245:
                    i = 206;
                    break;
                case 246:
                    i = 73;
                    break;
                case 247:
                    i = 20;
                    break;
                case 248:
                    i = 217;
                    break;
                case 249:
                    i = 1;
                    break;
                case 250:
                    i = 184;
                    break;
                case 251:
                    i = 232;
                    break;
                case 252:
                    i = 200;
                    break;
                case 253:
                    i = 249;
                    break;
                case 254:
                    i = 202;
                    break;
                default:
                    i = 236;
                    break;
            }
            // Both keys start from salt ^ key minus the table offset, wrapped into 0 to 255: the
            // even key from the low byte, the odd key from the second byte. For a low byte of 16
            // and an offset of 39, 16 - 39 = -23 becomes 233.
            int mixed = salt ^ key;
            int evenKey = (mixed & 0xff) - i;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - i;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // even and odd positions use separate rolling keys
            for (int pos = 0; pos < chars.length; pos++) {
                char original = chars[pos];
                if (pos % 2 == 0) {
                    chars[pos] = (char) (original ^ evenKey);
                    // After each character the key is rotated right by 3 within 8 bits and XORed
                    // with the character just produced. Each output therefore depends on every
                    // earlier one of the same parity. For a key of 0x81 the rotation gives 0x30.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[pos] = (char) (original ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            // Interned so repeated uses of equal text share one instance. The slot stays filled
            // for the life of the class.
            decodedCache[index] = new String(chars).intern();
        }
        return decodedCache[index];
    }

    /**
     * Throws its argument as it is. The unchecked cast to T lets a checked exception leave without
     * a throws clause, because the compiler infers T as an unchecked type at each call. The
     * declared RuntimeException is never returned. It lets callers write throw rethrow(x) so the
     * compiler sees that branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Fills decodedStrings with nine entries decoded from packed text and allocates an empty
        // decodedCache of the same size. The first chunk's length is fixed, and each later chunk's
        // length is the character that follows the previous chunk. Each chunk is decoded in place
        // and stored in order. Two passes run, the first with base key 38 and the second with base
        // key 97, and the arrays are assigned only at the end of the second pass.
        String[] strArr = new String[9];
        int count = 0;
        String packed = "";
        int length = ""
                .length();
        // Length of the first chunk of the first pass. Later lengths are read from the source
        // itself.
        char chunkLength = '\u0015';
        // offset is advanced past the length character before each chunk is cut. Starting at -1
        // makes the first chunk begin at index 0.
        int offset = -1;
        nextChunk: while (true) {
            int key = 38;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            // mode -1 marks the first pass. The second pass sets it to 0, so reaching the end of
            // that source assigns the static arrays instead of starting another pass.
            int mode = -1;
            while (true) {
                int currentMode = mode;
                char[] charArray = chunk.toCharArray();
                int charCount = charArray.length;
                int pos = 0;
                int limit = charCount;
                char[] buffer = charArray;
                int xorKey = key;
                int checkEnd;
                // A chunk of one character or fewer decodes its first character before the first
                // end check. Longer chunks check the end first.
                if (charCount <= 1) {
                    checkEnd = 0;
                } else {
                    checkEnd = 1;
                }
                while (true) {
                    if (checkEnd != 0) {
                        if (limit <= pos) {
                            // A finished chunk is interned and stored at count. The next length
                            // character is read only while offset is still inside the source.
                            String decoded = new String(buffer).intern();
                            switch (currentMode) {
                                case 0:
                                    strArr[count++] = decoded;
                                    if ((offset += chunkLength) < length) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    decodedStrings = strArr;
                                    decodedCache = new String[9];
                                    break nextChunk;
                                default:
                                    strArr[count++] = decoded;
                                    if ((offset += chunkLength) < length) {
                                        chunkLength = packed.charAt(offset);
                                        continue nextChunk;
                                    }
                                    // First pass done: switch to the second source, its fixed
                                    // first chunk length and base key 97, and restart just before
                                    // that source's first character.
                                    packed = "";
                                    length = ""
                                            .length();
                                    chunkLength = '\u0013';
                                    offset = -1;
                                    break;
                            }
                            key = 97;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            mode = 0;
                            break;
                        }
                        checkEnd = 0;
                        continue;
                    }
                    int index = pos;
                    while (true) {
                        char original = buffer[index];
                        int mask;
                        // The mask cycles every 7 positions; for example, position 9 uses the mask
                        // for 9 % 7 = 2.
                        switch (pos % 7) {
                            case 0:
                                mask = 103;
                                break;
                            case 1:
                                mask = 19;
                                break;
                            case 2:
                                mask = 76;
                                break;
                            case 3:
                                mask = 97;
                                break;
                            case 4:
                                mask = 120;
                                break;
                            case 5:
                                mask = 8;
                                break;
                            default:
                                mask = 9;
                                break;
                        }
                        // Each character is XORed with the pass key combined with the position's
                        // mask, in place in the chunk's own char array.
                        buffer[index] = (char) (original ^ (xorKey ^ mask));
                        pos++;
                        // Both passes use a nonzero key, so control returns to the end check after
                        // every character.
                        if (xorKey != 0) {
                            checkEnd = 1;
                            break;
                        }
                        index = xorKey;
                    }
                }
            }
        }
    }
}
