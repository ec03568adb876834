/*
 * Loads and shows banner, native, interstitial, full-screen and reward video ads, turning ad SDK
 * callbacks into calls on the caller's AdLoadListener and AdShowListener. Each load checks its
 * slot, builds a new ad object kept in the manager field the getters expose, and on a cached ad
 * hands it back for a later show call, shows it at once, or starts a holder activity. Full-screen
 * and reward holder routes park the show listener in a field until close. A positive lockTime sets
 * lockState until a close resets it on the main thread. onCreate must precede reward loads, which
 * use the activity wrapper it assigns.
 */
package com.tencent.shadow.wrapper.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.github.activity.stack.AppManagerBloc;
import com.tencent.shadow.wrapper.ShadowManager;
import com.tencent.shadow.wrapper.holder.HolderBundleProxy;
import com.tencent.shadow.wrapper.holder.HolderCallbackProxy;
import com.tencent.shadow.wrapper.holder.HolderManagerProxy;
import com.tencent.shadow.wrapper.holder.HolderViewProxy;

import app.ads.banner.BannerAd;
import app.ads.banner.BannerLoadListener;
import app.ads.banner.BannerEventListener;
import app.ad.interstitial.InterstitialAd;
import app.ad.interstitial.InterstitialAdLoadListener;
import app.ad.interstitial.InterstitialAdShowListener;
import app.ad.fullscreen.FullScreenVideoAd;
import app.ad.fullscreen.FullScreenVideoLoadListener;
import app.ad.fullscreen.FullScreenVideoShowListener;
import ad.nativeview.NativeAd;
import ad.nativeview.NativeAdLoadListener;
import ad.nativeview.NativeAdShowListener;
import ad.reward.RewardVideoAd;
import ad.reward.RewardVideoLoadListener;
import ad.reward.RewardVideoShowListener;

import app.ad.AdSdkManager;
import app.screen.EventSink;
import app.util.MainHandler;

import java.util.HashMap;
import java.util.Map;

public class PluginObserverWrapper implements ILifecycle.PluginObserver {
    /**
     * Main-looper handler used only to post the lockState reset after a locked ad closes, so the
     * write happens on the UI thread whichever thread delivers the close callback.
     */
    private final Handler MAIN = new Handler(Looper.getMainLooper());

    public boolean mMainPageCreate;
    /**
     * Assigned only by initPluginActivity, and left null when the factory returns some other
     * PluginActivity type; the reward load path and timeOutRun call progress and toast methods on
     * it without a null check.
     */
    public PluginActivityWrapper mPluginActivityWrapper;
    //加载超时
    private int loadTimeOut = 5000;
    /**
     * Set to true when a load-and-show call gets a positive lockTime, before the slot check and
     * the load run; only a close callback of a show that also got a positive lockTime sets it back
     * to false.
     */
    private boolean lockState;

    // 游戏行为
    private final Map<String, EventSink> mGameActions = new HashMap<>();

    /**
     * Shared interstitial listener that every interstitial show event is also forwarded to when it
     * is non-null, after the per-call listener.
     */
    private AdShowListener mInterstitialAdShowListener;
    /**
     * Assigned only when an ad is shown through a holder activity with a non-null listener, and
     * cleared when that show closes, so later full-screen shows reach only their own listener.
     */
    private AdShowListener mInterstitialFullAdShowListener;
    /**
     * Reward-video counterpart of the full-screen listener field: set on the holder-activity route
     * when the caller's show listener is non-null, notified on every reward event, and cleared
     * after it receives the close.
     */
    private AdShowListener mInterstitialRewardAdShowListener;

    /**
     * Each manager field holds the latest ad object built for its type; every new load replaces
     * the previous one, and the getters return it as a plain Object.
     */
    private BannerAd bannerAdManager;
    private InterstitialAd interstitialAdManager;
    private NativeAd expressAdManager;
    private NativeAd renderAdManager;
    private RewardVideoAd rewardVideoAdManager;
    private FullScreenVideoAd interstitialFullAdManager;

    /**
     * The success flag is ignored; game actions are rebuilt whether the SDK init succeeded or
     * failed.
     */
    private void onInitComplete(boolean isSuccess) {
        initGameActions();
    }

