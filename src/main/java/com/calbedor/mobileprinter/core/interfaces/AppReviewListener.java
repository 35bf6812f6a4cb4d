/*
 * Callback contract with one method for cancelling an app review and one for submitting it.
 */
package com.calbedor.mobileprinter.core.interfaces;

public interface AppReviewListener {
    void onClickCancelReview();
    void onClickSubmitReview();
}
