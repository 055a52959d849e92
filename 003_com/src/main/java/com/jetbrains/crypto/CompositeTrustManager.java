/*
 * Combines several X509 trust managers into one that accepts a certificate chain when any member
 * accepts it. Members come from suppliers that are re-read lazily: each iteration of trustManagers
 * passes the suppliers' iterator, with a function mapping each supplier to its Iterable's
 * iterator, to a method fetched from MemberTable, then turns that result into an Iterator with a
 * second fetched method. The public constructor pairs a reflectively obtained source with a
 * StoreTrustManagers built from the given key, name and parent; the no-argument one uses only a
 * reflective source. trustManagersFrom builds members from a KeyStore, giving an empty list when
 * that fails.
 */
package com.jetbrains.crypto;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.jetbrains.annotations.NotNull;

import com.jetbrains.codeWithMe.model.MemberTable;

class CompositeTrustManager implements X509TrustManager
{
	/**
	 * Shared zero-length result for the empty case, also used as the type template for toArray.
	 */
	private static final X509Certificate[] EMPTY_CERTIFICATES;

	/**
	 * A lambda Iterable, so every loop over it runs the suppliers again; nothing is cached between
	 * calls.
	 */
	@NotNull
	private final Iterable<X509TrustManager> trustManagers;

	/**
	 * Algorithm name handed to TrustManagerFactory.getInstance, set once in the static block
	 * below.
	 */
	private static final String algorithm;

	// decodes the string in place
	static {
		char[] chars = "".toCharArray();
		int index = 0;
		do {
			int mask;
			// Masks cycle with period seven: index 9 takes case 2 (57), so that char is XORed with
			// 55 ^ 57 = 14.
			switch (index % 7) {
				case 0:
					mask = 106;
					break;
				case 1:
					mask = 17;
					break;
				case 2:
					mask = 57;
					break;
				case 3:
					mask = 60;
					break;
				case 4:
					mask = 121;
					break;
				case 5:
					mask = 82;
					break;
				default:
					mask = 77;
					break;
			}
			chars[index] = (char) (chars[index] ^ (55 ^ mask));
			index++;
		} while (index < chars.length);
		// Interned so equal strings share one instance; EMPTY_CERTIFICATES is assigned after the
		// loop in the same block.
		algorithm = new String(chars).intern();
		EMPTY_CERTIFICATES = new X509Certificate[0];
	}

	/**
	 * Each derived key is split into its top byte (>>> 56) and low 56 bits (<< 8 >>> 8); deferred
	 * ORs them back, so for any v, ((long)(byte)(v >>> 56) << 56) | (v << 8 >>> 8) equals v.
	 */
	public CompositeTrustManager(@NotNull long key, @NotNull String name, @NotNull String parent) {
		this(
			Arrays.asList(new Supplier[] {
				deferred((byte) (int) ((key ^ 0x3e5f84c54ca6L) >>> 56), () -> {
					try {
						long methodKey = 138285269865338L;
						long argsKey = methodKey ^ 0x6555a2fa3576L;
						// Arguments are the top byte, the low 56 bits and null, in the order the
						// fetched method takes them.
						Object[] args = MemberTable.packByteLongObject((byte) (int) (argsKey >>> 56), argsKey << 8 >>> 8, null);
						Method method = MemberTable.method(6340629184261174769L, methodKey);
						try {
							return (Iterable) method.invoke(null, args);
						} catch (InvocationTargetException e) {
							// Unwrapping makes callers see the invoked method's own exception,
							// which sneakyThrow then rethrows without a checked declaration.
							throw e.getTargetException();
						}
					} catch (Throwable thrown) {
						throw sneakyThrow(thrown);
					}
				}, (key ^ 0x3e5f84c54ca6L) << 8 >>> 8),
				new StoreTrustManagers(key ^ 0xa618e985d95L, name, parent)
			})
		);
	}

