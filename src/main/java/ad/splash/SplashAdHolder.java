/*
 * Loads a vivo splash ad through the SDK's unified splash API and puts its view onto the
 * activity's window as soon as it is ready. The caller may set a timeout and a wx app id, then
 * calls load, which keeps the listeners and runs loadAd. The SDK listener sends ready and failure
 * to the SplashAdListener, and show, click, skip and time-over to the SplashEventListener. ad and
 * adView are replaced on each load and cleared by release.
 */
package ad.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import app.ad.util.AdViewUtils;

public class SplashAdHolder {
    /**
     * getPrice and getEcpm read from it: they return 0 while it is null and otherwise whatever the
     * SDK reports, even before the ad has loaded.
     */
    private UnifiedVivoSplashAd ad;
    /**
     * 0 until set; loadAd raises anything below 3000 to 3000.
     */
    private int fetchTimeout;
    private String wxAppId;
    private SplashAdListener loadListener;
    private String tag;
    /**
     * Set in onAdReady and cleared only by the next load or release. Skip and time-over detach the
     * view but leave it set, so isAdViewReady stays true after a close.
     */
    private View adView;
    private String extraInfo;
    private final String placementId;
    private final int orientation;
    private SplashEventListener interactionListener;

    public SplashAdHolder(String placementId, int orientation) {
        this.placementId = placementId;
        this.orientation = orientation;

    }

    private void loadAd(final Activity activity) {
        AdParams.Builder builder = new AdParams.Builder(this.placementId);
        // The timeout has a floor of 3000: an unset 0 becomes 3000, and 4000 stays 4000.
        builder.setFetchTimeout(Math.max(SplashAdHolder.this.fetchTimeout, 3000));
        builder.setSplashOrientation(SplashAdHolder.this.orientation);
        if(!TextUtils.isEmpty(this.wxAppId)){
            builder.setWxAppid(this.wxAppId);
        }
        // A new load replaces the earlier ad, which is destroyed and its view taken down.
        if (this.ad != null) {
            this.ad.destroy();
        }
        AdViewUtils.removeFromParent(this.adView);
        // Cleared before the new ad is created, so isAdViewReady is false until onAdReady runs.
        this.adView = null;
        this.ad = new UnifiedVivoSplashAd(activity, new UnifiedVivoSplashAdListener(){

            @Override
            public void onAdReady(View view) {
                // The view is stored so that skip and time-over can detach it later. Adding it to
                // the decor view displays the splash at once, with no separate show call.
                SplashAdHolder.this.adView = view;
                ((ViewGroup)activity.getWindow().getDecorView()).addView(view);
                if (SplashAdHolder.this.loadListener != null) {
                    SplashAdHolder.this.loadListener.onAdReady();
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                // On failure adView stays null from the reset above.
                if (SplashAdHolder.this.loadListener != null) {
                    SplashAdHolder.this.loadListener.onAdFailed(vivoAdError.getMsg());
                }
            }

            @Override
            public void onAdClick() {
                // The callbacks read the listener fields when they fire, so a later load changes
                // who hears them and a release silences them.
                if (SplashAdHolder.this.interactionListener != null) {
                    SplashAdHolder.this.interactionListener.onAdClick();
                }
            }

            @Override
            public void onAdShow() {
                if (SplashAdHolder.this.interactionListener != null) {
                    SplashAdHolder.this.interactionListener.onAdShow();
                }
            }

            // Time-over and skip both end the splash: its view is taken down and a close is
            // reported.
            @Override
            public void onAdTimeOver() {
                AdViewUtils.removeFromParent(SplashAdHolder.this.adView);
                if (SplashAdHolder.this.interactionListener != null) {
                    SplashAdHolder.this.interactionListener.onAdClosed();
                }
            }

            @Override
            public void onAdSkip() {
                AdViewUtils.removeFromParent(SplashAdHolder.this.adView);
                if (SplashAdHolder.this.interactionListener != null) {
                    SplashAdHolder.this.interactionListener.onAdClosed();
                }
            }

        },builder.build());
        this.ad.loadAd();
    }

    public int getPrice() {
        if (this.ad != null) {
            return this.ad.getPrice();
        }
        return 0;
    }

    /**
     * Reads the same SDK price as getPrice.
     */
    public int getEcpm() {
        if (this.ad != null) {
            return this.ad.getPrice();
        }
        return 0;
    }

    /**
     * True from onAdReady until the next load or release.
     */
    public boolean isAdViewReady() {
        return this.adView != null;
    }

    /**
     * Destroys the SDK ad, takes its view down and drops both listeners, so later callbacks reach
     * no caller.
     */
    public void release() {
        if (this.ad != null) {
            this.ad.destroy();
            this.ad = null;
        }
        AdViewUtils.removeFromParent(this.adView);
        this.adView = null;
        this.loadListener = null;
        this.interactionListener = null;
    }

    public void setFetchTimeout(int fetchTimeout) {
        this.fetchTimeout = fetchTimeout;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    /**
     * A null activity returns without loading or calling a listener. A null listener keeps the one
     * stored by an earlier call.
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
