/*
 * Keeps one process-wide queue of ad objects for six formats and provides the load, show, lookup
 * and status steps that a subclass routes to by slot name. Each load method builds an ad and
 * appends it to the queue before its load finishes, then removes it again if the load listener
 * reports failure; success only forwards to the caller's AdLoadCallback. Each show method takes
 * the first ready ad of its format out of the queue, sets its slot id, and maps the ad's own
 * listener events onto AdShowCallback. It destroys the ad through the subclass's destroyAd on
 * close and, for every format but splash, on a show or render failure, and can load a replacement
 * after a close. Readiness comes only from each ad's isReady, so queued loads that have not
 * finished are skipped by lookups and counts.
 */
package app.ad.manager.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.model.screen.AdSourceConfig;

import app.strings.LongKeyLookupOne;

import app.config.ad.AdSlots;
import app.sdk.AdReleasable;
import app.sdk.interstitial.InterstitialAd;
import app.sdk.interstitial.InterstitialAdLoadListener;
import app.sdk.interstitial.InterstitialAdShowListener;
import app.sdk.fullscreen.FullScreenVideoAd;
import app.sdk.fullscreen.FullScreenVideoLoadListener;
import app.sdk.fullscreen.FullScreenVideoShowListener;
import app.sdk.nativead.NativeAd;
import app.sdk.nativead.NativeAdLoadListener;
import app.sdk.nativead.NativeAdShowListener;
import app.sdk.reward.RewardVideoAd;
import app.sdk.reward.RewardVideoLoadListener;
import app.sdk.reward.RewardVideoShowListener;
import app.sdk.splash.SplashAd;
import app.sdk.splash.SplashAdListener;
import app.sdk.splash.SplashEventListener;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

public abstract class AdManagerBase {
    /**
     * Only getShortTimeout and getLongTimeout below read these, so changing either value changes
     * the timeout for every slot at once.
     */
    private static final int SHORT_TIMEOUT = 3000;
    private static final int LONG_TIMEOUT = 5000;

    // 广告缓存
    private static final Deque<AdReleasable> adCache = new ArrayDeque<>();

    /**
     * Exposes the static queue shared by every instance of every subclass, so ads loaded through
     * one manager are visible to all of them. offer appends at the tail and every lookup iterates
     * from the head, so the oldest ready ad of a format is picked first. The load and show
     * listeners call this accessor to remove failed or shown ads.
     */
    public static Deque getCache() {
        return adCache;
    }

    // ==================== 广告释放（抽象）====================

    public abstract void destroyAd(Object ad);

    // ==================== 广告加载 ====================

    public abstract void loadAd(Activity activity, String adSlot, int width, int height,
                                AdLoadCallback callback);

    /**
     * Subclass entry point for loading by slot name without a size; the reload after a close calls
     * loadAd directly instead, passing 0 for both dimensions and no callback.
     */
    public abstract void loadAdSimple(Activity activity, String adSlot, AdLoadCallback callback);

