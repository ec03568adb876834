// Stand-in for Tencent Shadow's ILoggerFactory: makes the named loggers the loader writes to.
package com.tencent.shadow.core.common;

public interface ILoggerFactory {
    Logger getLogger(String name);
}
