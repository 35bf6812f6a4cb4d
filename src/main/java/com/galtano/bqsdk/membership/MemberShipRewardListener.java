package com.galtano.bqsdk.membership;

/**
 * Outcome of a rewarded-ad offer: the ad was shown, the reward was earned, or it could not be
 * shown.
 */
public interface MemberShipRewardListener {
    void onShowReward();

    void onRevReward();

    /**
     * No error detail is passed; callers only learn that the ad was not shown.
     */
    void onFailedShowReward();
}
