package com.tencent.shadow;

import app.logging.TaggedLog;

import com.tencent.shadow.core.common.ILoggerFactory;
import com.tencent.shadow.core.common.Logger;

/**
 * Logger factory for the plug-in loader: each logger writes through TaggedLog under its name.
 */
public class ShadowLoggerFactory implements ILoggerFactory {
    @Override
    public Logger getLogger(final String name) {
        return new Logger() {
            @Override
            public void info(String msg) {
                TaggedLog.info(name, msg);
            }

            @Override
            public void error(String msg, Throwable t) {
                TaggedLog.error(name, msg, t);
            }
        };
    }
}
