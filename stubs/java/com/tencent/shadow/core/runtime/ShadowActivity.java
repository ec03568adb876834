// Stand-in for Tencent Shadow's ShadowActivity: the base of plug-in activities. Under this
// stand-in a plug-in activity runs as an ordinary activity of the host.
package com.tencent.shadow.core.runtime;

import android.app.Activity;

public class ShadowActivity extends Activity {
}
