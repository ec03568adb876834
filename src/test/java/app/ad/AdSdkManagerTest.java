/*
 * Checks how AdSdkManager reports initialisation, using a fresh instance made through its private
 * constructor. setUp installs one listener through setInitListener, and init passes a second one
 * through InitConfigBuilder. Both listeners append tagged results to one buffer, so a test can
 * assert their order and how many times each fired. The shipped media id reports true to both
 * listeners, while a null id reports false, and a later init call adds nothing.
 */
package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.model.manager.AdServiceLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;

@RunWith(RobolectricTestRunner.class)
public class AdSdkManagerTest {
    private final StringBuilder results = new StringBuilder();
    private AdSdkManager manager;

    @Before
    public void setUp() throws Exception {
        // The app's own instance has already been started by the Application; each test starts a
        // fresh one.
        Constructor<AdSdkManager> constructor = AdSdkManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        // Building through the private constructor gives each test its own instance, so neither
        // results nor isInitSuccess carry over from the Application's instance or from other
        // tests.
        manager = constructor.newInstance();
        manager.setInitListener(result -> results.append("set:").append(result).append(';'));
    }

    private void init(String mediaId) {
        Application app = RuntimeEnvironment.getApplication();
        manager.init(app, new AdSdkManager.InitConfigBuilder().setMediaId(mediaId)
                .setInitListener(result -> results.append("config:").append(result).append(';')));
        // Draining the main looper runs any callbacks that init posted, so the buffer is complete
        // before the assertions read it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initWithTheShippedMediaIdReportsSuccessToBothListeners() {
        init(AdServiceLocator.getInstance().getConfig().mediaId);
        // The listener given in the config is heard before the one set with setInitListener.
        assertEquals("config:true;set:true;", results.toString());
        assertTrue(manager.isInitSuccess());
    }

    @Test
    public void initWithoutMediaIdReportsFailureAndIsNotRetried() {
        init(null);
        // This second call, with a usable id, must add nothing: the expected string holds a single
        // pair of false results.
        init("media");
        assertEquals("config:false;set:false;", results.toString());
        assertFalse(manager.isInitSuccess());
    }
}
