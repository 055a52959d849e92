/*
 * Drives a license-related list view: it fills option values and a list of action kinds, picks
 * which kind is selected, wires listeners onto the view and channel objects, and opens browser
 * URLs chosen for the current kind. Field reads and method calls go through ReflectionArgs
 * lookups, each resolved from a constant and a long key, and the key is XORed with further
 * constants to make the keys handed to each callee. The constructor stores its collaborators and
 * then runs two set-up calls on itself. The overridden entry points (forwardToTarget,
 * forwardStatic, handleRequest, openBrowser, browseUrl) and updateTree all lean on the same
 * instance fields and on the string table that the static initializer builds and decodeString5
 * reads. Behaviour differs depending on whether SessionUtil.flag() returns null and on the sign of
 * the key.
 */
package com.intellij.ide.licensing.ui.view;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.licensing.ActionKind;
import com.intellij.ide.licensing.ActionVenueExperiment;
import com.intellij.ide.eventlog.Event;
import com.intellij.ide.licensing.service.LicenseRegistry;
import com.intellij.ide.consent.ActionPlace;
import com.intellij.ide.consent.ActionRegistry;
import com.intellij.ide.licensing.ui.LinkCollector;
import com.intellij.ide.consent.LinkItem;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.remote.proxy.ChannelApi;
import com.intellij.ide.remote.proxy.RemoteModelProxy;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.shared.handles.ActionHandle;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import com.jetbrains.codeWithMe.model.ReflectionArgs;
import org.jetbrains.annotations.NotNull;

