/*
 * Opens the agreement pages and places the main native ad and the main banner for the game
 * package. Each call works on the hostContext and pluginActivity it inherits from
 * PluginActivityWrapper. Ad sizes come from the screen size in pixels and margins from dp
 * conversions. Each show method has a hide method that uses the same container key.
 */
package com.tencent.shadow.wrapper.lifecycle.game;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.shadow.wrapper.lifecycle.PluginActivityWrapper;

import app.dialog.AgreementDialogs;
import app.util.AppResources;
import app.screen.ScreenUtils;

public class PluginActivityBloc extends PluginActivityWrapper {

    // region ---Show / Hide ---

    public void showPrivacy() {
        AgreementDialogs.showPrivacyPageWithOption(hostContext, pluginActivity, AppResources.getMarketUrl(hostContext), true);
    }

    public void showService(){
        AgreementDialogs.showUserAgreementPageWithOption(hostContext, pluginActivity, AppResources.getPlayStoreUrl(hostContext), true);
    }

    public void showMainNative() {
        // Width is two thirds and height one third of the screen in pixels. Multiplying before
        // dividing keeps precision: 1080 by 2340 px gives 720 by 780.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((ScreenUtils.getResourceWidthPx(pluginActivity) * 2) / 3, ScreenUtils.getResourceHeightPx(pluginActivity) / 3);
        // Anchors the ad to the bottom-left, 50dp in from the left and 20dp up from the bottom.
        params.gravity = Gravity.START | Gravity.BOTTOM;
        params.leftMargin = ScreenUtils.dpToPx(pluginActivity, 50f);
        params.bottomMargin = ScreenUtils.dpToPx(pluginActivity, 20f);
        showNative(NativeAdConst.PLUGIN_CONTAINER_NATIVE_MAIN_PAGE, params);
    }

    public void hideMainNative() {
        hideNative(NativeAdConst.PLUGIN_CONTAINER_NATIVE_MAIN_PAGE);
    }


    public void showMainBanner() {
        // The width uses the same two-thirds rule, and the height wraps content. It is anchored
        // top-left, 50dp from the left and 10dp down.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((ScreenUtils.getResourceWidthPx(pluginActivity) * 2) / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.START | Gravity.TOP;
        params.leftMargin = ScreenUtils.dpToPx(pluginActivity, 50f);
        params.topMargin = ScreenUtils.dpToPx(pluginActivity, 10f);
        showBanner(NativeAdConst.PLUGIN_CONTAINER_BANNER_MAIN_PAGE, params);
    }

    public void hideMainBanner() {
        hideBanner(NativeAdConst.PLUGIN_CONTAINER_BANNER_MAIN_PAGE);
    }
    // endregion
}
