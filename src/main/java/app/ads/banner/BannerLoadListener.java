/*
 * Load outcome callbacks: cached when ready, or failure with a message.
 */
package app.ads.banner;

public interface BannerLoadListener {
    void onBannerAdCached();

    void onBannerAdLoadFail(String msg);
}
