// Stand-in for the vivo ad SDK: one self-render native ad. The stand-in's ad is a large-image ad
// (material mode 3) of the web-page kind (ad type 2) with a title, no description and no image or
// icon URLs. After registerView it reports show once its container is attached to a window and
// click on a tap of any registered view; bindCloseView adds a close mark that reports close.
package com.vivo.mobilead.unified.vnative;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdStage;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class VNativeAd {
    public interface AdInteractionListener {
        void onAdShow(VNativeAd ad);

        void onAdClick(VNativeAd ad);

        void onAdClose(VNativeAd ad);

        void onAdFailed(VivoAdError error);
    }

    private AdInteractionListener listener;
    private VivoNativeAdContainer container;

    VNativeAd() {
    }

    public int getMaterialMode() {
        return 3;
    }

    public int getAdType() {
        return 2;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public List<String> getImgUrl() {
        return new ArrayList<>();
    }

    /** No bidding in the stand-in: the price is 0. */
    public int getPrice() {
        return 0;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void registerView(Activity activity, VivoNativeAdContainer container,
                             List<View> clickViews, List<View> creativeViews) {
        this.container = container;
        List<View> views = new ArrayList<>(clickViews);
        views.addAll(creativeViews);
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(v -> {
                    if (listener != null) listener.onAdClick(this);
                });
            }
        }
        AdStage.whenShown(container, () -> {
            if (listener != null) listener.onAdShow(this);
        });
    }

    /** Adds a close mark at position (a ClosePosition) in the registered container. */
    public void bindCloseView(int position) {
        if (container == null) return;
        TextView close = new TextView(container.getContext());
        close.setText("\u00D7");
        close.setTextColor(Color.GRAY);
        close.setContentDescription("close");
        close.setOnClickListener(v -> {
            if (listener != null) listener.onAdClose(this);
        });
        container.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, position));
    }

    public void destroy() {
        listener = null;
        container = null;
    }
}
