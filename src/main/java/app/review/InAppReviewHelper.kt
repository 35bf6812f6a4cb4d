/*
 * Asks Google Play for an in-app review flow and, once Play grants it, launches that flow over the
 * given Activity, logging the result in both the success and failure cases.
 */
package app.review

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.play.core.review.ReviewManagerFactory

class InAppReviewHelper(val context: Context) {

    /**
     * One ReviewManager is created per helper and reused for each request.
     */
    val manager = ReviewManagerFactory.create(context)

    fun requestReview(activity: Activity) {
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                // Completing this flow does not tell whether the user actually left a review.
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener { _ ->
                    // The flow has completed
                    Log.d("InAppReviewHelper", "Review flow completed")
                }
            } else {
                // A failed request is only logged and is not reported to the caller.
                Log.e("InAppReviewHelper", "Error requesting review flow", task.exception)
            }
        }
    }

    companion object
}
