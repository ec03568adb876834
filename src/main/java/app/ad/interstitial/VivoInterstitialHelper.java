/*
 * Adapts the VIVO unified interstitial SDK object to the interstitial load and show listeners
 * through its plain load and show calls. It holds one SDK object, one load listener, one show
 * listener and a ready flag. onAdReady sets the flag and reports the ad cached, while show, click,
 * close and failure clear it. Callbacks go to whichever listener was stored last. After release
 * drops the SDK object and both listeners, load and show return at once.
 */
package app.ad.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import java.lang.ref.WeakReference;

public class VivoInterstitialHelper {
    /**
     * Passed to the SDK parameters each time the SDK object is built.
     */
    private final String unitId;
    /**
     * Held weakly, so the helper does not keep the activity alive. Only setWxAppid reads it.
     */
    private final WeakReference<Activity> activityRef;
    /**
     * Read only while the SDK object is built.
     */
    private String wxAppId;
    private UnifiedVivoInterstitialAd vivoAd;
    /**
     * Replaced only by a non-null loadAd argument; it receives cached and load-fail callbacks.
     */
    private InterstitialAdLoadListener cacheListener;
    /**
     * Replaced only by a non-null showAd argument; it receives show, click and close callbacks.
     */
    private InterstitialAdShowListener showListener;
    /**
     * isReady returns this flag directly, with no SDK query.
     */
    private boolean ready;

    public VivoInterstitialHelper(Activity activity, String unitId) {
        this.unitId = unitId;
        this.activityRef = new WeakReference<>(activity);
        initVivoAd(activity);
    }

    public void setWxAppid(String wxAppId) {
        this.wxAppId = wxAppId;
        // The SDK object takes the id only when it is built, so a live one is built again.
        if (vivoAd != null) {
            vivoAd = null;
            initVivoAd(activityRef.get());
        }
    }

    private void initVivoAd(Activity activity) {
        // Keeps an existing object; setWxAppid nulls the field first to force a rebuild.
        if (vivoAd == null) {
            AdParams.Builder builder = new AdParams.Builder(unitId);
            // A null or empty id is left off the parameters.
            if (!TextUtils.isEmpty(wxAppId)) {
                builder.setWxAppid(wxAppId);
            }

            vivoAd = new UnifiedVivoInterstitialAd(activity, builder.build(), new UnifiedVivoInterstitialAdListener() {
                public void onAdClick() {
                    ready = false;
                    if (showListener != null) {
                        showListener.onInterstitialAdClicked();
                    }
                }

                public void onAdClose() {
                    ready = false;
                    if (showListener != null) {
                        showListener.onInterstitialAdClosed();
                    }
                }

                public void onAdFailed(VivoAdError vivoAdError) {
                    // Failures go only to the load listener.
                    ready = false;
                    if (cacheListener != null) {
                        cacheListener.onInterstitialAdLoadFail(vivoAdError.getMsg());
                    }
                }

                public void onAdReady() {
                    // Readiness and the cached callback come from this one event, so the flag is
                    // already true when the listener runs.
                    ready = true;
                    if (cacheListener != null) {
                        cacheListener.onInterstitialAdCached();
                    }
                }

                public void onAdShow() {
                    ready = false;
                    if (showListener != null) {
                        showListener.onInterstitialAdShow();
                    }
                }
            });
        }
    }

    public void loadAd(@Nullable InterstitialAdLoadListener listener) {
        if (vivoAd == null) {
            return;
        }

        // A null listener keeps the previous one.
        if (listener != null) {
            this.cacheListener = listener;
        }

        vivoAd.loadAd();
    }

    public void showAd(@Nullable InterstitialAdShowListener listener) {
        // Without an SDK object, as after release, the call returns before the listener is stored.
        if (vivoAd == null) {
            return;
        }

        if (listener != null) {
            this.showListener = listener;
        }

        // The SDK show call takes no activity here.
        vivoAd.showAd();
    }

    public int getEcpm() {
        if (vivoAd == null) {
            return 0;
        }
        // Reads the same SDK price as getPrice.
        return vivoAd.getPrice();
    }

    public int getPrice() {
        if (vivoAd == null) {
            return 0;
        }
        return vivoAd.getPrice();
    }

    public boolean isReady() {
        return ready;
    }

    public void release() {
        if (vivoAd != null) {
            // Only the reference is dropped; no SDK call is made.
            vivoAd = null;
        }

        cacheListener = null;
        showListener = null;
    }
}
