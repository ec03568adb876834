/*
 * Overrides startListen with an empty body, so the base version never runs here.
 */
package com.tencent.shadow.wrapper.lifecycle.plain;

import com.tencent.shadow.wrapper.lifecycle.PluginObserverWrapper;

public class PluginObserverBloc extends PluginObserverWrapper {

    @Override
    public void startListen() {
    }


}
