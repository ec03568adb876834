/*
 * Wraps the SDK banner ad. It creates the banner with a 30-second refresh, keeps the view it
 * delivers, and places that view into a container on request. SDK callbacks update the ready flag
 * and forward to the stored load and event listeners. loadAd must run first, because showAd needs
 * the view that onAdReady stores. A listener argument replaces the stored one only when it is
 * non-null.
 */
package app.ads.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.lang.ref.WeakReference;

import app.ad.util.AdViewUtils;

public class BannerAdWrapper {
    private final String unitId;
    /**
     * Held weakly, so the wrapper does not keep the activity alive. Only setWxAppId reads it.
     */
    private final WeakReference<Activity> activityRef;
    private UnifiedVivoBannerAd bannerAd;
    private String wxAppId;
    private boolean ready;
    /**
     * Set by onAdReady and reused by showAd; neither destroy nor a show clears it.
     */
    private View bannerView;
    /**
     * Receives load outcomes; set by loadAd.
     */
    private BannerLoadListener loadListener;
    /**
     * Receives show, click and close events; set by showAd.
     */
    private BannerEventListener eventListener;

    public BannerAdWrapper(Activity activity, String unitId) {
        this.unitId = unitId;
        this.activityRef = new WeakReference<>(activity);
        createBannerAd(activity);
    }

    private void createBannerAd(final Activity activity) {
        // Guards against building a second SDK ad while one exists; setWxAppId nulls bannerAd
        // first to force a rebuild.
        if (bannerAd == null) {
            AdParams.Builder builder = new AdParams.Builder(unitId);
            builder.setRefreshIntervalSeconds(30);
            // wxAppId is read only here, so setWxAppId builds a live ad again.
            if (!TextUtils.isEmpty(wxAppId))
                builder.setWxAppid(wxAppId);
            bannerAd = new UnifiedVivoBannerAd(activity, builder.build(), new UnifiedVivoBannerAdListener() {
                @Override
                public void onAdReady(View view) {
                    // ready stays true until the next show, click, close or failure.
                    ready = true;
                    bannerView = view;

                    if (loadListener != null) {
                        loadListener.onBannerAdCached();
                    }
                }

                @Override
                public void onAdShow() {
                    ready = false;

                    if (eventListener != null) {
                        eventListener.onBannerAdShow();
                    }
                }

                @Override
                public void onAdClick() {
                    ready = false;

                    if (eventListener != null) {
                        eventListener.onBannerAdClicked();
                    }
                }

                @Override
                public void onAdClose() {
                    ready = false;

                    if (eventListener != null) {
                        eventListener.onBannerAdClosed();
                    }
                }

                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    ready = false;

                    if (loadListener != null) {
                        // The SDK error message becomes the failure message that BannerAd
                        // forwards.
                        loadListener.onBannerAdLoadFail(vivoAdError.getMsg());
                    }
                }
            });
        }

    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Does nothing once the ad has been destroyed; the listener is then not stored and no callback
     * fires.
     */
    public void loadAd(BannerLoadListener listener) {
        if (bannerAd == null) return;
        if (listener != null) {
            this.loadListener = listener;
        }
        bannerAd.loadAd();
    }

    /**
     * After this, loadAd does nothing and setWxAppId does not rebuild. ready and bannerView keep
     * their values.
     */
    public void destroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        loadListener = null;
        eventListener = null;
    }

    /**
     * The id is stored even when no ad exists, but a rebuild happens only while one does. If the
     * activity has been collected, createBannerAd receives null. Stored listeners stay attached to
     * the rebuilt ad.
     */
    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
            createBannerAd(activityRef.get());
        }
    }

    /**
     * Does not check ready, only that a view arrived. The view is detached from any earlier parent
     * and the container is cleared, so the banner ends up as its only child.
     */
    public void showAd(ViewGroup bannerContainer, BannerEventListener listener) {
        if (bannerView == null) return;

        if (listener != null) {
            this.eventListener = listener;
        }

        if (bannerContainer != null) {
            AdViewUtils.removeFromParent(bannerView);
            bannerContainer.removeAllViews();
            bannerContainer.addView(bannerView);
        }

    }

    /**
     * Always 0 here, so BannerAd's size getters and its analytics height are 0 too.
     */
    public int getPreferredWidth() {
        return 0;
    }

    public int getPreferredHeight() {
        return 0;
    }
}
