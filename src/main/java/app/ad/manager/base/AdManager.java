/*
 * Routes ad requests by slot string to format-specific load and show methods inherited from
 * AdManagerBase, and releases ads that implement AdReleasable. Each entry point first rejects a
 * null or empty slot. loadAd also needs a matching ad unit from AdServiceLocator under
 * AdFormat.DEFAULT before it dispatches, while showAd and showAdWithResult dispatch without that
 * lookup. Every dispatch passes a string from LongKeyStrings.lookup with a fixed key, and each
 * slot uses different keys for load and for show. An unrecognised slot is silently ignored, or
 * yields null from showAdWithResult.
 */
package app.ad.manager.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.sdk.common.AdReleasable;
import app.ads.sdk.config.constants.AdFormat;
import app.ads.sdk.config.constants.AdSlots;

import app.model.screen.AdSourceConfig;
import app.ads.sdk.network.service.AdServiceLocator;

import util.text.strings.LongKeyStrings;

/**
 * 广告管理器
 * 
 * <p>按广告位加载、展示和释放广告。单例，由内部持有者类提供实例。
 * 
 * @see AdManagerBase 广告管理器基类
 * @see AdSlots 广告位常量定义
 */
public class AdManager extends AdManagerBase {

    /**
     * 获取 AdManager 单例实例
     * 
     * @return AdManager 实例
     */
    public static AdManager getInstance() {
        // The instance is built when ManagerHolder is first initialised, which the JVM performs
        // once even if several threads make the first call at the same time.
        return ManagerHolder.getInstance();
    }

    /**
     * 私有构造函数
     */
    private AdManager() {
    }

    /**
     * 单例持有者内部类
     */
    public static class ManagerHolder {
        /** 单例实例 */
        private static final AdManager instance = new AdManager();

        /**
         * The holder is never instantiated; it exists only to carry the static instance field.
         */
        private ManagerHolder() {
        }

        /**
         * 获取单例实例
         * 
         * @return AdManager 实例
         */
        public static AdManager getInstance() {
            return instance;
        }
    }

    /**
     * 销毁广告资源
     * 
     * <p>如果广告实现了 AdReleasable 接口，
     * 则调用其 release() 方法释放资源。
     * 
     * @param ad 待销毁的广告对象
     */
    @Override
    public void destroyAd(Object ad) {
        // Objects that do not implement AdReleasable, including null, fail the instanceof test and
        // are ignored without error.
        if (ad instanceof AdReleasable) {
            ((AdReleasable) ad).release();
        }
    }

    /**
     * 加载广告
     * 
     * <p>广告位为空或找不到对应的广告位配置时直接返回。
     * 
     * @param context 宿主 Activity
     * @param adType 广告位类型（参见 AdSlots 中的常量）
     * @param expectedWidth 期望的广告宽度
     * @param requestedHeight 期望的广告高度
     * @param callback 加载回调
     */
    @Override
    public void loadAd(Activity context, String adType, int expectedWidth, int requestedHeight,
                       AdLoadCallback callback) {
        // A null or empty slot returns without invoking the callback, so the caller gets neither a
        // success nor a failure event.
        if (TextUtils.isEmpty(adType)) {
            return;
        }
        // The ad unit config is looked up under AdFormat.DEFAULT for this slot; a missing entry
        // also ends the call with no callback.
        AdSourceConfig.AdUnitEntry adInfo = AdServiceLocator.getInstance()
                .findAdUnit(AdFormat.DEFAULT, adType);

        if (adInfo == null) {
            return;
        }

        // adType is known to be non-null here, so equals is called on it directly. Only the two
        // native branches receive width and height; the other formats drop them.
        if (adType.equals(AdSlots.NATIVE_TYPE1)) {
            loadNativeAdType1(context, LongKeyStrings.lookup(-2728504933671L), adInfo, expectedWidth, requestedHeight, callback);
        } else if (adType.equals(AdSlots.NATIVE_TYPE0)) {
            loadNativeAdType0(context, LongKeyStrings.lookup(-2810109312295L), adInfo, expectedWidth, requestedHeight, callback);
        } else if (adType.equals(AdSlots.INTERSTITIAL)) {
            loadInterstitialAd(context, LongKeyStrings.lookup(-2887418723623L), adInfo, callback);
        } else if (adType.equals(AdSlots.FULL_SCREEN_VIDEO)) {
            loadFullScreenVideoAd(context, LongKeyStrings.lookup(-2960433167655L), adInfo, callback);
        } else if (adType.equals(AdSlots.REWARD_VIDEO)) {
            loadRewardVideoAd(context, LongKeyStrings.lookup(-3054922448167L), adInfo, callback);
        } else if (adType.equals(AdSlots.SPLASH)) {
            loadSplashAd(context, LongKeyStrings.lookup(-3102167088423L), adInfo, callback);
        }
    }

