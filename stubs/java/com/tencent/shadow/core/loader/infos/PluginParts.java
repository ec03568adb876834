// Stand-in for Tencent Shadow's PluginParts: what a loaded plug-in consists of (its Application).
package com.tencent.shadow.core.loader.infos;

import com.tencent.shadow.core.runtime.ShadowApplication;

public class PluginParts {
    private final ShadowApplication application;

    public PluginParts(ShadowApplication application) {
        this.application = application;
    }

    public ShadowApplication getApplication() {
        return application;
    }
}
