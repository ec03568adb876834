package app.screen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tencent.shadow.plugin.GameActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as its users do: the launcher installs and launches the plug-in, and the intent it
 * starts opens GameActivity.
 */
public final class AppStart {
    private AppStart() {
    }

    public static ActivityController<GameActivity> game() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent started = null;
        // The plug-in loads on ShadowManager's executor, then the launch task is posted to the main
        // thread.
        for (int i = 0; i < 500 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
            if (started == null) {
                Thread.sleep(10);
            }
        }
        if (started == null) {
            throw new AssertionError("the launcher started no activity");
        }
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, started);
        game.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }
}
