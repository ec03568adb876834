/*
 * Tests the glue between the game screen and the host's ad and page features. Messages passed to
 * GameActivity.invoke, and direct calls on the plug-in observer and the PluginActivityBloc, should
 * add progress, banner and native containers to the game window, open holder activities for
 * full-screen formats, and report back to the game through its ad type. Each test starts a fresh
 * game screen through AppStart.game() and clears the bloc's per-tag block state. Ad unit ids from
 * the shared AdServiceLocator config are saved when the test object is built and restored after
 * each test, because some tests blank them to force load failures.
 */
package com.tencent.shadow.wrapper.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.shadow.plugin.GameActivity;
import com.tencent.shadow.wrapper.holder.HolderBundleProxy;
import com.tencent.shadow.wrapper.holder.HolderCallbackProxy;
import com.tencent.shadow.wrapper.holder.HolderManagerProxy;
import com.tencent.shadow.wrapper.holder.HolderViewProxy;
import com.tencent.shadow.wrapper.lifecycle.game.NativeAdConst;
import com.tencent.shadow.wrapper.lifecycle.game.PluginActivityBloc;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ad.AdReleasable;
import app.config.privacy.ThemeResources;
import app.dialog.AgreementDialogs;
import app.dialog.PolicyBanner;
import app.model.manager.AdServiceLocator;
import app.model.screen.AdSourceConfig;
import app.screen.AdShowListenerAdapter;
import app.screen.AppStart;
import app.util.AppResources;

@RunWith(RobolectricTestRunner.class)
public class LifecycleGlueTest {
    private ActivityController<GameActivity> controller;
    private GameActivity game;
    private PluginActivityBloc helper;
    private ILifecycle.PluginObserver observer;
    private final Map<String, AdSourceConfig.AdUnitEntry> nativeUnits =
            AdServiceLocator.getInstance().getConfig().units.get("native");
    private final String express = nativeUnits.get("express").unitId;
    private final String render = nativeUnits.get("native").unitId;
    private final AdSourceConfig.AdUnitEntry bannerUnit =
            AdServiceLocator.getInstance().getConfig().units.get("banner").get("banner");
    private final String banner = bannerUnit.unitId;

    @Before
    public void startGame() throws Exception {
        controller = AppStart.game();
        game = controller.get();
        helper = (PluginActivityBloc) LifecycleFactory.getInstance().getPluginActivity();
        // The bloc is obtained from the shared LifecycleFactory, so its block counts would carry
        // from one test to the next without this clear.
        helper.blockTimeMap.clear();
        observer = LifecycleFactory.getInstance().getPluginObserver();
    }

    @After
    public void restoreNativeUnits() {
        nativeUnits.get("express").unitId = express;
        nativeUnits.get("native").unitId = render;
        bannerUnit.unitId = banner;
    }

    /**
     * Runs only tasks that are due now; delayed work needs idleFor with a duration.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup decorChild(String tag) {
        return game.getWindow().getDecorView().findViewWithTag(tag);
    }

    private View progress() {
        ViewGroup group = decorChild("plugin_container_progress");
        // The progress view sits inside an outer container tagged plugin_container_progress, and
        // the result is null while that container has not been added.
        return group == null ? null : group.findViewWithTag("host_container_progress");
    }

    private static void tapClose(Activity activity) {
        ArrayList<View> found = new ArrayList<>();
        // The close control is found by its content description "close". If none exists, get(0)
        // throws and the test fails.
        activity.getWindow().getDecorView().findViewsWithText(found, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        // Lets the work posted by the click run before the caller checks the result.
        idle();
    }

    @Test
    public void rewardButtonShowsRewardVideoUnderProgressAndAnswersTheGame() {
        game.invoke("click-reward-btn");
        // Runs one task at a time, at most 20, and stops as soon as the progress view exists, so
        // it can be seen visible before the load completes and hides it.
        for (int i = 0; i < 20 && progress() == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(View.VISIBLE, progress().getVisibility());
        idle();
        // The progress is hidden once loading ends, but the ad type keeps its plain form until the
        // reward arrives.
        assertEquals(View.GONE, progress().getVisibility());
        assertEquals("click-reward-btn", game.getAdType());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // After six simulated seconds the game's ad type gains the "-true" suffix.
        assertEquals("click-reward-btn-true", game.getAdType());
    }

    /** A reward video server with no fill: every load fails. */
    @Implements(UnifiedVivoRewardVideoAd.class)
    public static class NoFillRewardVideo {
        /**
         * The listener is kept from the shadowed constructor so that loadAd can call it back.
         */
        private UnifiedVivoRewardVideoAdListener listener;

        @Implementation
        protected void __constructor__(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
            this.listener = listener;
        }

        @Implementation
        public void loadAd() {
            // Each load fails at once, so no reward video is ever shown under this shadow.
            listener.onAdFailed(new VivoAdError(404, "no fill"));
        }
    }

