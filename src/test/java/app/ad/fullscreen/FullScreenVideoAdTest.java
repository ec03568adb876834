/*
 * Loads a full-screen video ad twice into one FullScreenVideoAd, shows it, and records each
 * listener callback as a tagged entry in one buffer. The expected string checks that both loads
 * report cached and that showing reports show, then start. After five seconds of looper time,
 * complete fires, and no click, close or show failure is heard.
 */
package app.ad.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FullScreenVideoAdTest {
    private final StringBuilder events = new StringBuilder();

    @Test
    public void loadsAndPlaysAFullScreenVideo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(FullScreenVideoAd.isAvailable());
        FullScreenVideoAd ad = new FullScreenVideoAd(activity, "interstitialFull");
        // Loading twice on the same instance must call back cached each time, and the ad must
        // still be ready after the second load.
        for (int i = 0; i < 2; i++) {
            ad.loadAd(activity, new FullScreenVideoLoadListener() {
                @Override public void onFullScreenVideoAdCached() { events.append("cached;"); }
                @Override public void onFullScreenVideoAdLoadFail(String msg) { events.append("fail;"); }
            });
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ad.isReady());
        ad.showAd(activity, new FullScreenVideoShowListener() {
            @Override public void onFullScreenVideoAdClicked() { events.append("click;"); }
            @Override public void onFullScreenVideoAdClosed() { events.append("close;"); }
            @Override public void onFullScreenVideoAdComplete() { events.append("complete;"); }
            @Override public void onFullScreenVideoAdShow() { events.append("show;"); }
            @Override public void onFullScreenVideoAdShowFail() { events.append("showfail;"); }
            @Override public void onFullScreenVideoAdStart() { events.append("start;"); }
        });
        // idle runs what showAd posted at once; idleFor then advances the main looper's clock by
        // five seconds so callbacks posted with a delay, such as complete, get their turn.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("cached;cached;show;start;complete;", events.toString());
    }
}
