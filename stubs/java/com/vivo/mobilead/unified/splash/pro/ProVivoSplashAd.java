// Stand-in for the vivo ad SDK: the pro splash loader; a load hands the listener a VSplashAd.
package com.vivo.mobilead.unified.splash.pro;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdStage;
import com.vivo.mobilead.unified.base.VivoAdError;

public class ProVivoSplashAd {
    private final Activity activity;
    private final AdParams params;
    private ProVivoSplashAdListener listener;
    private VSplashAd ad;

    public ProVivoSplashAd(Activity activity, ProVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        // This stub reports success whenever the position id is non-empty, without requesting an
        // ad from vivo's servers as the SDK does.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            VivoAdError error = AdStage.checkUnit(params);
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            ad = new VSplashAd(activity);
            listener.onAdLoadSuccess(ad);
        });
    }

    public void destroy() {
        listener = null;
        if (ad != null) ad.destroy();
    }
}
