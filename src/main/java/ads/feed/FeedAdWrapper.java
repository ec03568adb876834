/*
 * Wraps a KsFeedAd so that every call is passed on to the wrapped ad, except that any interaction
 * listener set on it is first wrapped in a FeedInteractionProxy carrying this wrapper's posId.
 * FeedLoadProxy builds these wrappers when a load succeeds, so callers get wrappers instead of the
 * raw ads. Every method checks for a null wrapped ad. In that case getters return 0 or null and
 * void methods do nothing, so a wrapper built around null does nothing instead of throwing.
 */
package ads.feed;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.Map;

public class FeedAdWrapper implements KsFeedAd {

    /**
     * Receives every forwarded call. It may be null, and every method allows for that.
     */
    private KsFeedAd wrappedAd;

    /**
     * Given to each FeedInteractionProxy, so that click and show reporting uses the same position
     * id that FeedLoadProxy loaded the ad under.
     */
    private String posId;

    public FeedAdWrapper(KsFeedAd wrappedAd, String posId) {
        this.wrappedAd = wrappedAd;
        this.posId = posId;
    }

    @Override
    public int getECPM() {
        // Returns 0 when there is no wrapped ad; getInteractionType and getMaterialType use the
        // same default.
        return wrappedAd != null ? wrappedAd.getECPM() : 0;
    }

    @Nullable
    @Override
    public View getFeedView(Context context) {
        return wrappedAd != null ? wrappedAd.getFeedView(context) : null;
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
    public void render(AdRenderListener adRenderListener) {
        if (wrappedAd != null) {
            wrappedAd.render(adRenderListener);
        }
    }

    @Override
    public void reportAdExposureFailed(int i, AdExposureFailedReason adExposureFailedReason) {
        if (wrappedAd != null) {
            wrappedAd.reportAdExposureFailed(i, adExposureFailedReason);
        }
    }

    /**
     * The caller's listener never reaches the wrapped ad directly. Each call builds a new proxy
     * around it, even when it is null, because the proxy does its own null check before
     * forwarding.
     */
    @Override
    public void setAdInteractionListener(AdInteractionListener adInteractionListener) {
        if (wrappedAd != null) {
            wrappedAd.setAdInteractionListener(new FeedInteractionProxy(adInteractionListener, posId));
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
    public void setVideoPlayConfig(@Nullable KsAdVideoPlayConfig ksAdVideoPlayConfig) {
        if (wrappedAd != null) {
            wrappedAd.setVideoPlayConfig(ksAdVideoPlayConfig);
        }
    }

    @Override
    public void setVideoSoundEnable(boolean b) {
        if (wrappedAd != null) {
            wrappedAd.setVideoSoundEnable(b);
        }
    }
}
