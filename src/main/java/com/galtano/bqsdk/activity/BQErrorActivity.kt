/*
 * Shows a crash screen with the navigation bar hidden, built from the crash info and bug report
 * carried in the launching intent. Without crash info the screen closes at once. Otherwise the
 * restart button either restarts the app or launches the main screen, and the feedback button
 * opens the feedback screen.
 */
package com.galtano.bqsdk.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.galtano.bqsdk.databinding.BgsdkActivityErrorBinding
import com.galtano.bqsdk.feedback.FeedbackActivity
import crashconfig.CrashInfo
import crashreport.CrashReportIntents

class BQErrorActivity: AppCompatActivity() {
    private var binding: BgsdkActivityErrorBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BgsdkActivityErrorBinding.inflate(layoutInflater)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        val decorView = window.decorView
        val windowInsetsController =
            WindowInsetsControllerCompat(window, decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
        // Configure the behavior of the hidden system bars
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        setContentView(binding!!.root)

        val config: CrashInfo? = CrashReportIntents.getCrashInfo(intent)
        val bugReport: String? = CrashReportIntents.getBugReport(intent)
        // Both buttons need the config, so the activity finishes before wiring them when the
        // intent carries none.
        if (config == null) {
            finish()
            return
        }

        // restartApp is used only when the info is restartable and names a restart activity; every
        // other case falls back to launchMain.
        if (config.isRestartable()) {
            if (config.restartActivity == null) {
                binding!!.restartAppButton.setOnClickListener {
                    CrashReportIntents.launchMain(this, config)
                }
            } else {
                binding!!.restartAppButton.setOnClickListener {
                    CrashReportIntents.restartApp(this, config)
                }
            }
        } else {
            binding!!.restartAppButton.setOnClickListener {
                CrashReportIntents.launchMain(this, config)
            }
        }
        binding!!.sendFeedbackButton.setOnClickListener {
            val feedBackIntent = Intent(
                this, FeedbackActivity::class.java
            )
            // The report is added under the "bqqsk_crash_bug" extra only when non-empty, so a null
            // or empty report adds no extra at all.
            if (bugReport != null && bugReport.isNotEmpty()) {
                feedBackIntent.putExtra(
                    "bqqsk_crash_bug", bugReport
                )
            }
            startActivity(feedBackIntent)
        }
    }
}
