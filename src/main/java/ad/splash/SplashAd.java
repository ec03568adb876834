/*
 * Wraps a SplashAdHolder for one splash slot and adds request, ready, show, click and close
 * tracking, with times kept through the AdReleasable base. Construction fixes the placement id,
 * either given or looked up from the ad-unit config for the portrait or landscape slot, and
 * creates the holder. showAd stamps the request time and starts the holder's load. It wraps the
 * caller's listeners so each callback first records its time and analytics event, then passes the
 * event on. destroy releases the holder, and a later showAd builds a new one.
 */
package ad.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import app.ad.AdReleasable;
import app.analytics.Analytics;
import app.config.AppConfig;
import app.constants.ad.AdFormat;
import app.constants.ad.AdSlots;
import app.model.screen.AdSourceConfig;
import app.model.manager.AdServiceLocator;

@SuppressLint("StaticFieldLeak")
public class SplashAd extends AdReleasable {
    /**
     * Null after destroy until showAd or initAd creates it again; meanwhile getPrice and getEcpm
     * return 0 and isReady returns false.
     */
    private SplashAdHolder ad;
    private final String placementId;
    private String tag;
    private final int orientation;

    public SplashAd(String tag) {
        // The slot and the orientation given to the holder both follow the current screen
        // orientation.
        String slot = AppConfig.getInstance().isPortrait() ? AdSlots.SPLASH_PORTRAIT : AdSlots.SPLASH_LANDSCAPE;
        AdSourceConfig.AdUnitEntry adUnitEntry = AdServiceLocator.getInstance().getAdUnit(AdFormat.SPLASH, slot);
        // A missing unit entry leaves an empty placement id; the holder is still built with it.
        this.placementId = adUnitEntry != null ? adUnitEntry.unitId : "";
        this.tag = tag;
        // 1 goes with the portrait slot and 0 with the landscape slot, matching the choice above.
        this.orientation = AppConfig.getInstance().isPortrait() ? 1 : 0;
        this.initAd();
    }

    /**
     * Builds a holder only if none exists, so repeated calls keep the same one.
     */
    private void initAd() {
        if (this.ad == null) {
            this.ad = new SplashAdHolder(this.placementId, this.orientation);
        }
    }

    /**
     * Checks the slot for the current screen orientation, mapping portrait to 1 and landscape to 0
     * as the constructors do.
     */
    public static boolean isVivoSplashEnabled() {
        if (AppConfig.getInstance().isPortrait()) {
            return isSlotConfigured(1);
        }
        return isSlotConfigured(0);
    }

    // Only orientations 1 and 0 have a configured slot.
    public static boolean isSlotConfigured(int orientation) {
        String slot;
        if (1 == orientation) {
            slot = AdSlots.SPLASH_PORTRAIT;
        } else if (orientation == 0) {
            slot = AdSlots.SPLASH_LANDSCAPE;
        } else {
            return false;
        }
        AdSourceConfig.AdUnitEntry adUnitEntry = AdServiceLocator.getInstance().getAdUnit(AdFormat.SPLASH, slot);
        // A slot counts as configured only when its entry exists and has a non-empty unit id.
        return !TextUtils.isEmpty(adUnitEntry != null ? adUnitEntry.unitId : "");
    }

    public int getPrice() {
        if (this.ad != null) {
            return this.ad.getPrice();
        }
        return 0;
    }

