/*
 * Places ad containers, a progress overlay, floating policy panels and a toast over the current
 * plugin activity's window. Show calls find or create a container on the decor view tagged with
 * the ad scene name, wait until it is visible, then load through the observer from
 * LifecycleFactory. The load and close listeners call back into this class to reload, to fall back
 * from express to render, or to retry. Failures per tag are counted in blockTimeMap, which gates
 * the tag-based show calls, and injectHostContext must supply hostContext before anything is
 * inflated.
 */
package com.tencent.shadow.wrapper.lifecycle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.dialog.AgreementDialogs;
import app.dialog.PolicyBanner;
import app.screen.LayoutResources;
import app.screen.ScreenUtils;
import app.sdk.VivoSdkHandler;
import app.util.AppResources;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

@SuppressLint("LongLogTag")
public class PluginActivityWrapper implements ILifecycle.PluginActivity {

    /**
     * Per-tag failure state. isBlock adds a zero entry the first time it sees a tag, syncBlock
     * raises the count and blockUntil, and BannerLoadListener reads blockUntil to time its retry.
     * No entry is removed anywhere in this class.
     */
    public final Map<String, BlockState> blockTimeMap = new HashMap<>();

    /** Hidden banner containers that already wait for a layout pass, so each waits only once. */
    private final Set<ViewGroup> waitingBanners = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Activity whose decor view receives every container. It is set by the create, start and
     * resume callbacks and left unchanged by the others. Several show methods return early while
     * it is null, but hideBanner and hideNative need it set.
     */
    public Activity pluginActivity;

    /**
     * Set by injectHostContext and used to inflate host layouts, build toasts and read the
     * platform.
     */
    public Context hostContext;

    /**
     * Inflated on the first showToast and reused by every later toast.
     */
    private View toastView;

    @Override
    public void injectHostContext(Context context) {
        hostContext = context;
    }

    /**
     * Requires pluginActivity to be set. Every tagged container is added under, and searched for
     * in, this decor view.
     */
    private ViewGroup getDecorView() {
        return (ViewGroup) pluginActivity.getWindow().getDecorView();
    }

    /**
     * Reports whether the tag is inside a blocked window. A tag not yet in the map gets a
     * BlockState(0, now) entry and is reported unblocked; because that blockUntil is never later
     * than any later time, the tag stays unblocked until syncBlock runs. A key mapped to null also
     * counts as unblocked.
     */
    private boolean isBlock(String adSceneTag) {
        if (blockTimeMap.containsKey(adSceneTag)) {
            BlockState state = blockTimeMap.get(adSceneTag);
            if (state != null) {
                final long currentTimeMillis = System.currentTimeMillis();
                return state.blockUntil > currentTimeMillis;
            }
        } else {
            blockTimeMap.put(adSceneTag, new BlockState(0, System.currentTimeMillis()));
        }
        return false;
    }

    // Each further failure blocks the tag for longer.
    final void syncBlock(String adSceneTag) {
        // Creates the state if isBlock never saw this tag, so the count starts from zero.
        BlockState state = blockTimeMap.get(adSceneTag);
        if (state == null) {
            state = new BlockState(0, System.currentTimeMillis());
            blockTimeMap.put(adSceneTag, state);
        }
        // blockCount is not reset anywhere in this class, so once a tag reaches six failures,
        // every later failure blocks it for another 86400 s.
        state.blockCount = state.blockCount + 1;
        // The count after the increment picks the window: 1 gives 3 s, 2 to 3 give 10 s, 4 to 5
        // give 300 s, and 6 or more give 86400 s. For example, the fourth failure sets blockUntil
        // to now plus 300000 ms.
        if (state.blockCount <= 1) {
            state.blockUntil = System.currentTimeMillis() + 3L * 1000;
        } else if (state.blockCount <= 3) {
            state.blockUntil = System.currentTimeMillis() + 10L * 1000;
        } else if (state.blockCount <= 5) {
            state.blockUntil = System.currentTimeMillis() + 300L * 1000;
        } else {
            state.blockUntil = System.currentTimeMillis() + 86400L * 1000;
        }
    }

