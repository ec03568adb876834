/*
 * Sits between an interstitial ad and the caller's AdInteractionListener. Clicks call s0.e and
 * shows call s0.f, each with the posId and 13, before forwarding. Close, dismiss, skip and the
 * video callbacks are forwarded unchanged. The caller's listener may be null, and the s0 calls are
 * made regardless.
 */
package ads.interstitial;

import com.kwad.sdk.api.KsInterstitialAd;
import com.vivo.mobilead.util.s0;

public class InterstitialInteractionProxy implements KsInterstitialAd.AdInteractionListener {

    private KsInterstitialAd.AdInteractionListener listener;

    private String posId;

    public InterstitialInteractionProxy(KsInterstitialAd.AdInteractionListener listener, String posId) {
        this.listener = listener;
        this.posId = posId;
    }

    @Override
    public void onAdClicked() {
        // Reported before the null check, so it is made even when there is no listener.
        s0.e(posId, 13);
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onAdShow() {
        // The s0.f call is made on onAdShow. Unlike the full-screen proxy, onVideoPlayStart below
        // makes no s0 call.
        s0.f(posId, 13);
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onPageDismiss() {
        if (listener != null) {
            listener.onPageDismiss();
        }
    }

    @Override
    public void onSkippedAd() {
        if (listener != null) {
            listener.onSkippedAd();
        }
    }

    @Override
    public void onVideoPlayEnd() {
        if (listener != null) {
            listener.onVideoPlayEnd();
        }
    }

    @Override
    public void onVideoPlayError(int i, int i1) {
        if (listener != null) {
            listener.onVideoPlayError(i, i1);
        }
    }

    @Override
    public void onVideoPlayStart() {
        // Only forwarded, since shows are already reported from onAdShow.
        if (listener != null) {
            listener.onVideoPlayStart();
        }
    }
}
