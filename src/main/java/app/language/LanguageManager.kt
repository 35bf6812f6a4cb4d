package app.language

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.galtano.bqsdk.R
import com.galtano.bqsdk.firebase.FirebaseUtils
import java.util.Locale

/**
 * LanguageManager quản lý ngôn ngữ trong toàn bộ ứng dụng.
 * 
 * Class LanguageManager này cung cấp cơ chế:
 * - Theo dõi tất cả các Activity đang hoạt động
 * - Đổi ngôn ngữ động mà không cần khởi động lại ứng dụng
 * - Lưu trữ lựa chọn ngôn ngữ vào shared preferences
 * - Áp dụng ngôn ngữ đã lưu khi Activity được tạo
 */
object LanguageManager {
    /**
     * Stays null until init runs, so loadSavedLanguage and setLanguage throw through the !!
     * operator if called before init.
     */
    private var preferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    
    /**
     * Map lưu trữ các Activity đang hoạt động để có thể cập nhật ngôn ngữ khi cần.
     * Key là tên class của Activity, Value là instance của Activity.
     */
    private val activeActivities: HashMap<String, Context> = HashMap()
    
    /**
     * Tham chiếu đến Application instance.
     */
    private lateinit var application: Application
    
    /**
     * ActivityTracker theo dõi vòng đời của các Activity: áp dụng ngôn ngữ khi
     * Activity được tạo và bỏ Activity khỏi danh sách khi bị hủy.
     */
    class ActivityTracker : Application.ActivityLifecycleCallbacks {
        /**
         * Khi Activity được tạo, áp dụng ngôn ngữ hiện tại và thêm vào danh sách.
         */
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Áp dụng ngôn ngữ đã lưu khi Activity được tạo
            loadSavedLanguage()?.let { lang ->
                updateContextLocale(activity, lang)
            }
            // Keyed by class name, so a second instance of the same Activity class replaces the
            // first entry, and destroying either instance removes it.
            val key: String = activity.componentName.className
            activeActivities[key] = activity
        }
        
        override fun onActivityDestroyed(activity: Activity) {
            val key: String = activity.componentName.className
            activeActivities.remove(key)
        }
        
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
    
    /**
     * This tracker only receives callbacks after init registers it with the Application.
     */
    private val lifecycleCallbacks = ActivityTracker()
    
    /**
     * Danh sách các ngôn ngữ được hỗ trợ trong ứng dụng.
     */
    val languages: List<LanguageModel> = listOf(
        LanguageModel(Language.ENGLISH, "English", R.drawable.flag_us),
        LanguageModel(Language.PORTUGUESE, "Português", R.drawable.flag_bo_dao_nha),
        LanguageModel(Language.FRENCH, "Français", R.drawable.flag_france),
        LanguageModel(Language.SPANISH, "Español", R.drawable.flag_spanish),
        LanguageModel(Language.TURKISH, "Türkiye", R.drawable.flag_tho_nhi_ky),
        LanguageModel(Language.JAPANESE, "Japan", R.drawable.flag_japan),
        LanguageModel(Language.KOREAN, "한국어", R.drawable.flag_korea),
        LanguageModel(Language.INDONESIAN, "Indonesia", R.drawable.flag_indonesia),
        LanguageModel(Language.HINDI, "भारत", R.drawable.flag_india),
        LanguageModel(Language.GERMANY, "Deutsch", R.drawable.flag_germane),
        LanguageModel(Language.CHINESE, "中文", R.drawable.flag_china),
        LanguageModel(Language.RUSSIAN, "Русский", R.drawable.flag_russia),
        LanguageModel(Language.ITALIAN, "Italy", R.drawable.flag_italian),
        LanguageModel(Language.NORWEGIAN, "Norsk", R.drawable.flag_nauy),
        LanguageModel(Language.FINNISH, "Suomalainen", R.drawable.flag_phan_lan),
        LanguageModel(Language.VIETNAMESE, "Tiếng Việt", R.drawable.flag_vn),
        LanguageModel(Language.ARABIC, "Arabic", R.drawable.flag_saudi_arabia),
    )
    
