package ad.reward;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import java.lang.ref.WeakReference;

/**
 * Adapts UnifiedVivoRewardVideoAd to the load and show listeners. The SDK ad is built in the
 * constructor (and again when the app id is set), muted, and kept until destroy.
 */
public class VivoRewardVideoWrapper {
  /**
   * Held weakly so the wrapper does not keep the activity alive. showAdWithListener and
   * setWxAppId read it.
   */
  private final WeakReference<Activity> activityRef;
  private final String adSlotId;
  private UnifiedVivoRewardVideoAd videoAd;
  private RewardVideoLoadListener loadListener;
  /**
   * Set only by onAdReady. Show, failure, close, click, reward and completion clear it.
   */
  private boolean ready;
  private RewardVideoShowListener showListener;
  private String wxAppId;

  public VivoRewardVideoWrapper(Activity activity, String slotId) {
    this.adSlotId = slotId;
    this.activityRef = new WeakReference<>(activity);
    createAd(activity);
  }

  private void createAd(Activity activity) {
    if (videoAd == null) {
      AdParams.Builder builder = new AdParams.Builder(adSlotId);
      if (!TextUtils.isEmpty(wxAppId)) {
        builder.setWxAppid(wxAppId);
      }
      builder.setVideoPlayMute(true);
      videoAd = new UnifiedVivoRewardVideoAd(activity, builder.build(), new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
          ready = true;
          // report the bid price back to the SDK as the winning price
          videoAd.sendWinNotification(getPriceValue());
        }

        @Override
        public void onAdShow() {
          ready = false;
          if (showListener != null) {
            showListener.onRewardVideoAdStart();
          }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
          ready = false;
          if (loadListener != null) {
            loadListener.onRewardVideoAdLoadFail(vivoAdError.getMsg());
          }
        }

        @Override
        public void onAdClose() {
          ready = false;
          if (showListener != null) {
            showListener.onRewardVideoAdClosed();
          }
        }

        @Override
        public void onAdClick() {
          ready = false;
          if (showListener != null) {
            showListener.onRewardVideoAdClicked();
          }
        }

        @Override
        public void onRewardVerify() {
          ready = false;
          if (showListener != null) {
            showListener.onReward();
          }
        }
      });
      videoAd.setMediaListener(new MediaListener() {
        @Override
        public void onVideoPlay() {
        }

        @Override
        public void onVideoPause() {
        }

        @Override
        public void onVideoStart() {
        }

        @Override
        public void onVideoCompletion() {
          ready = false;
          if (showListener != null) {
            showListener.onRewardVideoAdComplete();
          }
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
          // A play error leaves ready unchanged.
          if (showListener != null) {
            showListener.onRewardVideoAdPlayError();
          }
        }

        @Override
        public void onVideoCached() {
          // Caching reports success to the load listener but does not set ready; only onAdReady
          // does.
          if (loadListener != null) {
            loadListener.onRewardVideoAdCached();
          }
        }
      });
    }
  }

  public int getPrice() {
    if (videoAd == null) {
      return 0;
    }
    return videoAd.getPrice();
  }

  /**
   * Returns the same SDK price as getPrice.
   */
  public int getPriceValue() {
    if (videoAd == null) {
      return 0;
    }
    return videoAd.getPrice();
  }

  public boolean isReady() {
    return ready;
  }

  public void loadAd(RewardVideoLoadListener loadListener) {
    if (videoAd == null) {
      return;
    }
    // A null listener keeps the previous one attached.
    if (loadListener != null) {
      this.loadListener = loadListener;
    }
    videoAd.loadAd();
  }

  /**
   * Listeners are cleared so later SDK callbacks reach no caller. Afterwards loadAd and showAd
   * return early, because nothing builds the SDK ad again.
   */
  public void destroy() {
    if (videoAd != null) {
      videoAd.destroy();
      videoAd = null;
    }
    loadListener = null;
    showListener = null;
  }

  public void setWxAppId(String wxAppId) {
    this.wxAppId = wxAppId;
    // The SDK ad takes the id only when it is built, so a live one is built again.
    if (videoAd != null) {
      videoAd.destroy();
      videoAd = null;
      createAd(activityRef.get());
    }
  }

  public void showAd(Activity activity, RewardVideoShowListener showListener) {
    if (videoAd == null) {
      return;
    }
    // A null listener keeps the previous one attached.
    if (showListener != null) {
      this.showListener = showListener;
    }
    videoAd.showAd(activity);
  }

  public void showAdWithListener(RewardVideoShowListener showListener) {
    // get() returns null once the activity has been collected, and that null is passed on.
    showAd(activityRef.get(), showListener);
  }
}
