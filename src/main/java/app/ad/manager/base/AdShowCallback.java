/*
 * Receives the events of a shown ad: display, click, render result, reward and close.
 */
package app.ad.manager.base;

public interface AdShowCallback {
    void onAdClicked();

    void onAdClosed();

    void onAdShow();

    void onAdShowFailed();

    void onRenderFailed(String errorMessage);

    void onRenderSuccess();

    void onRewarded();
}
