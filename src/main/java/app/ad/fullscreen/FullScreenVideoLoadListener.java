/*
 * Callback contract for a full-screen video load: success or failure with a message.
 */
package app.ad.fullscreen;

/**
 * 全屏视频加载监听器
 */
public interface FullScreenVideoLoadListener {
    void onFullScreenVideoAdCached();

    void onFullScreenVideoAdLoadFail(String msg);
}
