package com.galtano.bqsdk.admob.v2

import android.app.Activity
import android.content.Context
import android.util.Log

import com.galtano.bqsdk.firebase.FirebaseUtils
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * Wraps the UMP consent state for one app context. Ad loading elsewhere should wait until
 * canRequestAds() is true.
 */
class ConsentManager(context: Context) {
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    // Kiểm tra xem có thể tải quảng cáo không
    fun canRequestAds(): Boolean = consentInformation.canRequestAds()

    // Thu thập sự đồng ý của người dùng
    fun gatherConsent(
        activity: Activity?,
        onConsentGathered: (Boolean) -> Unit,  // Callback với trạng thái cho phép tải quảng cáo
        onConsentFormCompleted: (Boolean) -> Unit  // Callback khi form đồng thuận đã hoàn thành
    ) {
        // Without an activity no consent form can be shown, so the caller gets false at once and
        // onConsentFormCompleted is never called on this path.
        if (activity == null) {
            Log.e(TAG, "Activity is null, cannot gather consent.")
            onConsentGathered(false)  // Trả về false nếu không có activity
            return
        }

        val params = ConsentRequestParameters.Builder().build()
        // Both the success and failure callbacks call onConsentFormCompleted(true) first and
        // onConsentGathered second, so callers see completion before the ad permission result.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                // Callback khi cập nhật thành công
                if (consentInformation.canRequestAds()) {
                    // Có thể tải quảng cáo mà không cần nhập form
                    onConsentFormCompleted(true)
                    // Consent is already sufficient here, so no form is loaded and both callbacks
                    // report true.
                    onConsentGathered(true)
                } else {
                    // Nếu cần nhập form đồng thuận
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { loadAndShowError ->
                        onConsentFormCompleted(true)
                        FirebaseUtils.instance.logEvent("bqsdk_consent_form_error")
                        if (loadAndShowError != null) {
                            Log.e(TAG, "Consent form error: ${loadAndShowError.message}")
                            // Even after a form error, the stored consent may still allow ads, so
                            // the result is read again rather than assumed false.
                            onConsentGathered(canRequestAds())
                        } else {
                            Log.d(TAG, "Consent form loaded and shown successfully")
                            // Consent form đã được tải và hiển thị thành công
                            onConsentGathered(canRequestAds())
                        }
                    }
                }
            },
            { requestConsentError ->
                onConsentFormCompleted(true)
                // Nếu có lỗi yêu cầu sự đồng thuận
                if (requestConsentError != null) {
                    Log.e(TAG, "Consent request error: ${requestConsentError.message} ${requestConsentError.errorCode}")
                }
                // If the consent info update fails, the last stored consent state decides whether
                // ads may load.
                onConsentGathered(canRequestAds())
            }
        )
    }

    // Kiểm tra xem người dùng có cần cung cấp tùy chọn quyền riêng tư không
    fun isPrivacyOptionsRequired(): Boolean {
        // Only REQUIRED counts. UNKNOWN and NOT_REQUIRED both return false.
        return consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }

    // Hiển thị form tùy chọn quyền riêng tư
    fun showPrivacyOptionsForm(activity: Activity, onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }

    companion object {
        private const val TAG = "BQConsentManager"
    }
}
