/*
 * Start-up for the host process. onCreate brings up the plug-in manager and the broadcast
 * receiver, wires the lifecycle factory and the plug-in observer to this Application, registers
 * the activity trackers, and finally starts the ad SDK with the media id from the shipped
 * settings. isAdLoading reports that the SDK is still loading until its init has succeeded.
 */
package app.screen;

import android.app.Application;

import com.github.activity.stack.AppManagerBloc;
import com.tencent.shadow.wrapper.ShadowManager;
import com.tencent.shadow.wrapper.ShadowReceiver;
import com.tencent.shadow.wrapper.lifecycle.LifecycleFactory;
import com.tencent.shadow.wrapper.lifecycle.PluginActivityCallbacks;
import com.tencent.shadow.wrapper.lifecycle.game.LifecycleFactoryBloc;

import app.ad.AdConfig;
import app.ad.AdSdkManager;
import app.model.manager.AdServiceLocator;

/**
 * The host Application: starts the plug-in manager and the receiver of the plug-in's broadcasts.
 */
public class SplashApplication extends Application implements SplashHost {

    @Override
    public void onCreate() {
        super.onCreate();
        // ShadowReceiver forwards every broadcast to ShadowManager.getInstance(), and that manager
        // has already been initialised by the time the receiver is registered on the next line.
        ShadowManager.getInstance().init(this);
        ShadowReceiver.register(this);
        // The factory implementation is set before getPluginActivity and getPluginObserver are
        // called on the lines below.
        LifecycleFactory.getInstance().setILifecycleFactory(LifecycleFactoryBloc.getInstance());
        LifecycleFactory.getInstance().getPluginActivity().injectHostContext(this);
        // Before the ad SDK init: the observer waits for its result to set the game's actions.
        LifecycleFactory.getInstance().getPluginObserver().onCreate(this);
        LifecycleFactory.getInstance().getPluginObserver().startListen();
        // Registered in onCreate, so the activity stack sees every activity the app creates after
        // this point.
        registerActivityLifecycleCallbacks(AppManagerBloc.getInstance());
        registerActivityLifecycleCallbacks(new PluginActivityCallbacks());
        // AdServiceLocator.getInstance() reads ad_units.json on first use and throws
        // IllegalStateException on an I/O error, which would stop start-up here.
        AdSdkManager.getInstance().init(this, new AdSdkManager.InitConfigBuilder()
                .setMediaId(AdServiceLocator.getInstance().getConfig().mediaId).setDebug(AdConfig.debug));
    }

    @Override
    public boolean isAdLoading() {
        // Returns true both while init is still running and after it has failed, because only
        // isInitSuccess is checked.
        return !AdSdkManager.getInstance().isInitSuccess();
    }
}
