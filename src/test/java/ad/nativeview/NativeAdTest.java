/*
 * Robolectric tests of NativeAd. Each case loads an ad, shows it in a FrameLayout set as a fresh
 * activity's content, then checks the event trace and the container's children. The StringBuilder
 * records callbacks in arrival order, so an assertion on its text checks both which callbacks
 * fired and their sequence. Mode 1 is tested as the express layout and mode 0 as the self-rendered
 * one.
 */
package ad.nativeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.R;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    private final StringBuilder events = new StringBuilder();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * The slot is asserted first, so a missing slot fails here and not as an odd event trace. Load
     * and show each end with idle(), which runs all work queued on the main looper before the next
     * step.
     */
    private NativeAd loadAndShow(int mode, int width, int height) {
        assertTrue(NativeAd.isSlotConfigured(mode));
        NativeAd ad = new NativeAd(activity, "native", mode);
        ad.loadAd(activity, width, height, new NativeAdLoadListener() {
            @Override public void onNativeAdLoaded() { events.append("loaded;"); }
            @Override public void onNativeAdLoadFail(String errorMsg) { events.append("fail;"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        ad.showAd(activity, container, new NativeAdShowListener() {
            @Override public void onRenderSuccess() { events.append("render;"); }
            @Override public void onNativeAdClicked() { events.append("click;"); }
            @Override public void onNativeAdClosed() { events.append("close;"); }
            @Override public void onRenderFail(String errorMsg) { events.append("renderfail;"); }
            @Override public void onNativeAdShow() { events.append("show;"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return ad;
    }

    @Test
    public void expressAdShowsInTheContainerAtItsAspectRatio() {
        loadAndShow(1, 320, 180);
        assertEquals("loaded;show;", events.toString());
        assertEquals(1, container.getChildCount());
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Height is scaled from the 320x180 ratio to the screen width using integer math. On a
        // 320px-wide screen it is 180; on a 1080px screen it is 180*1080/320 = 607.
        assertEquals(180 * screenWidth / 320, container.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void expressAdWithOnlyAWidthWrapsItsHeight() {
        loadAndShow(1, 320, 0);
        // A zero height gives no ratio to scale by, so the view is expected to wrap its content.
        assertEquals(FrameLayout.LayoutParams.WRAP_CONTENT, container.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void selfRenderAdRendersItsLayout() {
        loadAndShow(0, 0, 0);
        assertEquals("loaded;show;", events.toString());
        View adView = container.getChildAt(0);
        // The self-rendered view must be the SDK's native ad container, and its title and action
        // text come from the inflated layout. These lines fail if the layout ids or texts change.
        assertTrue(adView instanceof VivoNativeAdContainer);
        assertEquals("Ad", ((TextView) adView.findViewById(R.id.ad_title)).getText().toString());
        assertEquals("查看详情", ((TextView) adView.findViewById(R.id.ad_action_button)).getText().toString());
    }

    @Test
    public void closingTheSelfRenderAdEmptiesTheContainerAndDropsTheAd() {
        NativeAd ad = loadAndShow(0, 0, 0);
        // Clicking the close view must add only close;, empty the container and leave the ad not
        // ready. The reload below then checks that the same object can load again.
        container.getChildAt(0).findViewById(R.id.ad_close).performClick();
        assertEquals("loaded;show;close;", events.toString());
        assertEquals(0, container.getChildCount());
        assertFalse(ad.isReady());
        ad.loadAd(activity, 0, 0, new NativeAdLoadListener() {
            @Override public void onNativeAdLoaded() { events.append("loaded;"); }
            @Override public void onNativeAdLoadFail(String errorMsg) { events.append("fail;"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isReady());
    }
}
