/*
 * Empty subclass that inherits all behavior from InterstitialFullActivity.
 */
package com.tencent.shadow.wrapper.holder;

import com.tencent.shadow.InterstitialFullActivity;

public class HolderManagerProxy extends InterstitialFullActivity {

}
