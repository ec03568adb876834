/*
 * Empty subclass that inherits all behavior from ExpressAdActivity.
 */
package com.tencent.shadow.wrapper.holder;

import com.tencent.shadow.ExpressAdActivity;

public class HolderViewProxy extends ExpressAdActivity {

}
