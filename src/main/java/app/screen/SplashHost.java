package app.screen;

/**
 * What the game-event glue asks of the host Application.
 */
public interface SplashHost {
}
