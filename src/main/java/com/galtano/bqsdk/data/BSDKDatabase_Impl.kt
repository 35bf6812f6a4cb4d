/*
 * Concrete Room database for the single Setting table at version 1. createOpenDelegate supplies
 * what Room runs when it opens the file: SQL to create and drop tables, the identity hash row,
 * start-up of the invalidation tracker on open, and a check of the live table against the expected
 * columns. The invalidation tracker, clearAllTables and the converter lookup all name only
 * Setting. The DAO is built lazily around this database instance.
 */
package com.galtano.bqsdk.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS"])
public class BSDKDatabase_Impl : BSDKDatabase() {
  /**
   * Built on the first settingDao() call and reused afterwards; Kotlin's default lazy is
   * synchronized, so concurrent first calls still share one instance.
   */
  private val _settingDao: Lazy<SettingDao_Impl> = lazy { 
    SettingDao_Impl(this) 
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // The version here must equal the @Database version; the first hash is the same value written
    // into room_master_table at creation, which lets an existing file be matched to this schema.
    val _openDelegate = object : RoomOpenDelegate(1, "01ade19e194c262187a2bec30238ed77", "533ca6a34f31e66dd9c5509f774f286d") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Setting` (`id` INTEGER NOT NULL, `mapName` TEXT, `valueString` TEXT, `valueInt` INTEGER, `valueFloat` INTEGER, `valueBoolean` INTEGER, PRIMARY KEY(`id`))")
        // room_master_table keeps a single row with id 42, and INSERT OR REPLACE rewrites that row
        // instead of adding another when the tables are created again.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '01ade19e194c262187a2bec30238ed77')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Setting`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Connects the invalidation tracker to this connection on every open.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes FTS sync triggers before any migration changes tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsSetting: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, type, not-null flag, primary key position and default value;
        // only id is NOT NULL and holds key position 1, matching the CREATE statement.
        _columnsSetting.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSetting.put("mapName", TableInfo.Column("mapName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSetting.put("valueString", TableInfo.Column("valueString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSetting.put("valueInt", TableInfo.Column("valueInt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSetting.put("valueFloat", TableInfo.Column("valueFloat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSetting.put("valueBoolean", TableInfo.Column("valueBoolean", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSetting: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSetting: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSetting: TableInfo = TableInfo("Setting", _columnsSetting, _foreignKeysSetting, _indicesSetting)
        // Reads the real columns, foreign keys and indices of Setting from the open connection.
        val _existingSetting: TableInfo = read(connection, "Setting")
        // Any difference fails validation, for example a table without valueBoolean or with
        // mapName typed INTEGER; the message then prints both layouts under Expected and Found.
        if (!_infoSetting.equals(_existingSetting)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Setting(com.galtano.bqsdk.data.Setting).
              | Expected:
              |""".trimMargin() + _infoSetting + """
              |
              | Found:
              |""".trimMargin() + _existingSetting)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only Setting is watched, and there are no shadow or view tables to map.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Setting")
  }

  public override fun clearAllTables() {
    // Empties Setting, the only table this database owns.
    super.performClear(false, "Setting")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The DAO's companion reports which type converters it needs, and that list is empty.
    _typeConvertersMap.put(DataContract::class, SettingDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Version 1 declares no automatic migrations, so this list and the spec set below are both
   * empty.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun settingDao(): DataContract = _settingDao.value
}