    /**
     * Reads the activity wrapper from the shared LifecycleFactory; the field keeps its old value
     * when the returned object is not a PluginActivityWrapper.
     */
    private void initPluginActivity() {
        ILifecycle.PluginActivity pluginActivity = LifecycleFactory.getInstance().getPluginActivity();
        if (pluginActivity instanceof PluginActivityWrapper) {
            mPluginActivityWrapper = (PluginActivityWrapper) pluginActivity;
        }
    }

    /**
     * Looks the sink up by event name and reports both the plugin key and the event to it; events
     * with no registered sink, or registered with a null sink, are ignored.
     */
    public void callGameAction(String pluginKey, String event) {
        EventSink sink = mGameActions.get(event);
        if (sink != null) {
            sink.report(pluginKey, event);
        }
    }

    @Override
    public Activity getActivity() {
        // May return null when no activity is tracked; every caller that uses this checks for null
        // and returns without notifying listeners.
        return AppManagerBloc.getInstance().getTopActivity();
    }

    @Override
    public Object getBannerAdManager() {
        return bannerAdManager;
    }

    @Override
    public Object getExpressAdManager() {
        return expressAdManager;
    }

    @Override
    public Object getInterstitialAdManager() {
        return interstitialAdManager;
    }

    @Override
    public Object getInterstitialFullAdManager() {
        return interstitialFullAdManager;
    }

    @Override
    public Object getRenderAdManager() {
        return renderAdManager;
    }

    @Override
    public Object getRewardVideoAdManager() {
        return rewardVideoAdManager;
    }

    public void initGameActions() {

    }

    /**
     * A null activity returns without any callback, while a missing unit id reports a load failure
     * synchronously; otherwise the banner is stored and loaded asynchronously.
     */
    @Override
    public void loadBanner(final Activity activity, final AdLoadListener loadListener) {
        if (activity == null) return;
        if (!BannerAd.hasUnitId()) {
            if (loadListener != null) {
                loadListener.onAdLoadFail("广告位非法");
            }
            return;
        }
        // The field is set before loading, so getBannerAdManager returns this banner even while it
        // is still loading or after its load fails.
        final BannerAd banner = new BannerAd(activity, "banner");
        bannerAdManager = banner;
        banner.loadAd(activity, new BannerLoadListener() {
            @Override
            public void onBannerAdCached() {
                // The cached banner is passed back as the instance that showBanner later expects.
                if (loadListener != null)
                    loadListener.onAdCached(banner);
            }

            @Override
            public void onBannerAdLoadFail(String message) {
                if (loadListener != null)
                    loadListener.onAdLoadFail(message);
            }
        });
    }

    @Override
    public void loadExpress(Activity activity, AdLoadListener listener) {
        // Both size arguments are passed as 0 to the sized overload.
        loadExpress(activity, 0, 0, listener);
    }

    @Override
    public void loadExpress(
            final Activity activity,
            final int width,
            final int height,
            final AdLoadListener loadListener) {
        if (activity == null) return;
        // Express ads use slot index 1 both for this check and for the constructor below; render
        // ads use 0.
        if (!NativeAd.isSlotConfigured(1)) {
            if (loadListener != null) {
                loadListener.onAdLoadFail("广告位非法");
            }
            return;
        }
        final NativeAd expressAd = new NativeAd(activity, "express", 1);
        // Stored before loadAd, so the getter already returns this ad while it loads.
        expressAdManager = expressAd;
        expressAd.loadAd(activity, width, height, new NativeAdLoadListener() {
            @Override
            public void onNativeAdLoadFail(String message) {
                if (loadListener != null)
                    loadListener.onAdLoadFail(message);
            }

            @Override
            public void onNativeAdLoaded() {
                // The loaded NativeAd is returned as the instance that the showExpress overloads
                // accept.
                if (loadListener != null)
                    loadListener.onAdCached(expressAd);
            }
        });
    }

    @Override
    public void loadRender(Activity activity, AdLoadListener listener) {
        loadRender(activity, 0, 0, listener);
    }

