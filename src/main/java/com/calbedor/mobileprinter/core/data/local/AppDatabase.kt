package com.calbedor.mobileprinter.core.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.calbedor.mobileprinter.core.data.CategoryConverters
import com.calbedor.mobileprinter.core.data.local.dao.ArticleDao
import com.calbedor.mobileprinter.core.data.local.dao.CategoryItemDao
import com.calbedor.mobileprinter.core.data.local.entity.ArticleEntity
import com.calbedor.mobileprinter.core.data.local.entity.CategoryItemEntity

/**
 * The content cache (content.db, built in AppModule): articles by type and the categories of a
 * gallery type; AppDatabase_Impl is its Room-generated implementation.
 */
@Database(entities = [ArticleEntity::class, CategoryItemEntity::class], version = 1, exportSchema = false)
@TypeConverters(CategoryConverters::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * The schema is at version 1 with no migrations. Changing an entity without bumping the
     * version makes Room refuse to open the existing content.db.
     */
    abstract fun articleDao(): ArticleDao
    abstract fun categoryItemDao(): CategoryItemDao
}
