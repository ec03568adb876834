/*
 * Covers the static helpers of AgreementDialogs for privacy, user agreement, notice, consent and
 * content dialogs. Tests read the latest shown dialog through ShadowDialog and started intents
 * through the activity's shadow. An address opens either a WebView page inside a dialog or a
 * browser intent, depending on a force flag. A plain name such as "vivo" shows bundled raw text,
 * while an unknown name shows nothing. Consent choices reach a callback that writes to the calls
 * buffer, and agreeing is saved so isConfirmed reads true afterwards.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.config.privacy.ThemeResources.ThemeIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AgreementDialogsTest {

    private Activity activity;
    private final StringBuilder calls = new StringBuilder();
    /**
     * One callback is shared by the consent tests; each method appends its own tag, so a test can
     * assert exactly which calls happened and how many.
     */
    private final ConfirmCallback callback = new ConfirmCallback() {
        @Override
        public void onConfirm() {
            calls.append("confirm;");
        }

        @Override
        public void onCancel() {
            calls.append("cancel;");
        }
    };

    @Before
    public void setUp() throws Exception {
        // The store keeps the first Application it sees; each test gets a fresh one.
        java.lang.reflect.Field instance = PreferenceStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns null when no dialog has been shown in the current test, which tests use to assert
     * that a helper opened nothing.
     */
    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void privacyPageOpensAnAddressInTheWebViewWhenForced() {
        // The final true forces the address into an in-app WebView page rather than a browser.
        AgreementDialogs.showPrivacyPageWithOption(activity, activity, "https://example.com/privacy", true);

        Dialog dialog = latest();
        assertTrue(dialog.isShowing());
        WebView web = dialog.findViewById(ThemeIds.idPageBody);
        assertEquals("https://example.com/privacy", shadowOf(web).getLastLoadedUrl());
        assertEquals("隐私政策", ((TextView) dialog.findViewById(ThemeIds.idPageTitle)).getText().toString());
        click(dialog, ThemeIds.idPageClose);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void userAgreementPageOpensAnAddressInTheBrowser() {
        AgreementDialogs.showUserAgreementPage(activity, activity, "http://example.com/terms");

        // Without forcing, an http address leaves the app as an ACTION_VIEW intent whose data is
        // the address, and no dialog is shown.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://example.com/terms", intent.getDataString());
        assertNull(latest());
    }

    @Test
    public void userAgreementPageShowsTheRawTextNamedForTheValue() {
        // "vivo" is not an address, so it is looked up as raw text and placed in the page body,
        // here a TextView.
        AgreementDialogs.showUserAgreementPage(activity, activity, "vivo");

        Dialog dialog = latest();
        assertTrue(dialog.isShowing());
        assertEquals("用户协议与隐私政策（占位文本）\n",
                ((TextView) dialog.findViewById(ThemeIds.idPageBody)).getText().toString());
        assertEquals("用户协议", ((TextView) dialog.findViewById(ThemeIds.idPageTitle)).getText().toString());
    }

    @Test
    public void privacyPageShowsNothingWithoutSuchText() {
        // A name with no matching text yields neither a dialog nor a started activity.
        AgreementDialogs.showPrivacyPage(activity, activity, "no-such-policy");

        assertNull(latest());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void linkFromANonActivityContextStartsTheBrowserInANewTask() {
        // Starting an activity from an Application context needs FLAG_ACTIVITY_NEW_TASK, so the
        // intent must carry that flag.
        AgreementDialogs.openPrivacyLink(activity.getApplication(), "https://example.com/privacy");

        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("https://example.com/privacy", intent.getDataString());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void registerPolicyDialogHidesTheExtraViewAndOpensForcedLinksInPage() {
        // With both flags true, the intro view is gone and the privacy link opens the address in a
        // WebView page.
        AgreementDialogs.showPrivacyPolicyDialog(activity, "https://example.com/p", true, true);

        Dialog dialog = latest();
        assertEquals(View.GONE, dialog.findViewById(ThemeIds.idIntro).getVisibility());
        click(dialog, ThemeIds.idPrivacyLink);
        // latest() now returns the page dialog that the link opened, not the policy dialog.
        WebView web = latest().findViewById(ThemeIds.idPageBody);
        assertEquals("https://example.com/p", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void noticeDialogClosesWithItsButton() {
        AgreementDialogs.showNoticeDialogWithContext(activity, activity);

        Dialog dialog = latest();
        assertTrue(dialog.isShowing());
        click(dialog, ThemeIds.idClose);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void agreeStoresConsentAndCallsBack() {
        assertFalse(AgreementDialogs.isConfirmed(activity));
        AgreementDialogs.showConfirmDialog(activity, "https://example.com/p", "https://example.com/t", callback);

        Dialog dialog = latest();
        // Agreeing dismisses the dialog, saves consent through the store and calls onConfirm
        // exactly once.
        click(dialog, ThemeIds.idAgree);
        assertFalse(dialog.isShowing());
        assertTrue(AgreementDialogs.isConfirmed(activity));
        assertEquals("confirm;", calls.toString());
    }

    @Test
    public void cancelCallsBackWithoutConsent() {
        AgreementDialogs.showPolicyConfirmDialog(activity, "vivo", callback);

        // Cancelling calls onCancel and leaves consent unsaved.
        click(latest(), ThemeIds.idCancel);
        assertEquals("cancel;", calls.toString());
        assertFalse(AgreementDialogs.isConfirmed(activity));
    }

    @Test
    public void consentLinksOpenTheirOwnAddresses() {
        AgreementDialogs.showConfirmDialog(activity, "https://example.com/p", "https://example.com/t", callback);

        // Clicking terms first and privacy second shows that each link starts an intent with its
        // own address and that the two are not swapped.
        click(latest(), ThemeIds.idTermsLink);
        assertEquals("https://example.com/t", shadowOf(activity).getNextStartedActivity().getDataString());
        click(latest(), ThemeIds.idPrivacyLink);
        assertEquals("https://example.com/p", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void consentDialogNeedsBothAddresses() {
        // An empty terms address alone is enough for no dialog to appear.
        AgreementDialogs.showConfirmDialog(activity, "https://example.com/p", "", callback);

        assertNull(latest());
    }

    @Test
    public void contentDialogShowsItsText() {
        AgreementDialogs.showContentDialog(activity, "hello");

        Dialog dialog = latest();
        assertEquals("hello", ((TextView) dialog.findViewById(ThemeIds.idContentText)).getText().toString());
        // The shared close id also dismisses the content dialog.
        click(dialog, ThemeIds.idClose);
        assertFalse(dialog.isShowing());
    }
}
