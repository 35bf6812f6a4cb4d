package flow;

/**
 * Resumes a fragment's flow once the interstitial step before it is over, whether an ad was
 * shown or skipped.
 */
public interface FragmentCallback {
    void onContinue();
}
