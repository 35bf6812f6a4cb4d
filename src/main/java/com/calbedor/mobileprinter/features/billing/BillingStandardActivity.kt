package com.calbedor.mobileprinter.features.billing

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.files.DialogHelper
import app.membership.MembershipManager
import app.navigation.AnalyticsEvent
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.databinding.ActivityBillingStandardBinding

/**
 * The standard paywall: a yearly plan with a free trial, a monthly plan and a one-time lifetime
 * purchase. The products come from the membership config (SKU keys
 * "billing_standard_screen_<plan>"). A purchase goes through the billing view model; the base class
 * leaves the screen once the purchase has made the user VIP.
 */
class BillingStandardActivity : BaseBillingActivity() {

    private lateinit var binding: ActivityBillingStandardBinding
    /**
     * This is kept so onDestroy can cancel it. It stays null when the close button needs no
     * countdown.
     */
    private var closeTimer: CountDownTimer? = null

    /**
     * These are null or blank when the membership config has no SKU for the key. The price code
     * then leaves that button's text unchanged.
     */
    private var yearlyFreeTrialProductId: String? = null
    private var monthlyProductId: String? = null
    private var lifetimeProductId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillingStandardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initClick()
        initButtonClose()
        // The callback is enabled from the start, so every back press comes here. During the
        // countdown, the press is swallowed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back leaves only when the close button would: not during its countdown.
                if (binding.btnClose.isEnabled) closeScreen()
            }
        })
    }

    override fun onDestroy() {
        // Cancelling stops onTick and onFinish from touching the views after the screen is gone.
        closeTimer?.cancel()
        super.onDestroy()
    }

    private fun initView() {
        billingViewModel.connectIfNeeded()
        val membership = MembershipManager.getInstance()
        yearlyFreeTrialProductId =
            membership.getSkuValueForKey("billing_standard_screen_yearly_free_trial")
        monthlyProductId = membership.getSkuValueForKey("billing_standard_screen_monthly")
        lifetimeProductId = membership.getSkuValueForKey("billing_standard_screen_life_time")

        // The cached package prices first; the store prices replace them once the details load.
        showPrice(binding.tvButtonFreeTrialDesc, R.string.paywall_standard_free_trial_desc,
            packagePrice(yearlyFreeTrialProductId))
        showPrice(binding.tvButtonMonthlyPrice, R.string.paywall_standard_monthly_price,
            packagePrice(monthlyProductId))
        showPrice(binding.tvButtonLifetimePrice, R.string.paywall_standard_lifetime_price,
            packagePrice(lifetimeProductId))

        observeSubscriptionPrice(yearlyFreeTrialProductId, binding.tvButtonFreeTrialDesc,
            R.string.paywall_standard_free_trial_desc)
        observeSubscriptionPrice(monthlyProductId, binding.tvButtonMonthlyPrice,
            R.string.paywall_standard_monthly_price)
        // This is copied to a local val because the var property cannot be smart-cast to non-null
        // inside the check.
        val lifetimeId = lifetimeProductId
        if (!lifetimeId.isNullOrBlank()) {
            // The observer is bound to this activity's lifecycle. A null value means the details
            // have not loaded.
            billingViewModel.getInAppProductDetailsLiveData(lifetimeId).observe(this) { details ->
                if (details == null) return@observe
                showPrice(binding.tvButtonLifetimePrice, R.string.paywall_standard_lifetime_price,
                    billingViewModel.getInAppPrice(lifetimeId))
            }
        }

        // A light sweeps over the free-trial button, over and over.
        DialogHelper.startBlinking(binding.ivMove)
    }

    private fun initClick() {
        binding.btnClose.setOnClickListener { closeScreen() }

        binding.btnFreeTrial.setOnClickListener {
            pushEventButton(AnalyticsEvent.YEARLY_FREE_TRIAL)
            billingViewModel.subscribe(this, yearlyFreeTrialProductId)
        }
        binding.btnMonthly.setOnClickListener {
            pushEventButton(AnalyticsEvent.MONTHLY)
            billingViewModel.subscribe(this, monthlyProductId)
        }
        binding.btnLifetime.setOnClickListener {
            pushEventButton(AnalyticsEvent.LIFE_TIME)
            billingViewModel.buyInAppProduct(this, lifetimeProductId)
        }

        binding.btnTermOfUse.setOnClickListener {
            DialogHelper.openUrl(this, getString(R.string.link_terms))
        }
        binding.btnPrivacyPolicy.setOnClickListener {
            DialogHelper.openUrl(this, getString(R.string.link_privacy))
        }
    }

    /**
     * The screen's style in the membership config places and times the close button, as on the
     * other paywalls: "2.x" puts it at the start edge; "x.1" enables it after a 5 s countdown,
     * "x.2" after the same wait with the countdown hidden; any other style, and the default "1"
     * when the screen has no config, enables it at once.
     */
    private fun initButtonClose() {
        val style = MembershipManager.getInstance().findPremiumScreen("billing_standard")
            ?.screenStyle ?: "1"
        // If both ends were constrained, the button would be centred, so the end constraint is
        // cleared before the start is pinned. This runs from onCreate, before the first layout, so
        // editing the params in place is enough.
        if (style.startsWith("2.")) {
            (binding.btnClose.layoutParams as ConstraintLayout.LayoutParams).apply {
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = resources.getDimension(R.dimen.margin_16).toInt()
            }
        }
        // For example, "2.1" gives "1" and "1.2" gives "2", while "1" or "3" give "" because there
        // is no dot.
        val variant = style.substringAfter('.', "")
        when {
            // Only the first character after the dot counts, so "1.12" also gets the 5 s
            // countdown.
            variant.startsWith("1") -> startTimerClose()
            variant.startsWith("2") -> {
                // The countdown is hidden, yet startTimerClose still disables the button for 5 s.
                binding.closeLayout.visibility = View.INVISIBLE
                startTimerClose()
            }
            else -> showClose()
        }
    }

    private fun startTimerClose() {
        binding.btnClose.isEnabled = false
        closeTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, rounded up: 5, 4, 3, 2, 1.
                binding.tvClose.text = ((millisUntilFinished / 1000) + 1).toString()
            }

            override fun onFinish() {
                showClose()
            }
        }.start()
    }

    private fun showClose() {
        // Hiding the countdown and showing the icon here ends both timer variants the same way.
        binding.closeLayout.visibility = View.INVISIBLE
        binding.ivClose.visibility = View.VISIBLE
        binding.btnClose.isEnabled = true
    }

    private fun packagePrice(productId: String?): String? {
        // Null here makes showPrice keep the layout's own text.
        if (productId.isNullOrBlank()) return null
        return MembershipManager.getInstance().findPremiumPackage(productId)?.formattedPrice
    }

    private fun observeSubscriptionPrice(productId: String?, textView: TextView,
                                         @StringRes templateRes: Int) {
        if (productId.isNullOrBlank()) return
        billingViewModel.getSubscriptionProductDetailsLiveData(productId).observe(this) { details ->
            if (details == null) return@observe
            showPrice(textView, templateRes, billingViewModel.getSubscriptionOriginalPrice(productId))
        }
    }

    /** "####" in the template takes the price; an unknown or empty price leaves the text as is. */
    private fun showPrice(textView: TextView, @StringRes templateRes: Int, price: String?) {
        if (price.isNullOrEmpty()) return
        // String.replace swaps every "####". For example, "<b>####</b>/month" with "$4.99" shows a
        // bold "$4.99" before "/month". The template may carry HTML, which is why fromHtml is
        // used.
        val text = getString(templateRes).replace("####", price)
        textView.text = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
    }
}
