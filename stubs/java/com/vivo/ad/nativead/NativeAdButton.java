// Stand-in for the vivo ad SDK: the action button of a self-rendered native ad.
package com.vivo.ad.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class NativeAdButton extends Button {
    public NativeAdButton(Context context) {
        super(context);
    }

    public NativeAdButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
