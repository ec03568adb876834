/*
 * One-method callback receiving a message string tagged with a plugin key.
 */
package com.tencent.shadow.wrapper;

public interface IGameListener {
    int RECEIVE_CODE = 15;

    void onGameReceive(String pluginKey, String pluginMessage);
}