	public CompositeTrustManager() {
		// Same shape as the public constructor but with a single supplier and a key built only
		// from constants.
		this(Collections.singleton(deferred((byte) (int) ((0x47245ba73e09L ^ 0x17754f8231ffL) >>> 56), () -> {
			try {
				long methodKey = 127177991936711L;
				long argsKey = methodKey ^ 0x6b3a41913ccbL;
				Object[] args = MemberTable.packByteLongObject((byte) (int) (argsKey >>> 56), argsKey << 8 >>> 8, null);
				Method method = MemberTable.method(6792412068100684876L, methodKey);
				try {
					return (Iterable) method.invoke(null, args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			} catch (Throwable thrown) {
				throw sneakyThrow(thrown);
			}
		}, (0x47245ba73e09L ^ 0x17754f8231ffL) << 8 >>> 8)));
	}

	private CompositeTrustManager(Iterable<Supplier<Iterable<X509TrustManager>>> iterable) {
		trustManagers = () -> {
			try {
				long methodKey = 138196381350438L;
				Object[] args = MemberTable.packIteratorFunction(iterable.iterator(),
						(Function<Supplier, Iterator>) supplier -> ((Iterable) supplier.get()).iterator());
				Method method = MemberTable.method(4288982937993725599L, methodKey);
				Object mapped;
				try {
					mapped = method.invoke(null, args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				// The first method's result is only passed through to the second, which yields the
				// Iterator returned to the for-each loop.
				Object[] iteratorArgs = MemberTable.packObject(mapped);
				Method iteratorMethod = MemberTable.method(4500741933630571217L, methodKey);
				try {
					return (Iterator) iteratorMethod.invoke(null, iteratorArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			} catch (Throwable thrown) {
				throw sneakyThrow(thrown);
			}
		};
	}

	/**
	 * Members are tried in iteration order; a CertificateException from one is dropped and the
	 * next is tried, while other exceptions propagate. With no members, or when all reject, a
	 * CertificateException with no message is thrown.
	 */
	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		// the first trust manager that accepts the chain wins
		for (X509TrustManager trustManager : trustManagers) {
			try {
				trustManager.checkClientTrusted(chain, authType);
				return;
			} catch (CertificateException ce) {
			}
		}
		throw new CertificateException();
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		// With a null marker this matches checkClientTrusted: the first member that accepts
		// returns, and rejection by all ends in a CertificateException.
		String marker = CryptoException.getMarker();
		Iterator<X509TrustManager> trustedIterator = trustManagers.iterator();
		// the first trust manager that accepts the chain wins
		while (marker != null || trustedIterator.hasNext()) {
			X509TrustManager trustManager = (X509TrustManager) (marker == null ? trustedIterator.next() : trustedIterator);
			try {
				trustManager.checkServerTrusted(chain, authType);
				return;
			} catch (CertificateException ce) {
				if (marker != null) {
					break;
				}
			}
		}
		throw new CertificateException();
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		try {
			// A fetched method first reports whether trustManagers is empty; only then is the
			// shared empty array returned.
			long methodKey = 133441358816264L;
			long argsKey = methodKey ^ 0x463dc69cf717L;
			String marker = CryptoException.getMarker();
			Object[] args = MemberTable.packByteObjectLong((byte) (int) (argsKey >>> 56), trustManagers, argsKey << 8 >>> 8);
			Method method = MemberTable.method(6956901871390868485L, methodKey);
			boolean empty;
			try {
				empty = (Boolean) method.invoke(null, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			if (empty) {
				return EMPTY_CERTIFICATES;
			}

			// Issuers are concatenated in member order, null arrays are skipped and duplicates are
			// kept.
			List<X509Certificate> allIssuers = new ArrayList<>();
			for (X509TrustManager trustManager : trustManagers) {
				X509Certificate[] issuers = trustManager.getAcceptedIssuers();
				if (marker != null) {
					return issuers;
				}
				if (issuers != null) {
					allIssuers.addAll(Arrays.asList(issuers));
				}
			}
			// Passing the zero-length array makes toArray allocate a correctly sized
			// X509Certificate array when the list is non-empty.
			return allIssuers.toArray(EMPTY_CERTIFICATES);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Reassembles the 64-bit key from its two halves, XORs it with a constant and hands it with
	 * the supplier to DeferredSupplier.
	 */
	private static Supplier deferred(byte keyHigh, Supplier supplier, long lambdaObfuscated) {
		return new DeferredSupplier(((long) keyHigh << 56 | lambdaObfuscated << 8 >>> 8) ^ 0x50537275b526L, supplier);
	}

	static Iterable trustManagersFrom(byte keyHigh, long lambdaObfuscated, KeyStore trustStore) {
		long key = (long) keyHigh << 56 | lambdaObfuscated << 8 >>> 8;
		String marker = CryptoException.getMarker();
		try {
			// Any Throwable from lookup, init or getTrustManagers falls through to the empty list
			// at the end.
			TrustManagerFactory factory = TrustManagerFactory.getInstance(algorithm);
			factory.init(trustStore);
			TrustManager[] managers = factory.getTrustManagers();
			// With a null marker, a null or empty manager array gives an empty list instead of a
			// lazy Iterable.
			if (marker == null && (managers == null || managers.length == 0)) {
				return Collections.emptyList();
			}

			return () -> {
				try {
					long methodKey = 70141355855214L;
					long argsKey = methodKey ^ 0x528e6124c1dbL;
					Object[] args = MemberTable.packIteratorFunction(Arrays.asList(managers).iterator(),
							(Function<TrustManager, X509TrustManager>) manager -> {
								long mapperKey = 134671219977194L;
								String currentMarker = CryptoException.getMarker();
								// Non-X509 managers become null here and are removed by the
								// Objects::nonNull filter applied next.
								if (currentMarker == null && !(manager instanceof X509TrustManager)) {
									return null;
								}
								return (X509TrustManager) manager;
							});
					Method method = MemberTable.method(-8300761688388242985L, methodKey);
					Object mapped;
					try {
						mapped = method.invoke(null, args);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					Object[] filterArgs = MemberTable.packObjectBytePredicateLong(mapped, (byte) (int) (argsKey >>> 56),
							(Predicate<X509TrustManager>) Objects::nonNull, argsKey << 8 >>> 8);
					Method filterMethod = MemberTable.method(-8289126954879902587L, methodKey);
					try {
						return (Iterator) filterMethod.invoke(null, filterArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			};
		} catch (Throwable e) {
		}
		return Collections.emptyList();
	}

	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable is thrown unchanged; the return type
		// only lets callers write throw sneakyThrow(x).
		throw (T) thrown;
	}
}
