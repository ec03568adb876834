/*
 * Robolectric tests of SplashAd and ProSplashAdHolder that track the splash by counting the
 * children of the window's decor view. setUp records the starting count, a shown splash must add
 * exactly one child, and closing, destroying or releasing must bring the count back. The show
 * helper idles the main looper after showAd, so queued callbacks have run before the assertions.
 */
package ad.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private final StringBuilder events = new StringBuilder();
    private Activity activity;
    private ViewGroup decor;
    private int decorChildren;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        decor = (ViewGroup) activity.getWindow().getDecorView();
        // The baseline is taken after setup, so the assertions compare against whatever the decor
        // already holds and not against a fixed number.
        decorChildren = decor.getChildCount();
    }

    private SplashAd show(SplashAd ad) {
        ad.showAd(activity, new SplashAdListener() {
            @Override public void onAdReady() { events.append("ready;"); }
            @Override public void onAdFailed(String errMsg) { events.append("fail;"); }
        }, new SplashEventListener() {
            @Override public void onAdShow() { events.append("show;"); }
            @Override public void onAdClick() { events.append("click;"); }
            @Override public void onAdClosed() { events.append("close;"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return ad;
    }

    @Test
    public void showsTheSplashOverTheActivity() {
        assertTrue(SplashAd.isVivoSplashEnabled());
        SplashAd ad = show(new SplashAd("splash"));
        assertEquals("ready;show;", events.toString());
        assertTrue(ad.isReady());
        assertTrue(ad.isDisplayed());
        assertEquals(decorChildren + 1, decor.getChildCount());
    }

    @Test
    public void timeOverClosesAndTakesTheSplashDown() {
        show(new SplashAd("splash"));
        // Moving the clock 5 seconds ahead lets the splash's timed end run. The trace must then
        // gain close;, and the extra decor child must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("ready;show;close;", events.toString());
        assertEquals(decorChildren, decor.getChildCount());
    }

    @Test
    public void showingAgainReplacesTheSplashAndDestroyTakesItDown() {
        SplashAd ad = show(new SplashAd("splash"));
        // Showing the same ad twice must replace the first view, so the decor holds one extra
        // child, not two. destroy() must then clear both the view and the ready flag.
        show(ad);
        assertEquals(decorChildren + 1, decor.getChildCount());
        ad.destroy();
        assertFalse(ad.isReady());
        assertEquals(decorChildren, decor.getChildCount());
    }

    @Test
    public void proHolderReplacesItsSplashOnReloadAndTakesItDownOnRelease() {
        ProSplashAdHolder holder = new ProSplashAdHolder("unit", 1);
        // Null listeners are passed, so this case checks only the decor count. The second load
        // must swap the view, not add another, and release() must remove it and clear the ready
        // state.
        holder.load(activity, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        holder.load(activity, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(decorChildren + 1, decor.getChildCount());
        holder.release();
        assertFalse(holder.isAdViewReady());
        assertEquals(decorChildren, decor.getChildCount());
    }
}