    /**
     * Builds a reward video ad from the source's unit id and the given unitId and queues it before
     * loading, so the pending ad is already in the cache; lookups check isReady, so it is not
     * handed out until it reports ready. The listener forwards success to callback and, on
     * failure, first drops the ad from the queue. A null callback is allowed on every path.
     */
    public void loadRewardVideoAd(Activity activity, String unitId,
                                  AdSourceConfig.AdUnitEntry source,
                                  final AdLoadCallback callback) {
        final RewardVideoAd rewardVideoAd = new RewardVideoAd(activity, source.unitId, unitId);
        adCache.offer(rewardVideoAd);
        rewardVideoAd.load(activity, new RewardVideoLoadListener() {
            @Override
            public void onRewardVideoAdCached() {
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onRewardVideoAdLoadFail(String error) {
                // Without this removal the failed ad would stay in the shared queue, because no
                // other path here removes an ad that never became ready.
                getCache().remove(rewardVideoAd);
                if (callback != null) {
                    callback.onAdLoadFail(error);
                }
            }
        });
    }

    /**
     * Unlike the other load methods, no load call is made on the ad here: the splash ad is queued
     * and onAdLoaded fires at once, synchronously, before this method returns. Whether
     * findCachedAd later hands it out depends only on the ad's own isReady.
     */
    public void loadSplashAd(Activity activity, String unitId,
                             AdSourceConfig.AdUnitEntry source,
                             final AdLoadCallback callback) {
        final SplashAd splashAd = new SplashAd(source.unitId, unitId);
        adCache.offer(splashAd);
        if (callback != null) {
            callback.onAdLoaded();
        }
    }

    /**
     * Same queue-then-load pattern as the reward video path, but the NativeAd is tagged with type
     * 1. That tag is how findCachedAd, hasReadyNativeType1 and getCacheStats tell it apart from
     * type 0 native ads of the same class. width and height are passed through to the ad's load.
     */
    public void loadNativeAdType1(Activity activity, String unitId,
                                  AdSourceConfig.AdUnitEntry source,
                                  int width, int height, final AdLoadCallback callback) {
        final NativeAd nativeAdType1 = new NativeAd(activity, source.unitId, unitId, 1);
        adCache.offer(nativeAdType1);
        nativeAdType1.load(activity, width, height, new NativeAdLoadListener() {
            @Override
            public void onNativeAdLoaded() {
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onNativeAdLoadFail(String error) {
                // Removing by reference drops only this instance, leaving other queued native ads
                // of either type in place.
                getCache().remove(nativeAdType1);
                if (callback != null) {
                    callback.onAdLoadFail(error);
                }
            }
        });
    }

    /**
     * Mirror of loadNativeAdType1 with type tag 0. A change to one should be matched in the other
     * and in the type checks of findCachedAd, hasReadyNativeType0 and getCacheStats.
     */
    public void loadNativeAdType0(Activity activity, String unitId,
                                  AdSourceConfig.AdUnitEntry source,
                                  int width, int height, final AdLoadCallback callback) {
        final NativeAd nativeAdType0 = new NativeAd(activity, source.unitId, unitId, 0);
        adCache.offer(nativeAdType0);
        nativeAdType0.load(activity, width, height, new NativeAdLoadListener() {
            @Override
            public void onNativeAdLoaded() {
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onNativeAdLoadFail(String error) {
                getCache().remove(nativeAdType0);
                if (callback != null) {
                    callback.onAdLoadFail(error);
                }
            }
        });
    }

    /**
     * Queues an interstitial before loading; the listener's cached event counts as success, and
     * its failure event removes the ad from the queue before reporting.
     */
    public void loadInterstitialAd(Activity activity, String unitId,
                                   AdSourceConfig.AdUnitEntry source,
                                   final AdLoadCallback callback) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity, source.unitId, unitId);
        adCache.offer(interstitialAd);
        interstitialAd.load(activity, new InterstitialAdLoadListener() {
            @Override
            public void onInterstitialAdCached() {
                if (callback != null) callback.onAdLoaded();
            }

            @Override
            public void onInterstitialAdLoadFail(String error) {
                getCache().remove(interstitialAd);
                if (callback != null) callback.onAdLoadFail(error);
            }
        });
    }

    /**
     * Same shape as loadInterstitialAd, for full-screen video ads.
     */
    public void loadFullScreenVideoAd(Activity activity, String unitId,
                                      AdSourceConfig.AdUnitEntry source,
                                      final AdLoadCallback callback) {
        final FullScreenVideoAd fullScreenVideoAd = new FullScreenVideoAd(activity, source.unitId, unitId);
        adCache.offer(fullScreenVideoAd);
        fullScreenVideoAd.load(activity, new FullScreenVideoLoadListener() {
            @Override
            public void onFullScreenVideoAdCached() {
                if (callback != null) callback.onAdLoaded();
            }

            @Override
            public void onFullScreenVideoAdLoadFail(String error) {
                getCache().remove(fullScreenVideoAd);
                if (callback != null) callback.onAdLoadFail(error);
            }
        });
    }

    // ==================== 广告展示 ====================

    public abstract void showAd(Activity activity, String adSlot, ViewGroup container,
                                boolean needReload, AdShowCallback callback);

    public abstract Object showAdWithResult(Activity activity, String adSlot, ViewGroup container,
                                            boolean needReload, AdShowCallback callback);

    /**
     * Returns null without touching callback when no ready reward video is queued, so callers must
     * check the result. Otherwise the ad leaves the queue before show is called, which stops a
     * second show from picking the same instance. The returned object lets the caller release it.
     */
    public AdReleasable showRewardVideoAd(final Activity activity, final String unitId,
                                          final boolean needReload, final AdShowCallback callback) {
        final RewardVideoAd rewardVideoAd = (RewardVideoAd) findCachedAd(AdSlots.REWARD_VIDEO);
        if (rewardVideoAd == null) {
            return null;
        }

        getCache().remove(rewardVideoAd);
        // Uses the unitId given for this show, which the subclass supplies separately from the one
        // given at load.
        rewardVideoAd.setSlotId(unitId);
        rewardVideoAd.show(activity, new RewardVideoShowListener() {
            @Override
            public void onRewardVideoAdClosed() {
                destroyAd(rewardVideoAd);
                if (callback != null) callback.onAdClosed();
                // Only the close path reloads; after a play error the format is left without a
                // replacement even when needReload is true. The reload goes through the subclass
                // loadAd with size 0 by 0 and no callback, so its outcome is not reported to
                // anyone.
                if (needReload) {
                    loadAd(activity, AdSlots.REWARD_VIDEO, 0, 0, null);
                }
            }

            @Override
            public void onRewardVideoAdPlayError() {
                // destroyAd runs before the callback, so the ad is already released when
                // onAdShowFailed is seen.
                destroyAd(rewardVideoAd);
                if (callback != null) callback.onAdShowFailed();
            }

            @Override
            public void onRewardVideoAdStart() {
                if (callback != null) callback.onAdShow();
            }

            @Override
            public void onRewardVideoAdClicked() {
                if (callback != null) callback.onAdClicked();
            }

            // Completion is not forwarded; the caller learns of a reward only through onReward
            // mapping to onRewarded.
            @Override
            public void onRewardVideoAdComplete() {
            }

            @Override
            public void onReward() {
                if (callback != null) callback.onRewarded();
            }
        });
        return rewardVideoAd;
    }

    /**
     * Takes the first ready splash ad out of the queue and shows it. The first listener's load
     * events are left empty, so only the event listener drives callback, and the ad is destroyed
     * only when it closes.
     */
    public AdReleasable showSplashAd(final Activity activity, final String unitId,
                                     FrameLayout container, final boolean needReload, final AdShowCallback callback) {
        final SplashAd splashAd = (SplashAd) findCachedAd(AdSlots.SPLASH);
        if (splashAd == null) {
            return null;
        }

        getCache().remove(splashAd);
        splashAd.setSlotId(unitId);
        splashAd.show(activity, new SplashAdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdLoadFail(String error) {
            }
        }, new SplashEventListener() {
            @Override
            public void onAdClosed() {
                // Release happens before onAdClosed, so the callback must not use the ad object.
                destroyAd(splashAd);
                if (callback != null) callback.onAdClosed();
                if (needReload) {
                    loadAd(activity, AdSlots.SPLASH, 0, 0, null);
                }
            }

            @Override
            public void onAdShow() {
                if (callback != null) callback.onAdShow();
            }

            @Override
            public void onAdClicked() {
                if (callback != null) callback.onAdClicked();
            }
        });
        return splashAd;
    }

