/*
 * Concrete singleton manager that turns a slot name into a call on one of the base class's
 * format-specific load or show methods. Loading first asks AdServiceLocator for the slot's unit
 * entry and gives up silently if there is none. Showing picks the matching base show method and
 * checks the container each format needs. Every show and reload goes through the shared static
 * queue in AdManagerBase, and each dispatch passes its own LongKeyLookupOne-derived unitId to the
 * base method.
 */
package app.ad.manager.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.model.screen.AdSourceConfig;

import app.data.network.AdServiceLocator;

import app.strings.LongKeyLookupOne;

import app.config.ad.AdFormat;
import app.config.ad.AdSlots;
import app.sdk.AdReleasable;

public class AdManagerImpl extends AdManagerBase {
    /**
     * Private, so the instance created inside SingletonHolder is the only one made outside this
     * class.
     */
    private AdManagerImpl() {
    }

    /**
     * Delegates to the holder, whose static field is created when the holder class is first
     * initialized; JVM class initialization makes that happen once even with concurrent callers.
     */
    public static AdManagerImpl getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Starts loads, without callbacks, for each of interstitial, full-screen video and reward
     * video that has no ready ad, skipping the format named by adSlot. A null or empty slot checks
     * all three, and any other slot name does nothing. Example: adSlot INTERSTITIAL with a ready
     * full-screen video but no ready reward video issues one load, for REWARD_VIDEO. Pending loads
     * are not ready, so calling this again before they finish queues more loads.
     */
    public void preloadMissingAds(Activity activity, String adSlot) {
        if (TextUtils.isEmpty(adSlot)) {
            if (!hasReadyInterstitial()) loadAdSimple(activity, AdSlots.INTERSTITIAL, null);
            if (!hasReadyFullScreenVideo()) loadAdSimple(activity, AdSlots.FULL_SCREEN_VIDEO, null);
            if (!hasReadyRewardVideo()) loadAdSimple(activity, AdSlots.REWARD_VIDEO, null);
            return;
        }
        if (adSlot.equals(AdSlots.INTERSTITIAL)) {
            if (!hasReadyFullScreenVideo()) loadAdSimple(activity, AdSlots.FULL_SCREEN_VIDEO, null);
            if (!hasReadyRewardVideo()) loadAdSimple(activity, AdSlots.REWARD_VIDEO, null);
        } else if (adSlot.equals(AdSlots.FULL_SCREEN_VIDEO)) {
            if (!hasReadyInterstitial()) loadAdSimple(activity, AdSlots.INTERSTITIAL, null);
            if (!hasReadyRewardVideo()) loadAdSimple(activity, AdSlots.REWARD_VIDEO, null);
        } else if (adSlot.equals(AdSlots.REWARD_VIDEO)) {
            if (!hasReadyInterstitial()) loadAdSimple(activity, AdSlots.INTERSTITIAL, null);
            if (!hasReadyFullScreenVideo())
                loadAdSimple(activity, AdSlots.FULL_SCREEN_VIDEO, null);
        }
    }

    // ==================== 广告释放 ====================

    @Override
    public void destroyAd(Object ad) {
        // Anything that is not an AdReleasable, including null, is ignored.
        if (ad instanceof AdReleasable) {
            ((AdReleasable) ad).release();
        }
    }

    // ==================== 广告加载 ====================

    @Override
    public void loadAd(final Activity activity, final String adSlot, int width, int height,
                       final AdLoadCallback callback) {
        // An empty slot, a slot with no configured source and an unknown slot name all return
        // without invoking callback, so a caller waiting on it gets no event.
        if (TextUtils.isEmpty(adSlot)) return;

        // 公共代码：获取广告源配置
        AdSourceConfig.AdUnitEntry source = AdServiceLocator
                .getInstance().findUnitEntry(AdFormat.AD_UNIT, adSlot);
        if (source == null) {
            return;
        }

        // width and height reach only the two native branches; the other formats load without a
        // size.
        if (adSlot.equals(AdSlots.NATIVE_TYPE1)) {
            loadNativeAdType1(activity, LongKeyLookupOne.lookup(-4210268650791L), source,
                    width, height, callback);
        } else if (adSlot.equals(AdSlots.NATIVE_TYPE0)) {
            loadNativeAdType0(activity, LongKeyLookupOne.lookup(-4291873029415L), source,
                    width, height, callback);
        } else if (adSlot.equals(AdSlots.INTERSTITIAL)) {
            loadInterstitialAd(activity, LongKeyLookupOne.lookup(-4369182440743L), source, callback);
        } else if (adSlot.equals(AdSlots.FULL_SCREEN_VIDEO)) {
            loadFullScreenVideoAd(activity, LongKeyLookupOne.lookup(-4442196884775L), source,
                    callback);
        } else if (adSlot.equals(AdSlots.REWARD_VIDEO)) {
            loadRewardVideoAd(activity, LongKeyLookupOne.lookup(-4536686165287L), source, callback);
        } else if (adSlot.equals(AdSlots.SPLASH)) {
            loadSplashAd(activity, LongKeyLookupOne.lookup(-4583930805543L), source, callback);
        }
    }

