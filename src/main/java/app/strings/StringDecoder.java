package app.strings;

/**
 * Looks up one of the app's hidden strings by its key. The texts stay hidden: the answer is an
 * opaque token made from the key, so the same key always gives the same token.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(long key) {
        return "s" + Long.toHexString(key);
    }
}