    @Test
    @Config(shadows = NoFillRewardVideo.class)
    public void failedRewardLoadHidesProgressShowsToastAndLeavesAdType() {
        // The message and its argument 2 join into the ad type "click-store-pack-2".
        game.invoke("click-store-pack-", 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, progress().getVisibility());
        TextView toast = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals(game.getString(com.oxjh.xtdfzz.vivo.R.string.host_ad_not_ready), toast.getText().toString());
        // After the failure the progress is gone, a toast shows the host_ad_not_ready text, and
        // the ad type stays without the "-true" suffix.
        assertEquals("click-store-pack-2", game.getAdType());
    }

    @Test
    public void mainShowPutsFloatAndBannerOnGameAndMainHideHidesBanner() {
        game.invoke("ui-main-show");
        idle();
        assertTrue(PolicyBanner.getInstance(game).isPrimaryVisible());
        ViewGroup holder = decorChild(NativeAdConst.PLUGIN_CONTAINER_BANNER_MAIN_PAGE).findViewWithTag("host_container_banner");
        assertEquals(View.VISIBLE, holder.getVisibility());
        // Exactly one ad view has been placed in the banner holder.
        assertEquals(1, holder.getChildCount());
        game.invoke("ui-main-hide");
        idle();
        // Hiding leaves the holder in the window and only sets it to GONE.
        assertEquals(View.GONE, holder.getVisibility());
    }

