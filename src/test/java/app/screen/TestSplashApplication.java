package app.screen;

import com.tencent.shadow.wrapper.ShadowManager;

/**
 * Robolectric makes a new Application for every test in one process, while the app's singletons
 * live as long as the process. This Application clears the plug-in manager's state first, so that
 * every test starts like a fresh process, then starts the app as it is.
 */
public class TestSplashApplication extends SplashApplication {
    @Override
    public void onCreate() {
        ShadowManager m = ShadowManager.getInstance();
        m.pluginLoader = null;
        m.installedApks.clear();
        m.invokeListeners.clear();
        m.hostListeners.clear();
        m.stubListeners.clear();
        m.gameListeners.clear();
        m.hostListener = null;
        m.stubListener = null;
        m.gameListener = null;
        m.clickBlocked = false;
        m.forbiddenActivities.clear();
        m.addNewTaskActivities.clear();
        m.bindActivities.clear();
        m.pendingIntentRefs.clear();
        super.onCreate();
    }
}
