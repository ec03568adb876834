/*
 * Empty subclass that inherits all behavior from PluginStubServiceA.
 */
package com.tencent.shadow.wrapper.container;

import com.tencent.shadow.PluginStubServiceA;

public class ContainerReceiverProxy extends PluginStubServiceA {

}
