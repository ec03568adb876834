// Stand-in for the vivo ad SDK: a loaded splash. Its view is a plain full-screen colour with a
// "Skip" mark; once attached to a window it reports show, and after PLAY_MS time-over; a tap
// reports click, a tap on Skip reports skip. The app that added the view takes it down.
package com.vivo.mobilead.unified.splash.pro;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdStage;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VSplashAd {
    public interface AdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdSkip();

        void onAdTimeOver();

        void onAdFailed(VivoAdError error);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final FrameLayout view;
    private AdInteractionListener listener;
    private final Runnable timeOver = () -> end(false);

    public VSplashAd(Context context) {
        view = AdStage.dress(new FrameLayout(context), 0xFF3949AB, "Skip",
                () -> {
                    if (listener != null) listener.onAdClick();
                },
                () -> end(true));
        AdStage.whenShown(view, () -> {
            if (listener != null) listener.onAdShow();
            main.postDelayed(timeOver, AdStage.PLAY_MS);
        });
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return view;
    }

    /** No bidding in the stand-in: the price is 0. */
    public int getPrice() {
        return 0;
    }

    /** Stops the countdown without reporting. */
    public void destroy() {
        listener = null;
        main.removeCallbacks(timeOver);
    }

    private void end(boolean skipped) {
        main.removeCallbacks(timeOver);
        if (listener == null) return;
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }
}
