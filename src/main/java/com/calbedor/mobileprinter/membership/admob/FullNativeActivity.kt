/*
 * Shows a full-screen native ad in an immersive window whose close control stays locked through a
 * five-second countdown. onCreate sets up the window and inflates the layout, then starts the
 * timer and loads the ad into its container. Last, it calls setFullNativeShow on AdsManager.
 * Pressing close asks AdsManager to load the next full native ad before the activity finishes.
 */
package com.calbedor.mobileprinter.membership.admob

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.galtano.bqsdk.admob.NativeAdManager
import com.galtano.bqsdk.admob.v2.AdsManager
import com.galtano.bqsdk.databinding.BgsdkFragmentFullNativeAdBinding
import com.galtano.bqsdk.databinding.BgsdkNativeSmallShimmerLayoutBinding
import com.galtano.bqsdk.databinding.NativeAdFullScreenBinding
import app.membership.MembershipManager
import app.membership.AdLayout

class FullNativeActivity: AppCompatActivity() {
    var mCountDownTimerClose: CountDownTimer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Along with enableEdgeToEdge, this lets the content draw under the system bar areas
        // instead of being inset by them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Let the window extend beyond the screen bounds
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        // Hide the navigation bar controls
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
        windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
        // With both bars hidden, a swipe from the edge shows them only briefly before they hide
        // again.
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        val binding = BgsdkFragmentFullNativeAdBinding.inflate(layoutInflater)
        binding.btnClose.setOnClickListener {
            AdsManager.getInstance().loadFullNative()
            finish()
        }
        setContentView(binding.root)
        startTimerClose(binding)
        showNativeAds(binding.adViewContainer)
        AdsManager.getInstance().setFullNativeShow()
    }

    private fun startTimerClose(binding: BgsdkFragmentFullNativeAdBinding) {
        // The button starts disabled, and only onFinish enables it, so it cannot close the screen
        // during the countdown.
        binding.btnClose.isEnabled = false
        mCountDownTimerClose = object : CountDownTimer(5000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Adding 1 makes the label count 5 down to 1 rather than 4 down to 0. For example,
                // 4990 / 1000 = 4, and +1 shows 5.
                val timeLeft = millisUntilFinished / 1000 + 1
                binding.tvClose.text = timeLeft.toString()
            }

            override fun onFinish() {
                // INVISIBLE hides the countdown but keeps its layout space, while the close icon
                // takes its place.
                binding.closeLayout.visibility = View.INVISIBLE
                binding.ivClose.visibility = View.VISIBLE
                binding.btnClose.isEnabled = true
            }
        }.start()
    }

    fun showNativeAds(
        viewBinding: ViewGroup
    ) {
        val loadingBinding = BgsdkNativeSmallShimmerLayoutBinding.inflate(LayoutInflater.from(this))
        // The shimmer placeholder fills the cleared container before the ad request starts.
        viewBinding.removeAllViews()
        viewBinding.addView(loadingBinding.root)
        val binding = NativeAdFullScreenBinding.inflate(LayoutInflater.from(this))
        val splashFlowResponse = MembershipManager.getInstance().splashFlow
        // The ad unit id comes from the membership splash flow response.
        NativeAdManager.loadAndShowAd(
            this,
            AdLayout.FULL_SCREEN,
            splashFlowResponse.fullNativeAdsId,
            binding.root,
            viewBinding,
            0L
        )
    }
}
