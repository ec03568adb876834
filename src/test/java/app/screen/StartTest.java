/*
 * Starts the app through AppStart, the way the launcher does, and checks the traffic between the
 * plug-in's GameActivity and the host. listenAsHost installs a dynamic proxy for IHostListener and
 * a game listener, and both append readable entries to heard so tests can assert on strings. The
 * tests cover lifecycle relay, reward and store-pack messages in both directions, Bundle delivery,
 * and click blocking. In the blocking case, a ShadowOnClickListener's own click runs only after
 * the host answers. Tests idle the main looper before reading what arrived.
 */
package app.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.tencent.shadow.plugin.GameActivity;
import com.tencent.shadow.plugin.ShadowMiniApplication;
import com.tencent.shadow.plugin.ShadowOnClickListener;
import com.tencent.shadow.wrapper.IHostListener;
import com.tencent.shadow.wrapper.ShadowHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final List<String> heard = new ArrayList<>();

    /** Records every host callback as "method args...". */
    private void listenAsHost() {
        ShadowHost.setHostListener((IHostListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IHostListener.class}, (proxy, method, args) -> {
                    // A proxy also routes Object methods such as toString and hashCode to this
                    // handler; the class check keeps them out of heard.
                    if (method.getDeclaringClass() == IHostListener.class) {
                        heard.add(method.getName() + " " + Arrays.toString(args));
                    }
                    return null;
                }));
        ShadowHost.setGameListener((key, message) -> heard.add("game " + key + " " + message));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gameLifecycleReachesTheHostAndTheGameListener() throws Exception {
        listenAsHost();
        ActivityController<GameActivity> game = AppStart.game();
        // AppStart already ran create, start and resume; driving the controller through pause,
        // stop and destroy produces the remaining lifecycle steps.
        game.pause().stop().destroy();
        idle();
        String key = ShadowMiniApplication.getPluginKey();
        assertEquals(LauncherActivity.PLUGIN_KEY, key);
        String name = GameActivity.class.getCanonicalName();
        for (String step : new String[]{"Create", "Start", "Resume", "Pause", "Stop", "Destroy"}) {
            // Each step must reach the host as onActivity plus the step, with the plug-in key and
            // the class name, and the game listener in lower case. For example, Pause gives
            // "onActivityPause [key, name]" and "game key activity-on-pause".
            assertTrue(step, heard.contains("onActivity" + step + " [" + key + ", " + name + "]"));
            assertTrue(step, heard.contains("game " + key + " activity-on-" + step.toLowerCase()));
        }
    }

    @Test
    public void rewardAnswerReachesTheGameAndAnotherNameChangesNothing() throws Exception {
        listenAsHost();
        GameActivity game = AppStart.game().get();
        String key = ShadowMiniApplication.getPluginKey();
        game.invoke("click-reward-btn");
        // The two-argument invoke joins name and number: "click-store-pack-" with 2 becomes
        // "click-store-pack-2", which also becomes the current ad type.
        game.invoke("click-store-pack-", 2);
        idle();
        assertTrue(heard.contains("game " + key + " click-reward-btn"));
        assertTrue(heard.contains("game " + key + " click-store-pack-2"));
        assertEquals("click-store-pack-2", game.getAdType());

        // A message naming a different ad type leaves the current one unchanged.
        ShadowHost.sendToPlugin(key, "click-other-btn");
        idle();
        assertEquals("click-store-pack-2", game.getAdType());
        // Sending the current ad type back marks it, turning it into "click-store-pack-2-true".
        ShadowHost.sendToPlugin(key, "click-store-pack-2");
        idle();
        assertEquals("click-store-pack-2-true", game.getAdType());
    }

    @Test
    public void bundleReachesTheHostAndNullSendsNothing() throws Exception {
        listenAsHost();
        AppStart.game();
        heard.clear();
        // A null Bundle reaches no listener, so heard stays empty even after the looper drains.
        ShadowMiniApplication.getInstance().sendToHost((Bundle) null);
        idle();
        assertTrue(heard.isEmpty());
        Bundle bundle = new Bundle();
        bundle.putString("level", "3");
        ShadowMiniApplication.getInstance().sendToHost(bundle);
        idle();
        assertEquals(1, heard.size());
        // Exactly one entry arrives, from a host method whose name starts with onBundle, and its
        // text includes level=3.
        assertTrue(heard.get(0), heard.get(0).startsWith("onBundle") && heard.get(0).contains("level=3"));
    }

    @Test
    public void blockedClickRunsOnlyAfterTheHostAnswers() throws Exception {
        List<String> clicks = new ArrayList<>();
        ShadowHost.setHostListener((IHostListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IHostListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onViewClick")) {
                        clicks.add("host");
                        // The listener answers each click at once by sending the click's four
                        // string arguments back to the plug-in, together with 14.
                        ShadowHost.sendToPlugin(RuntimeEnvironment.getApplication(), (String) args[0], 14,
                                (String) args[1], (String) args[2], (String) args[3]);
                    }
                    return null;
                }));
        GameActivity game = AppStart.game().get();
        View button = new View(game);
        button.setOnClickListener(new ShadowOnClickListener() {
            @Override
            public void onOriginClick(View view) {
                clicks.add("game");
            }
        });

        // Unblocked, the game's own click runs at once, and the host hears about it only after the
        // looper is idled.
        button.performClick();
        assertEquals(List.of("game"), clicks);
        idle();
        assertEquals(List.of("game", "host"), clicks);

        clicks.clear();
        // Blocked, performClick runs nothing yet; the answer the host sends from onViewClick then
        // lets the game's click run, so the order becomes host, then game.
        ShadowHost.setClickBlocked(true);
        button.performClick();
        assertTrue(clicks.isEmpty());
        idle();
        assertEquals(List.of("host", "game"), clicks);
    }
}
