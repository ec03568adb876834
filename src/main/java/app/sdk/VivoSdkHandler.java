/*
 * Releases the ad managers held by the plug-in observer: onDestroy fetches all six of them and
 * calls destroy on each one that implements AdReleasable.
 */
package app.sdk;

import app.ad.AdReleasable;

import com.tencent.shadow.wrapper.lifecycle.ILifecycle;
import com.tencent.shadow.wrapper.lifecycle.LifecycleFactory;

/**
 * Releases the vivo ads the plug-in observer holds.
 */
public class VivoSdkHandler {
    private static final VivoSdkHandler INSTANCE = new VivoSdkHandler();

    public static VivoSdkHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Destroys each ad the observer still holds for its kind.
     */
    public void onDestroy() {
        ILifecycle.PluginObserver observer = LifecycleFactory.getInstance().getPluginObserver();
        // The array is typed Object so that managers of different types can share one loop; a null
        // entry fails the instanceof test and is skipped.
        Object[] ads = {observer.getBannerAdManager(), observer.getExpressAdManager(),
                observer.getInterstitialAdManager(), observer.getInterstitialFullAdManager(),
                observer.getRenderAdManager(), observer.getRewardVideoAdManager()};
        for (Object ad : ads) {
            // Managers that do not implement AdReleasable are left untouched.
            if (ad instanceof AdReleasable) {
                ((AdReleasable) ad).destroy();
            }
        }
    }
}
