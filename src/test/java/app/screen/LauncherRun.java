package app.screen;

import android.os.Bundle;

import com.tencent.shadow.wrapper.IHostListener;
import com.tencent.shadow.wrapper.ShadowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * Runs the app under Robolectric as its users start it, and prints what the host hears from the
 * game (README: "Run"). Not a test: surefire runs it only when named with -Dtest=LauncherRun.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherRun {
    @Test
    public void run() throws Exception {
        ShadowManager.getInstance().addHostListener((IHostListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IHostListener.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == IHostListener.class) {
                        System.out.println("host hears: " + method.getName() + " " + Arrays.toString(args));
                    }
                    return null;
                }));
        ShadowManager.getInstance().addGameListener((key, message) ->
                System.out.println("host hears: game message " + message + " from " + key));
        AppStart.game();
        System.out.println("GameActivity is showing");
    }
}