    /**
     * Native ads render into container. onRenderSuccess and onRenderFailed are forwarded
     * separately from onAdShow, and a render failure destroys the ad without reloading, whatever
     * needReload says.
     */
    public AdReleasable showNativeAdType1(final Activity activity, final String unitId,
                                          ViewGroup container, final boolean needReload, final AdShowCallback callback) {
        final NativeAd nativeAdType1 = (NativeAd) findCachedAd(AdSlots.NATIVE_TYPE1);
        if (nativeAdType1 == null) {
            return null;
        }

        getCache().remove(nativeAdType1);
        nativeAdType1.setSlotId(unitId);
        nativeAdType1.show(activity, container, new NativeAdShowListener() {
            @Override
            public void onNativeAdClosed() {
                destroyAd(nativeAdType1);
                if (callback != null) callback.onAdClosed();
                if (needReload) {
                    loadAd(activity, AdSlots.NATIVE_TYPE1, 0, 0, null);
                }
            }

            @Override
            public void onRenderSuccess() {
                if (callback != null) callback.onRenderSuccess();
            }

            @Override
            public void onNativeAdShow() {
                if (callback != null) callback.onAdShow();
            }

            @Override
            public void onRenderFail(String error) {
                destroyAd(nativeAdType1);
                if (callback != null) callback.onRenderFailed(error);
            }

            @Override
            public void onNativeAdClicked() {
                if (callback != null) callback.onAdClicked();
            }
        });
        return nativeAdType1;
    }

