package com.tencent.shadow.wrapper.click;

/**
 * One-shot callback that ShadowManager.navToPlugin fires for its key.
 */
public interface InvokeListener {
    void invoke();
}
