package com.tencent.shadow.wrapper.lifecycle;

/**
 * Supplies the activity helper and the observer that LifecycleFactory hands out.
 */
public interface ILifecycleFactory {
    ILifecycle.PluginActivity getPluginActivity();

    ILifecycle.PluginObserver getPluginObserver();
}
