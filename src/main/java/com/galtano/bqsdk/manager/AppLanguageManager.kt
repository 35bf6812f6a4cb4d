/*
 * Keeps the user's chosen language in private shared preferences and applies it to Android
 * resources. init must run first: it opens the preferences and registers lifecycle callbacks that
 * apply the saved language to each new activity and track live activities by class name, so
 * setAppLanguage can push a new locale into them. Reads fall back from the saved value to a remote
 * "bq_default_language" of "pt" or "en", then to the device locale, then English.
 * applySavedLocale, changeAppLocaleUpdate and updateContext do not change existing resources; they
 * return a new localized Context instead.
 */
package com.galtano.bqsdk.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import com.galtano.bqsdk.R
import com.galtano.bqsdk.firebase.FirebaseUtils
import java.util.Locale

object AppLanguageManager {

    private const val APP_LANGUAGE = "APP_LANGUAGE"
    /**
     * Null until init runs, so every method that uses pref or editor with !! throws
     * NullPointerException if called earlier.
     */
    private var pref: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    private lateinit var application: Application

    /**
     * Keyed by activity class name, so a second live instance of the same class replaces the first
     * entry.
     */
    private val activities = HashMap<String, Context>()

    val supportedLanguages: List<LanguageModel> = listOf(
        LanguageModel(LanguageId.ENGLISH, "English", R.drawable.flag_us),
        LanguageModel(LanguageId.PORTUGUESE, "Português", R.drawable.flag_bo_dao_nha),
        LanguageModel(LanguageId.FRENCH, "Français", R.drawable.flag_france),
        LanguageModel(LanguageId.SPANISH, "Español", R.drawable.flag_spanish),
        LanguageModel(LanguageId.TURKISH, "Türkiye", R.drawable.flag_tho_nhi_ky),
        LanguageModel(LanguageId.JAPANESE, "Japan", R.drawable.flag_japan),
        LanguageModel(LanguageId.KOREAN, "한국어", R.drawable.flag_korea),
        LanguageModel(LanguageId.INDONESIAN, "Indonesia", R.drawable.flag_indonesia),
        LanguageModel(LanguageId.HINDI, "भारत", R.drawable.flag_india),
        LanguageModel(LanguageId.GERMANY, "Deutsch", R.drawable.flag_germane),
        LanguageModel(LanguageId.CHINESE, "中文", R.drawable.flag_china),
        LanguageModel(LanguageId.RUSSIAN, "Русский", R.drawable.flag_russia),
        LanguageModel(LanguageId.ITALIAN, "Italy", R.drawable.flag_italian),
        LanguageModel(LanguageId.NORWEGIAN, "Norsk", R.drawable.flag_nauy),
        LanguageModel(LanguageId.FINNISH, "Suomalainen", R.drawable.flag_phan_lan),
        LanguageModel(LanguageId.VIETNAMESE, "Tiếng Việt", R.drawable.flag_vn)
    )

    fun init(application: Application) {
        this.application = application
        pref = application.getSharedPreferences("AppLanguageManager", Context.MODE_PRIVATE)
        editor = pref!!.edit()
        // Only activities created after this call are localized and tracked.
        application.registerActivityLifecycleCallbacks(activityManager)
    }

    fun getAppLanguage(): LanguageId? {
        // An empty default stands for "nothing saved".
        val languageCode = pref!!.getString(APP_LANGUAGE, "")

        // With nothing saved but a remote default set, "pt" gives PORTUGUESE, "en" gives ENGLISH,
        // and any other value gives null. The device locale is not tried here, and the comparison
        // is case-sensitive.
        if (languageCode == "" && FirebaseUtils.getInstance().getString("bq_default_language") != null) {
            if (FirebaseUtils.getInstance().getString("bq_default_language") == "pt") return LanguageId.PORTUGUESE
            if (FirebaseUtils.getInstance().getString("bq_default_language") == "en") return LanguageId.ENGLISH
            return null
        }

        if (languageCode!!.isEmpty()) return null

        // Chuyển String thành LanguageId nếu không rỗng
        return try {
            // valueOf matches the stored string against LanguageId constant names, not codes. An
            // unknown name throws and yields null.
            LanguageId.valueOf(languageCode)
        } catch (e: Exception) {
            null
        }
    }

    fun setAppLanguage(lang: LanguageId) {
        // apply writes to disk asynchronously, but later reads through pref already see the new
        // value.
        editor!!.putString(APP_LANGUAGE, lang.toString())
        editor!!.apply()

        // Changes the resources of each tracked activity in place; no activity is recreated here.
        activities.entries.forEach { entry ->
            changeAppLocale(entry.value, lang)
        }
    }

    /**
     * Only saves the choice; tracked activities are left as they are until they are next created
     * or their context is rebuilt.
     */
    fun setAppLanguageV2(lang: LanguageId) {
        changeAppLocaleV2(lang)
    }

    fun getLanguageModel(): LanguageModel {
        val currentLanguage = getAppLanguage()
        // Falls back to English when nothing is saved, without consulting the device locale as
        // getCurrentLanguage does.
        return supportedLanguages.find { it.id == currentLanguage } ?: LanguageModel(
                LanguageId.ENGLISH,
                "English",
                R.drawable.flag_us
            )
    }

