/*
 * Runs a five-page onboarding pager with a dot indicator and a button that steps through the
 * pages, then leaves for the main screen or a subscription screen. onCreate must fill dots with
 * slideCount entries before initView and setupIndicator run, because both index that list. Each
 * page change updates the indicator colours, the selectedPage flow shared with the slide adapter,
 * and the button label. On the last page the button checks VIP status and the remote splash flow
 * and may route through an intern ad; Back makes the same checks but opens MainActivity directly.
 */
package com.calbedor.mobileprinter.ui.onboarding

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewpager2.widget.ViewPager2

import com.galtano.bqsdk.firebase.FirebaseUtils
import app.membership.MembershipManager
import app.navigation.AdManager
import app.navigation.AdPlacement
import com.calbedor.mobileprinter.App
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.adapter.OnBoardSlideAdapter
import com.calbedor.mobileprinter.databinding.ActivityOnBoardBinding
import com.calbedor.mobileprinter.ui.BaseActivity
import com.calbedor.mobileprinter.ui.MainActivity

import kotlinx.coroutines.flow.MutableStateFlow

class OnBoardActivity : BaseActivity() {
    private val dots = ArrayList<TextView?>()
    /**
     * Also sets the number of indicator dots and the last page index, slideCount - 1, which is 4
     * here.
     */
    private var slideCount = 5
    private val activeIndicatorColor = Color.parseColor("#182C5C")
    private val inactiveIndicatorColor = Color.parseColor("#E9EFF7")
    private lateinit var binding: ActivityOnBoardBinding
    /**
     * Shared with OnBoardSlideAdapter and set to the new position on every page change.
     */
    private val selectedPage: MutableStateFlow<Int> = MutableStateFlow(0)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(this.window, false)
        WindowInsetsControllerCompat(this.window, this.window.decorView).hide(
            WindowInsetsCompat.Type.statusBars()
        )
        val containerView = ConstraintLayout(this)

        // With a non-null root, inflate attaches the layout to the new ConstraintLayout and
        // returns that container, so both bind and setContentView receive the container.
        val view = (layoutInflater.inflate(
            R.layout.activity_on_board, containerView
        ))
        binding = ActivityOnBoardBinding.bind(view)
        setContentView(view)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, windowInsets: WindowInsetsCompat ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            windowInsets
        }
        // Sizes the list before initView calls setUpIndicator(0), which indexes dots[0].
        for (i in 0 until slideCount) {
            dots.add(TextView(this))
        }
        btnClick()
        initView()
        setupIndicator()
        onBackPressedEvents()
    }

    private fun btnClick() {
        binding.btnStart.setOnClickListener {
            // With five slides, positions 0 to 3 advance one page with animation; only position 4
            // runs the exit logic.
            if (getItem(0) < slideCount - 1) {
                binding.viewPager.setCurrentItem(getItem(1), true)
            } else {
                if (!App.isVipMember()) {
                    // The safe call compared with true treats a null splash flow as false, so
                    // non-members then go to startMainActivity.
                    if (MembershipManager.getInstance().splashFlow?.isShowSubscriptionAfterOnboarding == true) {
                        showBilling(
                            MembershipManager.getInstance().splashFlow.billingScreen,
                            "splash",
                        )
                    } else {
                        startMainActivity()
                    }
                } else {
                    startMainActivity()
                }
            }
        }
    }

    private fun onBackPressedEvents() {
        // Enabled from the start, so Back on any page skips the remaining slides instead of moving
        // to the previous page.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!App.isVipMember()) {
                    if (MembershipManager.getInstance().splashFlow?.isShowSubscriptionAfterOnboarding == true) {
                        showBilling(
                            MembershipManager.getInstance().splashFlow.billingScreen,
                            "splash",
                        )
                    } else {
                        startMain()
                    }
                } else {
                    startMain()
                }
            }
        })
    }

    private fun initView() {
        binding.viewPager.adapter = OnBoardSlideAdapter(selectedPage)
        setUpIndicator(0)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setUpIndicator(position)
                selectedPage.value = position
                // With slideCount 5, positions 0 to 3 show the next label and position 4 shows the
                // start label.
                if (position < slideCount - 1) {
                    binding.tvStart.text = getString(R.string.next)
                } else {
                    binding.tvStart.text = getString(R.string.get_start)
                }
            }
        })
    }

    /**
     * Returns the current page plus i, so getItem(0) is the current page and getItem(1) the next
     * one.
     */
    private fun getItem(i: Int): Int {
        return binding.viewPager.currentItem + i
    }

    private fun setupIndicator() {
        // Replaces each placeholder from onCreate with a bullet TextView in the inactive colour
        // and adds the dots to the indicator layout in page order.
        for (i in dots.indices) {
            dots[i] = TextView(this)
            dots[i]!!.text = Html.fromHtml("&#8226")
            dots[i]!!.textSize = 35f
            dots[i]!!.setTextColor(inactiveIndicatorColor)
            binding.indicatorLayout.addView(dots[i])
        }
    }

    /**
     * Resets every dot to inactive, then highlights only the dot at position, which must lie
     * within dots (0 to 4 here).
     */
    fun setUpIndicator(position: Int) {
        for (i in dots.indices) {
            dots[i]!!.setTextColor(inactiveIndicatorColor)
        }
        dots[position]!!.setTextColor(activeIndicatorColor)
    }

    private fun startMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // Only the exact remote string "true" routes through the intern ad; any other value opens
        // MainActivity directly.
        if (FirebaseUtils.getInstance().getString("bq_intern_onboarding").equals("true")) {
            handButtonInternAdsActivityAndIntent("Onboarding", intent, true)
        } else {
            startActivity(intent)
        }
    }

    /**
     * Used by Back: opens MainActivity without the intern-ad check that startMainActivity applies.
     */
    private fun startMain() {
        startActivity(Intent(this@OnBoardActivity, MainActivity::class.java))
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume; for non-members the container is made visible again and
        // filled only when an ad response exists.
        if (App.isVipMember()) {
            binding.adContainerView.visibility = View.GONE
        } else {
            binding.adContainerView.visibility = View.VISIBLE
            val response = AdManager.getScreenNativeAd(AdPlacement.ONBOARDING)
            if (response != null) {
                showNativeAdsWithAdChoice(binding.adViewContainer, binding.adContainerView, response)
            }
        }
    }
}
