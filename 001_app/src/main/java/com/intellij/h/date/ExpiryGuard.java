/*
 * Formats a date with a pattern decrypted at class load and reads the text back as an int, and
 * keeps a static enabled or disabled flag. The initializer clears the flag, builds a DES key from
 * seed and decodes the decrypted pattern. isEnabled is the negation of isDisabled.
 */
package com.intellij.h.date;

import com.intellij.ide.support.keys.KeyChain;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class ExpiryGuard {

    /**
     * Starts false and is set again in the initializer; it is shared by every caller of the class.
     */
    private static boolean disabled;

    private static final long seed = KeyChain.derive(-2830773928774258081L, -4266213827650794253L, null).resolve(72914032262921L);

    private static final String datePattern;


    // Decrypts the date pattern with a DES key derived from the seed.
    static {
        try {
            long key = seed ^ 0x392e651063b2L;
            setDisabled(false);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            byte[] keyBytes = new byte[8];
            keyBytes[0] = (byte) (key >>> 56);
            for (int i = 1; i < 8; i++) {
                keyBytes[i] = (byte) (key << i * 8 >>> 56);
            }
            cipher.init(Cipher.DECRYPT_MODE, keyFactory.generateSecret(new DESKeySpec(keyBytes)), new IvParameterSpec(new byte[8]));
            datePattern = decode(cipher.doFinal(""
                    .getBytes("ISO-8859-1"))).intern();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static int formatToInt(long sd, Date date) {
        long m = sd ^ seed;

        // A new formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe; it formats in the JVM default time zone.
        final SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.US);

        String dateAsString = dateFormat.format(date);

        // The formatted text must be an optional sign followed by digits within int range, e.g.
        // "0715" gives 715; anything else throws NumberFormatException.
        Integer dateInt = Integer.valueOf(dateAsString);
        return dateInt;
    }

    public static void setDisabled(boolean disabled) {
        ExpiryGuard.disabled = disabled;
    }

    public static boolean isDisabled() {
        return disabled;
    }

    public static boolean isEnabled() {
        return !(isDisabled());
    }

    // Turns the decrypted bytes into a string, reading one- to three-byte sequences.
    private static String decode(byte[] bytes) {
        // The output is never longer than the input. A lead byte from 192 to 223 joins its low 5
        // bits with the low 6 bits of the next byte, e.g. 0xC3 0xA9 gives 0xE9. A three-byte lead
        // with fewer than two bytes after it is skipped.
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
