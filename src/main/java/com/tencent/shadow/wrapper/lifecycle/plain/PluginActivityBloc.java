/*
 * Adds nothing to PluginActivityWrapper; the plain factory hands it out.
 */
package com.tencent.shadow.wrapper.lifecycle.plain;

import com.tencent.shadow.wrapper.lifecycle.PluginActivityWrapper;

public class PluginActivityBloc extends PluginActivityWrapper {

}
