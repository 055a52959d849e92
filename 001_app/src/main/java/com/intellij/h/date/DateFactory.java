/*
 * Builds java.util.Date values for a given calendar day in one fixed time zone, whose id is
 * decrypted once when the class loads. The static initializer turns seed into an 8-byte DES key,
 * decrypts the stored bytes with DES/CBC/PKCS5Padding, and decodes them into that id. createDate
 * resolves the zone and passes a US-locale Calendar to buildDate, which returns the start of the
 * requested day. Any failure while loading the class is rethrown unchecked through sneakyThrow.
 */
package com.intellij.h.date;

import com.intellij.ide.support.keys.KeyChain;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DateFactory {

    /**
     * Computed once at class load through KeyChain; both the decryption key and createDate read
     * it.
     */
    private static final long seed = KeyChain.derive(-1793740039792135966L, -8006579540212476747L, null).resolve(107659341637740L);
    private static final String timeZoneId;

    // Decrypts the time zone id with a DES key derived from the seed.
    static {
        try {
            long key = seed ^ 0x388b7baf19a7L;
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            byte[] keyBytes = new byte[8];
            keyBytes[0] = (byte) (key >>> 56);
            for (int i = 1; i < 8; i++) {
                // Byte i takes bits 63-8i down to 56-8i: shifting left by 8i drops the higher
                // bytes and >>> 56 keeps the next one, so the key is laid out big-endian.
                keyBytes[i] = (byte) (key << i * 8 >>> 56);
            }
            cipher.init(Cipher.DECRYPT_MODE, keyFactory.generateSecret(new DESKeySpec(keyBytes)), new IvParameterSpec(new byte[8]));
            timeZoneId = decode(cipher.doFinal(""
                    .getBytes("ISO-8859-1"))).intern();
        } catch (Throwable thrown) {
            // A non-Error throwable leaving a static initializer surfaces as
            // ExceptionInInitializerError, and later uses of the class fail.
            throw sneakyThrow(thrown);
        }
    }

    public static Date createDate(byte type, int year, int month, int day, long id) {
        long sd = pack(type, id) ^ seed;

        TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);

        // Locale.US gives a Gregorian calendar even where the default locale would pick another
        // calendar system.
        Calendar calendar = Calendar.getInstance(timeZone, Locale.US);

        return buildDate(year, month, day, calendar);
    }

    private static long pack(byte type, long id) {
        // The type fills the top 8 bits and the id keeps its low 56, e.g. type 0x02 with id
        // 0x0123456789ABCDEF gives 0x0223456789ABCDEF.
        return ((long) type) << 56 | (id << 8) >>> 8;
    }

    public static Date buildDate(int year, int month, int day, Calendar calendar) {
        // getInstance filled in the current time; clearing it leaves hours, minutes, seconds and
        // milliseconds at zero, so the result is midnight.
        calendar.clear();

        calendar.set(year, month, day);

        return calendar.getTime();
    }

    // Turns the decrypted bytes into a string, reading one- to three-byte sequences.
    private static String decode(byte[] bytes) {
        int count = 0;
        int length = bytes.length;
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            int value = 0xff & bytes[i];
            if (value < 192) {
                chars[count++] = (char) value;
            } else if (value < 224) {
                char high = (char) ((char) (value & 0x1f) << 6);
                i++;
                chars[count++] = (char) (high | (char) (bytes[i] & 0x3f));
            } else if (i < length - 2) {
                char high = (char) ((char) (value & 0xf) << 12);
                i++;
                char mid = (char) (high | (char) (bytes[i] & 0x3f) << 6);
                i++;
                chars[count++] = (char) (mid | (char) (bytes[i] & 0x3f));
            }
        }
        return new String(chars, 0, count);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
