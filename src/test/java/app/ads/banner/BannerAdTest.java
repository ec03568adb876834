/*
 * Tests BannerAd loading and then showing into a FrameLayout that is set as the activity's content
 * view. The load helper requests an ad and drains the main looper, so its tagged callback is in
 * events before the assertions run. With the default unit, the banner loads twice, shows one child
 * in the container and is no longer ready afterwards. With an empty first argument, the load
 * fails, and showing with a null listener adds nothing.
 */
package app.ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
    private final StringBuilder events = new StringBuilder();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // The container is made the content view, so the child count checked later counts only
        // what the banner added.
        activity.setContentView(container);
    }

    private void load(BannerAd banner) {
        banner.loadAd(activity, new BannerLoadListener() {
            @Override public void onBannerAdCached() { events.append("cached;"); }
            @Override public void onBannerAdLoadFail(String msg) { events.append("fail;"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsAndShowsIntoTheContainer() {
        assertTrue(BannerAd.hasUnitId());
        BannerAd banner = new BannerAd(activity, "banner");
        load(banner);
        load(banner);
        banner.showAd(container, new BannerEventListener() {
            @Override public void onBannerAdShow() { events.append("show;"); }
            @Override public void onBannerAdClicked() { events.append("click;"); }
            @Override public void onBannerAdClosed() { events.append("close;"); }
            @Override public void onBannerAdShowFail() { events.append("showfail;"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cached;cached;show;", events.toString());
        assertEquals(1, container.getChildCount());
        // After showing, isReady turns false: a loaded banner serves one show, and another show
        // needs a new load.
        assertFalse(banner.isReady());
    }

    @Test
    public void unitWithoutIdFailsAndShowsNothing() {
        // The three-argument constructor gets an empty string first; the load must report fail,
        // and the later show, with a null listener, must add no view and not throw.
        BannerAd banner = new BannerAd(activity, "", "banner");
        load(banner);
        banner.showAd(container, null);
        assertEquals("fail;", events.toString());
        assertEquals(0, container.getChildCount());
    }
}
