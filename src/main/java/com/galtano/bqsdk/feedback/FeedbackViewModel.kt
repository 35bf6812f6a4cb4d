package com.galtano.bqsdk.feedback

import android.content.ContentResolver
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import com.galtano.bqsdk.network.NetworkDataSetting
import com.galtano.bqsdk.network.response.FeedbackData

/**
 * Sends the feedback form to the SDK backend: images first, one upload each, then the feedback
 * with the URLs they got. Every callback arrives on the main thread.
 */
class FeedbackViewModel(
    private val networkDataSetting: NetworkDataSetting,
    private val contentResolver: ContentResolver
) : ViewModel() {

    /**
     * Uploads one image per call. NetworkDataSetting delivers both outcomes on the main thread,
     * and the caller gathers the URLs for setFeedback's urlImages.
     */
    fun uploadFeedbackImage(imageUri: Uri, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit) {
        networkDataSetting.uploadFeedbackImage(contentResolver, imageUri,
            object : NetworkDataSetting.ResultCallback<String> {
                override fun onSuccess(result: String) = onSuccess.invoke(result)

                override fun onError(error: Throwable) = onError.invoke(error)
            })
    }

    /** The result is only logged: the screen thanks the user without waiting for it. */
    fun setFeedback(
        fullname: String,
        email: String,
        type: String,
        description: String,
        urlImages: List<String>,
        packageName: String,
        version: String,
        device: String,
        fireBaseId: String
    ) {
        // toList takes a snapshot, so later changes to the caller's list do not alter the feedback
        // being serialized.
        val feedback = FeedbackData(
            fullname, email, type, description, urlImages.toList(),
            packageName, version, device, fireBaseId
        )
        // When no server address is set, this ends in onError, which here is only logged.
        networkDataSetting.submitFeedback(feedback, object : NetworkDataSetting.ResultCallback<String> {
            override fun onSuccess(result: String) {
                Log.d(TAG, "setFeedback: sent")
            }

            override fun onError(error: Throwable) {
                Log.w(TAG, "setFeedback failed: ${error.message}")
            }
        })
    }

    private companion object {
        const val TAG = "FeedbackViewModel"
    }
}
