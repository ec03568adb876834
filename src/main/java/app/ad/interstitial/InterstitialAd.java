/*
 * Wraps a VIVO interstitial helper with request, cache, show, click and close bookkeeping, which
 * it keeps in the AdReleasable base class and reports through EventApi. A constructor resolves the
 * unit id from the ad-unit config by channel priority, or takes it as given, and builds the helper
 * at once. loadAd records a request, then either answers at once when the helper is ready or asks
 * it to load, with the caller's listener wrapped so timing and analytics update before the caller
 * hears each event. showAd acts only on a ready ad, checks the activity, and uses it only for the
 * show event. destroy releases the helper, and a later loadAd builds a new one.
 */
package app.ad.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ad.AdReleasable;
import app.analytics.Analytics.EventApi;
import app.config.AppConfig;
import app.constants.ad.AdFormat;
import app.constants.ad.AdSlots;
import app.model.screen.AdSourceConfig;
import app.model.manager.AdServiceLocator;

/**
 * VIVO 插屏广告
 * 用于生命周期管理和数据收集
 */
public class InterstitialAd extends AdReleasable {
    /**
     * Fixed at construction; it is an empty string when the config has no entry for the chosen
     * slot.
     */
    private final String unitId;
    /**
     * Read when each event fires, so setPlacementId also retags callbacks of a load or show in
     * progress.
     */
    private String placementId;

    /**
     * Null after destroy until loadAd rebuilds it; showAd, getEcpm, getPrice and isReady treat
     * null as nothing loaded.
     */
    private VivoInterstitialHelper ad;

    // priority: 1 为主渠道, 0 为备用渠道
    public InterstitialAd(@NonNull Activity context,
                          @NonNull String placementId,
                          int priority) {
        // Priority 1 selects the primary slot and 0 the backup; any other value leaves slotId
        // null, and null is passed to the lookup.
        String slotId = null;
        if (1 == priority) {
            slotId = AdSlots.INTERSTITIAL_PRIMARY;
        } else if (priority == 0) {
            slotId = AdSlots.INTERSTITIAL_BACKUP;
        }
        AdSourceConfig.AdUnitEntry entry = AdServiceLocator.getInstance().getAdUnit(AdFormat.VIVO, slotId);
        // A missing entry gives an empty unit id, which isAvailableFor reports as unavailable; the
        // helper is still built with it.
        this.unitId = entry != null ? entry.unitId : "";
        this.placementId = placementId;
        initAd(context);
    }

    public InterstitialAd(@NonNull Activity context,
                          @NonNull String placementId) {
        // Slot chosen from the channel flag, matching isAvailable.
        String slotId = AppConfig.getInstance().isPrimaryChannel()
                ? AdSlots.INTERSTITIAL_PRIMARY
                : AdSlots.INTERSTITIAL_BACKUP;
        AdSourceConfig.AdUnitEntry entry = AdServiceLocator.getInstance().getAdUnit(AdFormat.VIVO, slotId);
        this.unitId = entry != null ? entry.unitId : "";
        this.placementId = placementId;
        initAd(context);
    }

    public InterstitialAd(@NonNull Activity context,
                          @NonNull String unitId,
                          @NonNull String placementId) {
        // The given unit id is used with no config lookup.
        this.unitId = unitId;
        this.placementId = placementId;
        initAd(context);
    }

    private void initAd(Activity activity) {
        // Keeps an existing helper, so the constructors and loadAd never build a second SDK
        // object.
        if (ad == null) {
            ad = new VivoInterstitialHelper(activity, unitId);
        }
    }

    // priority: 1 为主渠道, 0 为备用渠道, 其他值不可用
    public static boolean isAvailableFor(int priority) {
        // Only priorities 1 and 0 map to a slot; other values return false before the config is
        // read.
        String path = null;
        if (1 == priority) {
            path = AdSlots.INTERSTITIAL_PRIMARY;
        } else if (priority == 0) {
            path = AdSlots.INTERSTITIAL_BACKUP;
        } else {
            return false;
        }

        AdSourceConfig.AdUnitEntry unitEntry = AdServiceLocator.getInstance().getAdUnit(AdFormat.VIVO, path);
        String unitId = unitEntry != null ? unitEntry.unitId : "";
        // True only when the entry exists and its unit id is non-empty.
        return !TextUtils.isEmpty(unitId);
    }