    /**
     * Same as showNativeAdType1, but selects a ready NativeAd tagged type 0 and reloads
     * NATIVE_TYPE0 on close.
     */
    public AdReleasable showNativeAdType0(final Activity activity, final String unitId,
                                          ViewGroup container, final boolean needReload, final AdShowCallback callback) {
        final NativeAd nativeAdType0 = (NativeAd) findCachedAd(AdSlots.NATIVE_TYPE0);
        if (nativeAdType0 == null) {
            return null;
        }

        getCache().remove(nativeAdType0);
        nativeAdType0.setSlotId(unitId);
        nativeAdType0.show(activity, container, new NativeAdShowListener() {
            @Override
            public void onNativeAdClosed() {
                destroyAd(nativeAdType0);
                if (callback != null) callback.onAdClosed();
                if (needReload) {
                    loadAd(activity, AdSlots.NATIVE_TYPE0, 0, 0, null);
                }
            }

            @Override
            public void onRenderSuccess() {
                if (callback != null) callback.onRenderSuccess();
            }

            @Override
            public void onNativeAdShow() {
                if (callback != null) callback.onAdShow();
            }

            @Override
            public void onRenderFail(String error) {
                destroyAd(nativeAdType0);
                if (callback != null) callback.onRenderFailed(error);
            }

            @Override
            public void onNativeAdClicked() {
                if (callback != null) callback.onAdClicked();
            }
        });
        return nativeAdType0;
    }

    /**
     * The ad's start and complete events are ignored; onAdShow is driven by its show event
     * instead. A show failure destroys the ad and reports onAdShowFailed without reloading.
     */
    public AdReleasable showInterstitialAd(final Activity activity, final String unitId,
                                           final boolean needReload, final AdShowCallback callback) {
        final InterstitialAd interstitialAd = (InterstitialAd) findCachedAd(AdSlots.INTERSTITIAL);
        if (interstitialAd == null) {
            return null;
        }

        getCache().remove(interstitialAd);
        interstitialAd.setSlotId(unitId);
        interstitialAd.show(activity, new InterstitialAdShowListener() {
            @Override
            public void onInterstitialAdClosed() {
                destroyAd(interstitialAd);
                if (callback != null) callback.onAdClosed();
                if (needReload) {
                    loadAd(activity, AdSlots.INTERSTITIAL, 0, 0, null);
                }
            }

            @Override
            public void onInterstitialAdShowFail() {
                destroyAd(interstitialAd);
                if (callback != null) callback.onAdShowFailed();
            }

            @Override
            public void onInterstitialAdStart() {
            }

            @Override
            public void onInterstitialAdClicked() {
                if (callback != null) callback.onAdClicked();
            }

            @Override
            public void onInterstitialAdComplete() {
            }

            @Override
            public void onInterstitialAdShow() {
                if (callback != null) callback.onAdShow();
            }
        });
        return interstitialAd;
    }

