package ads;

/**
 * Events of a full-screen ad; the failure events carry an error message.
 */
public interface FullScreenAdCallback {

    void onAdLoaded();
    void onAdFailedToLoad(String error);
    void onAdOpened();
    void onAdShowFailed(String error);
    void onAdClicked();
    void onUserEarnedReward();

}
