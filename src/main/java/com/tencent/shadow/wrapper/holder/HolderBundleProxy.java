/*
 * Empty subclass that inherits all behavior from RenderAdActivity.
 */
package com.tencent.shadow.wrapper.holder;

import com.tencent.shadow.RenderAdActivity;

public class HolderBundleProxy extends RenderAdActivity {

}
