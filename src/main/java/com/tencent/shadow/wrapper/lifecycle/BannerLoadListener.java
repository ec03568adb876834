package com.tencent.shadow.wrapper.lifecycle;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.screen.LayoutResources;

/**
 * On load, replaces the container's contents with one item view that fills the width and wraps its
 * height. On failure it calls syncBlock and starts another load once the tag's block ends.
 */
public class BannerLoadListener implements AdLoadListener {

    public final ViewGroup group;
    public final String tag;
    public final PluginActivityWrapper wrapper;

    public BannerLoadListener(PluginActivityWrapper wrapper, ViewGroup group, String tag) {
        this.wrapper = wrapper;
        this.group = group;
        this.tag = tag;
    }

    @Override
    public void onAdCached(Object adObj) {
        FrameLayout itemView = (FrameLayout) LayoutInflater.from(wrapper.hostContext).inflate(LayoutResources.LayoutLayouts.layoutBannerHolder, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        group.removeAllViews();
        group.addView(itemView, layoutParams);
        LifecycleFactory.getInstance().getPluginObserver().showBanner(
                wrapper.pluginActivity, itemView, adObj,
                new BannerCloseListener(this)
        );
    }

    @Override
    public void onAdLoadFail(String error) {
        wrapper.syncBlock(tag);
        group.postDelayed(() -> wrapper.showBanner(tag, group),
                wrapper.blockTimeMap.get(tag).blockUntil - System.currentTimeMillis());
    }
}
