/*
 * Builds the file-backed DataStore for user preferences, encoded by the given serializer.
 */
package datastore.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import com.calbedor.mobileprinter.core.datastore.UserPreferences
import com.calbedor.mobileprinter.core.datastore.serializer.UserPreferencesSerializer

/**
 * 用于创建基于文件的DataStore<UserPreferences>实例的工厂类。
 */

object UserPreferencesStoreFactory {

    fun createDataStore(
        context: Context,
        serializer: UserPreferencesSerializer
    ): DataStore<UserPreferences> {
        // DataStore allows one active instance per file in a process, so create this once and
        // share it.
        return DataStoreFactory.create(
            serializer = serializer,
            produceFile = { context.dataStoreFile("user_preferences") }
        )
    }
}
