/*
 * Wraps one vivo reward video ad, choosing its placement id from the ad configuration and
 * reporting request, cache, show, click and close events with timings. loadAd stamps the request
 * time, and the cache or failure callback stamps the cached time. At show start the ready time is
 * stamped, a click stamps the show time and a close stamps the click time, and each report carries
 * a duration getter from the base class. All calls go through the single wrapper field, which
 * destroy releases and nulls. loadAd builds the wrapper again, but showAd does nothing until that
 * happens.
 */
package ad.reward;

import android.app.Activity;
import android.text.TextUtils;

import app.ad.AdReleasable;
import app.analytics.Analytics.EventApi;
import app.config.AppConfig;
import app.constants.ad.AdFormat;
import app.constants.ad.AdSlots;
import app.model.screen.AdSourceConfig;
import app.model.manager.AdServiceLocator;

/**
 * Reward video ad on the vivo SDK, with timing and event reports around load and show. Holds at
 * most one wrapper, which destroy releases.
 */
public class RewardVideoAd extends AdReleasable {

  /**
   * Empty when no ad unit is configured for the chosen slot.
   */
  private final String placementId;
  private VivoRewardVideoWrapper rewardAd;

  private String reportId;

  /**
   * When the alt slot setting is on this picks primarySlot, otherwise secondarySlot, the same
   * choice isAdConfigured makes.
   */
  public RewardVideoAd(Activity context, String repId) {
    super();
    AdSourceConfig.AdUnitEntry unitEntry;
    String adSlot;
    if (AppConfig.getInstance().isAltSlot()) {
      adSlot = AdSlots.primarySlot;
    } else {
      adSlot = AdSlots.secondarySlot;
    }
    unitEntry = AdServiceLocator.getInstance().getAdUnit(AdFormat.REWARD_VIDEO, adSlot);
    placementId = unitEntry != null ? unitEntry.unitId : "";
    this.reportId = repId;
    initAd(context);
  }

  /**
   * sdkType 1 selects primarySlot and 0 selects secondarySlot; any other value does the lookup
   * with a null slot.
   */
  public RewardVideoAd(Activity context, String repId, int sdkType) {
    super();
    AdSourceConfig.AdUnitEntry unitEntry;
    String adSlot = null;
    if (1 == sdkType) {
      adSlot = AdSlots.primarySlot;
    } else if (sdkType == 0) {
      adSlot = AdSlots.secondarySlot;
    }
    unitEntry = AdServiceLocator.getInstance().getAdUnit(AdFormat.REWARD_VIDEO, adSlot);
    placementId = unitEntry != null ? unitEntry.unitId : "";
    this.reportId = repId;
    initAd(context);
  }

  /**
   * The slot argument becomes the placement id directly, with no config lookup.
   */
  public RewardVideoAd(Activity context, String adSlot, String repId) {
    super();
    placementId = adSlot;
    this.reportId = repId;
    initAd(context);
  }

  /**
   * With the alt slot setting on this checks sdkType 1 (primarySlot), otherwise 0 (secondarySlot).
   */
  public static boolean isAdConfigured() {
    return (AppConfig.getInstance().isAltSlot())
        ? isAdConfiguredFor(1) : isAdConfiguredFor(0);
  }

  /**
   * True only when a unit is found for the slot and its id is non-empty; an sdkType other than 0
   * or 1 returns false without a lookup.
   */
  public static boolean isAdConfiguredFor(int sdkType) {
    String adSlot;
    if (1 == sdkType) {
      adSlot = AdSlots.primarySlot;
    } else if (sdkType == 0) {
      adSlot = AdSlots.secondarySlot;
    } else {
      return false;
    }
    AdSourceConfig.AdUnitEntry adUnitEntry = AdServiceLocator.getInstance().getAdUnit(AdFormat.REWARD_VIDEO, adSlot);
    String adPlacementId = adUnitEntry != null ? adUnitEntry.unitId : "";
    return !TextUtils.isEmpty(adPlacementId);
  }

  /**
   * 0 when no wrapper exists, for example after destroy.
   */
  public int getPrice() {
    return rewardAd != null ? rewardAd.getPrice() : 0;
  }

  /**
   * Also 0 without a wrapper; the wrapper fills both this and getPrice from the same SDK price.
   */
  public int getPriceValue() {
    return rewardAd != null ? rewardAd.getPriceValue() : 0;
  }

