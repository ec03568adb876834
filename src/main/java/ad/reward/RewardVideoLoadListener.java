/*
 * Callbacks for one reward video load: cached, or failed with a message.
 */
package ad.reward;

public interface RewardVideoLoadListener {
  /** 广告缓存成功 */
  void onRewardVideoAdCached();
  /** 广告加载失败 */
  void onRewardVideoAdLoadFail(String errorMsg);
}
