/*
 * Adapts the BridgeBase API onto the AdManager and SdkCore singletons, so bridge callers never
 * touch those classes directly. Initialisation, consent, debug and test flags, runtime setup and
 * resume go to SdkCore. Ad release, readiness checks, loading and showing go to AdManager, and
 * report parameters go to EventSender. Bridge callback types are wrapped in anonymous
 * AdLoadCallback, AdShowCallback or SdkCore callback adapters. These forward each event one-to-one
 * and drop it when the caller passed null. No state is kept here; every call fetches the relevant
 * singleton afresh.
 */
package app.ads.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import app.ad.manager.base.AdLoadCallback;
import app.ad.manager.base.AdManager;
import app.ad.manager.base.AdShowCallback;
import app.ads.sdk.bridge.api.BannerListener;
import app.ads.sdk.bridge.api.BooleanCallback;
import app.ads.sdk.bridge.api.BridgeBase;
import app.ads.sdk.bridge.api.InitCallback;
import app.ads.sdk.bridge.api.InterstitialCallback;
import app.callback.RecordListener;
import app.ads.sdk.network.event.EventSender;

import java.util.Map;

/**
 * 桥接实现类
 * 
 * <p>将 BridgeBase 的调用转发给 AdManager 与 SdkCore。采用单例模式。
 */
public class AdBridge extends BridgeBase {

    /**
     * 私有构造函数，防止外部实例化
     */
    private AdBridge() {
    }

    /**
     * 静态内部类持有者，持有单例实例
     */
    public static final class BridgeHolder {
        /** 单例实例 */
        public static final AdBridge INSTANCE = new AdBridge();

        /**
         * The holder is never instantiated; INSTANCE is created once, when BridgeHolder is first
         * initialised.
         */
        private BridgeHolder() {
        }
    }

    /**
     * 获取 AdBridge 单例实例
     * 
     * @return AdBridge 单例实例
     */
    public static AdBridge getInstance() {
        // Because INSTANCE is also public, BridgeHolder.INSTANCE and this method always return the
        // same object.
        return BridgeHolder.INSTANCE;
    }

    // ==================== 广告对象管理 ====================

    /**
     * 释放广告资源
     * 
     * <p>将广告对象委托给 AdManager 进行释放处理。
     * 
     * @param ad 要释放的广告对象
     */
    @Override
    public void release(Object ad) {
        // AdManager.destroyAd ignores null and objects that are not AdReleasable, so passing an
        // unknown ad object does nothing.
        AdManager.getInstance().destroyAd(ad);
    }

    // ==================== SDK 状态查询 ====================

    @Override
    public int getStatus(String input) {
        // The key is passed on without any checks; null or empty handling is left to the base
        // manager.
        return AdManager.getInstance().getLongTimeout(input);
    }

    @Override
    public int getCount(String input) {
        return AdManager.getInstance().getShortTimeout(input);
    }

    // ==================== SDK 初始化 ====================

    @Override
    public void attachContext(Context context) {
        SdkCore.getInstance().attachContext(context);
    }

    @Override
    public void initSdk(Application application, String appId, String appKey,
            String channelId, boolean debugMode, Class<?> activityClass,
            Class<?> serviceClass) {
        // All seven arguments pass through in the same order, so a signature change on either side
        // must be mirrored here.
        SdkCore.getInstance().initSdk(application, appId, appKey, channelId,
                debugMode, activityClass, serviceClass);
    }

    @Override
    public boolean isInitialized() {
        return SdkCore.getInstance().isInitialized();
    }

    // ==================== 广告类型就绪状态检查 ====================

    @Override
    public boolean isSplashReady() {
        // Each readiness check below forwards to a single AdManager hasReady query with nothing
        // cached here, so the answer reflects the manager's state at call time.
        return AdManager.getInstance().hasReadyNativeType1();
    }

    @Override
    public boolean isBannerReady() {
        return AdManager.getInstance().hasReadyFullScreenVideo();
    }

    @Override
    public boolean isNativeReady() {
        return AdManager.getInstance().hasReadyInterstitial();
    }

    @Override
    public boolean isConsentGranted() {
        return SdkCore.getInstance().isConsentGranted();
    }

    @Override
    public boolean isInterstitialReady() {
        return AdManager.getInstance().hasReadyNativeType0();
    }

    @Override
    public boolean isRewardedReady() {
        return AdManager.getInstance().hasReadyRewardVideo();
    }

    @Override
    public boolean isFeedReady() {
        return AdManager.getInstance().hasReadySplash();
    }

    // ==================== 配置信息获取 ====================

    @Override
    public boolean isDebugMode() {
        // The debug and test flags are read from SdkCore on every call rather than stored in the
        // bridge.
        return SdkCore.getInstance().isDebugMode();
    }

    @Override
    public boolean isTestMode() {
        return SdkCore.getInstance().isTestMode();
    }

    // ==================== 广告加载 ====================

