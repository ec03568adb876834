/*
 * Provides one shared factory for the game package that hands out a single activity helper and a
 * single observer. getInstance returns the instance held by the nested holder class. Each getter
 * builds its object on the first call and returns that same object on every later call.
 */
package com.tencent.shadow.wrapper.lifecycle.game;

import com.tencent.shadow.wrapper.lifecycle.ILifecycle;
import com.tencent.shadow.wrapper.lifecycle.ILifecycleFactory;

public class LifecycleFactoryBloc implements ILifecycleFactory {

    private LifecycleFactoryBloc() {
    }

    /**
     * The JVM initialises mInstance once, when the holder class is first used, so getInstance
     * needs no locking of its own.
     */
    public static final class MInstanceHolder {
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
        // PluginObserverBloc.onCreate casts this result to PluginActivityBloc, so it must stay
        // that type.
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
