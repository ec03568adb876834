/*
 * Receives the result of a render load for one container. A cached item replaces the container's
 * children inside an inflated native holder, sized as in the express case, and goes to the
 * observer with a close listener. A failure only records a block for the tag and starts no retry.
 */
package com.tencent.shadow.wrapper.lifecycle;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.screen.LayoutResources;

public class RenderLoadListener implements AdLoadListener {
    public final int height;

    public final ViewGroup group;

    public final String tag;

    public final int width;

    public final PluginActivityWrapper wrapper;

    public RenderLoadListener(PluginActivityWrapper wrapper, int height, ViewGroup group, String tag, int width) {
        this.wrapper = wrapper;
        this.height = height;
        this.group = group;
        this.tag = tag;
        this.width = width;
    }

    @Override
    public void onAdCached(Object adObj) {
        FrameLayout itemView = (FrameLayout) LayoutInflater.from(wrapper.hostContext).inflate(LayoutResources.LayoutLayouts.layoutNativeHolder, null);
        FrameLayout.LayoutParams layoutParams = height>0?new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                height):new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        group.removeAllViews();
        group.addView(itemView, layoutParams);
        LifecycleFactory.getInstance().getPluginObserver().showRender(
                wrapper.hostContext, wrapper.pluginActivity, itemView, adObj,
                new RenderCloseListener(this)
        );
    }

    @Override
    public void onAdLoadFail(String error) {
        // Lengthens the tag's block, so the tag-based showNative calls return early until
        // blockUntil passes. Nothing here schedules another load.
        wrapper.syncBlock(tag);
    }
}
