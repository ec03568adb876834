/*
 * Callback contract for interstitial display, click, close, start, completion and show failure.
 */
package app.ad.interstitial;

public interface InterstitialAdShowListener {
    void onInterstitialAdClicked();
    void onInterstitialAdClosed();
    void onInterstitialAdComplete();
    void onInterstitialAdShow();
    void onInterstitialAdShowFail();
    void onInterstitialAdStart();
}
