/*
 * Callback contract for an interstitial load: success or failure with a message.
 */
package app.ad.interstitial;

public interface InterstitialAdLoadListener {
    void onInterstitialAdCached();
    void onInterstitialAdLoadFail(String msg);
}