    /**
     * 以宽高 0 加载广告
     * 
     * @param context 宿主 Activity
     * @param adType 广告位类型（参见 AdSlots 中的常量）
     * @param callback 加载回调
     */
    @Override
    public void loadAdSimple(Activity context, String adType, AdLoadCallback callback) {
        // Both sizes reach the native loaders as 0; what zero means is decided by the base-class
        // loaders.
        loadAd(context, adType, 0, 0, callback);
    }

    /**
     * 展示广告
     * 
     * <p>原生广告需要非空容器，开屏广告需要 FrameLayout 容器，否则不展示。
     * 
     * @param context 宿主 Activity
     * @param adType 广告位类型（参见 AdSlots 中的常量）
     * @param container 广告展示容器
     * @param autoShow 展示标志
     * @param callback 展示回调
     */
    @Override
    public void showAd(Activity context, String adType, ViewGroup container, boolean autoShow,
                       AdShowCallback callback) {
        // Unlike loadAd, no ad-unit lookup is made before dispatch.
        if (TextUtils.isEmpty(adType)) {
            return;
        }
        // Native slots need a container to host the view; a null container returns without calling
        // back.
        if (adType.equals(AdSlots.NATIVE_TYPE1)) {
            if (container == null) {
                return;
            }
            showNativeAdType1(context, LongKeyStrings.lookup(-3149411728679L), container, autoShow, callback);
        } else if (adType.equals(AdSlots.NATIVE_TYPE0)) {
            if (container == null) {
                return;
            }
            showNativeAdType0(context, LongKeyStrings.lookup(-3231016107303L), container, autoShow, callback);
        } else if (adType.equals(AdSlots.INTERSTITIAL)) {
            // Interstitial, full-screen video and reward video take no container, so the container
            // argument is ignored for them.
            showInterstitialAd(context, LongKeyStrings.lookup(-3308325518631L), autoShow, callback);
        } else if (adType.equals(AdSlots.FULL_SCREEN_VIDEO)) {
            showFullScreenVideoAd(context, LongKeyStrings.lookup(-3381339962663L), autoShow, callback);
        } else if (adType.equals(AdSlots.REWARD_VIDEO)) {
            showRewardVideoAd(context, LongKeyStrings.lookup(-3475829243175L), autoShow, callback);
        } else if (adType.equals(AdSlots.SPLASH)) {
            // Splash needs a FrameLayout specifically; any other ViewGroup, or null, falls through
            // and nothing is shown or reported.
            if (container instanceof FrameLayout) {
                showSplashAd(context, LongKeyStrings.lookup(-3523073883431L), (FrameLayout) container, autoShow, callback);
            }
        }
    }

    /**
     * 展示广告并返回结果
     * 
     * <p>与 {@link #showAd} 相同，但返回展示方法的结果。
     * 
     * @param context 宿主 Activity
     * @param adType 广告位类型（参见 AdSlots 中的常量）
     * @param container 广告展示容器
     * @param autoShow 展示标志
     * @param callback 展示回调
     * @return 广告展示结果对象，失败返回 null
     */
    @Override
    public Object showAdWithResult(Activity context, String adType, ViewGroup container,
                                    boolean autoShow, AdShowCallback callback) {
        // Branches the same way as showAd but forwards the base method's return value; every early
        // exit yields null.
        if (TextUtils.isEmpty(adType)) {
            return null;
        }
        if (adType.equals(AdSlots.NATIVE_TYPE1)) {
            if (container == null) {
                return null;
            }
            return showNativeAdType1(context, LongKeyStrings.lookup(-3570318523687L), container, autoShow, callback);
        } else if (adType.equals(AdSlots.NATIVE_TYPE0)) {
            if (container == null) {
                return null;
            }
            return showNativeAdType0(context, LongKeyStrings.lookup(-3651922902311L), container, autoShow, callback);
        } else if (adType.equals(AdSlots.INTERSTITIAL)) {
            return showInterstitialAd(context, LongKeyStrings.lookup(-3729232313639L), autoShow, callback);
        } else if (adType.equals(AdSlots.FULL_SCREEN_VIDEO)) {
            return showFullScreenVideoAd(context, LongKeyStrings.lookup(-3802246757671L), autoShow, callback);
        } else if (adType.equals(AdSlots.REWARD_VIDEO)) {
            return showRewardVideoAd(context, LongKeyStrings.lookup(-3896736038183L), autoShow, callback);
        } else if (adType.equals(AdSlots.SPLASH)) {
            if (container instanceof FrameLayout) {
                return showSplashAd(context, LongKeyStrings.lookup(-3943980678439L), (FrameLayout) container, autoShow, callback);
            }
        }
        // Reached for an unrecognised slot, or for a splash call whose container is not a
        // FrameLayout.
        return null;
    }
}
