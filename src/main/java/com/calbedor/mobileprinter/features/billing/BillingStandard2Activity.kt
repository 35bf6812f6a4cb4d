/*
 * Shows a subscription screen with a weekly and a yearly plan, a free-trial toggle for the weekly
 * plan, a review carousel that scrolls itself, and close, skip and no-thanks controls set by
 * config keys. onCreate builds the view in initView, which reads config keys, product ids and
 * prices, and only then wires the click handlers in initClick. The freeTrialChecked flag and the
 * plan cards' isSelected state drive updateStatusUI, which relabels the screen and picks which
 * weekly product's price to show. Prices are first filled from stored package data, then replaced
 * whenever the billing view model's product-details LiveData emits, and each emission also
 * rebuilds the terms text.
 */
package com.calbedor.mobileprinter.features.billing

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.core.model.listReview
import com.calbedor.mobileprinter.databinding.ActivityBillingStandard2Binding
import com.calbedor.mobileprinter.features.billing.adapter.SubReviewAdapter
import com.google.android.material.card.MaterialCardView
import analytics.IapSession
import com.galtano.bqsdk.firebase.FirebaseUtils
import app.files.DialogHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.membership.MembershipManager
import tracking.BillingSource
import app.navigation.AnalyticsEvent
import session.AppSessionManager

class BillingStandard2Activity : BaseBillingActivity() {

    private lateinit var binding: ActivityBillingStandard2Binding
    /**
     * Whether the weekly free-trial option is on; it is read by updateStatusUI and by the Continue
     * handler, and choosing the yearly plan clears it.
     */
    private var freeTrialChecked = false

    private lateinit var reviewAdapter: SubReviewAdapter
    /**
     * Handle to the carousel coroutine; it runs in lifecycleScope, so it is cancelled with the
     * activity.
     */
    private var autoSlideJob: Job? = null

