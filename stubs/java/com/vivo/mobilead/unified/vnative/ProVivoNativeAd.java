// Stand-in for the vivo ad SDK: the self-render native loader; a load hands the listener as many
// VNativeAd as AdParams' ad count asks for.
package com.vivo.mobilead.unified.vnative;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdStage;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.ArrayList;
import java.util.List;

public class ProVivoNativeAd {
    private final AdParams params;
    private final ProVivoNativeAdListener listener;

    public ProVivoNativeAd(Activity activity, AdParams params, ProVivoNativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            VivoAdError error = AdStage.checkUnit(params);
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            List<VNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, params.getAdCount()); i++) {
                ads.add(new VNativeAd());
            }
            listener.onAdLoadSuccess(ads);
        });
    }
}
