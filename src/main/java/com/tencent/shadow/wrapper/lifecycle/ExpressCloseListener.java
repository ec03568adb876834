/*
 * When an express item closes, this requests another express load into the same container, with
 * the width and height its load listener was given. The tag's block state is not checked, and the
 * other show callbacks do nothing.
 */
package com.tencent.shadow.wrapper.lifecycle;

public class ExpressCloseListener implements AdShowListener {

    public final ExpressLoadListener loadListener;

    public ExpressCloseListener(ExpressLoadListener loadListener) {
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
        loadListener.wrapper.showNative(loadListener.tag, loadListener.group, true, loadListener.width, loadListener.height);
    }

    @Override
    public void onRewarded() {

    }
}