    // ==================== 广告加载 ====================

    @Override
    public void loadAdSimple(final Activity activity, final String adSlot, AdLoadCallback callback) {
        // Zero for both dimensions matches what the base show methods pass when they reload after
        // a close.
        loadAd(activity, adSlot, 0, 0, callback);
    }

    // ==================== 广告展示 ====================

    @Override
    public void showAd(final Activity activity, final String adSlot, ViewGroup container,
                       final boolean needReload, final AdShowCallback callback) {
        // Nothing is returned, so the caller learns the outcome only through callback; when no
        // ready ad is queued the base methods return null and fire no event at all.
        if (TextUtils.isEmpty(adSlot)) {
            return;
        }

        // Native formats need a non-null container to render into; without one the call does
        // nothing.
        if (adSlot.equals(AdSlots.NATIVE_TYPE1)) {
            if (container == null) {
                return;
            } else {
                showNativeAdType1(activity, LongKeyLookupOne.lookup(-4631175445799L), container,
                        needReload, callback);
            }
        } else if (adSlot.equals(AdSlots.NATIVE_TYPE0)) {
            if (container == null) {
                return;
            } else {
                showNativeAdType0(activity, LongKeyLookupOne.lookup(-4712779824423L), container,
                        needReload, callback);
            }
        } else if (adSlot.equals(AdSlots.INTERSTITIAL)) {
            // Interstitial, full-screen video and reward video ignore container.
            showInterstitialAd(activity, LongKeyLookupOne.lookup(-4790089235751L), needReload, callback);
        } else if (adSlot.equals(AdSlots.FULL_SCREEN_VIDEO)) {
            showFullScreenVideoAd(activity, LongKeyLookupOne.lookup(-4863103679783L), needReload, callback);
        } else if (adSlot.equals(AdSlots.REWARD_VIDEO)) {
            showRewardVideoAd(activity, LongKeyLookupOne.lookup(-4957592960295L), needReload, callback);
        } else if (adSlot.equals(AdSlots.SPLASH)) {
            // Splash needs a FrameLayout; a null container or any other ViewGroup makes the call
            // do nothing.
            if (container instanceof FrameLayout) {
                showSplashAd(activity, LongKeyLookupOne.lookup(-5004837600551L), (FrameLayout) container,
                        needReload, callback);
            }
        }
    }

    // ==================== 广告展示 ====================

    @Override
    public Object showAdWithResult(final Activity activity, final String adSlot, ViewGroup container,
                                   final boolean needReload, final AdShowCallback callback) {
        // Same dispatch as showAd, but returns the AdReleasable being shown so the caller can
        // release it. It returns null when the slot is empty or unknown, the container does not
        // fit the format, or no ready ad is queued.
        if (TextUtils.isEmpty(adSlot)) {
            return null;
        }

        if (adSlot.equals(AdSlots.NATIVE_TYPE1)) {
            if (container == null) {
                return null;
            } else {
                return showNativeAdType1(activity, LongKeyLookupOne.lookup(-5052082240807L), container,
                        needReload, callback);
            }
        } else if (adSlot.equals(AdSlots.NATIVE_TYPE0)) {
            if (container == null) {
                return null;
            } else {
                return showNativeAdType0(activity, LongKeyLookupOne.lookup(-5133686619431L), container,
                        needReload, callback);
            }
        } else if (adSlot.equals(AdSlots.INTERSTITIAL)) {
            return showInterstitialAd(activity, LongKeyLookupOne.lookup(-5210996030759L), needReload, callback);
        } else if (adSlot.equals(AdSlots.FULL_SCREEN_VIDEO)) {
            return showFullScreenVideoAd(activity, LongKeyLookupOne.lookup(-5284010474791L), needReload, callback);
        } else if (adSlot.equals(AdSlots.REWARD_VIDEO)) {
            return showRewardVideoAd(activity, LongKeyLookupOne.lookup(-5378499755303L), needReload, callback);
        } else if (adSlot.equals(AdSlots.SPLASH)) {
            if (container instanceof FrameLayout) {
                return showSplashAd(activity, LongKeyLookupOne.lookup(-5425744395559L), (FrameLayout) container,
                        needReload, callback);
            }
        }
        return null;
    }

    /**
     * Holds the single instance; being public, its getInstance is a second way to reach the same
     * object.
     */
    public static class SingletonHolder {
        private static final AdManagerImpl INSTANCE = new AdManagerImpl();

        private SingletonHolder() {
        }

        public static AdManagerImpl getInstance() {
            return INSTANCE;
        }
    }
}
