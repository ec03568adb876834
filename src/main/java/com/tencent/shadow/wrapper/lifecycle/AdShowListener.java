/*
 * Callbacks for an ad's show, click, close, reward, or failure message.
 */
package com.tencent.shadow.wrapper.lifecycle;

public interface AdShowListener {
    void onAdClick();

    void onAdClose();

    void onAdShow();

    void onAdShowFail(String message);

    void onRewarded();
}