    public static boolean isAvailable() {
        // Checks the primary slot on the primary channel and the backup slot otherwise.
        return AppConfig.getInstance().isPrimaryChannel() ?
                isAvailableFor(1) :
                isAvailableFor(0);
    }

    public int getEcpm() {
        // Returns 0 without a helper; otherwise returns the helper's value, which reads the same
        // SDK price as getPrice.
        if (ad == null) {
            return 0;
        }
        return ad.getEcpm();
    }

    public int getPrice() {
        if (ad == null) {
            return 0;
        }
        return ad.getPrice();
    }

    public static String getPlacementId(InterstitialAd obj) {
        return obj.placementId;
    }

    public static String getUnitId(InterstitialAd obj) {
        return obj.unitId;
    }

    // { 缓存
    public void loadAd(@NonNull Activity context,
                       @Nullable InterstitialAdLoadListener listener) {
        // A null activity returns before any request is recorded.
        if (context == null) {
            return;
        }
        // After destroy this rebuilds the helper with the given activity.
        if (ad == null) {
            initAd(context);
        }
        // 更新请求时间
        setRequestTime(System.currentTimeMillis());

        // Tracked even when the ready shortcut answers without loading.
        EventApi.trackRequest(placementId, unitId, getRequestTime());

        // Already ready: no reload happens and the listener hears the ad is cached.
        if (isReady()) {
            // The shortcut skips countRequest and trackCached, so only loads that reach the cached
            // callback are counted.
            if (listener != null) {
                listener.onInterstitialAdCached();
            }
            return;
        }

        // The fresh non-null wrapper replaces the helper's earlier load listener, so late
        // callbacks from an earlier load also reach this caller.
        ad.loadAd(new InterstitialAdLoadListener() {
            @Override
            public void onInterstitialAdCached() {
                // 更新缓存时间
                setCacheTime(InterstitialAd.this, System.currentTimeMillis());
                // 更新状态
                countRequest(InterstitialAd.this);

                // Cache time and duration are read back after updating, so the event carries the
                // fresh values.
                EventApi.trackCached(getPlacementId(InterstitialAd.this),
                        getUnitId(InterstitialAd.this),
                        getCacheTime(InterstitialAd.this),
                        getCacheDuration(InterstitialAd.this));

                if (listener != null) {
                    listener.onInterstitialAdCached();
                }
            }

            @Override
            public void onInterstitialAdLoadFail(String msg) {
                // 更新缓存时间
                setLoadFailTime(InterstitialAd.this, System.currentTimeMillis());

                // The failure time was just written into the shared cached-time field, which this
                // event reads back.
                EventApi.trackLoadFail(getPlacementId(InterstitialAd.this),
                        getUnitId(InterstitialAd.this),
                        msg,
                        getLoadFailTime(InterstitialAd.this),
                        getLoadFailDuration(InterstitialAd.this));

                if (listener != null) {
                    listener.onInterstitialAdLoadFail(msg);
                }
            }
        });
    }

    /**
     * Cache timing is kept in the base cached-time field, its duration in the cached
     * duration.
     */
    public static void setCacheTime(InterstitialAd obj, long timeStamp) {
        obj.setCachedTime(timeStamp);
    }

    public static long getCacheTime(InterstitialAd obj) {
        return obj.getCachedTime();
    }

    public static int getCacheDuration(InterstitialAd obj) {
        return obj.getCachedDuration();
    }

    public static void setLoadFailTime(InterstitialAd obj, long timeStamp) {
        // Shares the base field with setCacheTime, so a failure and a success overwrite each
        // other's timestamp.
        obj.setCachedTime(timeStamp);
    }

    public static long getLoadFailTime(InterstitialAd obj) {
        return obj.getCachedTime();
    }

    public static int getLoadFailDuration(InterstitialAd obj) {
        return obj.getCachedDuration();
    }
    // }

    // { 展示
    public static void countRequest(InterstitialAd obj) {
        // Runs only from the cached callback, counting finished loads rather than loadAd calls.
        obj.incrementRequestCount();
    }

