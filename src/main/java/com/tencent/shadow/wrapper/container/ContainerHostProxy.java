/*
 * Empty subclass that inherits all behavior from PluginActivityBase.
 */
package com.tencent.shadow.wrapper.container;

import com.tencent.shadow.PluginActivityBase;

public class ContainerHostProxy extends PluginActivityBase{

}