    @Test
    public void failedMainBannerLoadsAgainOnlyAfterItsBlock() {
        // An empty unit id makes every banner load fail, which starts the block cycle.
        bannerUnit.unitId = "";
        game.invoke("ui-main-show");
        idle();
        String tag = NativeAdConst.PLUGIN_CONTAINER_BANNER_MAIN_PAGE;
        // The first failure records block count 1 for the main-page banner tag.
        assertEquals(1, helper.blockTimeMap.get(tag).blockCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The retry happens only once the block has run out, inside these three simulated seconds,
        // and its failure raises the count to 2.
        assertEquals(2, helper.blockTimeMap.get(tag).blockCount);
    }

    @Test
    public void aRecreatedGameScreenGetsTheFloatAgain() {
        game.invoke("ui-main-show");
        idle();
        // Recreation replaces the activity, so the float toggle must be added again to the new
        // window.
        controller.recreate();
        game = controller.get();
        game.invoke("ui-main-show");
        idle();
        assertNotNull(game.findViewById(ThemeResources.ThemeIds.idFloatToggle));
    }

    @Test
    public void challengeScreenShowsInterstitial() {
        game.invoke("ui-challenge-show");
        idle();
        assertTrue(((AdReleasable) observer.getInterstitialAdManager()).isDisplayed());
    }

    /** Records the page calls instead of building the pages. */
    @Implements(AgreementDialogs.class)
    public static class RecordingPages {
        /**
         * Static and shared across tests; the test that uses it clears it first.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        public static void showPrivacyPageWithOption(Context context, Activity activity, String url, boolean forceNew) {
            calls.add("privacy " + activity.getClass().getSimpleName() + " " + url);
        }

        @Implementation
        public static void showUserAgreementPageWithOption(Context context, Activity activity, String url, boolean forceNew) {
            calls.add("service " + activity.getClass().getSimpleName() + " " + url);
        }
    }

    @Test
    @Config(shadows = RecordingPages.class)
    public void settingsPrivacyAndServiceOpenTheirPagesOverTheGame() {
        RecordingPages.calls.clear();
        game.invoke("ui-settings-click-privacy");
        game.invoke("ui-settings-click-service");
        idle();
        // The privacy page opens over GameActivity with the getMarketUrl address, and the service
        // page with the getPlayStoreUrl address.
        assertEquals(List.of("privacy GameActivity " + AppResources.getMarketUrl(game),
                "service GameActivity " + AppResources.getPlayStoreUrl(game)), RecordingPages.calls);
    }

    private View mainNative() {
        ViewGroup box = decorChild(NativeAdConst.PLUGIN_CONTAINER_NATIVE_MAIN_PAGE);
        return box == null ? null : box.findViewWithTag("host_container_native");
    }

    @Test
    public void mainNativeBoxShowsExpressAtBottomStart() {
        // Called directly on the bloc, without going through invoke.
        helper.showMainNative();
        idle();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) decorChild(NativeAdConst.PLUGIN_CONTAINER_NATIVE_MAIN_PAGE).getLayoutParams();
        // The native box is anchored at the bottom-start corner of the window.
        assertEquals(Gravity.START | Gravity.BOTTOM, params.gravity);
        assertTrue(((AdReleasable) observer.getExpressAdManager()).isDisplayed());
        assertEquals(1, ((ViewGroup) mainNative()).getChildCount());
    }

    @Test
    public void mainNativeBoxFallsBackToSelfRenderWhenExpressFails() {
        // An empty express id makes the express load fail, and the box then shows the self-render
        // ad, still as a single child.
        nativeUnits.get("express").unitId = "";
        helper.showMainNative();
        idle();
        assertTrue(((AdReleasable) observer.getRenderAdManager()).isDisplayed());
        assertEquals(1, ((ViewGroup) mainNative()).getChildCount());
    }

    @Test
    public void failingNativeTagIsBlockedLongerEachTime() {
        nativeUnits.get("express").unitId = "";
        nativeUnits.get("native").unitId = "";
        helper.showMainNative();
        idle();
        PluginActivityWrapper.BlockState state = helper.blockTimeMap.get(NativeAdConst.PLUGIN_CONTAINER_NATIVE_MAIN_PAGE);
        assertEquals(1, state.blockCount);
        // Time left in the first block, kept so the second block can be compared against it.
        long firstBlock = state.blockUntil - System.currentTimeMillis();
        helper.showMainNative();
        // While the tag is blocked, a second call does not retry, so the count stays at 1 even
        // without idling.
        assertEquals(1, state.blockCount);
        // Zeroing blockUntil ends the block, so the next call loads again.
        state.blockUntil = 0;
        helper.showMainNative();
        idle();
        assertEquals(2, state.blockCount);
        // The second failure blocks the tag for longer than the first did.
        assertTrue(state.blockUntil - System.currentTimeMillis() > firstBlock);
        // After a failure no native container is left in the window.
        assertNull(mainNative());
    }

    private Activity openHolder(Class<? extends Activity> holderClass) {
        // The game screen's next started intent must target the expected holder, and the holder is
        // built from that intent so it receives its extras.
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(holderClass.getName(), started.getComponent().getClassName());
        Activity holder = Robolectric.buildActivity(holderClass, started).setup().get();
        idle();
        return holder;
    }

    @Test
    public void fullScreenVideoShowsInItsHolderWhichFinishesOnClose() {
        // With true the ad opens in a holder activity; with false it shows over the observer's
        // current activity, as the second show in the next test does.
        observer.showInterstitialFull(true);
        idle();
        Activity holder = openHolder(HolderManagerProxy.class);
        assertTrue(((AdReleasable) observer.getInterstitialFullAdManager()).isDisplayed());
        tapClose(holder);
        // Closing the ad finishes its holder.
        assertTrue(holder.isFinishing());
    }

    private static AdShowListener recorder(StringBuilder log) {
        // Each callback appends a marker, so the log shows which events reached this listener and
        // in what order.
        return new AdShowListenerAdapter() {
            @Override public void onAdShow() { log.append("show;"); }
            @Override public void onAdClose() { log.append("close;"); }
            @Override public void onRewarded() { log.append("reward;"); }
        };
    }

    @Test
    public void aHolderShowsListenerHearsOnlyThatShow() {
        StringBuilder full = new StringBuilder();
        observer.showInterstitialFull(true, null, recorder(full));
        idle();
        tapClose(openHolder(HolderManagerProxy.class));
        // The second show has no listener, and its show and close events must not reach the first
        // one, so the log holds a single show;close;.
        observer.showInterstitialFull(false, null, null);
        idle();
        tapClose(observer.getActivity());
        assertEquals("show;close;", full.toString());

        StringBuilder reward = new StringBuilder();
        observer.showRewardVideo(true, null, recorder(reward));
        idle();
        Activity holder = openHolder(HolderCallbackProxy.class);
        // Six simulated seconds let the reward fire before the close, giving show;reward;close;.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        tapClose(holder);
        observer.showRewardVideo(false, null, null);
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("show;reward;close;", reward.toString());
    }

    @Test
    public void expressAndSelfRenderShowInTheirHoldersWhichFinishOnClose() {
        observer.showExpress();
        idle();
        Activity expressHolder = openHolder(HolderViewProxy.class);
        assertTrue(((AdReleasable) observer.getExpressAdManager()).isDisplayed());
        tapClose(expressHolder);
        assertTrue(expressHolder.isFinishing());
        // The self-render ad opens in its own holder, HolderBundleProxy.
        observer.showRender();
        idle();
        Activity renderHolder = openHolder(HolderBundleProxy.class);
        assertTrue(((AdReleasable) observer.getRenderAdManager()).isDisplayed());
        tapClose(renderHolder);
        assertTrue(renderHolder.isFinishing());
    }

    @Test
    public void bannerIsPlacedByGravityAndBounds() {
        // The first two numbers become the left and top margins; the width 320 is 330 minus 10 and
        // the height 150 is 200 minus 50, as the checks below show.
        helper.showBanner("plugin_container_banner_test", Gravity.START | Gravity.TOP, 10, 200, 330, 50);
        idle();
        ViewGroup box = decorChild("plugin_container_banner_test");
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) box.getLayoutParams();
        assertEquals(320, params.width);
        assertEquals(150, params.height);
        assertEquals(10, params.leftMargin);
        assertEquals(200, params.topMargin);
        assertEquals(1, ((ViewGroup) box.findViewWithTag("host_container_banner")).getChildCount());
    }
}
