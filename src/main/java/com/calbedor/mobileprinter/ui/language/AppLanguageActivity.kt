/*
 * Shows the supported languages in a list, lets the user pick one, and on save stores it and moves
 * to the next screen. The current pick lives in selectedLanguage, a state flow shared with the
 * list adapter. It starts from the stored app language, or English when none is stored. Saving
 * either hands control to the splash-flow check, when the launch intent asks for it, or opens
 * MainActivity directly. onStart hides the ad area for VIP members and otherwise shows a native ad
 * for the language placement when one is available.
 */
package com.calbedor.mobileprinter.ui.language

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.galtano.bqsdk.BSDKInstance
import com.galtano.bqsdk.adapter.LanguageItemAdapter
import com.galtano.bqsdk.admob.v2.AdsManager
import com.galtano.bqsdk.databinding.ActivityLanguageBinding
import com.galtano.bqsdk.firebase.FirebaseUtils
import com.galtano.bqsdk.interfaces.OnActionSplash
import com.galtano.bqsdk.manager.AppLanguageManager
import com.galtano.bqsdk.manager.LanguageId
import app.navigation.AdManager
import app.navigation.AdPlacement
import com.calbedor.mobileprinter.App
import com.calbedor.mobileprinter.ui.BaseActivity
import com.calbedor.mobileprinter.ui.MainActivity
import com.calbedor.mobileprinter.ui.onboarding.OnBoardActivity

import kotlinx.coroutines.flow.MutableStateFlow

class AppLanguageActivity : BaseActivity() {
    private lateinit var binding: ActivityLanguageBinding
    /**
     * The adapter gets this same flow, so a tap in the list updates it and the save button reads
     * the latest choice from its value.
     */
    private val selectedLanguage: MutableStateFlow<LanguageId> = MutableStateFlow(
        AppLanguageManager.getAppLanguage() ?: LanguageId.ENGLISH
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The first-run event and the collected load timings are logged only while the first-run
        // flag is set.
        if (BSDKInstance.getInstance().prefManager.isFirstRunApp) {
            FirebaseUtils.getInstance().logEvent("bqsdk_show_app_language_first")
            FirebaseUtils.getInstance().timeLoads(
                App.firebaseTimeSuccess,
                App.initProductTimeSuccess,
                AdsManager.getInstance().getInternAdsTimeLoads(),
                AdsManager.getInstance().getAppOpenAdsTimeLoads(),
                App.attrTimeSuccess
            )
        }
        val adapter = LanguageItemAdapter(AppLanguageManager.supportedLanguages, selectedLanguage)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bar insets because edge-to-edge drawing is on; for example,
        // a 24 px status bar and a 48 px navigation bar give top padding 24 and bottom padding 48.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, windowInsets: WindowInsetsCompat ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            windowInsets
        }
        binding.rcvLanguages.setAdapter(adapter)
        binding.btnSave.setOnClickListener {
            Log.d("Language", "onCreate: selectedLanguage=" + selectedLanguage.value)
            // The language is stored before branching, so it is saved whichever path runs below.
            AppLanguageManager.setAppLanguage(selectedLanguage.value!!)
            // The extra defaults to false, so a launch without it goes straight to MainActivity.
            if (intent.getBooleanExtra("bq_language_splash", false)) {
                handCheckSplashFollowLanguage(object : OnActionSplash {
                    override fun showLanguageChoose() {}
                    override fun showOnboarding() {
                        val intent = Intent(this@AppLanguageActivity, OnBoardActivity::class.java)
                        // NEW_TASK with CLEAR_TASK clears the existing task, so Back from
                        // onboarding does not return to this screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                    }

                    override fun onNextScreen() {
                        startActivity(
                            Intent(
                                this@AppLanguageActivity,
                                MainActivity::class.java
                            )
                        )
                    }

                    override fun onBilling() {}
                })
            } else {
                startActivity(Intent(this@AppLanguageActivity, MainActivity::class.java))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Checked on every onStart, so a change in membership is picked up whenever the screen
        // becomes visible again.
        if (App.isVipMember()) {
            binding.adViewContainer.visibility = View.GONE
        } else {
            val nativeAdsResponse = AdManager.getScreenNativeAd(AdPlacement.LANGUAGE)
            if (nativeAdsResponse != null) {
                Log.d("AppLanguage", "onStart: showNativeAdsWithAdChoice")
                showNativeAdsWithAdChoice(binding.adViewContainer, binding.nativeAdsView, nativeAdsResponse)
            }
        }
    }
}
