/*
 * Banner ad that adds lifecycle timing and analytics on top of BannerAdWrapper. The constructor
 * resolves the unit id and builds the wrapper. loadAd stamps the request, then either reports an
 * ad that is already ready or asks the wrapper to load, stamping the cache time on either outcome.
 * showAd runs only when an ad is ready and stamps the ready, click and close times from the
 * wrapper's callbacks, sending each event to Analytics. destroy drops the wrapper, and a later
 * loadAd builds a new one.
 */
package app.ads.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.ad.AdReleasable;
import app.analytics.Analytics;
import app.constants.ad.AdFormat;
import app.constants.ad.AdSlots;
import app.model.manager.AdServiceLocator;
import app.model.screen.AdSourceConfig;

public class BannerAd extends AdReleasable {
    private final String unitId;
    private BannerAdWrapper bannerWrapper;
    private String posId;

    /**
     * unitId comes from the configured BANNER unit. If none is found it is "", and the wrapper is
     * still built with that id.
     */
    public BannerAd(Activity activity, String posId) {
        final AdSourceConfig.AdUnitEntry entry;
        entry = AdServiceLocator.getInstance().getAdUnit(AdFormat.BANNER, AdSlots.BANNER);
        unitId = entry != null ? entry.unitId : "";
        this.posId = posId;
        ensureBannerWrapper(activity);
    }

    public BannerAd(Activity activity, String unitId, String posId) {
        this.unitId = unitId;
        this.posId = posId;
        ensureBannerWrapper(activity);
    }

    private void ensureBannerWrapper(Activity activity) {
        if (bannerWrapper == null) {
            bannerWrapper = new BannerAdWrapper(activity, unitId);
        }
    }

    /**
     * Checks the same BANNER slot that the two-argument constructor uses; returns false when no
     * entry exists or its id is empty.
     */
    public static boolean hasUnitId() {
        final AdSourceConfig.AdUnitEntry entry = AdServiceLocator.getInstance().getAdUnit(AdFormat.BANNER, AdSlots.BANNER);
        return !TextUtils.isEmpty(entry != null ? entry.unitId : "");
    }

    /**
     * Comes from the wrapper, whose shown getters return 0; also 0 after destroy.
     */
    public int getPreferredWidth() {
        return bannerWrapper != null ? bannerWrapper.getPreferredWidth() : 0;
    }

    public int getPreferredHeight() {
        return bannerWrapper != null ? bannerWrapper.getPreferredHeight() : 0;
    }

    /**
     * A null activity does nothing, not even tracking. After destroy the wrapper is rebuilt from
     * this activity with the same unitId.
     */
    public void loadAd(final Activity activity, final BannerLoadListener listener) {
        if (activity == null) return;
        if (bannerWrapper == null) {
            ensureBannerWrapper(activity);
        }

        // Stamped on every call, including when the ad is already ready, so getCachedDuration
        // counts from the latest request.
        setRequestTime(System.currentTimeMillis());
        Analytics.EventApi.trackRequest(posId,unitId,this.getRequestTime());
        // Already loaded: the SDK load is skipped, and the listener hears onBannerAdCached at
        // once.
        if (isReady()) {
            if (listener != null) {
                listener.onBannerAdCached();
            }
            return;
        }

        bannerWrapper.loadAd(new BannerLoadListener() {
            @Override
            public void onBannerAdCached() {
                // The cache time marks the end of the load on both outcomes. For example, a
                // request at 1000 ms and a cache at 1450 ms gives getCachedDuration 450.
                setCachedTime(System.currentTimeMillis());
                // The static counter grows only on a successful load, not on each request or on a
                // failure.
                incrementRequestCount();
                Analytics.EventApi.trackCached(posId,unitId, getCachedTime(), getCachedDuration());
                if (listener != null) {
                    listener.onBannerAdCached();
                }
            }

            @Override
            public void onBannerAdLoadFail(final String msg) {
                setCachedTime(System.currentTimeMillis());
                Analytics.EventApi.trackLoadFail(posId,unitId, msg,getCachedTime(),getCachedDuration());
                if (listener != null) {
                    listener.onBannerAdLoadFail(msg);
                }
            }
        });
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    /**
     * Returns without any callback unless the wrapper exists, the container is non-null and an ad
     * is ready. Loading is set true here and cleared only by destroy.
     */
    public void showAd(final ViewGroup container, final BannerEventListener listener) {
        if (bannerWrapper == null || container == null || !isReady()) {
            return;
        }
        setLoading(true);
        Analytics.EventApi.trackShowRequest(posId,unitId,System.currentTimeMillis());
        bannerWrapper.showAd(container, new BannerEventListener() {
            @Override
            public void onBannerAdShow() {
                setDisplayed(true);
                // readyTime is stamped when the ad shows, so getReadyDuration runs from the
                // request to the show. For example, a request at 1000 and a show at 3000 gives
                // 2000. Click and close durations are measured from this moment.
                setReadyTime(System.currentTimeMillis());
                incrementShowCount();
                Analytics.EventApi.trackShow(container.getContext(),
                        posId, unitId,
                        unitId, "vivo",
                        getPreferredHeight(),getReadyTime(),
                        getReadyDuration());

                if (listener != null) {
                    listener.onBannerAdShow();
                }
            }

            @Override
            public void onBannerAdClicked() {
                setClickTime(System.currentTimeMillis());
                Analytics.EventApi.trackClick(posId,unitId,unitId,"vivo",getPreferredHeight(),getClickTime(),getClickDuration());

                if (listener != null) {
                    listener.onBannerAdClicked();
                }
            }

            @Override
            public void onBannerAdClosed() {
                // showTime is stamped on close, so getShowDuration runs from the show to the
                // close: shown at 3000 and closed at 8000 gives 5000.
                setShowTime(System.currentTimeMillis());
                Analytics.EventApi.trackClose(posId,unitId,unitId,"vivo",getPreferredHeight(),getShowTime(),getShowDuration());

                if (listener != null) {
                    listener.onBannerAdClosed();
                }
            }

            @Override
            public void onBannerAdShowFail() {
                // Forwarded without timing or analytics.
                if (listener != null) {
                    listener.onBannerAdShowFail();
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        if (bannerWrapper != null) {
            return bannerWrapper.isReady();
        }
        return false;
    }

    /**
     * Resets the flags and releases the wrapper. Until loadAd builds a new one, isReady is false
     * and showAd does nothing.
     */
    @Override
    public void destroy() {
        setLoading(false);
        setDisplayed(false);
        if (bannerWrapper != null) {
            bannerWrapper.destroy();
            bannerWrapper = null;
        }
    }
}
