package app.screen;

/**
 * What the game-event glue asks of the host Application.
 */
public interface SplashHost {
    /**
     * True while the ad SDK has not finished starting.
     */
    boolean isAdLoading();
}
