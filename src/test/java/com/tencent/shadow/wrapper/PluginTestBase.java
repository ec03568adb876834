package com.tencent.shadow.wrapper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A fresh manager and loader over this test's Application, and a stub listener that records calls. */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTestBase {
    protected Application app;
    protected ShadowManager manager;
    protected final List<String> calls = new ArrayList<>();

    @Before
    public void resetManager() {
        app = RuntimeEnvironment.getApplication();
        manager = ShadowManager.getInstance();
        manager.pluginLoader = null;
        manager.installedApks.clear();
        manager.invokeListeners.clear();
        manager.hostListeners.clear();
        manager.stubListeners.clear();
        manager.hostListener = null;
        manager.setClickBlocked(false);
        manager.init(app);
        manager.setStubListener((IStubListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IStubListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + Arrays.toString(args));
                    return null;
                }));
    }

    /** Installs a plug-in file under key "game", launches it and waits until the task has run. */
    protected void launchGame(Runnable task) throws Exception {
        File file = File.createTempFile("plugin", ".apk");
        file.deleteOnExit();
        manager.installPlugin(app, "game", file.getPath());
        manager.launchPlugin("game", task);
        manager.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
