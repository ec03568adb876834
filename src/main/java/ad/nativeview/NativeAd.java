/*
 * Wraps an ad SDK's native and express (template) ads behind one object, with adMode 1 choosing
 * the express path everywhere and any other value the native path. The constructor resolves a
 * placement ID and builds a NativeAdLoader. loadAd sizes that loader and registers an SDK
 * listener, and on success the listener stores the loaded VNativeAd or VivoNativeExpressView in a
 * field. showAd or showAdInto then checks that field, clears the container, and either adds the
 * express view with computed layout params or passes the native ad to NativeAdRenderer with a
 * listener that reports to Analytics. Request, cache, show, click and close events are reported
 * using timestamps and counters kept in the AdReleasable base class. destroy runs on every close
 * path and drops both ads and the loader, so loadAd must run again before the next show.
 */
package ad.nativeview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.vnative.ProVivoNativeAdListener;
import com.vivo.mobilead.unified.vnative.VNativeAd;

import app.analytics.Analytics;
import app.ad.AdReleasable;
import app.ad.util.AdViewUtils;
import app.constants.ad.AdFormat;
import app.constants.ad.AdSlots;
import app.model.screen.AdSourceConfig;
import app.model.manager.AdServiceLocator;

import java.util.List;

/**
 * 原生广告封装类
 * 提供原生广告的加载、展示和事件处理功能
 * 支持vivo广告SDK提供的原生广告和模板广告两种模式
 * 集成了广告数据上报功能，用于统计广告效果
 */
public class NativeAd extends AdReleasable {
    /** 广告位ID，用于加载广告和数据上报 */
    private final String placementId;

    /** 槽位ID，用于广告展示位置标识 */
    private String slotId;

    /** 广告模式：1为模板广告，其他为原生广告 */
    private final int adMode;

    /** 原生广告数据 */
    private VNativeAd nativeAd;

    /** 广告宽度 */
    private int adWidth;

    /** 广告高度 */
    private int adHeight;

    /** 模板广告视图 */
    private VivoNativeExpressView expressView;

    /** 事件监听器 */
    private NativeAdShowListener eventListener;

    /** 广告加载器 */
    private NativeAdLoader loader;

    /** 广告容器 */
    private ViewGroup container;

    /**
     * 构造函数
     * 
     * @param activity 宿主Activity
     * @param slotId 槽位ID
     * @param adMode 广告模式：1为模板广告，其他为原生广告
     */
    public NativeAd(Activity activity, String slotId, int adMode) {
        // Mode 1 looks up the EXPRESS unit of the NATIVE format and any other mode looks up the
        // NATIVE unit. The same branch is repeated in isSlotConfigured, so the two must stay in
        // step.
        AdSourceConfig.AdUnitEntry binding;
        if (adMode == 1) {
            binding = AdServiceLocator.getInstance().getAdUnit(
                    AdFormat.NATIVE, AdSlots.EXPRESS);
        } else {
            binding = AdServiceLocator.getInstance().getAdUnit(
                    AdFormat.NATIVE, AdSlots.NATIVE);
        }
        // A missing entry leaves placementId as an empty string rather than null, and the loader
        // is still constructed with it.
        this.placementId = binding != null ? binding.unitId : "";
        this.slotId = slotId;
        this.adMode = adMode;

        // 初始化广告加载器
        initLoader(activity);
    }

    /**
     * 初始化广告加载器
     *
     * @param activity 宿主Activity
     */
    private void initLoader(Activity activity) {
        // Runs before the new loader is built, so any ad and loader already held are released and
        // the loading and displayed flags are reset. In the constructor those fields are still
        // null, so only the flags change there.
        destroy();
        loader = new NativeAdLoader(activity, placementId, adMode);
    }

