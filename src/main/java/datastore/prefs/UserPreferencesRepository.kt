/*
 * Exposes stored preferences as a flow of plain models and writes changes through DataStore
 * transactions. On read, a section becomes null when its flag is true or its string is empty. The
 * clear paths of the update methods write exactly those markers, so writing null reads back as
 * null. Every update runs through runSafely, which logs and swallows failures.
 */
package datastore.prefs

import android.util.Log
import androidx.datastore.core.DataStore
import com.calbedor.mobileprinter.core.datastore.UserPreferences
import com.calbedor.mobileprinter.core.model.GoogleAccountModel
import com.calbedor.mobileprinter.core.model.GoogleServiceInfoModel
import com.calbedor.mobileprinter.core.model.UserPreferenceModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mapper.toAccountModel
import mapper.toAccountProto
import mapper.toServiceModel
import mapper.toServiceProto

/**
 * 用户偏好仓库，将 DataStore 中的 UserPreferences（Proto）
 * 转换为对外的 UserPreferenceModel（普通数据类），并提供可安全调用的更新方法。
 */
class UserPreferencesRepository(
    private val userPreferences: DataStore<UserPreferences>
) {

    /**
     * Proto -> Model 的映射 Flow。
     * 已清空的项转换为 null，空串转换为 null。
     */
    val preferencesFlow: Flow<UserPreferenceModel> =
        userPreferences.data.map { prefs ->
            UserPreferenceModel(
                googleService = if (prefs.googleService.isEnabled) null else prefs.googleService.toServiceModel(),
                account = if (prefs.account.isSignedIn) null else prefs.account.toAccountModel(),
                stringPreference = prefs.stringPreference.takeIf { it.isNotEmpty() }
            )
        }

    /**
     * 安全执行更新，捕获异常并记录日志。
     */
    private suspend fun runSafely(block: suspend () -> Unit) {
        // A failed write is only logged: the caller sees no exception, and the flow keeps emitting
        // the last stored value.
        try {
            block()
        } catch (e: Exception) {
            Log.d("excludeException", e.stackTraceToString())
        }
    }

    /** 更新 Google 帐号信息；传 null 清空 */
    suspend fun updateGoogleAccount(googleAccount: GoogleAccountModel?) {
        runSafely {
            // updateData applies this read-modify-write atomically to the current stored
            // preferences.
            userPreferences.updateData { preferences ->
                preferences.toBuilder().apply {
                    // A non-null model replaces the whole account. Null keeps the existing account
                    // but sets isSignedIn = true and blanks its texts, so preferencesFlow then
                    // emits account = null.
                    account = googleAccount?.toAccountProto()
                        ?: account.toBuilder().apply {
                            isSignedIn = true
                            email = ""
                            displayName = ""
                        }.build()
                }.build()
            }
        }
    }

    /** 更新 Google Service 信息；传 null 清空 */
    suspend fun updateGoogleServiceInfo(serviceInfo: GoogleServiceInfoModel?) {
        runSafely {
            userPreferences.updateData { preferences ->
                preferences.toBuilder().apply {
                    // Same pattern as the account: isEnabled = true with blank ids is the cleared
                    // state that preferencesFlow maps to googleService = null.
                    googleService = serviceInfo?.toServiceProto()
                        ?: googleService.toBuilder().apply {
                            this.isEnabled = true
                            this.projectId = ""
                            this.clientId = ""
                            this.apiKey = ""
                        }.build()
                }.build()
            }
        }
    }

    /** 写入一个字符串偏好；传 null 清空 */
    suspend fun updateStringPreference(value: String?) {
        runSafely {
            userPreferences.updateData { preferences ->
                preferences.toBuilder().apply {
                    // Proto strings cannot hold null, so null is stored as "" and both read back
                    // as null.
                    stringPreference = value ?: ""
                }.build()
            }
        }
    }
}
