package com.tencent.shadow;

import android.content.Context;

import com.tencent.shadow.core.loader.ShadowPluginLoader;
import com.tencent.shadow.core.loader.managers.ComponentManager;

/**
 * The host's plug-in loader: registered as the delegate provider under its class name, with one
 * component manager over the host context.
 */
public class HostPluginLoader extends ShadowPluginLoader {
    private final ComponentManager componentManager;

    public HostPluginLoader(Context context) {
        super(context);
        componentManager = new ComponentManager(context);
    }

    @Override
    public String getDelegateProviderKey() {
        return HostPluginLoader.class.getName();
    }

    @Override
    public ComponentManager getMComponentManager() {
        return componentManager;
    }
}
