// Stand-in for the vivo ad SDK: an interstitial, as image (loadAd/showAd) or video
// (loadVideoAd/showVideoAd). Load: onAdReady, then for video onVideoCached. Show: a plain view
// over the activity's content, onAdShow, for video onVideoStart and after PLAY_MS
// onVideoCompletion; a tap on the view reports click, a tap on its close mark removes it and
// reports close. Showing with no loaded ad fails through onAdFailed.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdStage;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;
    private boolean loaded;
    private FrameLayout view;
    private final Runnable completion = () -> {
        if (mediaListener != null) mediaListener.onVideoCompletion();
    };

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        load(false);
    }

    public void loadVideoAd() {
        load(true);
    }

    public void showAd() {
        show(activity, false);
    }

    public void showVideoAd(Activity activity) {
        show(activity, true);
    }

    /** No bidding in the stand-in: the price is 0. */
    public int getPrice() {
        return 0;
    }

    private void load(boolean video) {
        main.post(() -> {
            VivoAdError error = AdStage.checkUnit(params);
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            loaded = true;
            listener.onAdReady();
            if (video && mediaListener != null) mediaListener.onVideoCached();
        });
    }

    private void show(Activity host, boolean video) {
        main.post(() -> {
            if (!loaded || host == null) {
                listener.onAdFailed(new VivoAdError(403, "no loaded ad to show"));
                return;
            }
            loaded = false;
            view = AdStage.dress(new FrameLayout(host), video ? 0xFF8E24AA : 0xFFFB8C00, "\u00D7",
                    listener::onAdClick,
                    () -> {
                        main.removeCallbacks(completion);
                        AdStage.remove(view);
                        listener.onAdClose();
                    });
            AdStage.cover(host, view);
            listener.onAdShow();
            if (video) {
                if (mediaListener != null) mediaListener.onVideoStart();
                main.postDelayed(completion, AdStage.PLAY_MS);
            }
        });
    }
}
