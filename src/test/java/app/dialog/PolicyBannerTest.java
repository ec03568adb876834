/*
 * Tests PolicyBanner, a floating view added under the activity's content frame. showPrimary adds a
 * toggle whose terms, privacy and contact buttons stay hidden until the toggle is clicked, and
 * showSecondary adds a separate more view. A PolicyCallback installed by record() hears the toggle
 * opening and closing and each button tap, in order. Without a callback, the toggle neither
 * selects nor reveals the buttons. Margins passed to showPrimaryWithMargins are in dp, and showing
 * twice keeps a single view.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.config.privacy.ThemeResources.ThemeIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PolicyBannerTest {

    private Activity activity;
    private ViewGroup content;
    private PolicyBanner banner;
    private final StringBuilder calls = new StringBuilder();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        // Each test builds a new activity and asks for a banner bound to it.
        banner = PolicyBanner.getInstance(activity, activity);
    }

    private void record() {
        banner.setCallback(new PolicyBanner.PolicyCallback() {
            @Override public void onMoreClick() { calls.append("more;"); }
            @Override public void onPolicyOpen() { calls.append("open;"); }
            @Override public void onPolicyClose() { calls.append("close;"); }
            @Override public void onTermsClick() { calls.append("terms;"); }
            @Override public void onPrivacyClick() { calls.append("privacy;"); }
            @Override public void onContactClick() { calls.append("contact;"); }
        });
    }

    /**
     * Searches only inside the content frame, so an id resolves only after the banner has been
     * added there.
     */
    private View view(int id) {
        return content.findViewById(id);
    }

    @Test
    public void toggleShowsAndHidesTheButtonsWhichCallBack() {
        record();
        banner.showPrimary(activity);
        assertTrue(banner.isPrimaryVisible());
        // The buttons start hidden until the toggle opens the panel.
        assertEquals(View.GONE, view(ThemeIds.idFloatTerms).getVisibility());

        // The first toggle click calls onPolicyOpen and reveals the three buttons; each of them
        // then calls its own callback method as it is clicked.
        view(ThemeIds.idFloatToggle).performClick();
        for (int id : new int[] {ThemeIds.idFloatTerms, ThemeIds.idFloatPrivacy, ThemeIds.idFloatContact}) {
            assertEquals(View.VISIBLE, view(id).getVisibility());
            view(id).performClick();
        }
        // A second toggle click hides the buttons again and calls onPolicyClose, completing the
        // expected sequence.
        view(ThemeIds.idFloatToggle).performClick();
        assertEquals(View.GONE, view(ThemeIds.idFloatPrivacy).getVisibility());
        assertEquals("open;terms;privacy;contact;close;", calls.toString());
    }

    @Test
    public void moreViewCallsItsOwnCallback() {
        record();
        banner.showSecondary(activity);
        // The more view is not looked up by id; it is taken as the last child added to the content
        // frame.
        View more = content.getChildAt(content.getChildCount() - 1);

        more.performClick();
        assertTrue(banner.isSecondaryVisible());
        assertEquals("more;", calls.toString());
    }

    @Test
    public void toggleDoesNothingWithoutCallback() {
        banner.showPrimary(activity);

        // With no callback set, the click is ignored: the toggle stays unselected and the buttons
        // stay hidden.
        view(ThemeIds.idFloatToggle).performClick();
        assertFalse(view(ThemeIds.idFloatToggle).isSelected());
        assertEquals(View.GONE, view(ThemeIds.idFloatTerms).getVisibility());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void marginsAreGivenInDpAndShowingAgainMovesTheView() {
        banner.showPrimaryWithMargins(activity, 0, 0, 0, 0, 10);
        // Showing a second time must reuse the same view, not add another, so content keeps a
        // single child.
        banner.showPrimaryWithMargins(activity, 0, 0, 0, 0, 10);

        View toggle = view(ThemeIds.idFloatToggle);
        View primary = (View) toggle.getParent();
        // The toggle's parent is the primary view, which sits directly in the content frame.
        assertSame(content, primary.getParent());
        assertEquals(1, content.getChildCount());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) primary.getLayoutParams();
        assertEquals(20, params.bottomMargin);
        assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, params.gravity);
    }
}
