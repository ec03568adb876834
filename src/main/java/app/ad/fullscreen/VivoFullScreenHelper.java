/*
 * Adapts the VIVO unified interstitial SDK object, used here through its video load and show
 * calls, to the full-screen load and show listeners. It holds one SDK object, one load listener,
 * one show listener and a ready flag. The SDK listener sets the flag when the ad is ready and
 * clears it on show, click, close or failure, while the media listener reports caching, start and
 * completion. Callbacks go to whichever listener was stored last. After release drops the SDK
 * object and both listeners, load and show do nothing.
 */
package app.ad.fullscreen;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import java.lang.ref.WeakReference;

public class VivoFullScreenHelper {
    /**
     * Passed to the SDK parameters each time the SDK object is built.
     */
    private final String unitId;
    /**
     * Held weakly, so the helper does not keep the activity alive. showAdWithListener and
     * setWxAppid read it.
     */
    private final WeakReference<Activity> activityRef;
    /**
     * Read only while the SDK object is built.
     */
    private String wxAppId;
    private UnifiedVivoInterstitialAd vivoAd;
    /**
     * Replaced only by a non-null argument to loadAd; it receives cached and load-fail callbacks.
     */
    private FullScreenVideoLoadListener cacheListener;
    /**
     * Replaced only by a non-null argument to showAd; it receives show, click, close, start and
     * completion callbacks.
     */
    private FullScreenVideoShowListener showListener;
    /**
     * isReady returns this flag directly, with no SDK query.
     */
    private boolean ready;

    public VivoFullScreenHelper(Activity activity, String unitId) {
        this.unitId = unitId;
        this.activityRef = new WeakReference<>(activity);
        // The SDK object is built at once, before setWxAppid can supply an id, so that call
        // rebuilds it.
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
        // A second call keeps the existing object; setWxAppid nulls the field first to force a
        // rebuild.
        if (vivoAd == null) {
            AdParams.Builder builder = new AdParams.Builder(unitId);
            // A null or empty id is left off the parameters.
            if (!TextUtils.isEmpty(wxAppId)) {
                builder.setWxAppid(wxAppId);
            }

            vivoAd = new UnifiedVivoInterstitialAd(activity, builder.build(), new UnifiedVivoInterstitialAdListener() {
                public void onAdShow() {
                    // After a show, isReady stays false until the next onAdReady.
                    ready = false;
                    if (showListener != null) {
                        showListener.onFullScreenVideoAdShow();
                    }
                }

                public void onAdFailed(VivoAdError vivoAdError) {
                    // Failures go only to the load listener; the show listener hears nothing from
                    // this callback.
                    ready = false;
                    if (cacheListener != null) {
                        cacheListener.onFullScreenVideoAdLoadFail(vivoAdError.getMsg());
                    }
                }

                // 缓存回调由 onVideoCached 触发
                public void onAdReady() {
                    ready = true;
                }

                public void onAdClose() {
                    ready = false;
                    if (showListener != null) {
                        showListener.onFullScreenVideoAdClosed();
                    }
                }

                public void onAdClick() {
                    ready = false;
                    if (showListener != null) {
                        showListener.onFullScreenVideoAdClicked();
                    }
                }
            });

            vivoAd.setMediaListener(new MediaListener() {
                public void onVideoStart() {
                    if (showListener != null) {
                        showListener.onFullScreenVideoAdStart();
                    }
                }

                // Play, error and pause events are ignored.
                public void onVideoPlay() {
                }

                public void onVideoError(VivoAdError error) {
                }

                public void onVideoPause() {
                }

                public void onVideoCompletion() {
                    if (showListener != null) {
                        showListener.onFullScreenVideoAdComplete();
                    }
                }

                @Override
                public void onVideoCached() {
                    if (cacheListener != null) {
                        cacheListener.onFullScreenVideoAdCached();
                    }
                }
            });
        }
    }

    public void loadAd(@Nullable FullScreenVideoLoadListener listener) {
        // Without an SDK object, as after release, the call returns before storing the listener.
        if (vivoAd == null) {
            return;
        }

        // A null listener keeps the previous one, so its callbacks fire for this load.
        if (listener != null) {
            this.cacheListener = listener;
        }

        vivoAd.loadVideoAd();
    }

    public void showAd(Activity activity,
                       @Nullable FullScreenVideoShowListener listener) {
        // A null activity or a released SDK object returns before the listener is stored.
        if (vivoAd == null || activity == null) {
            return;
        }

        if (listener != null) {
            this.showListener = listener;
        }

        vivoAd.showVideoAd(activity);
    }

    public void showAdWithListener(@Nullable FullScreenVideoShowListener listener) {
        // Uses the weakly held activity; once it has been collected, showAd gets null and returns.
        showAd(activityRef.get(), listener);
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
            // Only the reference is dropped; no SDK call is made here.
            vivoAd = null;
        }

        cacheListener = null;
        showListener = null;
    }
}
