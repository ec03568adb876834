/*
 * Robolectric tests of RewardVideoAd: a full load, show and reward run, a repeated load, and an
 * SDK type with no slot. Each loadAd is followed by idling the main looper, so the load listener
 * has fired before the events string is read. Every listener callback appends a tag, so a single
 * string comparison checks both which callbacks ran and their order.
 */
package ad.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdTest {
    private final StringBuilder events = new StringBuilder();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void load(RewardVideoAd ad) {
        ad.loadAd(activity, new RewardVideoLoadListener() {
            @Override public void onRewardVideoAdCached() { events.append("cached;"); }
            @Override public void onRewardVideoAdLoadFail(String msg) { events.append("fail;"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsShowsAndRewards() {
        assertTrue(RewardVideoAd.isAdConfigured());
        RewardVideoAd ad = new RewardVideoAd(activity, "rewardvideo");
        load(ad);
        ad.showAd(activity, new RewardVideoShowListener() {
            @Override public void onRewardVideoAdStart() { events.append("start;"); }
            @Override public void onRewardVideoAdPlayError() { events.append("error;"); }
            @Override public void onRewardVideoAdClosed() { events.append("close;"); }
            @Override public void onRewardVideoAdClicked() { events.append("click;"); }
            @Override public void onReward() { events.append("reward;"); }
            @Override public void onRewardVideoAdComplete() { events.append("complete;"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // idle() runs only tasks that are already due. idleFor moves the looper clock 5 seconds
        // ahead, so tasks delayed up to then also run before the trace is checked. The trace must
        // end with complete; followed by reward;, in that order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("cached;start;complete;reward;", events.toString());
    }

    @Test
    public void loadingAReadyAdAnswersCachedAtOnce() {
        RewardVideoAd ad = new RewardVideoAd(activity, "rewardvideo");
        load(ad);
        // A second load on an ad that is already ready must still report cached. That gives two
        // cached; entries and no fail;.
        load(ad);
        assertEquals("cached;cached;", events.toString());
        assertTrue(ad.isReady());
    }

    @Test
    public void sdkTypeWithoutSlotHasNoUnitAndFailsToLoad() {
        // Type 2 has no configured slot, so an ad built with that explicit type must report fail;
        // from load and stay not ready. No show is attempted.
        assertFalse(RewardVideoAd.isAdConfiguredFor(2));
        RewardVideoAd ad = new RewardVideoAd(activity, "rewardvideo", 2);
        load(ad);
        assertEquals("fail;", events.toString());
        assertFalse(ad.isReady());
    }
}
