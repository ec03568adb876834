package app.constants.ad;

/**
 * Ad formats, the first key of an ad-unit lookup in AdServiceLocator.
 */
public final class AdFormat {
    public static final String BANNER = "banner";
    public static final String NATIVE = "native";
    public static final String REWARD_VIDEO = "reward_video";
    public static final String SPLASH = "splash";
    /** Interstitials and full-screen videos, both served by the vivo interstitial ad. */
    public static final String VIVO = "vivo";

    private AdFormat() {
    }
}