    public int getEcpm() {
        if (this.ad != null) {
            return this.ad.getEcpm();
        }
        return 0;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Loading and showing are one step here, because the holder attaches the view as soon as the
     * ad loads. A null activity returns without tracking and without calling either listener.
     */
    public void showAd(final Activity activity, final SplashAdListener splashAdListener, final SplashEventListener splashEventListener) {
        if (activity == null) {
            return;
        }
        if (this.ad == null) {
            this.initAd();
        }
        // The request time is stamped before trackRequest reads it.
        this.setRequestTime(System.currentTimeMillis());

        Analytics.EventApi.trackRequest(this.tag, this.placementId, this.getRequestTime());
        this.ad.load(activity, new SplashAdListener(){

            @Override
            public void onAdReady() {
                // Each handler stamps its time before tracking, so the event is logged with this
                // callback's time.
                SplashAd.this.setReadyTime(System.currentTimeMillis());
                // The request count grows only on a successful load; a failure is tracked but not
                // counted.
                SplashAd.this.incrementRequestCount();
                Analytics.EventApi.trackCached(SplashAd.this.tag, SplashAd.this.placementId, SplashAd.this.getReadyTime(), SplashAd.this.getReadyDuration());
                if (splashAdListener != null) {
                    splashAdListener.onAdReady();
                }
            }

            @Override
            public void onAdFailed(String errMsg) {
                // A failure also sets the ready time, so the failure event carries the moment the
                // attempt ended.
                SplashAd.this.setReadyTime(System.currentTimeMillis());
                Analytics.EventApi.trackLoadFail(SplashAd.this.tag, SplashAd.this.placementId, errMsg, SplashAd.this.getReadyTime(), SplashAd.this.getReadyDuration());
                if (splashAdListener != null) {
                    splashAdListener.onAdFailed(errMsg);
                }
            }
        }, new SplashEventListener(){

            @Override
            public void onAdClosed() {
                // The base has no close time: the splash keeps it in the cached-time field.
                SplashAd.this.setCachedTime(System.currentTimeMillis());
                // The ecpm sent is the holder's SDK price, or 0 once the holder has been released.
                Analytics.EventApi.trackClose(SplashAd.this.tag, SplashAd.this.placementId, SplashAd.this.placementId, "vivo", SplashAd.this.getEcpm(), SplashAd.this.getCachedTime(), SplashAd.this.getCachedDuration());
                if (splashEventListener != null) {
                    splashEventListener.onAdClosed();
                }
            }

            @Override
            public void onAdShow() {
                // Marks the ad displayed and counts the show before the event goes out; destroy
                // clears the displayed flag again.
                SplashAd.this.setDisplayed(true);
                SplashAd.this.setShowTime(System.currentTimeMillis());
                SplashAd.this.incrementShowCount();
                Analytics.EventApi.trackShow(activity, SplashAd.this.tag, SplashAd.this.placementId, SplashAd.this.placementId, "vivo", SplashAd.this.getEcpm(), SplashAd.this.getShowTime(), SplashAd.this.getShowDuration());
                if (splashEventListener != null) {
                    splashEventListener.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                SplashAd.this.setClickTime(System.currentTimeMillis());
                Analytics.EventApi.trackClick(SplashAd.this.tag, SplashAd.this.placementId, SplashAd.this.placementId, "vivo", SplashAd.this.getEcpm(), SplashAd.this.getClickTime(), SplashAd.this.getClickDuration());
                if (splashEventListener != null) {
                    splashEventListener.onAdClick();
                }
            }


        });
    }

    @Override
    public void destroy() {
        // The loading and displayed flags are cleared even when no holder exists.
        this.setLoading(false);
        this.setDisplayed(false);
        if (this.ad != null) {
            // Release drops the holder's listeners and takes its view down, so callbacks from this
            // load no longer reach the caller.
            this.ad.release();
            this.ad = null;
        }
    }

    @Override
    public boolean isReady() {
        // Ready means the holder has a loaded view; after destroy this is false.
        if (this.ad != null) {
            return this.ad.isAdViewReady();
        }
        return false;
    }

    /**
     * Uses the given placement id and takes the orientation from the current screen.
     */
    public SplashAd(String placementId, String tag) {
        this.placementId = placementId;
        this.tag = tag;
        this.orientation = AppConfig.getInstance().isPortrait() ? 1 : 0;
        this.initAd();
    }

    /**
     * Takes both the placement id and the orientation as given, with no config lookup.
     */
    public SplashAd(String placementId, String tag, int orientation) {
        this.placementId = placementId;
        this.tag = tag;
        this.orientation = orientation;
        this.initAd();
    }

    /**
     * Looks up the placement id for the given orientation, in the same way as the tag-only
     * constructor.
     */
    public SplashAd(String tag, int orientation) {
        // For an orientation other than 1 or 0, the slot stays null and still goes to getAdUnit.
        String slot = null;
        if (1 == orientation) {
            slot = AdSlots.SPLASH_PORTRAIT;
        } else if (orientation == 0) {
            slot = AdSlots.SPLASH_LANDSCAPE;
        }
        AdSourceConfig.AdUnitEntry adUnitEntry = AdServiceLocator.getInstance().getAdUnit(AdFormat.SPLASH, slot);
        this.placementId = adUnitEntry != null ? adUnitEntry.unitId : "";
        this.tag = tag;
        this.orientation = orientation;
        this.initAd();
    }

}
