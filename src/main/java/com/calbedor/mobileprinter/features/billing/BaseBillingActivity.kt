/*
 * Provides a shared base for billing screens. It picks which activity opens after a billing screen
 * closes, forces user-portrait orientation, hides the system bars in an edge-to-edge layout, and
 * logs analytics. Analytics are keyed on the runtime subclass's simple name. A screen view is
 * logged on every onStart, and button taps are logged through pushEventButton. A subclass whose
 * name matches no branch logs nothing. The startCloseFunction value alone decides the returned
 * intent.
 */
package com.calbedor.mobileprinter.features.billing

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.galtano.bqsdk.activity.BQBillingBaseActivity
import com.calbedor.mobileprinter.ui.MainActivity
import com.calbedor.mobileprinter.ui.onboarding.OnBoardActivity
import app.navigation.AnalyticsEvent
import tracking.BillingScreen
import com.galtano.bqsdk.firebase.FirebaseUtils

open class BaseBillingActivity : BQBillingBaseActivity() {
    public override fun getIntentMainActivity(): Intent? {
            // A null or empty startCloseFunction means no follow-up screen, so the result is null.
            if(startCloseFunction == null || startCloseFunction == "") return null

            // "splash" opens MainActivity and "onboarding" opens OnBoardActivity. Both get
            // from_splash_screen set to true.
            if (startCloseFunction == "splash") {
                val i = Intent(this, MainActivity::class.java)
                i.putExtra("from_splash_screen", true)
                return i
            }

            if (startCloseFunction == "onboarding") {
                val i = Intent(this, OnBoardActivity::class.java)
                i.putExtra("from_splash_screen", true)
                return i
            }
            // Any other value, such as "settings", falls through to null.
            return null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is requested before super.onCreate runs, using the value from
        // requestedOrientationMode.
        setRequestedOrientation(requestedOrientationMode())
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        // Content draws behind the system bars, and FLAG_LAYOUT_NO_LIMITS lets the window extend
        // past the screen decorations.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        // Hide status bar + navigation bar
        val decorView = window.decorView
        val controller = WindowInsetsControllerCompat(window, decorView)
        controller.hide(WindowInsetsCompat.Type.navigationBars())
        controller.hide(WindowInsetsCompat.Type.statusBars())

        // Behavior: swipe to temporarily show bars, then auto-hide again
        controller.systemBarsBehavior =WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    override fun onStart() {
        super.onStart()
        // The runtime class name is used, so SubOfferActivity passes "SubOfferActivity". Every
        // onStart logs again, including a return from the background.
        pushEventScreen(this.javaClass.simpleName)
    }

    /**
     * This is not open, so subclasses cannot override it. It always returns user portrait, which
     * is portrait or reverse portrait depending on the user's rotation setting.
     */
    fun requestedOrientationMode(): Int {
        return ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
    }

    private fun pushEventScreen(activity: String){
        // Only the three standard billing screens log a screen view. SubOfferActivity and
        // BillingOfferActivity match no branch and log nothing here.
        when (activity) {
            "BillingStandardActivity"->{
                FirebaseUtils.getInstance().logEventScreenView(BillingScreen.BILLING_STANDARD.eventScreenName, BillingScreen.BILLING_STANDARD.eventScreenClass)
            }
            "BillingStandard2Activity"->{
                FirebaseUtils.getInstance().logEventScreenView(BillingScreen.BILLING_STANDARD_2.eventScreenName, BillingScreen.BILLING_STANDARD_2.eventScreenClass)
            }
            "BillingStandard3Activity"->{
                FirebaseUtils.getInstance().logEventScreenView(BillingScreen.BILLING_STANDARD_3.eventScreenName, BillingScreen.BILLING_STANDARD_3.eventScreenClass)
            }
        }
    }

    fun pushEventButton(button: AnalyticsEvent){
        // Maps the concrete subclass to its BillingScreen entry and logs button.value with that
        // screen's name and class. For example, SubOfferActivity maps to BILLING_OFFER_FREE_TRIAL.
        // Matching is by exact simple name, so a renamed or unlisted subclass logs nothing.
        when (javaClass.simpleName) {
            "SubOfferActivity" ->{
                FirebaseUtils.getInstance().logEventSelectButton(
                    BillingScreen.BILLING_OFFER_FREE_TRIAL.eventScreenName,
                    BillingScreen.BILLING_OFFER_FREE_TRIAL.eventScreenClass,
                    button.value
                )
            }
            "BillingOfferActivity" ->{
                FirebaseUtils.getInstance().logEventSelectButton(
                    BillingScreen.BILLING_OFFER.eventScreenName,
                    BillingScreen.BILLING_OFFER.eventScreenClass,
                    button.value
                )
            }
            "BillingStandardActivity"->{
                FirebaseUtils.getInstance().logEventSelectButton(
                    BillingScreen.BILLING_STANDARD.eventScreenName,
                    BillingScreen.BILLING_STANDARD.eventScreenClass,
                    button.value
                )
            }
            "BillingStandard2Activity"->{
                FirebaseUtils.getInstance().logEventSelectButton(
                    BillingScreen.BILLING_STANDARD_2.eventScreenName,
                    BillingScreen.BILLING_STANDARD_2.eventScreenClass,
                    button.value
                )
            }
            "BillingStandard3Activity"->{
                FirebaseUtils.getInstance().logEventSelectButton(
                    BillingScreen.BILLING_STANDARD_3.eventScreenName,
                    BillingScreen.BILLING_STANDARD_3.eventScreenClass,
                    button.value
                )
            }
        }
    }

}
