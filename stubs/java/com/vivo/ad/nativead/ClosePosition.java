// Stand-in for the vivo ad SDK: where a native ad's close mark goes (a gravity in its container).
package com.vivo.ad.nativead;

import android.view.Gravity;

public final class ClosePosition {
    public static final int RIGHT_TOP = Gravity.TOP | Gravity.RIGHT;

    private ClosePosition() {
    }
}
