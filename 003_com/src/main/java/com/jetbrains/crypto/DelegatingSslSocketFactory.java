/*
 * Wraps another SSLSocketFactory and sends every factory call to a factory held in a field of this
 * object, each field lookup going through ReflectionArgs. Each socket-creating method builds a
 * supplier that calls the matching createSocket on that factory. It passes the supplier, together
 * with a key split into a high byte and a low 56-bit part, to a method resolved by reflection.
 * createWrappedSocket takes exactly those three arguments and returns either the supplied socket
 * or a DeferredSslSocket around it. The createSocket(String, int) overload first walks the host's
 * resolved addresses itself and uses the supplier path only when that walk ends without a socket.
 * Any throwable is rethrown unchanged without being declared.
 */
package com.jetbrains.crypto;

import com.jetbrains.codeWithMe.model.ReflectionArgs;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

class DelegatingSslSocketFactory extends SSLSocketFactory {
    /**
     * Factory passed in at construction; final, so it is never reassigned afterwards.
     */
    private final SSLSocketFactory delegate;
    /**
     * Flag passed in at construction and kept beside the delegate; fixed for this instance's
     * lifetime.
     */
    private final boolean autoClose;

    /**
     * Stores both arguments as given; a null delegate is not rejected here.
     */
    DelegatingSslSocketFactory(SSLSocketFactory delegate, boolean autoClose) {
        this.delegate = delegate;
        this.autoClose = autoClose;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        try {
            // Reads the factory field by reflection on each call and returns its default suites
            // unchanged; a failed lookup or cast comes out through rethrow as the original
            // throwable.
            return ((SSLSocketFactory) ReflectionArgs.field(-5291420117137841355L, 16148073395177L)
                    .get(this)).getDefaultCipherSuites();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String[] getSupportedCipherSuites() {
        try {
            // Same lookup as getDefaultCipherSuites, returning the supported suites instead.
            return ((SSLSocketFactory) ReflectionArgs.field(3875113484973908067L, 67007877427391L)
                    .get(this)).getSupportedCipherSuites();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Socket createSocket(
        final Socket socket,
        final InputStream inputStream,
        final boolean autoClose
    )
    throws IOException {
        try {
            final long key = 38256559793300L;
            // The XOR gives the key that is split for the wrapped-socket call: wrapKey >>> 56
            // keeps the top byte and wrapKey << 8 >>> 8 clears it, leaving the low 56 bits, so
            // 0xAB00000000001234 yields 0xAB and 0x1234.
            final long wrapKey = key ^ 0x4048a99de45eL;
            // The supplier is lazy: the delegate's createSocket runs only when the receiving
            // method invokes it, so the socket is created inside that method.
            final Object[] args = ReflectionArgs.wrapArgs((byte) (int) (wrapKey >>> 56),
                    (ThrowingSupplier<Socket, Throwable>) () -> ((SSLSocketFactory) ReflectionArgs.field(5866900309372191951L,
                    137854563603475L).get(this)).createSocket(socket, inputStream, autoClose), wrapKey << 8 >>> 8);
            final Method method = ReflectionArgs.method(2441841915765063801L, key);
            try {
                // Invoked on this with a (byte, supplier, long) array, the same shape
                // createWrappedSocket accepts.
                return (Socket) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so callers see the delegate's own exception
                // rather than InvocationTargetException.
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // Lets any throwable, checked or not, leave unchanged even though only IOException is
            // declared.
            throw rethrow(thrown);
        }
    }

    @Override
    public Socket createSocket(
        final Socket socket,
        final String host,
        final int port,
        final boolean autoClose
    )
    throws IOException {
        try {
            final long key = 37025978593573L;
            final long wrapKey = key ^ 0x432f2d78f1efL;
            // Same pattern as the layered overload above, with host and port forwarded to the
            // delegate.
            final Object[] args = ReflectionArgs.wrapArgs((byte) (int) (wrapKey >>> 56),
                    (ThrowingSupplier<Socket, Throwable>) () -> ((SSLSocketFactory) ReflectionArgs.field(-4954102343680282981L,
                    116501332409927L).get(this)).createSocket(socket, host, port, autoClose), wrapKey << 8 >>> 8);
            final Method method = ReflectionArgs.method(3770121121885787592L, key);
            try {
                return (Socket) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Socket createSocket() throws IOException {
        try {
            final long key = 15403116284326L;
            final long wrapKey = key ^ 0x6c81b473896cL;
            // Here the supplier is a bound method reference, so the factory field is read now,
            // before the invocation, rather than when the supplier runs.
            final Object[] args = ReflectionArgs.wrapArgs((byte) (int) (wrapKey >>> 56),
                    (ThrowingSupplier<Socket, ?>) ((SSLSocketFactory) ReflectionArgs.field(5538893032412109178L, key)
                    .get(this))::createSocket, wrapKey << 8 >>> 8);
            final Method method = ReflectionArgs.method(5535212572149050699L, key);
            try {
                return (Socket) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Socket createSocket(final String host, final int port) throws IOException, UnknownHostException {
        try {
            final long key = 32927721223086L;
            // Three values come from one key: resolveKey goes to the address lookup, and wrapKey
            // is split up front into wrapKeyHigh and wrapKeyLow for the fallback call.
            final long resolveKey = key ^ 0x252c855c4d16L;
            final long wrapKey = key ^ 0x7f717015b364L;
            final int wrapKeyHigh = (int) (wrapKey >>> 56);
            final long wrapKeyLow = wrapKey << 8 >>> 8;
            // Read once; a non-null value changes how the loop below behaves.
            final String marker = CryptoException.getMarker();
            try {
                // Holds the textual host addresses already seen, so a repeated address ends the
                // walk instead of being retried.
                final Set<String> set = new HashSet<>();
                final Object[] resolveArgs = ReflectionArgs.resolveArgs(host, resolveKey,
                        ReflectionArgs.field(8563974813075222541L, key).getBoolean(this));
                final Method resolve = ReflectionArgs.method(8586192406205476186L, key);
                Iterable<?> addresses;
                try {
                    // Invoked with a null receiver, so the resolved method must be static; if its
                    // result is not Iterable the cast throws and the fallback runs.
                    addresses = (Iterable<?>) resolve.invoke(null, resolveArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                final Iterator<?> iterator = addresses.iterator();
                while (true) {
                    // With a marker set, the cast below fails and the delegate resolves the host itself
                    Object next = iterator;
                    if (marker == null) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        next = iterator.next();
                    }
                    final InetAddress address = (InetAddress) next;
                    // HashSet.add returns false for a duplicate; with no marker that ends the
                    // loop, so addresses A, B, A stop after B fails.
                    if (!set.add(address.getHostAddress()) && marker == null) {
                        break;
                    }
                    try {
                        // Each address gets its own connect attempt on the same port; a returned
                        // socket ends the method at once.
                        final Object[] connectArgs = ReflectionArgs.addressArgs(address, port);
                        final Method connect = ReflectionArgs.method(8564038755560963490L, key);
                        try {
                            return (Socket) connect.invoke(this, connectArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IOException e) {
                        // try next address
                        if (marker != null) {
                            break;
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
            // Reached when the walk runs out, meets a duplicate, or throws anything other than
            // IOException; the delegate then gets host and port exactly as the caller gave them.
            final Object[] args = ReflectionArgs.wrapArgs((byte) wrapKeyHigh,
                    (ThrowingSupplier<Socket, Throwable>) () -> ((SSLSocketFactory) ReflectionArgs.field(-7264002252469989739L,
                    4052325408329L).get(this)).createSocket(host, port), wrapKeyLow);
            final Method method = ReflectionArgs.method(8563899742224799555L, key);
            try {
                return (Socket) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Socket createSocket(
        final String host,
        final int port,
        final InetAddress localHost,
        final int localPort
    )
    throws IOException, UnknownHostException {
        try {
            final long key = 2507995093701L;
            final long wrapKey = key ^ 0x60c4151dda0fL;
            // Same wrapping as above, also forwarding the local bind address and port.
            final Object[] args = ReflectionArgs.wrapArgs((byte) (int) (wrapKey >>> 56),
                    (ThrowingSupplier<Socket, Throwable>) () -> ((SSLSocketFactory) ReflectionArgs.field(8538357711598609370L,
                    71219978466054L).get(this)).createSocket(host, port, localHost, localPort), wrapKey << 8 >>> 8);
            final Method method = ReflectionArgs.method(2283899799274405416L, key);
            try {
                return (Socket) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Socket createSocket(final InetAddress address, final int port) throws IOException {
        try {
            final long key = 80736345228474L;
            final long wrapKey = key ^ 0x2bee00184470L;
            // Same wrapping, with an already resolved address, so no lookup happens in this class.
            final Object[] args = ReflectionArgs.wrapArgs((byte) (int) (wrapKey >>> 56),
                    (ThrowingSupplier<Socket, Throwable>) () -> ((SSLSocketFactory) ReflectionArgs.field(-3352013308649880353L,
                    95074520388611L).get(this)).createSocket(address, port), wrapKey << 8 >>> 8);
            final Method method = ReflectionArgs.method(-9093539580600934313L, key);
            try {
                return (Socket) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Socket createSocket(
        final InetAddress host,
        final int port,
        final InetAddress localHost,
        final int localPort
    )
    throws IOException {
        try {
            final long key = 86896011491424L;
            final long wrapKey = key ^ 0x2d8be8d078aaL;
            // Same wrapping, forwarding both remote and local addresses unchanged.
            final Object[] args = ReflectionArgs.wrapArgs((byte) (int) (wrapKey >>> 56),
                    (ThrowingSupplier<Socket, Throwable>) () -> ((SSLSocketFactory) ReflectionArgs.field(30749443724744137L,
                    45815670768917L).get(this)).createSocket(host, port, localHost, localPort), wrapKey << 8 >>> 8);
            final Method method = ReflectionArgs.method(-4821306210737480563L, key);
            try {
                return (Socket) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private Socket createWrappedSocket(
        final byte keyHigh,
        final ThrowingSupplier socketSupplier,
        final long keyLow
    )
    throws IOException {
        try {
            // Rebuilds the key the callers split: the shift by 56 discards any sign extension from
            // the byte, and << 8 >>> 8 clears keyLow's top byte before the OR, so 0xAB and 0x1234
            // give back 0xAB00000000001234.
            final long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
            final long socketKey = key ^ 0x26b42eb14fabL;
            final String marker = CryptoException.getMarker();
            final Object[] args = ReflectionArgs.noArgs();
            final Method method = ReflectionArgs.method(-4198014991974191228L, key);
            Object created;
            try {
                // The supplier itself is the receiver, so this call is what makes the delegate
                // create the socket.
                created = method.invoke(socketSupplier, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            final Socket socket = (Socket) created;
            // Sockets that are not SSLSocket are returned as they are; only an SSLSocket can be
            // wrapped.
            if (marker != null || !(socket instanceof SSLSocket)) {
                return socket;
            }

            SSLSocket sslSocket = (SSLSocket) socket;
            // A socket that is already connected, bound or closed is handed back unwrapped; only a
            // fresh, unconnected SSLSocket reaches the DeferredSslSocket below.
            if (marker != null || sslSocket.isConnected()) {
                return socket;
            }

            if (marker != null || sslSocket.isBound()) {
                return socket;
            }

            if (marker != null || sslSocket.isClosed()) {
                return socket;
            }

            // The wrapper keeps the first socket and a second supplier that invokes socketSupplier
            // again under its own key, so the delegate can be asked for another SSLSocket later;
            // the cast inside throws if that call returns a socket that is not SSLSocket.
            return new DeferredSslSocket(
                sslSocket,
                () -> {
                    final long supplierKey = 140403709713549L;
                    final Object[] supplierArgs = ReflectionArgs.noArgs();
                    final Method supplierMethod = ReflectionArgs.method(1872013838553379779L, supplierKey);
                    Object supplied;
                    try {
                        supplied = supplierMethod.invoke(socketSupplier, supplierArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return (SSLSocket) supplied;
                },
                ReflectionArgs.field(-4198156643534896279L, key).getBoolean(this),
                socketKey);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so nothing is checked and the original throwable
        // propagates; the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
