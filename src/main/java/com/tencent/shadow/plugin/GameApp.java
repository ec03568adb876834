/*
 * Application that, after base setup, loads the native "game" library and calls its native init,
 * guarded by a flag so this happens once.
 */
package com.tencent.shadow.plugin;

/**
 * 在这里完成 Application 初始化工作。
 */
public class GameApp extends ShadowMiniApplication {
    private boolean isInit;

    @Override
    public void onCreate() {
        super.onCreate();
        initGame();
    }

    private void initGame() {
        if (isInit) {
            return;
        }
        System.loadLibrary("game");
        init();
        isInit = true;
    }

    private native void init();
}
