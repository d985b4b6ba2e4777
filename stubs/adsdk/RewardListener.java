// Stand-in for the ad SDK's reward listener.
package adsdk;

public interface RewardListener {
    void onRewardEarned();
}
