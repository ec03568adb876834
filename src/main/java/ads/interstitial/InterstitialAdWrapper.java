/*
 * Wraps a KsInterstitialAd and passes each call on to it, except that the interaction listener is
 * first wrapped in an InterstitialInteractionProxy carrying this wrapper's posId.
 * InterstitialLoadProxy creates these wrappers, and only for non-null ads. Every method still
 * checks for null: getters then return 0, null or false, and void methods do nothing.
 */
package ads.interstitial;

import android.app.Activity;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.Map;

public class InterstitialAdWrapper implements KsInterstitialAd {

    /**
     * Null is allowed here even though InterstitialLoadProxy only wraps non-null ads.
     */
    private KsInterstitialAd wrappedAd;

    /**
     * Passed to each InterstitialInteractionProxy so its reporting carries the position id used at
     * load.
     */
    private String posId;

    public InterstitialAdWrapper(KsInterstitialAd wrappedAd, String posId) {
        this.wrappedAd = wrappedAd;
        this.posId = posId;
    }

    @Override
    public int getECPM() {
        return wrappedAd != null ? wrappedAd.getECPM() : 0;
    }

    @Override
    public int getInteractionType() {
        return wrappedAd != null ? wrappedAd.getInteractionType() : 0;
    }

    @Override
    public int getMaterialType() {
        return wrappedAd != null ? wrappedAd.getMaterialType() : 0;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return wrappedAd != null ? wrappedAd.getMediaExtraInfo() : null;
    }

    @Override
    public boolean isVideo() {
        // With no wrapped ad this returns false.
        return wrappedAd != null && wrappedAd.isVideo();
    }

    @Override
    public void reportAdExposureFailed(int i, AdExposureFailedReason adExposureFailedReason) {
        if (wrappedAd != null) {
            wrappedAd.reportAdExposureFailed(i, adExposureFailedReason);
        }
    }

    @Override
    public void setAdInteractionListener(AdInteractionListener adInteractionListener) {
        if (wrappedAd != null) {
            // Each call builds a fresh proxy, which forwards to the caller's listener only when
            // that listener is not null.
            wrappedAd.setAdInteractionListener(new InterstitialInteractionProxy(adInteractionListener, posId));
        }
    }

    @Override
    public void setBidEcpm(int i) {
        if (wrappedAd != null) {
            wrappedAd.setBidEcpm(i);
        }
    }

    @Override
    public void setBidEcpm(long l, long l1) {
        if (wrappedAd != null) {
            wrappedAd.setBidEcpm(l, l1);
        }
    }

    @Override
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig ksVideoPlayConfig) {
        if (wrappedAd != null) {
            // Showing is left to the wrapped ad, whose callbacks go through the proxy set above.
            wrappedAd.showInterstitialAd(activity, ksVideoPlayConfig);
        }
    }
}