    private fun changeAppLocale(context: Context, id: LanguageId) {
        // The locale carries the language code only, with no country.
        val locale = Locale(id.code)
        // This also changes the process-wide default locale that getCurrentLanguage later reads.
        Locale.setDefault(locale)

        val resources = context.resources
        val config = resources.configuration

        config.setLocale(locale)
        config.setLayoutDirection(locale)

        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

    private val activityManager = object : Application.ActivityLifecycleCallbacks {
        // Runs for every creation, including recreation after a configuration change.
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Apply saved language when activity is created
            val savedLanguage = getAppLanguage()
            if (savedLanguage != null) {
                changeAppLocale(activity, savedLanguage)
            }
            // Registered after the locale is applied, so later setAppLanguage calls reach this
            // activity too.
            activities[activity.componentName.className] = activity
        }

        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity.componentName.className)
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }
    }


    /**
     * Order: saved value, remote default (case-insensitive here), device locale, then English.
     * Example: nothing saved and remote "PT": getAppLanguage returns null because "PT" is not
     * "pt", and here lowercasing gives PORTUGUESE.
     */
    fun getCurrentLanguage(): LanguageId {
        val languageId = getAppLanguage()
        if (languageId != null) return languageId
        val s = FirebaseUtils.getInstance().getString("bq_default_language")
        if (s != null) {
            if (s.lowercase(Locale.US) == "pt") {
                return LanguageId.PORTUGUESE
            }
            if (s.lowercase(Locale.US) == "en") {
                return LanguageId.ENGLISH
            }
        }
        // May already hold a locale set by changeAppLocale earlier in this process rather than the
        // device setting.
        val deviceLocale = Locale.getDefault()

        // Chuyển mã ngôn ngữ thiết bị thành LanguageId
        val deviceLanguageId = mapLocaleToLanguageId(deviceLocale)

        // Trả về ngôn ngữ thiết bị nếu ánh xạ được, nếu không trả về ENGLISH mặc định
        return deviceLanguageId ?: LanguageId.ENGLISH
    }

    private fun mapLocaleToLanguageId(locale: Locale): LanguageId? {
        val languageCode = locale.language.lowercase(Locale.US)

        // "no", "nb" and "nn" all map to Norwegian; unlisted languages give null.
        return when (languageCode) {
            "en" -> LanguageId.ENGLISH
            "pt" -> LanguageId.PORTUGUESE
            "fr" -> LanguageId.FRENCH
            "es" -> LanguageId.SPANISH
            "tr" -> LanguageId.TURKISH
            "ja" -> LanguageId.JAPANESE
            "ko" -> LanguageId.KOREAN
            "id" -> LanguageId.INDONESIAN
            "hi" -> LanguageId.HINDI
            "de" -> LanguageId.GERMANY
            "zh" -> LanguageId.CHINESE
            "ru" -> LanguageId.RUSSIAN
            "it" -> LanguageId.ITALIAN
            "no", "nb", "nn" -> LanguageId.NORWEGIAN
            "fi" -> LanguageId.FINNISH
            "vi" -> LanguageId.VIETNAMESE
            else -> null
        }
    }

    fun getCurrentLanguageDisplayName(): String {
        val currentLanguage = getCurrentLanguage()
        return supportedLanguages.find { it.id == currentLanguage }?.name ?: "English"
    }
    fun applySavedLocale(context: Context): Context {
        // getCurrentLanguage already tries getAppLanguage first, so the result matches
        // getCurrentLanguage.
        val savedLanguage = getAppLanguage() ?: getCurrentLanguage()
        return changeAppLocaleUpdate(context, savedLanguage)
    }
    fun changeAppLocaleUpdate(context: Context, lang: LanguageId): Context {
        return try {
            val locale = Locale(lang.code)
            Locale.setDefault(locale)

            // Works on a copy, so the base context's configuration is not changed, unlike in
            // changeAppLocale.
            val config = Configuration(context.resources.configuration)
            config.setLocale(locale)
            config.setLayoutDirection(locale)

            val updatedContext = context.createConfigurationContext(config)

            // Stores the code, not the enum name, under "language" in a separate "AppSettings"
            // file; nothing shown here reads it.
            context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE)
                .edit()
                .putString("language", lang.code)
                .apply()

            updatedContext
        } catch (e: Exception) {
            Log.e("BQSDK:LocaleManager", "Locale change failed: ${e.message}", e)
            // On any failure the original context is returned unchanged.
            context
        }
    }


    fun changeAppLocaleV2(lang: LanguageId){
        try {
            // Persists the enum name as setAppLanguage does. The NullPointerException thrown
            // before init is caught below and only logged.
            editor!!.putString(APP_LANGUAGE, lang.toString())
            editor!!.apply()
            Log.d("LocaleManager", "Đã lưu ngôn ngữ mới: ${lang.code}")
        } catch (e: Exception) {
            Log.e("LocaleManager", "Không thể lưu ngôn ngữ: ${e.message}", e)
        }
    }


    // Wraps the base context with the saved language applied
    fun updateContext(baseContext: Context): ContextWrapper {
        // Get saved language, default to empty string
        val lang = pref!!.getString(APP_LANGUAGE, "") ?: ""

        // Only update if there's a valid language preference
        if (lang.isNotEmpty()) {
            try {
                // APP_LANGUAGE holds the LanguageId name (see setAppLanguage); its code builds the
                // locale. An unknown name throws and leaves the context unchanged below.
                val locale = Locale(LanguageId.valueOf(lang).code)
                Locale.setDefault(locale)

                val config = android.content.res.Configuration(baseContext.resources.configuration)
                config.setLocale(locale)
                config.setLayoutDirection(locale)

                val updatedContext = baseContext.createConfigurationContext(config)
                Log.d("LocaleManager", "Context đã được cập nhật với ngôn ngữ: $lang")
                // Returns a fresh wrapper around the localized context; baseContext itself is not
                // modified.
                return ContextWrapper(updatedContext)
            } catch (e: Exception) {
                Log.e("LocaleManager", "Không thể cập nhật context: ${e.message}", e)
                return ContextWrapper(baseContext)
            }
        }
        // With nothing saved, neither the remote default nor the device locale is applied.
        return ContextWrapper(baseContext)
    }
}
