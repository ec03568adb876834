package com.tencent.shadow;

import com.tencent.shadow.core.runtime.container.PluginContainerActivity;

/**
 * Base of the host's container activities.
 */
public class PluginActivityBase extends PluginContainerActivity {
}
