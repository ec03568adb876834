/*
 * When a render item closes, this asks the wrapper for a new load into the same container with the
 * saved width and height. It passes true, so the next load goes through the express path.
 */
package com.tencent.shadow.wrapper.lifecycle;

public class RenderCloseListener implements AdShowListener {

    public final RenderLoadListener loadListener;

    public RenderCloseListener(RenderLoadListener loadListener) {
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
        loadListener.wrapper.showNative(loadListener.tag, loadListener.group, true,loadListener.width,loadListener.height);
    }

    @Override
    public void onRewarded() {

    }
}
