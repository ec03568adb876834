/*
 * Receives the result of an express load for one container. A cached item is inflated into a
 * native holder, which becomes the container's only child, and is handed to the observer for
 * display with a close listener that reloads. A failed load falls back to a render load into the
 * same container with the same size.
 */
package com.tencent.shadow.wrapper.lifecycle;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.screen.LayoutResources;

public class ExpressLoadListener implements AdLoadListener {
    public final int height;

    public final ViewGroup group;

    public final String tag;

    public final int width;

    public final PluginActivityWrapper wrapper;

    public ExpressLoadListener(PluginActivityWrapper wrapper, int height, ViewGroup group, String tag, int width) {
        this.wrapper = wrapper;
        this.height = height;
        this.group = group;
        this.tag = tag;
        this.width = width;
    }

    @Override
    public void onAdCached(Object adObj) {
        FrameLayout itemView = (FrameLayout) LayoutInflater.from(wrapper.hostContext).inflate(LayoutResources.LayoutLayouts.layoutNativeHolder, null);
        // A height above zero fixes the holder's height, so 250 gives MATCH_PARENT by 250. Zero or
        // a negative layout constant gives WRAP_CONTENT.
        FrameLayout.LayoutParams layoutParams = height>0?new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                height):new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        group.removeAllViews();
        group.addView(itemView, layoutParams);
        LifecycleFactory.getInstance().getPluginObserver().showExpress(
                wrapper.hostContext, wrapper.pluginActivity, itemView, adObj,
                new ExpressCloseListener(this)
        );
    }

    @Override
    public void onAdLoadFail(String error) {
        wrapper.showNative(tag, group, false, width, height);
    }
}
