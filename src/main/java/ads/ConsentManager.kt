/*
 * Runs the ad consent flow and reports its outcome through two callbacks. It first refreshes
 * consent information, then shows a consent form only if one is required, and finally reads
 * whether ads may be requested. A missing activity, a failed form and a failed update each end in
 * the local finishConsent. finishConsent calls onConsentFormCompleted before onConsentGathered, so
 * the form result is always known first. canRequestAds can be called at any time and reads the
 * current consent state directly.
 */
package ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(context: Context) {
    /**
     * Obtained once per instance; every later status read goes through this same object, so it
     * reflects each update as it lands.
     */
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)
    fun canRequestAds(): Boolean = consentInformation.canRequestAds()

    fun gatherConsent(
        activity: Activity?,
        onConsentGathered: (Boolean) -> Unit,
        onConsentFormCompleted: (Boolean) -> Unit,
    ) {
        // The millisecond timestamp tells the log lines of overlapping calls apart; two calls in
        // the same millisecond would share a tag.
        val tag = "consent_${System.currentTimeMillis()}"
        // The guard is local, so it limits reporting to once per gatherConsent call, not across
        // calls.
        var done = false

        // Reports the outcome only once, whichever path finishes first
        fun finishConsent(
            canRequestAds: Boolean,
            success: Boolean,
        ) {
            if (done) return
            done = true

            onConsentFormCompleted(success)
            onConsentGathered(canRequestAds)
        }

        // Neither the update nor the form can run without an activity, so both callbacks fire
        // synchronously with false before returning.
        if (activity == null) {
            Log.e("BQConsentManager", "[$tag] Activity is null")
            finishConsent(
                canRequestAds = false,
                success = false,
            )
            return
        }

        Log.d("BQConsentManager", "[$tag] gatherConsent() called. activity=${activity.javaClass.simpleName}")

        // Users are never tagged as under the age of consent for this request.
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        Log.d(
            "BQConsentManager",
            "[$tag] Pre-state: canRequestAds=${consentInformation.canRequestAds()} " +
                    "consentStatus=${consentInformation.consentStatus} " +
                    "privacyOptionsRequired=${consentInformation.privacyOptionsRequirementStatus}"
        )

        Log.d("BQConsentManager", "[$tag] requestConsentInfoUpdate() -> start")

        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                Log.d("BQConsentManager", "[$tag] requestConsentInfoUpdate: SUCCESS")
                Log.d(
                    "BQConsentManager",
                    "[$tag] After update: canRequestAds=${consentInformation.canRequestAds()} " +
                            "consentStatus=${consentInformation.consentStatus}"
                )

                // Runs only after a successful update; when no form is required the listener gets
                // a null error, so success is true.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                    val success = (formError == null)

                    if (!success) {
                        Log.e("BQConsentManager", "[$tag] Form error: ${formError?.message}, code=${formError?.errorCode}")
                    } else {
                        Log.d("BQConsentManager", "[$tag] Consent flow completed")
                    }

                    // This is read regardless of form errors, so a failed form can still report
                    // true if earlier consent allows ads (success=false, canRequestAds=true).
                    val canRequestAds = consentInformation.canRequestAds()
                    Log.d(
                        "BQConsentManager",
                        "[$tag] FINAL: canRequestAds=$canRequestAds consentStatus=${consentInformation.consentStatus}"
                    )

                    finishConsent(
                        canRequestAds = canRequestAds,
                        success = success,
                    )
                }
            },
            { formError ->
                Log.e("BQConsentManager", "[$tag] requestConsentInfoUpdate ERROR: ${formError?.message}, code=${formError?.errorCode}")

                // On update failure the result falls back to whatever consent state is already
                // held, while success is always false.
                val canRequestAds = consentInformation.canRequestAds()
                Log.d(
                    "BQConsentManager",
                    "[$tag] fallback: canRequestAds=$canRequestAds " +
                            "consentStatus=${consentInformation.consentStatus}"
                )

                finishConsent(
                    canRequestAds = canRequestAds,
                    success = false,
                )
            }
        )
    }

    companion object
}
