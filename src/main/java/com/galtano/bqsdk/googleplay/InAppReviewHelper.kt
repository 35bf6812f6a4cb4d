package com.galtano.bqsdk.googleplay

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager

/**
 * Wraps the Play review manager (Play's fake one where the Play Store is missing); each call to
 * launchReviewFlow requests a fresh ReviewInfo.
 */
class InAppReviewHelper(private val context: Context) {
    private val reviewManager: ReviewManager =
        if (hasPlayStore(context)) ReviewManagerFactory.create(context) else FakeReviewManager(context)

    companion object {
        private const val TAG = "InAppReviewHelper"
    }

    /**
     * Khởi động luồng đánh giá
     * @param activity Activity hiện tại
     */
    fun launchReviewFlow(activity: Activity) {
        val request = reviewManager.requestReviewFlow()
        // The review flow is launched only after the request task succeeds, because launching
        // needs the ReviewInfo that the request returns.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo: ReviewInfo = task.result
                val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                // Completion fires whether or not a review was actually shown, so nothing here can
                // tell if the user rated.
                flow.addOnCompleteListener {
                    // Xử lý sau khi hoàn thành luồng đánh giá (optional)
                    Log.d(TAG, "Review flow completed")
                }
            } else {
                // On a failed request nothing is shown to the user; the error is only logged.
                Log.e(TAG, "Error requesting review flow", task.exception)
            }
        }
    }
}