    /**
     * 检查对应广告模式的广告位ID是否已配置
     * @param adMode 广告模式：1为模板广告，其他为原生广告
     */
    public static boolean isSlotConfigured(int adMode) {
        AdSourceConfig.AdUnitEntry config;
        if (adMode == 1) {
            config = AdServiceLocator.getInstance().getAdUnit(
                    AdFormat.NATIVE, AdSlots.EXPRESS);
        } else {
            config = AdServiceLocator.getInstance().getAdUnit(
                    AdFormat.NATIVE, AdSlots.NATIVE);
        }
        // Returns false when there is no entry or its unitId is null or empty, which is exactly
        // when the first constructor would pass an empty placement ID to the loader.
        return !TextUtils.isEmpty(config != null ? config.unitId : "");
    }

    /**
     * 设置广告的槽位ID
     * @param slotId 槽位ID
     */
    public void setSlotId(String slotId) {
        // The anonymous listeners read slotId from the field each time they report, so a change
        // here also affects events from listeners registered by an earlier loadAd.
        this.slotId = slotId;
    }

    /**
     * 显示广告，使用 activity 创建视图
     *
     * @param activity 宿主Activity
     * @param container 广告容器视图
     * @param listener 广告事件监听器
     */
    public void showAd(Activity activity, ViewGroup container, NativeAdShowListener listener) {
        // A null context makes renderNativeAd call NativeAdRenderer.showAd with the activity
        // instead of renderAd.
        showAdInto(null, activity, container, listener);
    }

    /**
     * 显示广告
     *
     * @param context 容器所在 Context，null 时使用 activity
     * @param activity 宿主 Activity，用于获取屏幕尺寸等
     * @param container 广告容器视图
     * @param listener 广告事件监听器
     */
    public void showAdInto(Context context, Activity activity, ViewGroup container, NativeAdShowListener listener) {
        // Returns without calling any listener when activity or container is null, or when this
        // mode's ad object was never loaded or was destroyed. Callers can check isReady
        // beforehand.
        if (activity == null || container == null) {
            return;
        }
        if (adMode == 1) {
            if (expressView == null) {
                return;
            }
        } else {
            if (nativeAd == null) {
                return;
            }
        }
        // A null listener keeps the one stored by an earlier show. The express listener registered
        // in loadAd forwards the SDK show, click and close events to this stored field.
        if (listener != null) {
            this.eventListener = listener;
        }

        // 上报广告数据：标记广告发起显示的时间戳
        if (adMode == 1) {
            Analytics.EventApi.trackShowRequest(slotId, placementId, System.currentTimeMillis());
        } else {
            Analytics.EventApi.trackShowRequest(slotId, placementId, System.currentTimeMillis());
        }

        // 确保容器可见
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }

        // 清理容器中已有的视图
        if (container.getChildCount() > 0) {
            // Old children are removed so the container holds only this ad. In express mode the
            // view is also detached from any previous parent in addExpressView.
            container.removeAllViews();
        }

