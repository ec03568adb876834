/*
 * Empty subclass that inherits all behavior from RewardVideoActivity.
 */
package com.tencent.shadow.wrapper.holder;

import com.tencent.shadow.RewardVideoActivity;

public class HolderCallbackProxy extends RewardVideoActivity {

}
