/*
 * Shows a yearly free-trial offer. It reads the product id from MembershipManager and watches that
 * product's details to fill the description with the original price. It also wires the close and
 * subscribe buttons and plays a staggered entry animation. onCreate inflates the binding first,
 * because the observer, click handlers and animation all use it. The product id is assigned in
 * onCreate before any CTA click can read it.
 */
package com.calbedor.mobileprinter.features.billing

import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.membership.MembershipManager
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.databinding.ActivityBillingOferFreeTrialBinding
import app.navigation.AnalyticsEvent

class SubOfferActivity : BaseBillingActivity() {
    private lateinit var binding: ActivityBillingOferFreeTrialBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillingOferFreeTrialBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If the key is missing, the id becomes "" and is still passed to the view model and to
        // subscribe.
        yearlyFreeTrialProductId = MembershipManager.getInstance().getSkuValueForKey("billing_offer_1_screen_yearly") ?: ""
        billingViewModel
            .getSubscriptionProductDetailsLiveData(yearlyFreeTrialProductId)
            .observe(this) { productDetails ->

                val moreText: String = resources.getString(R.string.yearly_free_trial_offer_desc_text)
                if (moreText.isNotEmpty()) {
                    // Nothing to fill until the details arrive. The string's "####" placeholder
                    // becomes the original price.
                    productDetails ?: return@observe
                    // The price is looked up by product id from the view model, not read from
                    // productDetails.
                    val origin = billingViewModel.getSubscriptionOriginalPrice(yearlyFreeTrialProductId)
                    // Every exact, case-sensitive "####" is replaced.
                    val main = moreText.replace("####", origin, false)
                    // FROM_HTML_MODE_COMPACT renders any markup contained in the string resource.
                    binding.textFreeDesc.setText(
                            Html.fromHtml(
                                main,
                                Html.FROM_HTML_MODE_COMPACT
                            )
                        )
                }
            }

        setupClicks()
        runEnterAnimation()
    }

    /**
     * This is initialized at construction, so it reads "" until onCreate assigns it.
     */
    private var yearlyFreeTrialProductId: String = ""

    private fun setupClicks() {
        binding.btnClose.setOnClickListener { closeScreen() }

        binding.cta.setOnClickListener {
            pushEventButton(AnalyticsEvent.YEARLY_FREE_TRIAL)
            // The event is logged under BILLING_OFFER_FREE_TRIAL because of this class's simple
            // name, and then the purchase starts.
            billingViewModel.subscribe(this, yearlyFreeTrialProductId)
        }

    }


    // --------------------------
    //  Animation helpers
    // --------------------------
    private fun dp(value: Float): Float {
        // Converts dp to pixels, for example 24 dp at density 3 gives 72 px.
        return value * resources.displayMetrics.density
    }

    /**
     * Sequential pop-in with stagger.
     */
    private fun runEnterAnimation() {
        val interpolator = AccelerateDecelerateInterpolator()
        val durationMs = 320L
        val staggerMs  = 400L
        val slideOffsetPx = dp(24f)

        // Rows in the exact order we want animations to play
        val rows = listOf(
            binding.topGradient,
            binding.btnClose,
            binding.title,
            binding.timeline,
            binding.bullet1,
            binding.row1,
            binding.bullet2,
            binding.row2,
            binding.bullet3,
            binding.row3,
            binding.textFree,
            binding.cta
        )

        // Every row starts invisible and shifted up by the offset, so it slides down into place.
        prepViews(slideOffsetPx, *rows.toTypedArray())

        // Root fade-in (subtle, fast)
        binding.root.apply {
            // The root fades in over 180 ms while the rows wait for their own delays.
            alpha = 0f
            animate().alpha(1f).setDuration(180).setInterpolator(interpolator).start()
        }

        val baseDelay = 0L
        var index = 0

        fun popIn(v: View) {
            // index counts popIn calls, so the 11 rows get delays of 0, 400, and so on up to 4000
            // ms.
            val delayMs = baseDelay + index * staggerMs
            v.animate()
                .alpha(1f)
                .translationY(0f)
                .setStartDelay(delayMs)
                .setDuration(durationMs)
                .setInterpolator(interpolator)
                .start()
            index++
        }

        // The cta is animated separately below
        rows.dropLast(1).forEach { popIn(it) }


        fun popIn2(v: View) {
            // popIn2 never increments index, so cta and policyBlock both start at 11 × 400 + 40 =
            // 4440 ms.
            val delayMs = index*staggerMs + 40L
            v.scaleX = 0.98f
            v.scaleY = 0.98f
            v.alpha = 0f
            // Unlike prepViews, this offsets the view downward, so these views rise from scale
            // 0.98. policyBlock is not in rows, so this is its only setup.
            v.translationY = slideOffsetPx

            v.animate()
                .alpha(1f)
                .translationY(0f)
                .scaleX(1f)
                .scaleY(1f)
                .setStartDelay(delayMs)
                .setDuration(durationMs)
                .setInterpolator(interpolator)
                .start()
        }

        popIn2(binding.cta)
        popIn2(binding.policyBlock)
    }

    private fun prepViews(translationY: Float, vararg views: View) {
        views.forEach { v ->
            v.alpha = 0f
            v.translationY = -translationY
        }
    }
}
