/*
 * Groups two contracts that LifecycleFactory hands out. PluginActivity receives a host Context and
 * then activity lifecycle events, each tagged with a plugin activity name and the live Activity.
 * PluginObserver exposes ad managers and the load and show operations for several ad kinds,
 * reporting back through AdLoadListener and AdShowListener.
 */
package com.tencent.shadow.wrapper.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

public interface ILifecycle {
    /**
     * Implementations receive every lifecycle event with both the plugin-side name and the real
     * Activity, so a single instance can serve many activities.
     */
    public interface PluginActivity {
        /**
         * Supplies the host Context separately from the per-event Activity arguments.
         */
        void injectHostContext(Context hostContext);

        void onActivityCreate(String pluginActivityName, Activity activity);

        void onActivityDestroy(String pluginActivityName, Activity activity);

        void onActivityPause(String pluginActivityName, Activity activity);

        void onActivityResume(String pluginActivityName, Activity activity);

        void onActivityStart(String pluginActivityName, Activity activity);

        void onActivityStop(String pluginActivityName, Activity activity);
    }

    /**
     * Covers six ad kinds, each with a manager getter plus load and show overloads: banner,
     * express, interstitial, interstitial full, render and reward video.
     */
    public interface PluginObserver {
        Activity getActivity();

        /**
         * Managers are typed only as Object, so this interface fixes no manager class. The show
         * overloads likewise accept a manager or loader as a plain Object.
         */
        Object getBannerAdManager();

        Object getExpressAdManager();

        Object getInterstitialAdManager();

        Object getInterstitialFullAdManager();

        Object getRenderAdManager();

        Object getRewardVideoAdManager();

        void loadBanner(Activity activity, AdLoadListener listener);

        /**
         * The overloads with adCount and adSize take the request size explicitly; the two-argument
         * form leaves both values to the implementation.
         */
        void loadExpress(Activity activity, int adCount, int adSize, AdLoadListener listener);

        void loadExpress(Activity activity, AdLoadListener listener);

        void loadRender(Activity activity, int adCount, int adSize, AdLoadListener listener);

        void loadRender(Activity activity, AdLoadListener listener);

        /**
         * Takes the host Application, which is separate from the Activity arguments of the load
         * and show calls.
         */
        void onCreate(Application hostApplication);

        void showBanner(Activity activity, ViewGroup banner, Object manager);

        void showBanner(Activity activity, ViewGroup banner, Object manager, AdShowListener listener);

        /**
         * The no-argument show methods name no Activity, container or listener, so they depend
         * entirely on state the implementation holds.
         */
        void showExpress();

        void showExpress(Activity activity, ViewGroup express, Object loader);

        void showExpress(Activity activity, ViewGroup express, Object loader, AdShowListener listener);

        /**
         * Takes the host application Context and the host Activity as separate arguments, unlike
         * the shorter overloads, which take a single Activity.
         */
        void showExpress(Context hostApplicationContext, Activity hostActivity, ViewGroup express, Object loader, AdShowListener listener);

        void showInterstitial();

        /**
         * This overload takes both a load listener and a show listener, so one call can report
         * both the load and the show.
         */
        void showInterstitial(int adCount, AdLoadListener loadListener, AdShowListener showListener);

        void showInterstitial(Activity activity, Object loaderManager, int adCount, AdShowListener listener);

        void showInterstitial(Activity activity, Object loaderManager, AdShowListener listener);

        void showInterstitial(AdLoadListener loadListener, AdShowListener showListener);

        void showInterstitialFull();

        void showInterstitialFull(Activity activity, Object manager, int adCount, AdShowListener listener);

        void showInterstitialFull(Activity activity, Object manager, AdShowListener listener);

        /**
         * The reload flag and, in the longer overload, an integer idType are passed through. Their
         * effect is decided by the implementation.
         */
        void showInterstitialFull(boolean reload);

        void showInterstitialFull(boolean reload, int idType, AdLoadListener loadListener, AdShowListener showListener);

        void showInterstitialFull(boolean reload, AdLoadListener loadListener, AdShowListener showListener);

        void showRender();

        void showRender(Activity activity, ViewGroup render, Object loader);

        void showRender(Activity activity, ViewGroup render, Object loader, AdShowListener listener);

        void showRender(Context hostApplicationContext, Activity hostActivity, ViewGroup render, Object loader, AdShowListener listener);

        void showRewardVideo();

        void showRewardVideo(Activity activity, Object manager, int adCount, AdShowListener listener);

        void showRewardVideo(Activity activity, Object manager, AdShowListener listener);

        void showRewardVideo(boolean reload);

        void showRewardVideo(boolean reload, int idType, AdLoadListener loadListener, AdShowListener showListener);

        void showRewardVideo(boolean reload, AdLoadListener loadListener, AdShowListener showListener);

        /**
         * Declared with no arguments and no result; any listening it starts is internal to the
         * implementation.
         */
        void startListen();
    }
}
