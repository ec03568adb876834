/*
 * Provides one shared factory, built lazily by the holder class, that hands out the
 * plugin-activity and plugin-observer wrappers. Each getter creates its wrapper on first call and
 * keeps it in a public field, so later calls return that same object.
 */
package com.tencent.shadow.wrapper.lifecycle;

public class LifecycleFactoryImpl implements ILifecycleFactory {
    public PluginActivityWrapper pluginActivity;
    public PluginObserverWrapper pluginObserver;

    public LifecycleFactoryImpl() {
    }

    public static LifecycleFactoryImpl getInstance() {
        return SingletonHolder.instance;
    }

    public static final class SingletonHolder {
        public static final LifecycleFactoryImpl instance = new LifecycleFactoryImpl();
    }

    @Override
    public ILifecycle.PluginActivity getPluginActivity() {
        if (pluginActivity == null) {
            pluginActivity = new PluginActivityWrapper();
        }
        return pluginActivity;
    }

    @Override
    public ILifecycle.PluginObserver getPluginObserver() {
        if (pluginObserver == null) {
            pluginObserver = new PluginObserverWrapper();
        }
        return pluginObserver;
    }
}
