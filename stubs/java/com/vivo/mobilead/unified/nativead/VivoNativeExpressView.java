// Stand-in for the vivo ad SDK: a loaded template ad, a plain coloured frame the app adds to its
// container. It reports show once attached to a window, click on a tap, close (and leaves its
// parent) on a tap of its close mark. It has no video, so its media listener hears nothing.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdStage;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends FrameLayout {
    private UnifiedVivoNativeExpressAdListener listener;
    private MediaListener mediaListener;

    VivoNativeExpressView(Context context, UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        this.listener = listener;
        AdStage.dress(this, 0xFF00897B, "\u00D7",
                () -> {
                    if (this.listener != null) this.listener.onAdClick(this);
                },
                () -> {
                    AdStage.remove(this);
                    if (this.listener != null) this.listener.onAdClose(this);
                });
        AdStage.whenShown(this, () -> {
            if (this.listener != null) this.listener.onAdShow(this);
        });
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /** No bidding in the stand-in: the price is 0. */
    public int getPrice() {
        return 0;
    }

    public void destroy() {
        listener = null;
        mediaListener = null;
        AdStage.remove(this);
    }
}
