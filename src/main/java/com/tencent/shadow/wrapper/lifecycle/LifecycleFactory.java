/*
 * Process-wide holder for one ILifecycleFactory. The holder-class idiom creates the single
 * instance on the first getInstance call. setILifecycleFactory must run before any getter; until
 * then, and after it is set to null, every getter throws a RuntimeException. getPluginActivity and
 * getPluginObserver simply delegate to the stored factory.
 */
package com.tencent.shadow.wrapper.lifecycle;

public class LifecycleFactory {

    /**
     * The JVM initializes this nested class on first access, which makes creation of INSTANCE lazy
     * and one-time.
     */
    public static final class SingletonHolder {
        public static final LifecycleFactory INSTANCE = new LifecycleFactory();
    }

    private ILifecycleFactory sLifecycleFactory;

    private LifecycleFactory() {
    }

    public static LifecycleFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Fails fast instead of returning null, so the delegating getters below never dereference a
     * missing factory.
     */
    public ILifecycleFactory getILifecycleFactory() {
        if (sLifecycleFactory != null) {
            return sLifecycleFactory;
        }
        throw new RuntimeException("没有找到 ILifecycleFactory 实现，请先调用 setILifecycleFactory");
    }

    public ILifecycle.PluginActivity getPluginActivity() {
        return getILifecycleFactory().getPluginActivity();
    }

    public ILifecycle.PluginObserver getPluginObserver() {
        return getILifecycleFactory().getPluginObserver();
    }

    /**
     * Overwrites any earlier factory. Passing null returns the singleton to the unset state, and
     * the getters then throw again.
     */
    public void setILifecycleFactory(ILifecycleFactory lifecycleFactory) {
        sLifecycleFactory = lifecycleFactory;
    }
}
