/*
 * Wraps a KsFullScreenVideoAd and passes each call on to it. The one change is that the
 * full-screen interaction listener is wrapped in a FullScreenInteractionProxy carrying this
 * wrapper's posId. FullScreenLoadProxy creates these wrappers for each loaded ad. A null wrapped
 * ad makes getters return 0, null or false and makes void methods do nothing.
 */
package ads.fullscreen;

import android.app.Activity;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.Map;

public class FullScreenAdWrapper implements KsFullScreenVideoAd {

    /**
     * May be null; every method checks it before use.
     */
    private KsFullScreenVideoAd wrappedAd;

    /**
     * Passed to each FullScreenInteractionProxy so that its reporting carries the same posId as
     * the load.
     */
    private String posId;

    public FullScreenAdWrapper(KsFullScreenVideoAd wrappedAd, String posId) {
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
    public boolean isAdEnable() {
        // With no wrapped ad, this reports the ad as not usable rather than throwing.
        return wrappedAd != null && wrappedAd.isAdEnable();
    }

    @Override
    public void reportAdExposureFailed(int i, AdExposureFailedReason adExposureFailedReason) {
        if (wrappedAd != null) {
            wrappedAd.reportAdExposureFailed(i, adExposureFailedReason);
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
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener) {
        if (wrappedAd != null) {
            // A new proxy is built on each call, and a null listener is wrapped too, since the
            // proxy checks for null before forwarding.
            wrappedAd.setFullScreenVideoAdInteractionListener(new FullScreenInteractionProxy(fullScreenVideoAdInteractionListener, posId));
        }
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig ksVideoPlayConfig) {
        if (wrappedAd != null) {
            // Display goes straight to the wrapped ad, which still sends its callbacks to whatever
            // proxy was set above.
            wrappedAd.showFullScreenVideoAd(activity, ksVideoPlayConfig);
        }
    }
}
