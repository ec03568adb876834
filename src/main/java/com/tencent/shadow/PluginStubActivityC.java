package com.tencent.shadow;

/**
 * Container activity slot C.
 */
public class PluginStubActivityC extends PluginActivityBase {
}
