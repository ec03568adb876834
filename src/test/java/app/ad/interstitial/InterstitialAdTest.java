/*
 * Exercises InterstitialAd against a Robolectric activity. The load helper asks for an ad and
 * drains the main looper, so the load listener's tagged entry is in the events buffer before any
 * assertion. One test loads twice, shows the ad, and checks the recorded entries and that exactly
 * one view is added under the activity's content frame. The other test uses priority 2, for which
 * isAvailableFor reports false, and expects a single load failure and no ready ad.
 */
package app.ad.interstitial;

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

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {
    private final StringBuilder events = new StringBuilder();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void load(InterstitialAd ad) {
        ad.loadAd(activity, new InterstitialAdLoadListener() {
            @Override public void onInterstitialAdCached() { events.append("cached;"); }
            @Override public void onInterstitialAdLoadFail(String msg) { events.append("fail;"); }
        });
        // Idling the main looper here runs anything the load posted, so the events buffer is
        // complete when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsAndShowsAnImageInterstitial() {
        assertTrue(InterstitialAd.isAvailable());
        InterstitialAd ad = new InterstitialAd(activity, "interstitial");
        load(ad);
        load(ad);
        ad.showAd(activity, new InterstitialAdShowListener() {
            @Override public void onInterstitialAdClicked() { events.append("click;"); }
            @Override public void onInterstitialAdClosed() { events.append("close;"); }
            @Override public void onInterstitialAdComplete() { events.append("complete;"); }
            @Override public void onInterstitialAdShow() { events.append("show;"); }
            @Override public void onInterstitialAdShowFail() { events.append("showfail;"); }
            @Override public void onInterstitialAdStart() { events.append("start;"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Only show is heard after showing; start, complete and close do not fire within this one
        // idle.
        assertEquals("cached;cached;show;", events.toString());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The activity set no content view, so the single child under android.R.id.content is the
        // view the interstitial added.
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void priorityWithoutSlotHasNoUnitAndFailsToLoad() {
        assertFalse(InterstitialAd.isAvailableFor(2));
        // isAvailableFor(2) is false, so this instance is built with a priority that has no unit;
        // its load must fail once and leave the ad not ready.
        InterstitialAd ad = new InterstitialAd(activity, "interstitial", 2);
        load(ad);
        assertEquals("fail;", events.toString());
        assertFalse(ad.isReady());
    }
}
