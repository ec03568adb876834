// Stand-in for Tencent Shadow's LoggerFactory: holds the factory the host installs.
package com.tencent.shadow.core.common;

public final class LoggerFactory {
    private static volatile ILoggerFactory sFactory;

    private LoggerFactory() {
    }

    public static void setILoggerFactory(ILoggerFactory factory) {
        sFactory = factory;
    }

    public static Logger getLogger(Class<?> clazz) {
        return sFactory.getLogger(clazz.getName());
    }
}
