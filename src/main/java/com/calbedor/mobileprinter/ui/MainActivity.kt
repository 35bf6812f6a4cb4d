/*
 * Hosts the main screen: a navigation host whose four top-level tabs are driven by a bottom bar,
 * plus an offer banner with a countdown and a back-press dialog. The activeTab state flow is the
 * single source for which tab is highlighted. Taps on the bar navigate and set it, and the
 * destination listener also sets it when navigation comes from elsewhere, and each new value
 * rebuilds the bar. onCreate must assign binding and navController before handleNavigation runs,
 * since both are read there. updateVipDes runs on every resume, so the banner follows the current
 * membership, remote config and sale state each time the screen returns.
 */
package com.calbedor.mobileprinter.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.galtano.bqsdk.BSDKInstance
import com.galtano.bqsdk.admob.v2.AdsManager
import com.galtano.bqsdk.dialog.BackToExitDialog
import com.galtano.bqsdk.firebase.DataEvents
import com.galtano.bqsdk.firebase.FirebaseUtils
import com.galtano.bqsdk.membership.MemberShipRewardListener
import com.galtano.bqsdk.wapper.AppBottomSheetDialogHandler
import com.calbedor.mobileprinter.App
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.databinding.ActivityMain2Binding
import com.calbedor.mobileprinter.databinding.BottomNavItemBinding
import com.calbedor.mobileprinter.features.home.Hilt_MainActivity
import com.calbedor.mobileprinter.features.home.NavigationItem
import com.calbedor.mobileprinter.features.home.NavigationItemType
import com.calbedor.mobileprinter.features.home.TopLevelNavigation
import com.calbedor.mobileprinter.membership.RewardType
import com.calbedor.mobileprinter.membership.ScreenName
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.calbedor.mobileprinter.core.data.remote.dto.CategoryDto
import u12b.ueduec.bi
import u12bi.uefi.pk

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * Because this list lives in the companion, it is shared by every MainActivity instance and
     * outlives any single one.
     */
    companion object {
        /** The content categories the Printable tab last loaded; the older gallery screens list them. */
        @JvmField
        val mCategoryList: MutableList<CategoryDto> = ArrayList()
    }

    /**
     * Assigned in onCreate before any view access, so it must not be read earlier.
     */
    lateinit var binding: ActivityMain2Binding
    /**
     * Starts on ALL_PRINT, which handleNavigation treats as the start destination. StateFlow
     * ignores an assignment equal to the current value, so setting the same tab twice does not
     * rebuild the bar.
     */
    val activeTab = MutableStateFlow(NavigationItemType.ALL_PRINT)
    lateinit var navController: NavController
    private lateinit var startForResult: ActivityResultLauncher<Intent>
    /**
     * Shared by both countdown variants, so at most one timer writes to the banner at a time.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Formats milliseconds as zero-padded hours, minutes and seconds, dropping the fractional
     * second. For example, 3,725,500 ms becomes 3725 s and "01:02:05". Hours are not wrapped at
     * 24, so 90,000,000 ms gives "25:00:00".
     */
    fun getTime(remain: Long): String {
        val totalSeconds = remain / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * The back-press callback is registered first, and then the tab bar and destination listener
     * are wired. This relies on navController already being assigned.
     */
    private fun handleNavigation() {
        onBackPressedEvents()
        // These options keep only the start destination beneath a tab being opened. They save the
        // left tab's stack and restore the target tab's stack, so each tab keeps its own history.
        // launchSingleTop avoids stacking a second copy of the same destination.
        val topLevelNavOptions = navOptions {
            popUpTo(navController.graph.findStartDestination().id) {
                saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }

        // Each new tab value rebuilds the whole bar. The click lambda captures the tab that was
        // active during that build, which is what the comparison with it.type uses.
        lifecycleScope.launch {
            activeTab.collectLatest { type ->
                setupBottomNavigationBar(type) {
                    // Tapping the tab that is already active does nothing.
                    if (it.type != type) {
                        when (it.type) {
                            // All Print is the start destination, under every other tab, so its
                            // tab pops back to it.
                            NavigationItemType.ALL_PRINT -> navController.popBackStack(
                                R.id.all_print_fragment, false, true
                            )

                            NavigationItemType.SCAN -> navController.navigate(
                                getString(R.string.scan_route),
                                topLevelNavOptions
                            )

                            NavigationItemType.PRINTABLE -> navController.navigate(
                                getString(R.string.printable_route),
                                topLevelNavOptions
                            )

                            NavigationItemType.EXPLORE -> navController.navigate(
                                getString(R.string.explore_route),
                                topLevelNavOptions
                            )
                        }
                        // The destination listener also sets this after navigate. Because equal
                        // values do not re-emit, the bar is rebuilt only once.
                        activeTab.value = it.type
                    }
                }
            }
        }
        // This keeps the highlight and visibility right when navigation happens from somewhere
        // other than the bar, such as gotoPrintable or a back press. Any destination that is not
        // one of the four tabs hides the bar.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when(destination.id) {
                R.id.all_print_fragment -> {
                    binding.bottomNavBar.visibility = View.VISIBLE
                    activeTab.value = NavigationItemType.ALL_PRINT
                }

                R.id.printable_fragment -> {
                    binding.bottomNavBar.visibility = View.VISIBLE
                    activeTab.value = NavigationItemType.PRINTABLE

                }

                R.id.scan_fragment -> {
                    binding.bottomNavBar.visibility = View.VISIBLE
                    activeTab.value = NavigationItemType.SCAN

                }

                R.id.explore_fragment -> {
                    binding.bottomNavBar.visibility = View.VISIBLE
                    activeTab.value = NavigationItemType.EXPLORE
                }
                else -> {
                    binding.bottomNavBar.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds the bar from scratch each time: existing views are removed, and one item view is
     * inflated per entry in TopLevelNavigation.navigationTab, in that list's order. Only the item
     * whose type matches activeTab gets the selected icon, background and label colour. Clicks are
     * passed to the caller, which decides how to navigate.
     */
    fun setupBottomNavigationBar(
        activeTab: NavigationItemType,
        onItemClick: (NavigationItem) -> Unit
    ) {
        binding.bottomNavBar.removeAllViews()
        for (item in TopLevelNavigation.navigationTab) {
            val itemBinding = BottomNavItemBinding.inflate(layoutInflater)
            itemBinding.label.text = item.label
            if (activeTab == item.type) {
                itemBinding.icon.setBackgroundColor(Color.parseColor("#234085"))
                itemBinding.icon.setImageResource(item.iconSelectedRes)
                itemBinding.label.setTextColor(Color.parseColor("#182C5C"))
            } else {
                itemBinding.icon.setBackgroundColor(Color.TRANSPARENT)
                itemBinding.icon.setImageResource(item.iconRes)

                itemBinding.label.setTextColor(Color.parseColor("#7E89A5"))
            }
            itemBinding.root.setOnClickListener { onItemClick(item) }
            binding.bottomNavBar.addView(itemBinding.root)
        }
    }

    /**
     * Cancels any running timer before starting a new one, so repeated calls from onResume do not
     * stack timers. The timer ticks once per second, rewriting the label and time left, and hides
     * the banner when it reaches zero.
     */
    private fun startCountdown(remainingMillis: Long) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(remainingMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.specialOfferText.text = "${getString(R.string.des_vip_print)} "
                binding.specialOfferTimer.text = getTime(millisUntilFinished)
            }

            override fun onFinish() {
                binding.layoutSpecialOffer.visibility = View.GONE
            }

        }.start()
    }

    /**
     * Works the same as startCountdown but with the sale label. The timer field is shared, so
     * starting one countdown cancels the other.
     */
    private fun startCountdownSalesOff(remainingMillis: Long) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(remainingMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.specialOfferText.text = "${getString(R.string.des_sales_off_print)} "
                binding.specialOfferTimer.text = getTime(millisUntilFinished)
            }

            override fun onFinish() {
                binding.layoutSpecialOffer.visibility = View.GONE
            }

        }.start()
    }

    @SuppressLint("SetTextI18n")
    fun updateVipDes() {
        /**
         *  VIP members never see the offer banner.
         *  With the reward case enabled, an active trial shows the banner with a countdown;
         *  clicking it offers a reward (up to 3 times) and then the billing screen.
         *  Otherwise an active "only_for_you" sale shows the banner with its own countdown.
         */
        if (App.isVipMember()) {
            binding.layoutSpecialOffer.visibility = View.GONE
            return
        }
        // Any value other than "1", including an empty one, takes the sale branch below.
        val bqRewardCase = FirebaseUtils.getInstance().getString("bq_reward_case")
        if (bqRewardCase == "1") {
            if (BSDKInstance.getInstance().prefManager.isVipActive) {
                binding.layoutSpecialOffer.visibility = View.VISIBLE
                // Each call replaces the previous click listener rather than adding another one.
                binding.layoutSpecialOffer.setOnClickListener {
                    // The counter is read at click time. With counts 0, 1 and 2 the reward sheet
                    // is offered, so three rewarded unlocks are allowed before clicks go to
                    // billing.
                    when (BSDKInstance.getInstance().prefManager.countRewardOpen < 3) {
                        true -> {
                            FirebaseUtils.getInstance().logEventRewardedAds(
                                RewardType.UnlockPremiumContent.label,
                                "Dialog",
                                "Reward",
                                DataEvents.RewardType.Prompt.label
                            )
                            DataEvents.rewardScreen = RewardType.UnlockPremiumContent.label
                            DataEvents.rewardType = "Dialog"
                            DataEvents.rewardButton = "Reward"
                            dialogRewardManager.showUnlockPremiumBottomSheet(
                                object : MemberShipRewardListener {
                                    override fun onShowReward() {
                                    }

                                    // The counter rises only when the reward is actually earned,
                                    // not when the sheet is shown or fails. updateVipDes
                                    // re-evaluates the banner, which is hidden if the user has
                                    // become a VIP member.
                                    override fun onRevReward() {
                                        updateVipDes()
                                        val count =
                                            BSDKInstance.getInstance().prefManager.countRewardOpen
                                        BSDKInstance.getInstance().prefManager.countRewardOpen =
                                            count + 1
                                    }

                                    override fun onFailedShowReward() {
                                    }

                                }
                            )
                        }

                        false -> {
                            showBilling(
                                ScreenName.BILLING_STANDARD.screenName,
                                "special_ofer"
                            )
                        }
                    }
                }
                // The timer is restarted from the stored remaining time on every call, so it
                // resumes correctly after returning to the screen.
                startCountdown(BSDKInstance.getInstance().prefManager.remainingMillis())
            } else {
                binding.layoutSpecialOffer.visibility = View.GONE
            }
        } else {
            // Outside the reward case, only an active "only_for_you" sale shows the banner. Its
            // remaining time and click target come from that sale.
            if (BSDKInstance.getInstance().prefManager.isSaleActive("only_for_you")) {
                Log.d(
                    "MainActivity",
                    "only_for_you${
                        BSDKInstance.getInstance().prefManager.isSaleActive(
                            "only_for_you"
                        )
                    }"
                )
                binding.layoutSpecialOffer.visibility = View.VISIBLE
                startCountdownSalesOff(
                    BSDKInstance.getInstance().prefManager.getSaleRemainingMillis(
                        "only_for_you"
                    )
                )
                binding.layoutSpecialOffer.setOnClickListener {
                    showBilling(
                        ScreenName.BILLING_OFFER.screenName,
                        "special_ofer"
                    )
                }
            } else {
                binding.layoutSpecialOffer.visibility = View.GONE
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        pk.process(this)
        bi.b(this)
        // pk.process and bi.b are called on this activity before super.onCreate.
        super.onCreate(savedInstanceState)
        binding = ActivityMain2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHost =
            supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
        // The cast assumes the container in the layout is a NavHostFragment and throws if it is
        // not.
        navController = navHost.navController
        // Forwards activity results to fragments through the fragment result API
        startForResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                supportFragmentManager.setFragmentResult(
                    "activity_result_bus",
                    bundleOf(
                        "resultCode" to result.resultCode,
                        "data" to result.data
                    )
                )
            }

        // Runs after navController is set, because the listener and nav options read its graph.
        handleNavigation()
        val newBillingClientLifecycle =
            BSDKInstance.getInstance().newBillingClientLifecycle
        // Ties the billing client's lifecycle callbacks to this activity's lifecycle.
        this.lifecycle.addObserver(newBillingClientLifecycle)
        // LiveData binds an observer to one lifecycle, so each MainActivity observes with its own.
        BSDKInstance.getInstance().newBillingClientLifecycle.billingPurchaseResultResponse.observe(
            this, object : Observer<Boolean> {
                override fun onChanged(response: Boolean) {
                    val activeLocal =
                        BSDKInstance.getInstance().newBillingClientLifecycle.activeSubscriptionsLocal()
                    Log.d("BillingBase", "billingPurchaseResultResponse=$response activeSubs=$activeLocal")
                }
            })
        // The full-screen ad timestamp is adjusted only when coming from the splash screen, when
        // bq_fix_intern is "true" and when bq_fix_first_function is not "true".
        if (isFromSplashScreen) {
            if (FirebaseUtils.getInstance()
                    .getString("bq_fix_intern") == "true"
            ) {
                if (FirebaseUtils.getInstance()
                        .getString("bq_fix_first_function") != "true"
                ) {
                    // An empty or non-numeric remote value is skipped. Pushing
                    // timeShowFullAds back by timeIntern seconds makes the last full-screen ad
                    // look that much older. For example, with a value of 30, the timestamp is set
                    // 30000 ms in the past.
                    FirebaseUtils.getInstance()
                        .getString("bq_fix_intern_time").toLongOrNull()?.let { timeIntern ->
                            AdsManager.getInstance()
                                .setTimeShowFullAds(System.currentTimeMillis() - (timeIntern * 1000))

                        }
                }
            }
        }
        // Clears the first-run flag once this screen has been created.
        if (BSDKInstance.getInstance().prefManager.isFirstRunApp) {
            BSDKInstance.getInstance().prefManager.isFirstRunApp = false
        }

        AppBottomSheetDialogHandler.getInstance()
            .initial(supportFragmentManager, this, 0)
    }

    /**
     * Uses the same options as a Printable tab tap, so the tab's saved stack is restored. The
     * destination listener then highlights the Printable tab.
     */
    fun gotoPrintable() {
        val topLevelNavOptions = navOptions {
            popUpTo(navController.graph.findStartDestination().id) {
                saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }
        navController.navigate(getString(R.string.printable_route), topLevelNavOptions)
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Results arrive through the "activity_result_bus" fragment result, not as a return value.
     * Calling this before onCreate throws, because startForResult is lateinit.
     */
    fun launchForResult(
        intent: Intent,
    ) {
        startForResult.launch(intent)
    }

    /**
     * When showDialogRate is 0, the rating sheet is shown. Any other value shows the exit
     * confirmation, whose exit action calls finishAffinity and closes this activity together with
     * those below it in the task that share its affinity.
     */
    fun onBackHandle() {
        if(BSDKInstance.getInstance().prefManager.showDialogRate == 0) {
            AppBottomSheetDialogHandler.getInstance().showDialog(supportFragmentManager,this, AppBottomSheetDialogHandler.DialogStage.Rate, true)
        } else {
            BackToExitDialog(this, this).apply {
                setOnExitListener {
                    finishAffinity()
                }
                show()
            }
        }
    }

    /**
     * The callback is enabled from the start and never disabled, so every back press it receives
     * goes to onBackHandle instead of the default behaviour.
     */
    fun onBackPressedEvents() {
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackHandle()
                }
            }
        )
    }


    override fun onResume() {
        super.onResume()
        // Refreshing on each resume picks up membership or sale changes made while another screen
        // was in front.
        updateVipDes()
    }
}
