/*
 * Runs a randomized probable-prime test on a BigInteger, reaching every BigInteger operation and
 * every result factory through members that MemberLookup resolves at run time. generate first runs
 * a reflected validation of min and checks r and security. It can return early from a length check
 * or a bit test on min. It then derives numberLessOne, numberLessTwo, shift and oddPart, and loops
 * over up to security witnesses drawn from the caller's SecureRandom, squaring a residue for each
 * witness until one witness settles the call or all of them pass. Each call reads
 * ProbablePrime.tag() once, and that value together with the sign of key picks the branch at every
 * fork. Error texts come from decodeString, which reads a table that the static initializer fills,
 * together with ONE, TWO and THREE, before any method can run.
 */
package com.jetbrains.crypto.prime;

import com.intellij.ide.state.StateFlag;
import com.jetbrains.codeWithMe.model.MemberLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Holds only static members and is declared abstract, so callers use generate without creating an
 * instance.
 */
public abstract class PrimeGenerator {
    /**
     * Each of these is assigned exactly once, in the static initializer, from the BigInteger that
     * a reflected static factory returns for 1L, 2L and 3L respectively; if any of those calls
     * throws, class initialization fails.
     */
    private static final BigInteger ONE;
    private static final BigInteger TWO;
    private static final BigInteger THREE;

