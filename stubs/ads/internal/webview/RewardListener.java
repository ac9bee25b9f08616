// Stand-in for the ad SDK's reward listener.
package ads.internal.webview;

public interface RewardListener {
  void onRewarded(AdReward rewardItem);
}
