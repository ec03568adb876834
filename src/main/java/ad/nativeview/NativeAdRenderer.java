/*
 * Turns one loaded self-rendered VNativeAd into a view inside a caller's container. renderAd picks
 * a layout from the ad's material mode. A create method then inflates that layout, fills a holder
 * with its child views and starts Glide image loads. bindAdViews finishes the job: it registers
 * the root and its children with the ad so the SDK can track shows and clicks, sets the title,
 * description, icon and button label, and routes the ad's show, click, close and failure events to
 * a NativeAdShowListener. Holders only carry the looked-up views from a create method to
 * bindAdViews.
 */
package ad.nativeview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ad.R;

import com.bumptech.glide.Glide;
import com.vivo.ad.nativead.ClosePosition;
import com.vivo.ad.nativead.NativeAdButton;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.mobilead.unified.vnative.VNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生广告渲染器
 */
public class NativeAdRenderer {


    /**
     * 基础渲染方法
     */
    public static void showAd(Activity activity, ViewGroup adContainer, VNativeAd ad,
                              NativeAdShowListener showListener) {
        // Passes no separate Context, so each create method inflates from the activity.
        renderAd(null, activity, adContainer, ad, showListener);
    }

    /**
     * 渲染广告视图
     */
    public static void renderAd(Context context, Activity activity,
                                ViewGroup adContainer, VNativeAd ad, NativeAdShowListener showListener) {
        // A null ad leaves the container untouched and sends no listener event.
        if (ad == null) {
            return;
        }

        // context is used only for inflation when non-null; Glide requests, view registration and
        // the SDK listener always use activity.
        View adView = null;
        // Mode 3 gives the large image layout, 2 the small image, 1 three images, and 4 or 5
        // video. Any other mode yields no view, so the container keeps whatever it showed before.
        if (ad.getMaterialMode() == 3) {
            adView = createLargeImageView(context, activity, adContainer, ad, showListener);
        } else if (ad.getMaterialMode() == 2) {
            adView = createSmallImageView(context, activity, adContainer, ad, showListener);
        } else if (ad.getMaterialMode() == 1) {
            adView = createThreeImageView(context, activity, adContainer, ad, showListener);
        } else if (ad.getMaterialMode() == 4) {
            adView = createVideoView(context, activity, adContainer, ad, showListener);
        } else if (ad.getMaterialMode() == 5) {
            adView = createVideoView(context, activity, adContainer, ad, showListener);
        } else if (ad.getMaterialMode() == 5) {
            adView = createBannerView(context, activity, adContainer, ad, showListener);
        }

        // The root's layout params are replaced with MATCH_PARENT in both directions, overriding
        // those derived during inflation.
        if (adView != null) {
            // 添加到容器
            adView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            // Clearing first leaves the container holding only the newest ad view, so rendering a
            // second ad replaces the first.
            adContainer.removeAllViews();
            adContainer.addView(adView);
        }
    }


