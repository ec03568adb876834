/*
 * Sits between a feed ad and the caller's AdInteractionListener. Clicks call s0.e and shows call
 * s0.f, each with the posId and 10, before forwarding. The dislike and download-tips callbacks are
 * forwarded unchanged. The caller's listener may be null, and the s0 calls still happen.
 */
package ads.feed;

import com.kwad.sdk.api.KsFeedAd;
import com.vivo.mobilead.util.s0;

public class FeedInteractionProxy implements KsFeedAd.AdInteractionListener {

    private KsFeedAd.AdInteractionListener listener;

    private String posId;

    public FeedInteractionProxy(KsFeedAd.AdInteractionListener listener, String posId) {
        this.listener = listener;
        this.posId = posId;
    }

    @Override
    public void onAdClicked() {
        // Reported before the null check, so it runs even when there is no listener to notify.
        s0.e(posId, 10);
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdShow() {
        s0.f(posId, 10);
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onDislikeClicked() {
        if (listener != null) {
            listener.onDislikeClicked();
        }
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
        if (listener != null) {
            listener.onDownloadTipsDialogDismiss();
        }
    }

    @Override
    public void onDownloadTipsDialogShow() {
        if (listener != null) {
            listener.onDownloadTipsDialogShow();
        }
    }
}
