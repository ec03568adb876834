// Stand-in for the vivo ad SDK: a splash. A load hands the listener the view of a VSplashAd (see
// there: show once attached, click, skip or time-over after PLAY_MS).
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdStage;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.pro.VSplashAd;

public class UnifiedVivoSplashAd {
    private final Activity activity;
    private final AdParams params;
    private UnifiedVivoSplashAdListener listener;
    private VSplashAd ad;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        // This stub makes no ad request to vivo's servers as the SDK does: a non-empty position id
        // alone yields onAdReady with a locally built view.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            VivoAdError error = AdStage.checkUnit(params);
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            ad = new VSplashAd(activity);
            UnifiedVivoSplashAdListener l = listener;
            ad.setSplashInteractionListener(new VSplashAd.AdInteractionListener() {
                @Override
                public void onAdShow() {
                    l.onAdShow();
                }

                @Override
                public void onAdClick() {
                    l.onAdClick();
                }

                @Override
                public void onAdSkip() {
                    l.onAdSkip();
                }

                @Override
                public void onAdTimeOver() {
                    l.onAdTimeOver();
                }

                @Override
                public void onAdFailed(VivoAdError error) {
                    l.onAdFailed(error);
                }
            });
            l.onAdReady(ad.getAdView());
        });
    }

    /** No bidding in the stand-in: the price is 0. */
    public int getPrice() {
        return 0;
    }

    public void destroy() {
        listener = null;
        if (ad != null) ad.destroy();
    }
}
