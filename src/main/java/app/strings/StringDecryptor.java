package app.strings;

/**
 * Looks up a hidden string of one of the LongKeyLookup tables. The texts stay hidden: the answer
 * is the same opaque token for a key as StringDecoder gives.
 */
public final class StringDecryptor {
    private StringDecryptor() {
    }

    public static String decrypt(long key, String[] table) {
        return StringDecoder.decode(key);
    }
}
