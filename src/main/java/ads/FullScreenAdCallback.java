/*
 * Callbacks reporting each stage of a full-screen ad's load, display, dismissal and reward.
 */
package ads;

public interface FullScreenAdCallback {

    void onAdLoaded();
    void onShowFailed(String error);
    void onDismissed();
    void onLoadFailed(String error);
    void onShowed();
    void onUserEarnedReward();

}
