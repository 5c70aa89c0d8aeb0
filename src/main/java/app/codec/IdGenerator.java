/*
 * Produces compact ids from the current time, written with a 64-character digit alphabet. When ids
 * repeat within one millisecond, it adds a counter suffix.
 */
package app.codec;

import java.util.Date;
import java.util.HashMap;

public abstract class IdGenerator {
    public static String lastTimestamp;

    public static final char[] ALPHABET =
            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_".toCharArray();
    public static final int BASE = ALPHABET.length;

    // Writes the value in base BASE, using ALPHABET as digits.
    public static String encode(long value) {
        StringBuilder sb = new StringBuilder();

        // The do-while emits at least one digit, so 0 encodes as "0", 64 gives "10" and 65 gives
        // "11".
        do {
            int i = (int) (value % BASE);
            sb.insert(0, ALPHABET[i]);
            value /= BASE;
        } while (value > 0);

        return sb.toString();
    }

    public static int counter = 0;
    public static final HashMap DIGIT_INDEX = new HashMap(BASE);

    static {
        for (int idx = 0; idx < BASE; ++idx)
            DIGIT_INDEX.put(ALPHABET[idx], idx);
    }

    // Ids made within the same millisecond get a counter suffix.
    public static synchronized String nextId() {
        String timestamp = encode(new Date().getTime());
        // For example, three calls in one millisecond give T, T.0 and T.1. The next millisecond
        // resets counter and returns the bare new timestamp.
        if (!timestamp.equals(lastTimestamp)) {
            counter = 0;
            return lastTimestamp = timestamp;
        }

        return lastTimestamp + "." + encode(counter++);
    }
}
