/*
 * Reports whether an ad load succeeded or failed, with a failure message.
 */
package app.ad.manager.base;

public interface AdLoadCallback {
    void onAdLoaded();

    void onAdLoadFail(String errorMessage);
}
