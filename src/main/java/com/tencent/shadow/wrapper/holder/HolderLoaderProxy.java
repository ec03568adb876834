/*
 * Empty subclass that inherits all behavior from InterstitialActivity.
 */
package com.tencent.shadow.wrapper.holder;

import com.tencent.shadow.InterstitialActivity;

public class HolderLoaderProxy extends InterstitialActivity {

}