    /**
     * Hides without removing: the child tagged host_container_banner in the tag's container is set
     * to GONE. A later showBanner for that container then only makes the child visible again
     * instead of loading. Nothing happens if either view is absent.
     */
    public void hideBanner(String tagString) {
        final ViewGroup group = (ViewGroup) getDecorView().findViewWithTag(tagString);
        if (group == null) {
            return;
        }
        View content = group.findViewWithTag("host_container_banner");
        if (content != null) {
            content.setVisibility(View.GONE);
        }
    }

    /**
     * Same as hideBanner, but for the child tagged host_container_native, which
     * showNative(container, ...) later makes visible again instead of loading.
     */
    public void hideNative(String tagString) {
        final ViewGroup group = (ViewGroup) getDecorView().findViewWithTag(tagString);
        if (group == null) {
            return;
        }
        View content = group.findViewWithTag("host_container_native");
        if (content != null) {
            content.setVisibility(View.GONE);
        }
    }

    /**
     * Hides, without removing, the child tagged host_container_progress inside the
     * plugin_container_progress overlay. Any missing piece, including a null activity, makes this
     * a no-op.
     */
    public void hideProgress() {
        if (pluginActivity == null) {
            return;
        }
        final ViewGroup decor = (ViewGroup) pluginActivity.getWindow().getDecorView();
        final ViewGroup group = (ViewGroup) decor.findViewWithTag("plugin_container_progress");
        if (group == null) {
            return;
        }
        View content = group.findViewWithTag("host_container_progress");
        if (content == null) {
            return;
        }
        content.setVisibility(View.GONE);
    }