  /**
   * An existing wrapper is kept, so the activity is used only the first time or after destroy.
   */
  private void initAd(Activity activity) {
    if (rewardAd == null) {
      rewardAd = new VivoRewardVideoWrapper(activity, placementId);
    }
  }

  @Override
  public boolean isReady() {
    // The wrapper flag turns true when the SDK reports the ad ready, and false on show, click,
    // close, reward, completion or load failure.
    return rewardAd != null && rewardAd.isReady();
  }

  public void loadAd(Activity activity, final RewardVideoLoadListener loadListener) {
    if (activity == null) {
      return;
    }
    // Rebuilds the wrapper after destroy, using the activity passed here.
    if (rewardAd == null) {
      initAd(activity);
    }

    // The request is stamped and reported before the ready check, so a load that finds an ad
    // already cached still counts as a request.
    setRequestTime(System.currentTimeMillis());
    EventApi.trackRequest(reportId, placementId, getRequestTime());

    // an ad already waiting to be shown needs no new request; the caller hears it is cached
    if (isReady()) {
      if (loadListener != null) {
        loadListener.onRewardVideoAdCached();
      }
      return;
    }
    rewardAd.loadAd(new RewardVideoLoadListener() {
      @Override
      public void onRewardVideoAdCached() {
        setCachedTime(System.currentTimeMillis());
        // Only successful loads are counted; the failure path stamps the time but leaves the count
        // alone.
        incrementRequestCount();
        EventApi.trackCached(reportId, placementId, getCachedTime(), getCachedDuration());
        if (loadListener != null) {
          loadListener.onRewardVideoAdCached();
        }
      }

      @Override
      public void onRewardVideoAdLoadFail(String errorMsg) {
        setCachedTime(System.currentTimeMillis());
        EventApi.trackLoadFail(reportId, placementId, errorMsg, getCachedTime(), getCachedDuration());
        if (loadListener != null) {
          loadListener.onRewardVideoAdLoadFail(errorMsg);
        }
      }
    });
  }

  public void setReportId(String repId) {
    this.reportId = repId;
  }

  public void showAd(final Activity activity, final RewardVideoShowListener listener) {
    // Without an activity or a wrapper the call is dropped, and the listener hears nothing.
    if (activity == null || rewardAd == null) {
      return;
    }
    // An ad that is not ready is not shown, and no callback follows.
    if (isReady()) {
      setLoading(true);
      EventApi.trackShowRequest(reportId, placementId, System.currentTimeMillis());
      rewardAd.showAd(activity, new RewardVideoShowListener() {
        @Override
        public void onRewardVideoAdStart() {
          setDisplayed(true);
          setReadyTime(System.currentTimeMillis());
          incrementShowCount();
          // The placement id fills both id arguments, tagged with the vivo source and the current
          // price.
          EventApi.trackShow(activity, reportId, placementId, placementId,"vivo",getPriceValue(),
              getReadyTime(), getReadyDuration());
          if (listener != null) {
            listener.onRewardVideoAdStart();
          }
        }

        @Override
        public void onReward() {
          if (listener != null) {
            listener.onReward();
          }
        }

        @Override
        public void onRewardVideoAdClicked() {
          setShowTime(System.currentTimeMillis());
          EventApi.trackClick(reportId, placementId, placementId, "vivo", getPriceValue(),
              getShowTime(), getShowDuration());
          if (listener != null) {
            listener.onRewardVideoAdClicked();
          }
        }

        @Override
        public void onRewardVideoAdClosed() {
          setClickTime(System.currentTimeMillis());
          EventApi.trackClose(reportId, placementId, placementId, "vivo", getPriceValue(),
              getClickTime(), getClickDuration());
          if (listener != null) {
            listener.onRewardVideoAdClosed();
          }
        }

        @Override
        public void onRewardVideoAdComplete() {
          if (listener != null) {
            listener.onRewardVideoAdComplete();
          }
        }

        @Override
        public void onRewardVideoAdPlayError() {
          if (listener != null) {
            listener.onRewardVideoAdPlayError();
          }
        }
      });
    }
  }


  @Override
  public void destroy() {
    // The flags are cleared even when no wrapper exists, so calling destroy twice is harmless.
    setLoading(false);
    setDisplayed(false);
    if (rewardAd != null) {
      rewardAd.destroy();
      // After nulling, isReady is false and both prices are 0, and the next loadAd builds a fresh
      // wrapper.
      rewardAd = null;
    }
  }
}
