/*
 * Empty subclass that inherits all behavior from PluginStubActivityB.
 */
package com.tencent.shadow.wrapper.container;

import com.tencent.shadow.PluginStubActivityB;

public class ContainerServiceProxy extends PluginStubActivityB {

}
