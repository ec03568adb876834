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

/** The manager (made fresh for each test by TestSplashApplication) with a stub listener that records calls. */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTestBase {
    protected Application app;
    protected ShadowManager manager;
    protected final List<String> calls = new ArrayList<>();

    @Before
    public void recordStubCalls() {
        app = RuntimeEnvironment.getApplication();
        manager = ShadowManager.getInstance();
        manager.setStubListener(recorder(IStubListener.class, ""));
    }

    /** A listener of the given type that adds each call, after the name, to calls. */
    protected <T> T recorder(Class<T> type, String name) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : name;
            }
            calls.add(name + method.getName() + Arrays.toString(args));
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
