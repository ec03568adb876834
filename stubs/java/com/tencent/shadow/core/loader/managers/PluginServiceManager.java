// Stand-in for Tencent Shadow's PluginServiceManager: starts, stops and binds plug-in services.
// Plug-in classes come from the host's class path here, so a plug-in service runs as a service of
// the host.
package com.tencent.shadow.core.loader.managers;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public class PluginServiceManager {
    private final Context mHostContext;

    public PluginServiceManager(Context hostContext) {
        mHostContext = hostContext;
    }

    public void startPluginService(Intent intent) {
        mHostContext.startService(intent);
    }

    public void stopPluginService(Intent intent) {
        mHostContext.stopService(intent);
    }

    public void bindPluginService(Intent intent, ServiceConnection conn, int flags) {
        mHostContext.bindService(intent, conn, flags);
    }

    public void unbindPluginService(ServiceConnection conn) {
        mHostContext.unbindService(conn);
    }
}
