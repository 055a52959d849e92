package com.intellij.ide.A.h.A;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class D extends L {
    @NotNull
    protected final com.intellij.ide.A.n F;
    protected final com.intellij.ide.A.h.e x;
    private boolean y;
    private static final String[] g;
    private static final String[] k;

    // Fills the encoded string table that d() decodes on demand.
    static {
        String[] table = new String[14];
        int index = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '>';
        int offset = -1;
        decode: while (true) {
            int salt = 95;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                int currentStage = stage;
                int stageBackup = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int position = 0;
                int limit = charCount;
                char[] buffer = chars;
                int mask = salt;
                int finished;
                if (charCount <= 1) {
                    finished = 0;
                } else {
                    finished = 1;
                }
                while (true) {
                    if (finished != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int maskCopy = mask;
                        limit = limitCopy;
                        if (limitCopy <= position) {
                            String value = new String(buffer).intern();
                            int limitSnapshot = limit;
                            switch (currentStage) {
                                case 0:
                                    table[index++] = value;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        break;
                                    }
                                    g = table;
                                    k = new String[14];
                                    break decode;
                                default:
                                    table[index++] = value;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        continue decode;
                                    }
                                    data = "";
                                    dataLength = ""
                                            .length();
                                    chunkLength = '\u0007';
                                    offset = -1;
                                    break;
                            }
                            salt = 80;
                            offset++;
                            chunk = data.substring(offset, offset + chunkLength);
                            stage = 0;
                            break;
                        }
                        finished = 0;
                        continue;
                    }
                    int currentMask = mask;
                    char[] target = buffer;
                    int targetIndex = position;
                    while (true) {
                        char[] targetChars = target;
                        int charIndex = targetIndex;
                        int charMask = currentMask;
                        char current = target[targetIndex];
                        int rotation;
                        switch (position % 7) {
                            case 0:
                                rotation = 85;
                                break;
                            case 1:
                                rotation = 109;
                                break;
                            case 2:
                                rotation = 72;
                                break;
                            case 3:
                                rotation = 90;
                                break;
                            case 4:
                                rotation = 37;
                                break;
                            case 5:
                                rotation = 51;
                                break;
                            default:
                                rotation = 66;
                                break;
                        }
                        targetChars[charIndex] = (char) (current ^ (charMask ^ rotation));
                        position++;
                        if (mask != 0) {
                            finished = 1;
                            break;
                        }
                        currentMask = mask;
                        target = buffer;
                        targetIndex = mask;
                    }
                }
            }
        }
    }

    protected D(@NotNull byte protocolId, @NotNull com.intellij.ide.A.n context, @NotNull com.intellij.ide.A.K kind,
            @NotNull com.intellij.ide.A.h.e registry, @NotNull com.intellij.ide.A.h.hR linkItem, long id) {
        long seed = (long) protocolId << 56 | id << 8 >>> 8;
        long superKey = seed ^ 0x7a2a2d6390dbL;
        long resetKey = seed ^ 0x3207a76c2131L;
        int resetKeyHigh = (int) (resetKey >>> 56);
        long resetKeyLow = resetKey << 8 >>> 8;
        long setKey = seed ^ 0x41fabd83688cL;
        int setKeyHigh = (int) (setKey >>> 56);
        long setKeyLow = setKey << 8 >>> 8;
        long combineKey = seed ^ 0x669df0bf2fd2L;
        long listenerKey = seed ^ 0x3967a447d916L;
        long mapperKey = seed ^ 0xcaa2f290b24L;
        if (context == null) {
            Y(0);
        }
        if (kind == null) {
            Y(1);
        }
        if (registry == null) {
            Y(2);
        }
        if (linkItem == null) {
            Y(3);
        }
        super(superKey, linkItem);
        try {
            F = context;
            this.x = registry;
            Object[] clearFirstArgs = com.jetbrains.codeWithMe.model.w.a(com.jetbrains.codeWithMe.model.w.c(-1789461887461929560L,
                    seed).get(null), (byte) resetKeyHigh, resetKeyLow, null);
            Method clearFirstMethod = com.jetbrains.codeWithMe.model.w.d(-1790590402495397651L, seed);
            try {
                clearFirstMethod.invoke(this, clearFirstArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] clearSecondArgs = com.jetbrains.codeWithMe.model.w.a(com.jetbrains.codeWithMe.model.w.c(-1740723255097812625L,
                    seed).get(null), (byte) resetKeyHigh, resetKeyLow, null);
            Method clearSecondMethod = com.jetbrains.codeWithMe.model.w.d(-1790590402495397651L, seed);
            try {
                clearSecondMethod.invoke(this, clearSecondArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] clearThirdArgs = com.jetbrains.codeWithMe.model.w.a(com.jetbrains.codeWithMe.model.w.c(-1789002918205061512L,
                    seed).get(null), (byte) setKeyHigh, setKeyLow, null);
            Method clearThirdMethod = com.jetbrains.codeWithMe.model.w.d(-1770981250210524094L, seed);
            try {
                clearThirdMethod.invoke(this, clearThirdArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] combineArgs = com.jetbrains.codeWithMe.model.w.a(com.jetbrains.codeWithMe.model.w.c(-1791365589192743812L,
                    seed).get(null), com.jetbrains.codeWithMe.model.w.c(-1740723255097812625L, seed).get(null), combineKey,
                    com.jetbrains.codeWithMe.model.w.c(-1789461887461929560L, seed).get(null),
                    (BiFunction<y, y, y>) (previous, next) -> {
                try {
                    long lookupKey = 90172007924892L;
                    String token = G.h();
                    y result;
                    fallback: {
                        IllegalArgumentException error;
                        try {
                            result = next;
                            if (token == null) {
                                return result;
                            }
                            if (result == null) {
                                break fallback;
                            }
                        } catch (IllegalArgumentException caught) {
                            try {
                                throw a(caught);
                            } catch (IllegalArgumentException rethrown) {
                                error = rethrown;
                                throw a(error);
                            }
                        }
                        try {
                            com.jetbrains.codeWithMe.model.w.c(4659474585006999256L, lookupKey).setBoolean(this, true);
                            return next;
                        } catch (IllegalArgumentException caught) {
                            error = caught;
                        }
                        throw a(error);
                    }
                    com.jetbrains.codeWithMe.model.w.c(4659474585006999256L, lookupKey).setBoolean(this, false);
                    result = previous;
                    return result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method combineMethod = com.jetbrains.codeWithMe.model.w.d(-1744605618417022582L, seed);
            try {
                combineMethod.invoke(this, combineArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] listenArgs = com.jetbrains.codeWithMe.model.w.a(com.jetbrains.codeWithMe.model.w.c(-1791365589192743812L,
                    seed).get(null), (Consumer<y>) value -> {
                try {
                    long lookupKey = 134193088524691L;
                    long eventKey = lookupKey ^ 0xa165ff9b5feL;
                    int eventKeyHigh = (int) (eventKey >>> 56);
                    long eventKeyLow = eventKey << 8 >>> 8;
                    G event;
                    chosen: {
                        inactive: {
                            IllegalArgumentException error;
                            try {
                                if (value != null) {
                                    return;
                                }
                                if (!com.jetbrains.codeWithMe.model.w.c(8477726665409213399L, lookupKey).getBoolean(this)) {
                                    break inactive;
                                }
                            } catch (IllegalArgumentException caught) {
                                try {
                                    throw a(caught);
                                } catch (IllegalArgumentException rethrown) {
                                    error = rethrown;
                                    throw a(error);
                                }
                            }
                            try {
                                event = (G) com.jetbrains.codeWithMe.model.w.c(8351281148070910311L, lookupKey).get(null);
                                break chosen;
                            } catch (IllegalArgumentException caught) {
                                error = caught;
                            }
                            throw a(error);
                        }
                        event = (G) com.jetbrains.codeWithMe.model.w.c(8293534285826592160L, lookupKey).get(null);
                    }
                    Object[] fireArgs = com.jetbrains.codeWithMe.model.w.a(event, (byte) eventKeyHigh, eventKeyLow, null);
                    Method fireMethod = com.jetbrains.codeWithMe.model.w.d(8352404440386130978L, lookupKey);
                    try {
                        fireMethod.invoke(this, fireArgs);
                        return;
                    } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }, listenerKey);
            Method listenMethod = com.jetbrains.codeWithMe.model.w.d(-1795546776887176663L, seed);
            try {
                listenMethod.invoke(this, listenArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] mapArgs = com.jetbrains.codeWithMe.model.w.a(com.jetbrains.codeWithMe.model.w.c(-1786860699045299059L,
                    seed).get(null), com.jetbrains.codeWithMe.model.w.c(-1790848680298910713L, seed).get(null), mapperKey,
                    (Function<com.intellij.ide.A.K, hZ>) this::h);
            Method mapMethod = com.jetbrains.codeWithMe.model.w.d(-1742924883649386774L, seed);
            try {
                mapMethod.invoke(this, mapArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] clearFourthArgs = com.jetbrains.codeWithMe.model.w.a(com.jetbrains.codeWithMe.model.w.c(-1790671599974809902L,
                    seed).get(null), (byte) setKeyHigh, setKeyLow, null);
            Method clearFourthMethod = com.jetbrains.codeWithMe.model.w.d(-1770981250210524094L, seed);
            try {
                clearFourthMethod.invoke(this, clearFourthArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] listenSecondArgs = com.jetbrains.codeWithMe.model.w.a(com.jetbrains.codeWithMe.model.w.c(-1786860699045299059L,
                    seed).get(null), (Consumer<hZ>) handler -> {
                try {
                    long lookupKey = 126535362311506L;
                    long checkKey = lookupKey ^ 0x59830ff4e6edL;
                    int checkKeyHigh = (int) (checkKey >>> 56);
                    long checkKeyLow = checkKey << 8 >>> 8;
                    long valueKey = lookupKey ^ 0x3a31e5906921L;
                    long updateKey = lookupKey ^ 0x70f2491bf882L;
                    int updateKeyHigh = (int) (updateKey >>> 56);
                    long updateKeyLow = updateKey << 8 >>> 8;
                    String token = G.h();
                    Object current;
                    apply: {
                        IllegalArgumentException error;
                        try {
                            current = handler;
                            if (token == null) {
                                break apply;
                            }
                            Object[] checkArgs = com.jetbrains.codeWithMe.model.w.a((byte) checkKeyHigh, checkKeyLow);
                            Method checkMethod = com.jetbrains.codeWithMe.model.w.d(8584969573534978242L, lookupKey);
                            Object target = current;
                            boolean matches;
                            try {
                                matches = (Boolean) checkMethod.invoke(target, checkArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            if (matches) {
                                return;
                            }
                        } catch (IllegalArgumentException caught) {
                            try {
                                throw a(caught);
                            } catch (IllegalArgumentException rethrown) {
                                error = rethrown;
                                throw a(error);
                            }
                        }
                        try {
                            Object[] valueArgs = com.jetbrains.codeWithMe.model.w.a(valueKey);
                            Method valueMethod = com.jetbrains.codeWithMe.model.w.d(8592171061218482357L, lookupKey);
                            try {
                                current = (Object) valueMethod.invoke(handler, valueArgs);
                                break apply;
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                        } catch (IllegalArgumentException caught) {
                            error = caught;
                        }
                        throw a(error);
                    }
                    try {
                        if (current != null) {
                            Object[] updateArgs = com.jetbrains.codeWithMe.model.w.a(com.jetbrains.codeWithMe.model.w.c(8586236531650752220L,
                                    lookupKey).get(null), (byte) updateKeyHigh, updateKeyLow, null);
                            Method updateMethod = com.jetbrains.codeWithMe.model.w.d(8602443630189970508L, lookupKey);
                            try {
                                updateMethod.invoke(this, updateArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                        }
                        return;
                    } catch (IllegalArgumentException caught) {
                        throw a(caught);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }, listenerKey);
            Method listenSecondMethod = com.jetbrains.codeWithMe.model.w.d(-1795546776887176663L, seed);
            try {
                listenSecondMethod.invoke(this, listenSecondArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] mapSecondArgs = com.jetbrains.codeWithMe.model.w.a(com.jetbrains.codeWithMe.model.w.c(-1825541075854906891L,
                    seed).get(null), com.jetbrains.codeWithMe.model.w.c(-1790671599974809902L, seed).get(null), mapperKey,
                    (Function<com.intellij.h.F.A, Runnable>) handle -> {
                long lookupKey = 74388564332911L;
                try {
                    return handle != null ? (() -> {
                        try {
                            long cancelKey = 38240494076503L;
                            Object[] cancelArgs = com.jetbrains.codeWithMe.model.w.a(cancelKey ^ 0x7f7a96ecc741L);
                            Method cancelMethod = com.jetbrains.codeWithMe.model.w.d(-4152023663486583528L, cancelKey);
                            try {
                                cancelMethod.invoke(this, cancelArgs);
                                return;
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                        } catch (Throwable thrown) {
                            throw rethrow(thrown);
                        }
                    }) : null;
                } catch (IllegalArgumentException caught) {
                    throw a(caught);
                }
            });
            Method mapSecondMethod = com.jetbrains.codeWithMe.model.w.d(-1742924883649386774L, seed);
            try {
                mapSecondMethod.invoke(this, mapSecondArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] setArgs = com.jetbrains.codeWithMe.model.w.a(com.jetbrains.codeWithMe.model.w.c(-1790848680298910713L,
                    seed).get(null), (byte) setKeyHigh, setKeyLow, kind);
            Method setMethod = com.jetbrains.codeWithMe.model.w.d(-1770981250210524094L, seed);
            try {
                setMethod.invoke(this, setArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] mapThirdArgs = com.jetbrains.codeWithMe.model.w.a(com.jetbrains.codeWithMe.model.w.c(-1745709259538950657L,
                    seed).get(null), com.jetbrains.codeWithMe.model.w.c(-1790848680298910713L, seed).get(null), mapperKey,
                    (Function<com.intellij.ide.A.K, String>) entryKind -> {
                try {
                    long lookupKey = 120579977513309L;
                    Object[] nameArgs = com.jetbrains.codeWithMe.model.w.a(lookupKey ^ 0x768c06e02e4dL, entryKind, registry);
                    Method nameMethod = com.jetbrains.codeWithMe.model.w.d(966208388829000575L, lookupKey);
                    try {
                        return (String) nameMethod.invoke(null, nameArgs);
                    } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method mapThirdMethod = com.jetbrains.codeWithMe.model.w.d(-1742924883649386774L, seed);
            try {
                mapThirdMethod.invoke(this, mapThirdArgs);
                return;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    protected final hZ<com.intellij.h.F.A> h(@NotNull com.intellij.ide.A.K kind) {
        try {
            long lookupKey = 136606267864245L;
            long resolveKey = lookupKey ^ 0x12937c3f3da3L;
            String token = G.h();
            com.intellij.ide.A.K target;
            resolve: {
                checked: {
                    IllegalArgumentException error;
                    try {
                        target = kind;
                        if (token == null) {
                            break resolve;
                        }
                        if (target != null) {
                            break checked;
                        }
                    } catch (IllegalArgumentException caught) {
                        try {
                            throw a(caught);
                        } catch (IllegalArgumentException rethrown) {
                            error = rethrown;
                            throw a(error);
                        }
                    }
                    try {
                        Object[] errorArgs = com.jetbrains.codeWithMe.model.w.a(4);
                        Method errorMethod = com.jetbrains.codeWithMe.model.w.d(-1116835537853540358L, lookupKey);
                        try {
                            errorMethod.invoke(null, errorArgs);
                            break checked;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (IllegalArgumentException caught) {
                        error = caught;
                    }
                    throw a(error);
                }
                target = kind;
            }
            Object[] resolveArgs = com.jetbrains.codeWithMe.model.w.a(target,
                    com.jetbrains.codeWithMe.model.w.c(-664865961201732774L, lookupKey).get(this), resolveKey);
            Method resolveMethod = com.jetbrains.codeWithMe.model.w.d(-615488532875405084L, lookupKey);
            Object resolved;
            try {
                resolved = resolveMethod.invoke(null, resolveArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] wrapArgs = com.jetbrains.codeWithMe.model.w.a(resolved);
            Method wrapMethod = com.jetbrains.codeWithMe.model.w.d(-664925759310892860L, lookupKey);
            try {
                return (hZ) wrapMethod.invoke(null, wrapArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Nullable
    public static com.intellij.h.F.A h(@NotNull com.intellij.ide.A.K kind, @NotNull com.intellij.ide.A.h.e registry, long key) {
        try {
            long mapKey = key ^ 0x751960f3906cL;
            int mapKeyHigh = (int) (mapKey >>> 56);
            long mapKeyLow = mapKey << 8 >>> 8;
            String token = G.h();
            try {
                if (kind == null) {
                    Object[] errorArgs = com.jetbrains.codeWithMe.model.w.a(5);
                    Method errorMethod = com.jetbrains.codeWithMe.model.w.d(-3665048917004113319L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
            } catch (IllegalArgumentException ex) {
                throw a(ex);
            }
            Object result;
            done: {
                checked: {
                    IllegalArgumentException error;
                    try {
                        result = registry;
                        if (token == null) {
                            break done;
                        }
                        if (result != null) {
                            break checked;
                        }
                    } catch (IllegalArgumentException caught) {
                        try {
                            throw a(caught);
                        } catch (IllegalArgumentException rethrown) {
                            error = rethrown;
                            throw a(error);
                        }
                    }
                    try {
                        Object[] errorArgs = com.jetbrains.codeWithMe.model.w.a(6);
                        Method errorMethod = com.jetbrains.codeWithMe.model.w.d(-3665048917004113319L, key);
                        try {
                            errorMethod.invoke(null, errorArgs);
                            break checked;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (IllegalArgumentException caught) {
                        error = caught;
                    }
                    throw a(error);
                }
                Object[] lookupArgs = com.jetbrains.codeWithMe.model.w.a((byte) mapKeyHigh, mapKeyLow, kind);
                Method lookupMethod = com.jetbrains.codeWithMe.model.w.d(-3815580737254450263L, key);
                Object found;
                try {
                    found = lookupMethod.invoke(registry, lookupArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                Object[] wrapArgs = com.jetbrains.codeWithMe.model.w.a(found);
                Method wrapMethod = com.jetbrains.codeWithMe.model.w.d(-3800672991265910846L, key);
                Object wrapped;
                try {
                    wrapped = wrapMethod.invoke(null, wrapArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                Object[] mapArgs = com.jetbrains.codeWithMe.model.w.a((Function<com.intellij.ide.A.y, com.intellij.h.F.A>) entry -> {
                    try {
                        long entryKey = 33247759555670L;
                        long handleKey = entryKey ^ 0x2f7c80ab3fb0L;
                        Object[] handleArgs = com.jetbrains.codeWithMe.model.w.a((byte) (int) (handleKey >>> 56), handleKey << 8 >>> 8);
                        Method handleMethod = com.jetbrains.codeWithMe.model.w.d(-2508526835643942458L, entryKey);
                        try {
                            return (com.intellij.h.F.A) handleMethod.invoke(entry, handleArgs);
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw rethrow(thrown);
                    }
                });
                Method mapMethod = com.jetbrains.codeWithMe.model.w.d(-3800751416291518814L, key);
                Object mapped;
                try {
                    mapped = mapMethod.invoke(wrapped, mapArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                Object[] fallbackArgs = com.jetbrains.codeWithMe.model.w.a(null);
                Method fallbackMethod = com.jetbrains.codeWithMe.model.w.d(-3889531764293600288L, key);
                try {
                    result = (Object) fallbackMethod.invoke(mapped, fallbackArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }
            return (com.intellij.h.F.A) result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    protected static String h(long key, com.intellij.ide.A.@NotNull K kind, @NotNull com.intellij.ide.A.h.e registry) {
        try {
            String token = G.h();
            Object result;
            InvocationTargetException invocationError;
            done: {
                lookup: {
                    checked: {
                        IllegalArgumentException error;
                        try {
                            result = registry;
                            if (key < 0L) {
                                break done;
                            }
                            if (token == null) {
                                break lookup;
                            }
                            if (result != null) {
                                break checked;
                            }
                        } catch (IllegalArgumentException caught) {
                            try {
                                throw a(caught);
                            } catch (IllegalArgumentException rethrown) {
                                error = rethrown;
                                throw a(error);
                            }
                        }
                        try {
                            Object[] errorArgs = com.jetbrains.codeWithMe.model.w.a(7);
                            Method errorMethod = com.jetbrains.codeWithMe.model.w.d(2532523713593525343L, key);
                            try {
                                errorMethod.invoke(null, errorArgs);
                                break checked;
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                        } catch (IllegalArgumentException caught) {
                            error = caught;
                        }
                        throw a(error);
                    }
                    result = registry;
                }
                Object[] nameArgs = com.jetbrains.codeWithMe.model.w.a(kind);
                Method nameMethod = com.jetbrains.codeWithMe.model.w.d(2675733162910449916L, key);
                Object receiver = result;
                try {
                    result = nameMethod.invoke(receiver, nameArgs);
                } catch (InvocationTargetException ex) {
                    invocationError = ex;
                    throw invocationError.getTargetException();
                }
            }
            try {
                if (false) {
                    throw (InvocationTargetException) null;
                }
                return (String) result;
            } catch (InvocationTargetException ex) {
                invocationError = ex;
            }
            throw invocationError.getTargetException();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void a(long key) {
        try {
            long handleKey = key ^ 0x411836ec0f3dL;
            long setKey = key ^ 0x5e5a1fb588c6L;
            int setKeyHigh = (int) (setKey >>> 56);
            long setKeyLow = setKey << 8 >>> 8;
            Object property = com.jetbrains.codeWithMe.model.w.c(538694769601846471L, key).get(null);
            Object[] lookupArgs = com.jetbrains.codeWithMe.model.w.a(com.jetbrains.codeWithMe.model.w.c(534905854607498904L, key)
                    .get(null), handleKey);
            Method lookupMethod = com.jetbrains.codeWithMe.model.w.d(529546265577450451L, key);
            Object handle;
            try {
                handle = lookupMethod.invoke(this, lookupArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] wrapArgs = com.jetbrains.codeWithMe.model.w.a((com.intellij.h.F.A) handle);
            Method wrapMethod = com.jetbrains.codeWithMe.model.w.d(533276369105813863L, key);
            Object wrapped;
            try {
                wrapped = wrapMethod.invoke(null, wrapArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] setArgs = com.jetbrains.codeWithMe.model.w.a(property, (byte) setKeyHigh, setKeyLow, wrapped);
            Method setMethod = com.jetbrains.codeWithMe.model.w.d(515145727234929672L, key);
            try {
                setMethod.invoke(this, setArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] clearArgs = com.jetbrains.codeWithMe.model.w.a(com.jetbrains.codeWithMe.model.w.c(534905854607498904L, key)
                    .get(null), (byte) setKeyHigh, setKeyLow, null);
            Method clearMethod = com.jetbrains.codeWithMe.model.w.d(515145727234929672L, key);
            try {
                clearMethod.invoke(this, clearArgs);
                return;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    boolean A(byte protocolId, long key) {
        try {
            long seed = (long) protocolId << 56 | key << 8 >>> 8;
            long lookupKey = seed ^ 0x696fa62f57adL;
            long currentKey = seed ^ 0x24a5f05d4f4dL;
            Object[] lookupArgs = com.jetbrains.codeWithMe.model.w.a(com.jetbrains.codeWithMe.model.w.c(6917413897397589213L,
                    seed).get(null), lookupKey);
            Method lookupMethod = com.jetbrains.codeWithMe.model.w.d(6902184184494928707L, seed);
            Object found;
            try {
                found = lookupMethod.invoke(this, lookupArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            com.intellij.ide.A.K expected = (com.intellij.ide.A.K) found;
            Object holder = com.jetbrains.codeWithMe.model.w.c(6914962883037944425L, seed).get(this);
            Object[] currentArgs = com.jetbrains.codeWithMe.model.w.a(currentKey);
            Method currentMethod = com.jetbrains.codeWithMe.model.w.d(6890139342256594187L, seed);
            com.intellij.ide.A.K actual;
            try {
                actual = (com.intellij.ide.A.K) currentMethod.invoke(holder, currentArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            return expected.equals(actual);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public boolean G_3(long key) {
        try {
            long checkKey = key ^ 0x36abf85b853eL;
            int checkKeyHigh = (int) (checkKey >>> 56);
            long checkKeyLow = checkKey << 8 >>> 8;
            String token = G.h();
            boolean enabled;
            String tokenCopy;
            IllegalArgumentException error;
            evaluated: {
                fallback: {
                    IllegalArgumentException failure;
                    try {
                        Object[] stateArgs = com.jetbrains.codeWithMe.model.w.a((byte) checkKeyHigh, checkKeyLow);
                        Method stateMethod = com.jetbrains.codeWithMe.model.w.d(-2681490866976446089L, key);
                        try {
                            enabled = (Boolean) stateMethod.invoke(this, stateArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        tokenCopy = token;
                        if (key <= 0L) {
                            break evaluated;
                        }
                        if (tokenCopy == null) {
                            break fallback;
                        }
                        if (!enabled) {
                            enabled = false;
                            return enabled;
                        }
                    } catch (IllegalArgumentException caught) {
                        try {
                            throw a(caught);
                        } catch (IllegalArgumentException rethrown) {
                            failure = rethrown;
                            throw a(failure);
                        }
                    }
                    try {
                        Object holder = com.jetbrains.codeWithMe.model.w.c(-2681591138303569638L, key).get(this);
                        Object[] flagArgs = com.jetbrains.codeWithMe.model.w.d();
                        Method flagMethod = com.jetbrains.codeWithMe.model.w.d(-2676725993380488459L, key);
                        try {
                            enabled = (Boolean) flagMethod.invoke(holder, flagArgs);
                            break fallback;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (IllegalArgumentException caught) {
                        failure = caught;
                    }
                    throw a(failure);
                }
                try {
                    tokenCopy = token;
                } catch (IllegalArgumentException caught) {
                    error = caught;
                    throw a(error);
                }
            }
            try {
                if (tokenCopy == null) {
                    return enabled;
                }
                if (!enabled) {
                    enabled = false;
                    return enabled;
                }
                return true;
            } catch (IllegalArgumentException caught) {
                error = caught;
            }
            throw a(error);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    void h(@NotNull com.intellij.ide.A.Y.G event, long key) {
        try {
            long checkKey = key ^ 0x3d6a89ff611fL;
            int checkKeyHigh = (int) (checkKey >>> 56);
            long checkKeyLow = checkKey << 8 >>> 8;
            long dispatchKey = key ^ 0x4b470689b149L;
            int dispatchKeyHigh = (int) (dispatchKey >>> 56);
            long dispatchKeyLow = dispatchKey << 8 >>> 8;
            String token = G.h();
            try {
                if (event == null) {
                    Object[] errorArgs = com.jetbrains.codeWithMe.model.w.a(8);
                    Method errorMethod = com.jetbrains.codeWithMe.model.w.d(4083647075267698646L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
            } catch (IllegalArgumentException ex) {
                throw a(ex);
            }
            D target;
            Object channel;
            resolved: {
                enabledCheck: {
                    IllegalArgumentException error;
                    try {
                        target = this;
                        channel = token;
                        if (key <= 0L) {
                            break resolved;
                        }
                        if (channel == null) {
                            break enabledCheck;
                        }
                        Object[] checkArgs = com.jetbrains.codeWithMe.model.w.a((byte) checkKeyHigh, checkKeyLow);
                        Method checkMethod = com.jetbrains.codeWithMe.model.w.d(4532984634183437654L, key);
                        D receiver = target;
                        boolean enabled;
                        try {
                            enabled = (Boolean) checkMethod.invoke(receiver, checkArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        if (!enabled) {
                            return;
                        }
                    } catch (IllegalArgumentException caught) {
                        try {
                            throw a(caught);
                        } catch (IllegalArgumentException rethrown) {
                            error = rethrown;
                            throw a(error);
                        }
                    }
                    try {
                        target = this;
                        break enabledCheck;
                    } catch (IllegalArgumentException caught) {
                        error = caught;
                    }
                    throw a(error);
                }
                channel = com.jetbrains.codeWithMe.model.w.c(4538533725279499844L, key).get(null);
            }
            Object[] dispatchArgs = com.jetbrains.codeWithMe.model.w.a(channel, (byte) dispatchKeyHigh, dispatchKeyLow, event);
            Method dispatchMethod = com.jetbrains.codeWithMe.model.w.d(4515209723478920583L, key);
            D receiver = target;
            try {
                dispatchMethod.invoke(receiver, dispatchArgs);
                return;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws the IllegalArgumentException reported for a null @NotNull argument at the given position.
    private static void Y(int key) {
        long seed = 30402497736466L;
        String token = G.h();
        String format;
        Object[] formatArgs;
        messageReady: {
            IllegalArgumentException firstError;
            caseEight: {
                IllegalArgumentException secondError;
                caseSixFailed: {
                    caseSixSeven: {
                        IllegalArgumentException thirdError;
                        caseFourFailed: {
                            caseFourFive: {
                                IllegalArgumentException fourthError;
                                caseThreeFailed: {
                                    caseThree: {
                                        IllegalArgumentException fifthError;
                                        caseTwoFailed: {
                                            caseTwo: {
                                                IllegalArgumentException sixthError;
                                                caseOneFailed: {
                                                    caseOne: {
                                                        IllegalArgumentException seventhError;
                                                        defaultFailed: {
                                                            try {
                                                                format = d(-1575723540 + -(char) -11950,
                                                                        -1575723540 - 29580, (int) seed);
                                                                formatArgs = new Object[3];
                                                                if (token == null) {
                                                                    break messageReady;
                                                                }
                                                                switch (key) {
                                                                    case 1:
                                                                        break caseOne;
                                                                    case 2:
                                                                        break caseTwo;
                                                                    case 3:
                                                                        break caseThree;
                                                                    case 4:
                                                                    case 5:
                                                                        break caseFourFive;
                                                                    case 6:
                                                                    case 7:
                                                                        break caseSixSeven;
                                                                    case 8:
                                                                        break caseEight;
                                                                    default:
                                                                        break;
                                                                }
                                                            } catch (IllegalArgumentException caught) {
                                                                try {
                                                                    throw a(caught);
                                                                } catch (IllegalArgumentException rethrown) {
                                                                    seventhError = rethrown;
                                                                    break defaultFailed;
                                                                }
                                                            }
                                                            try {
                                                                try {
                                                                    formatArgs[0] = d(-1575723540 + -(char) -11951,
                                                                            1575723540 + 26307, (int) seed);
                                                                    if (token == null) {
                                                                        break caseOne;
                                                                    }
                                                                    break messageReady;
                                                                } catch (IllegalArgumentException caught) {
                                                                    seventhError = caught;
                                                                }
                                                            } catch (IllegalArgumentException caught) {
                                                                sixthError = caught;
                                                                break caseOneFailed;
                                                            }
                                                        }
                                                        try {
                                                            throw a(seventhError);
                                                        } catch (IllegalArgumentException caught) {
                                                            sixthError = caught;
                                                            break caseOneFailed;
                                                        }
                                                    }
                                                    try {
                                                        try {
                                                            formatArgs[0] = d(-1575723540 + -(char) -11948,
                                                                    -1575723540 + -(char) -17564, (int) seed);
                                                            if (token == null) {
                                                                break caseTwo;
                                                            }
                                                            break messageReady;
                                                        } catch (IllegalArgumentException seventhError) {
                                                            sixthError = seventhError;
                                                        }
                                                    } catch (IllegalArgumentException seventhError) {
                                                        fifthError = seventhError;
                                                        break caseTwoFailed;
                                                    }
                                                }
                                                try {
                                                    throw a(sixthError);
                                                } catch (IllegalArgumentException seventhError) {
                                                    fifthError = seventhError;
                                                    break caseTwoFailed;
                                                }
                                            }
                                            try {
                                                try {
                                                    formatArgs[0] = d(-1575723540 + -(char) -11949, -1575723540 - 25772,
                                                            (int) seed);
                                                    if (token == null) {
                                                        break caseThree;
                                                    }
                                                    break messageReady;
                                                } catch (IllegalArgumentException sixthError) {
                                                    fifthError = sixthError;
                                                }
                                            } catch (IllegalArgumentException sixthError) {
                                                fourthError = sixthError;
                                                break caseThreeFailed;
                                            }
                                        }
                                        try {
                                            throw a(fifthError);
                                        } catch (IllegalArgumentException sixthError) {
                                            fourthError = sixthError;
                                            break caseThreeFailed;
                                        }
                                    }
                                    try {
                                        try {
                                            formatArgs[0] = d(-1575723540 + -(char) -11954, -1575723540 - 25671, (int) seed);
                                            if (token == null) {
                                                break caseFourFive;
                                            }
                                            break messageReady;
                                        } catch (IllegalArgumentException fifthError) {
                                            fourthError = fifthError;
                                        }
                                    } catch (IllegalArgumentException fifthError) {
                                        thirdError = fifthError;
                                        break caseFourFailed;
                                    }
                                }
                                try {
                                    throw a(fourthError);
                                } catch (IllegalArgumentException fifthError) {
                                    thirdError = fifthError;
                                    break caseFourFailed;
                                }
                            }
                            try {
                                try {
                                    formatArgs[0] = d(-1575723540 + -(char) -11955, 1575723540 + (char) -22117, (int) seed);
                                    if (token == null) {
                                        break caseSixSeven;
                                    }
                                    break messageReady;
                                } catch (IllegalArgumentException fourthError) {
                                    thirdError = fourthError;
                                }
                            } catch (IllegalArgumentException fourthError) {
                                secondError = fourthError;
                                break caseSixFailed;
                            }
                        }
                        try {
                            throw a(thirdError);
                        } catch (IllegalArgumentException fourthError) {
                            secondError = fourthError;
                            break caseSixFailed;
                        }
                    }
                    try {
                        try {
                            formatArgs[0] = d(-1575723540 + -(char) -11952, -1575723540 + -(char) -13262, (int) seed);
                            if (token == null) {
                                break caseEight;
                            }
                            break messageReady;
                        } catch (IllegalArgumentException thirdError) {
                            secondError = thirdError;
                        }
                    } catch (IllegalArgumentException thirdError) {
                        firstError = thirdError;
                        throw a(firstError);
                    }
                }
                try {
                    throw a(secondError);
                } catch (IllegalArgumentException thirdError) {
                    firstError = thirdError;
                    throw a(firstError);
                }
            }
            try {
                formatArgs[0] = d(-1575723540 + -(char) -11953, -1575723540 + -(char) -12860, (int) seed);
                break messageReady;
            } catch (IllegalArgumentException secondError) {
                firstError = secondError;
            }
            throw a(firstError);
        }
        argumentsReady: {
            IllegalArgumentException firstError;
            secondCaseEight: {
                IllegalArgumentException secondError;
                secondCaseSevenFailed: {
                    secondCaseSeven: {
                        IllegalArgumentException thirdError;
                        secondCaseFiveFailed: {
                            secondCaseFiveSix: {
                                IllegalArgumentException fourthError;
                                secondCaseFourFailed: {
                                    secondCaseFour: {
                                        IllegalArgumentException fifthError;
                                        secondDefaultFailed: {
                                            try {
                                                formatArgs[1] = d(-1575723540 + -(char) -11942, -1575723540 + -(char) -28271,
                                                        (int) seed);
                                                if (token == null) {
                                                    break argumentsReady;
                                                }
                                                switch (key) {
                                                    case 4:
                                                        break secondCaseFour;
                                                    case 5:
                                                    case 6:
                                                        break secondCaseFiveSix;
                                                    case 7:
                                                        break secondCaseSeven;
                                                    case 8:
                                                        break secondCaseEight;
                                                    default:
                                                        break;
                                                }
                                            } catch (IllegalArgumentException sixthError) {
                                                try {
                                                    throw a(sixthError);
                                                } catch (IllegalArgumentException seventhError) {
                                                    fifthError = seventhError;
                                                    break secondDefaultFailed;
                                                }
                                            }
                                            try {
                                                try {
                                                    formatArgs[2] = d(-1575723540 + -(char) -11943,
                                                            -1575723540 + -(char) -24818, (int) seed);
                                                    if (token == null) {
                                                        break secondCaseFour;
                                                    }
                                                    break argumentsReady;
                                                } catch (IllegalArgumentException sixthError) {
                                                    fifthError = sixthError;
                                                }
                                            } catch (IllegalArgumentException sixthError) {
                                                fourthError = sixthError;
                                                break secondCaseFourFailed;
                                            }
                                        }
                                        try {
                                            throw a(fifthError);
                                        } catch (IllegalArgumentException sixthError) {
                                            fourthError = sixthError;
                                            break secondCaseFourFailed;
                                        }
                                    }
                                    try {
                                        try {
                                            formatArgs[2] = d(-1575723540 + -(char) -11940, 1575723540 + (char) -24433, (int) seed);
                                            if (token == null) {
                                                break secondCaseFiveSix;
                                            }
                                            break argumentsReady;
                                        } catch (IllegalArgumentException fifthError) {
                                            fourthError = fifthError;
                                        }
                                    } catch (IllegalArgumentException fifthError) {
                                        thirdError = fifthError;
                                        break secondCaseFiveFailed;
                                    }
                                }
                                try {
                                    throw a(fourthError);
                                } catch (IllegalArgumentException fifthError) {
                                    thirdError = fifthError;
                                    break secondCaseFiveFailed;
                                }
                            }
                            try {
                                try {
                                    formatArgs[2] = d(-1575723540 + -(char) -11941, -1575723540 + -(char) -21350, (int) seed);
                                    if (token == null) {
                                        break secondCaseSeven;
                                    }
                                    break argumentsReady;
                                } catch (IllegalArgumentException fourthError) {
                                    thirdError = fourthError;
                                }
                            } catch (IllegalArgumentException fourthError) {
                                secondError = fourthError;
                                break secondCaseSevenFailed;
                            }
                        }
                        try {
                            throw a(thirdError);
                        } catch (IllegalArgumentException fourthError) {
                            secondError = fourthError;
                            break secondCaseSevenFailed;
                        }
                    }
                    try {
                        try {
                            formatArgs[2] = d(-1575723540 + -(char) -11946, 1575723540 + (char) -22324, (int) seed);
                            if (token == null) {
                                break secondCaseEight;
                            }
                            break argumentsReady;
                        } catch (IllegalArgumentException thirdError) {
                            secondError = thirdError;
                        }
                    } catch (IllegalArgumentException thirdError) {
                        firstError = thirdError;
                        throw a(firstError);
                    }
                }
                try {
                    throw a(secondError);
                } catch (IllegalArgumentException thirdError) {
                    firstError = thirdError;
                    throw a(firstError);
                }
            }
            try {
                formatArgs[2] = d(-1575723540 + -(char) -11947, 1575723540 + (char) -25715, (int) seed);
                break argumentsReady;
            } catch (IllegalArgumentException secondError) {
                firstError = secondError;
            }
            throw a(firstError);
        }
        String message = String.format(format, formatArgs);
        throw new IllegalArgumentException(message);
    }

    private static IllegalArgumentException a(IllegalArgumentException exception) {
        return exception;
    }

    // Decodes the string at the given table slot once and caches it.
    private static String d(int index, int seed, int key) {
        int slot = (index ^ key ^ 0x6388) & 0xffff;
        if (k[slot] == null) {
            char[] chars = g[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 197;
                    break;
                case 1:
                    shift = 166;
                    break;
                case 2:
                    shift = 21;
                    break;
                case 3:
                    shift = 214;
                    break;
                case 4:
                    shift = 234;
                    break;
                case 5:
                    shift = 51;
                    break;
                case 6:
                    shift = 158;
                    break;
                case 7:
                    shift = 191;
                    break;
                case 8:
                    shift = 66;
                    break;
                case 9:
                    shift = 19;
                    break;
                case 10:
                    shift = 75;
                    break;
                case 11:
                    shift = 145;
                    break;
                case 12:
                    shift = 4;
                    break;
                case 13:
                    shift = 111;
                    break;
                case 14:
                    shift = 96;
                    break;
                case 15:
                    shift = 231;
                    break;
                case 16:
                    shift = 183;
                    break;
                case 17:
                    shift = 155;
                    break;
                case 18:
                    shift = 220;
                    break;
                case 19:
                    shift = 61;
                    break;
                case 20:
                    shift = 32;
                    break;
                case 21:
                    shift = 241;
                    break;
                case 22:
                    shift = 242;
                    break;
                case 23:
                    shift = 240;
                    break;
                case 24:
                    shift = 164;
                    break;
                case 25:
                    shift = 16;
                    break;
                case 26:
                    shift = 125;
                    break;
                case 27:
                    shift = 120;
                    break;
                case 28:
                    shift = 213;
                    break;
                case 29:
                    shift = 209;
                    break;
                case 30:
                    shift = 27;
                    break;
                case 31:
                    shift = 54;
                    break;
                case 32:
                    shift = 150;
                    break;
                case 33:
                    shift = 239;
                    break;
                case 34:
                    shift = 167;
                    break;
                case 35:
                    shift = 133;
                    break;
                case 36:
                    shift = 97;
                    break;
                case 37:
                    shift = 11;
                    break;
                case 38:
                    shift = 88;
                    break;
                case 39:
                    shift = 204;
                    break;
                case 40:
                    shift = 23;
                    break;
                case 41:
                    shift = 199;
                    break;
                case 42:
                    shift = 71;
                    break;
                case 43:
                    shift = 185;
                    break;
                case 44:
                    shift = 121;
                    break;
                case 45:
                    shift = 79;
                    break;
                case 46:
                    shift = 78;
                    break;
                case 47:
                    shift = 162;
                    break;
                case 48:
                    shift = 221;
                    break;
                case 49:
                    shift = 148;
                    break;
                case 50:
                    shift = 3;
                    break;
                case 51:
                    shift = 64;
                    break;
                case 52:
                    shift = 38;
                    break;
                case 53:
                    shift = 184;
                    break;
                case 54:
                    shift = 222;
                    break;
                case 55:
                    shift = 56;
                    break;
                case 56:
                    shift = 186;
                    break;
                case 57:
                    shift = 36;
                    break;
                case 58:
                    shift = 37;
                    break;
                case 59:
                    shift = 67;
                    break;
                case 60:
                    shift = 165;
                    break;
                case 61:
                    shift = 201;
                    break;
                case 62:
                    shift = 152;
                    break;
                case 63:
                    shift = 132;
                    break;
                case 64:
                    shift = 254;
                    break;
                case 65:
                    shift = 170;
                    break;
                case 66:
                    shift = 107;
                    break;
                case 67:
                    shift = 106;
                    break;
                case 68:
                    shift = 94;
                    break;
                case 69:
                    shift = 87;
                    break;
                case 70:
                    shift = 65;
                    break;
                case 71:
                    shift = 235;
                    break;
                case 72:
                    shift = 17;
                    break;
                case 73:
                    shift = 223;
                    break;
                case 74:
                    shift = 93;
                    break;
                case 75:
                    shift = 58;
                    break;
                case 76:
                    shift = 26;
                    break;
                case 77:
                    shift = 217;
                    break;
                case 78:
                    shift = 224;
                    break;
                case 79:
                    shift = 112;
                    break;
                case 80:
                    shift = 33;
                    break;
                case 81:
                    shift = 156;
                    break;
                case 82:
                    shift = 134;
                    break;
                case 83:
                    shift = 8;
                    break;
                case 84:
                    shift = 100;
                    break;
                case 85:
                    shift = 74;
                    break;
                case 86:
                    shift = 13;
                    break;
                case 87:
                    shift = 138;
                    break;
                case 88:
                    shift = 40;
                    break;
                case 89:
                    shift = 49;
                    break;
                case 90:
                    shift = 163;
                    break;
                case 91:
                    shift = 181;
                    break;
                case 92:
                    shift = 168;
                    break;
                case 93:
                    shift = 55;
                    break;
                case 94:
                    shift = 244;
                    break;
                case 95:
                    shift = 129;
                    break;
                case 96:
                    shift = 178;
                    break;
                case 97:
                    shift = 25;
                    break;
                case 98:
                    shift = 85;
                    break;
                case 99:
                    shift = 80;
                    break;
                case 100:
                    shift = 144;
                    break;
                case 101:
                    shift = 230;
                    break;
                case 102:
                    shift = 122;
                    break;
                case 103:
                    shift = 196;
                    break;
                case 104:
                    shift = 28;
                    break;
                case 105:
                    shift = 41;
                    break;
                case 106:
                    shift = 69;
                    break;
                case 107:
                    shift = 202;
                    break;
                case 108:
                    shift = 98;
                    break;
                case 109:
                    shift = 232;
                    break;
                case 110:
                    shift = 195;
                    break;
                case 111:
                    shift = 115;
                    break;
                case 112:
                    shift = 146;
                    break;
                case 113:
                    shift = 216;
                    break;
                case 114:
                    shift = 174;
                    break;
                case 115:
                    shift = 62;
                    break;
                case 116:
                    shift = 82;
                    break;
                case 117:
                    shift = 200;
                    break;
                case 118:
                    shift = 190;
                    break;
                case 119:
                    shift = 9;
                    break;
                case 120:
                    shift = 0;
                    break;
                case 121:
                    shift = 77;
                    break;
                case 122:
                    shift = 226;
                    break;
                case 123:
                    shift = 135;
                    break;
                case 124:
                    shift = 14;
                    break;
                case 125:
                    shift = 149;
                    break;
                case 126:
                    shift = 246;
                    break;
                case 127:
                    shift = 194;
                    break;
                case 128:
                    shift = 161;
                    break;
                case 129:
                    shift = 2;
                    break;
                case 130:
                    shift = 127;
                    break;
                case 131:
                    shift = 159;
                    break;
                case 132:
                    shift = 247;
                    break;
                case 133:
                    shift = 249;
                    break;
                case 134:
                    shift = 188;
                    break;
                case 135:
                    shift = 73;
                    break;
                case 136:
                    shift = 86;
                    break;
                case 137:
                    shift = 169;
                    break;
                case 138:
                    shift = 101;
                    break;
                case 139:
                    shift = 70;
                    break;
                case 140:
                    shift = 192;
                    break;
                case 141:
                    shift = 140;
                    break;
                case 142:
                    shift = 182;
                    break;
                case 143:
                    shift = 154;
                    break;
                case 144:
                    shift = 24;
                    break;
                case 145:
                    shift = 108;
                    break;
                case 146:
                    shift = 203;
                    break;
                case 147:
                    shift = 72;
                    break;
                case 148:
                    shift = 151;
                    break;
                case 149:
                    shift = 225;
                    break;
                case 150:
                    shift = 141;
                    break;
                case 151:
                    shift = 90;
                    break;
                case 152:
                    shift = 172;
                    break;
                case 153:
                    shift = 109;
                    break;
                case 154:
                    shift = 46;
                    break;
                case 155:
                    shift = 12;
                    break;
                case 156:
                    shift = 171;
                    break;
                case 157:
                    shift = 47;
                    break;
                case 158:
                    shift = 91;
                    break;
                case 159:
                    shift = 50;
                    break;
                case 160:
                    shift = 251;
                    break;
                case 161:
                    shift = 252;
                    break;
                case 162:
                    shift = 210;
                    break;
                case 163:
                    shift = 114;
                    break;
                case 164:
                    shift = 131;
                    break;
                case 165:
                    shift = 198;
                    break;
                case 166:
                    shift = 102;
                    break;
                case 167:
                    shift = 211;
                    break;
                case 168:
                    shift = 176;
                    break;
                case 169:
                    shift = 31;
                    break;
                case 170:
                    shift = 157;
                    break;
                case 171:
                    shift = 43;
                    break;
                case 172:
                    shift = 137;
                    break;
                case 173:
                    shift = 35;
                    break;
                case 174:
                    shift = 52;
                    break;
                case 175:
                    shift = 103;
                    break;
                case 176:
                    shift = 34;
                    break;
                case 177:
                    shift = 253;
                    break;
                case 178:
                    shift = 212;
                    break;
                case 179:
                    shift = 45;
                    break;
                case 180:
                    shift = 255;
                    break;
                case 181:
                    shift = 189;
                    break;
                case 182:
                    shift = 10;
                    break;
                case 183:
                    shift = 18;
                    break;
                case 184:
                    shift = 205;
                    break;
                case 185:
                    shift = 248;
                    break;
                case 186:
                    shift = 179;
                    break;
                case 187:
                    shift = 30;
                    break;
                case 188:
                    shift = 218;
                    break;
                case 189:
                    shift = 236;
                    break;
                case 190:
                    shift = 215;
                    break;
                case 191:
                    shift = 206;
                    break;
                case 192:
                    shift = 143;
                    break;
                case 193:
                    shift = 243;
                    break;
                case 194:
                    shift = 173;
                    break;
                case 195:
                    shift = 180;
                    break;
                case 196:
                    shift = 5;
                    break;
                case 197:
                    shift = 147;
                    break;
                case 198:
                    shift = 99;
                    break;
                case 199:
                    shift = 128;
                    break;
                case 200:
                    shift = 142;
                    break;
                case 201:
                    shift = 113;
                    break;
                case 202:
                    shift = 136;
                    break;
                case 203:
                    shift = 117;
                    break;
                case 204:
                    shift = 119;
                    break;
                case 205:
                    shift = 105;
                    break;
                case 206:
                    shift = 53;
                    break;
                case 207:
                    shift = 68;
                    break;
                case 208:
                    shift = 29;
                    break;
                case 209:
                    shift = 237;
                    break;
                case 210:
                    shift = 22;
                    break;
                case 211:
                    shift = 219;
                    break;
                case 212:
                    shift = 81;
                    break;
                case 213:
                    shift = 245;
                    break;
                case 214:
                    shift = 83;
                    break;
                case 215:
                    shift = 233;
                    break;
                case 216:
                    shift = 229;
                    break;
                case 217:
                    shift = 110;
                    break;
                case 218:
                    shift = 238;
                    break;
                case 219:
                    shift = 126;
                    break;
                case 220:
                    shift = 39;
                    break;
                case 221:
                    shift = 139;
                    break;
                case 222:
                    shift = 227;
                    break;
                case 223:
                    shift = 123;
                    break;
                case 224:
                    shift = 89;
                    break;
                case 225:
                    shift = 104;
                    break;
                case 226:
                    shift = 250;
                    break;
                case 227:
                    shift = 76;
                    break;
                case 228:
                    shift = 42;
                    break;
                case 229:
                    shift = 7;
                    break;
                case 230:
                    shift = 207;
                    break;
                case 231:
                    shift = 44;
                    break;
                case 232:
                    shift = 92;
                    break;
                case 233:
                    shift = 118;
                    break;
                case 234:
                    shift = 48;
                    break;
                case 235:
                    shift = 187;
                    break;
                case 236:
                    shift = 208;
                    break;
                case 237:
                    shift = 57;
                    break;
                case 238:
                    shift = 59;
                    break;
                case 239:
                    shift = 193;
                    break;
                case 240:
                    shift = 95;
                    break;
                case 241:
                    shift = 153;
                    break;
                case 242:
                    shift = 60;
                    break;
                case 243:
                    shift = 63;
                    break;
                case 244:
                    shift = 15;
                    break;
                case 245:
                    shift = 160;
                    break;
                case 246:
                    shift = 175;
                    break;
                case 247:
                    shift = 177;
                    break;
                case 248:
                    shift = 20;
                    break;
                case 249:
                    shift = 84;
                    break;
                case 250:
                    shift = 1;
                    break;
                case 251:
                    shift = 130;
                    break;
                case 252:
                    shift = 116;
                    break;
                case 253:
                    shift = 124;
                    break;
                case 254:
                    shift = 6;
                    break;
                default:
                    shift = 228;
                    break;
            }
            int offset = shift;
            int mixed;
            int evenKey = ((mixed = seed ^ key) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int at = pos;
                char ch = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (ch ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[at] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            k[slot] = new String(chars).intern();
        }
        return k[slot];
    }

    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
