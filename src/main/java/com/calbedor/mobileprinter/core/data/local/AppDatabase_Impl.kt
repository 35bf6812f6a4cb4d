package com.calbedor.mobileprinter.core.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.calbedor.mobileprinter.core.data.local.dao.ArticleDao
import com.calbedor.mobileprinter.core.data.local.dao.ArticleDao_Impl
import com.calbedor.mobileprinter.core.data.local.dao.CategoryItemDao
import com.calbedor.mobileprinter.core.data.local.dao.CategoryItemDao_Impl
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class AppDatabase_Impl : AppDatabase() {
  private val _articleDao: Lazy<ArticleDao> = lazy {
    ArticleDao_Impl(this)
  }

  private val _categoryItemDao: Lazy<CategoryItemDao> = lazy {
    CategoryItemDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `articles` (`id` TEXT NOT NULL, `updatedSec` INTEGER NOT NULL, `type` TEXT NOT NULL, `typeDisplayName` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `thumbnail` TEXT NOT NULL, `thumbnailBadge` TEXT, `videoId` TEXT, `fileUrl` TEXT NOT NULL, `difficulty` INTEGER, `steps` INTEGER, `vip` INTEGER, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `category_items` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `typeDisplayName` TEXT NOT NULL, `typeEncoded` TEXT NOT NULL, `count` INTEGER, `articles` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b3f1c0de6a1d4e2f9a7c5b8e0d2f4a61')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `articles`")
        db.execSQL("DROP TABLE IF EXISTS `category_items`")
        val _callbacks: List<Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        val _columnsArticles: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(13)
        _columnsArticles.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticles.put("updatedSec", TableInfo.Column("updatedSec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticles.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticles.put("typeDisplayName", TableInfo.Column("typeDisplayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticles.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticles.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticles.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticles.put("thumbnailBadge", TableInfo.Column("thumbnailBadge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticles.put("videoId", TableInfo.Column("videoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticles.put("fileUrl", TableInfo.Column("fileUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticles.put("difficulty", TableInfo.Column("difficulty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticles.put("steps", TableInfo.Column("steps", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticles.put("vip", TableInfo.Column("vip", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoArticles: TableInfo = TableInfo("articles", _columnsArticles, HashSet<TableInfo.ForeignKey>(0), HashSet<TableInfo.Index>(0))
        val _existingArticles: TableInfo = TableInfo.read(db, "articles")
        if (!_infoArticles.equals(_existingArticles)) {
          return RoomOpenHelper.ValidationResult(false, """
              |articles(com.calbedor.mobileprinter.core.data.local.entity.ArticleEntity).
              | Expected:
              |""".trimMargin() + _infoArticles + """
              |
              | Found:
              |""".trimMargin() + _existingArticles)
        }
        val _columnsCategoryItems: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsCategoryItems.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategoryItems.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategoryItems.put("typeDisplayName", TableInfo.Column("typeDisplayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategoryItems.put("typeEncoded", TableInfo.Column("typeEncoded", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategoryItems.put("count", TableInfo.Column("count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategoryItems.put("articles", TableInfo.Column("articles", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoCategoryItems: TableInfo = TableInfo("category_items", _columnsCategoryItems, HashSet<TableInfo.ForeignKey>(0), HashSet<TableInfo.Index>(0))
        val _existingCategoryItems: TableInfo = TableInfo.read(db, "category_items")
        if (!_infoCategoryItems.equals(_existingCategoryItems)) {
          return RoomOpenHelper.ValidationResult(false, """
              |category_items(com.calbedor.mobileprinter.core.data.local.entity.CategoryItemEntity).
              | Expected:
              |""".trimMargin() + _infoCategoryItems + """
              |
              | Found:
              |""".trimMargin() + _existingCategoryItems)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "b3f1c0de6a1d4e2f9a7c5b8e0d2f4a61", "5c2e9a0b7d4f1e3a8c6b2d0f9e7a5c31")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "articles", "category_items")
  }

  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `articles`")
      _db.execSQL("DELETE FROM `category_items`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(ArticleDao::class.java, ArticleDao_Impl.getRequiredConverters().map { it.java })
    _typeConvertersMap.put(CategoryItemDao::class.java, CategoryItemDao_Impl.getRequiredConverters().map { it.java })
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  public override fun articleDao(): ArticleDao = _articleDao.value

  public override fun categoryItemDao(): CategoryItemDao = _categoryItemDao.value
}
