// Stand-in for Tencent Shadow's ComponentManager: turns an intent for a plug-in activity into one
// the host can start. Plug-in classes come from the host's class path here, so the activity keeps
// its class and runs in the host's package.
package com.tencent.shadow.core.loader.managers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class ComponentManager {
    private final Context mHostContext;

    public ComponentManager(Context hostContext) {
        mHostContext = hostContext;
    }

    public Intent convertPluginActivityIntent(Intent pluginIntent) {
        Intent intent = new Intent(pluginIntent);
        ComponentName component = pluginIntent.getComponent();
        if (component != null) {
            intent.setComponent(new ComponentName(mHostContext.getPackageName(), component.getClassName()));
        }
        return intent;
    }
}