    @Override
    public void loadRender(
            final Activity activity,
            final int width,
            final int height,
            final AdLoadListener loadListener) {
        if (activity == null) return;
        // Same flow as loadExpress, but checks and builds slot 0 with the "render" name and stores
        // the ad in renderAdManager.
        if (!NativeAd.isSlotConfigured(0)) {
            if (loadListener != null) {
                loadListener.onAdLoadFail("广告位非法");
            }
            return;
        }
        final NativeAd renderAd = new NativeAd(activity, "render", 0);
        renderAdManager = renderAd;
        renderAd.loadAd(activity, width, height, new NativeAdLoadListener() {
            @Override
            public void onNativeAdLoadFail(String message) {
                if (loadListener != null)
                    loadListener.onAdLoadFail(message);
            }

            @Override
            public void onNativeAdLoaded() {
                // The loaded render ad goes back to the caller as the instance for showRender.
                if (loadListener != null)
                    loadListener.onAdCached(renderAd);
            }
        });
    }

    /**
     * initPluginActivity must come first so the progress and toast wrapper exist. Game actions are
     * built now and again when AdSdkManager reports init complete.
     */
    @Override
    public void onCreate(final Application application) {
        initPluginActivity();
        initGameActions();
        // The method reference is run when the SDK reports init, which rebuilds the game actions a
        // second time.
        AdSdkManager.getInstance().setInitListener(this::onInitComplete);
    }

    /**
     * Null or empty event names are dropped; a repeated event replaces the earlier sink, and a
     * null sink is stored as is, which makes callGameAction skip that event.
     */
    public void setGameAction(String event, EventSink listener) {
        if (!TextUtils.isEmpty(event)) {
            mGameActions.put(event, listener);
        }
    }

    /**
     * The timeout can only grow: with the default 5000 ms, passing 3000 keeps 5000, while passing
     * 8000 sets 8000.
     */
    public void setLoadTimeOut(int loadTimeOut) {
        this.loadTimeOut = Math.max(this.loadTimeOut, loadTimeOut);
    }

    @Override
    public void showBanner(Activity activity, ViewGroup adFrame, Object instance) {
        // Delegates with a null show listener, so banner events are not reported anywhere.
        showBanner(activity, adFrame, instance, null);
    }

    @Override
    public void showBanner(
            final Activity activity,
            final ViewGroup adFrame,
            Object instance,
            final AdShowListener showListener) {
        // Missing arguments return silently; instance must be a BannerAd because it is cast
        // without a type check.
        if (activity == null || instance == null || adFrame == null) return;
        BannerAd manager = (BannerAd) instance;
        manager.showAd(adFrame, new BannerEventListener() {
            @Override
            public void onBannerAdClicked() {
                if (showListener != null)
                    showListener.onAdClick();
            }

            @Override
            public void onBannerAdShow() {
                if (showListener != null)
                    showListener.onAdShow();
            }

            @Override
            public void onBannerAdShowFail() {
                // Banner show failures carry no message, so the listener receives null.
                if (showListener != null)
                    showListener.onAdShowFail(null);
            }

            @Override
            public void onBannerAdClosed() {
                if (showListener != null)
                    showListener.onAdClose();
            }
        });
    }

    /**
     * Builds and loads a fresh express ad into expressAdManager and, once it loads, starts
     * HolderViewProxy; load failures are dropped and no listener is involved.
     */
    @Override
    public void showExpress() {
        final Activity activity = getActivity();
        if (activity == null) return;
        if (!NativeAd.isSlotConfigured(1)) return;
        expressAdManager = new NativeAd(activity, "express", 1);
        expressAdManager.loadAd(activity, new NativeAdLoadListener() {
            @Override
            public void onNativeAdLoadFail(String message) {

            }

            @Override
            public void onNativeAdLoaded() {
                activity.startActivity(new Intent(activity, HolderViewProxy.class));
            }
        });
    }

    @Override
    public void showExpress(Activity activity, ViewGroup adFrame, Object instance) {
        showExpress(activity, adFrame, instance, null);
    }

    @Override
    public void showExpress(
            Activity activity, ViewGroup parent, Object instance, AdShowListener listener) {
        // Passes a null context, which makes the five-argument overload use showAd instead of
        // showAdInto.
        showExpress(null, activity, parent, instance, listener);
    }

