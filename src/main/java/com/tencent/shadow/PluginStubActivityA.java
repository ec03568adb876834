package com.tencent.shadow;

/**
 * Container activity slot A.
 */
public class PluginStubActivityA extends PluginActivityBase {
}
