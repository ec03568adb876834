// Stand-in for Tencent Shadow's container activity: the host activity a plug-in activity would
// run in. Under this stand-in plug-in activities run as ordinary host activities, so it is a plain
// activity.
package com.tencent.shadow.core.runtime.container;

import android.app.Activity;

public class PluginContainerActivity extends Activity {
}
