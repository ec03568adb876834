// Stand-in for Tencent Shadow's ShadowContext: a plug-in context over the host's context that
// knows the part key of its plug-in.
package com.tencent.shadow.core.runtime;

import android.content.Context;
import android.content.ContextWrapper;

public class ShadowContext extends ContextWrapper {
    protected String mPartKey;

    public ShadowContext() {
        super(null);
    }

    /** Called once by the loader: the host context underneath and the plug-in's part key. */
    public void attachPlugin(Context hostContext, String partKey) {
        attachBaseContext(hostContext);
        mPartKey = partKey;
    }
}
