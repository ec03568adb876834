/*
 * Callback contract for a full-screen video's display, click, close, playback start, completion
 * and show failure.
 */
package app.ad.fullscreen;

/**
 * 全屏视频展示监听器
 */
public interface FullScreenVideoShowListener {
    void onFullScreenVideoAdClicked();

    void onFullScreenVideoAdClosed();

    void onFullScreenVideoAdComplete();

    void onFullScreenVideoAdShow();

    void onFullScreenVideoAdShowFail();

    void onFullScreenVideoAdStart();
}
