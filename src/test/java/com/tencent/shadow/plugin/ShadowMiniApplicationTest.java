/*
 * Drives a plug-in GameActivity from create to destroy under Robolectric and checks that each
 * lifecycle step reaches the stub listener, in order, carrying the "game" key and the activity's
 * class name.
 */
package com.tencent.shadow.plugin;

import static org.junit.Assert.assertEquals;

import com.tencent.shadow.wrapper.PluginTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class ShadowMiniApplicationTest extends PluginTestBase {

    @Test
    public void pluginActivityLifecycleReachesStubListenersWithPluginKey() throws Exception {
        launchGame(() -> { });
        Robolectric.buildActivity(GameActivity.class).setup().pause().stop().destroy();
        String name = "[game, " + GameActivity.class.getName() + "]";
        assertEquals(List.of("onActivityCreate" + name, "onActivityStart" + name, "onActivityResume" + name,
                "onActivityPause" + name, "onActivityStop" + name, "onActivityDestroy" + name), calls);
    }
}
