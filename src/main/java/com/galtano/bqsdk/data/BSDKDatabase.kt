/*
 * Room database at schema version 1 that stores BaseDataModel rows and exposes one DataContract
 * accessor.
 */
package com.galtano.bqsdk.data

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [BaseDataModel::class], version = 1, exportSchema = false)
abstract class BSDKDatabase : RoomDatabase() {
    abstract fun settingDao(): DataContract
}
