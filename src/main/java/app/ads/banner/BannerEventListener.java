/*
 * Callbacks for a displayed banner: show, click, close and show failure.
 */
package app.ads.banner;

public interface BannerEventListener {
    void onBannerAdShow();

    void onBannerAdClicked();

    void onBannerAdClosed();

    void onBannerAdShowFail();
}
