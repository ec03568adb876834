/*
 * Routes game events from the host to ad and dialog actions. onCreate gets the shared
 * PluginActivityBloc and keeps the application as a SplashHost when it is a SplashApplication.
 * startListen sends every host game message to handleGameAction, which passes non-empty messages
 * to callGameAction. initGameActions binds event keys to handlers, and it binds them only when a
 * SplashHost exists. Which main-screen handlers are bound depends on whether ads were still
 * loading at that moment. onCreate must run before initGameActions and before any handler that
 * uses the activity helper.
 */
package com.tencent.shadow.wrapper.lifecycle.game;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.shadow.wrapper.ShadowHost;
import com.tencent.shadow.wrapper.lifecycle.AdLoadListener;
import com.tencent.shadow.wrapper.lifecycle.PluginObserverWrapper;

import app.screen.AdShowListenerAdapter;
import app.screen.EventSink;
import app.screen.SplashApplication;
import app.screen.SplashHost;

public class PluginObserverBloc extends PluginObserverWrapper {

    private SplashHost mSplashHost;

    private PluginActivityBloc mPluginActivityBloc;

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);

        // This is the same object the factory hands out, so the UI calls below reach the shared
        // helper.
        mPluginActivityBloc = (PluginActivityBloc) LifecycleFactoryBloc.getInstance().getPluginActivity();
        if (mPluginActivityBloc == null) {
            throw new RuntimeException("PluginActivityBloc must be init!!!");
        }

        // mSplashHost stays null unless the application is a SplashApplication. The cast assumes
        // that type is also a SplashHost.
        if (application instanceof SplashApplication) {
            this.mSplashHost = (SplashHost) application;
        }
    }

    @Override
    public void startListen() {
        // The method reference is the single entry point for messages coming from the host.
        ShadowHost.setGameListener(this::handleGameAction);
    }

    private void handleGameAction(String pluginKey, String pluginMessage) {
            // Null or empty messages stop here and never reach a bound action.
            if (TextUtils.isEmpty(pluginMessage)) {
                return;
            }

            callGameAction(pluginKey, pluginMessage);
    }

    @Override
    public void initGameActions() {
        // Without a SplashHost no actions are bound, so every game event falls through to
        // callGameAction with no mapping from this class.
        if (mSplashHost == null) {
            return;
        }

        //插件生命周期
        EventSink noAction = (pluginKey, pluginMessage) -> { };
        setGameAction("activity-on-create", noAction);
        setGameAction("activity-on-start", noAction);
        setGameAction("activity-on-resume", noAction);
        setGameAction("activity-on-pause", noAction);
        setGameAction("activity-on-stop", noAction);
        setGameAction("activity-on-destroy", noAction);

        //游戏菜单页相关事件
        setGameAction("ui-main-goto-garage", noAction);
        setGameAction("ui-main-goto-modes", noAction);
        setGameAction("ui-main-goto-series", noAction);

        //游戏设置页相关事件
        setGameAction("ui-settings-show", noAction);
        setGameAction("ui-settings-hide", noAction);
        setGameAction("ui-settings-click-game", noAction);
        setGameAction("ui-settings-click-audio", noAction);
        setGameAction("ui-settings-click-sync", noAction);
        setGameAction("ui-settings-click-privacy", this::openPrivacy);
        setGameAction("ui-settings-click-service", this::openService);

        //挑战属性页相关事件
        setGameAction("ui-challenge-intro-hide", noAction);

        //挑战结束页相关事件
        setGameAction("ui-challenge-hide", noAction);
        setGameAction("ui-challenge-click", noAction);

        //获取宝箱事件
        EventSink rewardAction = this::showReward;
        // Every store pack, reward button, starter pack and reward event shares one rewarded-video
        // flow.
        setGameAction("click-store-pack-1", rewardAction);
        setGameAction("click-store-pack-2", rewardAction);
        setGameAction("click-store-pack-3", rewardAction);
        setGameAction("click-store-pack-4", rewardAction);
        setGameAction("click-store-pack-5", rewardAction);
        setGameAction("click-reward-btn", rewardAction);
        setGameAction("click-starter-pack", rewardAction);
        setGameAction("click-workshop-reward", rewardAction);
        setGameAction("click-series-reward", rewardAction);

        //聚合广告正在加载时
        if (mSplashHost.isAdLoading()) {
            setGameAction("ui-main-show", this::handleFloatShow);
            setGameAction("ui-main-hide", noAction);
        } else {
            //聚合广告加载完成
            setGameAction("ui-main-show", this::handleMainShow);
            setGameAction("ui-main-hide", this::handleMainHide);
            EventSink interstitialAction = this::handleInterstitial;
            setGameAction("ui-challenge-intro-show", interstitialAction);
            setGameAction("ui-challenge-show", interstitialAction);
        }
    }

    private void handleMainShow(String pluginKey, String pluginMessage) {
        // The float is shown before the main banner, as in the loading branch, and the banner is
        // added only once ads have loaded.
        mPluginActivityBloc.showFloat();
        mPluginActivityBloc.showMainBanner();
    }

    private void handleMainHide(String pluginKey, String pluginMessage) {
        mPluginActivityBloc.hideMainBanner();
    }

    private void handleInterstitial(String pluginKey, String pluginMessage) {
        showInterstitial();
    }

    private void handleFloatShow(String pluginKey, String pluginMessage) {
        mPluginActivityBloc.showFloat();
    }

    private void openService(String pluginKey, String pluginMessage) {
        mPluginActivityBloc.showService();
    }

    private void openPrivacy(String pluginKey, String pluginMessage) {
        mPluginActivityBloc.showPrivacy();
    }

    @SuppressLint("LongLogTag")
    private void showReward(String pluginKey, String pluginMessage) {
        // The game receives its original key and message back only from onRewarded. Load failures
        // and cached ads are only logged, so a failed ad means the game gets no reply.
        showRewardVideo(false, new AdLoadListener() {
                    @Override
                    public void onAdCached(Object o) {
                        Log.e("XYZ-ObserverBloc-1", "onAdCached");
                    }

                    @Override
                    public void onAdLoadFail(String s) {
                        Log.e("XYZ-ObserverBloc-1", "onAdLoadFail,s=" + s);
                    }
                    },
                new AdShowListenerAdapter() {
                    @Override
                    public void onRewarded() {
                        ShadowHost.sendToPlugin(pluginKey, pluginMessage);
                    }
                });
    }
}
