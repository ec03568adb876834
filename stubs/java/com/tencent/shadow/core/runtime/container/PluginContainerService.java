// Stand-in for Tencent Shadow's container service: the host service plug-in components would run
// in. Under this stand-in it is a plain service that nothing binds to.
package com.tencent.shadow.core.runtime.container;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PluginContainerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
