/*
 * Carries the display, click and close events of a loaded splash.
 */
package ad.splash;

public interface SplashEventListener {
    void onAdShow();
    void onAdClick();
    void onAdClosed();
}