    /**
     * 使用指定尺寸加载广告
     * 
     * @param activity 宿主 Activity
     * @param adKey 广告位键值
     * @param expectedWidth 期望的广告宽度
     * @param expectedHeight 期望的广告高度
     * @param callback 广告加载回调，可为 null
     */
    @Override
    public void loadAd(Activity activity, String adKey, int expectedWidth,
            int expectedHeight, final InterstitialCallback callback) {
        // The wrapper passed to AdManager is never null; the caller's callback is null-checked per
        // event instead. AdManager returns early with no event on an empty key or a missing ad
        // unit, so the callback may never fire.
        AdManager.getInstance().loadAd(activity, adKey, expectedWidth, expectedHeight,
                new AdLoadCallback() {
                    @Override
                    public void onAdLoaded() {
                        if (callback != null) {
                            callback.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdLoadFail(String error) {
                        if (callback != null) {
                            callback.onAdLoadFail(error);
                        }
                    }
                });
    }

    /**
     * 以宽高 0 加载广告
     * 
     * @param activity 宿主 Activity
     * @param adKey 广告位键值
     * @param callback 广告加载回调
     */
    @Override
    public void loadAd(Activity activity, String adKey, InterstitialCallback callback) {
        // Uses width and height 0, the same as AdManager.loadAdSimple, so both paths reach the
        // native loaders with identical sizes.
        loadAd(activity, adKey, 0, 0, callback);
    }

    // ==================== 事件上报 ====================

    @Override
    public void setReportParams(Map<String, String> config) {
        // The map goes to EventSender unchanged and unfiltered.
        EventSender.getInstance().sendParams(config);
    }

    // ==================== 运行时初始化 ====================

    @Override
    public void initRuntime(Application application) {
        SdkCore.getInstance().initRuntime(application);
    }

    // ==================== 资源管理 ====================

    @Override
    public void resumeAll() {
        SdkCore.getInstance().resumeAll();
    }

    // ==================== 配置设置 ====================

    @Override
    public void setConfig(RecordListener listener) {
        // The listener reaches SdkCore directly, without the null-checking wrapper used for the
        // init and consent listeners below.
        SdkCore.getInstance().setConfig(listener);
    }

    // ==================== 生命周期监听器 ====================

    @Override
    public void setOnInitListener(InitCallback listener) {
        // The adapter captures listener and checks it on each onInit, so a null listener still
        // registers a callback with SdkCore that does nothing.
        SdkCore.getInstance().setOnInitListener(new SdkCore.InitCallback() {
            @Override
            public void onInit(boolean success) {
                if (listener != null) {
                    listener.onInit(success);
                }
            }
        });
    }

    @Override
    public void setOnConsentListener(BooleanCallback listener) {
        // Uses the same pattern as the init listener: the result is forwarded unchanged, and a
        // null listener leaves a callback registered that does nothing.
        SdkCore.getInstance().setOnConsentListener(new SdkCore.ConsentCallback() {
            @Override
            public void onResult(boolean result) {
                if (listener != null) {
                    listener.onResult(result);
                }
            }
        });
    }

    // ==================== 广告展示 ====================

    /**
     * 展示广告
     * 
     * @param activity 宿主 Activity
     * @param adKey 广告位键值
     * @param container 广告容器视图
     * @param autoShow 展示标志，原样传给 AdManager
     * @param listener 广告交互监听器，可为 null
     */
    @Override
    public void showBanner(Activity activity, String adKey, ViewGroup container,
            boolean autoShow, final BannerListener listener) {
        // adKey, not the method name, decides which slot type is shown, so this path serves every
        // slot that showAd knows. The return value of the base show method is dropped here;
        // showNative returns it.
        AdManager.getInstance().showAd(activity, adKey, container, autoShow, new AdShowCallback() {
            @Override
            public void onAdShowFailed() {
                if (listener != null) {
                    listener.onAdShowFailed();
                }
            }

            @Override
            public void onRewarded() {
                if (listener != null) {
                    listener.onRewarded();
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onRenderFailed(String error) {
                if (listener != null) {
                    listener.onRenderFailed(error);
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {
                if (listener != null) {
                    listener.onRenderSuccess();
                }
            }

            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
    }

    /**
     * 展示广告并返回广告对象
     * 
     * @param activity 宿主 Activity
     * @param adKey 广告位键值
     * @param container 广告容器视图
     * @param autoShow 展示标志，原样传给 AdManager
     * @param listener 广告交互监听器，可为 null
     * @return 广告对象，失败返回 null
     */
    @Override
    public Object showNative(Activity activity, String adKey, ViewGroup container,
            boolean autoShow, final BannerListener listener) {
        // Forwards events the same way as showBanner but goes through showAdWithResult. The caller
        // gets the base show method's result, or null for an empty or unknown key, a null native
        // container, or a splash container that is not a FrameLayout.
        return AdManager.getInstance().showAdWithResult(activity, adKey, container, autoShow,
                new AdShowCallback() {
                    @Override
                    public void onAdShowFailed() {
                        if (listener != null) {
                            listener.onAdShowFailed();
                        }
                    }

                    @Override
                    public void onRewarded() {
                        if (listener != null) {
                            listener.onRewarded();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onRenderFailed(String error) {
                        if (listener != null) {
                            listener.onRenderFailed(error);
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                    }

                    @Override
                    public void onRenderSuccess() {
                        if (listener != null) {
                            listener.onRenderSuccess();
                        }
                    }

                    // This is the last forwarded event. A new AdShowCallback event needs a
                    // matching override in both adapters in this class, or it will not reach the
                    // caller.
                    @Override
                    public void onAdShow() {
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }
                });
    }
}