        if (adMode == 1) {
            // 模板广告特殊处理
            this.container = container;
            // The container is stored only in express mode, because the onAdClose callback in
            // loadAd has no other reference to it. In native mode the wrapping listener captures
            // it instead.
            addExpressView(context, activity, container);
        } else {
            // 原生广告处理
            renderNativeAd(context, activity, container, listener);
        }
    }

    /**
     * 渲染原生广告
     *
     * @param context 容器所在 Context，null 时使用 activity
     * @param activity 宿主Activity
     * @param container 广告容器视图
     * @param listener 广告事件监听器
     */
    private void renderNativeAd(Context context, Activity activity, ViewGroup container, NativeAdShowListener listener) {
        // 包装事件监听器，添加数据上报功能
        final NativeAdShowListener originalListener = listener;
        // Wraps the caller's listener so each event from NativeAdRenderer is reported to Analytics
        // first and then forwarded. Render success and render failure are consumed here and never
        // forwarded.
        NativeAdShowListener finalListener = new NativeAdShowListener() {
            @Override
            public void onNativeAdShow() {
                // The ready time must be set before trackShow, which reads it and its
                // duration.
                setDisplayed(true);
                setReadyTime(System.currentTimeMillis());
                incrementShowCount();
                String sourceName = "vivo";

                // 上报广告显示
                Analytics.EventApi.trackShow(
                        activity,
                        slotId,
                        placementId,
                        placementId,
                        sourceName,
                        getEcpm(),
                        getReadyTime(),
                        getReadyDuration());

                // 调用原始回调
                if (originalListener != null) {
                    originalListener.onNativeAdShow();
                }
            }

            @Override
            public void onNativeAdClosed() {
                // The close event stamps the base class click time and reports it with
                // getClickDuration. The click event below uses the show time in the same way.
                setClickTime(System.currentTimeMillis());
                String sourceName = "vivo";

                // 上报广告关闭
                Analytics.EventApi.trackClose(
                    slotId, placementId, placementId, sourceName,
                        getEcpm(), getClickTime(), getClickDuration());

                if (originalListener != null) {
                    originalListener.onNativeAdClosed();
                }
                
                // 清理资源
                container.removeAllViews();
                // Runs after the caller's close callback, so the callback still sees the ad
                // object. The instance then has no ad or loader until the next loadAd.
                destroy();
            }

            @Override
            public void onNativeAdClicked() {
                // Stamps the base class show time at the moment of the click and reports it with
                // getShowDuration.
                setShowTime(System.currentTimeMillis());
                String sourceName = "vivo";

                // 上报广告点击
                Analytics.EventApi.trackClick(
                    slotId, placementId, placementId, sourceName,
                        getEcpm(), getShowTime(), getShowDuration());
                
                if (originalListener != null) {
                    originalListener.onNativeAdClicked();
                }
            }

            @Override
            public void onRenderFail(String errorMsg) {
            }

            @Override
            public void onRenderSuccess() {
            }
        };

        // A container Context given by showAdInto goes to renderAd. Otherwise showAd builds the
        // views from the activity.
        if (context != null) {
            NativeAdRenderer.renderAd(context, activity, container, nativeAd, finalListener);
        } else {
            NativeAdRenderer.showAd(activity, container, nativeAd, finalListener);
        }
    }


    /**
     * 添加模板广告到容器中
     * 
     * @param context 容器所在 Context，null 时使用 activity
     * @param activity 宿主Activity
     * @param expressAdContainer 模板广告容器
     */
    private void addExpressView(Context context, Activity activity, ViewGroup expressAdContainer) {
        // 设置广告媒体事件监听器
        if (expressView != null) {
            // Registers a media listener whose methods are all empty, so video events from the
            // express view are received and ignored.
            expressView.setMediaListener(new MediaListener() {
                @Override
                public void onVideoStart() {
                }
                
                @Override
                public void onVideoPause() {
                }
                
                @Override
                public void onVideoPlay() {
                }
                
                @Override
                public void onVideoError(VivoAdError error) {
                }
                
                @Override
                public void onVideoCompletion() {
                }
                
                @Override
                public void onVideoCached() {
                }
            });
        }
        
        // 将广告视图添加到布局中
        if (expressView != null ) {
            // 从原父容器中移除模板广告视图
            AdViewUtils.removeFromParent(expressView);
            int expressAdWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            int expressAdHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

            // adWidth is 0 when no width was passed to loadAd, and the view then fills the width
            // and wraps its height. Otherwise it spans the screen and keeps the aspect ratio. For
            // example, 320x180 on a 1080-pixel screen gives 180*1080/320 = 607, using integer
            // division. Multiplying first keeps precision. Only the ratio matters, so the dp sizes
            // and pixel width do not clash. If only a width was ever given, there is no ratio and
            // the view fills the width and wraps its height.
            if (adWidth != 0 && adHeight != 0) {
                // 获取屏幕宽度
                expressAdWidth = AdViewUtils.getScreenWidth(activity);
                // 计算广告高度，保持原始宽高比
                expressAdHeight = adHeight * expressAdWidth / adWidth;
            }
            // Plain ViewGroup.LayoutParams are passed in. addView converts them through the
            // container's generateLayoutParams when its checkLayoutParams rejects them.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(expressAdWidth, expressAdHeight);
            
            // 将模板广告添加到容器中
            expressAdContainer.addView(expressView, params);
        }
    }

    @Override
    public void destroy() {
        // Resets the state flags and destroys and nulls both ad objects, so isReady returns false
        // afterwards. The loader is released and dropped, so the next loadAd builds a new one.
        setLoading(false);
        setDisplayed(false);
        // 清理资源
        if (expressView != null) {
            expressView.destroy();
            expressView = null;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (loader != null) {
            loader.release();
            loader = null;
        }
    }
    
    @Override
    public boolean isReady() {
        // Only the object for this instance's mode counts. onAdReady and onAdLoadSuccess set it,
        // and destroy clears it.
        if (adMode == 1) {
            return expressView != null;
        } else {
            return nativeAd != null;
        }
    }

    /**
     * 手动上报广告点击事件
     * 当开发者需要在自定义点击事件处理中手动上报时使用
     */
    public void reportClick() {
        // Performs the same reporting as the automatic click callbacks. Calling it when an SDK
        // click callback also fires reports the click twice.
        setShowTime(System.currentTimeMillis());
        String sourceName = "vivo";
        Analytics.EventApi.trackClick(
            slotId, placementId, placementId, sourceName,
                getEcpm(), getShowTime(), getShowDuration());
    }
    
    /**
     * 手动上报广告关闭事件
     * 当开发者需要在自定义关闭事件处理中手动上报时使用
     * 
     * @param container 广告容器
     */
    public void reportClose(ViewGroup container) {
        // Follows the native wrapper's close path: it reports the close, empties the given
        // container when it is not null, and destroys the ad and loader, so the next show needs a
        // new load.
        setClickTime(System.currentTimeMillis());
        String sourceName = "vivo";
        Analytics.EventApi.trackClose(
            slotId,
            placementId,
            placementId,
            sourceName,
                getEcpm(),
                getClickTime(),
                getClickDuration()
        );
        if (container != null) {
            container.removeAllViews();
        }
        destroy();
    }
    
    /**
     * 手动上报广告展示事件
     * 当开发者需要在自定义展示事件处理中手动上报时使用
     *
     * @param activity 宿主Activity
     */
    public void reportShow(Activity activity) {
        // Updates the displayed flag and show count exactly as the SDK show callbacks do, so
        // mixing the two paths counts a show twice.
        setDisplayed(true);
        setReadyTime(System.currentTimeMillis());
        incrementShowCount();
        String sourceName = "vivo";
        Analytics.EventApi.trackShow(
                activity,
                slotId,
                placementId,
                placementId,
                sourceName,
                getEcpm(),
                getReadyTime(),
                getReadyDuration());
    }
    
    /**
     * 获取广告价格
     * 
     * @return 广告价格
     */
    public int getPrice() {
        // Reads the price from the loaded object for the current mode and returns 0 before a load
        // or after destroy. getEcpm computes the same value for the analytics calls.
        if (adMode == 1) {
            if (expressView != null) {
                return expressView.getPrice();
            }
            return 0;
        }
        if (nativeAd != null) {
            return nativeAd.getPrice();
        }
        return 0;
    }
    
    /**
     * 获取原生广告数据
     * 
     * @return 原生广告数据对象
     */
    public VNativeAd getNativeAdData(){
        // Null before a successful native load, after destroy, and always in express mode.
        return nativeAd;
    }
    
    /**
     * 获取广告价格（用于数据上报）
     * 
     * @return 广告价格
     */
    public int getEcpm() {
        if (adMode == 1) {
            if (expressView != null) {
                return expressView.getPrice();
            }
            return 0;
        }
        if (nativeAd != null) {
            return nativeAd.getPrice();
        }
        return 0;
    }
    
    /**
     * 获取广告模式
     * 
     * @return 广告模式：1为模板广告，其他为原生广告
     */
    public int getAdMode() {
        return adMode;
    }

    /**
     * 加载原生广告
     * 支持指定尺寸
     *
     * @param activity 当前Activity
     * @param width 广告宽度，大于0时生效
     * @param height 广告高度，大于0时生效
     * @param listener 广告加载监听器
     */
    public void loadAd(Activity activity, int width, int height, NativeAdLoadListener listener) {
        // A null activity returns without calling the listener, so that caller never gets a
        // result.
        if (activity == null) {
            return;
        }
        // destroy sets loader to null on every close, so this rebuilds it with the stored
        // placement ID and mode. initLoader calls destroy first, which also discards any ad still
        // held.
        if (loader == null) {
            initLoader(activity);
        }
        // Non-positive sizes keep the earlier values. For example, loadAd(a, 320, 180, l) followed
        // by loadAd(a, l) still lays the express view out at the 320:180 ratio in addExpressView.
        if (width > 0) {
            this.adWidth = width;
        }
        if (height > 0) {
            this.adHeight = height;
        }
        // 加载广告
        setRequestTime(System.currentTimeMillis());
        // Both branches size the loader the same way: dp values are converted with
        // AdViewUtils.dp2px, a missing width falls back to the display width, and a missing height
        // falls back to 340. Only the registered listener type differs.
        if (adMode == 1) {
            // 模板广告配置
            Analytics.EventApi.trackRequest(slotId, placementId, getRequestTime());
            // 设置模板广告宽度
            if (width > 0) {
                // 使用传入的宽度，转换为像素
                loader.setExpressWidth(AdViewUtils.dp2px(activity, width));
            } else {
                // 默认使用屏幕宽度
                loader.setExpressWidth((int)AdViewUtils.getDisplayWidth(activity.getApplicationContext()));
            }
            // 设置模板广告高度
            if (height > 0) {
                // 使用传入的高度，转换为像素
                loader.setExpressHeight(AdViewUtils.dp2px(activity, height));
            } else {
                // 默认高度
                loader.setExpressHeight(340);
            }
            
            // 创建并设置模板广告监听器
            loader.setExpressListener(new UnifiedVivoNativeExpressAdListener() {
                // Unlike the native path, which wraps the listener passed to showAd, express
                // events go to the eventListener field. The listener from the latest showAd call
                // with a non-null listener receives them.
                @Override
                public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
                    // 上报广告展示
                    setDisplayed(true);
                    setReadyTime(System.currentTimeMillis());
                    incrementShowCount();
                    String sourceName = "vivo";
                    Analytics.EventApi.trackShow(
                            activity, slotId, placementId, placementId,
                            sourceName, getEcpm(),
                            getReadyTime(), getReadyDuration());
                    
                    if (eventListener != null) {
                        eventListener.onNativeAdShow();
                    }
                }
                
                @Override
                public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
                    // 上报广告点击
                    setShowTime(System.currentTimeMillis());
                    String sourceName = "vivo";
                    Analytics.EventApi.trackClick(
                        slotId, placementId, placementId, sourceName,
                            getEcpm(), getShowTime(), getShowDuration());
                    
                    if (eventListener != null) {
                        eventListener.onNativeAdClicked();
                    }
                }
                
                @Override
                public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                    // 上报广告关闭
                    setClickTime(System.currentTimeMillis());
                    String sourceName = "vivo";
                    Analytics.EventApi.trackClose(
                            slotId, placementId, placementId, sourceName,
                            getEcpm(), getClickTime(), getClickDuration());
                    
                    if (eventListener != null) {
                        eventListener.onNativeAdClosed();
                    }

                    // container is set only by showAdInto in express mode. If the ad closes before
                    // any show, or the container is already empty, the container is neither
                    // cleared nor hidden.
                    if (container != null && container.getChildCount() > 0) {
                        container.removeAllViews();
                        container.setVisibility(View.GONE);
                    }
                    // Runs after the caller's onNativeAdClosed, and releases the loader that owns
                    // this listener.
                    destroy();
                }
                
                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    setCachedTime(System.currentTimeMillis());
                    // The failure text here is vivoAdError.toString(), while the native branch
                    // reports getMsg(). Both the analytics event and the listener receive the same
                    // string.
                    Analytics.EventApi.trackLoadFail(slotId, placementId, vivoAdError.toString(), getCachedTime(), getCachedDuration());
                    if (listener != null) {
                        listener.onNativeAdLoadFail(vivoAdError.toString());
                    }
                }
                
                @Override
                public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
                    // The cached time and request count are updated before the null check, so a
                    // ready callback without a view still counts as a completed request.
                    setCachedTime(System.currentTimeMillis());
                    incrementRequestCount();
                    if (vivoNativeExpressView == null) {
                        if (listener != null) {
                            listener.onNativeAdLoadFail("vivoNativeExpressView is empty");
                        }
                        return;
                    }
                    
                    // 清理旧资源
                    if (expressView != null) {
                        // The previously held express view is destroyed, not just overwritten,
                        // before the new one takes its place in the field.
                        expressView.destroy();
                    }
                    
                    // 保存新的模板广告
                    expressView = vivoNativeExpressView;
                    
                    // 上报广告缓存成功
                    Analytics.EventApi.trackCached(slotId, placementId, getCachedTime(), getCachedDuration());
                    
                    // 调用监听器
                    if (listener != null) {
                        listener.onNativeAdLoaded();
                    }
                }
            });
        } else {
            // 原生广告配置
            Analytics.EventApi.trackRequest(slotId, placementId, getRequestTime());
            // 设置原生广告宽度
            if (width > 0) {
                // 使用传入的宽度，转换为像素
                loader.setExpressWidth(AdViewUtils.dp2px(activity, width));
            } else {
                // 默认使用屏幕宽度
                loader.setExpressWidth((int)AdViewUtils.getDisplayWidth(activity.getApplicationContext()));
            }
            // 设置原生广告高度
            if (height > 0) {
                // 使用传入的高度，转换为像素
                loader.setExpressHeight(AdViewUtils.dp2px(activity, height));
            } else {
                // 默认高度
                loader.setExpressHeight(340);
            }
            
            loader.setProListener(new ProVivoNativeAdListener() {
                @Override
                public void onAdLoadSuccess(List<VNativeAd> mAdList) {
                    // The cached time and request count are updated before the result is checked,
                    // so empty results are counted as well.
                    setCachedTime(System.currentTimeMillis());
                    incrementRequestCount();
                    // Only the first ad in the list is kept. An empty list or a null first element
                    // reports a load failure and skips trackCached, and a null first element also
                    // leaves nativeAd null.
                    if (mAdList.isEmpty()) {
                        if (listener != null) {
                            listener.onNativeAdLoadFail("ad list is empty");
                        }
                        return;
                    }
                    nativeAd = mAdList.get(0);
                    if (nativeAd == null) {
                        if (listener != null) {
                            listener.onNativeAdLoadFail("mINativeAdvanceData is null");
                        }
                        return;
                    }
                    // 上报广告缓存成功
                    Analytics.EventApi.trackCached(slotId, placementId, getCachedTime(), getCachedDuration());
                    
                    // 调用监听器
                    if (listener != null) {
                        listener.onNativeAdLoaded();
                    }
                }

                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    setCachedTime(System.currentTimeMillis());
                    // Uses getMsg() as the failure text, both for analytics and for the listener.
                    Analytics.EventApi.trackLoadFail(slotId, placementId, vivoAdError.getMsg(), getCachedTime(), getCachedDuration());
                    if (listener != null) {
                        listener.onNativeAdLoadFail(vivoAdError.getMsg());
                    }
                }
            });
        }
    }


    /**
     * Passing 0 for both sizes keeps any earlier width and height. The loader then gets the
     * display width and the default height.
     */
    public void loadAd(Activity activity, NativeAdLoadListener listener) {
        loadAd(activity, 0, 0, listener);
    }


    /**
     * 构造函数
     *
     * @param activity 宿主Activity
     * @param placementId 广告位ID
     * @param slotId 槽位ID
     * @param adMode 广告模式：1为模板广告，其他为原生广告
     */
    public NativeAd(Activity activity, String placementId, String slotId, int adMode) {
        // Uses the given placement ID directly, without the service-locator lookup, and passes it
        // on unchanged to the loader and to every analytics call.
        this.placementId = placementId;
        this.slotId = slotId;
        this.adMode = adMode;

        // 初始化广告加载器
        initLoader(activity);
    }

}
