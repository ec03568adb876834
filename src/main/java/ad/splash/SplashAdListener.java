/*
 * Reports whether a splash load succeeded, or failed with an error message.
 */
package ad.splash;

public interface SplashAdListener {
    void onAdReady();
    void onAdFailed(String errMsg);
}