    /**
     * Returns true only if the view and each ancestor that is a View are VISIBLE. The walk stops
     * at the first parent that is not a View. Only flags are checked, so a zero-size or detached
     * view can still count as visible; null gives false.
     */
    public boolean isVisible(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            ViewParent p = view.getParent();
            while (p instanceof View) {
                View v = (View) p;
                if (v.getVisibility() != View.VISIBLE) {
                    return false;
                }
                p = v.getParent();
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards to the observer's banner load with the plugin activity, wrapping the listener so
     * that a null listener is tolerated. If there is no observer, nothing is called back at all,
     * so neither listener method ever runs.
     */
    public void loadBanner(String tag, final AdLoadListener adListener) {
        if (LifecycleFactory.getInstance().getPluginObserver() != null) {
            LifecycleFactory.getInstance().getPluginObserver().loadBanner(pluginActivity, new AdLoadListener() {
                @Override
                public void onAdCached(Object adObj) {
                    if (adListener != null) {
                        adListener.onAdCached(adObj);
                    }
                }

                @Override
                public void onAdLoadFail(String error) {
                    if (adListener != null) {
                        adListener.onAdLoadFail(error);
                    }
                }
            });
        }
    }

    /**
     * Normalises the requested size before the express load. A width at or below zero becomes the
     * value ScreenUtils.getResourceWidthPx gives for hostContext, and a height at or below zero
     * becomes 0. For example, w = MATCH_PARENT (-1) and h = WRAP_CONTENT (-2) are sent as that
     * width by 0. Callbacks are forwarded as in loadBanner.
     */
    public void loadExpress(String tag, final AdLoadListener adListener, int w, int h) {
        if (LifecycleFactory.getInstance().getPluginObserver() != null) {
            int suitWidth = w;
            if (suitWidth <= 0) {
                suitWidth = ScreenUtils.getResourceWidthPx(hostContext);
            }
            int suitHeight = h;
            if (suitHeight <= 0) {
                suitHeight = 0;
            }
            LifecycleFactory.getInstance().getPluginObserver().loadExpress(pluginActivity, suitWidth, suitHeight, new AdLoadListener() {
                @Override
                public void onAdCached(Object adObj) {
                    if (adListener != null) {
                        adListener.onAdCached(adObj);
                    }
                }

                @Override
                public void onAdLoadFail(String error) {
                    if (adListener != null) {
                        adListener.onAdLoadFail(error);
                    }
                }
            });
        }
    }

    /**
     * Same size rules and forwarding as loadExpress, but calls the observer's render load.
     */
    public void loadRender(String tag, final AdLoadListener adListener, int w, int h) {
        if (LifecycleFactory.getInstance().getPluginObserver() != null) {
            int suitWidth = w;
            if (suitWidth <= 0) {
                suitWidth = ScreenUtils.getResourceWidthPx(hostContext);
            }
            int suitHeight = h;
            if (suitHeight <= 0) {
                suitHeight = 0;
            }
            LifecycleFactory.getInstance().getPluginObserver().loadRender(pluginActivity, suitWidth, suitHeight, new AdLoadListener() {
                @Override
                public void onAdCached(Object adObj) {
                    if (adListener != null) {
                        adListener.onAdCached(adObj);
                    }
                }

                @Override
                public void onAdLoadFail(String error) {
                    if (adListener != null) {
                        adListener.onAdLoadFail(error);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityCreate(String pluginActivityName, Activity activity) {
        this.pluginActivity = activity;
    }

    @Override
    public void onActivityDestroy(String pluginActivityName, Activity activity) {

    }

    @Override
    public void onActivityPause(String pluginActivityName, Activity activity) {

    }

    @Override
    public void onActivityResume(String pluginActivityName, Activity activity) {
        this.pluginActivity = activity;
    }

    @Override
    public void onActivityStart(String pluginActivityName, Activity activity) {
        this.pluginActivity = activity;
    }

    @Override
    public void onActivityStop(String pluginActivityName, Activity activity) {

    }

    /**
     * Reuses an existing banner child if present. Otherwise the load waits until the container is
     * visible. The layout listener stays registered until a layout pass finds the container
     * visible, and repeated calls meanwhile add no other.
     */
    public void showBanner(final ViewGroup container, final String tag) {
        if (container == null) {
            return;
        }
        View content = container.findViewWithTag("host_container_banner");
        if (content != null) {
            content.setVisibility(View.VISIBLE);
            return;
        }
        if (isVisible(container)) {
            showBanner(tag, container);
        } else if (waitingBanners.add(container)) {
            container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (isVisible(container)) {
                        // The entry is cleared when the wait ends, so a later call for a hidden
                        // container can register a new wait.
                        waitingBanners.remove(container);
                        showBanner(tag, container);
                        // Unregistering inside the callback limits this wait to one load; without
                        // it, every later layout pass while the container is visible would start
                        // another load.
                        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * Shortcut with all bounds at zero, which gives a full-width, wrap-height container at the
     * gravity, with no margins.
     */
    public void showBanner(String tag, final int gravity) {
        showBanner(tag, gravity, 0, 0, 0, 0);
    }

    /**
     * Places a banner at the gravity within the given bounds. Nothing happens without an activity,
     * with an empty tag, or while the tag is blocked. The container is created only once per tag,
     * so later calls reuse it and ignore any new bounds and gravity.
     */
    public void showBanner(String tag, int gravity, int left, int top, int right, int bottom) {
        if (pluginActivity == null) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (isBlock(tag)) {
            return;
        }
        // Width is right minus left and height is top minus bottom, each clamped at 0. For
        // example, left 0, right 720, top 200 and bottom 0 give 720 by 200.
        int suitWidth = right - left;
        if (suitWidth < 0) {
            suitWidth = 0;
        }
        int suitHeight = top - bottom;
        if (suitHeight < 0) {
            suitHeight = 0;
        }
        final ViewGroup decor = getDecorView();
        ViewGroup group = (ViewGroup) decor.findViewWithTag(tag);
        if (group == null) {
            group = new FrameLayout(pluginActivity);
            group.setTag(tag);
            FrameLayout.LayoutParams layoutParams;
            // When both sizes are set, the container has a fixed size. Margins are applied only
            // when gravity equals START|TOP or START|BOTTOM exactly; any other gravity, including
            // one with extra bits, gets no margins.
            if (suitWidth > 0 && suitHeight > 0) {
                layoutParams = new FrameLayout.LayoutParams(suitWidth, suitHeight);
                layoutParams.gravity = gravity;
                if ((Gravity.START | Gravity.TOP) == gravity) {
                    layoutParams.leftMargin = left;
                    layoutParams.topMargin = top;
                } else if ((Gravity.START | Gravity.BOTTOM) == gravity) {
                    layoutParams.leftMargin = left;
                    layoutParams.bottomMargin = bottom;
                }
                decor.addView(group, layoutParams);
            } else {
                // Without a width, the container spans the decor's width and wraps its height,
                // with no margins. With a width only, the height wraps and the same two-gravity
                // margin rule applies.
                if (suitWidth <= 0) {
                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = gravity;
                    decor.addView(group, layoutParams);
                } else {
                    layoutParams = new FrameLayout.LayoutParams(suitWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = gravity;
                    if ((Gravity.START | Gravity.TOP) == gravity) {
                        layoutParams.leftMargin = left;
                        layoutParams.topMargin = top;
                    } else if ((Gravity.START | Gravity.BOTTOM) == gravity) {
                        layoutParams.leftMargin = left;
                        layoutParams.bottomMargin = bottom;
                    }
                    decor.addView(group, layoutParams);
                }
            }
        }
        // The reused or new container then goes through the visibility wait and the load.
        showBanner(group, tag);
    }

    /**
     * Loads straight into the container, with no block check and no visibility wait. The banner
     * listeners use this to reload after a close and to retry after a failure.
     */
    public void showBanner(String tag, final ViewGroup container) {
        loadBanner(tag, new BannerLoadListener(this, container, tag));
    }

    /**
     * Like the bounds variant, but with layout params built by the caller, which are used only
     * when the tag's container is first created.
     */
    public void showBanner(String tag, FrameLayout.LayoutParams p) {
        if (pluginActivity == null) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (p == null) {
            return;
        }
        if (isBlock(tag)) {
            return;
        }
        final ViewGroup decor = getDecorView();
        ViewGroup group = (ViewGroup) decor.findViewWithTag(tag);
        if (group == null) {
            group = new FrameLayout(pluginActivity);
            group.setTag(tag);
            decor.addView(group, p);
        }
        showBanner(group, tag);
    }

    /**
     * Picks one of five floating policy-panel variants by the host platform string, compared
     * ignoring case. An empty or unlisted platform shows nothing.
     */
    public void showFloat() {
        String platform = AppResources.getPlatform(hostContext);
        if (TextUtils.isEmpty(platform)) {
            return;
        }
        if ("oppo".equalsIgnoreCase(platform)) {
            showFloatOppo();
        } else if ("vivo".equalsIgnoreCase(platform)) {
            showFloatVivo();
        } else if ("huawei".equalsIgnoreCase(platform)) {
            showFloatHuawei();
        } else if ("xiaomi".equalsIgnoreCase(platform)) {
            showFloatXiaomi();
        } else if ("honor".equalsIgnoreCase(platform)) {
            showFloatHonor();
        }
    }

    /**
     * Shows the primary policy panel unless both panels are already visible. The shared
     * PolicyBanner's callback is replaced on each call, so clicks open the privacy page, the user
     * agreement page or the notice dialog over the plugin activity. Four of the variants do
     * exactly this with margins (0, 0, 0, 10); the fifth also shows the secondary panel and gives
     * the more button an action.
     */
    public void showFloatHonor() {
        PolicyBanner instance = PolicyBanner.getInstance(hostContext, pluginActivity);
        // Skips only when both panels are showing. If only the primary is up, the callback is
        // replaced and the primary is shown again.
        if (instance.isPrimaryVisible() && instance.isSecondaryVisible()) {
            return;
        }
        instance.setCallback(new PolicyBanner.PolicyCallback() {
            @Override
            public void onPrivacyClick() {
                AgreementDialogs.showPrivacyPageWithOption(hostContext, pluginActivity, AppResources.getMarketUrl(hostContext), true);
            }

            @Override
            public void onTermsClick() {
                AgreementDialogs.showUserAgreementPageWithOption(hostContext, pluginActivity, AppResources.getPlayStoreUrl(hostContext), true);
            }

            @Override
            public void onContactClick() {
                AgreementDialogs.showNoticeDialogWithContext(hostContext, pluginActivity);
            }

            @Override
            public void onPolicyOpen() {

            }

            @Override
            public void onPolicyClose() {

            }

            @Override
            public void onMoreClick() {

            }
        });
        instance.showPrimaryWithMargins(hostContext, Gravity.START | Gravity.CENTER_VERTICAL, 0, 0, 0, 10);
    }

    public void showFloatHuawei() {
        PolicyBanner instance = PolicyBanner.getInstance(hostContext, pluginActivity);
        if (instance.isPrimaryVisible() && instance.isSecondaryVisible()) {
            return;
        }
        instance.setCallback(new PolicyBanner.PolicyCallback() {
            @Override
            public void onPrivacyClick() {
                AgreementDialogs.showPrivacyPageWithOption(hostContext, pluginActivity, AppResources.getMarketUrl(hostContext), true);
            }

            @Override
            public void onTermsClick() {
                AgreementDialogs.showUserAgreementPageWithOption(hostContext, pluginActivity, AppResources.getPlayStoreUrl(hostContext), true);
            }

            @Override
            public void onContactClick() {
                AgreementDialogs.showNoticeDialogWithContext(hostContext, pluginActivity);
            }

            @Override
            public void onPolicyOpen() {

            }

            @Override
            public void onPolicyClose() {

            }

            @Override
            public void onMoreClick() {

            }
        });
        instance.showPrimaryWithMargins(hostContext, Gravity.START | Gravity.CENTER_VERTICAL, 0, 0, 0, 10);
    }

    /**
     * This variant also shows the secondary panel with margins (0, 10, 0, 0), and its more button
     * calls onDestroy on the SDK handler singleton.
     */
    public void showFloatOppo() {
        PolicyBanner instance = PolicyBanner.getInstance(hostContext, pluginActivity);
        if (instance.isPrimaryVisible() && instance.isSecondaryVisible()) {
            return;
        }
        instance.setCallback(new PolicyBanner.PolicyCallback() {
            @Override
            public void onPrivacyClick() {
                AgreementDialogs.showPrivacyPageWithOption(hostContext, pluginActivity, AppResources.getMarketUrl(hostContext), true);
            }

            @Override
            public void onTermsClick() {
                AgreementDialogs.showUserAgreementPageWithOption(hostContext, pluginActivity, AppResources.getPlayStoreUrl(hostContext), true);
            }

            @Override
            public void onContactClick() {
                AgreementDialogs.showNoticeDialogWithContext(hostContext, pluginActivity);
            }

            @Override
            public void onPolicyOpen() {

            }

            @Override
            public void onPolicyClose() {
            }

            @Override
            public void onMoreClick() {
                VivoSdkHandler.getInstance().onDestroy();
            }
        });
        instance.showPrimaryWithMargins(hostContext, Gravity.START | Gravity.CENTER_VERTICAL, 0, 0, 0, 10);
        instance.showSecondaryWithMargins(hostContext, Gravity.START | Gravity.CENTER_VERTICAL, 0, 10, 0, 0);
    }

    public void showFloatVivo() {
        PolicyBanner instance = PolicyBanner.getInstance(hostContext, pluginActivity);
        if (instance.isPrimaryVisible() && instance.isSecondaryVisible()) {
            return;
        }
        instance.setCallback(new PolicyBanner.PolicyCallback() {
            @Override
            public void onPrivacyClick() {
                AgreementDialogs.showPrivacyPageWithOption(hostContext, pluginActivity, AppResources.getMarketUrl(hostContext), true);
            }

            @Override
            public void onTermsClick() {
                AgreementDialogs.showUserAgreementPageWithOption(hostContext, pluginActivity, AppResources.getPlayStoreUrl(hostContext), true);
            }

            @Override
            public void onContactClick() {
                AgreementDialogs.showNoticeDialogWithContext(hostContext, pluginActivity);
            }

            @Override
            public void onPolicyOpen() {

            }

            @Override
            public void onPolicyClose() {

            }

            @Override
            public void onMoreClick() {

            }
        });
        instance.showPrimaryWithMargins(hostContext, Gravity.START | Gravity.CENTER_VERTICAL, 0, 0, 0, 10);
    }

    public void showFloatXiaomi() {
        PolicyBanner instance = PolicyBanner.getInstance(hostContext, pluginActivity);
        if (instance.isPrimaryVisible() && instance.isSecondaryVisible()) {
            return;
        }
        instance.setCallback(new PolicyBanner.PolicyCallback() {
            @Override
            public void onPrivacyClick() {

                AgreementDialogs.showPrivacyPageWithOption(hostContext, pluginActivity, AppResources.getMarketUrl(hostContext), true);
            }

            @Override
            public void onTermsClick() {
                AgreementDialogs.showUserAgreementPageWithOption(hostContext, pluginActivity, AppResources.getPlayStoreUrl(hostContext), true);
            }

            @Override
            public void onContactClick() {
                AgreementDialogs.showNoticeDialogWithContext(hostContext, pluginActivity);
            }

            @Override
            public void onPolicyOpen() {

            }

            @Override
            public void onPolicyClose() {

            }

            @Override
            public void onMoreClick() {

            }
        });
        instance.showPrimaryWithMargins(hostContext, Gravity.START | Gravity.CENTER_VERTICAL, 0, 0, 0, 10);
    }

    /**
     * Native counterpart of showBanner(container, tag), always taking the express path. A child
     * tagged host_container_native is only made visible. There is no waiting set here, so each
     * call made while the container is hidden registers its own layout listener, and each of those
     * listeners starts a load once the container becomes visible.
     */
    public void showNative(final ViewGroup container, final String tag, int w, int h) {
        if (container == null) {
            return;
        }
        View content = container.findViewWithTag("host_container_native");
        if (content != null) {
            content.setVisibility(View.VISIBLE);
            return;
        }
        if (isVisible(container)) {
            showNative(tag, container, true, w, h);
        } else {
            container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (isVisible(container)) {
                        showNative(tag, container, true, w, h);
                        // Removing the listener after its first visible layout pass limits it to a
                        // single load.
                        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * All-zero bounds give a full-width, wrap-height container and a load of width and height 0,
     * which loadExpress turns into the screen width by 0.
     */
    public void showNative(String tag, int gravity) {
        showNative(tag, gravity, 0, 0, 0, 0);
    }

    /**
     * Same guards, sizing and one-time creation per tag as the banner bounds variant. The clamped
     * width and height are also passed on as the load size.
     */
    public void showNative(String tag, int gravity, int left, int top, int right, int bottom) {
        if (pluginActivity == null) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (isBlock(tag)) {
            return;
        }
        int suitWidth = right - left;
        if (suitWidth < 0) {
            suitWidth = 0;
        }
        int suitHeight = top - bottom;
        if (suitHeight < 0) {
            suitHeight = 0;
        }
        final ViewGroup decor = getDecorView();
        ViewGroup group = (ViewGroup) decor.findViewWithTag(tag);
        if (group == null) {
            group = new FrameLayout(pluginActivity);
            group.setTag(tag);
            FrameLayout.LayoutParams layoutParams;
            if (suitWidth > 0 && suitHeight > 0) {
                layoutParams = new FrameLayout.LayoutParams(suitWidth, suitHeight);
                layoutParams.gravity = gravity;
                if ((Gravity.START | Gravity.TOP) == gravity) {
                    layoutParams.leftMargin = left;
                    layoutParams.topMargin = top;
                } else if ((Gravity.START | Gravity.BOTTOM) == gravity) {
                    layoutParams.leftMargin = left;
                    layoutParams.bottomMargin = bottom;
                }
                decor.addView(group, layoutParams);
            } else {
                if (suitWidth <= 0) {
                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = gravity;
                    decor.addView(group, layoutParams);
                } else {
                    layoutParams = new FrameLayout.LayoutParams(suitWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = gravity;
                    if ((Gravity.START | Gravity.TOP) == gravity) {
                        layoutParams.leftMargin = left;
                        layoutParams.topMargin = top;
                    } else if ((Gravity.START | Gravity.BOTTOM) == gravity) {
                        layoutParams.leftMargin = left;
                        layoutParams.bottomMargin = bottom;
                    }
                    decor.addView(group, layoutParams);
                }
            }
        }
        showNative(group, tag, suitWidth, suitHeight);
    }

    /**
     * Chooses the load path. Express uses an ExpressLoadListener, whose failure comes back here
     * with isExpress false. Render uses a RenderLoadListener, whose failure only records a block.
     * No block or visibility check is made here.
     */
    public void showNative(String tag, final ViewGroup container, boolean isExpress, int w, int h) {
        if (isExpress) {
            loadExpress(tag, new ExpressLoadListener(this, h, container, tag, w), w, h);
        } else {
            loadRender(tag, new RenderLoadListener(this, h, container, tag, w), w, h);
        }
    }

    /**
     * The layout params are used only when the tag's container is first created, but their width
     * and height are passed as the load size on every call. MATCH_PARENT and WRAP_CONTENT are
     * negative, so loadExpress replaces the width with the screen width and the height with 0.
     */
    public void showNative(String tag, FrameLayout.LayoutParams layoutParams) {
        if (pluginActivity == null) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (layoutParams == null) {
            return;
        }
        if (isBlock(tag)) {
            return;
        }
        final ViewGroup decor = getDecorView();
        ViewGroup group = (ViewGroup) decor.findViewWithTag(tag);
        if (group == null) {
            group = new FrameLayout(pluginActivity);
            group.setTag(tag);
            decor.addView(group, layoutParams);
        }
        showNative(group, tag, layoutParams.width, layoutParams.height);
    }

    /**
     * Adds a full-window overlay tagged plugin_container_progress on first use. It then either
     * makes an existing child tagged host_container_progress visible, or clears the overlay and
     * inflates the host's progress layout into it.
     */
    public void showProgress() {
        if (pluginActivity == null) {
            return;
        }
        final ViewGroup decor = (ViewGroup) pluginActivity.getWindow().getDecorView();
        ViewGroup group = (ViewGroup) decor.findViewWithTag("plugin_container_progress");
        if (group == null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            group = new FrameLayout(pluginActivity);
            group.setTag("plugin_container_progress");
            decor.addView(group, layoutParams);
        }
        View content = group.findViewWithTag("host_container_progress");
        if (content == null) {
            FrameLayout view = (FrameLayout) LayoutInflater.from(hostContext).inflate(LayoutResources.LayoutLayouts.layoutProgress, null);
            group.removeAllViews();
            group.addView(view);
        } else {
            content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call builds a new short, centred Toast around the shared toastView; hostContext must be
     * set first.
     */
    public void showToast() {
        if (toastView == null) {
            toastView = LayoutInflater.from(hostContext).inflate(LayoutResources.LayoutLayouts.layoutToast, null);
        }
        Toast toast = new Toast(hostContext);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * Failure record for one ad scene tag, kept in blockTimeMap.
     */
    public static class BlockState {

        public BlockState(int blockCount, long blockUntil) {
            this.blockCount = blockCount;
            this.blockUntil = blockUntil;
        }

        /**
         * Number of failures counted by syncBlock; 0 for a tag that has not failed.
         */
        public int blockCount;

        /**
         * Time in ms from System.currentTimeMillis before which isBlock treats the tag as blocked.
         * A new entry gets its creation time, so it does not block.
         */
        public long blockUntil;
    }
}
