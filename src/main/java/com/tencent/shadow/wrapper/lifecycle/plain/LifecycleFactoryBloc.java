/*
 * Provides one shared factory for the plain package, built the same way as the game factory.
 * getInstance returns the holder's single instance. Each getter builds its activity helper or
 * observer on the first call and returns that same object on every later call.
 */
package com.tencent.shadow.wrapper.lifecycle.plain;

import com.tencent.shadow.wrapper.lifecycle.ILifecycle;
import com.tencent.shadow.wrapper.lifecycle.ILifecycleFactory;

public class LifecycleFactoryBloc implements ILifecycleFactory {

    private LifecycleFactoryBloc() {
    }

    public static final class MInstanceHolder {
        /**
         * The holder class is initialised once, on first use, so creating the instance needs no
         * explicit locking.
         */
        public final static LifecycleFactoryBloc mInstance = new LifecycleFactoryBloc();

        private MInstanceHolder() {
        }
    }

    public static LifecycleFactoryBloc getInstance() {
        return MInstanceHolder.mInstance;
    }

    private PluginActivityBloc pluginActivityBloc;
    private PluginObserverBloc pluginObserverBloc;

    @Override
    public ILifecycle.PluginActivity getPluginActivity() {
        // The helper is created on the first request and then reused, so callers share one
        // instance.
        if (pluginActivityBloc == null) {
            this.pluginActivityBloc = new PluginActivityBloc();
        }

        return pluginActivityBloc;
    }

    @Override
    public ILifecycle.PluginObserver getPluginObserver() {
        if (pluginObserverBloc == null) {
            this.pluginObserverBloc = new PluginObserverBloc();
        }

        return pluginObserverBloc;
    }
}
