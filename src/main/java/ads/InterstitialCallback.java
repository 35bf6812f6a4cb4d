package ads;

public interface InterstitialCallback {
    void onAdShowed();
    /**
     * Only dismissal has a default, so implementers may skip it.
     */
    default void onAdDismissed() {};
    void onAdRewarded();
    void onAdFailed();
}
