// Stand-in for the vivo ad SDK: self-render native load callbacks.
package com.vivo.mobilead.unified.vnative;

import java.util.List;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface ProVivoNativeAdListener {
    void onAdLoadSuccess(List<VNativeAd> ads);

    void onAdFailed(VivoAdError error);
}