    /**
     * Khởi tạo LanguageManager với Application instance.
     * 
     * @param application Application instance
     */
    fun init(application: Application) {
        this.application = application
        // Changing this file name or the APP_LANGUAGE key makes every previously saved choice
        // unreadable.
        preferences = application.getSharedPreferences("AppLanguageManager", Context.MODE_PRIVATE)
        // One editor is created here and reused by every later setLanguage call.
        editor = preferences!!.edit()
        // Activities created before this call are never tracked and never get the saved language
        // applied.
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    /**
     * Chuyển đổi tên cục bộ thành Ngôn ngữ của chúng tôi.
     *
     * @param locale Cục bộ cần chuyển đổi
     * @return Language tương ứng, hoặc null nếu không được hỗ trợ
     */
    fun fromLocale(locale: Locale): Language? {

        // Lowercasing with Locale.US keeps the match independent of the current default locale,
        // which updateContextLocale itself changes. All three Norwegian codes map to one value.
        return when (locale.language.lowercase(Locale.US)) {
            "ar" -> Language.ARABIC // Ả Rập
            "de" -> Language.GERMANY // Đức
            "en" -> Language.ENGLISH // Tiếng Anh
            "es" -> Language.SPANISH // Tây Ban Nha
            "fi" -> Language.FINNISH // Phần Lan
            "fr" -> Language.FRENCH // Pháp
            "hi" -> Language.HINDI // Ấn Độ
            "id" -> Language.INDONESIAN // Indonesia
            "it" -> Language.ITALIAN // Ý
            "ja" -> Language.JAPANESE // Nhật Bản
            "ko" -> Language.KOREAN // Hàn Quốc
            "nb", "nn", "no" -> Language.NORWEGIAN // Na Uy
            "pt" -> Language.PORTUGUESE // Bồ Đào Nha
            "ru" -> Language.RUSSIAN // Nga
            "tr" -> Language.TURKISH // Thổ Nhĩ Kỳ
            "vi" -> Language.VIETNAMESE // Việt Nam
            "zh" -> Language.CHINESE // Trung Quốc
            else -> null
        }
    }

    /**
     * Lấy ngôn ngữ hiện tại của ứng dụng.
     * Ưu tiên: 1) Ngôn ngữ đã lưu 2) Ngôn ngữ từ remote config 3) Ngôn ngữ hệ thống 4) Mặc định (Tiếng Anh)
     * 
     * @return Language hiện tại đang được sử dụng
     */
    fun getCurrentLanguage(): Language {
        // Bước 1: Lấy ngôn ngữ từ shared preferences nếu đã lưu
        loadSavedLanguage()?.let { return it }

        // Bước 2: Lấy ngôn ngữ từ remote config (bq_default_language)
        val firebaseLanguageCode = FirebaseUtils.getInstance()
            .getString("bq_default_language")?.lowercase(Locale.US)
        // Only "pt" and "en" are honoured from remote config. Any other code falls through to the
        // system locale.
        if (firebaseLanguageCode != null) {
            when (firebaseLanguageCode) {
                "pt" -> return Language.PORTUGUESE
                "en" -> return Language.ENGLISH
            }
        }

        // Bước 3: Trả về ngôn ngữ được hỗ trợ bởi cục bộ hệ thống
        val fromLocaleLanguage: Language? = fromLocale(Locale.getDefault())

        // Bước 4: Nếu ngôn ngữ hệ thống không được hỗ trợ, mặc định là Tiếng Anh
        return fromLocaleLanguage ?: Language.ENGLISH
    }

    /**
     * Cập nhật cục bộ của ngữ cảnh được cung cấp dựa trên ngôn ngữ được chọn.
     *
     * @param context Ngữ cảnh cần cập nhật
     * @param language Ngôn ngữ được chọn
     */
    private fun updateContextLocale(context: Context, language: Language) {
        // This also replaces the process default locale, so later Locale.getDefault calls return
        // the applied language, not the device one.
        val locale = Locale(language.code)
        Locale.setDefault(locale)

        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        // Without this, right-to-left languages such as Arabic would keep a left-to-right layout.
        configuration.setLayoutDirection(locale)

        // This changes the resources in place, so only later lookups see the new locale. Views
        // that already exist keep their current text.
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }

    /**
     * Tải ngôn ngữ đã lưu từ bộ nhớ. Nếu chưa lưu, dùng ngôn ngữ mặc định từ remote config.
     *
     * @return Language đã lưu, hoặc null nếu không có
     */
    fun loadSavedLanguage(): Language? {
        // An empty string here means no language has been saved yet.
        val languageString = preferences!!.getString("APP_LANGUAGE", "")

        // When nothing is saved, a remote value of exactly "pt" or "en" is treated as saved.
        // Unlike getCurrentLanguage, this comparison is case-sensitive.
        if (languageString == "" && FirebaseUtils.getInstance().getString("bq_default_language") != null) {
            if (FirebaseUtils.getInstance().getString("bq_default_language") == "pt") {
                return Language.PORTUGUESE
            } else if (FirebaseUtils.getInstance().getString("bq_default_language") == "en") {
                return Language.ENGLISH
            }
        } else {
            // Reached when a value is saved, or when nothing is saved and remote config returned
            // null.
            if (languageString!!.isEmpty()) {
                return null
            }

            // valueOf needs the exact constant name, so a renamed or unknown stored value yields
            // null instead of an exception.
            return try {
                Language.valueOf(languageString)
            } catch (e: Exception) {
                null
            }
        }
        
        // If we reach here, the remote config value is neither "pt" nor "en"
        return null
    }

    /**
     * Lấy tên hiển thị thân thiện với người dùng của ngôn ngữ hiện tại.
     * 
     * @return Tên hiển thị thân thiện với người dùng của ngôn ngữ hiện tại
     */
    fun getCurrentLanguageName(): String {
        val currentLanguage = getCurrentLanguage()
        // Falls back to "English" when the current language has no entry in languages.
        return languages.find { it.id == currentLanguage }?.name ?: "English"
    }

    /**
     * Lưu ngôn ngữ đã chọn và cập nhật cục bộ của tất cả các Activity đang hoạt động.
     *
     * @param lang Ngôn ngữ đã chọn
     */
    fun setLanguage(lang: Language) {
        editor!!.putString("APP_LANGUAGE", lang.toString())
        // apply writes to disk asynchronously but updates the in-memory value at once, so
        // loadSavedLanguage sees the new choice immediately.
        editor!!.apply()

        // Cập nhật cục bộ của tất cả các Activity đang hoạt động để phản ánh lựa chọn ngôn ngữ mới
        for ((_, activity) in activeActivities) {
            // Only the resources are updated here. The activities are not recreated.
            updateContextLocale(activity, lang)
        }
    }
}
