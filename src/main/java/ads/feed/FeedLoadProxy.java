/*
 * Receives feed load results and passes errors through unchanged. On success it calls s0.h with
 * the posId and 10, then hands the caller a list in which each KsFeedAd is replaced by a
 * FeedAdWrapper.
 */
package ads.feed;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.vivo.mobilead.util.s0;

import java.util.ArrayList;
import java.util.List;

public class FeedLoadProxy implements KsLoadManager.FeedAdListener {

    private KsLoadManager.FeedAdListener listener;

    private String posId;

    public FeedLoadProxy(KsLoadManager.FeedAdListener listener, String posId) {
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
    public void onFeedAdLoad(List<KsFeedAd> feedAdList) {
        // Runs before the listener check, so success is reported even with no listener.
        s0.h(posId, 10);
        if (listener != null) {
            // A null input stays null for the caller. Null entries are still wrapped, giving
            // wrappers around null whose methods do nothing.
            List<KsFeedAd> list=null;
            if (feedAdList!=null){
                list=new ArrayList<>();
                for (KsFeedAd ksFeedAd : feedAdList) {
                    list.add(new FeedAdWrapper(ksFeedAd, posId));
                }
            }

            listener.onFeedAdLoad(list);
        }
    }
}
