package app.screen;

import android.app.Application;

import com.tencent.shadow.wrapper.ShadowManager;
import com.tencent.shadow.wrapper.ShadowReceiver;

import app.ad.AdSdkManager;

/**
 * The host Application: starts the plug-in manager and the receiver of the plug-in's broadcasts.
 */
public class SplashApplication extends Application implements SplashHost {

    @Override
    public void onCreate() {
        super.onCreate();
        ShadowManager.getInstance().init(this);
        ShadowReceiver.register(this);
    }

    @Override
    public boolean isAdLoading() {
        return !AdSdkManager.getInstance().isInitSuccess();
    }
}