    @Override
    public void showExpress(
            Context context,
            final Activity activity,
            final ViewGroup parent,
            Object instance,
            final AdShowListener showListener) {
        if (activity == null) return;
        // Any instance that is not a NativeAd, including null, is ignored without a callback.
        if (!(instance instanceof NativeAd)) return;
        if (parent == null) return;
        NativeAdShowListener listener = new NativeAdShowListener() {
            @Override
            public void onNativeAdClicked() {
                if (showListener != null)
                    showListener.onAdClick();
            }

            @Override
            public void onNativeAdShow() {
                if (showListener != null)
                    showListener.onAdShow();
            }

            @Override
            public void onNativeAdClosed() {
                if (showListener != null)
                    showListener.onAdClose();
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail(String message) {
                // A render failure is reported to the caller as a show failure with the SDK's
                // message.
                if (showListener != null)
                    showListener.onAdShowFail(message);
            }
        };
        NativeAd manager = (NativeAd) instance;
        // A non-null context is handed to showAdInto in addition to the activity.
        if (context != null) {
            manager.showAdInto(context, activity, parent, listener);
        } else {
            manager.showAd(activity, parent, listener);
        }
    }

    @Override
    public void showInterstitial() {
        // A lockTime of 0 leaves lockState untouched and no listeners are given.
        showInterstitial(0, null, null);
    }

    @Override
    public void showInterstitial(
            int lockTime,
            final AdLoadListener loadListener,
            final AdShowListener showListener) {
        final Activity activity = getActivity();
        if (activity == null) return;
        // The lock is taken before the availability check, so an unavailable slot or a failed load
        // leaves lockState true.
        if (lockTime > 0) lockState = true;
        if (!InterstitialAd.isAvailable()) {
            if (loadListener != null) {
                loadListener.onAdLoadFail("广告位非法");
            }
            return;
        }
        // Each call builds a new interstitial and replaces interstitialAdManager with it.
        final InterstitialAd interstitialAd = new InterstitialAd(activity, "interstitial");
        interstitialAdManager = interstitialAd;
        interstitialAd.loadAd(activity, new InterstitialAdLoadListener() {
            @Override
            public void onInterstitialAdCached() {
                // The cached ad is shown at once on the activity that loaded it, and only after
                // that is the load listener told it was cached.
                showInterstitial(activity, interstitialAd, lockTime, showListener);
                if (loadListener != null)
                    loadListener.onAdCached(interstitialAd);
            }

            @Override
            public void onInterstitialAdLoadFail(String message) {
                if (loadListener != null)
                    loadListener.onAdLoadFail(message);
            }
        });
    }

    @Override
    public void showInterstitial(Activity activity, Object instance, final AdShowListener showListener) {
        showInterstitial(activity, instance, 0, showListener);
    }

    @Override
    public void showInterstitial(
            final Activity activity,
            Object instance,
            final int lockTime,
            final AdShowListener showListener) {
        // Null arguments or a non-InterstitialAd instance return without any callback.
        if (activity == null || instance == null) return;
        if (!(instance instanceof InterstitialAd)) return;
        InterstitialAd manager = (InterstitialAd) instance;
        manager.showAd(activity, new InterstitialAdShowListener() {
            @Override
            public void onInterstitialAdShow() {
                if (showListener != null) {
                    showListener.onAdShow();
                }
                if (mInterstitialAdShowListener != null) {
                    mInterstitialAdShowListener.onAdShow();
                }
            }

            @Override
            public void onInterstitialAdShowFail() {
                if (showListener != null) {
                    // Interstitial show failures reach both listeners with an empty message.
                    showListener.onAdShowFail("");
                }
                if (mInterstitialAdShowListener != null) {
                    mInterstitialAdShowListener.onAdShowFail("");
                }
            }

            @Override
            public void onInterstitialAdClicked() {
                if (showListener != null) {
                    showListener.onAdClick();
                }
                if (mInterstitialAdShowListener != null) {
                    mInterstitialAdShowListener.onAdClick();
                }
            }

            @Override
            public void onInterstitialAdClosed() {
                // The reset is posted rather than run inline, so both listeners receive onAdClose
                // while lockState is still true.
                if (lockTime > 0) MAIN.post(this::unlockState);
                if (showListener != null) {
                    showListener.onAdClose();
                }
                if (mInterstitialAdShowListener != null) {
                    mInterstitialAdShowListener.onAdClose();
                }
            }

            // Lives in the anonymous listener but writes the outer lockState field.
            private void unlockState() {
                lockState = false;
            }

            @Override
            public void onInterstitialAdStart() {
            }

            @Override
            public void onInterstitialAdComplete() {
            }
        });
    }

    @Override
    public void showInterstitial(AdLoadListener loadListener, AdShowListener showListener) {
        showInterstitial(0, loadListener, showListener);
    }

    @Override
    public void showInterstitialFull() {
        // Loads and shows directly without a holder activity, with no lock and no listeners.
        showInterstitialFull(false, 0, null, null);
    }

    @Override
    public void showInterstitialFull(
            Activity activity,
            Object instance,
            final int lockTime,
            final AdShowListener showListener) {
        // Unlike the interstitial show, a null activity falls back to the current top activity
        // before giving up.
        if (activity == null) {
            activity = getActivity();
        }
        if (activity == null) return;
        if (!(instance instanceof FullScreenVideoAd)) return;
        FullScreenVideoAd manager = (FullScreenVideoAd) instance;
        manager.showAd(activity, new FullScreenVideoShowListener() {
            @Override
            public void onFullScreenVideoAdShow() {
                if (showListener != null) {
                    showListener.onAdShow();
                }
                if (mInterstitialFullAdShowListener != null) {
                    mInterstitialFullAdShowListener.onAdShow();
                }
            }

            @Override
            public void onFullScreenVideoAdShowFail() {
                if (showListener != null) {
                    showListener.onAdShowFail("");
                }
                if (mInterstitialFullAdShowListener != null) {
                    mInterstitialFullAdShowListener.onAdShowFail("");
                }
            }

            @Override
            public void onFullScreenVideoAdClicked() {
                if (showListener != null) {
                    showListener.onAdClick();
                }
                if (mInterstitialFullAdShowListener != null) {
                    mInterstitialFullAdShowListener.onAdClick();
                }
            }

            @Override
            public void onFullScreenVideoAdClosed() {
                if (lockTime > 0) MAIN.post(this::unlockState);
                if (showListener != null) {
                    showListener.onAdClose();
                }
                if (mInterstitialFullAdShowListener != null) {
                    mInterstitialFullAdShowListener.onAdClose();
                    // Clearing after the close keeps a later direct show from also reaching this
                    // listener.
                    mInterstitialFullAdShowListener = null;
                }
            }

            private void unlockState() {
                lockState = false;
            }

            @Override
            public void onFullScreenVideoAdStart() {
            }

            @Override
            public void onFullScreenVideoAdComplete() {
            }
        });
    }

    @Override
    public void showInterstitialFull(
            Activity activity,
            Object instance,
            final AdShowListener showListener) {
        showInterstitialFull(activity, instance, 0, showListener);
    }

    @Override
    public void showInterstitialFull(boolean needActivity) {
        showInterstitialFull(needActivity, 0, null, null);
    }

    @Override
    public void showInterstitialFull(
            final boolean needActivity,
            final int lockTime,
            final AdLoadListener loadListener,
            final AdShowListener showListener) {
        final Activity activity = getActivity();
        if (activity == null) return;
        // As with interstitials, the lock is taken before the availability check and the load.
        if (lockTime > 0) lockState = true;
        if (!FullScreenVideoAd.isAvailable()) {
            if (loadListener != null) {
                loadListener.onAdLoadFail("广告位非法");
            }
            return;
        }
        final FullScreenVideoAd fullScreenAd =
                new FullScreenVideoAd(activity, "interstitialFull");
        interstitialFullAdManager = fullScreenAd;
        fullScreenAd.loadAd(activity,
                new FullScreenVideoLoadListener() {
                    @Override
                    public void onFullScreenVideoAdCached() {
                        // On the holder route the show listener is parked for the holder's show,
                        // but only when non-null, so an earlier parked listener stays in place
                        // when this call passes null.
                        if (needActivity) {
                            if (showListener != null) {
                                mInterstitialFullAdShowListener = showListener;
                            }
                            // This route does not show the ad here; showing is left to
                            // HolderManagerProxy.
                            activity.startActivity(new Intent(activity, HolderManagerProxy.class));
                        } else {
                            // A null activity makes the show overload look up the top activity
                            // again at show time, which may differ from the activity the ad was
                            // loaded with.
                            showInterstitialFull(null, fullScreenAd, lockTime, showListener);
                        }
                        // The load listener hears of the cache only after the show or the holder
                        // launch has been started.
                        if (loadListener != null)
                            loadListener.onAdCached(fullScreenAd);
                    }

                    @Override
                    public void onFullScreenVideoAdLoadFail(String message) {
                        if (loadListener != null)
                            loadListener.onAdLoadFail(message);
                    }
                });
    }

    @Override
    public void showInterstitialFull(
            boolean needActivity,
            AdLoadListener loadListener,
            AdShowListener showListener) {
        showInterstitialFull(needActivity, 0, loadListener, showListener);
    }

    @Override
    public void showRender() {
        Activity activity = getActivity();
        if (activity == null) return;
        if (!NativeAd.isSlotConfigured(0)) return;
        // Replaces renderAdManager with a fresh slot-0 ad and starts HolderBundleProxy once it
        // loads; load failures are dropped.
        renderAdManager = new NativeAd(activity, "render", 0);
        renderAdManager.loadAd(activity, new NativeAdLoadListener() {
            @Override
            public void onNativeAdLoadFail(String message) {

            }

            @Override
            public void onNativeAdLoaded() {
                activity.startActivity(new Intent(activity, HolderBundleProxy.class));
            }
        });
    }

    @Override
    public void showRender(Activity activity, ViewGroup adFrame, Object instance) {
        showRender(activity, adFrame, instance, null);
    }

    @Override
    public void showRender(
            Activity activity, ViewGroup parent, Object instance, AdShowListener listener) {
        // A null context routes the show through showAd rather than showAdInto.
        showRender(null, activity, parent, instance, listener);
    }

    @Override
    public void showRender(
            Context context,
            final Activity activity,
            final ViewGroup parent,
            Object instance,
            final AdShowListener showListener) {
        if (activity == null) return;
        // Non-NativeAd instances, including null, return silently, as does a null parent.
        if (!(instance instanceof NativeAd)) return;
        if (parent == null) return;
        NativeAdShowListener listener = new NativeAdShowListener() {
            @Override
            public void onNativeAdClicked() {
                if (showListener != null)
                    showListener.onAdClick();
            }

            @Override
            public void onNativeAdShow() {
                if (showListener != null)
                    showListener.onAdShow();
            }

            @Override
            public void onNativeAdClosed() {
                if (showListener != null)
                    showListener.onAdClose();
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail(String message) {
                if (showListener != null)
                    showListener.onAdShowFail(message);
            }
        };
        NativeAd manager = (NativeAd) instance;
        if (context != null) {
            manager.showAdInto(context, activity, parent, listener);
        } else {
            manager.showAd(activity, parent, listener);
        }
    }

    @Override
    public void showRewardVideo() {
        showRewardVideo(false, 0, null, null);
    }

    @Override
    public void showRewardVideo(
            Activity activity,
            Object instance,
            final int lockTime,
            final AdShowListener showListener) {
        // A null activity falls back to the top activity; if that is null too, nothing is shown
        // and no listener is called.
        if (activity == null) {
            activity = getActivity();
        }
        if (activity == null) return;
        if (!(instance instanceof RewardVideoAd)) return;
        RewardVideoAd manager = (RewardVideoAd) instance;
        manager.showAd(activity, new RewardVideoShowListener() {
            // The SDK's start event is what reports onAdShow to both listeners.
            @Override
            public void onRewardVideoAdStart() {
                if (showListener != null) {
                    showListener.onAdShow();
                }
                if (mInterstitialRewardAdShowListener != null) {
                    mInterstitialRewardAdShowListener.onAdShow();
                }
            }

            @Override
            public void onRewardVideoAdPlayError() {
                if (showListener != null) {
                    // Play errors reach both listeners as a show failure with an empty message.
                    showListener.onAdShowFail("");
                }
                if (mInterstitialRewardAdShowListener != null) {
                    mInterstitialRewardAdShowListener.onAdShowFail("");
                }
            }

            @Override
            public void onRewardVideoAdClicked() {
                if (showListener != null) {
                    showListener.onAdClick();
                }
                if (mInterstitialRewardAdShowListener != null) {
                    mInterstitialRewardAdShowListener.onAdClick();
                }
            }

            @Override
            public void onRewardVideoAdClosed() {
                // The reset is posted to the main thread only when this show was given a positive
                // lockTime.
                if (lockTime > 0) MAIN.post(this::unlockState);
                if (showListener != null) {
                    showListener.onAdClose();
                }
                if (mInterstitialRewardAdShowListener != null) {
                    mInterstitialRewardAdShowListener.onAdClose();
                    // Clearing the parked listener after its close keeps later reward shows from
                    // notifying it.
                    mInterstitialRewardAdShowListener = null;
                }
            }

            @Override
            public void onReward() {
                if (showListener != null) {
                    showListener.onRewarded();
                }
                if (mInterstitialRewardAdShowListener != null) {
                    mInterstitialRewardAdShowListener.onRewarded();
                }
            }

            private void unlockState() {
                lockState = false;
            }

            @Override
            public void onRewardVideoAdComplete() {
            }
        });
    }

    @Override
    public void showRewardVideo(
            Activity activity,
            Object instance,
            final AdShowListener showListener) {
        showRewardVideo(activity, instance, 0, showListener);
    }

    @Override
    public void showRewardVideo(boolean needActivity) {
        // No lock and no listeners; needActivity picks between a holder activity and a direct
        // show.
        showRewardVideo(needActivity, 0, null, null);
    }

    @Override
    public void showRewardVideo(
            final boolean needActivity,
            final int lockTime,
            final AdLoadListener loadListener,
            final AdShowListener showListener) {
        final Activity activity = getActivity();
        if (activity == null) return;
        // The lock is set before the slot check, so an unconfigured slot returns with lockState
        // still true.
        if (lockTime > 0) lockState = true;
        if (!RewardVideoAd.isAdConfigured()) {
            if (loadListener != null) {
                loadListener.onAdLoadFail("广告位非法");
            }
            return;
        }

        // Progress is shown only after the slot check passes, and needs mPluginActivityWrapper to
        // have been set by onCreate.
        mPluginActivityWrapper.showProgress();
        // With the default 5000 ms, a load still pending after 5 seconds hides the progress and
        // shows the toast, yet the load is not cancelled, so a cache at 6 seconds still shows the
        // ad.
        MainHandler.mainHandler.postDelayed(timeOutRun, loadTimeOut);

        final RewardVideoAd rewardVideoAd = new RewardVideoAd(activity, "rewardvideo");
        rewardVideoAdManager = rewardVideoAd;
        rewardVideoAd.loadAd(activity, new RewardVideoLoadListener() {
            @Override
            public void onRewardVideoAdCached() {
                // timeOutRun is one shared Runnable, so this removes every pending post of it,
                // including one scheduled by an overlapping reward load.
                MainHandler.mainHandler.removeCallbacks(timeOutRun);
                if (needActivity) {
                    if (showListener != null) {
                        mInterstitialRewardAdShowListener = showListener;
                    }
                    // As with full-screen ads, the holder activity is expected to show the ad; the
                    // parked listener is kept only when non-null.
                    activity.startActivity(new Intent(activity, HolderCallbackProxy.class));
                } else {
                    // Passing a null activity makes the show overload use the top activity at show
                    // time.
                    showRewardVideo(null, rewardVideoAd, lockTime, showListener);
                }
                if (loadListener != null)
                    loadListener.onAdCached(rewardVideoAd);
                // Progress is hidden only after the show or holder launch and the cached callback
                // have run.
                mPluginActivityWrapper.hideProgress();
            }

            @Override
            public void onRewardVideoAdLoadFail(String message) {
                // Cancels the timeout first so the toast is not shown a second time when it fires
                // later.
                MainHandler.mainHandler.removeCallbacks(timeOutRun);
                if (loadListener != null)
                    loadListener.onAdLoadFail(message);
                mPluginActivityWrapper.hideProgress();
                // Failure hides the progress and shows the same toast as the timeout.
                mPluginActivityWrapper.showToast();
            }
        });
    }

    @Override
    public void showRewardVideo(
            boolean needActivity,
            AdLoadListener loadListener,
            AdShowListener showListener) {
        showRewardVideo(needActivity, 0, loadListener, showListener);
    }

    @Override
    public void startListen() {
        ShadowManager.getInstance().setGameListener((pluginKey, pluginMessage) -> {
        });
    }

    // 加载超时：隐藏进度并提示
    private final Runnable timeOutRun = new Runnable() {
        // Runs on MainHandler.mainHandler once loadTimeOut milliseconds pass without a reward load
        // callback; it only updates the progress and toast and leaves the load running.
        @Override
        public void run() {
            mPluginActivityWrapper.hideProgress();
            mPluginActivityWrapper.showToast();
        }
    };
}