    /**
     * Same event mapping and reload rule as showInterstitialAd, for full-screen video ads.
     */
    public AdReleasable showFullScreenVideoAd(final Activity activity, final String unitId,
                                              final boolean needReload, final AdShowCallback callback) {
        final FullScreenVideoAd fullScreenVideoAd = (FullScreenVideoAd) findCachedAd(AdSlots.FULL_SCREEN_VIDEO);
        if (fullScreenVideoAd == null) {
            return null;
        }

        getCache().remove(fullScreenVideoAd);
        fullScreenVideoAd.setSlotId(unitId);
        fullScreenVideoAd.show(activity, new FullScreenVideoShowListener() {
            @Override
            public void onFullScreenVideoAdClosed() {
                destroyAd(fullScreenVideoAd);
                if (callback != null) callback.onAdClosed();
                if (needReload) {
                    loadAd(activity, AdSlots.FULL_SCREEN_VIDEO, 0, 0, null);
                }
            }

            @Override
            public void onFullScreenVideoAdShowFail() {
                destroyAd(fullScreenVideoAd);
                if (callback != null) callback.onAdShowFailed();
            }

            @Override
            public void onFullScreenVideoAdStart() {
            }

            @Override
            public void onFullScreenVideoAdComplete() {
            }

            @Override
            public void onFullScreenVideoAdClicked() {
                if (callback != null) callback.onAdClicked();
            }

            @Override
            public void onFullScreenVideoAdShow() {
                if (callback != null) callback.onAdShow();
            }
        });
        return fullScreenVideoAd;
    }

    // ==================== 缓存查询 ====================

    private AdReleasable findCachedAd(String adSlot) {
        // A null or empty slot returns null before any equals call. Each branch scans the queue
        // from the head and returns the first entry of the matching class that reports isReady;
        // native ads also need the matching getAdType. Example: queue [NativeAd type 0 ready,
        // NativeAd type 1 not ready, NativeAd type 1 ready] with NATIVE_TYPE1 returns the third
        // entry.
        if (TextUtils.isEmpty(adSlot)) return null;

        if (adSlot.equals(AdSlots.REWARD_VIDEO)) {
            for (AdReleasable ad : adCache) {
                if (ad instanceof RewardVideoAd && ad.isReady()) {
                    return ad;
                }
            }
        } else if (adSlot.equals(AdSlots.FULL_SCREEN_VIDEO)) {
            for (AdReleasable ad : adCache) {
                if (ad instanceof FullScreenVideoAd && ad.isReady()) {
                    return ad;
                }
            }
        } else if (adSlot.equals(AdSlots.INTERSTITIAL)) {
            for (AdReleasable ad : adCache) {
                if (ad instanceof InterstitialAd && ad.isReady()) {
                    return ad;
                }
            }
        } else if (adSlot.equals(AdSlots.NATIVE_TYPE1)) {
            for (AdReleasable ad : adCache) {
                if (ad instanceof NativeAd && ((NativeAd) ad).getAdType() == 1 && ad.isReady()) {
                    return ad;
                }
            }
        } else if (adSlot.equals(AdSlots.NATIVE_TYPE0)) {
            for (AdReleasable ad : adCache) {
                if (ad instanceof NativeAd && ((NativeAd) ad).getAdType() == 0 && ad.isReady()) {
                    return ad;
                }
            }
        } else if (adSlot.equals(AdSlots.SPLASH)) {
            for (AdReleasable ad : adCache) {
                if (ad instanceof SplashAd && ad.isReady()) {
                    return ad;
                }
            }
        }
        // Reached for an unknown slot name or when no entry of the format is ready.
        return null;
    }

