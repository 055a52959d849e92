package com.intellij.ide.A.x;

import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public abstract class r implements com.intellij.ide.A.e {
    // Encoded string table, filled by the static initializer.
    private static final String[] a;
    // Decoded strings, filled lazily by a(int, int, int).
    private static final String[] b;

    public static int h(int year) {
        return 2000000 + year * 100;
    }

    @Override
    public Aa h(String base, long generation, String name, String index, int expires, String channel, String execute, String compile, long blockKey) {
        return new Aa(blockKey ^ 0x3aad1e8cf5a8L, base, generation, name, index, expires, channel, execute, compile);
    }

    protected static ApplicationInfoEx h_5() {
        return ApplicationInfoImpl.getShadowInstance();
    }

    @Override
    @NotNull
    public Date h(long seed) {
        try {
            try {
                Object[] infoArgs = com.jetbrains.codeWithMe.model.w.d();
                Method infoMethod = com.jetbrains.codeWithMe.model.w.d(4648765100352453846L, seed);
                ApplicationInfoEx info;
                try {
                    info = (ApplicationInfoEx) infoMethod.invoke(null, infoArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Calendar majorReleaseBuildDate = info.getMajorReleaseBuildDate();
                Object[] dateArgs = com.jetbrains.codeWithMe.model.w.d();
                Method dateMethod = com.jetbrains.codeWithMe.model.w.d(4627212436660592809L, seed);
                Date date;
                try {
                    date = (Date) dateMethod.invoke(majorReleaseBuildDate, dateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (seed >= 0L && date == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.w.a(0);
                    Method reportMethod = com.jetbrains.codeWithMe.model.w.d(4648773022461153909L, seed);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return date;
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    @Override
    public Date A(long seed) {
        try {
            Object[] infoArgs = com.jetbrains.codeWithMe.model.w.d();
            Method infoMethod = com.jetbrains.codeWithMe.model.w.d(916988942547022060L, seed);
            ApplicationInfoEx info;
            try {
                info = (ApplicationInfoEx) infoMethod.invoke(null, infoArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] dateArgs = com.jetbrains.codeWithMe.model.w.a(info.getBuildTime().toInstant());
            Method dateMethod = com.jetbrains.codeWithMe.model.w.d(916587809274105654L, seed);
            try {
                return (Date) dateMethod.invoke(null, dateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    @Override
    public com.intellij.ide.A.W h() {
        return blob -> {
            try {
                long seed = 112546697862790L;
                long formatPacked = seed ^ 0x124994beac69L;
                int formatFlag = (int) (formatPacked >>> 56);
                long formatKey = formatPacked << 8 >>> 8;
                long modelKey = seed ^ 0x2a57dc31c639L;
                long ownerPacked = seed ^ 0x27d373491f1eL;
                int ownerFlag = (int) (ownerPacked >>> 56);
                long ownerKey = ownerPacked << 8 >>> 8;
                long codeKey = seed ^ 0x63c11a383dbeL;
                long checkKey = seed ^ 0xebd3d76f7a2L;
                long mappedKey = seed ^ 0x4403357b31d2L;
                long stateKey = seed ^ 0x5e97add06adaL;
                long validKey = seed ^ 0x167d1e53bb5L;
                long productKey = seed ^ 0x43e8abeeffccL;
                long digestPacked = seed ^ 0x1aceae0256a1L;
                int digestFlag = (int) (digestPacked >>> 56);
                long digestKey = digestPacked << 8 >>> 8;
                long expectedKey = seed ^ 0x6c3dd64c66c8L;
                long dateKey = seed ^ 0x6173d5e9963L;
                long expiryPacked = seed ^ 0x6ab0025f564eL;
                int expiryFlag = (int) (expiryPacked >>> 56);
                long expiryKey = expiryPacked << 8 >>> 8;
                int[] flags = hU.h();
                com.intellij.h.F.A current;
                nullDone: {
                    nonNull: {
                        Gx error;
                        try {
                            if (false) {
                                throw (Gx) null;
                            }
                            current = blob;
                            if (flags != null) {
                                break nullDone;
                            }
                            if (current != null) {
                                break nonNull;
                            }
                        } catch (Gx caught) {
                            try {
                                throw a(caught);
                            } catch (Gx rethrown) {
                                error = rethrown;
                                throw a(error);
                            }
                        }
                        try {
                            if (false) {
                                throw (Gx) null;
                            }
                            return false;
                        } catch (Gx caught) {
                            error = caught;
                        }
                        throw a(error);
                    }
                    current = blob;
                }
                boolean result;
                typeDone: {
                    notRejected: {
                        Gx error;
                        try {
                            if (false) {
                                throw (Gx) null;
                            }
                            result = current instanceof com.intellij.h.F.x;
                            if (flags != null) {
                                break typeDone;
                            }
                            if (!result) {
                                break notRejected;
                            }
                        } catch (Gx caught) {
                            try {
                                throw a(caught);
                            } catch (Gx rethrown) {
                                error = rethrown;
                                throw a(error);
                            }
                        }
                        try {
                            Object[] formatArgs = com.jetbrains.codeWithMe.model.w.a((byte) formatFlag, formatKey,
                                    a(1374793230 + (char) -23554, -1374793230 + -(char) -31527, (int) seed), new Object[0]);
                            Method formatMethod = com.jetbrains.codeWithMe.model.w.d(6909195652319889552L, seed);
                            String text;
                            try {
                                text = (String) formatMethod.invoke(null, formatArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            throw new Gx(text);
                        } catch (Gx caught) {
                            error = caught;
                        }
                        throw a(error);
                    }
                    result = blob instanceof hG;
                }
                modelDone: {
                    notModel: {
                        try {
                            if (false) {
                                throw (Gx) null;
                            }
                            if (flags != null) {
                                break modelDone;
                            }
                            if (!result) {
                                break notModel;
                            }
                        } catch (Gx error) {
                            throw a(error);
                        }
                        hG holder = (hG) blob;
                        Object[] modelArgs = com.jetbrains.codeWithMe.model.w.a(modelKey);
                        Method modelMethod = com.jetbrains.codeWithMe.model.w.d(6916492905104813917L, seed);
                        w model;
                        try {
                            model = (w) modelMethod.invoke(holder, modelArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        codeDone: {
                            codeAccepted: {
                                Gx error;
                                try {
                                    Boolean expected = Boolean.TRUE;
                                    Object[] ownerArgs = com.jetbrains.codeWithMe.model.w.a((byte) ownerFlag, ownerKey);
                                    Method ownerMethod = com.jetbrains.codeWithMe.model.w.d(6913995518684697900L, seed);
                                    Object owner;
                                    try {
                                        owner = ownerMethod.invoke(this, ownerArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    Object[] codeArgs = com.jetbrains.codeWithMe.model.w.a(codeKey);
                                    Method codeMethod = com.jetbrains.codeWithMe.model.w.d(6913629172767713987L, seed);
                                    String text;
                                    try {
                                        text = (String) codeMethod.invoke(owner, codeArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    Object[] checkArgs = com.jetbrains.codeWithMe.model.w.a(new s(text), checkKey);
                                    Method checkMethod = com.jetbrains.codeWithMe.model.w.d(6916454183313844028L, seed);
                                    Object checked;
                                    try {
                                        checked = checkMethod.invoke(model, checkArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    result = expected.equals(checked);
                                    if (flags != null) {
                                        break codeDone;
                                    }
                                    if (result) {
                                        break codeAccepted;
                                    }
                                } catch (Gx caught) {
                                    try {
                                        throw a(caught);
                                    } catch (Gx rethrown) {
                                        error = rethrown;
                                        throw a(error);
                                    }
                                }
                                try {
                                    Object[] formatArgs = com.jetbrains.codeWithMe.model.w.a((byte) formatFlag, formatKey,
                                            a(1374793230 + (char) -23553, 1374793230 + 25798, (int) seed), new Object[0]);
                                    Method formatMethod = com.jetbrains.codeWithMe.model.w.d(6909195652319889552L, seed);
                                    String text;
                                    try {
                                        text = (String) formatMethod.invoke(null, formatArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    throw new GQ(text);
                                } catch (Gx caught) {
                                    error = caught;
                                }
                                throw a(error);
                            }
                            Boolean expected = Boolean.TRUE;
                            Object[] factoryArgs = com.jetbrains.codeWithMe.model.w.a(null, new Class[]{},
                                    com.jetbrains.codeWithMe.model.w.c(6756374187033504047L, seed).get(null));
                            Method factoryMethod = com.jetbrains.codeWithMe.model.w.d(6653422163750721480L, seed);
                            Object factory;
                            try {
                                factory = factoryMethod.invoke(null, factoryArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Function function = (Function) factory;
                            Object[] checkArgs = com.jetbrains.codeWithMe.model.w.a(new hc(), checkKey);
                            Method checkMethod = com.jetbrains.codeWithMe.model.w.d(6916454183313844028L, seed);
                            Object checked;
                            try {
                                checked = checkMethod.invoke(model, checkArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] applyArgs = com.jetbrains.codeWithMe.model.w.a(checked);
                            Method applyMethod = com.jetbrains.codeWithMe.model.w.d(6860414758975966827L, seed);
                            Object applied;
                            try {
                                applied = applyMethod.invoke(function, applyArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            w mapped = new w(mappedKey, applied);
                            Object[] mappedArgs = com.jetbrains.codeWithMe.model.w.a(new Y(), checkKey);
                            Method mappedMethod = com.jetbrains.codeWithMe.model.w.d(6916454183313844028L, seed);
                            Object mappedResult;
                            try {
                                mappedResult = mappedMethod.invoke(mapped, mappedArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            result = expected.equals(mappedResult);
                        }
                        mappedDone: {
                            mappedPassed: {
                                Gx error;
                                try {
                                    if (false) {
                                        throw (Gx) null;
                                    }
                                    if (flags != null) {
                                        break mappedDone;
                                    }
                                    if (!result) {
                                        break mappedPassed;
                                    }
                                } catch (Gx caught) {
                                    try {
                                        throw a(caught);
                                    } catch (Gx rethrown) {
                                        error = rethrown;
                                        throw a(error);
                                    }
                                }
                                try {
                                    Object[] formatArgs = com.jetbrains.codeWithMe.model.w.a((byte) formatFlag, formatKey,
                                            a(1374793230 + (char) -23552, -1374793230 + -(char) -29724, (int) seed),
                                            new Object[0]);
                                    Method formatMethod = com.jetbrains.codeWithMe.model.w.d(6909195652319889552L, seed);
                                    String text;
                                    try {
                                        text = (String) formatMethod.invoke(null, formatArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    throw new GQ(text);
                                } catch (Gx caught) {
                                    error = caught;
                                }
                                throw a(error);
                            }
                            Boolean expected = Boolean.TRUE;
                            Object[] checkArgs = com.jetbrains.codeWithMe.model.w.a(new AN(), checkKey);
                            Method checkMethod = com.jetbrains.codeWithMe.model.w.d(6916454183313844028L, seed);
                            Object checked;
                            try {
                                checked = checkMethod.invoke(model, checkArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            result = expected.equals(checked);
                        }
                        Gx error;
                        Gx caught;
                        failure: {
                            Gx rethrown;
                            rethrow: {
                                try {
                                    if (false) {
                                        throw (Gx) null;
                                    }
                                    if (flags != null) {
                                        break modelDone;
                                    }
                                    if (!result) {
                                        break notModel;
                                    }
                                } catch (Gx inner) {
                                    try {
                                        throw a(inner);
                                    } catch (Gx innerRethrown) {
                                        rethrown = innerRethrown;
                                        break rethrow;
                                    }
                                }
                                try {
                                    try {
                                        Object[] stateArgs = com.jetbrains.codeWithMe.model.w.a(stateKey);
                                        Method stateMethod = com.jetbrains.codeWithMe.model.w.d(6916611538062984439L, seed);
                                        try {
                                            result = (Boolean) stateMethod.invoke(blob, stateArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        if (flags != null) {
                                            break modelDone;
                                        }
                                    } catch (Gx inner) {
                                        rethrown = inner;
                                        break rethrow;
                                    }
                                    if (!result) {
                                        break notModel;
                                    }
                                } catch (Gx inner) {
                                    error = inner;
                                    break failure;
                                }
                                try {
                                    throw new Gd();
                                } catch (Gx inner) {
                                    caught = inner;
                                    throw a(caught);
                                }
                            }
                            try {
                                throw a(rethrown);
                            } catch (Gx inner) {
                                error = inner;
                            }
                        }
                        try {
                            throw a(error);
                        } catch (Gx rethrown) {
                            caught = rethrown;
                        }
                        throw a(caught);
                    }
                    result = blob instanceof Aa;
                }
                entryDone: {
                    notEntry: {
                        try {
                            if (false) {
                                throw (Gx) null;
                            }
                            if (flags != null) {
                                break entryDone;
                            }
                            if (!result) {
                                break notEntry;
                            }
                        } catch (Gx error) {
                            throw a(error);
                        }
                        Aa entry = (Aa) blob;
                        try {
                            Object[] validArgs = com.jetbrains.codeWithMe.model.w.a(validKey);
                            Method validMethod = com.jetbrains.codeWithMe.model.w.d(6851552885470821906L, seed);
                            try {
                                result = (Boolean) validMethod.invoke(entry, validArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (flags != null) {
                                break entryDone;
                            }
                            if (!result) {
                                break notEntry;
                            }
                        } catch (Gx error) {
                            throw a(error);
                        }
                        Object[] productArgs = com.jetbrains.codeWithMe.model.w.a(productKey);
                        Method productMethod = com.jetbrains.codeWithMe.model.w.d(6878502484137121996L, seed);
                        String product;
                        try {
                            product = (String) productMethod.invoke(entry, productArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Gs source = new Gs(product);
                        Object[] digestArgs = com.jetbrains.codeWithMe.model.w.a((byte) digestFlag, digestKey);
                        Method digestMethod = com.jetbrains.codeWithMe.model.w.d(6724498976471707246L, seed);
                        String digest;
                        try {
                            digest = (String) digestMethod.invoke(source, digestArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Gx error;
                        digestMissing: {
                            String candidate;
                            try {
                                if (false) {
                                    throw (Gx) null;
                                }
                                candidate = digest;
                                if (flags == null) {
                                    if (candidate == null) {
                                        break digestMissing;
                                    }
                                    candidate = digest;
                                }
                            } catch (Gx caught) {
                                throw a(caught);
                            }
                            try {
                                Object[] ownerArgs = com.jetbrains.codeWithMe.model.w.a((byte) ownerFlag, ownerKey);
                                Method ownerMethod = com.jetbrains.codeWithMe.model.w.d(6913995518684697900L, seed);
                                Object owner;
                                try {
                                    owner = ownerMethod.invoke(this, ownerArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] codeArgs = com.jetbrains.codeWithMe.model.w.a(codeKey);
                                Method codeMethod = com.jetbrains.codeWithMe.model.w.d(6913629172767713987L, seed);
                                Object code;
                                try {
                                    code = codeMethod.invoke(owner, codeArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] expectedArgs = com.jetbrains.codeWithMe.model.w.a(code, expectedKey);
                                Method expectedMethod = com.jetbrains.codeWithMe.model.w.d(6671804056682482475L, seed);
                                String expected;
                                try {
                                    expected = (String) expectedMethod.invoke(null, expectedArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                result = candidate.equals(expected);
                                if (flags != null) {
                                    break entryDone;
                                }
                                if (result) {
                                    break notEntry;
                                }
                            } catch (Gx caught) {
                                try {
                                    throw a(caught);
                                } catch (Gx rethrown) {
                                    error = rethrown;
                                    throw a(error);
                                }
                            }
                        }
                        try {
                            Object[] formatArgs = com.jetbrains.codeWithMe.model.w.a((byte) formatFlag, formatKey,
                                    a(1374793230 + (char) -23551, -1374793230 + -(char) -27286, (int) seed), new Object[0]);
                            Method formatMethod = com.jetbrains.codeWithMe.model.w.d(6909195652319889552L, seed);
                            String text;
                            try {
                                text = (String) formatMethod.invoke(null, formatArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            throw new GQ(text);
                        } catch (Gx caught) {
                            error = caught;
                        }
                        throw a(error);
                    }
                    Object[] stateArgs = com.jetbrains.codeWithMe.model.w.a(stateKey);
                    Method stateMethod = com.jetbrains.codeWithMe.model.w.d(6916611538062984439L, seed);
                    try {
                        result = (Boolean) stateMethod.invoke(blob, stateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Gx error;
                Gx caught;
                stateFailure: {
                    try {
                        if (false) {
                            throw (Gx) null;
                        }
                        if (flags != null) {
                            return result;
                        }
                        if (!result) {
                            result = true;
                            return result;
                        }
                    } catch (Gx rethrown) {
                        try {
                            throw a(rethrown);
                        } catch (Gx inner) {
                            error = inner;
                            break stateFailure;
                        }
                    }
                    notExpired: {
                        try {
                            try {
                                if (false) {
                                    throw (Gx) null;
                                }
                                if (!(blob instanceof AP)) {
                                    break notExpired;
                                }
                            } catch (Gx rethrown) {
                                error = rethrown;
                                break stateFailure;
                            }
                            throw new Gd();
                        } catch (Gx rethrown) {
                            caught = rethrown;
                            throw a(caught);
                        }
                    }
                    Object[] dateArgs = com.jetbrains.codeWithMe.model.w.a(dateKey);
                    Method dateMethod = com.jetbrains.codeWithMe.model.w.d(6668332279631060036L, seed);
                    Date date;
                    try {
                        date = (Date) dateMethod.invoke(blob, dateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    throw new Gj(date, (byte) expiryFlag, expiryKey);
                }
                try {
                    throw a(error);
                } catch (Gx rethrown) {
                    caught = rethrown;
                }
                throw a(caught);
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        };
    }

    private static void h_6(int value) {
        long seed = 87433269181027L;
        String message = String.format(a(619961100 - 25631, -619961100 - -(char) -11636, (int) seed),
                a(619961100 - 25632, -619961100 - -(char) -29154, (int) seed),
                a(619961100 - 25629, -619961100 - -(char) -29984, (int) seed));
        throw new IllegalStateException(message);
    }

    private static Exception a(Exception exc) {
        return exc;
    }

    // Decodes one entry of the string table and caches it.
    private static String a(int slotKey, int cipherKey, int seed) {
        int slot = (slotKey ^ seed ^ 0xc8a) & 0xffff;
        if (b[slot] == null) {
            char[] chars = a[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 246;
                    break;
                case 1:
                    shift = 81;
                    break;
                case 2:
                    shift = 110;
                    break;
                case 3:
                    shift = 58;
                    break;
                case 4:
                    shift = 23;
                    break;
                case 5:
                    shift = 131;
                    break;
                case 6:
                    shift = 89;
                    break;
                case 7:
                    shift = 200;
                    break;
                case 8:
                    shift = 35;
                    break;
                case 9:
                    shift = 185;
                    break;
                case 10:
                    shift = 149;
                    break;
                case 11:
                    shift = 13;
                    break;
                case 12:
                    shift = 218;
                    break;
                case 13:
                    shift = 27;
                    break;
                case 14:
                    shift = 21;
                    break;
                case 15:
                    shift = 208;
                    break;
                case 16:
                    shift = 49;
                    break;
                case 17:
                    shift = 15;
                    break;
                case 18:
                    shift = 198;
                    break;
                case 19:
                    shift = 255;
                    break;
                case 20:
                    shift = 85;
                    break;
                case 21:
                    shift = 83;
                    break;
                case 22:
                    shift = 214;
                    break;
                case 23:
                    shift = 74;
                    break;
                case 24:
                    shift = 183;
                    break;
                case 25:
                    shift = 221;
                    break;
                case 26:
                    shift = 235;
                    break;
                case 27:
                    shift = 136;
                    break;
                case 28:
                    shift = 186;
                    break;
                case 29:
                    shift = 251;
                    break;
                case 30:
                    shift = 213;
                    break;
                case 31:
                    shift = 62;
                    break;
                case 32:
                    shift = 135;
                    break;
                case 33:
                    shift = 120;
                    break;
                case 34:
                    shift = 115;
                    break;
                case 35:
                    shift = 152;
                    break;
                case 36:
                    shift = 128;
                    break;
                case 37:
                    shift = 22;
                    break;
                case 38:
                    shift = 60;
                    break;
                case 39:
                    shift = 57;
                    break;
                case 40:
                    shift = 20;
                    break;
                case 41:
                    shift = 73;
                    break;
                case 42:
                    shift = 223;
                    break;
                case 43:
                    shift = 50;
                    break;
                case 44:
                    shift = 121;
                    break;
                case 45:
                    shift = 192;
                    break;
                case 46:
                    shift = 155;
                    break;
                case 47:
                    shift = 184;
                    break;
                case 48:
                    shift = 46;
                    break;
                case 49:
                    shift = 10;
                    break;
                case 50:
                    shift = 231;
                    break;
                case 51:
                    shift = 75;
                    break;
                case 52:
                    shift = 63;
                    break;
                case 53:
                    shift = 197;
                    break;
                case 54:
                    shift = 38;
                    break;
                case 55:
                    shift = 116;
                    break;
                case 56:
                    shift = 250;
                    break;
                case 57:
                    shift = 103;
                    break;
                case 58:
                    shift = 157;
                    break;
                case 59:
                    shift = 129;
                    break;
                case 60:
                    shift = 174;
                    break;
                case 61:
                    shift = 84;
                    break;
                case 62:
                    shift = 188;
                    break;
                case 63:
                    shift = 94;
                    break;
                case 64:
                    shift = 67;
                    break;
                case 65:
                    shift = 156;
                    break;
                case 66:
                    shift = 17;
                    break;
                case 67:
                    shift = 68;
                    break;
                case 68:
                    shift = 233;
                    break;
                case 69:
                    shift = 2;
                    break;
                case 70:
                    shift = 56;
                    break;
                case 71:
                    shift = 132;
                    break;
                case 72:
                    shift = 42;
                    break;
                case 73:
                    shift = 52;
                    break;
                case 74:
                    shift = 207;
                    break;
                case 75:
                    shift = 139;
                    break;
                case 76:
                    shift = 101;
                    break;
                case 77:
                    shift = 72;
                    break;
                case 78:
                    shift = 118;
                    break;
                case 79:
                    shift = 111;
                    break;
                case 80:
                    shift = 194;
                    break;
                case 81:
                    shift = 124;
                    break;
                case 82:
                    shift = 64;
                    break;
                case 83:
                    shift = 140;
                    break;
                case 84:
                    shift = 202;
                    break;
                case 85:
                    shift = 144;
                    break;
                case 86:
                    shift = 86;
                    break;
                case 87:
                    shift = 69;
                    break;
                case 88:
                    shift = 5;
                    break;
                case 89:
                    shift = 87;
                    break;
                case 90:
                    shift = 142;
                    break;
                case 91:
                    shift = 126;
                    break;
                case 92:
                    shift = 36;
                    break;
                case 93:
                    shift = 239;
                    break;
                case 94:
                    shift = 146;
                    break;
                case 95:
                    shift = 48;
                    break;
                case 96:
                    shift = 24;
                    break;
                case 97:
                    shift = 254;
                    break;
                case 98:
                    shift = 97;
                    break;
                case 99:
                    shift = 37;
                    break;
                case 100:
                    shift = 106;
                    break;
                case 101:
                    shift = 204;
                    break;
                case 102:
                    shift = 11;
                    break;
                case 103:
                    shift = 33;
                    break;
                case 104:
                    shift = 167;
                    break;
                case 105:
                    shift = 243;
                    break;
                case 106:
                    shift = 216;
                    break;
                case 107:
                    shift = 248;
                    break;
                case 108:
                    shift = 34;
                    break;
                case 109:
                    shift = 189;
                    break;
                case 110:
                    shift = 201;
                    break;
                case 111:
                    shift = 147;
                    break;
                case 112:
                    shift = 241;
                    break;
                case 113:
                    shift = 41;
                    break;
                case 114:
                    shift = 59;
                    break;
                case 115:
                    shift = 215;
                    break;
                case 116:
                    shift = 178;
                    break;
                case 117:
                    shift = 18;
                    break;
                case 118:
                    shift = 238;
                    break;
                case 119:
                    shift = 151;
                    break;
                case 120:
                    shift = 119;
                    break;
                case 121:
                    shift = 177;
                    break;
                case 122:
                    shift = 182;
                    break;
                case 123:
                    shift = 138;
                    break;
                case 124:
                    shift = 134;
                    break;
                case 125:
                    shift = 196;
                    break;
                case 126:
                    shift = 170;
                    break;
                case 127:
                    shift = 112;
                    break;
                case 128:
                    shift = 141;
                    break;
                case 129:
                    shift = 108;
                    break;
                case 130:
                    shift = 193;
                    break;
                case 131:
                    shift = 31;
                    break;
                case 132:
                    shift = 122;
                    break;
                case 133:
                    shift = 107;
                    break;
                case 134:
                    shift = 99;
                    break;
                case 135:
                    shift = 163;
                    break;
                case 136:
                    shift = 43;
                    break;
                case 137:
                    shift = 1;
                    break;
                case 138:
                    shift = 205;
                    break;
                case 139:
                    shift = 96;
                    break;
                case 140:
                    shift = 249;
                    break;
                case 141:
                    shift = 77;
                    break;
                case 142:
                    shift = 222;
                    break;
                case 143:
                    shift = 71;
                    break;
                case 144:
                    shift = 232;
                    break;
                case 145:
                    shift = 173;
                    break;
                case 146:
                    shift = 168;
                    break;
                case 147:
                    shift = 234;
                    break;
                case 148:
                    shift = 76;
                    break;
                case 149:
                    shift = 229;
                    break;
                case 150:
                    shift = 180;
                    break;
                case 151:
                    shift = 145;
                    break;
                case 152:
                    shift = 14;
                    break;
                case 153:
                    shift = 130;
                    break;
                case 154:
                    shift = 7;
                    break;
                case 155:
                    shift = 143;
                    break;
                case 156:
                    shift = 127;
                    break;
                case 157:
                    shift = 90;
                    break;
                case 158:
                    shift = 148;
                    break;
                case 159:
                    shift = 154;
                    break;
                case 160:
                    shift = 137;
                    break;
                case 161:
                    shift = 92;
                    break;
                case 162:
                    shift = 32;
                    break;
                case 163:
                    shift = 104;
                    break;
                case 164:
                    shift = 26;
                    break;
                case 165:
                    shift = 225;
                    break;
                case 166:
                    shift = 28;
                    break;
                case 167:
                    shift = 219;
                    break;
                case 168:
                    shift = 187;
                    break;
                case 169:
                    shift = 217;
                    break;
                case 170:
                    shift = 209;
                    break;
                case 171:
                    shift = 93;
                    break;
                case 172:
                    shift = 172;
                    break;
                case 173:
                    shift = 45;
                    break;
                case 174:
                    shift = 160;
                    break;
                case 175:
                    shift = 179;
                    break;
                case 176:
                    shift = 199;
                    break;
                case 177:
                    shift = 40;
                    break;
                case 178:
                    shift = 203;
                    break;
                case 179:
                    shift = 117;
                    break;
                case 180:
                    shift = 105;
                    break;
                case 181:
                    shift = 159;
                    break;
                case 182:
                    shift = 82;
                    break;
                case 183:
                    shift = 125;
                    break;
                case 184:
                    shift = 240;
                    break;
                case 185:
                    shift = 164;
                    break;
                case 186:
                    shift = 65;
                    break;
                case 187:
                    shift = 102;
                    break;
                case 188:
                    shift = 210;
                    break;
                case 189:
                    shift = 175;
                    break;
                case 190:
                    shift = 226;
                    break;
                case 191:
                    shift = 171;
                    break;
                case 192:
                    shift = 228;
                    break;
                case 193:
                    shift = 224;
                    break;
                case 194:
                    shift = 123;
                    break;
                case 195:
                    shift = 19;
                    break;
                case 196:
                    shift = 88;
                    break;
                case 197:
                    shift = 227;
                    break;
                case 198:
                    shift = 133;
                    break;
                case 199:
                    shift = 166;
                    break;
                case 200:
                    shift = 3;
                    break;
                case 201:
                    shift = 150;
                    break;
                case 202:
                    shift = 100;
                    break;
                case 203:
                    shift = 176;
                    break;
                case 204:
                    shift = 114;
                    break;
                case 205:
                    shift = 247;
                    break;
                case 206:
                    shift = 165;
                    break;
                case 207:
                    shift = 8;
                    break;
                case 208:
                    shift = 211;
                    break;
                case 209:
                    shift = 79;
                    break;
                case 210:
                    shift = 191;
                    break;
                case 211:
                    shift = 212;
                    break;
                case 212:
                    shift = 39;
                    break;
                case 213:
                    shift = 237;
                    break;
                case 214:
                    shift = 25;
                    break;
                case 215:
                    shift = 12;
                    break;
                case 216:
                    shift = 80;
                    break;
                case 217:
                    shift = 109;
                    break;
                case 218:
                    shift = 169;
                    break;
                case 219:
                    shift = 0;
                    break;
                case 220:
                    shift = 161;
                    break;
                case 221:
                    shift = 55;
                    break;
                case 222:
                    shift = 4;
                    break;
                case 223:
                    shift = 190;
                    break;
                case 224:
                    shift = 245;
                    break;
                case 225:
                    shift = 66;
                    break;
                case 226:
                    shift = 16;
                    break;
                case 227:
                    shift = 61;
                    break;
                case 228:
                    shift = 30;
                    break;
                case 229:
                    shift = 70;
                    break;
                case 230:
                    shift = 53;
                    break;
                case 231:
                    shift = 244;
                    break;
                case 232:
                    shift = 29;
                    break;
                case 233:
                    shift = 162;
                    break;
                case 234:
                    shift = 98;
                    break;
                case 235:
                    shift = 153;
                    break;
                case 236:
                    shift = 6;
                    break;
                case 237:
                    shift = 9;
                    break;
                case 238:
                    shift = 51;
                    break;
                case 239:
                    shift = 220;
                    break;
                case 240:
                    shift = 206;
                    break;
                case 241:
                    shift = 230;
                    break;
                case 242:
                    shift = 181;
                    break;
                case 243:
                    shift = 242;
                    break;
                case 244:
                    shift = 252;
                    break;
                case 245:
                    shift = 44;
                    break;
                case 246:
                    shift = 78;
                    break;
                case 247:
                    shift = 195;
                    break;
                case 248:
                    shift = 47;
                    break;
                case 249:
                    shift = 236;
                    break;
                case 250:
                    shift = 95;
                    break;
                case 251:
                    shift = 54;
                    break;
                case 252:
                    shift = 158;
                    break;
                case 253:
                    shift = 91;
                    break;
                case 254:
                    shift = 113;
                    break;
                default:
                    shift = 253;
                    break;
            }
            int offset = shift;
            int mixed;
            int evenKey = ((mixed = cipherKey ^ seed) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int index = 0; index < chars.length; index++) {
                int parity = index % 2;
                int pos = index;
                char current = chars[pos];
                if (parity == 0) {
                    chars[pos] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[pos] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }
            b[slot] = new String(chars).intern();
        }
        return b[slot];
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Unpacks the encoded string table.
    static {
        String[] decoded = new String[7];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u001f';
        int offset = -1;
        outer: while (true) {
            int key = 88;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                int currentStage = stage;
                int stageCopy = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int pos = 0;
                int limit = charCount;
                char[] buffer = chars;
                int keyCopy = key;
                int pending;
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int keyCopyInner = keyCopy;
                        limit = limitCopy;
                        if (limitCopy <= pos) {
                            String value = new String(buffer).intern();
                            int limitSnapshot = limit;
                            switch (currentStage) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    a = decoded;
                                    b = new String[7];
                                    break outer;
                                default:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue outer;
                                    }
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u0016';
                                    offset = -1;
                                    break;
                            }
                            key = 97;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            stage = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int keyValue = keyCopy;
                    char[] target = buffer;
                    int targetPos = pos;
                    while (true) {
                        char[] targetRef = target;
                        int index = targetPos;
                        int mix = keyValue;
                        char current = target[targetPos];
                        int salt;
                        switch (pos % 7) {
                            case 0:
                                salt = 22;
                                break;
                            case 1:
                                salt = 46;
                                break;
                            case 2:
                                salt = 8;
                                break;
                            case 3:
                                salt = 41;
                                break;
                            case 4:
                                salt = 29;
                                break;
                            case 5:
                                salt = 15;
                                break;
                            default:
                                salt = 121;
                                break;
                        }
                        targetRef[index] = (char) (current ^ (mix ^ salt));
                        pos++;
                        if (keyCopy != 0) {
                            pending = 1;
                            break;
                        }
                        keyValue = keyCopy;
                        target = buffer;
                        targetPos = keyCopy;
                    }
                }
            }
        }
    }
}