public class ListNode
extends RemoteModelProxy
implements LicenseActions {
    /**
     * Assigned only on the final step of the static initializer, after both string blocks are
     * read, so it stays null while that block is still running.
     */
    private static final Logger LOG;
    /**
     * Guaranteed non-null once the constructor returns, because a null argument makes
     * reportInvalidState throw before this assignment.
     */
    @NotNull
    private final ActionContext context;
    /**
     * Maps each ActionKind to the ChannelApi that serves it; it is stored as the very reference
     * passed in, so any later change the caller makes to the map shows here too.
     */
    private final Map<ActionKind, ChannelApi> entries;
    /**
     * Kept as given; handleRequest reads its registry through a keyed field lookup rather than
     * through this field name.
     */
    private final ActionRegistry actionRegistry;
    private final LicenseRegistry registry;
    /**
     * Obtained from AppExecutorUtil once for each instance, when the instance is created.
     */
    private final Executor executor = AppExecutorUtil.getAppExecutorService();
    /**
     * Filled by the static initializer with the chunks it reads; decodeString5 takes the
     * characters of one entry and decodes them.
     */
    private static final String[] ENCODED_STRINGS;
    /**
     * Lazy cache parallel to ENCODED_STRINGS, with the same length of 12; an entry stays null
     * until decodeString5 first asks for its index.
     */
    private static final String[] DECODED_STRINGS;

    /**
     * The caller's key seeds everything here: super gets one derived key, each set-up call gets
     * its own derived key, and all four object arguments must be non-null or construction fails
     * with IllegalArgumentException.
     */
    ListNode(@NotNull long key, @NotNull ActionContext context, @NotNull LicenseRegistry registry, @NotNull ActionRegistry actionRegistry, @NotNull Map<ActionKind, ChannelApi> entries) throws IllegalAccessException {
        // Java requires the super call first, so the LinkItem argument is read from a static field
        // (get with a null receiver) before any null check can run.
        super(key ^ 0x23DCCF1D0ADL, (LinkItem)ReflectionArgs.field(-6364180878991890930L, key).get(null));
        // Each check passes a distinct code from 0 to 3; reportInvalidState always throws, so
        // execution never reaches the assignments with a null value.
        if (context == null) {
            ListNode.reportInvalidState(0);
        }
        if (registry == null) {
            ListNode.reportInvalidState(1);
        }
        if (actionRegistry == null) {
            ListNode.reportInvalidState(2);
        }
        if (entries == null) {
            ListNode.reportInvalidState(3);
        }
        // Fields are assigned before the reflective set-up calls because those calls run on this
        // instance and may read them.
        this.context = context;
        this.entries = entries;
        this.actionRegistry = actionRegistry;
        this.registry = registry;
        // The two set-up methods run in a fixed order, each with arguments built from its own XOR
        // of the key; if the first throws, the second never runs.
        try {
            Object[] arguments = ReflectionArgs.args(key ^ 0x1CE6575979D4L);
            Method method = ReflectionArgs.method(-6480372218068736409L, key);
            try {
                method.invoke(this, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            arguments = ReflectionArgs.args(key ^ 0x2B2AB2E7DD9AL);
            method = ReflectionArgs.method(-6480312315036345567L, key);
            try {
                method.invoke(this, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (Throwable throwable) {
            // rethrowUnchecked sends checked exceptions such as IllegalAccessException on
            // unchanged, so the constructor needs no wrapping exception type.
            throw ListNode.rethrowUnchecked(throwable);
        }
    }

    /**
     * Forwards a single call to an object held in an instance field, passing a key derived from
     * the rebuilt full key together with a null second argument.
     */
    @Override
    public void forwardToTarget(byte keyPrefix, long key) {
        try {
            // The high byte comes from keyPrefix and the low 56 bits from key, whose own top byte
            // is dropped; for example keyPrefix 0x12 with key 0xFF00000000000034 gives
            // 0x1200000000000034.
            long fullKey = (long)keyPrefix << 56 | key << 8 >>> 8;
            long argumentKey = fullKey ^ 0x33C38C7E9EA4L;
            // The receiver is read afresh from an instance field on every call, so whatever the
            // field holds at that moment gets the call.
            Object target = ReflectionArgs.field(-8869678755071624877L, fullKey).get(this);
            Object[] arguments = ReflectionArgs.args(argumentKey, null);
            Method method = ReflectionArgs.method(-8823601335836507600L, fullKey);
            try {
                method.invoke(target, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (Throwable throwable) {
            throw ListNode.rethrowUnchecked(throwable);
        }
    }

    /**
     * Calls a static method, passing it a derived key, a value read from this instance, the
     * constant true and a null.
     */
    @Override
    public void forwardStatic(long key) {
        try {
            Object[] arguments = ReflectionArgs.args(key ^ 0x4B9728C6372L, ReflectionArgs.field(9143577596638954335L, key).get(this), true, null);
            Method method = ReflectionArgs.method(9189032847438194768L, key);
            try {
                // A null receiver is what Method.invoke takes for a static method, so no target
                // object is looked up here.
                method.invoke(null, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (Throwable throwable) {
            throw ListNode.rethrowUnchecked(throwable);
        }
    }

    /**
     * Applies a registry action. When SessionUtil.flag() is non-null it first asks the registry
     * whether to go on, and if the answer is yes it runs a reload before applying.
     */
    @Override
    public void handleRequest(byte keyPrefix, long key) {
        try {
            long fullKey = (long)keyPrefix << 56 | key << 8 >>> 8;
            // The check key goes to the registry split again into its top byte and low 56 bits,
            // the same form the entry points receive.
            long checkKey = fullKey ^ 0x753D10F822E7L;
            int checkKeyPrefix = (int)(checkKey >>> 56);
            long checkKeySuffix = checkKey << 8 >>> 8;
            long reloadKey = fullKey ^ 0x774E9C76F7EAL;
            long applyKey = fullKey ^ 0x16EFB9FEEBD2L;
            String flag = SessionUtil.flag();
            // The registry is read through a keyed field lookup; the same lookup is repeated after
            // the reload below.
            ActionRegistry actionRegistry = (ActionRegistry)ReflectionArgs.field(2010835639520897212L, fullKey).get(this);
            // When the flag is null, the acceptance check and the reload are skipped and only the
            // apply step runs.
            if (flag != null) {
                Object[] arguments = ReflectionArgs.args((byte)checkKeyPrefix, checkKeySuffix);
                Method method = ReflectionArgs.method(2011903375380595614L, fullKey);
                boolean accepted;
                try {
                    accepted = (Boolean)method.invoke(actionRegistry, arguments);
                }
                catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // A false answer ends the request before both the reload and the apply step.
                if (!accepted) {
                    return;
                }
                // The reload runs on a different field's object, with its own derived key.
                Object target = ReflectionArgs.field(2010744446007830108L, fullKey).get(this);
                arguments = ReflectionArgs.args(reloadKey);
                method = ReflectionArgs.method(1910191168528519854L, fullKey);
                try {
                    method.invoke(target, arguments);
                }
                catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The field is read again so that the apply step uses whatever the field holds
                // after the reload call, not the reference read before it.
                actionRegistry = (ActionRegistry)ReflectionArgs.field(2010835639520897212L, fullKey).get(this);
            }
            // The apply step runs on both paths, whatever the flag returned.
            Object[] arguments = ReflectionArgs.args(applyKey);
            Method method = ReflectionArgs.method(2011939258644344901L, fullKey);
            try {
                method.invoke(actionRegistry, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (Throwable throwable) {
            throw ListNode.rethrowUnchecked(throwable);
        }
    }

    /**
     * Hands a Runnable to a method on the object held in a field; that object decides when and on
     * which thread the browser is opened.
     */
    @Override
    public void openBrowser(long key) {
        try {
            Object target = ReflectionArgs.field(-8306861188832891045L, key).get(this);
            Object[] arguments = ReflectionArgs.args((Runnable)() -> {
                try {
                    // The lambda works from its own fixed key rather than from the method's key,
                    // so the URL lookup does not depend on the argument to openBrowser.
                    long lambdaKey = 68593865692861L;
                    // The URL key is split into its top byte and low 56 bits before it is passed,
                    // the same form the entry points receive.
                    long urlKey = lambdaKey ^ 0x24A49321955CL;
                    int urlKeyPrefix = (int)(urlKey >>> 56);
                    long urlKeySuffix = urlKey << 8 >>> 8;
                    try {
                        Object[] callArgs = ReflectionArgs.args((byte)urlKeyPrefix, urlKeySuffix);
                        Method call = ReflectionArgs.method(-7715848852945575462L, lambdaKey);
                        String url;
                        try {
                            // The URL comes from a static method; a failure there is an Exception
                            // and lands in the logging catch below rather than escaping the
                            // Runnable.
                            url = (String)call.invoke(null, callArgs);
                        }
                        catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // BrowserUtil.browse opens the URL in the system browser; any Exception it
                        // throws is logged as an error through a Logger read from a static field.
                        BrowserUtil.browse(url);
                    }
                    catch (Exception exception) {
                        ((Logger)ReflectionArgs.field(-7671953597843421634L, lambdaKey).get(null)).error(exception);
                    }
                }
                catch (Throwable throwable) {
                    // Only Throwables that are not Exceptions, such as Errors, or failures in the
                    // logger lookup itself, reach this outer handler and escape the Runnable.
                    throw ListNode.rethrowUnchecked(throwable);
                }
            });
            Method method = ReflectionArgs.method(-8216109629135443070L, key);
            try {
                method.invoke(target, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (Throwable throwable) {
            throw ListNode.rethrowUnchecked(throwable);
        }
    }

    /**
     * Verifies that the action kind reported by the selection object is one the target accepts,
     * and throws IllegalStateException when it is not.
     */
    private void refreshSelection(long key) {
        try {
            long selectedKey = key ^ 0x77837463CE35L;
            Object selection = ReflectionArgs.field(-2321094274751697774L, key).get(this);
            Object[] arguments = ReflectionArgs.args(selectedKey);
            Method method = ReflectionArgs.method(-2384970328127611789L, key);
            ActionKind actionKind;
            try {
                actionKind = (ActionKind)method.invoke(selection, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                Object result = actionKind;
                // With a non-negative key, a null kind ends the check quietly; otherwise the
                // target decides, given the kind, whether the kind is known.
                if (key >= 0L) {
                    if (result == null) {
                        return;
                    }
                    Object target = ReflectionArgs.field(-2322129857874646705L, key).get(this);
                    arguments = ReflectionArgs.args(actionKind);
                    method = ReflectionArgs.method(-2486640692930152031L, key);
                    try {
                        result = method.invoke(target, arguments);
                    }
                    catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // A true result means the kind is accepted, so the method returns; a false result
                // falls through to the throw below.
                boolean known = (Boolean)result;
                if (known) {
                    return;
                }
            }
            catch (IllegalStateException illegalStateException) {
                // rethrowState returns its argument unchanged, so the same IllegalStateException
                // leaves the method.
                throw ListNode.rethrowState(illegalStateException);
            }
            // The message is fetched from decodeString5 with indexes combined with the low 32 bits
            // of the key; this throw sits outside the inner try, so the outer handler passes it on
            // unchanged.
            throw new IllegalStateException(ListNode.decodeString5(218231550 - 16890, 218231550 - 10708, (int)key));
        }
        catch (Throwable throwable) {
            throw ListNode.rethrowUnchecked(throwable);
        }
    }

    /**
     * Rebuilds the view state. It sets two converted option values, registers a factory that
     * yields a channel for each kind, hooks listeners on the view for the stored kind, publishes
     * the list of kinds, chooses and publishes the selected kind, then updates the current
     * channel, registers a link collector and runs a final static step. Which parts run depends on
     * SessionUtil.flag() and on the sign of the key.
     */
    private void updateTree(long key) {
        try {
            long optionsKey = key ^ 0x403F9D89E086L;
            // placeSetKey below uses the same constant, so the two keys are always equal; likewise
            // eventKey and collectKey share one constant.
            long setKey = key ^ 0x12C7EEF6F560L;
            int setKeyPrefix = (int)(setKey >>> 56);
            long setKeySuffix = setKey << 8 >>> 8;
            long secondOptionsKey = key ^ 0x5172F293BB28L;
            int secondOptionsPrefix = (int)(secondOptionsKey >>> 56);
            long secondOptionsSuffix = secondOptionsKey << 8 >>> 8;
            long channelsKey = key ^ 0x5F977C5C96C8L;
            long storedKey = key ^ 0x404F91DD6A7BL;
            long accessKey = key ^ 0x59AF5A3B5291L;
            long eventKey = key ^ 0x6A5AF73244FAL;
            long currentKey = key ^ 0x1078AFF77817L;
            int currentKeyPrefix = (int)(currentKey >>> 56);
            long currentKeySuffix = currentKey << 8 >>> 8;
            long pluginKey = key ^ 0x188D3C31E60AL;
            long placeKey = key ^ 0x85028CC5B1CL;
            long channelKey = key ^ 0xD85C7AF729BL;
            long placeSetKey = key ^ 0x12C7EEF6F560L;
            int placeSetPrefix = (int)(placeSetKey >>> 56);
            long placeSetSuffix = placeSetKey << 8 >>> 8;
            long collectKey = key ^ 0x6A5AF73244FAL;
            long finishKey = key ^ 0x5595B0F72143L;
            // The flag is read once, and every branch below works from this one value even if
            // SessionUtil.flag() would return something else later.
            String flag = SessionUtil.flag();
            // Option values are published by the same setter with four arguments used throughout
            // this method: a static field that names the slot, the split setKey, and the value.
            Object firstOption = ReflectionArgs.field(8848968305411377812L, key).get(null);
            Object source = ReflectionArgs.field(8901245870334379580L, key).get(this);
            Object[] arguments = ReflectionArgs.args(optionsKey);
            Method method = ReflectionArgs.method(8862943734410609152L, key);
            Object options;
            try {
                options = method.invoke(source, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The raw options pass through a static conversion before they are stored, and the
            // second option below goes through the same conversion.
            arguments = ReflectionArgs.args(options);
            method = ReflectionArgs.method(8845307805619125441L, key);
            Object converted;
            try {
                converted = method.invoke(null, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            arguments = ReflectionArgs.args(firstOption, (byte)setKeyPrefix, setKeySuffix, converted);
            method = ReflectionArgs.method(8827168325233969582L, key);
            try {
                method.invoke(this, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The second option uses the same pattern, except that its source call takes a split
            // key instead of a whole one.
            Object secondOption = ReflectionArgs.field(8845096859007980315L, key).get(null);
            source = ReflectionArgs.field(8901245870334379580L, key).get(this);
            arguments = ReflectionArgs.args((byte)secondOptionsPrefix, secondOptionsSuffix);
            method = ReflectionArgs.method(8835960103391780801L, key);
            try {
                options = method.invoke(source, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            arguments = ReflectionArgs.args(options);
            method = ReflectionArgs.method(8845307805619125441L, key);
            try {
                converted = method.invoke(null, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            arguments = ReflectionArgs.args(secondOption, (byte)setKeyPrefix, setKeySuffix, converted);
            method = ReflectionArgs.method(8827168325233969582L, key);
            try {
                method.invoke(this, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Registers a factory from ActionKind to ChannelApi under two static fields, so that
            // channels are created on demand for each kind.
            arguments = ReflectionArgs.args(ReflectionArgs.field(8901446358590675694L, key).get(null), ReflectionArgs.field(8901557175353969437L, key).get(null), channelsKey, (Function<ActionKind, ChannelApi>)kind -> {
                try {
                    long lambdaKey = 89911711202031L;
                    long refreshKey = lambdaKey ^ 0x21CEF527ABC1L;
                    String lambdaFlag = SessionUtil.flag();
                    // The lookup by kind runs on a field read on every call, so the factory sees
                    // the current contents of that field rather than a copy.
                    Object channels = ReflectionArgs.field(8779578463684595550L, lambdaKey).get(this);
                    Object[] callArgs = ReflectionArgs.args(kind);
                    Method call = ReflectionArgs.method(8902585209818691588L, lambdaKey);
                    Object created;
                    try {
                        created = call.invoke(channels, callArgs);
                    }
                    catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    ChannelApi channel = (ChannelApi)created;
                    // With a null flag the channel is returned exactly as looked up, with no
                    // refresh step.
                    if (lambdaFlag == null) {
                        return channel;
                    }
                    // Only channels that are also Context get the refresh call; any other channel
                    // is returned unchanged.
                    if (channel instanceof Context) {
                        Context channelContext = (Context)channel;
                        callArgs = ReflectionArgs.args(refreshKey);
                        call = ReflectionArgs.method(8779366983153029483L, lambdaKey);
                        try {
                            call.invoke(channelContext, callArgs);
                        }
                        catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return channel;
                }
                catch (Throwable throwable) {
                    throw ListNode.rethrowUnchecked(throwable);
                }
            });
            method = ReflectionArgs.method(8801071817765042950L, key);
            try {
                method.invoke(this, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The stored kind decides which view gets the listeners and is also a fallback
            // candidate for the selection made further down.
            Object selection = ReflectionArgs.field(8901336913219537116L, key).get(this);
            arguments = ReflectionArgs.args(storedKey);
            method = ReflectionArgs.method(8838549373305878589L, key);
            ActionKind storedKind;
            try {
                storedKind = (ActionKind)method.invoke(selection, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object listSource;
            // The nested labels form a branch table: a break out of markEmpty runs the empty-state
            // setter, a break out of loadDefault skips that setter, and a break out of computeList
            // skips the list-owner lookup too.
            computeList: {
                loadDefault: {
                    markEmpty: {
                        Object view = storedKind;
                        resolveView: {
                            // With a null flag the lookup is skipped and the stored kind itself is
                            // used as the view, which the cast below then requires to be a
                            // Context.
                            if (flag == null) {
                                break resolveView;
                            }
                            // A non-null flag with no stored kind skips the listeners and jumps
                            // straight to the empty-state setter.
                            if (view == null) {
                                break markEmpty;
                            }
                            Object viewSource = ReflectionArgs.field(8901387746509262081L, key).get(this);
                            arguments = ReflectionArgs.args(storedKind);
                            method = ReflectionArgs.method(8778385328634837595L, key);
                            try {
                                view = method.invoke(viewSource, arguments);
                            }
                            catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        Context viewContext = (Context)view;
                        // The access listener receives pairs of an AccessSettingsItem and an
                        // ActionHandle and pushes a single enabled flag back to this instance.
                        arguments = ReflectionArgs.args(ReflectionArgs.field(8853963153876836705L, key).get(null), ReflectionArgs.field(8847904860313183038L, key).get(null), accessKey, (Consumer<Pair>)pair -> {
                            try {
                                long lambdaKey = 50110879203952L;
                                long checkKey = lambdaKey ^ 0x705198111CFL;
                                int checkKeyPrefix = (int)(checkKey >>> 56);
                                long checkKeySuffix = checkKey << 8 >>> 8;
                                long settingsKey = lambdaKey ^ 0x64B7F3E59E03L;
                                long applyKey = lambdaKey ^ 0x2E745F6E0FA0L;
                                int applyKeyPrefix = (int)(applyKey >>> 56);
                                long applyKeySuffix = applyKey << 8 >>> 8;
                                String lambdaFlag = SessionUtil.flag();
                                AccessSettingsItem item = (AccessSettingsItem)pair.first;
                                ActionHandle handle = (ActionHandle)pair.second;
                                SessionUtil session = (SessionUtil)ReflectionArgs.field(-9217416244392399889L, lambdaKey).get(null);
                                boolean present;
                                // With a null flag, an item counts as present simply because it is
                                // non-null.
                                if (lambdaFlag == null) {
                                    present = item != null;
                                } else {
                                    Object[] callArgs = ReflectionArgs.args((byte)checkKeyPrefix, checkKeySuffix);
                                    Method call = ReflectionArgs.method(-9222898346650032160L, lambdaKey);
                                    boolean skip;
                                    try {
                                        skip = (Boolean)call.invoke(item, callArgs);
                                    }
                                    catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    // An item that reports it should be skipped counts as absent,
                                    // even if it has settings.
                                    if (skip) {
                                        present = false;
                                    } else {
                                        callArgs = ReflectionArgs.args(settingsKey);
                                        call = ReflectionArgs.method(-9214408231682281577L, lambdaKey);
                                        Object settings;
                                        try {
                                            settings = call.invoke(item, callArgs);
                                        }
                                        catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        present = settings != null;
                                    }
                                }
                                // Either source is enough: an absent item with a non-null handle
                                // gives true, and only when both are missing is the value false.
                                boolean enabled = present || handle != null;
                                Object[] applyArgs = ReflectionArgs.args(session, (byte)applyKeyPrefix, applyKeySuffix, Boolean.valueOf(enabled));
                                Method apply = ReflectionArgs.method(-9205258263543778450L, lambdaKey);
                                try {
                                    apply.invoke(this, applyArgs);
                                }
                                catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            catch (Throwable throwable) {
                                throw ListNode.rethrowUnchecked(throwable);
                            }
                        });
                        method = ReflectionArgs.method(8802834473415099463L, key);
                        try {
                            method.invoke(viewContext, arguments);
                        }
                        catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // The event listener sends each Event on to a method on this instance,
                        // together with a static field and a split record key.
                        arguments = ReflectionArgs.args(ReflectionArgs.field(8851057472787804781L, key).get(null), (Consumer<Event>)event -> {
                            try {
                                long lambdaKey = 113776471699270L;
                                long recordKey = lambdaKey ^ 0x649DA0646296L;
                                Object[] callArgs = ReflectionArgs.args(ReflectionArgs.field(-1359185787932383845L, lambdaKey).get(null), (byte)(int)(recordKey >>> 56), recordKey << 8 >>> 8, event);
                                Method call = ReflectionArgs.method(-1335862061007888808L, lambdaKey);
                                try {
                                    call.invoke(this, callArgs);
                                }
                                catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            catch (Throwable throwable) {
                                throw ListNode.rethrowUnchecked(throwable);
                            }
                        }, eventKey);
                        method = ReflectionArgs.method(8851582304890475694L, key);
                        try {
                            method.invoke(viewContext, arguments);
                        }
                        catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // The flag string itself is the list source only when the key is negative;
                        // on other paths it is replaced by the list-owner call below.
                        listSource = flag;
                        if (key < 0L) {
                            break computeList;
                        }
                        // A non-null flag here means the listeners were attached, so the
                        // empty-state setter is skipped.
                        if (listSource != null) {
                            break loadDefault;
                        }
                    }
                    // Reached either when the flag is non-null and there is no stored kind, or
                    // when the flag is null and the key is non-negative; in both cases the slot
                    // named by this static field is set to true.
                    arguments = ReflectionArgs.args(ReflectionArgs.field(8851003119564984623L, key).get(null), (byte)setKeyPrefix, setKeySuffix, Boolean.valueOf(true));
                    method = ReflectionArgs.method(8827168325233969582L, key);
                    try {
                        method.invoke(this, arguments);
                    }
                    catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // A call with no arguments on the view-source field supplies the list source for
                // every non-negative key.
                Object listOwner = ReflectionArgs.field(8901387746509262081L, key).get(this);
                arguments = ReflectionArgs.noArgs();
                method = ReflectionArgs.method(8726880204234199976L, key);
                try {
                    listSource = method.invoke(listOwner, arguments);
                }
                catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // A static conversion turns the list source into the List of kinds, which is published
            // and then used for membership and fallback below.
            arguments = ReflectionArgs.args(listSource);
            method = ReflectionArgs.method(8901614677576325882L, key);
            List kinds;
            try {
                kinds = (List)method.invoke(null, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            arguments = ReflectionArgs.args(ReflectionArgs.field(8901658411932391202L, key).get(null), (byte)setKeyPrefix, setKeySuffix, kinds);
            method = ReflectionArgs.method(8827168325233969582L, key);
            try {
                method.invoke(this, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The selection object reports the currently selected kind, which may be null.
            selection = ReflectionArgs.field(8901336913219537116L, key).get(this);
            arguments = ReflectionArgs.args((byte)currentKeyPrefix, currentKeySuffix);
            method = ReflectionArgs.method(8840190271352373590L, key);
            ActionKind selected;
            try {
                selected = (ActionKind)method.invoke(selection, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // falls back to the stored kind or the first listed kind when nothing is selected
            setSelection: {
                chooseSelection: {
                    checkSelected: {
                        ActionKind candidate = selected;
                        // Example with a positive key and a non-null flag: a non-null selection
                        // jumps to the membership test below, while a null one tries the stored
                        // kind next.
                        if (key > 0L && flag != null) {
                            if (candidate != null) {
                                break checkSelected;
                            }
                            candidate = storedKind;
                        }
                        useStored: {
                            if (flag != null) {
                                // If the stored kind is also null, the code moves on to the
                                // first-element fallback; otherwise the stored kind becomes the
                                // selection and is published without any membership test.
                                if (candidate == null) {
                                    break useStored;
                                }
                                candidate = storedKind;
                            }
                            selected = candidate;
                            if (key < 0L) {
                                break setSelection;
                            }
                            if (flag != null) {
                                break chooseSelection;
                            }
                        }
                        // For a non-null flag an empty list leaves the selection null; otherwise
                        // the element at index 0 is taken.
                        if (key >= 0L) {
                            Object first = kinds;
                            if (flag != null) {
                                arguments = ReflectionArgs.noArgs();
                                method = ReflectionArgs.method(8731518374442855885L, key);
                                boolean empty;
                                try {
                                    empty = (Boolean)method.invoke(kinds, arguments);
                                }
                                catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (empty) {
                                    break chooseSelection;
                                }
                                arguments = ReflectionArgs.args(0);
                                method = ReflectionArgs.method(8833238560781135825L, key);
                                try {
                                    first = method.invoke(kinds, arguments);
                                }
                                catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            selected = (ActionKind)first;
                        }
                        if (key > 0L) {
                            if (flag == null) {
                                break checkSelected;
                            }
                            break chooseSelection;
                        }
                        break setSelection;
                    }
                    // A selection found in the list is published as is; one that is not in the
                    // list goes on to the static plugin check below.
                    boolean matches;
                    ActionKind chosen;
                    resolve: {
                        test: {
                            arguments = ReflectionArgs.args(selected);
                            method = ReflectionArgs.method(8843560764841126809L, key);
                            try {
                                matches = (Boolean)method.invoke(kinds, arguments);
                            }
                            catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (flag == null) {
                                break test;
                            }
                            if (matches) {
                                break chooseSelection;
                            }
                            chosen = selected;
                            if (flag == null) {
                                break resolve;
                            }
                            // The check gets pluginKey and the kind. True replaces the kind with
                            // one read from a static field, and false keeps the unlisted kind.
                            arguments = ReflectionArgs.args(pluginKey, chosen);
                            method = ReflectionArgs.method(8901728036795100719L, key);
                            try {
                                matches = (Boolean)method.invoke(null, arguments);
                            }
                            catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        if (!matches) {
                            break chooseSelection;
                        }
                        chosen = (ActionKind)ReflectionArgs.field(8839776659372857746L, key).get(null);
                    }
                    selected = chosen;
                }
                // Every path that reaches this point publishes the selected kind, which may be
                // null, into the selection slot named by this static field.
                arguments = ReflectionArgs.args(ReflectionArgs.field(8901557175353969437L, key).get(null), (byte)setKeyPrefix, setKeySuffix, selected);
                method = ReflectionArgs.method(8827168325233969582L, key);
                try {
                    method.invoke(this, arguments);
                }
                catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The place is read after the selection has been published, so it reflects the newly
            // chosen kind.
            selection = ReflectionArgs.field(8901336913219537116L, key).get(this);
            arguments = ReflectionArgs.args(placeKey);
            method = ReflectionArgs.method(8901807558800537908L, key);
            ActionPlace place;
            try {
                place = (ActionPlace)method.invoke(selection, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Fetches the channel for the current state through a method on this instance, using a
            // static field and channelKey.
            arguments = ReflectionArgs.args(ReflectionArgs.field(8901446358590675694L, key).get(null), channelKey);
            method = ReflectionArgs.method(8862836780343465589L, key);
            Object found;
            try {
                found = method.invoke(this, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ChannelApi currentChannel = (ChannelApi)found;
            register: {
                // A null flag ends the method here, so neither the place push, the collector nor
                // the final static step runs.
                if (flag == null) {
                    return;
                }
                // A zero or negative key skips the place push and the collector but still runs the
                // final step.
                if (key <= 0L) {
                    break register;
                }
                // The place is pushed only into a channel that is also Context; any other channel
                // is left as it is.
                if (currentChannel instanceof Context) {
                    Context channelContext = (Context)currentChannel;
                    arguments = ReflectionArgs.args(ReflectionArgs.field(8801733415001590110L, key).get(null), (byte)placeSetPrefix, placeSetSuffix, place);
                    method = ReflectionArgs.method(8852020405340758431L, key);
                    try {
                        method.invoke(channelContext, arguments);
                    }
                    catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // The collector callback first adds a link supplier and then lets every channel
                // add its own contributions to the same collector.
                arguments = ReflectionArgs.args(ReflectionArgs.field(8851217799504638901L, key).get(null), (Consumer<LinkCollector>)collector -> {
                    try {
                        long lambdaKey = 1554485334560L;
                        // The supplier reads the static LinkItem field each time get() is called,
                        // not when the supplier is created.
                        Object[] callArgs = ReflectionArgs.args(ReflectionArgs.field(-3411900035299482410L, lambdaKey).get(null), (Supplier<LinkItem>)() -> {
                            try {
                                return (LinkItem)ReflectionArgs.field(-8972678223308143911L, 138049658257917L).get(null);
                            }
                            catch (Throwable throwable) {
                                throw ListNode.rethrowUnchecked(throwable);
                            }
                        }, lambdaKey ^ 0x11975D3437BEL);
                        Method call = ReflectionArgs.method(-3438974266906608327L, lambdaKey);
                        try {
                            call.invoke(collector, callArgs);
                        }
                        catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // The channel collection comes from a no-argument call on a field read
                        // each time the callback runs.
                        Object channelSource = ReflectionArgs.field(-3379946334562310255L, lambdaKey).get(this);
                        callArgs = ReflectionArgs.noArgs();
                        call = ReflectionArgs.method(-3206629946465237642L, lambdaKey);
                        Collection channels;
                        try {
                            channels = (Collection)call.invoke(channelSource, callArgs);
                        }
                        catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // An exception from one channel is rethrown out of forEach, so the
                        // channels after it contribute nothing.
                        channels.forEach((Consumer<ChannelApi>)channel -> {
                            try {
                                long innerKey = 80478709632701L;
                                long contributeKey = innerKey ^ 0x4AD6EEAFC36DL;
                                Object[] innerArgs = ReflectionArgs.args(ReflectionArgs.field(5537333660842165688L, innerKey).get(null), (byte)(int)(contributeKey >>> 56), contributeKey << 8 >>> 8, collector);
                                Method innerCall = ReflectionArgs.method(5536588300325836690L, innerKey);
                                try {
                                    innerCall.invoke(channel, innerArgs);
                                }
                                catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                            }
                            catch (Throwable throwable) {
                                throw ListNode.rethrowUnchecked(throwable);
                            }
                        });
                    }
                    catch (Throwable throwable) {
                        throw ListNode.rethrowUnchecked(throwable);
                    }
                }, collectKey);
                method = ReflectionArgs.method(8861039548038074309L, key);
                try {
                    method.invoke(this, arguments);
                }
                catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The final static step receives this instance, finishKey and the same source field
            // that the options were read from.
            arguments = ReflectionArgs.args(this, finishKey, ReflectionArgs.field(8901245870334379580L, key).get(this));
            method = ReflectionArgs.method(8901202320898167045L, key);
            try {
                method.invoke(null, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (Throwable throwable) {
            throw ListNode.rethrowUnchecked(throwable);
        }
    }

    /**
     * Reports whether any descriptor in a list that a static call returns has a product code
     * matching the given kind.
     */
    private static boolean hasMatchingPlugin(@NotNull long key, @NotNull ActionKind actionKind) {
        try {
            long pluginsKey = key ^ 0x76AC1610EEF5L;
            int pluginsKeyPrefix = (int)(pluginsKey >>> 56);
            long pluginsKeySuffix = pluginsKey << 8 >>> 8;
            // A null kind leads to a static call with code 4, a code of the same kind the
            // constructor passes to reportInvalidState.
            if (actionKind == null) {
                Object[] arguments = ReflectionArgs.args(4);
                Method method = ReflectionArgs.method(-7097400672710478208L, key);
                try {
                    method.invoke(null, arguments);
                }
                catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] arguments = ReflectionArgs.args((byte)pluginsKeyPrefix, pluginsKeySuffix);
            Method method = ReflectionArgs.method(-7158806153776607177L, key);
            List list;
            try {
                list = (List)method.invoke(null, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // ContainerUtil.exists stops at the first descriptor that matches and gives false for
            // an empty list.
            return ContainerUtil.exists(list, descriptor -> ListNode.matchesProduct(actionKind, (IdeaPluginDescriptor)descriptor));
        }
        catch (Throwable throwable) {
            throw ListNode.rethrowUnchecked(throwable);
        }
    }

    /**
     * Compares the given kind with the kind the selection object currently reports.
     */
    private boolean isSameItem(@NotNull long key, @NotNull ActionKind actionKind) {
        try {
            long currentKey = key ^ 0x10F0CC246B99L;
            String flag = SessionUtil.flag();
            ActionKind checked = actionKind;
            // The null check on the argument runs only when the flag is non-null, and it uses code
            // 5.
            if (flag != null) {
                if (checked == null) {
                    Object[] arguments = ReflectionArgs.args(5);
                    Method method = ReflectionArgs.method(8820510441641988456L, key);
                    try {
                        method.invoke(null, arguments);
                    }
                    catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                checked = actionKind;
            }
            Object selection = ReflectionArgs.field(8819656096474777918L, key).get(this);
            Object[] arguments = ReflectionArgs.args(currentKey);
            Method method = ReflectionArgs.method(8884059917340441055L, key);
            ActionKind current;
            try {
                current = (ActionKind)method.invoke(selection, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The argument's equals decides the result, so a null current kind gives false.
            return checked.equals(current);
        }
        catch (Throwable throwable) {
            throw ListNode.rethrowUnchecked(throwable);
        }
    }

    /**
     * Compares the descriptor's product code with a code obtained from the kind, using a static
     * comparison.
     */
    private static boolean matchesProduct(ActionKind actionKind, IdeaPluginDescriptor ideaPluginDescriptor) {
        try {
            long key = 119566869115915L;
            long codeKey = key ^ 0x69239F08D733L;
            String productCode = ideaPluginDescriptor.getProductCode();
            Object[] arguments = ReflectionArgs.args(codeKey);
            Method method = ReflectionArgs.method(-5368519485338156978L, key);
            Object code;
            try {
                code = method.invoke(actionKind, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The product code is passed on as it came, including null, so the static comparison
            // has to handle a missing code.
            arguments = ReflectionArgs.args(productCode, code);
            method = ReflectionArgs.method(-5350286439159541555L, key);
            try {
                return (Boolean)method.invoke(null, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (Throwable throwable) {
            throw ListNode.rethrowUnchecked(throwable);
        }
    }

    /**
     * Asks the experiment object for a URL that depends on the resolved kind and on whether that
     * kind differs from the current selection, then opens it.
     */
    @Override
    public void browseUrl(byte keyPrefix, long key) {
        try {
            long fullKey = (long)keyPrefix << 56 | key << 8 >>> 8;
            long experimentKey = fullKey ^ 0x73223B898686L;
            long kindKey = fullKey ^ 0x6AFC8A0C5DABL;
            long sameKey = fullKey ^ 0x37C6105A2ED2L;
            long urlKey = fullKey ^ 0x3D194C3D93A1L;
            int urlKeyPrefix = (int)(urlKey >>> 56);
            long urlKeySuffix = urlKey << 8 >>> 8;
            String flag = SessionUtil.flag();
            Object source = ReflectionArgs.field(6105262967792049271L, fullKey).get(this);
            Object[] arguments = ReflectionArgs.args(experimentKey);
            Method method = ReflectionArgs.method(6198162924830361979L, fullKey);
            ActionVenueExperiment actionVenueExperiment;
            try {
                // The experiment object comes from a field's object, called with its own derived
                // key.
                actionVenueExperiment = (ActionVenueExperiment)method.invoke(source, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            arguments = ReflectionArgs.args(ReflectionArgs.field(6104849677816865837L, fullKey).get(null), kindKey);
            method = ReflectionArgs.method(6183293173138241861L, fullKey);
            Object found;
            try {
                // The kind is resolved through a method on this instance, using a static field and
                // kindKey.
                found = method.invoke(this, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ActionKind actionKind = (ActionKind)found;
            boolean differs;
            try {
                // Given sameKey and the kind, the call has the shape of isSameItem; with a
                // non-null flag its result is inverted, so a kind equal to the selection gives
                // false.
                arguments = ReflectionArgs.args(sameKey, actionKind);
                method = ReflectionArgs.method(6105202971584765909L, fullKey);
                try {
                    differs = (Boolean)method.invoke(this, arguments);
                }
                catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (flag != null) {
                    differs = !differs;
                }
            }
            catch (IllegalStateException illegalStateException) {
                // rethrowState hands back the same IllegalStateException, so the URL step is
                // skipped and the exception leaves the method.
                throw ListNode.rethrowState(illegalStateException);
            }
            // The URL key is passed split into its top byte and low 56 bits, followed by the kind
            // and the differs flag.
            arguments = ReflectionArgs.args((byte)urlKeyPrefix, urlKeySuffix, actionKind, differs);
            method = ReflectionArgs.method(6198813817769118906L, fullKey);
            String url;
            try {
                url = (String)method.invoke(actionVenueExperiment, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The browser opens on the calling thread, unlike openBrowser, which passes a Runnable
            // on.
            BrowserUtil.browse(url);
        }
        catch (Throwable throwable) {
            throw ListNode.rethrowUnchecked(throwable);
        }
    }

    /**
     * Builds a message from a format with three arguments and always throws
     * IllegalArgumentException, so callers never continue past it.
     */
    private static void reportInvalidState(int n) {
        long key = 31949324981948L;
        String flag = SessionUtil.flag();
        // Every text here comes from decodeString5, using index arguments built from constant
        // arithmetic and the low 32 bits of a fixed key.
        String format = ListNode.decodeString5(-936757290 - -(char) -15503, -936757290 - -23731, (int)key);
        Object[] formatArgs = new Object[3];
        // With a null flag, slots 0 and 2 stay null, and String.format prints them as the text
        // null.
        if (flag != null) {
            // Codes 1 to 5 each pick their own first argument, and any other code, including the
            // constructor's 0, takes the default.
            switch (n) {
                case 1:
                    formatArgs[0] = ListNode.decodeString5(-936757290 - -(char) -15505, -936757290 - -(char) -32605, (int)key);
                    break;
                case 2:
                    formatArgs[0] = ListNode.decodeString5(-936757290 - -(char) -15508, -936757290 - -(char) -25579, (int)key);
                    break;
                case 3:
                    formatArgs[0] = ListNode.decodeString5(-936757290 - -(char) -15507, 936757290 - (char) -14906, (int)key);
                    break;
                case 4:
                    formatArgs[0] = ListNode.decodeString5(-936757290 - -(char) -15510, -936757290 - -(char) -27114, (int)key);
                    break;
                case 5:
                    formatArgs[0] = ListNode.decodeString5(-936757290 - -(char) -15509, -936757290 - -(char) -18989, (int)key);
                    break;
                default:
                    formatArgs[0] = ListNode.decodeString5(-936757290 - -(char) -15506, 936757290 - (char) -29108, (int)key);
                    break;
            }
        }
        // The second argument is the same for every code.
        formatArgs[1] = ListNode.decodeString5(-936757290 - -(char) -15496, 936757290 - 26455, (int)key);
        if (flag != null) {
            // Only codes 4 and 5 change the third argument; every other code shares the default.
            switch (n) {
                case 4:
                    formatArgs[2] = ListNode.decodeString5(-936757290 - -(char) -15498, 936757290 - 32409, (int)key);
                    break;
                case 5:
                    formatArgs[2] = ListNode.decodeString5(-936757290 - -(char) -15497, -936757290 - -18917, (int)key);
                    break;
                default:
                    formatArgs[2] = ListNode.decodeString5(-936757290 - -(char) -15495, 936757290 - 31781, (int)key);
                    break;
            }
        }
        String message = String.format(format, formatArgs);
        throw new IllegalArgumentException(message);
    }

    /**
     * Returns its argument unchanged so that callers can write throw in front of the call.
     */
    private static IllegalStateException rethrowState(IllegalStateException illegalStateException) {
        return illegalStateException;
    }

    /**
     * Returns the string at an index derived from n and n3, decoding it on first use and serving
     * it from the cache after that.
     */
    private static String decodeString5(int n, int n2, int n3) {
        // Only the low 16 bits are kept, and the result must fall within 0 to 11 or the array
        // access throws.
        int index = (n ^ n3 ^ 0x6DFA) & 0xFFFF;
        // The cache check skips decoding for an index that has already been filled.
        if (DECODED_STRINGS[index] == null) {
            char[] chars = ENCODED_STRINGS[index].toCharArray();
            // the first character selects the starting value for both key streams
            int seed = switch (chars[0] & 0xFF) {
                case 0 -> 185;
                case 1 -> 186;
                case 2 -> 45;
                case 3 -> 202;
                case 4 -> 230;
                case 5 -> 60;
                case 6 -> 247;
                case 7 -> 32;
                case 8 -> 104;
                case 9 -> 40;
                case 10 -> 196;
                case 11 -> 123;
                case 12 -> 225;
                case 13 -> 69;
                case 14 -> 165;
                case 15 -> 156;
                case 16 -> 252;
                case 17 -> 207;
                case 18 -> 67;
                case 19 -> 90;
                case 20 -> 223;
                case 21 -> 241;
                case 22 -> 8;
                case 23 -> 20;
                case 24 -> 37;
                case 25 -> 200;
                case 26 -> 61;
                case 27 -> 41;
                case 28 -> 76;
                case 29 -> 197;
                case 30 -> 132;
                case 31 -> 184;
                case 32 -> 127;
                case 33 -> 99;
                case 34 -> 74;
                case 35 -> 9;
                case 36 -> 87;
                case 37 -> 124;
                case 38 -> 214;
                case 39 -> 190;
                case 40 -> 149;
                case 41 -> 215;
                case 42 -> 95;
                case 43 -> 203;
                case 44 -> 232;
                case 45 -> 144;
                case 46 -> 237;
                case 47 -> 147;
                case 48 -> 181;
                case 49 -> 89;
                case 50 -> 171;
                case 51 -> 254;
                case 52 -> 205;
                case 53 -> 34;
                case 54 -> 157;
                case 55 -> 27;
                case 56 -> 206;
                case 57 -> 31;
                case 58 -> 39;
                case 59 -> 164;
                case 60 -> 2;
                case 61 -> 65;
                case 62 -> 244;
                case 63 -> 146;
                case 64 -> 234;
                case 65 -> 221;
                case 66 -> 58;
                case 67 -> 11;
                case 68 -> 28;
                case 69 -> 141;
                case 70 -> 36;
                case 71 -> 101;
                case 72 -> 16;
                case 73 -> 86;
                case 74 -> 33;
                case 75 -> 121;
                case 76 -> 154;
                case 77 -> 70;
                case 78 -> 98;
                case 79 -> 126;
                case 80 -> 94;
                case 81 -> 5;
                case 82 -> 217;
                case 83 -> 145;
                case 84 -> 152;
                case 85 -> 222;
                case 86 -> 56;
                case 87 -> 192;
                case 88 -> 128;
                case 89 -> 249;
                case 90 -> 191;
                case 91 -> 115;
                case 92 -> 218;
                case 93 -> 100;
                case 94 -> 227;
                case 95 -> 4;
                case 96 -> 195;
                case 97 -> 173;
                case 98 -> 150;
                case 99 -> 211;
                case 100 -> 179;
                case 101 -> 140;
                case 102 -> 159;
                case 103 -> 12;
                case 104 -> 163;
                case 105 -> 29;
                case 106 -> 14;
                case 107 -> 153;
                case 108 -> 129;
                case 109 -> 19;
                case 110 -> 125;
                case 111 -> 117;
                case 112 -> 105;
                case 113 -> 210;
                case 114 -> 0;
                case 115 -> 188;
                case 116 -> 44;
                case 117 -> 162;
                case 118 -> 18;
                case 119 -> 213;
                case 120 -> 64;
                case 121 -> 253;
                case 122 -> 113;
                case 123 -> 85;
                case 124 -> 170;
                case 125 -> 93;
                case 126 -> 255;
                case 127 -> 49;
                case 128 -> 103;
                case 129 -> 118;
                case 130 -> 143;
                case 131 -> 239;
                case 132 -> 120;
                case 133 -> 3;
                case 134 -> 160;
                case 135 -> 71;
                case 136 -> 243;
                case 137 -> 134;
                case 138 -> 84;
                case 139 -> 75;
                case 140 -> 209;
                case 141 -> 224;
                case 142 -> 96;
                case 143 -> 92;
                case 144 -> 80;
                case 145 -> 17;
                case 146 -> 212;
                case 147 -> 77;
                case 148 -> 245;
                case 149 -> 119;
                case 150 -> 53;
                case 151 -> 155;
                case 152 -> 51;
                case 153 -> 116;
                case 154 -> 158;
                case 155 -> 106;
                case 156 -> 246;
                case 157 -> 135;
                case 158 -> 30;
                case 159 -> 122;
                case 160 -> 83;
                case 161 -> 138;
                case 162 -> 25;
                case 163 -> 201;
                case 164 -> 174;
                case 165 -> 15;
                case 166 -> 168;
                case 167 -> 228;
                case 168 -> 10;
                case 169 -> 248;
                case 170 -> 72;
                case 171 -> 204;
                case 172 -> 7;
                case 173 -> 166;
                case 174 -> 91;
                case 175 -> 38;
                case 176 -> 46;
                case 177 -> 57;
                case 178 -> 198;
                case 179 -> 107;
                case 180 -> 22;
                case 181 -> 50;
                case 182 -> 62;
                case 183 -> 111;
                case 184 -> 35;
                case 185 -> 235;
                case 186 -> 199;
                case 187 -> 220;
                case 188 -> 68;
                case 189 -> 231;
                case 190 -> 133;
                case 191 -> 216;
                case 192 -> 240;
                case 193 -> 238;
                case 194 -> 55;
                case 195 -> 219;
                case 196 -> 81;
                case 197 -> 172;
                case 198 -> 242;
                case 199 -> 176;
                case 200 -> 130;
                case 201 -> 236;
                case 202 -> 148;
                case 203 -> 250;
                case 204 -> 161;
                case 205 -> 182;
                case 206 -> 112;
                case 207 -> 66;
                case 208 -> 229;
                case 209 -> 251;
                case 210 -> 139;
                case 211 -> 131;
                case 212 -> 78;
                case 213 -> 151;
                case 214 -> 63;
                case 215 -> 21;
                case 216 -> 193;
                case 217 -> 233;
                case 218 -> 6;
                case 219 -> 183;
                case 220 -> 52;
                case 221 -> 226;
                case 222 -> 178;
                case 223 -> 194;
                case 224 -> 79;
                case 225 -> 136;
                case 226 -> 177;
                case 227 -> 189;
                case 228 -> 114;
                case 229 -> 167;
                case 230 -> 26;
                case 231 -> 109;
                case 232 -> 82;
                case 233 -> 97;
                case 234 -> 137;
                case 235 -> 42;
                case 236 -> 180;
                case 237 -> 24;
                case 238 -> 54;
                case 239 -> 108;
                case 240 -> 110;
                case 241 -> 73;
                case 242 -> 43;
                case 243 -> 13;
                case 244 -> 1;
                case 245 -> 23;
                case 246 -> 175;
                case 247 -> 48;
                case 248 -> 169;
                case 249 -> 59;
                case 250 -> 142;
                case 251 -> 187;
                case 252 -> 88;
                case 253 -> 102;
                case 254 -> 208;
                // First characters whose low byte is 255 fall through to this default.
                default -> 47;
            };
            // The two starting keys come from the low two bytes of n2 XOR n3, each reduced by the
            // seed.
            int mixed = n2 ^ n3;
            int evenKey = (mixed & 0xFF) - seed;
            // Subtraction can go negative; adding 256 brings it back into 0 to 255, for example 10
            // minus 20 gives 246.
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The odd key comes from bits 8 to 15, so the two streams start independently.
            int oddKey = ((mixed & 0xFFFF) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // even and odd positions use separate rolling keys fed by the decoded characters
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char)(chars[i] ^ evenKey);
                    // The key is rotated right by 3 within 8 bits, for example 0x01 becomes 0x20,
                    // and is then XORed with the decoded character, so each character depends on
                    // all earlier characters of the same parity.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
                } else {
                    chars[i] = (char)(chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
                }
            }
            // The string is interned and stored in the cache; two threads that both see an empty
            // entry each decode it and store equal strings.
            DECODED_STRINGS[index] = new String(chars).intern();
        }
        return DECODED_STRINGS[index];
    }

    /**
     * The generic T is inferred as RuntimeException at each call site, which lets any Throwable,
     * checked or not, be thrown without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The cast is erased at run time, so the original object is thrown unchanged; the declared
        // return value is never produced.
        throw (T)throwable;
    }

    static {
        // Reads two blocks of chunks into an array of 12 slots and then publishes the string
        // arrays and the logger, all in one pass.
        String[] strings = new String[12];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        // The first chunk is 43 characters long, the value of the char literal; each later length
        // is the character that comes just before its chunk.
        char chunkLength = '+';
        int position = -1;
        decoding:
        while (true) {
            // Starting at -1 and incrementing first makes the first chunk begin at index 0.
            position++;
            String chunk = data.substring(position, position + chunkLength);
            // A mode of -1 marks the first block, and it is changed to 0 once the second block
            // begins.
            int mode = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int index = 0;
                // each character is XORed with 122 and a key that repeats every seven characters
                do {
                    int key;
                    // The key sequence repeats every seven positions within a chunk and starts
                    // over with each chunk, because index resets to 0.
                    switch (index % 7) {
                        case 0:
                            key = 33;
                            break;
                        case 1:
                            key = 88;
                            break;
                        case 2:
                            key = 33;
                            break;
                        case 3:
                            key = 44;
                            break;
                        case 4:
                            key = 21;
                            break;
                        case 5:
                            key = 102;
                            break;
                        default:
                            key = 127;
                            break;
                    }
                    // XOR undoes itself, so applying the same mask again would restore the stored
                    // characters.
                    chars[index] = (char)(chars[index] ^ (122 ^ key));
                    index++;
                } while (index < chars.length);
                String value = new String(chars).intern();
                // In the second block, running out of data finishes the initializer; in the first
                // block, it starts the second block.
                if (mode == 0) {
                    strings[count++] = value;
                    // The character right after a chunk gives the length of the next chunk.
                    if ((position += chunkLength) < dataLength) {
                        chunkLength = data.charAt(position);
                    } else {
                        // Both arrays and the logger are assigned together, only after every chunk
                        // has been read.
                        ENCODED_STRINGS = strings;
                        DECODED_STRINGS = new String[12];
                        LOG = Logger.getInstance(ListNode.class);
                        break decoding;
                    }
                } else {
                    strings[count++] = value;
                    if ((position += chunkLength) < dataLength) {
                        chunkLength = data.charAt(position);
                        continue decoding;
                    }
                    // the second block of encoded data follows the first
                    data = "";
                    dataLength = data.length();
                    // The second block starts with a fixed chunk length of 16, not one read from
                    // its data.
                    chunkLength = '\u0010';
                    position = -1;
                }
                position++;
                chunk = data.substring(position, position + chunkLength);
                // Setting the mode here makes the next pass store its chunk as second-block data.
                mode = 0;
            }
        }
    }
}