    // ==================== 缓存状态查询 ====================

    public boolean hasReadyRewardVideo() {
        // The isEmpty check only short-circuits; the loop alone would also return false for an
        // empty queue. The match rule is the reward video branch of findCachedAd, so true means
        // showRewardVideoAd would currently find an ad.
        if (adCache.isEmpty()) return false;
        for (AdReleasable ad : adCache) {
            if (ad instanceof RewardVideoAd && ad.isReady()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasReadySplash() {
        // Same rule as the splash branch of findCachedAd.
        if (adCache.isEmpty()) return false;
        for (AdReleasable ad : adCache) {
            if (ad instanceof SplashAd && ad.isReady()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasReadyNativeType1() {
        if (adCache.isEmpty()) return false;
        for (AdReleasable ad : adCache) {
            // The type must be 1; ready native ads of type 0 do not count here.
            if (ad instanceof NativeAd && ((NativeAd) ad).getAdType() == 1 && ad.isReady()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasReadyNativeType0() {
        if (adCache.isEmpty()) return false;
        for (AdReleasable ad : adCache) {
            // The type must be 0, matching the NATIVE_TYPE0 branch of findCachedAd.
            if (ad instanceof NativeAd && ((NativeAd) ad).getAdType() == 0 && ad.isReady()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasReadyInterstitial() {
        if (adCache.isEmpty()) return false;
        for (AdReleasable ad : adCache) {
            // Pending interstitial loads report false until their ad is ready.
            if (ad instanceof InterstitialAd && ad.isReady()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasReadyFullScreenVideo() {
        if (adCache.isEmpty()) return false;
        for (AdReleasable ad : adCache) {
            // True only if at least one queued full-screen video reports isReady.
            if (ad instanceof FullScreenVideoAd && ad.isReady()) {
                return true;
            }
        }
        return false;
    }

    // ==================== 缓存统计 ====================

    public String getCacheStats() {
        // total counts every queued entry, including loads still in progress, while ready and the
        // per-format counters count only ready ones.
        int total = adCache.size();
        int ready = 0;
        int nativeType1 = 0;
        int nativeType0 = 0;
        int interstitial = 0;
        int fullScreenVideo = 0;
        int rewardVideo = 0;
        int splash = 0;

        for (AdReleasable ad : adCache) {
            // Entries that are not ready are skipped before any counting, so ready equals the sum
            // of the six format counters whenever every ready entry is one of the six classes.
            if (ad == null || !ad.isReady()) continue;
            ready++;

            if (ad instanceof NativeAd) {
                int adType = ((NativeAd) ad).getAdType();
                // Any native type other than 1 is counted as type 0.
                if (adType == 1) {
                    nativeType1++;
                } else {
                    nativeType0++;
                }
            } else if (ad instanceof InterstitialAd) {
                interstitial++;
            } else if (ad instanceof FullScreenVideoAd) {
                fullScreenVideo++;
            } else if (ad instanceof RewardVideoAd) {
                rewardVideo++;
            } else if (ad instanceof SplashAd) {
                splash++;
            }
        }

        // The format string comes from LongKeyLookupOne and takes these eight values in this
        // order; Locale.CHINA fixes number formatting regardless of device locale. Example: three
        // queued ads, two of them ready type 1 native ads, give total 3, ready 2, nativeType1 2
        // and 0 for the rest.
        return String.format(Locale.CHINA, LongKeyLookupOne.lookup(-3991225318695L),
                total, ready,
                nativeType1, nativeType0, interstitial, fullScreenVideo, rewardVideo, splash);
    }

    // ==================== 超时 ====================

    /**
     * 返回短超时时间，与广告位无关
     */
    public int getShortTimeout(String adSlot) {
        return SHORT_TIMEOUT;
    }

    /**
     * 返回长超时时间，与广告位无关
     */
    public int getLongTimeout(String adSlot) {
        return LONG_TIMEOUT;
    }
}
