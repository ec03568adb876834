// Stand-in for Tencent Shadow's Logger: the two levels the loader stand-in writes.
package com.tencent.shadow.core.common;

public interface Logger {
    void info(String msg);

    void error(String msg, Throwable t);
}