    /**
     * 通用初始化方法，统一处理通用视图
     */
    private static void bindAdViews(Activity activity, View adView, AdViewHolder holder,
                                    VNativeAd ad, NativeAdShowListener showListener) {
        // 关闭按钮
        if (holder.closeView != null) {
            // The click handler only notifies the listener; it neither removes the ad view nor
            // clears the container.
            holder.closeView.setVisibility(View.VISIBLE);
            holder.closeView.setOnClickListener(v -> {
                if (showListener != null) {
                    showListener.onNativeAdClosed();
                }
            });
        }

        // 设置广告监听器
        ad.setAdInteractionListener(new VNativeAd.AdInteractionListener() {
            @Override
            public void onAdShow(VNativeAd nativeAd) {
                if (showListener != null) {
                    showListener.onNativeAdShow();
                }
            }

            @Override
            public void onAdClick(VNativeAd nativeAd) {
                if (showListener != null) {
                    showListener.onNativeAdClicked();
                }
            }

            @Override
            public void onAdClose(VNativeAd nativeAd) {
                // Both this SDK event and a tap on the close view end in onNativeAdClosed, so a
                // listener may receive it from either source.
                if (showListener != null) {
                    showListener.onNativeAdClosed();
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                if (showListener != null) {
                    // A null showListener drops this and every other event.
                    showListener.onRenderFail(vivoAdError.getMsg());
                }
            }
        });

        // 注册点击区域
        List<View> clickViews = new ArrayList<>();
        // The root and the shared child views always go in; the media views are appended according
        // to the holder's type.
        clickViews.add(adView);
        clickViews.add(holder.titleView);
        clickViews.add(holder.descView);
        clickViews.add(holder.iconView);
        clickViews.add(holder.extraTextView);

        // Small, large and banner holders add one image, the video holder adds its video view, and
        // the three-image holder adds all three images.
        if (holder instanceof SmallImageHolder) {
            clickViews.add(((SmallImageHolder) holder).imageView);
        } else if (holder instanceof LargeImageHolder) {
            clickViews.add(((LargeImageHolder) holder).imageView);
        } else if (holder instanceof BannerHolder) {
            clickViews.add(((BannerHolder) holder).imageView);
        } else if (holder instanceof VideoHolder) {
            clickViews.add(((VideoHolder) holder).videoView);
        } else if (holder instanceof ThreeImageHolder) {
            clickViews.add(((ThreeImageHolder) holder).firstImageView);
            clickViews.add(((ThreeImageHolder) holder).secondImageView);
            clickViews.add(((ThreeImageHolder) holder).thirdImageView);
        }

        // 行为按钮加上全部点击区域
        List<View> clickIconViews = new ArrayList<>();
        clickIconViews.add(holder.actionButton);
        clickIconViews.addAll(clickViews);

        // The cast requires each layout's root element to be a VivoNativeAdContainer. Any other
        // root type throws ClassCastException here, before text, icon or button label are set.
        ad.registerView(activity, (VivoNativeAdContainer) adView, clickViews, clickIconViews);

        // 设置文本内容
        holder.titleView.setText(ad.getTitle() != null ? ad.getTitle() : "");
        holder.descView.setText(ad.getDesc() != null ? ad.getDesc() : "");

        // 加载图标
        if (!TextUtils.isEmpty(ad.getIconUrl())) {
            Glide.with(activity)
                    .load(ad.getIconUrl())
                    .into(holder.iconView);
        }

        // 绑定关闭按钮
        ad.bindCloseView(ClosePosition.RIGHT_TOP);

        // 行为按钮文案：下载类广告显示立即下载
        if (holder.actionButton != null) {
            // Example: an ad whose getAdType() returns 2 shows 查看详情, and only type 1 shows the
            // download label.
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setText(ad.getAdType() == 1 ? "立即下载" : "查看详情");
        }
    }


    /**
     * 创建三图视图
     */
    private static View createThreeImageView(Context context, Activity activity,
                                             ViewGroup adContainer, @NonNull VNativeAd ad, NativeAdShowListener showListener) {
        ThreeImageHolder holder = new ThreeImageHolder();
        View adView;
        // attachToRoot is false, so the view joins the container only when renderAd adds it after
        // binding.
        if (context != null) {
            adView = LayoutInflater.from(context).inflate(R.layout.native_ad_three_image, adContainer, false);
        } else {
            adView = LayoutInflater.from(activity).inflate(R.layout.native_ad_three_image, adContainer, false);
        }
        // 初始化View
        holder.firstImageView = adView.findViewById(R.id.ad_image_first);
        holder.secondImageView = adView.findViewById(R.id.ad_image_second);
        holder.thirdImageView = adView.findViewById(R.id.ad_image_third);
        holder.descView = adView.findViewById(R.id.ad_desc);
        holder.iconView = adView.findViewById(R.id.ad_icon);
        holder.extraTextView = adView.findViewById(R.id.ad_extra_text);
        holder.closeView = adView.findViewById(R.id.ad_close);
        holder.titleView = adView.findViewById(R.id.ad_title);
        holder.actionButton = adView.findViewById(R.id.ad_action_button);

        // 加载图片
        if (ad.getImgUrl() != null && ad.getImgUrl().size() >= 3) {
            // Images load only when at least three URLs exist; with fewer, no slot is filled,
            // though all three views are still registered as click areas. An empty URL skips only
            // its own slot.
            String imageUrl = ad.getImgUrl().get(0);
            String imageUrl2 = ad.getImgUrl().get(1);
            String imageUrl3 = ad.getImgUrl().get(2);
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(activity)
                        .load(imageUrl)
                        .into(holder.firstImageView);
            }
            if (!TextUtils.isEmpty(imageUrl2)) {
                Glide.with(activity)
                        .load(imageUrl2)
                        .into(holder.secondImageView);
            }

            if (!TextUtils.isEmpty(imageUrl3)) {
                Glide.with(activity)
                        .load(imageUrl3)
                        .into(holder.thirdImageView);
            }
        }

        // Called last because bindAdViews reads every holder field set above.
        bindAdViews(activity, adView, holder, ad, showListener);
        // 返回创建的视图
        return adView;
    }


