/*
 * Receives full-screen video load results and replaces each ad in them with a FullScreenAdWrapper
 * before handing the list to the caller. Errors pass through unchanged. Only
 * onFullScreenVideoResult calls s0.h, with the posId and 9; onFullScreenVideoAdLoad wraps the ads
 * but reports nothing.
 */
package ads.fullscreen;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.vivo.mobilead.util.s0;

import java.util.ArrayList;
import java.util.List;

public class FullScreenLoadProxy implements KsLoadManager.FullScreenVideoAdListener {

    private KsLoadManager.FullScreenVideoAdListener listener;

    private String posId;

    public FullScreenLoadProxy(KsLoadManager.FullScreenVideoAdListener listener, String posId) {
        this.listener = listener;
        this.posId = posId;
    }

    @Override
    public void onError(int i, String s) {
        if (listener != null) {
            listener.onError(i, s);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
        // Nothing is wrapped or reported when there is no listener, because the whole body sits
        // inside this check.
        if (listener != null) {
            // A null input becomes an empty list, so the caller never receives null here. For
            // example, null becomes [], and [a] becomes [wrapper(a)].
            List<KsFullScreenVideoAd> wrappedList = new ArrayList<>();
            if (list != null) {
                for (KsFullScreenVideoAd ksFullScreenVideoAd : list) {
                    wrappedList.add(new FullScreenAdWrapper(ksFullScreenVideoAd, posId));
                }
            }
            listener.onFullScreenVideoAdLoad(wrappedList);
        }
    }

    @Override
    public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
        // Called before the listener check, so it runs even when no one is notified.
        s0.h(posId, 9);
        if (listener != null) {
            // Same wrapping as onFullScreenVideoAdLoad: null becomes an empty list, and null
            // entries are wrapped rather than skipped.
            List<KsFullScreenVideoAd> wrappedList = new ArrayList<>();
            if (list != null) {
                for (KsFullScreenVideoAd ksFullScreenVideoAd : list) {
                    wrappedList.add(new FullScreenAdWrapper(ksFullScreenVideoAd, posId));
                }
            }
            listener.onFullScreenVideoResult(wrappedList);
        }
    }
}
