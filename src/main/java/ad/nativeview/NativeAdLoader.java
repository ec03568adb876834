/*
 * Wraps the vivo ad SDK so one object builds and loads either a template native ad or a
 * self-rendered one. The choice comes from adType: 1 builds a UnifiedVivoNativeExpressAd, 0 builds
 * a ProVivoNativeAd, and any other value builds neither. The constructor builds the SDK ad at
 * once. The listeners it hands to the SDK only forward each callback to the caller's listener
 * fields, so a caller's listener can be attached or swapped later without touching the SDK object.
 * Callers set the size and WeChat app id first, then call loadAd or a listener setter, which
 * rebuilds the ad with the current values and starts the load.
 */
package ad.nativeview;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.vnative.ProVivoNativeAd;
import com.vivo.mobilead.unified.vnative.ProVivoNativeAdListener;
import com.vivo.mobilead.unified.vnative.VNativeAd;

import java.util.List;

public class NativeAdLoader {
    private final Activity activity;
    private final String codeId;
    /**
     * Fixed at construction. loadAd sends every value other than 1 down the self-rendered branch,
     * but initAd builds a ProVivoNativeAd only for 0.
     */
    private final int adType;//1模板广告，0自渲染广告
    /**
     * Null until initAd builds the matching kind, and null again after release; loadAd uses that
     * null to skip both the rebuild and the load.
     */
    private UnifiedVivoNativeExpressAd expressAd;
    private ProVivoNativeAd proAd;
    /**
     * The forwarding listeners read this field (and proListener) on every callback, so a new
     * assignment takes effect at once, and a null field drops the event.
     */
    private UnifiedVivoNativeExpressAdListener expressListener;

    private ProVivoNativeAdListener proListener;

    private String wxAppId;

    /**
     * Passed to the SDK only on the template path; ignored for adType 0.
     */
    private int expressWidth;

    private int expressHeight;

    public NativeAdLoader(Activity activity, String codeId, int adType) {
        this.activity = activity;
        this.codeId = codeId;
        this.adType = adType;
        // Runs while wxAppId is still null and the size fields are still 0, so the first ad always
        // carries those defaults.
        initAd(activity);
    }

    private void initAd(Activity activity) {
        if (adType == 1) { //模板广告
            AdParams.Builder builder = new AdParams.Builder(codeId)
                    .setAdCount(1);
            // A null or empty app id leaves the builder's value unset instead of passing it
            // through.
            if (!TextUtils.isEmpty(wxAppId)) {
                builder.setWxAppid(wxAppId);
            }
            builder.setVideoPolicy(1);
            builder.setNativeExpressWidth(expressWidth);
            builder.setNativeExpressHegiht(expressHeight);

            expressAd = new UnifiedVivoNativeExpressAd(activity, builder.build(), new UnifiedVivoNativeExpressAdListener() {
                @Override
                public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
                    // Events that arrive before a listener is supplied, or after release, reach
                    // nobody.
                    if(expressListener != null){
                        expressListener.onAdReady(vivoNativeExpressView);
                    }
                }

                @Override
                public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                    if(expressListener != null){
                        expressListener.onAdClose(vivoNativeExpressView);
                    }
                }

                @Override
                public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
                    if(expressListener != null){
                        expressListener.onAdClick(vivoNativeExpressView);
                    }
                }

                @Override
                public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
                    if(expressListener != null){
                        expressListener.onAdShow(vivoNativeExpressView);
                    }
                }

                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    if(expressListener != null){
                        expressListener.onAdFailed(vivoAdError);
                    }
                }

            });
        } else if (adType == 0) {
            AdParams.Builder builder = new AdParams.Builder(codeId)
                    .setAdCount(1);
            if (!TextUtils.isEmpty(wxAppId)) {
                builder.setWxAppid(wxAppId);
            }
            // No size or video policy is set here, since the caller draws its own views from the
            // returned VNativeAd list.
            proAd = new ProVivoNativeAd(activity, builder.build(), new ProVivoNativeAdListener() {

                @Override
                public void onAdLoadSuccess(List<VNativeAd> list) {
                    if(proListener != null){
                        proListener.onAdLoadSuccess(list);
                    }
                }

                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    if(proListener != null){
                        proListener.onAdFailed(vivoAdError);
                    }
                }
            });
        }
    }

    /**
     * Stores the listener and starts a load immediately; calling it again rebuilds and reloads
     * with the new listener.
     */
    public void setExpressListener(UnifiedVivoNativeExpressAdListener expressListener) {
        loadAd(expressListener, null);
    }

    /**
     * A null argument keeps the listener already stored, so loadAd(null, null) reloads with the
     * current listeners; only release clears them. Example: setExpressWidth(300) followed by
     * setExpressListener(l) builds a fresh express ad with width 300 and loads it once.
     */
    public void loadAd(UnifiedVivoNativeExpressAdListener expressListener, ProVivoNativeAdListener proListener) {
        if (expressListener != null) {
            this.expressListener = expressListener;
        }

        if (proListener != null) {
            this.proListener = proListener;
        }

        // The SDK reads the size and app id only when its ad is built, so the ad is built again
        // with the values set now; after release nothing is rebuilt.
        if (expressAd != null || proAd != null) {
            initAd(activity);
        }

        // With adType 2, for example, the else branch runs, but proAd was never built, so nothing
        // loads.
        if (adType == 1) {
            if (expressAd != null) {
                expressAd.loadAd();
            }
        } else {
            if (proAd != null) {
                proAd.loadAd();
            }
        }
    }

    /**
     * 设置监听者并加载广告
     */
    public void setProListener(ProVivoNativeAdListener proListener) {
        loadAd(null, proListener);
    }

    /**
     * Afterwards loadAd does nothing, because both ad fields are null. Callbacks still in flight
     * from an old ad reach no listener.
     */
    public void release() {
        expressAd = null;
        proAd = null;
        expressListener = null;
        proListener = null;
    }




    /**
     * Takes effect only at the next loadAd, which rebuilds the template ad with it.
     */
    public void setExpressHeight(int expressHeight) {
        this.expressHeight = expressHeight;
    }



    public void setExpressWidth(int expressWidth) {
        this.expressWidth = expressWidth;
    }

    /**
     * Read by initAd for both ad kinds; like the size, it reaches the SDK only when the next
     * loadAd rebuilds the ad.
     */
    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }
}
