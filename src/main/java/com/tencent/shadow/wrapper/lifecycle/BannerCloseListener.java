/*
 * Reacts only to a banner closing, by loading a new banner into the same container and tag its
 * load listener holds. The block check is skipped, and the other callbacks do nothing.
 */
package com.tencent.shadow.wrapper.lifecycle;

public class BannerCloseListener implements AdShowListener {

    public final BannerLoadListener loadListener;

    public BannerCloseListener(BannerLoadListener loadListener) {
        this.loadListener = loadListener;
    }


    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdShowFail(String error) {

    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdClose() {
        loadListener.wrapper.showBanner(loadListener.tag, loadListener.group);
    }

    @Override
    public void onRewarded() {

    }
}