    /**
     * Checks {@code min} against up to {@code security} random witnesses and returns the result.
     * <p>
     * All members used here are resolved at run time through {@link MemberLookup}; the checks on
     * {@code key} and on {@link ProbablePrime#tag()} select the branches taken.
     */
    public static ProbablePrime generate(
        final BigInteger min, final long key, final SecureRandom r, final int security
    ) throws Throwable {
        // Two per-call keys are derived by XOR with fixed constants: validateKey is the last
        // argument of the validation call and randomKey the first argument of every witness draw,
        // so both change whenever key changes.
        long validateKey = key ^ 0x246167617f5dL;
        long randomKey = key ^ 0x2bf98b25b762L;
        // Read once per call; every later tag == null test in this method checks this same local,
        // so within one call they all resolve the same way.
        String tag = ProbablePrime.tag();

        // The validation call gets min, a message prefix from decodeString keyed by the low 32
        // bits of key, and validateKey; the (char) casts turn small negative ints into unsigned
        // 16-bit values before negation, e.g. (char) -1 is 65535.
        Object[] validateArgs = MemberLookup.args(min,
            decodeString(-959301330 + -(char) -6332, 959432400 - (char) -3937, (int) key), validateKey);
        Method validateMethod = MemberLookup.method(4216257323620051935L, key);
        // Reflection wraps whatever the target throws in InvocationTargetException; unwrapping it
        // here, as every try block in this class does, lets callers see the original exception
        // type instead of the reflective wrapper.
        try {
            validateMethod.invoke(null, validateArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        // The null check on r comes after validation, so when both min and r are bad, whatever the
        // validation call throws is what the caller sees.
        if (r == null) {
            throw passThrough(new IllegalArgumentException(
                decodeString(-959301330 + -(char) -6333, 959301330 + (char) -8269, (int) key)));
        }

        Object current;
        // The nested labeled blocks act as jumps: break composite leaves with current unchanged,
        // break parity skips the Boolean conversion, and break checked skips the length lookup
        // while keeping value = security and expected = 1.
        composite: {
            int value;
            parity: {
                int expected;
                checked: {
                    value = security;
                    expected = 1;
                    // With a non-positive key or a null tag the length lookup is skipped, so the
                    // comparison after this block tests security itself against 1.
                    if (key <= 0L || tag == null) {
                        break checked;
                    }
                    // With key positive and tag set, security must be at least 1; e.g. 0 or -5
                    // throws here before any reflected work on min.
                    if (value < expected) {
                        throw passThrough(new IllegalArgumentException(
                            decodeString(-959301330 + -(char) -6330, -959301330 + -(char) -13162, (int) key)));
                    }
                    Object[] lengthArgs = MemberLookup.noArgs();
                    Method lengthMethod = MemberLookup.method(4383224679416127760L, key);
                    try {
                        // value becomes the Integer that the reflected no-arg instance call on min
                        // returns, and expected is raised to 2 below, so on this path the early
                        // return fires when that value is 2.
                        value = (Integer) lengthMethod.invoke(min, lengthArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (tag == null) {
                        break parity;
                    }
                    expected = 2;
                }
                // On equality primeMethod's no-arg static result is returned without drawing any
                // witness.
                if (value == expected) {
                    Object[] primeArgs = MemberLookup.noArgs();
                    Method primeMethod = MemberLookup.method(4216344788869725487L, key);
                    try {
                        return (ProbablePrime) primeMethod.invoke(null, primeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                current = min;
                // current holds min until the reflected call with argument 0 replaces it with a
                // Boolean; with key positive and tag null, control leaves composite and min itself
                // becomes number.
                if (key > 0L) {
                    if (tag == null) {
                        break composite;
                    }
                    Object[] bitArgs = MemberLookup.args(0);
                    Method bitMethod = MemberLookup.method(4385266247388448638L, key);
                    try {
                        current = bitMethod.invoke(current, bitArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // The Boolean is mapped to 1 or 0 so the shared test below can read value
                // whichever branch set it.
                value = ((Boolean) current) ? 1 : 0;
            }
            // Zero here, meaning the call with argument 0 returned false, ends the call with
            // factorMethod applied to the static field with id 4216359475202761752, read with a
            // null receiver.
            if (value == 0) {
                Object[] factorArgs = MemberLookup.args(MemberLookup.field(4216359475202761752L, key).get(null));
                Method factorMethod = MemberLookup.method(4216488313886947741L, key);
                try {
                    return (ProbablePrime) factorMethod.invoke(null, factorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Falling through means min got past both early checks; the value under test from here
            // on is min itself.
            current = min;
        }
        Object number = current;

        // numberLessOne, numberLessTwo, shift and oddPart are computed once and reused by every
        // witness round; numberLessOne comes from a call on min with the field with id
        // 4250321609494845087, the same field used below wherever residue is compared with one.
        Object[] lessOneArgs = MemberLookup.args(MemberLookup.field(4250321609494845087L, key).get(null));
        Method lessOneMethod = MemberLookup.method(4268589810181864394L, key);
        BigInteger numberLessOne;
        try {
            numberLessOne = (BigInteger) lessOneMethod.invoke(min, lessOneArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        // Same reflected method as numberLessOne but with the other static field, the one that
        // also serves as the witness lower bound and as the argument of every squaring call.
        Object[] lessTwoArgs = MemberLookup.args(MemberLookup.field(4216359475202761752L, key).get(null));
        Method lessTwoMethod = MemberLookup.method(4268589810181864394L, key);
        BigInteger numberLessTwo;
        try {
            numberLessTwo = (BigInteger) lessTwoMethod.invoke(min, lessTwoArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        // shift is an Integer from a no-arg call on numberLessOne; it bounds the squaring loop,
        // where step starts at 1 and squares only while step < shift, so shift = 3 gives at most
        // two squarings per witness.
        Object[] shiftArgs = MemberLookup.noArgs();
        Method shiftMethod = MemberLookup.method(4250354582214282843L, key);
        int shift;
        try {
            shift = (Integer) shiftMethod.invoke(numberLessOne, shiftArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        // oddPart comes from a call on numberLessOne that takes shift; it is the exponent for each
        // witness's first power in the raise block.
        Object[] oddArgs = MemberLookup.args(shift);
        Method oddMethod = MemberLookup.method(4383142132812434798L, key);
        BigInteger oddPart;
        try {
            oddPart = (BigInteger) oddMethod.invoke(numberLessOne, oddArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        // round counts witnesses that passed; it only grows at the end of passed, so a witness
        // that ends the call never bumps it.
        int round = 0;

        // Each pass of nextWitness handles one witness; continue nextWitness after a passing
        // witness is the only way back to the top.
        nextWitness:
        while (true) {
            Object witness = null;
            boolean exhausted;
            // While round < security a fresh witness is drawn; e.g. security = 3 draws witnesses
            // at rounds 0, 1 and 2, and the fourth pass sets exhausted instead.
            if (round < security) {
                // The draw receives randomKey, the shared static field, numberLessTwo and the
                // caller's SecureRandom, so the witnesses depend on both r and key.
                Object[] randomArgs = MemberLookup.args(randomKey,
                    MemberLookup.field(4216359475202761752L, key).get(null), numberLessTwo, r);
                Method randomMethod = MemberLookup.method(4268668814107218242L, key);
                try {
                    witness = randomMethod.invoke(null, randomArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                exhausted = false;
            } else {
                exhausted = true;
            }
            // The inner loop repeats only when the exhausted path sees a negative key, or when
            // flag is null after a witness, which sets exhausted; every other path returns or
            // continues nextWitness.
            while (true) {
                // Running out of witnesses without any of them settling the call yields
                // primeMethod's no-arg result; a non-negative key returns it at once, a negative
                // one loops back with exhausted cleared.
                if (exhausted) {
                    Object[] primeArgs = MemberLookup.noArgs();
                    Method primeMethod = MemberLookup.method(4216344788869725487L, key);
                    try {
                        witness = (ProbablePrime) primeMethod.invoke(null, primeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (key >= 0L) {
                        return (ProbablePrime) witness;
                    }
                    exhausted = false;
                    continue;
                }
                // On the non-exhausted path witness holds the drawn value, so this cast relies on
                // the draw returning a BigInteger.
                BigInteger base = (BigInteger) witness;
                // divisor is gcdMethod called on the witness with number; if compareMethod ranks
                // it above the field used as one, factorMethod(divisor) is returned without any
                // powering.
                Object[] gcdArgs = MemberLookup.args(number);
                Method gcdMethod = MemberLookup.method(4250456180123812937L, key);
                BigInteger divisor;
                try {
                    divisor = (BigInteger) gcdMethod.invoke(base, gcdArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                BigInteger power;
                powered: {
                    BigInteger exponent;
                    raise: {
                        power = divisor;
                        // With a negative key the powering is skipped and residue is divisor
                        // itself.
                        if (key < 0L) {
                            break powered;
                        }
                        exponent = (BigInteger) MemberLookup.field(4250321609494845087L, key).get(null);
                        if (tag == null) {
                            break raise;
                        }
                        Object[] compareArgs = MemberLookup.args(exponent);
                        Method compareMethod = MemberLookup.method(4385199612393346698L, key);
                        int comparison;
                        try {
                            comparison = (Integer) compareMethod.invoke(power, compareArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (comparison > 0) {
                            Object[] factorArgs = MemberLookup.args(divisor);
                            Method factorMethod = MemberLookup.method(4216488313886947741L, key);
                            try {
                                return (ProbablePrime) factorMethod.invoke(null, factorArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // Otherwise the power is taken from the witness, not from divisor, with
                        // oddPart as exponent and number as the second argument.
                        power = base;
                        exponent = oddPart;
                    }
                    Object[] powerArgs = MemberLookup.args(exponent, number);
                    Method powerMethod = MemberLookup.method(4383404128042052733L, key);
                    try {
                        power = (BigInteger) powerMethod.invoke(power, powerArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // residue is the running value for this witness; previous trails it so the
                // difference step in build can use a value from before the last squaring.
                BigInteger residue = power;

                String flag;
                settled: {
                    skipped: {
                        passed: {
                            flag = tag;
                            // flag keeps tag for the test after settled: a negative key leaves
                            // settled at once, and a null tag leaves skipped, which also skips
                            // round++.
                            if (key < 0L) {
                                break settled;
                            }
                            if (flag == null) {
                                break skipped;
                            }
                            // A residue equal to the field used as one passes this witness at
                            // once, with no squaring.
                            Object[] oneArgs = MemberLookup.args(MemberLookup.field(4250321609494845087L, key).get(null));
                            Method oneMethod = MemberLookup.method(4385006083536176680L, key);
                            boolean isOne;
                            try {
                                isOne = (Boolean) oneMethod.invoke(residue, oneArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (isOne) {
                                break passed;
                            }
                            int found;
                            lastCheck: {
                                // found records whether residue equals numberLessOne; with key
                                // positive and tag set, a match also passes the witness at once.
                                Object[] lastArgs = MemberLookup.args(numberLessOne);
                                Method lastMethod = MemberLookup.method(4385006083536176680L, key);
                                try {
                                    found = ((Boolean) lastMethod.invoke(residue, lastArgs)) ? 1 : 0;
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (tag == null) {
                                    break lastCheck;
                                }
                                if (found != 0 && key > 0L) {
                                    break passed;
                                }
                                found = 0;
                            }
                            // On the main path matched starts at 0, since a match would already
                            // have left through passed; previous starts as the first residue and
                            // step at 1.
                            int matched = found;
                            BigInteger previous = residue;
                            int step = 1;
                            while (true) {
                                boolean finished;
                                // Each loop pass replaces residue through squareMethod with the
                                // shared field and number until step reaches shift; then finished
                                // is set instead, e.g. shift = 1 skips squaring entirely.
                                if (step < shift) {
                                    Object[] squareArgs = MemberLookup.args(
                                        MemberLookup.field(4216359475202761752L, key).get(null), number);
                                    Method squareMethod = MemberLookup.method(4383404128042052733L, key);
                                    try {
                                        residue = (BigInteger) squareMethod.invoke(residue, squareArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    finished = false;
                                } else {
                                    finished = true;
                                }
                                // Each pass of check either returns to the squaring loop through
                                // break check, or, once finished is true, settles the witness: it
                                // passes through break passed or returns a result from build.
                                check:
                                while (true) {
                                    int result;
                                    String innerFlag;
                                    afterFlag: {
                                        loadFlag: {
                                            // After a fresh squaring, residue is compared with
                                            // numberLessOne first and, if it differs, with the
                                            // field used as one.
                                            if (!finished) {
                                                nextSquare: {
                                                    BigInteger last;
                                                    keepLast: {
                                                        testOne: {
                                                            Object[] matchArgs = MemberLookup.args(numberLessOne);
                                                            Method matchMethod = MemberLookup.method(4385006083536176680L, key);
                                                            try {
                                                                result = ((Boolean) matchMethod.invoke(residue, matchArgs)) ? 1 : 0;
                                                            } catch (InvocationTargetException e) {
                                                                throw e.getTargetException();
                                                            }
                                                            innerFlag = tag;
                                                            if (key < 0L) {
                                                                break afterFlag;
                                                            }
                                                            if (innerFlag == null) {
                                                                break loadFlag;
                                                            }
                                                            if (tag == null) {
                                                                break testOne;
                                                            }
                                                            // Reaching numberLessOne sets matched to 1 and
                                                            // finished, so the next pass reads result = matched
                                                            // and leaves through break passed.
                                                            if (result != 0) {
                                                                int flagValue = 1;
                                                                if (key > 0L) {
                                                                    matched = flagValue;
                                                                    if (tag != null) {
                                                                        finished = true;
                                                                        continue check;
                                                                    }
                                                                    flagValue = StateFlag.isSet() ? 1 : 0;
                                                                }
                                                                // Only reached when key is not positive or tag is
                                                                // null; with key positive it stores StateFlag's own
                                                                // current value back, otherwise it stores true.
                                                                StateFlag.set(flagValue != 0);
                                                            }
                                                            // last keeps the residue just squared; with tag set
                                                            // it is compared with the field used as one, and a
                                                            // match goes on to finish the witness while previous
                                                            // still holds the value from before this squaring.
                                                            if (key > 0L) {
                                                                last = residue;
                                                                if (tag != null) {
                                                                    Object[] unitArgs = MemberLookup.args(
                                                                        MemberLookup.field(4250321609494845087L, key).get(null));
                                                                    Method unitMethod = MemberLookup.method(4385006083536176680L, key);
                                                                    try {
                                                                        result = ((Boolean) unitMethod.invoke(last, unitArgs)) ? 1 : 0;
                                                                    } catch (InvocationTargetException e) {
                                                                        throw e.getTargetException();
                                                                    }
                                                                    break testOne;
                                                                }
                                                                break keepLast;
                                                            }
                                                            break nextSquare;
                                                        }
                                                        // result here is that comparison with one: a match
                                                        // ends squaring; otherwise previous moves up to this
                                                        // residue and step grows before the next squaring.
                                                        if (result != 0) {
                                                            finished = true;
                                                            continue check;
                                                        }
                                                        last = residue;
                                                    }
                                                    previous = last;
                                                    step++;
                                                }
                                                if (tag == null) {
                                                    finished = true;
                                                    continue check;
                                                }
                                                // break check returns control to the squaring loop
                                                // for the next step.
                                                break check;
                                            }
                                            // A finished pass takes result from matched, so 1
                                            // means a match with numberLessOne was seen and 0
                                            // means it never was.
                                            if (key <= 0L) {
                                                finished = false;
                                                continue check;
                                            }
                                            result = matched;
                                        }
                                        innerFlag = tag;
                                    }
                                    // When matched is 1 the witness passes; otherwise result is
                                    // recomputed as whether residue equals the field used as one,
                                    // and that choice decides how previous is set in pick.
                                    checkDone: {
                                        loadOne: {
                                            if (key < 0L) {
                                                break checkDone;
                                            }
                                            if (innerFlag == null) {
                                                break loadOne;
                                            }
                                            if (result != 0) {
                                                break passed;
                                            }
                                            Object[] unitArgs = MemberLookup.args(
                                                MemberLookup.field(4250321609494845087L, key).get(null));
                                            Method unitMethod = MemberLookup.method(4385006083536176680L, key);
                                            try {
                                                result = ((Boolean) unitMethod.invoke(residue, unitArgs)) ? 1 : 0;
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                        }
                                        innerFlag = tag;
                                    }
                                    Object outcome;
                                    // build produces the value returned when a witness fails: a
                                    // gcd of previous minus the field used as one with number,
                                    // handed to factorMethod or replaced by plainMethod's result.
                                    build: {
                                        withDivisor: {
                                            compareDivisor: {
                                                pick: {
                                                    if (innerFlag == null) {
                                                        break compareDivisor;
                                                    }
                                                    // If residue already equals one, previous keeps the
                                                    // value from before the last squaring; otherwise one
                                                    // more squaring is taken, and previous becomes that
                                                    // square only when the square is not one.
                                                    if (result != 0) {
                                                        break pick;
                                                    }
                                                    previous = residue;
                                                    Object[] squareArgs = MemberLookup.args(
                                                        MemberLookup.field(4216359475202761752L, key).get(null), number);
                                                    Method squareMethod = MemberLookup.method(4383404128042052733L, key);
                                                    BigInteger squared;
                                                    try {
                                                        squared = (BigInteger) squareMethod.invoke(residue, squareArgs);
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                    Object[] unitArgs = MemberLookup.args(
                                                        MemberLookup.field(4250321609494845087L, key).get(null));
                                                    Method unitMethod = MemberLookup.method(4385006083536176680L, key);
                                                    try {
                                                        result = ((Boolean) unitMethod.invoke(squared, unitArgs)) ? 1 : 0;
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                    if (tag == null) {
                                                        break compareDivisor;
                                                    }
                                                    if (result == 0) {
                                                        previous = squared;
                                                    }
                                                }
                                                // difference comes from the same reflected method as
                                                // numberLessOne, called on previous with the same
                                                // field; the gcd-method result of difference with
                                                // number becomes both divisor and outcome.
                                                Object[] differenceArgs = MemberLookup.args(
                                                    MemberLookup.field(4250321609494845087L, key).get(null));
                                                Method differenceMethod = MemberLookup.method(4268589810181864394L, key);
                                                Object difference;
                                                try {
                                                    difference = differenceMethod.invoke(previous, differenceArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                Object[] commonArgs = MemberLookup.args(number);
                                                Method commonMethod = MemberLookup.method(4250456180123812937L, key);
                                                try {
                                                    divisor = (BigInteger) commonMethod.invoke(difference, commonArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                outcome = divisor;
                                                if (key <= 0L) {
                                                    break build;
                                                }
                                                if (tag == null) {
                                                    break withDivisor;
                                                }
                                                // compareMethod ranks the divisor against the field
                                                // used as one: a result of 0 or below ends the call
                                                // with plainMethod's no-arg result, a result above
                                                // it with factorMethod(divisor).
                                                Object[] compareArgs = MemberLookup.args(
                                                    MemberLookup.field(4250321609494845087L, key).get(null));
                                                Method compareMethod = MemberLookup.method(4385199612393346698L, key);
                                                try {
                                                    result = (Integer) compareMethod.invoke(outcome, compareArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                            }
                                            if (result <= 0) {
                                                Object[] plainArgs = MemberLookup.noArgs();
                                                Method plainMethod = MemberLookup.method(4250485677677871826L, key);
                                                try {
                                                    return (ProbablePrime) plainMethod.invoke(null, plainArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                            }
                                            outcome = divisor;
                                        }
                                        Object[] factorArgs = MemberLookup.args(outcome);
                                        Method factorMethod = MemberLookup.method(4216488313886947741L, key);
                                        try {
                                            outcome = factorMethod.invoke(null, factorArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    }
                                    // On the main path outcome is whatever factorMethod returned;
                                    // the first witness that fails settles the call here, so no
                                    // later witnesses are drawn.
                                    return (ProbablePrime) outcome;
                                }
                            }
                        }
                        // Only a passing witness gets here, and it counts toward security.
                        round++;
                    }
                    flag = tag;
                }
                // A set flag moves on to the next witness; a null one routes into the exhausted
                // path of the inner loop.
                if (flag != null) {
                    continue nextWitness;
                }
                exhausted = true;
            }
        }
    }

    /**
     * Throws IllegalArgumentException, with alg as the prefix of a decoded message, unless min
     * passes reflected Integer checks. With primality positive and tag set, a null min fails, the
     * first no-arg call on min must return at least 1, and the second must return at least 2, e.g.
     * 5 then 1 fails. With tag null only the first value is checked, against 1.
     */
    private static void validate(final BigInteger min, final String alg, final long primality) throws Throwable {
        String tag = ProbablePrime.tag();
        fail: {
            Object result = min;
            if (primality > 0L) {
                if (tag != null) {
                    // A null min fails here, before any reflected call is made on it.
                    if (result == null) {
                        break fail;
                    }
                    result = min;
                }
                Object[] firstArgs = MemberLookup.noArgs();
                Method firstMethod = MemberLookup.method(4944502567001431249L, primality);
                try {
                    result = firstMethod.invoke(result, firstArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            int actual = (Integer) result;
            int minimum = 1;
            if (primality > 0L && tag != null) {
                if (actual < minimum) {
                    break fail;
                }
                Object[] secondArgs = MemberLookup.noArgs();
                Method secondMethod = MemberLookup.method(4866548407179910733L, primality);
                try {
                    actual = (Integer) secondMethod.invoke(min, secondArgs);
                    minimum = 2;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (actual < minimum) {
                break fail;
            }
            return;
        }
        // String concatenation renders a null alg as "null" rather than failing; the decoded
        // suffix is keyed by the low 32 bits of primality.
        throw passThrough(new IllegalArgumentException(
            "" + alg + decodeString(-1582277040 - 12188, 1582277040 - 322, (int) primality)));
    }

    /**
     * Returns its argument unchanged, so throw passThrough(x) throws the exception built at the
     * call site.
     */
    private static IllegalArgumentException passThrough(IllegalArgumentException e) {
        return e;
    }

/**
 * Returns the cached, interned string for the slot picked from seed and secret, decoding that slot
 * on first use. The slot is (seed ^ secret ^ 28246) & 0xFFFF, so callers must pass values whose
 * slot falls inside the four-entry tables, or the array access throws. After the first decode the
 * slot's cached text is returned even if a later call passes a different base.
 */
private static String decodeString(int seed, int base, int secret) {
    int decodeKey = (seed ^ secret ^ 28246) & 0xFFFF;
    // A null entry means the slot has not been decoded yet; every later call for that slot skips
    // straight to the return.
    if (decodedStrings[decodeKey] == null) {
        // toCharArray gives a fresh copy, so the in-place XOR below leaves encodedStrings
        // unchanged.
        char[] encodedChars = encodedStrings[decodeKey].toCharArray();
        int keyByte;
        // keyByte comes from a fixed substitution on the low byte of the first encoded char; cases
        // 0 to 254 plus default cover all 256 byte values.
        switch (encodedChars[0] & 0xFF) {
            case 0: keyByte = 209; break;
            case 1: keyByte = 230; break;
            case 2: keyByte = 219; break;
            case 3: keyByte = 231; break;
            case 4: keyByte = 9; break;
            case 5: keyByte = 189; break;
            case 6: keyByte = 245; break;
            case 7: keyByte = 34; break;
            case 8: keyByte = 26; break;
            case 9: keyByte = 156; break;
            case 10: keyByte = 145; break;
            case 11: keyByte = 204; break;
            case 12: keyByte = 236; break;
            case 13: keyByte = 114; break;
            case 14: keyByte = 254; break;
            case 15: keyByte = 192; break;
            case 16: keyByte = 15; break;
            case 17: keyByte = 221; break;
            case 18: keyByte = 60; break;
            case 19: keyByte = 175; break;
            case 20: keyByte = 12; break;
            case 21: keyByte = 8; break;
            case 22: keyByte = 206; break;
            case 23: keyByte = 100; break;
            case 24: keyByte = 255; break;
            case 25: keyByte = 85; break;
            case 26: keyByte = 240; break;
            case 27: keyByte = 232; break;
            case 28: keyByte = 70; break;
            case 29: keyByte = 138; break;
            case 30: keyByte = 148; break;
            case 31: keyByte = 244; break;
            case 32: keyByte = 4; break;
            case 33: keyByte = 77; break;
            case 34: keyByte = 18; break;
            case 35: keyByte = 107; break;
            case 36: keyByte = 130; break;
            case 37: keyByte = 144; break;
            case 38: keyByte = 201; break;
            case 39: keyByte = 56; break;
            case 40: keyByte = 13; break;
            case 41: keyByte = 5; break;
            case 42: keyByte = 135; break;
            case 43: keyByte = 66; break;
            case 44: keyByte = 197; break;
            case 45: keyByte = 50; break;
            case 46: keyByte = 160; break;
            case 47: keyByte = 95; break;
            case 48: keyByte = 213; break;
            case 49: keyByte = 7; break;
            case 50: keyByte = 170; break;
            case 51: keyByte = 45; break;
            case 52: keyByte = 99; break;
            case 53: keyByte = 78; break;
            case 54: keyByte = 19; break;
            case 55: keyByte = 196; break;
            case 56: keyByte = 173; break;
            case 57: keyByte = 222; break;
            case 58: keyByte = 0; break;
            case 59: keyByte = 183; break;
            case 60: keyByte = 49; break;
            case 61: keyByte = 35; break;
            case 62: keyByte = 164; break;
            case 63: keyByte = 65; break;
            case 64: keyByte = 48; break;
            case 65: keyByte = 239; break;
            case 66: keyByte = 25; break;
            case 67: keyByte = 150; break;
            case 68: keyByte = 121; break;
            case 69: keyByte = 194; break;
            case 70: keyByte = 211; break;
            case 71: keyByte = 82; break;
            case 72: keyByte = 55; break;
            case 73: keyByte = 134; break;
            case 74: keyByte = 131; break;
            case 75: keyByte = 111; break;
            case 76: keyByte = 44; break;
            case 77: keyByte = 61; break;
            case 78: keyByte = 241; break;
            case 79: keyByte = 39; break;
            case 80: keyByte = 87; break;
            case 81: keyByte = 80; break;
            case 82: keyByte = 14; break;
            case 83: keyByte = 139; break;
            case 84: keyByte = 117; break;
            case 85: keyByte = 252; break;
            case 86: keyByte = 151; break;
            case 87: keyByte = 27; break;
            case 88: keyByte = 21; break;
            case 89: keyByte = 126; break;
            case 90: keyByte = 54; break;
            case 91: keyByte = 193; break;
            case 92: keyByte = 110; break;
            case 93: keyByte = 251; break;
            case 94: keyByte = 248; break;
            case 95: keyByte = 115; break;
            case 96: keyByte = 57; break;
            case 97: keyByte = 16; break;
            case 98: keyByte = 74; break;
            case 99: keyByte = 178; break;
            case 100: keyByte = 147; break;
            case 101: keyByte = 40; break;
            case 102: keyByte = 98; break;
            case 103: keyByte = 212; break;
            case 104: keyByte = 199; break;
            case 105: keyByte = 76; break;
            case 106: keyByte = 214; break;
            case 107: keyByte = 3; break;
            case 108: keyByte = 36; break;
            case 109: keyByte = 51; break;
            case 110: keyByte = 59; break;
            case 111: keyByte = 186; break;
            case 112: keyByte = 142; break;
            case 113: keyByte = 23; break;
            case 114: keyByte = 228; break;
            case 115: keyByte = 73; break;
            case 116: keyByte = 208; break;
            case 117: keyByte = 181; break;
            case 118: keyByte = 253; break;
            case 119: keyByte = 238; break;
            case 120: keyByte = 124; break;
            case 121: keyByte = 179; break;
            case 122: keyByte = 31; break;
            case 123: keyByte = 229; break;
            case 124: keyByte = 172; break;
            case 125: keyByte = 11; break;
            case 126: keyByte = 227; break;
            case 127: keyByte = 93; break;
            case 128: keyByte = 184; break;
            case 129: keyByte = 182; break;
            case 130: keyByte = 112; break;
            case 131: keyByte = 153; break;
            case 132: keyByte = 69; break;
            case 133: keyByte = 177; break;
            case 134: keyByte = 104; break;
            case 135: keyByte = 28; break;
            case 136: keyByte = 168; break;
            case 137: keyByte = 127; break;
            case 138: keyByte = 58; break;
            case 139: keyByte = 63; break;
            case 140: keyByte = 37; break;
            case 141: keyByte = 191; break;
            case 142: keyByte = 223; break;
            case 143: keyByte = 161; break;
            case 144: keyByte = 187; break;
            case 145: keyByte = 109; break;
            case 146: keyByte = 113; break;
            case 147: keyByte = 20; break;
            case 148: keyByte = 84; break;
            case 149: keyByte = 185; break;
            case 150: keyByte = 137; break;
            case 151: keyByte = 165; break;
            case 152: keyByte = 198; break;
            case 153: keyByte = 167; break;
            case 154: keyByte = 33; break;
            case 155: keyByte = 237; break;
            case 156: keyByte = 38; break;
            case 157: keyByte = 86; break;
            case 158: keyByte = 207; break;
            case 159: keyByte = 158; break;
            case 160: keyByte = 180; break;
            case 161: keyByte = 190; break;
            case 162: keyByte = 103; break;
            case 163: keyByte = 216; break;
            case 164: keyByte = 143; break;
            case 165: keyByte = 140; break;
            case 166: keyByte = 200; break;
            case 167: keyByte = 247; break;
            case 168: keyByte = 149; break;
            case 169: keyByte = 242; break;
            case 170: keyByte = 47; break;
            case 171: keyByte = 24; break;
            case 172: keyByte = 89; break;
            case 173: keyByte = 72; break;
            case 174: keyByte = 22; break;
            case 175: keyByte = 53; break;
            case 176: keyByte = 132; break;
            case 177: keyByte = 88; break;
            case 178: keyByte = 129; break;
            case 179: keyByte = 176; break;
            case 180: keyByte = 122; break;
            case 181: keyByte = 75; break;
            case 182: keyByte = 42; break;
            case 183: keyByte = 2; break;
            case 184: keyByte = 233; break;
            case 185: keyByte = 169; break;
            case 186: keyByte = 29; break;
            case 187: keyByte = 83; break;
            case 188: keyByte = 10; break;
            case 189: keyByte = 159; break;
            case 190: keyByte = 202; break;
            case 191: keyByte = 94; break;
            case 192: keyByte = 152; break;
            case 193: keyByte = 243; break;
            case 194: keyByte = 97; break;
            case 195: keyByte = 81; break;
            case 196: keyByte = 166; break;
            case 197: keyByte = 1; break;
            case 198: keyByte = 205; break;
            case 199: keyByte = 218; break;
            case 200: keyByte = 96; break;
            case 201: keyByte = 62; break;
            case 202: keyByte = 215; break;
            case 203: keyByte = 91; break;
            case 204: keyByte = 210; break;
            case 205: keyByte = 225; break;
            case 206: keyByte = 116; break;
            case 207: keyByte = 32; break;
            case 208: keyByte = 220; break;
            case 209: keyByte = 195; break;
            case 210: keyByte = 106; break;
            case 211: keyByte = 128; break;
            case 212: keyByte = 17; break;
            case 213: keyByte = 6; break;
            case 214: keyByte = 224; break;
            case 215: keyByte = 125; break;
            case 216: keyByte = 30; break;
            case 217: keyByte = 92; break;
            case 218: keyByte = 162; break;
            case 219: keyByte = 41; break;
            case 220: keyByte = 235; break;
            case 221: keyByte = 155; break;
            case 222: keyByte = 68; break;
            case 223: keyByte = 71; break;
            case 224: keyByte = 43; break;
            case 225: keyByte = 90; break;
            case 226: keyByte = 64; break;
            case 227: keyByte = 249; break;
            case 228: keyByte = 52; break;
            case 229: keyByte = 146; break;
            case 230: keyByte = 250; break;
            case 231: keyByte = 133; break;
            case 232: keyByte = 141; break;
            case 233: keyByte = 120; break;
            case 234: keyByte = 234; break;
            case 235: keyByte = 119; break;
            case 236: keyByte = 226; break;
            case 237: keyByte = 217; break;
            case 238: keyByte = 154; break;
            case 239: keyByte = 203; break;
            case 240: keyByte = 101; break;
            case 241: keyByte = 102; break;
            case 242: keyByte = 163; break;
            case 243: keyByte = 157; break;
            case 244: keyByte = 188; break;
            case 245: keyByte = 108; break;
            case 246: keyByte = 136; break;
            case 247: keyByte = 123; break;
            case 248: keyByte = 174; break;
            case 249: keyByte = 46; break;
            case 250: keyByte = 105; break;
            case 251: keyByte = 79; break;
            case 252: keyByte = 67; break;
            case 253: keyByte = 246; break;
            case 254: keyByte = 171; break;
            default: keyByte = 118;
        }

        // The low byte and the next byte of base ^ secret, each minus keyByte and wrapped into 0
        // to 255, seed the two running keys; e.g. a low byte of 10 with a keyByte of 200 gives 10
        // - 200 + 256 = 66.
        int xorValue = base ^ secret;
        int firstKey = (xorValue & 0xFF) - keyByte; if (firstKey < 0) firstKey += 256;
        int secondKey = ((xorValue >>> 8) & 0xFF) - keyByte; if (secondKey < 0) secondKey += 256;

        // Even positions use firstKey and odd ones secondKey, position 0 included even though its
        // raw byte chose keyByte. After each XOR the key becomes the low byte of the decoded char
        // XOR the key rotated left by 5 within 8 bits, so each char depends on all earlier ones of
        // the same parity; a key of 1 rotates to 32.
        for (int i = 0; i < encodedChars.length; ++i) {
            if ((i %2) == 0) {
                encodedChars[i] ^= firstKey;
                firstKey = (encodedChars[i] ^ (firstKey << 5 | firstKey >>> 3)) & 0xFF;
            } else {
                encodedChars[i] ^= secondKey;
                secondKey = (encodedChars[i] ^ (secondKey << 5 | secondKey >>> 3)) & 0xFF;
            }
        }

        // Interning lets equal decoded strings share one instance; the result is stored in the
        // slot so the decode runs once.
        decodedStrings[decodeKey] = new String(encodedChars).intern();
    }
    return decodedStrings[decodeKey];
}

    /**
     * Parallel four-entry tables: encodedStrings holds the unmasked chunks from the static
     * initializer, and decodedStrings holds the lazily decoded text at the same index.
     */
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    static {
        // The string table is unpacked first because decodeString indexes it; then ONE, TWO and
        // THREE are built through reflection. Any Throwable is rethrown through sneakyThrow, which
        // the JVM reports as a class initialization failure, an ExceptionInInitializerError unless
        // it is already an Error.
        try {
            // Passed as the key for the three reflected factory lookups below.
            long lookupKey = 77884010209433L;
            String[] encodedValues = new String[4];
            int valueCount = 0;
            String encodeQueue = "";
            int queueLength = "".length();
            // The first chunk's length is given here; every later length is read from the char
            // just after the preceding chunk, so each queue is a run of length-prefixed chunks.
            char chunkLength = '\t';
            int textIndex = -1;
            // chunkBase is XORed with a position mask cycling over seven values; the two passes
            // use different bases, 70 and 75, and different first lengths.
            int chunkBase = 70;
            boolean secondPart = false;
            // Each chunk is prefixed by its length; the chunks are unmasked into the encoded table.
            while (true) {
                // textIndex steps past the length char before the chunk is cut and past the chunk
                // afterwards, so it always lands on the next length char.
                textIndex++;
                char[] chunk = encodeQueue.substring(textIndex, textIndex + chunkLength).toCharArray();
                int position = 0;
                do {
                    int mask;
                    // A char's mask depends only on its position modulo 7, e.g. position 8 uses
                    // the same mask as position 1.
                    switch (position % 7) {
                        case 0: mask = 17; break;
                        case 1: mask = 35; break;
                        case 2: mask = 52; break;
                        case 3: mask = 58; break;
                        case 4: mask = 6; break;
                        case 5: mask = 40; break;
                        default: mask = 30; break;
                    }
                    chunk[position] = (char) (chunk[position] ^ (chunkBase ^ mask));
                    position++;
                } while (position < chunk.length);
                // Each unmasked chunk becomes the next table entry in order, and that order has to
                // match the slots decodeString computes.
                encodedValues[valueCount++] = new String(chunk).intern();
                textIndex += chunkLength;
                // If text remains, the char at textIndex is the next chunk's length; otherwise
                // this pass is over.
                if (textIndex < queueLength) {
                    chunkLength = encodeQueue.charAt(textIndex);
                    continue;
                }
                // After the second pass the loop ends; after the first, the state is reset for the
                // second queue with its own first length and base.
                if (secondPart) {
                    break;
                }
                encodeQueue = "";
                queueLength = "".length();
                chunkLength = '\u0018';
                textIndex = -1;
                chunkBase = 75;
                secondPart = true;
            }
            // decodedStrings has the same size and starts all null, so every slot decodes on its
            // first request.
            encodedStrings = encodedValues;
            decodedStrings = new String[4];

            // The reflected static factory looked up with lookupKey is called with 1L, 2L and 3L
            // in turn, and its BigInteger results fill ONE, TWO and THREE.
            Object[] oneArgs = MemberLookup.args(1L);
            Method oneMethod = MemberLookup.method(2558701975569428104L, lookupKey);
            BigInteger one;
            try {
                one = (BigInteger) oneMethod.invoke(null, oneArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ONE = one;
            Object[] twoArgs = MemberLookup.args(2L);
            Method twoMethod = MemberLookup.method(2558701975569428104L, lookupKey);
            BigInteger two;
            try {
                two = (BigInteger) twoMethod.invoke(null, twoArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            TWO = two;
            Object[] threeArgs = MemberLookup.args(3L);
            Method threeMethod = MemberLookup.method(2558701975569428104L, lookupKey);
            BigInteger three;
            try {
                three = (BigInteger) threeMethod.invoke(null, threeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            THREE = three;
        } catch (Throwable thrown) {
            // Because sneakyThrow is declared to return RuntimeException, this can be a throw
            // statement, so the catch completes abruptly and the compiler accepts the final fields
            // as assigned on every normal path.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable without wrapping: the cast to T is unchecked and erased, so the
     * original object is thrown, checked or not, and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
