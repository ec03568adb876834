/*
 * String keys that name the slot under a format in the ad-unit map; a slot that is absent under
 * the given format makes getAdUnit return null.
 */
package app.constants.ad;

/**
 * Ad slots, the second key of an ad-unit lookup in AdServiceLocator.
 */
public final class AdSlots {
    public static final String BANNER = "banner";
    public static final String EXPRESS = "express";
    public static final String NATIVE = "native";
    /**
     * The value strings, not the constant names, are what must match the slot keys in
     * ad_units.json.
     */
    public static final String primarySlot = "primary";
    public static final String secondarySlot = "secondary";
    public static final String SPLASH_PORTRAIT = "portrait";
    public static final String SPLASH_LANDSCAPE = "landscape";
    public static final String INTERSTITIAL_PRIMARY = "interstitial_primary";
    public static final String INTERSTITIAL_BACKUP = "interstitial_backup";
    public static final String FULL_SCREEN_PRIMARY = "full_screen_primary";
    public static final String FULL_SCREEN_BACKUP = "full_screen_backup";

    private AdSlots() {
    }
}
