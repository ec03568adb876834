// Stand-in for the vivo ad SDK: a reward video. Load: onAdReady, then onVideoCached. Show: a plain
// view over the activity's content, onAdShow, onVideoStart, and after PLAY_MS onVideoCompletion and
// onRewardVerify; a tap on the view reports click, a tap on its close mark removes it and reports
// close (before the video ends: no reward). Showing with no loaded ad fails through onAdFailed.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdStage;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AdParams params;
    private UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;
    private boolean loaded;
    private FrameLayout view;
    private final Runnable completion = () -> {
        if (mediaListener != null) mediaListener.onVideoCompletion();
        if (listener != null) listener.onRewardVerify();
    };

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        main.post(() -> {
            if (listener == null) return;
            VivoAdError error = AdStage.checkUnit(params);
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            loaded = true;
            listener.onAdReady();
            if (mediaListener != null) mediaListener.onVideoCached();
        });
    }

    public void showAd(Activity activity) {
        main.post(() -> {
            if (listener == null) return;
            if (!loaded || activity == null) {
                listener.onAdFailed(new VivoAdError(403, "no loaded ad to show"));
                return;
            }
            loaded = false;
            view = AdStage.dress(new FrameLayout(activity), 0xFF43A047, "\u00D7",
                    () -> {
                        if (listener != null) listener.onAdClick();
                    },
                    () -> {
                        main.removeCallbacks(completion);
                        AdStage.remove(view);
                        if (listener != null) listener.onAdClose();
                    });
            AdStage.cover(activity, view);
            listener.onAdShow();
            if (mediaListener != null) mediaListener.onVideoStart();
            main.postDelayed(completion, AdStage.PLAY_MS);
        });
    }

    /** No bidding in the stand-in: the price is 0. */
    public int getPrice() {
        return 0;
    }

    /** No ad server to tell in the stand-in. */
    public void sendWinNotification(int price) {
    }

    public void destroy() {
        main.removeCallbacks(completion);
        AdStage.remove(view);
        listener = null;
        mediaListener = null;
    }
}
