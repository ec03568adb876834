/*
 * Loads a vivo splash ad through the SDK's pro splash API and puts it on screen as soon as it
 * loads. A caller may set a timeout and a wx app id, then calls load, which keeps the listeners
 * and runs loadAd. The SDK's load callback keeps the returned VSplashAd, attaches an interaction
 * listener to it and adds its view to the activity's window. Load results go to the
 * SplashAdListener, while show, click and close go to the SplashEventListener. proAd, vSplashAd
 * and adView are the shared state that each new load and each release clear.
 */
package ad.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.pro.ProVivoSplashAd;
import com.vivo.mobilead.unified.splash.pro.ProVivoSplashAdListener;
import com.vivo.mobilead.unified.splash.pro.VSplashAd;

import app.ad.util.AdViewUtils;

public class ProSplashAdHolder {
    /**
     * The SDK loader, created anew by every load and destroyed by the next load or by release.
     */
    private ProVivoSplashAd proAd;
    private String wxAppId;
    private SplashAdListener loadListener;
    /**
     * Set only when the load callback delivers a non-null ad; getPrice and getEcpm return 0 while
     * it is null.
     */
    private VSplashAd vSplashAd;
    private String tag;
    /**
     * Set from a successful load until the next load or release. Skip and time-over only detach
     * the view and leave it set, so isAdViewReady stays true after a close.
     */
    private View adView;
    /**
     * Stays 0 unless set; the floor in loadAd turns that 0 into 3000.
     */
    private int fetchTimeout;
    private String extraInfo;
    private final String placementId;
    private final int orientation;
    private SplashEventListener interactionListener;

    public ProSplashAdHolder(String placementId, int orientation) {
        this.placementId = placementId;
        this.orientation = orientation;

    }

    private void loadAd(final Activity activity) {
        AdParams.Builder builder = new AdParams.Builder(this.placementId);
        // Math.max sets a floor on the timeout: an unset 0 or a 1500 becomes 3000, while 5000 is
        // kept.
        builder.setFetchTimeout(Math.max(ProSplashAdHolder.this.fetchTimeout, 3000));
        builder.setSplashOrientation(ProSplashAdHolder.this.orientation);
        // The wx app id goes to the SDK only when it is set and non-empty.
        if(!TextUtils.isEmpty(this.wxAppId)){
            builder.setWxAppid(this.wxAppId);
        }
        // A new load replaces the earlier ad, which is destroyed and its view taken down.
        if (this.proAd != null) {
            this.proAd.destroy();
        }
        // The old view is detached and adView cleared before the new loader exists, so
        // isAdViewReady reads false until this load succeeds.
        AdViewUtils.removeFromParent(this.adView);
        this.adView = null;
        this.proAd = new ProVivoSplashAd(activity, new ProVivoSplashAdListener(){

            @Override
            public void onAdLoadSuccess(VSplashAd vSplashAd) {
                if (vSplashAd != null) {
                    ProSplashAdHolder.this.vSplashAd = vSplashAd;
                    // These callbacks read adView, loadListener and interactionListener when they
                    // fire, so a later load or a release changes who hears them.
                    ProSplashAdHolder.this.vSplashAd.setSplashInteractionListener(new VSplashAd.AdInteractionListener(){

                        // A display-time failure takes the view down and reaches loadListener,
                        // like a load failure.
                        @Override
                        public void onAdFailed(VivoAdError vivoAdError) {
                            AdViewUtils.removeFromParent(adView);
                            if (loadListener != null) {
                                loadListener.onAdFailed(vivoAdError.getMsg());
                            }
                        }

                        // Time-over and skip both end the splash: its view is taken down and a
                        // close is reported.
                        @Override
                        public void onAdTimeOver() {
                            AdViewUtils.removeFromParent(adView);
                            if (interactionListener != null) {
                                interactionListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            if (interactionListener != null) {
                                interactionListener.onAdShow();
                            }
                        }

                        @Override
                        public void onAdClick() {
                            if (interactionListener != null) {
                                interactionListener.onAdClick();
                            }
                        }

                        @Override
                        public void onAdSkip() {
                            AdViewUtils.removeFromParent(adView);
                            if (interactionListener != null) {
                                interactionListener.onAdClosed();
                            }
                        }
                    });
                    // The view goes straight onto the activity's decor view, so a successful load
                    // also displays the splash with no separate show step.
                    ProSplashAdHolder.this.adView = ProSplashAdHolder.this.vSplashAd.getAdView();
                    ((ViewGroup)activity.getWindow().getDecorView()).addView(ProSplashAdHolder.this.adView);
                }
                // onAdReady comes after the add, so the view is already in the window when the
                // caller hears of it.
                if (loadListener != null) {
                    loadListener.onAdReady();
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                // After a load failure adView stays null from the reset above, so isAdViewReady
                // stays false.
                if (loadListener != null) {
                    loadListener.onAdFailed(vivoAdError.getMsg());
                }
            }
        },builder.build()
        );
        this.proAd.loadAd();
    }

    /**
     * Asks the loaded ad for its price, or gives 0 before an ad has arrived.
     */
    public int getPrice() {
        if (this.vSplashAd != null) {
            return this.vSplashAd.getPrice();
        }
        return 0;
    }

    /**
     * Reads the same SDK price as getPrice.
     */
    public int getEcpm() {
        if (this.vSplashAd != null) {
            return this.vSplashAd.getPrice();
        }
        return 0;
    }

    /**
     * True from the moment a loaded view is attached until the next load or release.
     */
    public boolean isAdViewReady() {
        return this.adView != null;
    }

    /**
     * Also clears the loaded ad and takes its view down, so isAdViewReady becomes false and prices
     * read 0.
     */
    public void release() {
        if (this.proAd != null) {
            proAd.destroy();
            this.proAd = null;
        }
        this.vSplashAd = null;
        AdViewUtils.removeFromParent(this.adView);
        this.adView = null;
        this.loadListener = null;
        this.interactionListener = null;
    }

    public void setFetchTimeout(int fetchTimeout) {
        this.fetchTimeout = fetchTimeout;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    /**
     * A null activity returns without loading and without calling either listener. A null listener
     * leaves the one from an earlier call in place, so listeners carry over between loads until
     * release clears them.
     */
    public void load(Activity activity, SplashAdListener splashAdListener, SplashEventListener splashEventListener) {
        if (activity == null) {
            return;
        }
        if (splashAdListener != null) {
            this.loadListener = splashAdListener;
        }
        if (splashEventListener != null) {
            this.interactionListener = splashEventListener;
        }
        this.loadAd(activity);
    }
}
