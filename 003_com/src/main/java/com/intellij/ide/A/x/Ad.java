/*
 * Decides what happens after a ticket request finishes and records any ticket obtained, as the two
 * hX entry points. h(Application) reads a Gx error from a Ref on this. It may ask the outer p
 * object for a new ticket, turns the error into a message and applies the result to the outer
 * object. It then either accepts the ticket and posts or clears an ERROR notification, or shows a
 * dialog through an hU object, and may store the ticket's value and data. h(long) repeats only
 * that final store step. Outer members are reached through values from w.c and w.d, read with get
 * or run with invoke, and strings come from a three-entry table decoded in the static initializer
 * and per entry by a(int, int, int).
 */
package com.intellij.ide.A.x;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.util.Ref;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Predicate;

/**
 * Carries the values given at construction and provides both hX entry points. Each entry point
 * starts the same way: it reads an object from this, reads a second object from that one and
 * invokes a method on it with an argument array built from false. Only after that does it look at
 * the error or ticket Refs.
 */
class Ad implements com.intellij.ide.A.h.hX {
    /**
     * Assigned only in the constructor. The methods never name these fields directly; they read
     * Ref, boolean and p values back from this through w.c handles. Changing a field's type or
     * removing one must keep those handles resolvable.
     */
    final Ref val$errorRef;
    final boolean val$allowOldTicketReuse;
    final String val$serverUrl;
    final Ref val$newLicenseRef;
    /**
     * Outer instance. The code reads an object of type p from this again each time it needs the
     * outer object, instead of keeping one reference, so each step sees whatever this currently
     * holds.
     */
    final p this$0;
    /**
     * Encoded strings, filled once by the static initializer; a(int, int, int) reads an entry only
     * by an index in the range 0 to 2.
     */
    private static final String[] a;
    /**
     * Decoded strings, the same length as a. An entry stays null until a(int, int, int) first asks
     * for that index.
     */
    private static final String[] b;

