package com.tencent.shadow.wrapper.lifecycle;

/**
 * Load-phase callbacks: the loaded ad object, or the failure message.
 */
public interface AdLoadListener {
    void onAdCached(Object adObj);

    void onAdLoadFail(String error);
}
