/*
 * Receives true when SDK init succeeds and false when it fails.
 */
package app.ad;

public interface InitListener {
    void onInitResult(boolean result);
}
