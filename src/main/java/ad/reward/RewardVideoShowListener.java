/*
 * Callbacks through one reward video showing, from start and reward to click, completion, play
 * error and close.
 */
package ad.reward;

public interface RewardVideoShowListener {
  /** 广告开始播放 */
  void onRewardVideoAdStart();
  /** 广告播放错误 */
  void onRewardVideoAdPlayError();
  /** 广告已关闭 */
  void onRewardVideoAdClosed();
  /** 用户点击广告 */
  void onRewardVideoAdClicked();
  /** 获得广告奖励 */
  void onReward();
  /** 广告播放完毕 */
  void onRewardVideoAdComplete();

}
