/*
 * Empty subclass that inherits all behavior from PluginStubActivityA.
 */
package com.tencent.shadow.wrapper.container;

import com.tencent.shadow.PluginStubActivityA;

public class ContainerFragmentProxy extends PluginStubActivityA {

}