    // Decodes the string table used by a(int, int, int).
    static {
        // Three slots, so the packed data may hold at most three length-prefixed records; a fourth
        // would overflow this array.
        String[] table = new String[3];
        int count = 0;
        String packed = "";
        int length = ""
                .length();
        // Length of the first record. Each later length is the char that follows the previous
        // record, so a record can hold at most 65535 chars.
        char chunk = 'P';
        // Starts at -1 because the loop increments before reading. After each record pos points at
        // the next length char, and the increment moves past it. Example: a first record of length
        // 80 covers positions 0 to 79, pos becomes 80 and the char there is the next length, so
        // the next record starts at 81.
        int pos = -1;
        decode: while (true) {
            pos++;
            // The record is copied into a fresh char array, which is decoded in place and then
            // turned into the table string.
            char[] chars = packed.substring(pos, pos + chunk).toCharArray();
            int charCount = chars.length;
            int index = 0;
            int limit = charCount;
            char[] buffer = chars;
            // A fixed salt combined with a mask chosen by position modulo seven, so the per-char
            // key repeats every seven chars within a record.
            int salt = 30;
            int state;
            // State 0 decodes one char and state 1 checks whether the record is complete. A record
            // of one char or fewer starts by decoding.
            if (charCount <= 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    int saltCopy = salt;
                    char[] bufferCopy = buffer;
                    int indexCopy = index;
                    while (true) {
                        char[] target = bufferCopy;
                        int slot = indexCopy;
                        int saltValue = saltCopy;
                        // index is the position inside the current record, not in the packed data,
                        // so each record starts the mask cycle again at position 0.
                        char current = bufferCopy[indexCopy];
                        int mask;
                        switch (index % 7) {
                            case 0:
                                mask = 125;
                                break;
                            case 1:
                                mask = 99;
                                break;
                            case 2:
                                mask = 35;
                                break;
                            case 3:
                                mask = 27;
                                break;
                            case 4:
                                mask = 25;
                                break;
                            case 5:
                                mask = 118;
                                break;
                            default:
                                mask = 79;
                                break;
                        }
                        // XOR undoes itself, so the same salt and mask at the same position turn
                        // the stored char back into the plain one.
                        target[slot] = (char) (current ^ (saltValue ^ mask));
                        index++;
                        // salt is the constant 30 here, so this loop ends after one char and
                        // control returns to the completeness check.
                        if (salt != 0) {
                            break;
                        }
                        saltCopy = salt;
                        bufferCopy = buffer;
                        indexCopy = salt;
                    }
                    state = 1;
                    continue;
                }
                int remaining = limit;
                char[] bufferCopy = buffer;
                int saltCopy = salt;
                limit = remaining;
                // Once index reaches the record length, every char has been decoded and the record
                // is interned into the next free slot.
                if (remaining <= index) {
                    String decoded = new String(buffer).intern();
                    int limitCopy = limit;
                    table[count++] = decoded;
                    // More data follows, so read the next length and restart the outer loop. At
                    // the end of the packed data the table is published.
                    if ((pos += chunk) < length) {
                        chunk = packed.charAt(pos);
                        break;
                    }
                    // a and b are assigned only here, after every record is decoded, so a(int,
                    // int, int) sees a complete table. b starts with all entries null.
                    a = table;
                    b = new String[3];
                    break decode;
                }
                state = 0;
            }
        }
    }

    /**
     * Stores the captured values unchanged. Nothing is checked here, so a null Ref is only met
     * when an entry point reads it.
     */
    Ad(p entry, Ref errorRef, boolean allowOldTicketReuse, String serverUrl, Ref newLicenseRef) {
        this$0 = entry;
        val$errorRef = errorRef;
        val$allowOldTicketReuse = allowOldTicketReuse;
        val$serverUrl = serverUrl;
        val$newLicenseRef = newLicenseRef;
    }

    /**
     * Runs the outcome path in stages: request a ticket, resolve a message, apply and reset,
     * accept and notify or show a dialog, then store. Most branches also test flags, the array
     * from hU.h(). When flags is non-null the error type tests are bypassed and control takes the
     * route noted at each test. Any exception, checked or not, ends the method through the outer
     * catch.
     */
    @Override
    public void h(Application application) {
        // The outer catch hands every Throwable to rethrow$, so checked exceptions from reflective
        // calls leave this method even though none are declared.
        try {
            // Per-call key. Each derived key below is this value XORed with a fixed mask, and the
            // same value goes to every w.c and w.d lookup as the second argument.
            long key = 31808422074962L;
            long requestKey = key ^ 0x72b3db0db425L;
            long messageKey = key ^ 0xbba51692d5cL;
            // A packed key is split into its top byte, which is passed as a byte argument, and its
            // low 56 bits. Example: 0xAB00000000000012 gives a prefix of 0xAB and a key of 0x12.
            // The base value and every mask here fit in 48 bits, so each prefix in this method is
            // zero and each low part equals the packed value.
            long bundleKeyPacked = key ^ 0x68f83cfe28bdL;
            int bundlePrefix = (int) (bundleKeyPacked >>> 56);
            long bundleKey = bundleKeyPacked << 8 >>> 8;
            long detailsKey = key ^ 0x233c2bb909bdL;
            long formatKey = key ^ 0x5a8a9329c166L;
            long checkKeyPacked = key ^ 0x1512b526ca8aL;
            int checkPrefix = (int) (checkKeyPacked >>> 56);
            long checkKey = checkKeyPacked << 8 >>> 8;
            long applyKeyPacked = key ^ 0x5ff7ee909b0L;
            int applyPrefix = (int) (applyKeyPacked >>> 56);
            long applyKey = applyKeyPacked << 8 >>> 8;
            long resetKeyPacked = key ^ 0x3e261e52420fL;
            int resetPrefix = (int) (resetKeyPacked >>> 56);
            long resetKey = resetKeyPacked << 8 >>> 8;
            long acceptKey = key ^ 0x5d96bef96efeL;
            long notifyKeyPacked = key ^ 0x57139ed27caL;
            int notifyPrefix = (int) (notifyKeyPacked >>> 56);
            long notifyKey = notifyKeyPacked << 8 >>> 8;
            long expireKey = key ^ 0x390e1d9a4657L;
            long stateKey = key ^ 0x47c4afcc4a9L;
            long dialogKeyPacked = key ^ 0x5d62db099bcaL;
            int dialogPrefix = (int) (dialogKeyPacked >>> 56);
            long dialogKey = dialogKeyPacked << 8 >>> 8;
            long showKey = key ^ 0x18f18a0c0dbfL;
            long ticketKeyPacked = key ^ 0x2b1dede610ffL;
            int ticketPrefix = (int) (ticketKeyPacked >>> 56);
            long ticketKey = ticketKeyPacked << 8 >>> 8;
            long ticketDataKey = key ^ 0x55eb273a9ac7L;
            long storeKey = key ^ 0x473681b46977L;
            // Only the null or non-null state of this array is tested below; its elements are
            // never read in this method.
            int[] controlFlags = hU.h();
            // Opening step shared in form with h(long). It reads an object from this, reads a
            // second object from it and invokes a method on the second with an argument array
            // built from false. This happens before the error or any ticket is read.
            Object outer = com.jetbrains.codeWithMe.model.w.c(-2771203667807726591L, key).get(this);
            Object outerState = com.jetbrains.codeWithMe.model.w.c(-2612385345367907601L, key).get(outer);
            Object[] args = com.jetbrains.codeWithMe.model.w.a(false);
            Method method = com.jetbrains.codeWithMe.model.w.d(-2607492444277828859L, key);
            try {
                // Method.invoke wraps anything thrown by the target in InvocationTargetException.
                // Unwrapping it here lets the B and z handlers below see the original exception,
                // and the same unwrapping follows every reflective call in this file.
                method.invoke(outerState, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The error is read once and reused by every later type test. A null error makes each
            // instanceof test false, so no message is built from it.
            Gx error = (Gx) ((Ref) com.jetbrains.codeWithMe.model.w.c(-2771128665047326717L, key).get(this)).get();
            int[] flags = controlFlags;
            // Stays null unless a formatting call assigns it. Later, null means no notification is
            // posted, and a null error then also clears earlier ones.
            String errorMessage = null;
            // Request stage. With flags null, a ticket is requested only when the boolean read
            // from this is true and the error is a GX or a G0. Example: with the boolean true and
            // a G0 error, the GX test fails, the G0 test passes and the request runs. With the
            // boolean false the whole block is skipped.
            request: {
                boolean condition;
                checkAllowed: {
                    B failure;
                    try {
                        if (false) {
                            throw (B) null;
                        }
                        // With flags non-null, condition keeps this raw boolean, and it alone
                        // decides whether the request runs, with no test of the error type.
                        condition = com.jetbrains.codeWithMe.model.w.c(-2771065041840191426L, key).getBoolean(this);
                        if (flags != null) {
                            break checkAllowed;
                        }
                        try {
                            if (false) {
                                throw (B) null;
                            }
                            if (condition) {
                                condition = error instanceof GX;
                                break checkAllowed;
                            }
                            // Boolean false: skip the request, leaving errorMessage null for the
                            // resolution stage.
                            break request;
                        } catch (B caught) {
                            failure = caught;
                        }
                    } catch (B caught) {
                        try {
                            // a returns its argument, so this and each catch like it throw the
                            // same exception again until it reaches the outer Throwable handler.
                            throw a(caught);
                        } catch (B rethrown) {
                            failure = rethrown;
                        }
                    }
                    throw a(failure);
                }
                fetch: {
                    checkOther: {
                        B failure;
                        try {
                            if (false) {
                                throw (B) null;
                            }
                            if (flags != null) {
                                break checkOther;
                            }
                            try {
                                if (false) {
                                    throw (B) null;
                                }
                                // Reached only when the error was not a GX; a G0 error still
                                // qualifies for a request.
                                if (!condition) {
                                    condition = error instanceof G0;
                                    break checkOther;
                                }
                                // The error was a GX, so go straight to the request.
                                break fetch;
                            } catch (B caught) {
                                failure = caught;
                            }
                        } catch (B caught) {
                            try {
                                throw a(caught);
                            } catch (B rethrown) {
                                failure = rethrown;
                            }
                        }
                        throw a(failure);
                    }
                    // Neither GX nor G0, or the raw boolean was false: no request and no message
                    // from this stage.
                    if (!condition) {
                        break request;
                    }
                }
                // Both start null, so a request that throws leaves ticket null and sets only the
                // reason, while one that returns null leaves both null.
                Aa ticket = null;
                String failureReason = null;
                try {
                    Object requestTarget = com.jetbrains.codeWithMe.model.w.c(-2771203667807726591L, key).get(this);
                    // The request is invoked on the outer object with requestKey and a value read
                    // from this. Its result is cast to Aa and may be null.
                    Object[] requestArgs = com.jetbrains.codeWithMe.model.w.a(requestKey,
                            com.jetbrains.codeWithMe.model.w.c(-2771030991027137636L, key).get(this));
                    Method requestMethod = com.jetbrains.codeWithMe.model.w.d(-2621007258142720015L, key);
                    try {
                        ticket = (Aa) requestMethod.invoke(requestTarget, requestArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (B caught) {
                    // A B thrown by the request becomes failureReason by invoking a method on the
                    // exception itself. Any other exception type, apart from z below, ends the
                    // method.
                    Object[] reasonArgs = com.jetbrains.codeWithMe.model.w.d();
                    Method reasonMethod = com.jetbrains.codeWithMe.model.w.d(-2770929120675362103L, key);
                    try {
                        failureReason = (String) reasonMethod.invoke(caught, reasonArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (z problem) {
                    // A z supplies its plain message as the reason.
                    failureReason = problem.getMessage();
                }
                Gx checkedError;
                describe: {
                    B failure;
                    B pending;
                    failed: {
                        try {
                            ((Ref) com.jetbrains.codeWithMe.model.w.c(-2770840868682817829L, key).get(this)).set(ticket);
                            // A ticket was obtained, so leave the stage with errorMessage still
                            // null. The resolution stage will then build a message from the
                            // original error's type.
                            if (ticket != null) {
                                break request;
                            }
                            // No ticket. With flags non-null the message is formatted at once.
                            // Otherwise only a GX error is formatted here, and a G0 error leaves
                            // errorMessage null for the G0 branch further down.
                            checkedError = error;
                            if (flags != null) {
                                break describe;
                            }
                        } catch (B caught) {
                            try {
                                throw a(caught);
                            } catch (B rethrown) {
                                failure = rethrown;
                                break failed;
                            }
                        }
                        try {
                            if (false) {
                                throw (B) null;
                            }
                            try {
                                if (false) {
                                    throw (B) null;
                                }
                                // Not a GX, for example a G0: leave without a message.
                                if (!(checkedError instanceof GX)) {
                                    break request;
                                }
                                checkedError = error;
                                break describe;
                            } catch (B caught) {
                                failure = caught;
                            }
                        } catch (B caught) {
                            pending = caught;
                            throw a(pending);
                        }
                    }
                    try {
                        throw a(failure);
                    } catch (B caught) {
                        pending = caught;
                    }
                    throw a(pending);
                }
                // A static formatting call taking messageKey, the error and failureReason. The
                // reason is null when the request simply returned null.
                Object[] formatArgs = com.jetbrains.codeWithMe.model.w.a(messageKey, checkedError, failureReason);
                Method formatMethod = com.jetbrains.codeWithMe.model.w.d(-2620911390098713216L, key);
                try {
                    errorMessage = (String) formatMethod.invoke(null, formatArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Resolution stage. When errorMessage is still null, it is filled from the error's
            // type, and then the ticket is read back from the Ref. Tests run in the order GX, Gm,
            // GG, G0, and with flags null the first match ends them. Example: a GG error fails the
            // GX and Gm tests and is formatted with the second bundle text.
            Object resolvedValue;
            resolved: {
                described: {
                    B failure;
                    B pending;
                    failedCheck: {
                        try {
                            if (false) {
                                throw (B) null;
                            }
                            // With flags non-null the stage ends here, with resolvedValue taking
                            // errorMessage instead of the Ref's content.
                            resolvedValue = errorMessage;
                            if (flags != null) {
                                break resolved;
                            }
                            // A message already built by the request stage is kept; skip the type
                            // tests and read the ticket.
                            if (resolvedValue != null) {
                                break described;
                            }
                        } catch (B caught) {
                            try {
                                throw a(caught);
                            } catch (B rethrown) {
                                failure = rethrown;
                                break failedCheck;
                            }
                        }
                        boolean condition;
                        secondCheck: {
                            B stepFailure;
                            skipFirst: {
                                try {
                                    if (false) {
                                        throw (B) null;
                                    }
                                    try {
                                        if (false) {
                                            throw (B) null;
                                        }
                                        // A GX is formatted with a null text argument, unlike Gm
                                        // and GG, which get a text from the bundle.
                                        condition = error instanceof GX;
                                        if (flags != null) {
                                            break secondCheck;
                                        }
                                    } catch (B caught) {
                                        failure = caught;
                                        break failedCheck;
                                    }
                                    if (!condition) {
                                        break skipFirst;
                                    }
                                } catch (B caught) {
                                    pending = caught;
                                    throw a(pending);
                                }
                                // error and checkedError hold the same object when both are set,
                                // so this formats the same error the request stage would have
                                // used.
                                Object[] formatArgs = com.jetbrains.codeWithMe.model.w.a(messageKey, error, null);
                                Method formatMethod = com.jetbrains.codeWithMe.model.w.d(-2620911390098713216L, key);
                                try {
                                    errorMessage = (String) formatMethod.invoke(null, formatArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                try {
                                    if (false) {
                                        throw (B) null;
                                    }
                                    // With flags null the GX case is finished; otherwise control
                                    // continues into the Gm test.
                                    if (flags == null) {
                                        break described;
                                    }
                                } catch (B caught) {
                                    stepFailure = caught;
                                    throw a(stepFailure);
                                }
                            }
                            try {
                                if (false) {
                                    throw (B) null;
                                }
                                // Not a GX, so test for Gm next.
                                condition = error instanceof Gm;
                                break secondCheck;
                            } catch (B caught) {
                                stepFailure = caught;
                            }
                            throw a(stepFailure);
                        }
                        thirdCheck: {
                            B stepFailure;
                            skipSecond: {
                                try {
                                    if (false) {
                                        throw (B) null;
                                    }
                                    if (flags != null) {
                                        break thirdCheck;
                                    }
                                    if (!condition) {
                                        break skipSecond;
                                    }
                                } catch (B caught) {
                                    throw a(caught);
                                }
                                // The bundle lookup takes the top-byte prefix, bundleKey, a string
                                // from the table and an empty parameter array. Only the table
                                // entry differs between the Gm text, the GG text and the title.
                                Object[] textArgs = com.jetbrains.codeWithMe.model.w.a((byte) bundlePrefix, bundleKey,
                                        a(105773490 - (char) -29410, 105773490 - (char) -24548, (int) key), new Object[0]);
                                Method textMethod = com.jetbrains.codeWithMe.model.w.d(-2650897900976747452L, key);
                                Object text;
                                try {
                                    text = textMethod.invoke(null, textArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // Same static formatting call as for GX, now with the looked-up
                                // text in the reason position.
                                Object[] formatArgs = com.jetbrains.codeWithMe.model.w.a(messageKey, error, text);
                                Method formatMethod = com.jetbrains.codeWithMe.model.w.d(-2620911390098713216L, key);
                                try {
                                    errorMessage = (String) formatMethod.invoke(null, formatArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                try {
                                    if (false) {
                                        throw (B) null;
                                    }
                                    if (flags == null) {
                                        break described;
                                    }
                                } catch (B caught) {
                                    stepFailure = caught;
                                    throw a(stepFailure);
                                }
                            }
                            try {
                                if (false) {
                                    throw (B) null;
                                }
                                // Not a Gm, so test for GG next.
                                condition = error instanceof GG;
                                break thirdCheck;
                            } catch (B caught) {
                                stepFailure = caught;
                            }
                            throw a(stepFailure);
                        }
                        lastCheck: {
                            B stepFailure;
                            B stepPending;
                            lastFailed: {
                                skipThird: {
                                    try {
                                        if (false) {
                                            throw (B) null;
                                        }
                                        if (flags != null) {
                                            break lastCheck;
                                        }
                                        if (!condition) {
                                            break skipThird;
                                        }
                                    } catch (B caught) {
                                        throw a(caught);
                                    }
                                    // Second table entry: the GG counterpart of the Gm text above.
                                    Object[] textArgs = com.jetbrains.codeWithMe.model.w.a((byte) bundlePrefix, bundleKey,
                                            a(105773490 - (char) -29411, 105773490 - (char) -25477, (int) key),
                                            new Object[0]);
                                    Method textMethod = com.jetbrains.codeWithMe.model.w.d(-2650897900976747452L, key);
                                    Object text;
                                    try {
                                        text = textMethod.invoke(null, textArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    Object[] formatArgs = com.jetbrains.codeWithMe.model.w.a(messageKey, error, text);
                                    Method formatMethod = com.jetbrains.codeWithMe.model.w.d(-2620911390098713216L, key);
                                    try {
                                        errorMessage = (String) formatMethod.invoke(null, formatArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    try {
                                        if (false) {
                                            throw (B) null;
                                        }
                                        if (flags == null) {
                                            break described;
                                        }
                                    } catch (B caught) {
                                        stepFailure = caught;
                                        break lastFailed;
                                    }
                                }
                                try {
                                    if (false) {
                                        throw (B) null;
                                    }
                                    try {
                                        if (false) {
                                            throw (B) null;
                                        }
                                        // Not a GG. With flags non-null the stage ends here with
                                        // the error object itself as resolvedValue; otherwise test
                                        // for G0.
                                        resolvedValue = error;
                                        if (flags != null) {
                                            break resolved;
                                        }
                                    } catch (B caught) {
                                        stepFailure = caught;
                                        break lastFailed;
                                    }
                                    condition = resolvedValue instanceof G0;
                                    break lastCheck;
                                } catch (B caught) {
                                    stepPending = caught;
                                    throw a(stepPending);
                                }
                            }
                            try {
                                throw a(stepFailure);
                            } catch (B caught) {
                                stepPending = caught;
                            }
                            throw a(stepPending);
                        }
                        if (condition) {
                            // A G0 gets a message built from its own getMessage text and a value
                            // returned by a details method on the error.
                            G0 detailedError = (G0) error;
                            String message = detailedError.getMessage();
                            Object[] detailsArgs = com.jetbrains.codeWithMe.model.w.a(detailsKey);
                            Method detailsMethod = com.jetbrains.codeWithMe.model.w.d(-2620151098511145838L, key);
                            Object details;
                            try {
                                details = detailsMethod.invoke(detailedError, detailsArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // Combined by a different static call from the other types, with
                            // formatKey between the message and the details.
                            Object[] formatArgs = com.jetbrains.codeWithMe.model.w.a(message, formatKey, details);
                            Method formatMethod = com.jetbrains.codeWithMe.model.w.d(-2771929124049084367L, key);
                            try {
                                errorMessage = (String) formatMethod.invoke(null, formatArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // Every error path, matched or not, ends here and goes on to read the
                        // ticket from the Ref.
                        break described;
                    }
                    try {
                        throw a(failure);
                    } catch (B caught) {
                        pending = caught;
                    }
                    throw a(pending);
                }
                // Reads the Ref the request stage wrote; when no request ran, this is whatever the
                // Ref already held.
                resolvedValue = ((Ref) com.jetbrains.codeWithMe.model.w.c(-2770840868682817829L, key).get(this)).get();
            }
            // With flags null, resolvedValue came from the Ref, so ticket is the stored ticket or
            // null.
            Aa ticket = (Aa) resolvedValue;
            B failure;
            B pending;
            finished: {
                // Apply stage. With flags null, a check method on the outer object decides whether
                // to go on. False jumps to the final store step, skipping apply, reset, accept,
                // notification and dialog.
                store: {
                    p owner;
                    apply: {
                        B stepFailure;
                        try {
                            owner = (p) com.jetbrains.codeWithMe.model.w.c(-2771203667807726591L, key).get(this);
                            if (flags != null) {
                                break apply;
                            }
                            // The check takes only its prefix byte and key; its Boolean result is
                            // unboxed, so a null result would throw.
                            Object[] checkArgs = com.jetbrains.codeWithMe.model.w.a((byte) checkPrefix, checkKey);
                            Method checkMethod = com.jetbrains.codeWithMe.model.w.d(-2771826295796523888L, key);
                            p target = owner;
                            boolean booleanValue;
                            try {
                                booleanValue = (Boolean) checkMethod.invoke(target, checkArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (!booleanValue) {
                                break store;
                            }
                        } catch (B caught) {
                            try {
                                throw a(caught);
                            } catch (B rethrown) {
                                stepFailure = rethrown;
                                throw a(stepFailure);
                            }
                        }
                        try {
                            Object applyTarget = com.jetbrains.codeWithMe.model.w.c(-2771203667807726591L, key).get(this);
                            // Passes the ticket, which may be null, to the outer object with
                            // applyPrefix and applyKey. owner is read again afterwards, so the
                            // reset below acts on what this holds after the call.
                            Object[] applyArgs = com.jetbrains.codeWithMe.model.w.a(ticket, (byte) applyPrefix, applyKey);
                            Method applyMethod = com.jetbrains.codeWithMe.model.w.d(-2596806142060297952L, key);
                            try {
                                applyMethod.invoke(applyTarget, applyArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            owner = (p) com.jetbrains.codeWithMe.model.w.c(-2771203667807726591L, key).get(this);
                            break apply;
                        } catch (B caught) {
                            stepFailure = caught;
                        }
                        throw a(stepFailure);
                    }
                    // Reads an object from owner through the same handle id later cast to hU for
                    // the dialog. A reset method runs on it before any notification or dialog.
                    Object service = com.jetbrains.codeWithMe.model.w.c(-2613955288947409053L, key).get(owner);
                    Object[] resetArgs = com.jetbrains.codeWithMe.model.w.a((byte) resetPrefix, resetKey);
                    Method resetMethod = com.jetbrains.codeWithMe.model.w.d(-2595588833462673519L, key);
                    try {
                        resetMethod.invoke(service, resetArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Title from the third table entry. It is used both for a posted notification
                    // and for the predicate that clears earlier ones, so the two always match on
                    // the same string.
                    Object[] titleArgs = com.jetbrains.codeWithMe.model.w.a((byte) bundlePrefix, bundleKey,
                            a(105773490 - (char) -29412, 105773490 - (char) -12046, (int) key), new Object[0]);
                    Method titleMethod = com.jetbrains.codeWithMe.model.w.d(-2650897900976747452L, key);
                    String title;
                    try {
                        title = (String) titleMethod.invoke(null, titleArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Outcome stage. A ticket leads to the accept call and then the notification
                    // step, and no ticket leads to the dialog step. With flags non-null the accept
                    // call is skipped and the notification step runs first, followed by the dialog
                    // step.
                    done: {
                        B stageFailure;
                        B stagePending;
                        shown: {
                            B readFailure;
                            stateRead: {
                                B checkFailure;
                                stateChecked: {
                                    B notifyFailure;
                                    notified: {
                                        noTicket: {
                                            accepted: {
                                                B acceptFailure;
                                                try {
                                                    if (false) {
                                                        throw (B) null;
                                                    }
                                                    if (flags != null) {
                                                        break accepted;
                                                    }
                                                    if (ticket == null) {
                                                        break noTicket;
                                                    }
                                                } catch (B caught) {
                                                    try {
                                                        throw a(caught);
                                                    } catch (B rethrown) {
                                                        acceptFailure = rethrown;
                                                        throw a(acceptFailure);
                                                    }
                                                }
                                                // Accepts the ticket on the outer object with
                                                // acceptKey, then goes on to the notification step.
                                                try {
                                                    Object acceptTarget = com.jetbrains.codeWithMe.model.w.c(-2771203667807726591L,
                                                            key).get(this);
                                                    Object[] acceptArgs = com.jetbrains.codeWithMe.model.w.a(ticket, acceptKey);
                                                    Method acceptMethod = com.jetbrains.codeWithMe.model.w.d(-2619840426321943612L,
                                                            key);
                                                    try {
                                                        acceptMethod.invoke(acceptTarget, acceptArgs);
                                                        break accepted;
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                } catch (B caught) {
                                                    acceptFailure = caught;
                                                }
                                                throw a(acceptFailure);
                                            }
                                            // Notifications here use only the ERROR type, and the
                                            // clearing predicate below matches that same type.
                                            NotificationType type = NotificationType.ERROR;
                                            notificationDone: {
                                                Gx shownError;
                                                expire: {
                                                    B expireFailure;
                                                    skipNotify: {
                                                        B showFailure;
                                                        notifyFailed: {
                                                            B guardFailure;
                                                            checkFailed: {
                                                                try {
                                                                    if (false) {
                                                                        throw (B) null;
                                                                    }
                                                                    // No message: nothing is posted. shownError is then
                                                                    // set to the error, so earlier notifications are
                                                                    // cleared only if the error is null.
                                                                    if (errorMessage == null) {
                                                                        break skipNotify;
                                                                    }
                                                                    shownError = error;
                                                                    if (flags != null) {
                                                                        break expire;
                                                                    }
                                                                } catch (B caught) {
                                                                    try {
                                                                        throw a(caught);
                                                                    } catch (B rethrown) {
                                                                        guardFailure = rethrown;
                                                                        break checkFailed;
                                                                    }
                                                                }
                                                                try {
                                                                    try {
                                                                        if (false) {
                                                                            throw (B) null;
                                                                        }
                                                                        // A G0 error posts nothing even when a message
                                                                        // exists. Control goes to the clearing check with
                                                                        // shownError set to this non-null error, so nothing
                                                                        // is cleared either.
                                                                        if (shownError instanceof G0) {
                                                                            break skipNotify;
                                                                        }
                                                                    } catch (B caught) {
                                                                        guardFailure = caught;
                                                                        break checkFailed;
                                                                    }
                                                                    // Posts the message with the title and ERROR type
                                                                    // through a static call taking notifyPrefix and
                                                                    // notifyKey.
                                                                    Object[] notifyArgs = com.jetbrains.codeWithMe.model.w.a((byte) notifyPrefix,
                                                                            title, notifyKey, errorMessage, type);
                                                                    Method notifyMethod = com.jetbrains.codeWithMe.model.w.d(-2841580745442794421L,
                                                                            key);
                                                                    try {
                                                                        notifyMethod.invoke(null, notifyArgs);
                                                                    } catch (InvocationTargetException e) {
                                                                        throw e.getTargetException();
                                                                    }
                                                                    // With flags non-null, control still passes through
                                                                    // the clearing check after posting.
                                                                    if (flags != null) {
                                                                        break skipNotify;
                                                                    }
                                                                    break notificationDone;
                                                                } catch (B caught) {
                                                                    showFailure = caught;
                                                                    break notifyFailed;
                                                                }
                                                            }
                                                            try {
                                                                throw a(guardFailure);
                                                            } catch (B caught) {
                                                                showFailure = caught;
                                                            }
                                                        }
                                                        try {
                                                            throw a(showFailure);
                                                        } catch (B caught) {
                                                            expireFailure = caught;
                                                            throw a(expireFailure);
                                                        }
                                                    }
                                                    try {
                                                        if (false) {
                                                            throw (B) null;
                                                        }
                                                        shownError = error;
                                                        break expire;
                                                    } catch (B caught) {
                                                        expireFailure = caught;
                                                    }
                                                    throw a(expireFailure);
                                                }
                                                try {
                                                    // Only a null error reaches the clearing call. The
                                                    // lambda delegates to the static h(type, title,
                                                    // notification), so only ERROR notifications with
                                                    // this title are selected.
                                                    if (shownError == null) {
                                                        Object[] expireArgs = com.jetbrains.codeWithMe.model.w.a(expireKey,
                                                                (Predicate<Notification>) notification -> h(type, title, notification));
                                                        Method expireMethod = com.jetbrains.codeWithMe.model.w.d(-2848921784301953579L,
                                                                key);
                                                        try {
                                                            expireMethod.invoke(null, expireArgs);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                    }
                                                } catch (B caught) {
                                                    throw a(caught);
                                                }
                                            }
                                            try {
                                                if (false) {
                                                    throw (B) null;
                                                }
                                                // With flags null the method ends after the
                                                // notification step; with flags non-null control
                                                // goes on into the dialog step as well.
                                                if (flags == null) {
                                                    break done;
                                                }
                                            } catch (B caught) {
                                                notifyFailure = caught;
                                                break notified;
                                            }
                                        }
                                        // Dialog step, reached when there is no ticket or when
                                        // flags is non-null. If the object read from the outer
                                        // object through id -2614031089574699018L is a
                                        // com.intellij.ide.A.d and its state method returns true,
                                        // no dialog is shown.
                                        p current;
                                        showDialog: {
                                            reload: {
                                                try {
                                                    if (false) {
                                                        throw (B) null;
                                                    }
                                                    try {
                                                        if (false) {
                                                            throw (B) null;
                                                        }
                                                        current = (p) com.jetbrains.codeWithMe.model.w.c(-2771203667807726591L,
                                                                key).get(this);
                                                        if (flags != null) {
                                                            break showDialog;
                                                        }
                                                    } catch (B caught) {
                                                        notifyFailure = caught;
                                                        break notified;
                                                    }
                                                    // Not a com.intellij.ide.A.d, null included: skip
                                                    // the state check and show the dialog.
                                                    if (!(com.jetbrains.codeWithMe.model.w.c(-2614031089574699018L, key)
                                                            .get(current) instanceof com.intellij.ide.A.d)) {
                                                        break reload;
                                                    }
                                                } catch (B caught) {
                                                    checkFailure = caught;
                                                    break stateChecked;
                                                }
                                                try {
                                                    try {
                                                        if (false) {
                                                            throw (B) null;
                                                        }
                                                        current = (p) com.jetbrains.codeWithMe.model.w.c(-2771203667807726591L,
                                                                key).get(this);
                                                        if (flags != null) {
                                                            break showDialog;
                                                        }
                                                    } catch (B caught) {
                                                        readFailure = caught;
                                                        break stateRead;
                                                    }
                                                    com.intellij.ide.A.d holder = (com.intellij.ide.A.d) com.jetbrains.codeWithMe.model.w.c(-2614031089574699018L,
                                                            key).get(current);
                                                    Object[] stateArgs = com.jetbrains.codeWithMe.model.w.a(stateKey);
                                                    Method stateMethod = com.jetbrains.codeWithMe.model.w.d(-2771814363848686221L,
                                                            key);
                                                    boolean booleanValue;
                                                    try {
                                                        booleanValue = (Boolean) stateMethod.invoke(holder, stateArgs);
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                    // State check true: end without a dialog.
                                                    if (booleanValue) {
                                                        break done;
                                                    }
                                                } catch (B caught) {
                                                    stageFailure = caught;
                                                    break shown;
                                                }
                                            }
                                            try {
                                                if (false) {
                                                    throw (B) null;
                                                }
                                                // Reads the outer object again so the dialog uses
                                                // what this currently holds.
                                                current = (p) com.jetbrains.codeWithMe.model.w.c(-2771203667807726591L, key)
                                                        .get(this);
                                            } catch (B caught) {
                                                stagePending = caught;
                                                throw a(stagePending);
                                            }
                                        }
                                        hU handler;
                                        com.intellij.ide.A.K descriptor;
                                        com.jetbrains.h.h.d titledMessage;
                                        try {
                                            // The handler comes through the same handle id as the
                                            // reset target above, now cast to hU.
                                            handler = (hU) com.jetbrains.codeWithMe.model.w.c(-2613955288947409053L, key)
                                                    .get(current);
                                            Object outerInstance = com.jetbrains.codeWithMe.model.w.c(-2771203667807726591L, key)
                                                    .get(this);
                                            Object holderObject = com.jetbrains.codeWithMe.model.w.c(-2614031089574699018L, key)
                                                    .get(outerInstance);
                                            Object[] dialogArgs = com.jetbrains.codeWithMe.model.w.a((byte) dialogPrefix, dialogKey);
                                            Method dialogMethod = com.jetbrains.codeWithMe.model.w.d(-2655143579074653704L,
                                                    key);
                                            try {
                                                // The descriptor comes from the holder object read
                                                // from the outer object, not from the one read for
                                                // the state check.
                                                descriptor = (com.intellij.ide.A.K) dialogMethod.invoke(holderObject, dialogArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            // Title and message are paired only when a message
                                            // exists; otherwise a null pair is passed to the
                                            // handler.
                                            titledMessage = errorMessage != null ? new com.jetbrains.h.h.d<>(title, errorMessage) : null;
                                        } catch (B caught) {
                                            throw a(caught);
                                        }
                                        // Shows the dialog through the handler, passing the
                                        // Application given to this method, the descriptor, the
                                        // optional pair and showKey.
                                        Object[] showArgs = com.jetbrains.codeWithMe.model.w.a(application, descriptor, titledMessage, showKey);
                                        Method showMethod = com.jetbrains.codeWithMe.model.w.d(-2629209945384361877L, key);
                                        try {
                                            showMethod.invoke(handler, showArgs);
                                            break done;
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    }
                                    // Each failure caught in the labelled blocks above is rethrown
                                    // unchanged through a, one block at a time, until it leaves
                                    // this try.
                                    try {
                                        throw a(notifyFailure);
                                    } catch (B caught) {
                                        checkFailure = caught;
                                    }
                                }
                                try {
                                    throw a(checkFailure);
                                } catch (B caught) {
                                    readFailure = caught;
                                }
                            }
                            try {
                                throw a(readFailure);
                            } catch (B caught) {
                                stageFailure = caught;
                            }
                        }
                        try {
                            throw a(stageFailure);
                        } catch (B caught) {
                            stagePending = caught;
                        }
                        throw a(stagePending);
                    }
                    // Usual exit: with flags null the method returns here. The store step below
                    // runs only when flags is non-null or when the check method returned false.
                    try {
                        if (false) {
                            throw (B) null;
                        }
                        if (flags == null) {
                            return;
                        }
                    } catch (B caught) {
                        failure = caught;
                        break finished;
                    }
                }
                try {
                    try {
                        if (false) {
                            throw (B) null;
                        }
                        // No ticket to store, so end without storing.
                        if (ticket == null) {
                            return;
                        }
                    } catch (B caught) {
                        failure = caught;
                        break finished;
                    }
                    // Store step. It reads a value and a data object from the ticket through two
                    // methods, then passes both with storeKey to the outer object; h(long) makes
                    // the same three calls.
                    Object storeTarget = com.jetbrains.codeWithMe.model.w.c(-2771203667807726591L, key).get(this);
                    Object[] ticketArgs = com.jetbrains.codeWithMe.model.w.a((byte) ticketPrefix, ticketKey);
                    Method ticketMethod = com.jetbrains.codeWithMe.model.w.d(-2620723542385370148L, key);
                    Object ticketValue;
                    try {
                        ticketValue = ticketMethod.invoke(ticket, ticketArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] dataArgs = com.jetbrains.codeWithMe.model.w.a(ticketDataKey);
                    Method dataMethod = com.jetbrains.codeWithMe.model.w.d(-2620631964616576804L, key);
                    Object ticketData;
                    try {
                        ticketData = dataMethod.invoke(ticket, dataArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] storeArgs = com.jetbrains.codeWithMe.model.w.a(storeKey, ticketValue, ticketData);
                    Method storeMethod = com.jetbrains.codeWithMe.model.w.d(-2618024619832301664L, key);
                    try {
                        storeMethod.invoke(storeTarget, storeArgs);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (B caught) {
                    pending = caught;
                    throw a(pending);
                }
            }
            // Reached only when a failure was recorded through break finished; it is rethrown
            // unchanged.
            try {
                throw a(failure);
            } catch (B caught) {
                pending = caught;
            }
            throw a(pending);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Stores the ticket held in the Ref, without the request, message or notification stages.
     * Every derived key and handle id here depends on the argument, so the caller's key decides
     * which handles are resolved.
     */
    @Override
    public void h(long key) {
        try {
            // The key comes from the caller, so unlike the base value in h(Application), the top
            // byte taken here can be non-zero.
            long ticketKeyPacked = key ^ 0x37d9a72ba319L;
            int ticketPrefix = (int) (ticketKeyPacked >>> 56);
            long ticketKey = ticketKeyPacked << 8 >>> 8;
            long ticketDataKey = key ^ 0x492f6df72921L;
            long storeKey = key ^ 0x5bf2cb79da91L;
            // The same opening step as h(Application): read from this, read from that object, then
            // invoke a method with the argument array built from false.
            Object outer = com.jetbrains.codeWithMe.model.w.c(7668689215902853095L, key).get(this);
            Object outerState = com.jetbrains.codeWithMe.model.w.c(7519020827235668233L, key).get(outer);
            Object[] args = com.jetbrains.codeWithMe.model.w.a(false);
            Method method = com.jetbrains.codeWithMe.model.w.d(7509277027405635811L, key);
            try {
                method.invoke(outerState, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The ticket is read from a Ref on this and may be null.
            Aa ticket = (Aa) ((Ref) com.jetbrains.codeWithMe.model.w.c(7669034424990379325L, key).get(this)).get();
            try {
                Object target = ticket;
                // For a positive key, a null ticket ends the method and the store goes to the
                // outer object. For zero or negative keys there is no null check and the store
                // target stays the ticket itself.
                if (key > 0L) {
                    if (target == null) {
                        return;
                    }
                    target = com.jetbrains.codeWithMe.model.w.c(7668689215902853095L, key).get(this);
                }
                // The same value and data extraction as the final step of h(Application).
                Object[] ticketArgs = com.jetbrains.codeWithMe.model.w.a((byte) ticketPrefix, ticketKey);
                Method ticketMethod = com.jetbrains.codeWithMe.model.w.d(7514059262378666042L, key);
                Object ticketValue;
                try {
                    ticketValue = ticketMethod.invoke(ticket, ticketArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] dataArgs = com.jetbrains.codeWithMe.model.w.a(ticketDataKey);
                Method dataMethod = com.jetbrains.codeWithMe.model.w.d(7514178843594392378L, key);
                Object ticketData;
                try {
                    ticketData = dataMethod.invoke(ticket, dataArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] storeArgs = com.jetbrains.codeWithMe.model.w.a(storeKey, ticketValue, ticketData);
                Method storeMethod = com.jetbrains.codeWithMe.model.w.d(7515650978870629446L, key);
                Object storeTarget = target;
                try {
                    storeMethod.invoke(storeTarget, storeArgs);
                    return;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (com.intellij.h.x.h.G caught) {
                throw a(caught);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Matches notifications of the given type whose title equals the given one.
    private static boolean h(NotificationType type, String title, Notification notification) {
        try {
            long key = 34061174855488L;
            // flags only decides whether the comparison result is returned directly or checked
            // again below; both routes return the same value.
            int[] flags = hU.h();
            boolean matches;
            com.intellij.h.x.h.G failure;
            try {
                // A type mismatch rejects the notification without reading its title; the enum
                // constants are compared by reference.
                if (type != notification.getType()) {
                    matches = false;
                    return matches;
                }
                // The title comparison is done by a static call on both titles. Its Boolean result
                // is unboxed, so a null result would throw.
                Object[] args = com.jetbrains.codeWithMe.model.w.a(title, notification.getTitle());
                Method method = com.jetbrains.codeWithMe.model.w.d(6265778735785882502L, key);
                try {
                    matches = (Boolean) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (flags != null) {
                    return matches;
                }
            } catch (com.intellij.h.x.h.G caught) {
                try {
                    throw a(caught);
                } catch (com.intellij.h.x.h.G rethrown) {
                    failure = rethrown;
                    throw a(failure);
                }
            }
            try {
                // Returns literal false or true, which always equals matches.
                if (!matches) {
                    matches = false;
                    return matches;
                }
                return true;
            } catch (com.intellij.h.x.h.G caught) {
                failure = caught;
            }
            throw a(failure);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns its argument unchanged, so each throw a(...) in this class rethrows the very
     * exception that was caught.
     */
    private static Exception a(Exception e) {
        return e;
    }

    // Decodes one entry of the string table and caches it.
    private static String a(int id, int salt, int key) {
        // Folds id and key into an index with a fixed mask and keeps the low 16 bits. Only results
        // 0 to 2 fit the three-entry tables, so each caller's id must be paired with the key it
        // passes.
        int index = (id ^ key ^ 0xffffb6c6) & 0xffff;
        // Decodes an index only once; later calls return the cached interned string.
        if (b[index] == null) {
            char[] chars = a[index].toCharArray();
            int shift;
            // The first char's low byte picks a base from a 256-entry substitution table. That
            // first char is then decoded along with the rest.
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 150;
                    break;
                case 1:
                    shift = 246;
                    break;
                case 2:
                    shift = 213;
                    break;
                case 3:
                    shift = 231;
                    break;
                case 4:
                    shift = 92;
                    break;
                case 5:
                    shift = 252;
                    break;
                case 6:
                    shift = 243;
                    break;
                case 7:
                    shift = 135;
                    break;
                case 8:
                    shift = 113;
                    break;
                case 9:
                    shift = 166;
                    break;
                case 10:
                    shift = 254;
                    break;
                case 11:
                    shift = 48;
                    break;
                case 12:
                    shift = 84;
                    break;
                case 13:
                    shift = 215;
                    break;
                case 14:
                    shift = 5;
                    break;
                case 15:
                    shift = 132;
                    break;
                case 16:
                    shift = 232;
                    break;
                case 17:
                    shift = 212;
                    break;
                case 18:
                    shift = 165;
                    break;
                case 19:
                    shift = 228;
                    break;
                case 20:
                    shift = 139;
                    break;
                case 21:
                    shift = 0;
                    break;
                case 22:
                    shift = 66;
                    break;
                case 23:
                    shift = 19;
                    break;
                case 24:
                    shift = 187;
                    break;
                case 25:
                    shift = 58;
                    break;
                case 26:
                    shift = 57;
                    break;
                case 27:
                    shift = 222;
                    break;
                case 28:
                    shift = 172;
                    break;
                case 29:
                    shift = 87;
                    break;
                case 30:
                    shift = 9;
                    break;
                case 31:
                    shift = 27;
                    break;
                case 32:
                    shift = 24;
                    break;
                case 33:
                    shift = 111;
                    break;
                case 34:
                    shift = 211;
                    break;
                case 35:
                    shift = 190;
                    break;
                case 36:
                    shift = 244;
                    break;
                case 37:
                    shift = 47;
                    break;
                case 38:
                    shift = 223;
                    break;
                case 39:
                    shift = 238;
                    break;
                case 40:
                    shift = 26;
                    break;
                case 41:
                    shift = 21;
                    break;
                case 42:
                    shift = 31;
                    break;
                case 43:
                    shift = 237;
                    break;
                case 44:
                    shift = 197;
                    break;
                case 45:
                    shift = 152;
                    break;
                case 46:
                    shift = 178;
                    break;
                case 47:
                    shift = 25;
                    break;
                case 48:
                    shift = 199;
                    break;
                case 49:
                    shift = 188;
                    break;
                case 50:
                    shift = 15;
                    break;
                case 51:
                    shift = 55;
                    break;
                case 52:
                    shift = 8;
                    break;
                case 53:
                    shift = 36;
                    break;
                case 54:
                    shift = 251;
                    break;
                case 55:
                    shift = 221;
                    break;
                case 56:
                    shift = 88;
                    break;
                case 57:
                    shift = 183;
                    break;
                case 58:
                    shift = 146;
                    break;
                case 59:
                    shift = 241;
                    break;
                case 60:
                    shift = 18;
                    break;
                case 61:
                    shift = 10;
                    break;
                case 62:
                    shift = 195;
                    break;
                case 63:
                    shift = 75;
                    break;
                case 64:
                    shift = 196;
                    break;
                case 65:
                    shift = 73;
                    break;
                case 66:
                    shift = 192;
                    break;
                case 67:
                    shift = 117;
                    break;
                case 68:
                    shift = 106;
                    break;
                case 69:
                    shift = 247;
                    break;
                case 70:
                    shift = 51;
                    break;
                case 71:
                    shift = 42;
                    break;
                case 72:
                    shift = 78;
                    break;
                case 73:
                    shift = 116;
                    break;
                case 74:
                    shift = 50;
                    break;
                case 75:
                    shift = 95;
                    break;
                case 76:
                    shift = 103;
                    break;
                case 77:
                    shift = 71;
                    break;
                case 78:
                    shift = 149;
                    break;
                case 79:
                    shift = 203;
                    break;
                case 80:
                    shift = 147;
                    break;
                case 81:
                    shift = 133;
                    break;
                case 82:
                    shift = 3;
                    break;
                case 83:
                    shift = 33;
                    break;
                case 84:
                    shift = 70;
                    break;
                case 85:
                    shift = 124;
                    break;
                case 86:
                    shift = 225;
                    break;
                case 87:
                    shift = 67;
                    break;
                case 88:
                    shift = 208;
                    break;
                case 89:
                    shift = 12;
                    break;
                case 90:
                    shift = 216;
                    break;
                case 91:
                    shift = 169;
                    break;
                case 92:
                    shift = 233;
                    break;
                case 93:
                    shift = 130;
                    break;
                case 94:
                    shift = 68;
                    break;
                case 95:
                    shift = 109;
                    break;
                case 96:
                    shift = 162;
                    break;
                case 97:
                    shift = 23;
                    break;
                case 98:
                    shift = 102;
                    break;
                case 99:
                    shift = 249;
                    break;
                case 100:
                    shift = 98;
                    break;
                case 101:
                    shift = 94;
                    break;
                case 102:
                    shift = 129;
                    break;
                case 103:
                    shift = 101;
                    break;
                case 104:
                    shift = 53;
                    break;
                case 105:
                    shift = 91;
                    break;
                case 106:
                    shift = 164;
                    break;
                case 107:
                    shift = 245;
                    break;
                case 108:
                    shift = 61;
                    break;
                case 109:
                    shift = 115;
                    break;
                case 110:
                    shift = 189;
                    break;
                case 111:
                    shift = 158;
                    break;
                case 112:
                    shift = 141;
                    break;
                case 113:
                    shift = 72;
                    break;
                case 114:
                    shift = 142;
                    break;
                case 115:
                    shift = 99;
                    break;
                case 116:
                    shift = 38;
                    break;
                case 117:
                    shift = 157;
                    break;
                case 118:
                    shift = 160;
                    break;
                case 119:
                    shift = 40;
                    break;
                case 120:
                    shift = 123;
                    break;
                case 121:
                    shift = 59;
                    break;
                case 122:
                    shift = 28;
                    break;
                case 123:
                    shift = 120;
                    break;
                case 124:
                    shift = 227;
                    break;
                case 125:
                    shift = 137;
                    break;
                case 126:
                    shift = 235;
                    break;
                case 127:
                    shift = 45;
                    break;
                case 128:
                    shift = 2;
                    break;
                case 129:
                    shift = 255;
                    break;
                case 130:
                    shift = 82;
                    break;
                case 131:
                    shift = 240;
                    break;
                case 132:
                    shift = 93;
                    break;
                case 133:
                    shift = 202;
                    break;
                case 134:
                    shift = 154;
                    break;
                case 135:
                    shift = 76;
                    break;
                case 136:
                    shift = 125;
                    break;
                case 137:
                    shift = 194;
                    break;
                case 138:
                    shift = 138;
                    break;
                case 139:
                    shift = 140;
                    break;
                case 140:
                    shift = 226;
                    break;
                case 141:
                    shift = 218;
                    break;
                case 142:
                    shift = 210;
                    break;
                case 143:
                    shift = 144;
                    break;
                case 144:
                    shift = 17;
                    break;
                case 145:
                    shift = 77;
                    break;
                case 146:
                    shift = 148;
                    break;
                case 147:
                    shift = 65;
                    break;
                case 148:
                    shift = 242;
                    break;
                case 149:
                    shift = 62;
                    break;
                case 150:
                    shift = 79;
                    break;
                case 151:
                    shift = 63;
                    break;
                case 152:
                    shift = 49;
                    break;
                case 153:
                    shift = 85;
                    break;
                case 154:
                    shift = 248;
                    break;
                case 155:
                    shift = 174;
                    break;
                case 156:
                    shift = 104;
                    break;
                case 157:
                    shift = 159;
                    break;
                case 158:
                    shift = 220;
                    break;
                case 159:
                    shift = 121;
                    break;
                case 160:
                    shift = 229;
                    break;
                case 161:
                    shift = 7;
                    break;
                case 162:
                    shift = 209;
                    break;
                case 163:
                    shift = 198;
                    break;
                case 164:
                    shift = 118;
                    break;
                case 165:
                    shift = 64;
                    break;
                case 166:
                    shift = 186;
                    break;
                case 167:
                    shift = 74;
                    break;
                case 168:
                    shift = 97;
                    break;
                case 169:
                    shift = 11;
                    break;
                case 170:
                    shift = 153;
                    break;
                case 171:
                    shift = 214;
                    break;
                case 172:
                    shift = 176;
                    break;
                case 173:
                    shift = 6;
                    break;
                case 174:
                    shift = 22;
                    break;
                case 175:
                    shift = 219;
                    break;
                case 176:
                    shift = 206;
                    break;
                case 177:
                    shift = 167;
                    break;
                case 178:
                    shift = 250;
                    break;
                case 179:
                    shift = 205;
                    break;
                case 180:
                    shift = 126;
                    break;
                case 181:
                    shift = 30;
                    break;
                case 182:
                    shift = 239;
                    break;
                case 183:
                    shift = 107;
                    break;
                case 184:
                    shift = 56;
                    break;
                case 185:
                    shift = 191;
                    break;
                case 186:
                    shift = 32;
                    break;
                case 187:
                    shift = 20;
                    break;
                case 188:
                    shift = 156;
                    break;
                case 189:
                    shift = 46;
                    break;
                case 190:
                    shift = 43;
                    break;
                case 191:
                    shift = 230;
                    break;
                case 192:
                    shift = 127;
                    break;
                case 193:
                    shift = 110;
                    break;
                case 194:
                    shift = 184;
                    break;
                case 195:
                    shift = 185;
                    break;
                case 196:
                    shift = 122;
                    break;
                case 197:
                    shift = 171;
                    break;
                case 198:
                    shift = 236;
                    break;
                case 199:
                    shift = 35;
                    break;
                case 200:
                    shift = 34;
                    break;
                case 201:
                    shift = 168;
                    break;
                case 202:
                    shift = 1;
                    break;
                case 203:
                    shift = 90;
                    break;
                case 204:
                    shift = 175;
                    break;
                case 205:
                    shift = 253;
                    break;
                case 206:
                    shift = 39;
                    break;
                case 207:
                    shift = 89;
                    break;
                case 208:
                    shift = 96;
                    break;
                case 209:
                    shift = 41;
                    break;
                case 210:
                    shift = 37;
                    break;
                case 211:
                    shift = 177;
                    break;
                case 212:
                    shift = 151;
                    break;
                case 213:
                    shift = 108;
                    break;
                case 214:
                    shift = 136;
                    break;
                case 215:
                    shift = 161;
                    break;
                case 216:
                    shift = 143;
                    break;
                case 217:
                    shift = 4;
                    break;
                case 218:
                    shift = 100;
                    break;
                case 219:
                    shift = 80;
                    break;
                case 220:
                    shift = 204;
                    break;
                case 221:
                    shift = 134;
                    break;
                case 222:
                    shift = 224;
                    break;
                case 223:
                    shift = 155;
                    break;
                case 224:
                    shift = 86;
                    break;
                case 225:
                    shift = 145;
                    break;
                case 226:
                    shift = 29;
                    break;
                case 227:
                    shift = 217;
                    break;
                case 228:
                    shift = 69;
                    break;
                case 229:
                    shift = 173;
                    break;
                case 230:
                    shift = 14;
                    break;
                case 231:
                    shift = 52;
                    break;
                case 232:
                    shift = 181;
                    break;
                case 233:
                    shift = 81;
                    break;
                case 234:
                    shift = 234;
                    break;
                case 235:
                    shift = 170;
                    break;
                case 236:
                    shift = 207;
                    break;
                case 237:
                    shift = 60;
                    break;
                case 238:
                    shift = 13;
                    break;
                case 239:
                    shift = 105;
                    break;
                case 240:
                    shift = 182;
                    break;
                case 241:
                    shift = 131;
                    break;
                case 242:
                    shift = 114;
                    break;
                case 243:
                    shift = 201;
                    break;
                case 244:
                    shift = 44;
                    break;
                case 245:
                    shift = 193;
                    break;
                case 246:
                    shift = 179;
                    break;
                case 247:
                    shift = 163;
                    break;
                case 248:
                    shift = 128;
                    break;
                case 249:
                    shift = 119;
                    break;
                case 250:
                    shift = 54;
                    break;
                case 251:
                    shift = 16;
                    break;
                case 252:
                    shift = 180;
                    break;
                case 253:
                    shift = 200;
                    break;
                case 254:
                    shift = 83;
                    break;
                default:
                    shift = 112;
                    break;
            }
            int base = shift;
            int mixed;
            // mixed is salt XOR key. lowKey is its low byte minus the base, wrapped into 0 to 255.
            // Example: a low byte of 0x34 with a base of 0x40 gives -12, which is corrected to
            // 244.
            int lowKey = ((mixed = salt ^ key) & 0xff) - base;
            if (lowKey < 0) {
                lowKey += 256;
            }
            // highKey applies the same step to bits 8 to 15 of mixed. Example: a mixed value of
            // 0x1234 gives 0x12 before the base is subtracted.
            int highKey = ((mixed & 0xffff) >>> 8) - base;
            if (highKey < 0) {
                highKey += 256;
            }
            // Even positions use lowKey and odd positions highKey, so each parity forms its own
            // chain, and a wrong key garbles every later char of that parity.
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int at = pos;
                char c = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (c ^ lowKey);
                    // Rotates the key right by three within eight bits and mixes in the decoded
                    // char. Example: 9 (00001001) rotates to 33 (00100001) before the XOR.
                    lowKey = ((lowKey >>> 3 | lowKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[at] = (char) (c ^ highKey);
                    highKey = ((highKey >>> 3 | highKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            // Interned and cached in b, so repeated lookups return the same String instance.
            b[index] = new String(chars).intern();
        }
        return b[index];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged
        // whether or not it is checked. The RuntimeException return type is never produced; it
        // only lets callers write throw rethrow$(...) so the compiler sees the path end.
        throw (T) thrown;
    }
}
