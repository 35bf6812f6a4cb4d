/*
 * Shows a subscription paywall offering a weekly plan, a weekly free-trial plan and a yearly plan,
 * with a review carousel and a close button whose placement and delay depend on a style string.
 * onCreate inflates the binding, reads the style from MembershipManager, then calls
 * initButtonClose, initView and initClick in that order. Prices are first filled from cached
 * MembershipManager packages and later replaced by LiveData observers once billingViewModel has
 * product details. The plan cards' isSelected flags and freeTrialEnable are the shared state:
 * updateStatusUI redraws from them and the continue button reads them to pick the product id.
 */
package com.calbedor.mobileprinter.features.billing

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.files.DialogHelper
import app.membership.MembershipManager
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.core.model.listReview
import com.calbedor.mobileprinter.databinding.ActivityBillingStandard3Binding
import com.calbedor.mobileprinter.features.billing.adapter.SubReviewAdapter
import com.google.android.material.card.MaterialCardView
import logging.AppLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tracking.BillingSource
import app.navigation.AnalyticsEvent
import analytics.IapSession
import com.galtano.bqsdk.firebase.FirebaseUtils

class BillingStandard3Activity : BaseBillingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        hideStatusBar()
        hideNavigationBar()
        // The binding must be assigned before any init method runs, because every one of them
        // reads the lateinit binding.
        binding = ActivityBillingStandard3Binding.inflate(layoutInflater)
        setContentView(binding.root)

        val defaultStyle = "1"
        val premiumScreen = MembershipManager.getInstance().findPremiumScreen("billing_standard_3")
        // With no premium screen configured, the style falls back to "1", which takes the
        // end-aligned branch and enables the close button at once.
        val style: String = if (premiumScreen != null) premiumScreen.screenStyle else defaultStyle
        AppLogger.log("CheckStyle: $style")
        initButtonClose(style)
        initView()
        initClick()
    }


    /**
     * Positions the close button and decides whether it is usable at once or after
     * startTimerClose's countdown; it does nothing more when the show flag is off.
     */
    private fun initButtonClose(style: String) {
        AppLogger.log("CheckStyle: $style")
        // Only the exact string "true" shows the button; any other value, including empty, hides
        // it and causes the early return below.
        val show = FirebaseUtils.getInstance().getValue("bq_billing_standard_3_show_close") == "true"
        binding.btnClose.visibility = if (show) View.VISIBLE else View.GONE

        val delayCloseStr = FirebaseUtils.getInstance().getValue("bq_billing_standard_3_close_alpha_delay")
        // The value is used as the button's alpha, not as a time: "0.8" gives 0.8, while "" or
        // "abc" (toFloatOrNull returns null) give 0.5.
        val delayClose = if (delayCloseStr.isNotEmpty()) delayCloseStr.toFloatOrNull() ?: 0.5f else 0.5f

        if (!show) return

        // Styles starting with "2." pin the button to the start edge with a start margin; every
        // other style pins it to the end edge. For example "2.1" goes start plus countdown, "1.3"
        // goes end and is enabled at once.
        if (style.startsWith("2.")) {
            val params = binding.btnClose.layoutParams as ConstraintLayout.LayoutParams
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.UNSET
            params.setMargins(
                resources.getDimension(R.dimen.margin_padding_size_20).toInt(),
                params.topMargin,
                0,
                0
            )
            binding.btnClose.layoutParams = params
            /* style 2.1 / 2.2: close enabled after a 5s countdown
               other styles: close enabled immediately*/
            when {
                // "2.1" is tested before "2.2"; both end up in startTimerClose, which makes the
                // countdown card visible again.
                style.startsWith("2.1") -> {
                    startTimerClose()
                }

                style.startsWith("2.2") -> {
                    binding.cardCloseLayout.visibility = View.INVISIBLE
                    startTimerClose()
                }

                else -> {
                    binding.cardCloseLayout.visibility = View.INVISIBLE
                    binding.ivClose.visibility = View.VISIBLE
                    binding.btnClose.isEnabled = true
                    binding.btnClose.alpha = delayClose
                }
            }
        } else {
            // Mirror of the branch above: clearing startToStart and setting endToEnd moves the
            // button to the end side.
            val params = binding.btnClose.layoutParams as ConstraintLayout.LayoutParams
            params.startToStart = ConstraintLayout.LayoutParams.UNSET
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.setMargins(
                0,
                params.topMargin,
                resources.getDimension(R.dimen.margin_padding_size_20).toInt(),
                0
            )
            binding.btnClose.layoutParams = params
            /* style 1.1 / 1.2: close enabled after a 5s countdown
               other styles: close enabled immediately*/
            when {
                style.startsWith("1.1") -> {
                    startTimerClose()
                }

                style.startsWith("1.2") -> {
                    binding.cardCloseLayout.visibility = View.INVISIBLE
                    startTimerClose()
                }

                else -> {
                    binding.cardCloseLayout.visibility = View.INVISIBLE
                    binding.ivClose.visibility = View.VISIBLE
                    binding.btnClose.isEnabled = true
                    binding.btnClose.alpha = delayClose
                }
            }
        }
    }

    // ============================== Start View Handle =============================================
    private var freeTrialEnable = false
    /**
     * The four product ids are resolved in initView and may be null; null or blank ids make
     * applyDefaultPrice and observePriceAndUpdate return early, and other lookups pass "" instead.
     */
    private var yearlyFreeTrialProductId: String? = null
    private var yearlyProductId: String? = null
    private var weeklyProductId: String? = null
    private var weeklyFreeTrailProductId: String? = null

    private lateinit var binding: ActivityBillingStandard3Binding
    private lateinit var reviewAdapter: SubReviewAdapter

    /**
     * The carousel coroutine runs in lifecycleScope, so it is cancelled when the activity is
     * destroyed.
     */
    private var autoSlideJob: Job? = null

    private fun initView() {
        // The billing connection is requested before any product details or prices are read below.
        billingViewModel.connectIfNeeded()

        yearlyFreeTrialProductId = MembershipManager.getInstance()
            .getSkuValueForKey("billing_standard_screen_yearly_free_trial")
        yearlyProductId = MembershipManager.getInstance()
            .getSkuValueForKey("billing_standard_screen_yearly")
        weeklyProductId = MembershipManager.getInstance()
            .getSkuValueForKey("billing_standard_screen_weekly")
        weeklyFreeTrailProductId = MembershipManager.getInstance()
            .getSkuValueForKey("billing_standard_screen_weekly_free_trial")

        binding.btnRestoreSpace.visibility = View.GONE

        // ✅ Fill the price templates with the cached package prices.
        applyDefaultPrice(
            weeklyProductId,
            binding.tvPriceWeek,
            R.string.billing_standard_price_weekly
        )
        applyDefaultPrice(
            yearlyProductId,
            binding.tvPriceYear,
            R.string.billing_standard_price_yearly
        )

        // ✅ Update the prices when the product details arrive.
        observePriceAndUpdate(
            weeklyProductId,
            binding.tvPriceWeek,
            R.string.billing_standard_price_weekly
        )
        observePriceAndUpdate(
            yearlyProductId,
            binding.tvPriceYear,
            R.string.billing_standard_price_yearly
        )

        // Holds the yearly product's original price from the view model, or "" when its details
        // are not loaded yet.
        val yearlyPricePerWeek = billingViewModel.getSubscriptionOriginalPrice(yearlyProductId ?: "")
        // ✅ Show price per week
        if (yearlyPricePerWeek.isNotEmpty()) {
            updatePricePerWeek(yearlyPricePerWeek)
        } else {
            MembershipManager.getInstance().findPremiumPackage(yearlyProductId ?: "")?.let {
                updatePricePerWeek(it.skuPrice)
            }
        }

        // Fallback chain: live price, then the cached package's skuPrice, then the string
        // resource.
        val weeklyPrice = billingViewModel.getSubscriptionOriginalPrice(weeklyProductId ?: "").ifEmpty {
            MembershipManager.getInstance().findPremiumPackage(weeklyProductId?:"")?.skuPrice ?:  getString(R.string.price_Weekly)
        }
        val yearlyPrice = yearlyPricePerWeek.ifEmpty {
            MembershipManager.getInstance().findPremiumPackage(yearlyProductId?:"")?.skuPrice ?:  getString(R.string.price_Yearly)
        }
        updateTermsDisplay()
        // These assignments put the bare price strings into the views, replacing the template text
        // from applyDefaultPrice until an observer fires.
        binding.tvPriceYear.text = yearlyPrice
        binding.tvPriceWeek.text = weeklyPrice
        // "0" marks that neither the live nor the cached yearly price exists, in which case the
        // per-week line is left untouched.
        val yearlyPriceForWeek = yearlyPricePerWeek.ifEmpty {
            MembershipManager.getInstance().findPremiumPackage(yearlyProductId ?: "")?.skuPrice ?: "0"
        }
        if (yearlyPriceForWeek != "0") {
            updatePricePerWeek(yearlyPriceForWeek)
        }


        // ✅ Review Adapter
        reviewAdapter = SubReviewAdapter(listReview)
        binding.viewPager.adapter = reviewAdapter
        // One dot per review item; setUpDots also highlights the first dot.
        setUpDots(reviewAdapter.itemCount)
        // Keeps the highlighted dot in step with both manual swipes and the auto-slide.
        binding.viewPager.registerOnPageChangeCallback(object :
            androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectDot(position)
            }
        })
        startAutoSlide()
        val defaultFreeTrial = FirebaseUtils.getInstance().getValue("bq_billing_standard_default_free_trial") == "true"
        // The switch is set here before initClick registers its listener, so the tint and plan
        // selection have to be applied by hand in both branches.
        binding.switchFreeTrial.isChecked  = defaultFreeTrial
        if(defaultFreeTrial){
            freeTrialEnable = true
            // Colors when switched on (ON):
            binding.switchFreeTrial.thumbTintList = ColorStateList.valueOf(getColor(R.color.themeColor))
            binding.switchFreeTrial.trackTintList = ColorStateList.valueOf(Color.parseColor("#FFC59C"))
            setSelectedPlan(true)
        }else{
            freeTrialEnable = false
            // Màu khi gạt trái (OFF):
            binding.switchFreeTrial.thumbTintList = ColorStateList.valueOf(Color.parseColor("#cfcfcf"))
            binding.switchFreeTrial.trackTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
            setSelectedPlan(false)
        }
    }

    /**
     * Rebuilds the indicator row from scratch, so calling it again does not duplicate dots; the 8
     * margin is in pixels.
     */
    private fun setUpDots(count: Int) {
        binding.dotsLayout.removeAllViews()
        for (i in 0 until count) {
            val dot = ImageView(this)
            dot.setImageResource(R.drawable.dot_unselected)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(8, 0, 8, 0)
            dot.layoutParams = params
            binding.dotsLayout.addView(dot)
        }
        selectDot(0)
    }

    /**
     * An index outside the range of children leaves every dot unselected.
     */
    private fun selectDot(index: Int) {
        for (i in 0 until binding.dotsLayout.childCount) {
            val imageView = binding.dotsLayout.getChildAt(i) as ImageView
            imageView.setImageResource(if (i == index) R.drawable.dot_selected else R.drawable.dot_unselected)
        }
    }

    /**
     * Every 3000 ms, advances one page and wraps around: with 3 reviews at position 2, (2 + 1) % 3
     * = 0. Needs a non-empty adapter, since the modulo divides by itemCount.
     */
    private fun startAutoSlide() {
        autoSlideJob = lifecycleScope.launch {
            while (true) {
                delay(3000)
                val next = (binding.viewPager.currentItem + 1) % reviewAdapter.itemCount
                binding.viewPager.setCurrentItem(next, true)
            }
        }
    }

    private fun initClick() {
        // Only flips the switch; its change listener does the actual state update.
        binding.btnFreeTrial.setOnClickListener {
            binding.switchFreeTrial.isChecked = !binding.switchFreeTrial.isChecked
        }

        binding.btnWeeklyPlan.setOnClickListener {
            setSelectedPlan(true)
        }

        binding.btnYearlyPlan.setOnClickListener {
            // Unchecking the switch first fires its listener if it was on, which clears the trial;
            // setSelectedPlan(false) then moves the selection to yearly.
            binding.switchFreeTrial.isChecked = false
            setSelectedPlan(false)
        }

        // Checking selects the weekly plan with the trial. Unchecking keeps the current plan and
        // only drops the trial. The isChecked write inside updateStatusUI matches the current
        // state, so it fires no further change.
        binding.switchFreeTrial.setOnCheckedChangeListener { _, isChecked ->

            freeTrialEnable = isChecked
            if (isChecked) {
                // Colors when switched on (ON):
                binding.switchFreeTrial.thumbTintList = ColorStateList.valueOf(getColor(R.color.themeColor))
                binding.switchFreeTrial.trackTintList = ColorStateList.valueOf(Color.parseColor("#FFC59C"))

                setSelectedPlan(true)
            } else {
                // Màu khi gạt trái (OFF):
                binding.switchFreeTrial.thumbTintList = ColorStateList.valueOf(Color.parseColor("#cfcfcf"))
                binding.switchFreeTrial.trackTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))

            }
            updateStatusUI()
        }

        binding.btnClose.setOnClickListener {
            closeScreen()
        }

        binding.btnContinue.setOnClickListener {
            // The yearly card's isSelected decides the plan; otherwise freeTrialEnable picks the
            // trial product or the plain weekly product. IapSession is filled before subscribe so
            // the purchase carries the plan and source ids.
            if (binding.btnYearlyPlan.isSelected) {

                pushEventButton(AnalyticsEvent.YEARLY)

                IapSession.planId = AnalyticsEvent.YEARLY.value
                IapSession.sourceId = BillingSource.BILLING_STANDARD_3.id
                billingViewModel.subscribe(this, yearlyProductId)
            } else {
                if (freeTrialEnable) {

                    pushEventButton(AnalyticsEvent.WEEKLY_FREE_TRIAL)

                    IapSession.planId = AnalyticsEvent.WEEKLY_FREE_TRIAL.value
                    IapSession.sourceId = BillingSource.BILLING_STANDARD_3.id
                    billingViewModel.subscribe(this, weeklyFreeTrailProductId)
                } else {

                    pushEventButton(AnalyticsEvent.WEEKLY)

                    IapSession.planId = AnalyticsEvent.WEEKLY.value
                    IapSession.sourceId = BillingSource.BILLING_STANDARD_3.id
                    billingViewModel.subscribe(this, weeklyProductId)
                }
            }
        }

        binding.btnTermsOfUse.setOnClickListener {
            DialogHelper.openUrl(this, getString(R.string.link_terms))
        }

        binding.btnRestore.visibility = View.GONE
        binding.btnPrivacyPolicy.setOnClickListener {
            DialogHelper.openUrl(this, getString(R.string.link_privacy))
        }
    }

    /**
     * Exactly one card is selected at a time. Choosing yearly also clears the trial flag, because
     * the trial only exists on the weekly plan.
     */
    private fun setSelectedPlan(isWeekly: Boolean) {
        binding.btnWeeklyPlan.isSelected = isWeekly
        binding.btnYearlyPlan.isSelected = !isWeekly
        if(!isWeekly){
            freeTrialEnable = false
        }
        updateStatusUI()
    }

    /**
     * Redraws the check marks, the weekly label and price, the continue text, the no-payment note
     * and both card strokes from the selection flags and freeTrialEnable.
     */
    private fun updateStatusUI() {

        binding.yearPlanChecked.visibility =
            if (binding.btnYearlyPlan.isSelected) View.VISIBLE else View.GONE
        binding.yearPlanUnchecked.visibility =
            if (!binding.btnYearlyPlan.isSelected) View.VISIBLE else View.GONE
        binding.weekPlanChecked.visibility =
            if (binding.btnWeeklyPlan.isSelected) View.VISIBLE else View.GONE
        binding.weekPlanUnchecked.visibility =
            if (!binding.btnWeeklyPlan.isSelected) View.VISIBLE else View.GONE

        // Pushes freeTrialEnable back into the switch; if the value differs, the switch listener
        // runs again with it.
        binding.switchFreeTrial.isChecked = freeTrialEnable
        if (freeTrialEnable) {
            binding.tvWeekPlan.text = getString(R.string.free_trial_included_weekly)

            // With the trial on, the weekly price view follows the trial product and its template;
            // with the trial off, it follows the plain weekly product.
            observePriceAndUpdate(
                weeklyFreeTrailProductId,
                binding.tvPriceWeek,
                R.string.free_trial_price_weekly
            )
        } else {
            binding.tvWeekPlan.text = getString(R.string.weekly_rate)

            observePriceAndUpdate(
                weeklyProductId,
                binding.tvPriceWeek,
                R.string.billing_standard_price_weekly
            )
        }
        binding.tvContinue.setText(
            if (freeTrialEnable) R.string.start_your_free_trial
            else R.string.continueLabel
        )
        binding.layoutNoPayment.visibility = if (freeTrialEnable) View.VISIBLE else View.INVISIBLE

        updateStroke(binding.btnWeeklyPlan)
        updateStroke(binding.btnYearlyPlan)

    }

    /**
     * The selected card gets the theme color stroke and the other card gets grey.
     */
    private fun updateStroke(view: MaterialCardView) {
        view.setStrokeColor(
            if (view.isSelected) getColor(R.color.themeColor) else Color.parseColor(
                "#C5C5C5"
            )
        )
    }

    /**
     * Shows the countdown card and disables the close button for 5 seconds, then enables it. Alpha
     * comes from the same remote value and 0.5 default as initButtonClose.
     */
    private fun startTimerClose() {
        val delayClose =
            FirebaseUtils.getInstance().getValue("bq_billing_standard_3_close_alpha_delay")
        val delayCloseFloat = if (delayClose.isNotEmpty()) delayClose.toFloatOrNull() ?: 0.5f else 0.5f
        binding.cardCloseLayout.visibility = View.VISIBLE
        binding.ivClose.visibility = View.VISIBLE
        binding.btnClose.isEnabled = false
        binding.btnClose.alpha = delayCloseFloat
        object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds the remaining time up for display: 4999 ms shows 5 and 1200 ms shows 2.
                val afterSecond = (millisUntilFinished / 1000) + 1
                binding.tvClose.text = afterSecond.toString()
            }

            override fun onFinish() {
                binding.cardCloseLayout.visibility = View.INVISIBLE
                binding.ivClose.visibility = View.VISIBLE
                binding.btnClose.isEnabled = true
                binding.btnClose.alpha = delayCloseFloat
            }
        }.start()
    }
    // ============================== End View Handle ===============================================

    // ============================== Start Update view Price Handle ================================

    fun setHtml(tv: TextView, text: String) {
        tv.text = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
    }

    /**
     * Returns without changing the view when the id is blank, no cached package matches, or the
     * template is empty. Otherwise every "####" in the template is replaced by the package's
     * skuPrice.
     */
    fun applyDefaultPrice(
        productId: String?,
        textView: TextView,
        @StringRes templateRes: Int
    ) {
        if (productId.isNullOrBlank()) return

        val packageInfo =
            MembershipManager.getInstance().findPremiumPackage(productId) ?: return

        val template = getString(templateRes)
        if (template.isEmpty()) return

        // Substitute the price into the template
        val updatedText = template.replace("####", packageInfo.skuPrice)
        setHtml(textView, updatedText)
    }

    /**
     * Observing with this activity as owner means updates arrive only while the activity is at
     * least started, and the observer is removed on destroy.
     */
    fun observePriceAndUpdate(
        productId: String?,
        textView: TextView,
        @StringRes templateRes: Int
    ) {
        if (productId.isNullOrBlank()) return

        val subscriptionDetailsLiveData =
            billingViewModel.getSubscriptionProductDetailsLiveData(productId)

        subscriptionDetailsLiveData.observe(this) {

            // A null emission or an empty original price leaves the current text in place.
            if (it == null) return@observe

            val priceText = billingViewModel.getSubscriptionOriginalPrice(productId)
            if (priceText.isEmpty()) return@observe

            val template = getString(templateRes)
            if (template.isEmpty()) return@observe

            val updatedText = template.replace("####", priceText)
            setHtml(textView, updatedText)

            // Only the yearly product also refreshes the per-week line; every update refreshes the
            // terms text.
            if (productId == yearlyProductId) {
                updatePricePerWeek(priceText)
            }

            updateTermsDisplay()
        }
    }

    /**
     * Passes the whole yearly price string to DialogHelper.formatPrice and inserts the result into
     * the per-week format string.
     */
    private fun updatePricePerWeek(yearlyPrice: String) {
        val priceWeek = DialogHelper.formatPrice(yearlyPrice)
        binding.tvPricePerWeek.text = getString(R.string.billing_standard_price_for_week, priceWeek)
    }

    /**
     * Each price comes from the live value, then the cached package, then a string resource. The
     * trial price falls back to the weekly resource.
     */
    private fun updateTermsDisplay() {
        // 1. Get actual (local) prices from the system or MembershipManager
        val priceYearly = billingViewModel.getSubscriptionOriginalPrice(yearlyProductId ?: "").ifEmpty {
            MembershipManager.getInstance().findPremiumPackage(yearlyProductId ?: "")?.skuPrice ?: getString(R.string.price_Yearly)
        }

        val priceWeekly = billingViewModel.getSubscriptionOriginalPrice(weeklyProductId ?: "").ifEmpty {
            MembershipManager.getInstance().findPremiumPackage(weeklyProductId ?:"")?.skuPrice ?: getString(R.string.price_Weekly)
        }

        val priceWeeklyTrial = billingViewModel.getSubscriptionOriginalPrice(weeklyFreeTrailProductId ?: "").ifEmpty {
            MembershipManager.getInstance().findPremiumPackage(weeklyFreeTrailProductId ?:"")?.skuPrice ?: getString(R.string.price_Weekly)
        }

        // 2. Obtain the "Template" from strings.xml
        // Note: The XML text must contain exactly the following tags: [yearly_price], [weekly_trial_price], [weekly_plan_price]
        val template =getString(R.string.des_terms_of_use)

        // 3. Perform mass substitution (Replace)
        val finalFormattedText = template
            .replace("[yearly_price]", priceYearly)
            .replace("[weekly_trial_price]", priceWeeklyTrial)
            .replace("[weekly_plan_price]", priceWeekly)

        // 4. Display on screen
        binding.tvTerm.text = finalFormattedText
    }
    // ============================== End Update view Price Handle =====================================
}