    public void showAd(@NonNull Activity activity,
                       @Nullable InterstitialAdShowListener listener) {
        // A null activity or a destroyed helper makes this a silent no-op; showAd does not rebuild
        // the helper.
        if (activity == null || ad == null) {
            return;
        }
        // Not ready means nothing is tracked and the listener is never called.
        if (isReady()) {
            setLoading(true);

            EventApi.trackShowRequest(placementId, unitId, System.currentTimeMillis());

            // The activity is not passed to the helper; the wrapper replaces its earlier show
            // listener.
            ad.showAd(new InterstitialAdShowListener() {
                @Override
                public void onInterstitialAdShow() {

                    setDisplayed(true);

                    // Show time and duration are stored in the base ready-time and ready-duration
                    // fields.
                    setShowTime(InterstitialAd.this, System.currentTimeMillis());

                    // Counted when the SDK reports the show, not when showAd is called.
                    countShow(InterstitialAd.this);

                    EventApi.trackShow(activity,
                            getPlacementId(InterstitialAd.this),
                            getUnitId(InterstitialAd.this),
                            getUnitId(InterstitialAd.this),
                            "vivo",
                            getPrice(),
                            getShowTime(InterstitialAd.this),
                            getShowDuration(InterstitialAd.this));

                    if (listener != null) {
                        listener.onInterstitialAdShow();
                    }
                }

                @Override
                public void onInterstitialAdClicked() {
                    setClickTime(InterstitialAd.this, System.currentTimeMillis());
                    EventApi.trackClick(getPlacementId(InterstitialAd.this),
                            getUnitId(InterstitialAd.this),
                            getUnitId(InterstitialAd.this),
                            "vivo",
                            getPrice(),
                            getClickTime(InterstitialAd.this),
                            getClickDuration(InterstitialAd.this));
                    if (listener != null) {
                        listener.onInterstitialAdClicked();
                    }
                }

                @Override
                public void onInterstitialAdClosed() {
                    setCloseTime(InterstitialAd.this, System.currentTimeMillis());
                    EventApi.trackClose(getPlacementId(InterstitialAd.this),
                            getUnitId(InterstitialAd.this),
                            getUnitId(InterstitialAd.this),
                            "vivo",
                            getPrice(),
                            getCloseTime(InterstitialAd.this),
                            getCloseDuration(InterstitialAd.this));
                    if (listener != null) {
                        listener.onInterstitialAdClosed();
                    }
                }

                @Override
                public void onInterstitialAdComplete() {
                    if (listener != null) {
                        listener.onInterstitialAdComplete();
                    }
                }

                @Override
                public void onInterstitialAdShowFail() {
                    if (listener != null) {
                        listener.onInterstitialAdShowFail();
                    }
                }

                @Override
                public void onInterstitialAdStart() {
                    if (listener != null) {
                        listener.onInterstitialAdStart();
                    }
                }
            });
        }
    }

    public static void setShowTime(InterstitialAd obj, long timestamp) {
        obj.setReadyTime(timestamp);
    }

    public static long getShowTime(InterstitialAd obj) {
        return obj.getReadyTime();
    }

    public static int getShowDuration(InterstitialAd obj) {
        return obj.getReadyDuration();
    }
    // }

    // { 点击
    public static void countShow(InterstitialAd obj) {
        obj.incrementShowCount();
    }

    public static void setClickTime(InterstitialAd obj, long timeStamp) {
        // Click timing is stored in the base show-time field and its duration is read from the
        // base show duration.
        obj.setShowTime(timeStamp);
    }

    public static long getClickTime(InterstitialAd obj) {
        return obj.getShowTime();
    }

    public static int getClickDuration(InterstitialAd obj) {
        return obj.getShowDuration();
    }
    // }

    // { 关闭
    public static void setCloseTime(InterstitialAd obj, long timeStamp) {
        // Close timing is stored in the base click-time field and its duration is read from the
        // base click duration.
        obj.setClickTime(timeStamp);
    }

    public static long getCloseTime(InterstitialAd obj) {
        return obj.getClickTime();
    }

    public static int getCloseDuration(InterstitialAd obj) {
        return obj.getClickDuration();
    }
    // }

    @Override
    public boolean isReady() {
        // The helper's flag, which onAdReady sets and show, click, close or failure clear; false
        // once destroyed.
        if (ad != null) {
            return ad.isReady();
        }
        return false;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void destroy() {
        // Clears both base flags; once the helper is dropped, isReady reports false.
        setLoading(false);
        setDisplayed(false);
        if (ad != null) {
            // Release drops the SDK reference and both listeners, so later SDK callbacks reach no
            // wrapper.
            ad.release();
            ad = null;
        }
    }
}
