/*
 * Receives interstitial load results. On a load it calls s0.h with the posId and 13, then hands
 * the caller the ads wrapped in InterstitialAdWrapper. Errors and request results pass through
 * unchanged. The caller's listener may be null, in which case only the s0.h call has any effect.
 */
package ads.interstitial;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.vivo.mobilead.util.s0;

import java.util.ArrayList;
import java.util.List;

public class InterstitialLoadProxy implements KsLoadManager.InterstitialAdListener {

    private KsLoadManager.InterstitialAdListener listener;

    private String posId;

    public InterstitialLoadProxy(KsLoadManager.InterstitialAdListener listener, String posId) {
        this.listener = listener;
        this.posId = posId;
    }

    /**
     * Null and empty lists are returned as they are, and null entries stay null instead of being
     * wrapped. For example, [a, null] becomes [wrapper(a), null], and [] stays the same list.
     */
    private List<KsInterstitialAd> wrapAd(List<KsInterstitialAd> adList) {
        if (adList != null && !adList.isEmpty()) {
            List<KsInterstitialAd> list = new ArrayList<>();
            for (KsInterstitialAd ksInterstitialAd : adList) {
                list.add(ksInterstitialAd == null ? null : new InterstitialAdWrapper(ksInterstitialAd, posId));
            }
            return list;
        }
        return adList;
    }


    @Override
    public void onError(int i, String s) {
        if (listener != null) {
            listener.onError(i, s);
        }
    }

    @Override
    public void onInterstitialAdLoad(List<KsInterstitialAd> adList) {
        // Called before the listener check, so it runs even with no listener to notify.
        s0.h(posId, 13);
        if (listener != null) {
            listener.onInterstitialAdLoad(wrapAd(adList));
        }
    }

    @Override
    public void onRequestResult(int i) {
        // Passed on unchanged; the value is not checked here.
        if (listener != null) {
            listener.onRequestResult(i);
        }
    }
}