    /**
     * 创建小图视图
     */
    private static View createSmallImageView(Context context, Activity activity,
                                             ViewGroup adContainer, @NonNull VNativeAd ad, NativeAdShowListener showListener) {
        SmallImageHolder holder = new SmallImageHolder();
        View adView;
        if (context != null) {
            adView = LayoutInflater.from(context).inflate(R.layout.native_ad_small_image, adContainer, false);
        } else {
            adView = LayoutInflater.from(activity).inflate(R.layout.native_ad_small_image, adContainer, false);
        }
        // 初始化小图布局
        holder.imageView = adView.findViewById(R.id.ad_image);
        holder.descView = adView.findViewById(R.id.ad_desc);
        holder.iconView = adView.findViewById(R.id.ad_icon);
        holder.extraTextView = adView.findViewById(R.id.ad_extra_text);
        holder.closeView = adView.findViewById(R.id.ad_close);
        holder.titleView = adView.findViewById(R.id.ad_title);
        holder.actionButton = adView.findViewById(R.id.ad_action_button);

        // 加载图片到小图位置
        if (ad.getImgUrl() != null && !ad.getImgUrl().isEmpty()) {
            // Only the first URL is used; a null or empty list leaves the image as the layout
            // defines it.
            String imageUrl = ad.getImgUrl().get(0);
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(activity)
                        .load(imageUrl)
                        .into(holder.imageView);
            }
        }

