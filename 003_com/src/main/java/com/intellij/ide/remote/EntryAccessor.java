package com.intellij.ide.remote;

import com.intellij.actions.handles.ActionHandle;
import com.intellij.ide.entries.ActionKind;
import com.intellij.ide.entries.Entry;
import com.intellij.ide.entries.Owner;
import com.intellij.ide.entries.RemovableEntry;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.codeWithMe.model.ReflectionArgs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EntryAccessor {
    @NotNull
    private final Owner owner;
    @NotNull
    private final Collection<Entry<?>> items;
    @Nullable
    private volatile Entry<?> cachedEntry;
    final AccessGuard featureFlags;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // unpacks the encrypted string table
    static {
        String[] decoded = new String[15];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char partLength = '\u0003';
        int offset = -1;
        unpack:
        while (true) {
            int key = 111;
            offset++;
            String part = packed.substring(offset, offset + partLength);
            int section = -1;
            while (true) {
                int currentSection = section;
                char[] chars = part.toCharArray();
                int length = chars.length;
                int position = 0;
                int charKey = key;
                // a part of one character is decrypted before its length is checked
                boolean checkDone = length > 1;
                while (true) {
                    if (checkDone) {
                        if (length <= position) {
                            String value = new String(chars).intern();
                            if (currentSection == 0) {
                                decoded[count++] = value;
                                if ((offset += partLength) < packedLength) {
                                    partLength = packed.charAt(offset);
                                } else {
                                    break unpack;
                                }
                            } else {
                                decoded[count++] = value;
                                if ((offset += partLength) < packedLength) {
                                    partLength = packed.charAt(offset);
                                    continue unpack;
                                }
                                packed = "";
                                packedLength = ""
                                        .length();
                                partLength = '\n';
                                offset = -1;
                            }
                            key = 4;
                            offset++;
                            part = packed.substring(offset, offset + partLength);
                            section = 0;
                            break;
                        }
                        checkDone = false;
                        continue;
                    }
                    int xorKey = charKey;
                    int target = position;
                    while (true) {
                        int mask;
                        switch (position % 7) {
                            case 0:
                                mask = 126;
                                break;
                            case 1:
                                mask = 28;
                                break;
                            case 2:
                                mask = 54;
                                break;
                            case 3:
                                mask = 91;
                                break;
                            case 4:
                                mask = 18;
                                break;
                            case 5:
                                mask = 22;
                                break;
                            default:
                                mask = 19;
                                break;
                        }
                        chars[target] = (char) (chars[target] ^ (xorKey ^ mask));
                        position++;
                        if (charKey != 0) {
                            checkDone = true;
                            break;
                        }
                        xorKey = charKey;
                        target = charKey;
                    }
                }
            }
        }
        encodedStrings = decoded;
        decodedStrings = new String[15];
    }

    EntryAccessor(@NotNull AccessGuard featureFlags, Owner owner, long n) {
        this(featureFlags, checkOwner(owner),
                List.of(new ConfigEntry(owner, featureFlags, n ^ 0x69189e4ee4f0L),
                        new ListEntry(featureFlags, (byte) ((n ^ 0x420a615396ebL) >>> 56), owner,
                                (n ^ 0x420a615396ebL) << 8 >>> 8),
                        new TreeEntry((byte) ((n ^ 0x146ad0159a4cL) >>> 56), owner,
                                (n ^ 0x146ad0159a4cL) << 8 >>> 8, featureFlags),
                        new LinkEntry(n ^ 0x2de37499678aL, owner)),
                (byte) ((n ^ 0x54ba60226fe5L) >>> 56), (n ^ 0x54ba60226fe5L) << 8 >>> 8);
    }

    protected EntryAccessor(@NotNull AccessGuard featureFlags, @NotNull Owner owner, Collection collection, byte b, long n) {
        try {
            // the top byte of the key is passed separately from the rest
            long fullKey = (long) b << 56 | n << 8 >>> 8;
            long stateKey = fullKey ^ 0x3f9afae91aaeL;
            int stateKeyHigh = (int) (stateKey >>> 56);
            long stateKeyLow = stateKey << 8 >>> 8;
            long firstFlagKey = fullKey ^ 0x1096854b5eeeL;
            long secondFlagKey = fullKey ^ 0x69331298f0aeL;
            long overrideKey = fullKey ^ 0x49dcbb443fdcL;
            int[] flags = AccessGuard.flowFlags();
            if (owner == null) {
                fail(1);
            }
            if (collection == null) {
                fail(2);
            }
            this.featureFlags = featureFlags;
            this.owner = owner;
            // methods and fields are resolved from numeric keys at run time
            Object[] stateArgs = ReflectionArgs.args((byte) stateKeyHigh, stateKeyLow);
            Method stateMethod = ReflectionArgs.findMethod(6504158849521946780L, fullKey);
            Object state;
            try {
                state = stateMethod.invoke(owner, stateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstFlagArgs = ReflectionArgs.args(firstFlagKey);
            Method firstFlagMethod = ReflectionArgs.findMethod(6548357505753316680L, fullKey);
            boolean enabled;
            try {
                enabled = (Boolean) firstFlagMethod.invoke(state, firstFlagArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (flags == null) {
                if (!enabled) {
                    Object[] streamArgs = ReflectionArgs.emptyArgs();
                    Method streamMethod = ReflectionArgs.findMethod(6548256424416832908L, fullKey);
                    Object stream;
                    try {
                        stream = streamMethod.invoke(collection, streamArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] filterArgs = ReflectionArgs.args((Predicate<Entry>) EntryAccessor::isNotConfigEntry);
                    Method filterMethod = ReflectionArgs.findMethod(6549281086281931995L, fullKey);
                    Object filtered;
                    try {
                        filtered = filterMethod.invoke(stream, filterArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] listArgs = ReflectionArgs.emptyArgs();
                    Method listMethod = ReflectionArgs.findMethod(6548457003945784573L, fullKey);
                    try {
                        collection = (List) listMethod.invoke(filtered, listArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] refreshArgs = ReflectionArgs.args((byte) stateKeyHigh, stateKeyLow);
                Method refreshMethod = ReflectionArgs.findMethod(6504158849521946780L, fullKey);
                Object refreshedState;
                try {
                    refreshedState = refreshMethod.invoke(owner, refreshArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] secondFlagArgs = ReflectionArgs.args(secondFlagKey);
                Method secondFlagMethod = ReflectionArgs.findMethod(6548408072705417482L, fullKey);
                try {
                    enabled = (Boolean) secondFlagMethod.invoke(refreshedState, secondFlagArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (!enabled) {
                Object[] streamArgs = ReflectionArgs.emptyArgs();
                Method streamMethod = ReflectionArgs.findMethod(6548256424416832908L, fullKey);
                Object stream;
                try {
                    stream = streamMethod.invoke(collection, streamArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] filterArgs = ReflectionArgs.args((Predicate<Entry>) EntryAccessor::isNotListEntry);
                Method filterMethod = ReflectionArgs.findMethod(6549281086281931995L, fullKey);
                Object filtered;
                try {
                    filtered = filterMethod.invoke(stream, filterArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] listArgs = ReflectionArgs.emptyArgs();
                Method listMethod = ReflectionArgs.findMethod(6548457003945784573L, fullKey);
                try {
                    collection = (List) listMethod.invoke(filtered, listArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Collection result;
            try {
                Object[] currentArgs = ReflectionArgs.args((byte) stateKeyHigh, stateKeyLow);
                Method currentMethod = ReflectionArgs.findMethod(6504158849521946780L, fullKey);
                Object currentState;
                try {
                    currentState = currentMethod.invoke(owner, currentArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] overrideArgs = ReflectionArgs.args(overrideKey, currentState);
                Method overrideMethod = ReflectionArgs.findMethod(6548626798904086215L, fullKey);
                boolean overridden;
                try {
                    overridden = (Boolean) overrideMethod.invoke(null, overrideArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (overridden) {
                    Object[] replacementArgs = ReflectionArgs.emptyArgs();
                    Method replacementMethod = ReflectionArgs.findMethod(6527168215178987115L, fullKey);
                    try {
                        result = (List) replacementMethod.invoke(null, replacementArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } else {
                    result = collection;
                }
            } catch (IllegalArgumentException e) {
                throw wrapException(e);
            }
            this.items = result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public ActionKind getResult(byte b, long n) {
        try {
            long fullKey = (long) b << 56 | n << 8 >>> 8;
            long kindKey = fullKey ^ 0x370e31756c19L;
            int kindKeyHigh = (int) (kindKey >>> 56);
            long kindKeyLow = kindKey << 8 >>> 8;
            try {
                Object source = ReflectionArgs.findField(3195444518840307393L, fullKey).get(this);
                Object[] kindArgs = ReflectionArgs.args((byte) kindKeyHigh, kindKeyLow);
                Method kindMethod = ReflectionArgs.findMethod(3239322435214140971L, fullKey);
                ActionKind kind;
                try {
                    kind = (ActionKind) kindMethod.invoke(source, kindArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (b >= 0 && kind == null) {
                    Object[] failArgs = ReflectionArgs.args(3);
                    Method failMethod = ReflectionArgs.findMethod(3194985027973452993L, fullKey);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return kind;
            } catch (IllegalArgumentException e) {
                throw wrapException(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public String describe(long n) {
        try {
            long sourceKey = n ^ 0x37b561117d83L;
            int sourceKeyHigh = (int) (sourceKey >>> 56);
            long sourceKeyLow = sourceKey << 8 >>> 8;
            long descriptionKey = n ^ 0x4d94157d5f2fL;
            try {
                Object[] sourceArgs = ReflectionArgs.args((byte) sourceKeyHigh, sourceKeyLow);
                Method sourceMethod = ReflectionArgs.findMethod(5878908764529099622L, n);
                Object source;
                try {
                    source = sourceMethod.invoke(this, sourceArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] descriptionArgs = ReflectionArgs.args(descriptionKey);
                Method descriptionMethod = ReflectionArgs.findMethod(5873168300805209327L, n);
                String description;
                try {
                    description = (String) descriptionMethod.invoke(source, descriptionArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (n > 0L && description == null) {
                    Object[] failArgs = ReflectionArgs.args(4);
                    Method failMethod = ReflectionArgs.findMethod(5896876855866026306L, n);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return description;
            } catch (IllegalArgumentException e) {
                throw wrapException(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public String getText() {
        try {
            long n = 22129487208473L;
            long sourceKey = n ^ 0x62a17ff74d98L;
            int sourceKeyHigh = (int) (sourceKey >>> 56);
            long sourceKeyLow = sourceKey << 8 >>> 8;
            long textKey = n ^ 0x11bd27f30321L;
            try {
                Object[] sourceArgs = ReflectionArgs.args((byte) sourceKeyHigh, sourceKeyLow);
                Method sourceMethod = ReflectionArgs.findMethod(7029346386966885245L, n);
                Object source;
                try {
                    source = sourceMethod.invoke(this, sourceArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] textArgs = ReflectionArgs.args(textKey);
                Method textMethod = ReflectionArgs.findMethod(7020363491791066204L, n);
                String text;
                try {
                    text = (String) textMethod.invoke(source, textArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (text == null) {
                    Object[] failArgs = ReflectionArgs.args(5);
                    Method failMethod = ReflectionArgs.findMethod(7047780842851785049L, n);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return text;
            } catch (IllegalArgumentException e) {
                throw wrapException(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public Date getDate(long n) {
        try {
            long sourceKey = n ^ 0x358f4e3bcc75L;
            long dateKey = n ^ 0x75f3293059ceL;
            try {
                Object[] sourceArgs = ReflectionArgs.args(sourceKey);
                Method sourceMethod = ReflectionArgs.findMethod(1962668441336662052L, n);
                Object source;
                try {
                    source = sourceMethod.invoke(this, sourceArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] dateArgs = ReflectionArgs.args(dateKey);
                Method dateMethod = ReflectionArgs.findMethod(1967528795873316600L, n);
                Date date;
                try {
                    date = (Date) dateMethod.invoke(source, dateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (n >= 0L && date == null) {
                    Object[] failArgs = ReflectionArgs.args(6);
                    Method failMethod = ReflectionArgs.findMethod(1967783884680045529L, n);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return date;
            } catch (IllegalArgumentException e) {
                throw wrapException(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public Owner getSource(long n) {
        try {
            try {
                Owner source = (Owner) ReflectionArgs.findField(-2939321532531149396L,
                        n).get(this);
                if (n >= 0L && source == null) {
                    Object[] failArgs = ReflectionArgs.args(7);
                    Method failMethod = ReflectionArgs.findMethod(-2937529433496719444L, n);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return source;
            } catch (IllegalArgumentException e) {
                throw wrapException(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Nullable
    public ActionHandle getDetails(long n) {
        try {
            long entryKey = n ^ 0x55e71c114908L;
            int[] flags = AccessGuard.flowFlags();
            Object[] entryArgs = ReflectionArgs.args(entryKey);
            Method entryMethod = ReflectionArgs.findMethod(-6818608250915152537L, n);
            Entry entry;
            try {
                entry = (Entry) entryMethod.invoke(this, entryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object details = entry;
            if (n > 0L) {
                if (flags == null && details == null) {
                    return null;
                }
                Object[] detailArgs = ReflectionArgs.emptyArgs();
                Method detailMethod = ReflectionArgs.findMethod(-6813615079749505755L, n);
                try {
                    details = detailMethod.invoke(details, detailArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return (ActionHandle) details;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Nullable
    public Entry getCachedEntry(long n) {
        try {
            return (Entry) ReflectionArgs.findField(-1719635403349233104L, n).get(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void updateEntry(@Nullable byte b, @Nullable Entry entry, long n, boolean b2) {
        try {
            long fullKey = (long) b << 56 | n << 8 >>> 8;
            long removeKey = fullKey ^ 0x6f678dae3965L;
            int removeKeyHigh = (int) (removeKey >>> 56);
            long removeKeyLow = removeKey << 8 >>> 8;
            long reporterKey = fullKey ^ 0x6da141861c44L;
            long textKey = fullKey ^ 0x1e5bccdde0c3L;
            int textKeyHigh = (int) (textKey >>> 56);
            long textKeyLow = textKey << 8 >>> 8;
            long reportKey = fullKey ^ 0x674a6e21484aL;
            long interruptKey = fullKey ^ 0x34c5998e4f51L;
            long treeKey = fullKey ^ 0x71c858481ea0L;
            int treeKeyHigh = (int) (treeKey >>> 56);
            long treeKeyLow = treeKey << 8 >>> 8;
            long removeEntryKey = fullKey ^ 0x71c858481ea0L;
            int removeEntryKeyHigh = (int) (removeEntryKey >>> 56);
            long removeEntryKeyLow = removeEntryKey << 8 >>> 8;
            int[] flags = AccessGuard.flowFlags();
            Entry previous = (Entry) ReflectionArgs.findField(-3704878140839569785L,
                    fullKey).get(this);
            ReflectionArgs.findField(-3704878140839569785L, fullKey).set(this, entry);
            boolean removing = b2;
            if (flags == null && b2) {
                if (n <= 0L) {
                    return;
                }
                removing = entry instanceof RemovableEntry;
            }
            if (removing) {
                Object[] handleArgs = ReflectionArgs.emptyArgs();
                Method handleMethod = ReflectionArgs.findMethod(-3688878503214497638L, fullKey);
                ActionHandle handle;
                try {
                    handle = (ActionHandle) handleMethod.invoke(entry, handleArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                try {
                    RemovableEntry removable = (RemovableEntry) entry;
                    Object[] removeArgs = ReflectionArgs.args((byte) removeKeyHigh, handle, removeKeyLow);
                    Method removeMethod = ReflectionArgs.findMethod(-3703547747860267195L, fullKey);
                    try {
                        removeMethod.invoke(removable, removeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (AssetException failure) {
                    Logger logger = (Logger) ReflectionArgs.findField(-3688285363053387564L,
                            fullKey).get(null);
                    String message = failure.getMessage();
                    if (flags == null) {
                        if (message == null) {
                            message = decode(552328980 + 12458, 552328980 + 9285, (int) fullKey);
                        } else {
                            message = failure.getMessage();
                        }
                    }
                    logger.error(decode(552328980 + 12459, -552328980 - 9452, (int) fullKey) + message, failure);
                    Object status = ReflectionArgs.findField(-3703598632155033116L, fullKey)
                            .get(this);
                    Object[] reporterArgs = ReflectionArgs.args(reporterKey);
                    Method reporterMethod = ReflectionArgs.findMethod(-3691171773148228679L, fullKey);
                    Object reporter;
                    try {
                        reporter = reporterMethod.invoke(status, reporterArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] textArgs = ReflectionArgs.args((byte) textKeyHigh, textKeyLow);
                    Method textMethod = ReflectionArgs.findMethod(-3686691414311395802L, fullKey);
                    Object text;
                    try {
                        text = textMethod.invoke(this, textArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] reportArgs = ReflectionArgs.args(text, failure, reportKey);
                    Method reportMethod = ReflectionArgs.findMethod(-3703404282634448947L, fullKey);
                    try {
                        reportMethod.invoke(reporter, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            Entry current = previous;
            if (flags == null && n > 0L && current == entry) {
                return;
            }
            boolean matches = current instanceof SessionUpdateTask;
            if (b >= 0 && flags == null) {
                if (matches) {
                    SessionUpdateTask task = (SessionUpdateTask) previous;
                    Object[] interruptArgs = ReflectionArgs.args(interruptKey);
                    Method interruptMethod = ReflectionArgs.findMethod(-3703469170293219584L,
                            fullKey);
                    try {
                        interruptMethod.invoke(task, interruptArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return;
                }
                matches = previous instanceof TreeEntry;
            }
            if (b >= 0 && flags == null) {
                if (matches) {
                    TreeEntry tree = (TreeEntry) previous;
                    Object[] treeArgs = ReflectionArgs.args(null, (byte) treeKeyHigh,
                            treeKeyLow);
                    Method treeMethod = ReflectionArgs.findMethod(-3707206263341345022L,
                            fullKey);
                    try {
                        treeMethod.invoke(tree, treeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return;
                }
                matches = previous instanceof ListEntry;
            }
            if (flags == null) {
                if (matches) {
                    ListEntry list = (ListEntry) previous;
                    Object[] listArgs = ReflectionArgs.args(null, (byte) removeEntryKeyHigh,
                            removeEntryKeyLow);
                    Method listMethod = ReflectionArgs.findMethod(-3682186765439822288L,
                            fullKey);
                    try {
                        listMethod.invoke(list, listArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return;
                }
                if (n < 0L) {
                    return;
                }
                matches = previous instanceof LinkEntry;
            }
            if (!matches) {
                return;
            }
            LinkEntry link = (LinkEntry) previous;
            Object[] linkArgs = ReflectionArgs.args(null, (byte) removeEntryKeyHigh, removeEntryKeyLow);
            Method linkMethod = ReflectionArgs.findMethod(-3682186765439822288L, fullKey);
            try {
                linkMethod.invoke(link, linkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public Collection getItems(byte b, long n) {
        try {
            long fullKey = (long) b << 56 | n << 8 >>> 8;
            try {
                Collection collection = (Collection) ReflectionArgs.findField(-8126086572817265037L, fullKey)
                        .get(this);
                if (collection == null) {
                    Object[] failArgs = ReflectionArgs.args(8);
                    Method failMethod = ReflectionArgs.findMethod(-8127694558471637085L, fullKey);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return collection;
            } catch (IllegalArgumentException e) {
                throw wrapException(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Entry findItem(byte b, Class type, long n) {
        try {
            long fullKey = (long) b << 56 | n << 8 >>> 8;
            long itemsKey = fullKey ^ 0x4d57bf4982a0L;
            int itemsKeyHigh = (int) (itemsKey >>> 56);
            long itemsKeyLow = itemsKey << 8 >>> 8;
            int[] flags = AccessGuard.flowFlags();
            Object[] itemsArgs = ReflectionArgs.args((byte) itemsKeyHigh, itemsKeyLow);
            Method itemsMethod = ReflectionArgs.findMethod(994708188974872842L, fullKey);
            Object all;
            try {
                all = itemsMethod.invoke(this, itemsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] iteratorArgs = ReflectionArgs.emptyArgs();
            Method iteratorMethod = ReflectionArgs.findMethod(944696054758319507L, fullKey);
            Iterator iterator;
            try {
                iterator = (Iterator) iteratorMethod.invoke(all, iteratorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object found;
            while (true) {
                Object[] hasNextArgs = ReflectionArgs.emptyArgs();
                Method hasNextMethod = ReflectionArgs.findMethod(943202424244083247L, fullKey);
                boolean hasNext;
                try {
                    hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!hasNext) {
                    return null;
                }
                Object[] nextArgs = ReflectionArgs.emptyArgs();
                Method nextMethod = ReflectionArgs.findMethod(943119607922363247L, fullKey);
                Object next;
                try {
                    next = nextMethod.invoke(iterator, nextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Entry item = (Entry) next;
                found = type;
                if (n < 0L) {
                    break;
                }
                if (flags == null && !type.isAssignableFrom(item.getClass())) {
                    continue;
                }
                found = type.cast(item);
                break;
            }
            return (Entry) found;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static boolean isNotListEntry(Entry e) {
        int[] flags = AccessGuard.flowFlags();
        try {
            boolean x = e instanceof ListEntry;
            if (flags == null) {
                x = !x;
            }
            return x;
        } catch (IllegalArgumentException ex) {
            throw wrapException(ex);
        }
    }

    private static boolean isNotConfigEntry(Entry e) {
        int[] flags = AccessGuard.flowFlags();
        try {
            boolean x = e instanceof ConfigEntry;
            if (flags == null) {
                x = !x;
            }
            return x;
        } catch (IllegalArgumentException ex) {
            throw wrapException(ex);
        }
    }

    // throws for a null argument (0-2) or a null result (3-8)
    private static void fail(int n) {
        long key = 52070962689143L;
        int[] flags = AccessGuard.flowFlags();
        String format;
        switch (n) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                format = decode(1220785980 + 32588, 1220785980 + (char) -28365, (int) key);
                break;
            default:
                format = decode(1220785980 + 32589, -1220785980 + -(char) -18360, (int) key);
                break;
        }
        int size = n;
        if (flags == null) {
            switch (n) {
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    size = 2;
                    break;
                default:
                    size = 3;
                    break;
            }
        }
        Object[] parameters = new Object[size];
        if (flags == null) {
            switch (n) {
                case 2:
                    parameters[0] = decode(1220785980 + 32594, -1220785980 + -(char) -16727, (int) key);
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    parameters[0] = decode(1220785980 + 32593, 1220785980 + 26741, (int) key);
                    break;
                default:
                    parameters[0] = decode(1220785980 + 32595, -1220785980 + -(char) -32501, (int) key);
                    break;
            }
        }
        // with flags set, the assignments fall through to the last case
        switch (n) {
            default:
                parameters[1] = decode(1220785980 + 32592, 1220785980 + (char) -25707, (int) key);
                if (flags == null) {
                    break;
                }
            case 3:
                parameters[1] = decode(1220785980 + 32583, 1220785980 + (char) -25545, (int) key);
                if (flags == null) {
                    break;
                }
            case 4:
                parameters[1] = decode(1220785980 + 32582, 1220785980 + 21168, (int) key);
                if (flags == null) {
                    break;
                }
            case 5:
                parameters[1] = decode(1220785980 + 32581, -1220785980 + -(char) -22323, (int) key);
                if (flags == null) {
                    break;
                }
            case 6:
                parameters[1] = decode(1220785980 + 32580, 1220785980 + (char) -23805, (int) key);
                if (flags == null) {
                    break;
                }
            case 7:
                parameters[1] = decode(1220785980 + 32587, 1220785980 + 24251, (int) key);
                if (flags == null) {
                    break;
                }
            case 8:
                parameters[1] = decode(1220785980 + 32586, -1220785980 - 20444, (int) key);
                break;
        }
        switch (n) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                break;
            default:
                parameters[2] = decode(1220785980 + 32585, 1220785980 + 22938, (int) key);
                break;
        }
        String message = String.format(format, parameters);
        RuntimeException failure;
        switch (n) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                failure = new IllegalStateException(message);
                break;
            default:
                failure = new IllegalArgumentException(message);
                break;
        }
        throw failure;
    }

    private static Owner checkOwner(Owner owner) {
        if (owner == null) {
            fail(0);
        }
        return owner;
    }

    private static RuntimeException wrapException(RuntimeException ex) {
        return ex;
    }

    private static String decode(int slot, int seed, int salt) {
        int index = (slot ^ salt ^ 0xffffc2fc) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chs = encodedStrings[index].toCharArray();
            int shift;
            switch (chs[0] & 0xff) {
                case 0:
                    shift = 3;
                    break;
                case 1:
                    shift = 147;
                    break;
                case 2:
                    shift = 21;
                    break;
                case 3:
                    shift = 7;
                    break;
                case 4:
                    shift = 20;
                    break;
                case 5:
                    shift = 162;
                    break;
                case 6:
                    shift = 170;
                    break;
                case 7:
                    shift = 225;
                    break;
                case 8:
                    shift = 177;
                    break;
                case 9:
                    shift = 81;
                    break;
                case 10:
                    shift = 98;
                    break;
                case 11:
                    shift = 23;
                    break;
                case 12:
                    shift = 0;
                    break;
                case 13:
                    shift = 127;
                    break;
                case 14:
                    shift = 202;
                    break;
                case 15:
                    shift = 114;
                    break;
                case 16:
                    shift = 117;
                    break;
                case 17:
                    shift = 10;
                    break;
                case 18:
                    shift = 133;
                    break;
                case 19:
                    shift = 232;
                    break;
                case 20:
                    shift = 25;
                    break;
                case 21:
                    shift = 203;
                    break;
                case 22:
                    shift = 15;
                    break;
                case 23:
                    shift = 103;
                    break;
                case 24:
                    shift = 14;
                    break;
                case 25:
                    shift = 180;
                    break;
                case 26:
                    shift = 69;
                    break;
                case 27:
                    shift = 53;
                    break;
                case 28:
                    shift = 201;
                    break;
                case 29:
                    shift = 63;
                    break;
                case 30:
                    shift = 73;
                    break;
                case 31:
                    shift = 192;
                    break;
                case 32:
                    shift = 19;
                    break;
                case 33:
                    shift = 2;
                    break;
                case 34:
                    shift = 108;
                    break;
                case 35:
                    shift = 155;
                    break;
                case 36:
                    shift = 164;
                    break;
                case 37:
                    shift = 139;
                    break;
                case 38:
                    shift = 128;
                    break;
                case 39:
                    shift = 222;
                    break;
                case 40:
                    shift = 17;
                    break;
                case 41:
                    shift = 93;
                    break;
                case 42:
                    shift = 67;
                    break;
                case 43:
                    shift = 234;
                    break;
                case 44:
                    shift = 217;
                    break;
                case 45:
                    shift = 26;
                    break;
                case 46:
                    shift = 85;
                    break;
                case 47:
                    shift = 235;
                    break;
                case 48:
                    shift = 148;
                    break;
                case 49:
                    shift = 156;
                    break;
                case 50:
                    shift = 199;
                    break;
                case 51:
                    shift = 95;
                    break;
                case 52:
                    shift = 237;
                    break;
                case 53:
                    shift = 77;
                    break;
                case 54:
                    shift = 54;
                    break;
                case 55:
                    shift = 168;
                    break;
                case 56:
                    shift = 65;
                    break;
                case 57:
                    shift = 160;
                    break;
                case 58:
                    shift = 66;
                    break;
                case 59:
                    shift = 39;
                    break;
                case 60:
                    shift = 169;
                    break;
                case 61:
                    shift = 111;
                    break;
                case 62:
                    shift = 123;
                    break;
                case 63:
                    shift = 220;
                    break;
                case 64:
                    shift = 79;
                    break;
                case 65:
                    shift = 231;
                    break;
                case 66:
                    shift = 141;
                    break;
                case 67:
                    shift = 34;
                    break;
                case 68:
                    shift = 153;
                    break;
                case 69:
                    shift = 12;
                    break;
                case 70:
                    shift = 181;
                    break;
                case 71:
                    shift = 43;
                    break;
                case 72:
                    shift = 134;
                    break;
                case 73:
                    shift = 178;
                    break;
                case 74:
                    shift = 109;
                    break;
                case 75:
                    shift = 68;
                    break;
                case 76:
                    shift = 94;
                    break;
                case 77:
                    shift = 45;
                    break;
                case 78:
                    shift = 28;
                    break;
                case 79:
                    shift = 61;
                    break;
                case 80:
                    shift = 76;
                    break;
                case 81:
                    shift = 33;
                    break;
                case 82:
                    shift = 129;
                    break;
                case 83:
                    shift = 183;
                    break;
                case 84:
                    shift = 184;
                    break;
                case 85:
                    shift = 18;
                    break;
                case 86:
                    shift = 152;
                    break;
                case 87:
                    shift = 8;
                    break;
                case 88:
                    shift = 80;
                    break;
                case 89:
                    shift = 84;
                    break;
                case 90:
                    shift = 70;
                    break;
                case 91:
                    shift = 200;
                    break;
                case 92:
                    shift = 224;
                    break;
                case 93:
                    shift = 212;
                    break;
                case 94:
                    shift = 138;
                    break;
                case 95:
                    shift = 62;
                    break;
                case 96:
                    shift = 228;
                    break;
                case 97:
                    shift = 248;
                    break;
                case 98:
                    shift = 110;
                    break;
                case 99:
                    shift = 52;
                    break;
                case 100:
                    shift = 185;
                    break;
                case 101:
                    shift = 120;
                    break;
                case 102:
                    shift = 30;
                    break;
                case 103:
                    shift = 50;
                    break;
                case 104:
                    shift = 215;
                    break;
                case 105:
                    shift = 113;
                    break;
                case 106:
                    shift = 195;
                    break;
                case 107:
                    shift = 150;
                    break;
                case 108:
                    shift = 240;
                    break;
                case 109:
                    shift = 132;
                    break;
                case 110:
                    shift = 187;
                    break;
                case 111:
                    shift = 90;
                    break;
                case 112:
                    shift = 239;
                    break;
                case 113:
                    shift = 5;
                    break;
                case 114:
                    shift = 38;
                    break;
                case 115:
                    shift = 75;
                    break;
                case 116:
                    shift = 154;
                    break;
                case 117:
                    shift = 143;
                    break;
                case 118:
                    shift = 226;
                    break;
                case 119:
                    shift = 229;
                    break;
                case 120:
                    shift = 86;
                    break;
                case 121:
                    shift = 40;
                    break;
                case 122:
                    shift = 119;
                    break;
                case 123:
                    shift = 124;
                    break;
                case 124:
                    shift = 206;
                    break;
                case 125:
                    shift = 6;
                    break;
                case 126:
                    shift = 238;
                    break;
                case 127:
                    shift = 78;
                    break;
                case 128:
                    shift = 197;
                    break;
                case 129:
                    shift = 196;
                    break;
                case 130:
                    shift = 64;
                    break;
                case 131:
                    shift = 175;
                    break;
                case 132:
                    shift = 122;
                    break;
                case 133:
                    shift = 99;
                    break;
                case 134:
                    shift = 58;
                    break;
                case 135:
                    shift = 236;
                    break;
                case 136:
                    shift = 51;
                    break;
                case 137:
                    shift = 48;
                    break;
                case 138:
                    shift = 82;
                    break;
                case 139:
                    shift = 42;
                    break;
                case 140:
                    shift = 35;
                    break;
                case 141:
                    shift = 255;
                    break;
                case 142:
                    shift = 243;
                    break;
                case 143:
                    shift = 213;
                    break;
                case 144:
                    shift = 88;
                    break;
                case 145:
                    shift = 221;
                    break;
                case 146:
                    shift = 241;
                    break;
                case 147:
                    shift = 214;
                    break;
                case 148:
                    shift = 166;
                    break;
                case 149:
                    shift = 179;
                    break;
                case 150:
                    shift = 74;
                    break;
                case 151:
                    shift = 159;
                    break;
                case 152:
                    shift = 91;
                    break;
                case 153:
                    shift = 87;
                    break;
                case 154:
                    shift = 16;
                    break;
                case 155:
                    shift = 121;
                    break;
                case 156:
                    shift = 174;
                    break;
                case 157:
                    shift = 208;
                    break;
                case 158:
                    shift = 36;
                    break;
                case 159:
                    shift = 112;
                    break;
                case 160:
                    shift = 198;
                    break;
                case 161:
                    shift = 92;
                    break;
                case 162:
                    shift = 194;
                    break;
                case 163:
                    shift = 188;
                    break;
                case 164:
                    shift = 161;
                    break;
                case 165:
                    shift = 218;
                    break;
                case 166:
                    shift = 13;
                    break;
                case 167:
                    shift = 253;
                    break;
                case 168:
                    shift = 89;
                    break;
                case 169:
                    shift = 246;
                    break;
                case 170:
                    shift = 193;
                    break;
                case 171:
                    shift = 146;
                    break;
                case 172:
                    shift = 1;
                    break;
                case 173:
                    shift = 165;
                    break;
                case 174:
                    shift = 247;
                    break;
                case 175:
                    shift = 9;
                    break;
                case 176:
                    shift = 250;
                    break;
                case 177:
                    shift = 46;
                    break;
                case 178:
                    shift = 41;
                    break;
                case 179:
                    shift = 83;
                    break;
                case 180:
                    shift = 189;
                    break;
                case 181:
                    shift = 102;
                    break;
                case 182:
                    shift = 57;
                    break;
                case 183:
                    shift = 136;
                    break;
                case 184:
                    shift = 60;
                    break;
                case 185:
                    shift = 251;
                    break;
                case 186:
                    shift = 135;
                    break;
                case 187:
                    shift = 227;
                    break;
                case 188:
                    shift = 144;
                    break;
                case 189:
                    shift = 172;
                    break;
                case 190:
                    shift = 104;
                    break;
                case 191:
                    shift = 205;
                    break;
                case 192:
                    shift = 216;
                    break;
                case 193:
                    shift = 182;
                    break;
                case 194:
                    shift = 210;
                    break;
                case 195:
                    shift = 254;
                    break;
                case 196:
                    shift = 97;
                    break;
                case 197:
                    shift = 126;
                    break;
                case 198:
                    shift = 230;
                    break;
                case 199:
                    shift = 223;
                    break;
                case 200:
                    shift = 71;
                    break;
                case 201:
                    shift = 32;
                    break;
                case 202:
                    shift = 163;
                    break;
                case 203:
                    shift = 56;
                    break;
                case 204:
                    shift = 145;
                    break;
                case 205:
                    shift = 31;
                    break;
                case 206:
                    shift = 55;
                    break;
                case 207:
                    shift = 4;
                    break;
                case 208:
                    shift = 37;
                    break;
                case 209:
                    shift = 252;
                    break;
                case 210:
                    shift = 190;
                    break;
                case 211:
                    shift = 191;
                    break;
                case 212:
                    shift = 11;
                    break;
                case 213:
                    shift = 233;
                    break;
                case 214:
                    shift = 242;
                    break;
                case 215:
                    shift = 151;
                    break;
                case 216:
                    shift = 100;
                    break;
                case 217:
                    shift = 130;
                    break;
                case 218:
                    shift = 209;
                    break;
                case 219:
                    shift = 140;
                    break;
                case 220:
                    shift = 24;
                    break;
                case 221:
                    shift = 137;
                    break;
                case 222:
                    shift = 106;
                    break;
                case 223:
                    shift = 204;
                    break;
                case 224:
                    shift = 101;
                    break;
                case 225:
                    shift = 116;
                    break;
                case 226:
                    shift = 173;
                    break;
                case 227:
                    shift = 27;
                    break;
                case 228:
                    shift = 131;
                    break;
                case 229:
                    shift = 207;
                    break;
                case 230:
                    shift = 211;
                    break;
                case 231:
                    shift = 118;
                    break;
                case 232:
                    shift = 249;
                    break;
                case 233:
                    shift = 47;
                    break;
                case 234:
                    shift = 22;
                    break;
                case 235:
                    shift = 142;
                    break;
                case 236:
                    shift = 244;
                    break;
                case 237:
                    shift = 245;
                    break;
                case 238:
                    shift = 125;
                    break;
                case 239:
                    shift = 107;
                    break;
                case 240:
                    shift = 29;
                    break;
                case 241:
                    shift = 72;
                    break;
                case 242:
                    shift = 115;
                    break;
                case 243:
                    shift = 171;
                    break;
                case 244:
                    shift = 149;
                    break;
                case 245:
                    shift = 219;
                    break;
                case 246:
                    shift = 59;
                    break;
                case 247:
                    shift = 186;
                    break;
                case 248:
                    shift = 105;
                    break;
                case 249:
                    shift = 158;
                    break;
                case 250:
                    shift = 176;
                    break;
                case 251:
                    shift = 167;
                    break;
                case 252:
                    shift = 157;
                    break;
                case 253:
                    shift = 49;
                    break;
                case 254:
                    shift = 96;
                    break;
                default:
                    shift = 44;
                    break;
            }
            int mixed;
            int evenKey = ((mixed = seed ^ salt) & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int pos = 0; pos < chs.length; pos++) {
                char c = chs[pos];
                if (pos % 2 == 0) {
                    chs[pos] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chs[pos]) & 0xff;
                } else {
                    chs[pos] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chs[pos]) & 0xff;
                }
            }
            decodedStrings[index] = new String(chs).intern();
        }
        return decodedStrings[index];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
