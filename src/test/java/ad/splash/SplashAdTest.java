package ad.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private final StringBuilder events = new StringBuilder();

    @Test
    public void showsTheSplashOverTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(SplashAd.isVivoSplashEnabled());
        SplashAd ad = new SplashAd("splash");
        ad.showAd(activity, new SplashAdListener() {
            @Override public void onAdReady() { events.append("ready;"); }
            @Override public void onAdFailed(String errMsg) { events.append("fail;"); }
        }, new SplashEventListener() {
            @Override public void onAdShow() { events.append("show;"); }
            @Override public void onAdClick() { events.append("click;"); }
            @Override public void onAdClosed() { events.append("close;"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ready;show;", events.toString());
        assertTrue(ad.isReady());
        assertTrue(ad.isDisplayed());
    }
}
