/*
 * Lets the user pick an app language from a list and save it. The current choice lives in a state
 * flow seeded from the saved language, or English when none is saved, which the list adapter both
 * reads and writes. Pressing save applies that value through the language manager and closes the
 * screen.
 */
package com.galtano.bqsdk.activity

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.galtano.bqsdk.adapter.LanguageItemAdapter
import com.galtano.bqsdk.databinding.ActivityLanguageBinding
import kotlinx.coroutines.flow.MutableStateFlow
import app.language.Language
import app.language.LanguageManager

abstract class LanguageActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLanguageBinding
    private val selectedLanguage =
        MutableStateFlow(LanguageManager.instance.loadSavedLanguage() ?: Language.ENGLISH)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bar insets so content drawn edge to edge stays clear of the
        // bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        binding.rcvLanguages.adapter =
            LanguageItemAdapter(LanguageManager.instance.languages, selectedLanguage)
        binding.btnSave.setOnClickListener {
            LanguageManager.instance.setLanguage(selectedLanguage.value)
            finish()
        }
    }
}
