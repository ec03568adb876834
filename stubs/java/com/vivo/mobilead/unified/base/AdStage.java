// Stand-in for the vivo ad SDK: the plain work its stand-in ads share (main-looper callbacks, the
// unit check and the placeholder views); not a class the app calls.
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdStage {
    /** How long a stand-in video plays, and how long a splash stays up, in ms. */
    public static final long PLAY_MS = 5000;

    private AdStage() {
    }

    /** The error a load reports when its AdParams carries no position id, else null. */
    public static VivoAdError checkUnit(AdParams params) {
        if (params == null || TextUtils.isEmpty(params.getPositionId())) {
            return new VivoAdError(402, "empty position id");
        }
        return null;
    }

    /**
     * Makes frame a placeholder ad: a solid colour, a tap on it runs onClick, and its first child is
     * a mark reading closeText whose tap runs onClose.
     */
    public static <T extends FrameLayout> T dress(T frame, int color, String closeText,
                                                  Runnable onClick, Runnable onClose) {
        frame.setBackgroundColor(color);
        frame.setOnClickListener(v -> onClick.run());
        TextView close = new TextView(frame.getContext());
        close.setText(closeText);
        close.setTextColor(Color.WHITE);
        close.setContentDescription("close");
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(v -> onClose.run());
        frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        return frame;
    }

    /** Puts view over the activity's content, filling it. */
    public static void cover(Activity activity, View view) {
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Runs onShown once, on the main looper, when view is first attached to a window. */
    public static void whenShown(View view, Runnable onShown) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                v.post(onShown);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
