package app.screen;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.shadow.wrapper.ShadowManager;

/**
 * The launcher: installs the game plug-in, launches it, then opens its activity. In this build the
 * plug-in's code ships inside the host, so the host's own package file is the plug-in file.
 */
public class LauncherActivity extends Activity {
    public static final String PLUGIN_KEY = "game";
    public static final String GAME_ACTIVITY = "com.tencent.shadow.plugin.GameActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShadowManager manager = ShadowManager.getInstance();
        if (!manager.installPlugin(this, PLUGIN_KEY, getApplicationInfo().sourceDir)) {
            finish();
            return;
        }
        manager.launchPlugin(PLUGIN_KEY, () -> {
            manager.startActivity(this, new Intent().setComponent(new ComponentName(this, GAME_ACTIVITY)));
            finish();
        });
    }
}