        bindAdViews(activity, adView, holder, ad, showListener);
        // 返回创建的视图
        return adView;
    }


    /**
     * 创建大图视图
     */
    @SuppressLint("MissingInflatedId")
    private static View createLargeImageView(Context context, Activity activity,
                                             ViewGroup adContainer, @NonNull VNativeAd ad, NativeAdShowListener showListener) {
        LargeImageHolder holder = new LargeImageHolder();
        View adView;
        if (context != null) {
            adView = LayoutInflater.from(context).inflate(R.layout.native_ad_large_image, adContainer, false);
        } else {
            adView = LayoutInflater.from(activity).inflate(R.layout.native_ad_large_image, adContainer, false);
        }
        // 初始化大图布局
        holder.imageView = adView.findViewById(R.id.ad_image);
        holder.descView = adView.findViewById(R.id.ad_desc);
        holder.iconView = adView.findViewById(R.id.ad_icon);
        holder.extraTextView = adView.findViewById(R.id.ad_extra_text);
        holder.closeView = adView.findViewById(R.id.ad_close);
        holder.titleView = adView.findViewById(R.id.ad_title);
        holder.actionButton = adView.findViewById(R.id.ad_action_button);

        // 加载图片
        if (ad.getImgUrl() != null && !ad.getImgUrl().isEmpty()) {
            // Same single-image handling as the small layout; only the inflated layout differs.
            String imageUrl = ad.getImgUrl().get(0);
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(activity)
                        .load(imageUrl)
                        .into(holder.imageView);
            }
        }

        bindAdViews(activity, adView, holder, ad, showListener);
        // 返回创建的视图
        return adView;
    }


    /**
     * 创建横幅视图
     */
    @SuppressLint("MissingInflatedId")
    private static View createBannerView(Context context, Activity activity,
                                         ViewGroup adContainer, @NonNull VNativeAd ad, NativeAdShowListener showListener) {
        BannerHolder holder = new BannerHolder();
        View adView;
        // Inflates native_ad_banner; holder filling and image handling match the large and small
        // paths.
        if (context != null) {
            adView = LayoutInflater.from(context).inflate(R.layout.native_ad_banner, adContainer, false);
        } else {
            adView = LayoutInflater.from(activity).inflate(R.layout.native_ad_banner, adContainer, false);
        }
        // 初始化横幅布局
        holder.imageView = adView.findViewById(R.id.ad_image);
        holder.descView = adView.findViewById(R.id.ad_desc);
        holder.iconView = adView.findViewById(R.id.ad_icon);
        holder.extraTextView = adView.findViewById(R.id.ad_extra_text);
        holder.closeView = adView.findViewById(R.id.ad_close);
        holder.titleView = adView.findViewById(R.id.ad_title);
        holder.actionButton = adView.findViewById(R.id.ad_action_button);

        // 加载图片
        if (ad.getImgUrl() != null && !ad.getImgUrl().isEmpty()) {
            String imageUrl = ad.getImgUrl().get(0);
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(activity)
                        .load(imageUrl)
                        .into(holder.imageView);
            }
        }

        bindAdViews(activity, adView, holder, ad, showListener);
        // 返回创建的视图
        return adView;
    }


    /**
     * 创建视频视图
     */
    private static View createVideoView(Context context, Activity activity,
                                        ViewGroup adContainer, @NonNull VNativeAd ad, NativeAdShowListener showListener) {
        // Loads no media URL; the NativeVideoView is only looked up and registered as a click
        // view, and nothing in this method starts playback.
        VideoHolder holder = new VideoHolder();
        View adView;
        if (context != null) {
            adView = LayoutInflater.from(context).inflate(R.layout.native_ad_video, adContainer, false);
        } else {
            adView = LayoutInflater.from(activity).inflate(R.layout.native_ad_video, adContainer, false);
        }
        // 初始化视频控件
        holder.videoView = adView.findViewById(R.id.ad_video);
        holder.descView = adView.findViewById(R.id.ad_desc);
        holder.iconView = adView.findViewById(R.id.ad_icon);
        holder.extraTextView = adView.findViewById(R.id.ad_extra_text);
        holder.closeView = adView.findViewById(R.id.ad_close);
        holder.titleView = adView.findViewById(R.id.ad_title);
        holder.actionButton = adView.findViewById(R.id.ad_action_button);

        bindAdViews(activity, adView, holder, ad, showListener);
        // 返回创建的视图
        return adView;
    }

    // ViewHolder基类
    public static class AdViewHolder {
        /**
         * These views are looked up by the same ids in every layout, and bindAdViews reads all of
         * them.
         */
        public TextView titleView;        // 标题
        public TextView descView;         // 描述
        public TextView extraTextView;
        public ImageView iconView;        // 图标
        public ImageView closeView;       // 关闭按钮
        public NativeAdButton actionButton; // 行为按钮

        /**
         * Private, yet the nested subclasses and the enclosing class can still call it, so holders
         * are created only by this renderer.
         */
        private AdViewHolder() {
        }
    }

    // 三图广告ViewHolder
    public static class ThreeImageHolder extends AdViewHolder {
        /**
         * Filled only by createThreeImageView; bindAdViews registers all three as click views.
         */
        public ImageView firstImageView;  // 图片1
        public ImageView secondImageView; // 图片2
        public ImageView thirdImageView;  // 图片3

        private ThreeImageHolder() {
        }
    }


    // 视频广告ViewHolder
    public static class VideoHolder extends AdViewHolder {
        /**
         * Registered as a click view in place of an image.
         */
        public NativeVideoView videoView; // 视频播放区域

        private VideoHolder() {
        }
    }

    // 大图广告ViewHolder
    public static class LargeImageHolder extends AdViewHolder {
        /**
         * Filled by createLargeImageView from the first image URL.
         */
        public ImageView imageView;    // 大图

        private LargeImageHolder() {
        }
    }

    // 小图广告ViewHolder
    public static class SmallImageHolder extends AdViewHolder {
        /**
         * Filled by createSmallImageView from the first image URL.
         */
        public ImageView imageView;    // 小图

        private SmallImageHolder() {
        }
    }

    // 横幅广告ViewHolder
    public static class BannerHolder extends AdViewHolder {
        /**
         * Filled by createBannerView; bindAdViews treats it like the other single images.
         */
        public ImageView imageView; // banner图

        private BannerHolder() {
        }
    }
}
