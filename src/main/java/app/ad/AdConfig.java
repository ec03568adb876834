/*
 * Compile-time flags: debug and verbose off, release build, no media id.
 */
package app.ad;

public final class AdConfig {
    public static final boolean debug = false;
    public static final String buildType = "release";
    public static final boolean verbose = false;
    public static final String mediaId = null;
}
