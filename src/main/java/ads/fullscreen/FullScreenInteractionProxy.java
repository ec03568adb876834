/*
 * Sits between a full-screen video ad and the caller's listener. A click calls s0.e and the start
 * of video play calls s0.f, each with the posId and 9, before forwarding. Dismiss, skip, end and
 * error callbacks are forwarded unchanged. The caller's listener may be null.
 */
package ads.fullscreen;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.vivo.mobilead.util.s0;

public class FullScreenInteractionProxy implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener listener;

    private String posId;

    public FullScreenInteractionProxy(KsFullScreenVideoAd.FullScreenVideoAdInteractionListener listener, String posId) {
        this.listener = listener;
        this.posId = posId;
    }

    @Override
    public void onAdClicked() {
        // Reported before the null check, so it runs even without a caller listener.
        s0.e(posId, 9);
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onPageDismiss() {
        if (listener != null) {
            listener.onPageDismiss();
        }
    }

    @Override
    public void onSkippedVideo() {
        if (listener != null) {
            listener.onSkippedVideo();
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
        // This interface has no onAdShow callback, so the s0.f call is made when video play
        // starts.
        s0.f(posId, 9);
        if (listener != null) {
            listener.onVideoPlayStart();
        }
    }
}
