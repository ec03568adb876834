// Stand-in for the vivo ad SDK: a banner. A load hands the listener a plain coloured view; it
// reports show once the app attaches it to a window, click on a tap, close (and leaves its parent)
// on a tap of its close mark.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdStage;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private UnifiedVivoBannerAdListener listener;
    private FrameLayout view;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            VivoAdError error = AdStage.checkUnit(params);
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            FrameLayout banner = AdStage.dress(new FrameLayout(activity), 0xFF1E88E5, "\u00D7",
                    () -> {
                        if (listener != null) listener.onAdClick();
                    },
                    () -> {
                        AdStage.remove(view);
                        if (listener != null) listener.onAdClose();
                    });
            banner.setMinimumHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
            AdStage.whenShown(banner, () -> {
                if (listener != null) listener.onAdShow();
            });
            view = banner;
            listener.onAdReady(banner);
        });
    }

    public void destroy() {
        listener = null;
        AdStage.remove(view);
        view = null;
    }
}
