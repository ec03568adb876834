package com.tencent.shadow;

/**
 * Container activity slot B.
 */
public class PluginStubActivityB extends PluginActivityBase {
}