    /**
     * Product ids looked up by screen key; any of them may be null or blank, in which case the
     * price helpers skip that product.
     */
    private var yearlyFreeTrialProductId: String? = null
    private var yearlyProductId: String? = null
    private var weeklyProductId: String? = null
    private var weeklyFreeTrailProductId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillingStandard2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initClick()
    }

    private fun initView() {
        billingViewModel.connectIfNeeded()
        // True only when the config value is exactly "true"; any other value, or a missing one,
        // leaves the trial off by default.
        freeTrialChecked =
            FirebaseUtils.getInstance().getValue("bq_billing_standard_default_free_trial")
                .equals("true")
        yearlyFreeTrialProductId =
            MembershipManager.getInstance()
                .getSkuValueForKey("billing_standard_screen_yearly_free_trial")
        yearlyProductId =
            MembershipManager.getInstance().getSkuValueForKey("billing_standard_screen_yearly")
        weeklyProductId =
            MembershipManager.getInstance().getSkuValueForKey("billing_standard_screen_weekly")
        weeklyFreeTrailProductId =
            MembershipManager.getInstance()
                .getSkuValueForKey("billing_standard_screen_weekly_free_trial")

        reviewAdapter = SubReviewAdapter(listReview)
        binding.viewPager.adapter = reviewAdapter
        // The dots are built from the adapter's item count, so each review page has exactly one
        // dot.
        setUpDots(reviewAdapter.itemCount)
        binding.viewPager.registerOnPageChangeCallback(object :
            androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectDot(position)
            }
        })
        // The first automatic advance waits 3 seconds, so the first review stays on screen before
        // the carousel moves.
        startAutoSlide()

        // Mặc định nếu không có giá từ store
        applyDefaultPrice(weeklyProductId, binding.tvPriceWeek, R.string.billing_standard_weekly)
        applyDefaultPrice(yearlyProductId, binding.tvPriceYear, R.string.billing_standard_annual)

        observePriceAndUpdate(weeklyProductId, binding.tvPriceWeek, R.string.billing_standard_weekly)
        observePriceAndUpdate(
            yearlyProductId,
            binding.tvPriceYear,
            R.string.billing_standard_annual
        )
        updateTermsDisplay()

        // Starts on the weekly plan; this also calls updateStatusUI, so the trial UI and card
        // strokes match the flag read above.
        setSelectedPlan(true)
        updateStatusUI()
        // initNoThanks leaves an empty click listener, but initClick runs after initView and
        // replaces it with closeScreen.
        initNoThanks()

        val premiumScreen =
            MembershipManager.getInstance().findPremiumScreen("billing_standard_screen_2")
        // A missing screen entry or style falls back to "1", which in initButtonClose means a
        // close button that works at once.
        val screenStyle = premiumScreen?.screenStyle ?: "1"
        initButtonClose(screenStyle)
        initSkip()
    }

    private fun setUpDots(count: Int) {
        binding.dotsLayout.removeAllViews()
        for (i in 0 until count) {
            val dot = ImageView(this)
            dot.setImageResource(R.drawable.dot_inactive)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Margins are in pixels, not dp, so dot spacing varies with screen density.
            params.setMargins(8, 0, 8, 0)
            dot.layoutParams = params
            binding.dotsLayout.addView(dot)
        }
        // Highlights the first dot because the pager starts on page 0 and onPageSelected has not
        // yet fired.
        selectDot(0)
    }

    /**
     * Marks only the dot at position as active and resets the rest, so the dots stay correct
     * however the page changed.
     */
    private fun selectDot(position: Int) {
        for (i in 0 until binding.dotsLayout.childCount) {
            val dot = binding.dotsLayout.getChildAt(i) as ImageView
            if (i == position) {
                dot.setImageResource(R.drawable.dot_active)
            } else {
                dot.setImageResource(R.drawable.dot_inactive)
            }
        }
    }

    private fun startAutoSlide() {
        autoSlideJob = lifecycleScope.launch {
            delay(3000L)
            while (true) {
                // Wraps to the first page after the last. For example, with 5 reviews on page 4,
                // (4 + 1) % 5 = 0.
                val nextItem = (binding.viewPager.currentItem + 1) % reviewAdapter.itemCount
                binding.viewPager.setCurrentItem(nextItem, true)
                delay(3000L)
            }
        }
    }

    private fun initClick() {
        binding.btnFreeTrial.setOnClickListener {
            // The toggle works even when the yearly card is selected, but Continue ignores the
            // flag in that case.
            freeTrialChecked = !freeTrialChecked
            updateStatusUI()
        }

        binding.btnWeeklyPlan.setOnClickListener { setSelectedPlan(true) }
        binding.btnYearlyPlan.setOnClickListener { setSelectedPlan(false) }

        binding.btnContinue.setOnClickListener {
            val selectedPlan: AnalyticsEvent
            val productId: String?

            if (binding.btnYearlyPlan.isSelected) {
                selectedPlan = AnalyticsEvent.YEARLY
                productId = yearlyProductId
            } else {
                if (freeTrialChecked) {
                    selectedPlan = AnalyticsEvent.WEEKLY_FREE_TRIAL
                    productId = weeklyFreeTrailProductId
                } else {
                    selectedPlan = AnalyticsEvent.WEEKLY
                    productId = weeklyProductId
                }

            }
            pushEventButton(selectedPlan)
            // Stores the analytics value of the chosen plan, not the product id that is passed to
            // subscribe.
            IapSession.productId = selectedPlan.value
            IapSession.source = BillingSource.BILLING_STANDARD_2.id
            billingViewModel.subscribe(this, productId)
        }


        binding.btnTermsOfUse.setOnClickListener {
            DialogHelper.openUrl(this, getString(R.string.app_term_link))
        }

        binding.btnRestore.visibility = View.GONE
        binding.spaceRestore.visibility = View.GONE

        binding.btnSkip.setOnClickListener {
            closeScreen()
        }

        binding.btnPrivacyPolicy.setOnClickListener {
            DialogHelper.openUrl(this, getString(R.string.app_privacy_link))
        }

        binding.btnNoThanks.setOnClickListener { closeScreen() }
        binding.btnClose.setOnClickListener {
            // A premium user is sent to SubOfferActivity unless bq_reward_case is "1"; everyone
            // else just closes the screen.
            if (AppSessionManager.getInstance().getUser().isPremium && FirebaseUtils.getInstance().getValue("bq_reward_case") != "1") {
                val intent = Intent(this, SubOfferActivity::class.java).apply {
                    putExtra("from_splash_screen", true)
                    putExtra("start_function_on_close", "onboarding")
                }
                startActivity(intent)
            } else {
                closeScreen()
            }

        }
    }

    /**
     * Styles starting "2." move the close button to the start edge; the digit after the dot picks
     * the mode: 1 shows a countdown, 2 waits silently, anything else enables close at once. Styles
     * not starting "2." use the same digits after "1.".
     */
    private fun initButtonClose(screenStyle: String) {
        val showButtonClose =
            FirebaseUtils.getInstance().getValue("bq_billing_standard_show_close")
        // When the key is not "true", the button stays hidden and no timer or layout change is
        // applied.
        binding.btnClose.visibility =
            if (showButtonClose.equals("true")) View.VISIBLE else View.GONE
        if (!showButtonClose.equals("true")) {
            return
        }
        if (screenStyle.startsWith("2.")) {
            (binding.btnClose.layoutParams as ConstraintLayout.LayoutParams).apply {
                // In ConstraintLayout, -1 is UNSET and 0 is PARENT_ID, so this drops the end
                // constraint and pins the button to the parent's start.
                endToEnd = -1
                startToStart = 0
                setMargins(resources.getDimension(R.dimen.margin_16).toInt(), 0, 0, 0)
            }

            // Prefix checks also match longer styles, such as "2.15" matching "2.1".
            if (screenStyle.startsWith("2.1")) {
                startTimerClose()
            } else if (screenStyle.startsWith("2.2")) {
                binding.closeLayout.visibility = View.INVISIBLE
                startTimerClose()
            } else {
                binding.closeLayout.visibility = View.INVISIBLE
                binding.ivClose.visibility = View.VISIBLE
                binding.btnClose.isEnabled = true
            }
        } else {
            if (screenStyle.startsWith("1.1")) {
                startTimerClose()
            } else if (screenStyle.startsWith("1.2")) {
                binding.closeLayout.visibility = View.INVISIBLE
                startTimerClose()
            } else {
                binding.closeLayout.visibility = View.INVISIBLE
                binding.ivClose.visibility = View.VISIBLE
                binding.btnClose.isEnabled = true
            }
        }
    }

    private fun startTimerClose() {
        // The button stays disabled for the whole 5 seconds, even in the styles that hide the
        // countdown layout.
        binding.btnClose.isEnabled = false
        object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds left, rounded up. For example, 4998 ms gives 4998 / 1000 + 1
                // = 5, and 999 ms gives 1.
                binding.tvClose.text = ((millisUntilFinished / 1000) + 1).toString()
            }

            override fun onFinish() {
                binding.closeLayout.visibility = View.INVISIBLE
                binding.ivClose.visibility = View.VISIBLE
                binding.btnClose.isEnabled = true
            }
        }.start()
    }

    private fun initNoThanks() {
        val showNoThanks =
            FirebaseUtils.getInstance().getValue("bq_billing_standard_show_no_thanks")
        binding.btnNoThanks.visibility =
            if (showNoThanks.equals("true")) View.VISIBLE else View.GONE

        binding.btnNoThanks.setOnClickListener { }

        if (showNoThanks.equals("true")) {
            val textType =
                FirebaseUtils.getInstance()
                    .getValue("bq_billing_standard_no_thanks_text_type")
            binding.tvNoThanks.setText(
                if (textType == "2") R.string.billing_standard_continue_with_limits
                else R.string.billing_standard_no_thanks
            )
        }
    }

    private fun initSkip() {
        val showSkip =
            FirebaseUtils.getInstance().getValue("bq_billing_standard_show_skip")
        binding.btnSkip.visibility = if (showSkip.equals("true")) View.VISIBLE else View.GONE
        binding.separatorSkip.visibility = if (showSkip.equals("true")) View.VISIBLE else View.GONE
    }

    private fun setSelectedPlan(isWeekly: Boolean) {
        binding.btnWeeklyPlan.isSelected = isWeekly
        binding.btnYearlyPlan.isSelected = !isWeekly
        // Picking yearly turns the trial off, so coming back to weekly always starts without the
        // trial.
        if (!isWeekly) freeTrialChecked = false
        updateStatusUI()
    }

    private fun updateStatusUI() {
        binding.freeChecked.visibility = if (freeTrialChecked) View.VISIBLE else View.GONE
        binding.freeUnchecked.visibility = if (freeTrialChecked) View.GONE else View.VISIBLE

        // Khi freeTrialChecked, sử dụng giá của gói weekly_free_trail
        if (freeTrialChecked) {
            observePriceAndUpdate(
                weeklyFreeTrailProductId,
                binding.tvPriceWeek,
                R.string.billing_standard_weekly2
            )
        } else {
            observePriceAndUpdate(
                weeklyProductId,
                binding.tvPriceWeek,
                R.string.billing_standard_weekly
            )
        }

        binding.tvTitleFreeTrial.setText(
            if (freeTrialChecked) R.string.paywall_standard_text26 else R.string.customer_plan_essential
        )
        binding.tvContentFreeTrial.setText(
            if (freeTrialChecked) R.string.subscription_text_cancel_anytime_free else R.string.subscription_text_cancel_anytime
        )
        binding.tv3DayTrial.visibility = if (freeTrialChecked) View.VISIBLE else View.GONE
        binding.tvContinue.setText(
            if (freeTrialChecked) R.string.app_start_trial else R.string.app_upgrade_now
        )
        binding.llFreeTrialDetails.visibility = if (freeTrialChecked) View.VISIBLE else View.GONE
        // Both cards are restroked because selecting one deselects the other.
        updateStroke(binding.btnWeeklyPlan)
        updateStroke(binding.btnYearlyPlan)
    }

    private fun updateStroke(card: MaterialCardView) {
        card.strokeColor =
            if (card.isSelected) getColor(R.color.bg_color_select) else getColor(R.color.white)
    }

    /**
     * Parses the text as HTML, so tags in the string templates show as formatting.
     */
    fun setHtml(tv: TextView, text: String) {
        tv.text =
            Html.fromHtml(
                text,
                Html.FROM_HTML_MODE_COMPACT
            )
    }

    /**
     * Fills the "####" placeholder with the stored package's formatted price. For example, a
     * template "#### / week" and a price "$4.99" give "$4.99 / week". It does nothing if the id,
     * the package or the template is missing.
     */
    fun applyDefaultPrice(productId: String?, textView: TextView, templateRes: Int) {
        if (productId.isNullOrBlank()) return
        val packageInfo = MembershipManager.getInstance().findPremiumPackage(productId) ?: return
        val template = getString(templateRes)
        if (template.isEmpty()) return
        val formatted = template.replace("####", packageInfo.formattedPrice)
        setHtml(textView, formatted)
    }

    fun observePriceAndUpdate(productId: String?, textView: TextView, templateRes: Int) {
        if (productId.isNullOrBlank()) return
        val liveData = billingViewModel.getSubscriptionProductDetailsLiveData(productId)
        // The observer is tied to this activity's lifecycle. Null emissions and empty prices are
        // skipped, so the value from applyDefaultPrice stays until a real price arrives.
        liveData.observe(this, FunctionObserver { subscription ->
            subscription ?: return@FunctionObserver
            val price = billingViewModel.getSubscriptionOriginalPrice(productId)
            if (price.isEmpty()) return@FunctionObserver
            val template = getString(templateRes)
            if (template.isEmpty()) return@FunctionObserver
            val formatted = template.replace("####", price)
            setHtml(textView, formatted)
            // Rebuilt on every price emission, so the terms use whichever prices have loaded so
            // far.
            updateTermsDisplay()
        })
    }

    private fun updateTermsDisplay() {

        // Lấy fallback string nếu giá không tìm thấy
        val fallbackYearlyPrice =
            getString(R.string.billing_standard_term_3day_yearly)
        val fallbackWeeklyPrice =
            getString(R.string.billing_standard_term_3day_weekly)

        // Each price tries the billing view model's price first, then the stored package's
        // formatted price, then the fixed fallback string. The trial price falls back to the
        // weekly fallback string.
        val yearlyPrice =
            billingViewModel.getSubscriptionOriginalPrice(yearlyProductId.orEmpty())
                .ifEmpty {
                    MembershipManager.getInstance()
                        .findPremiumPackage(yearlyProductId.orEmpty())?.formattedPrice
                        ?: fallbackYearlyPrice
                }
        val weeklyPlanPrice =
            billingViewModel.getSubscriptionOriginalPrice(weeklyProductId.orEmpty())
                .ifEmpty {
                    MembershipManager.getInstance()
                        .findPremiumPackage(weeklyProductId.orEmpty())?.formattedPrice
                        ?: fallbackWeeklyPrice
                }
        val weeklyFreeTrialPrice =
            billingViewModel.getSubscriptionOriginalPrice(weeklyFreeTrailProductId.orEmpty())
                .ifEmpty {
                    MembershipManager.getInstance()
                        .findPremiumPackage(weeklyFreeTrailProductId.orEmpty())?.formattedPrice
                        ?: fallbackWeeklyPrice
                }

        // Each bracket placeholder is replaced with plain text; tvTerm is set without HTML
        // parsing.
        val termsText = getString(R.string.app_terms_billing)
            .replace("[yearly_price]", yearlyPrice)
            .replace("[weekly_trial_price]", weeklyFreeTrialPrice)
            .replace("[weekly_plan_price]", weeklyPlanPrice)

        binding.tvTerm.text = termsText
    }
}
