package com.tencent.shadow;

import com.tencent.shadow.core.runtime.container.PluginContainerService;

/**
 * Container service slot A.
 */
public class PluginStubServiceA extends PluginContainerService {
}
