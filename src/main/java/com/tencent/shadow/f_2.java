package com.tencent.shadow;

import app.strings.StringDecoder;

/**
 * Hidden strings of the Shadow wrapper: an opaque token per key, the same key giving the same
 * token, so broadcast actions and extras pair up.
 */
public final class f_2 {
    private f_2() {
    }

    public static String a(long key) {
        return StringDecoder.decode(key);
    }
}
