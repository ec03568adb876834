/*
 * Empty subclass that inherits all behavior from PluginStubActivityC.
 */
package com.tencent.shadow.wrapper.container;

import com.tencent.shadow.PluginStubActivityC;

public class ContainerActivityProxy extends PluginStubActivityC {

}
