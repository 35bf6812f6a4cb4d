/*
 * Builds and checks the SQLite schema behind RevenueDatabase and hands out its two DAOs.
 * createOpenHelper wraps the schema steps in a RoomOpenHelper. On first open the tables are
 * created. On later opens the schema is checked against the expected columns, and a mismatch is
 * reported back to Room. The DAO getters create each DAO lazily, once per database object.
 * clearAllTables empties both tables in one transaction and then compacts the file.
 */
package com.calbedor.mobileprinter.revenue;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of RevenueDatabase (generated shape, Room 2.6.1): the ad_revenues and iap
 * tables, schema check on open, and one DAO instance of each kind.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RevenueDatabase_Impl extends RevenueDatabase {
  // Volatile so that the unlocked null check in adRevenueDao sees a DAO built fully under the lock
  // by another thread.
  private volatile AdRevenueDao _adRevenueDao;

  private volatile IAPDao _iAPDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 is the schema version, and it must match @Database(version = 1) on RevenueDatabase.
    // The two strings passed after the delegate are the identity hashes that Room compares with
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes a second run harmless. Column names, types and NOT NULL flags must
        // match onValidateSchema exactly, or every open fails the check.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ad_revenues` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `valuemicros` INTEGER NOT NULL, `currency` TEXT, `precision` TEXT, `adunitid` TEXT, `network` TEXT, `referenceUrl` TEXT, `appInstanceId` TEXT, `appPackage` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `iap` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` TEXT, `appInstanceId` TEXT, `purchaseToken` TEXT, `developerPayload` TEXT, `originalJson` TEXT, `packageName` TEXT, `signature` TEXT, `purchaseState` INTEGER NOT NULL, `purchaseTime` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `skus` TEXT, `acknowledged` INTEGER NOT NULL, `autoRenewing` INTEGER NOT NULL, `referrerUrl` TEXT, `referrerClickTime` INTEGER NOT NULL, `appInstallTime` INTEGER NOT NULL, `instantExperienceLaunched` INTEGER NOT NULL)");
        // Room stores the schema identity hash in row 42 of this table. INSERT OR REPLACE keeps it
        // to a single row, and the value must be the same hash passed to RoomOpenHelper, or later
        // opens see a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f57bdce028be372d46a9eb47b12f9732')");
      }

      // Drops both tables, then tells each registered callback that a destructive migration
      // happened, so they can react to the data loss.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `ad_revenues`");
        db.execSQL("DROP TABLE IF EXISTS `iap`");
        // Reads mCallbacks into a local once, so the null check and the loop see the same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // mDatabase is set and the invalidation tracker is started before the user callbacks run. A
      // callback that queries or observes tables in onOpen then finds the database ready.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Room removes its FTS sync triggers before a migration. This schema declares no FTS tables,
      // so there are none of them to find.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table, reads the real one from the file, and stops
      // at the first table that differs. The failure text lists Expected and Found, so a column
      // left out of createAllTables shows up by name.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsAdRevenues = new HashMap<String, TableInfo.Column>(9);
        // The arguments are name, type, notNull, position in the primary key (1 for id, 0 for
        // every other column), default value and source. valuemicros is NOT NULL, while the TEXT
        // columns allow null.
        _columnsAdRevenues.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRevenues.put("valuemicros", new TableInfo.Column("valuemicros", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRevenues.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRevenues.put("precision", new TableInfo.Column("precision", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRevenues.put("adunitid", new TableInfo.Column("adunitid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRevenues.put("network", new TableInfo.Column("network", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRevenues.put("referenceUrl", new TableInfo.Column("referenceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRevenues.put("appInstanceId", new TableInfo.Column("appInstanceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdRevenues.put("appPackage", new TableInfo.Column("appPackage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdRevenues = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdRevenues = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdRevenues = new TableInfo("ad_revenues", _columnsAdRevenues, _foreignKeysAdRevenues, _indicesAdRevenues);
        final TableInfo _existingAdRevenues = TableInfo.read(db, "ad_revenues");
        // TableInfo equality covers columns, foreign keys and indices. Both sets are empty here,
        // so only the columns can differ.
        if (!_infoAdRevenues.equals(_existingAdRevenues)) {
          return new RoomOpenHelper.ValidationResult(false, "ad_revenues(com.calbedor.mobileprinter.revenue.AdRevenue).\n"
                  + " Expected:\n" + _infoAdRevenues + "\n"
                  + " Found:\n" + _existingAdRevenues);
        }
        // The capacity of 18 is the column count of iap: id plus the 17 IAP fields.
        final HashMap<String, TableInfo.Column> _columnsIap = new HashMap<String, TableInfo.Column>(18);
        _columnsIap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIap.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIap.put("appInstanceId", new TableInfo.Column("appInstanceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIap.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIap.put("developerPayload", new TableInfo.Column("developerPayload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIap.put("originalJson", new TableInfo.Column("originalJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIap.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIap.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIap.put("purchaseState", new TableInfo.Column("purchaseState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIap.put("purchaseTime", new TableInfo.Column("purchaseTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIap.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIap.put("skus", new TableInfo.Column("skus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIap.put("acknowledged", new TableInfo.Column("acknowledged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIap.put("autoRenewing", new TableInfo.Column("autoRenewing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIap.put("referrerUrl", new TableInfo.Column("referrerUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIap.put("referrerClickTime", new TableInfo.Column("referrerClickTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIap.put("appInstallTime", new TableInfo.Column("appInstallTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIap.put("instantExperienceLaunched", new TableInfo.Column("instantExperienceLaunched", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIap = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIap = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIap = new TableInfo("iap", _columnsIap, _foreignKeysIap, _indicesIap);
        final TableInfo _existingIap = TableInfo.read(db, "iap");
        if (!_infoIap.equals(_existingIap)) {
          return new RoomOpenHelper.ValidationResult(false, "iap(com.calbedor.mobileprinter.revenue.IAP).\n"
                  + " Expected:\n" + _infoIap + "\n"
                  + " Found:\n" + _existingIap);
        }
        // Reached only when both tables match, and the open then goes ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f57bdce028be372d46a9eb47b12f9732", "cfa62ea8d21bb6803fc710025cdec985");
    // The helper takes the file name from the configuration (revenue.db in RevenueDatabase) and
    // gets the callback above, which runs create, validate and open in order.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker watches only ad_revenues and iap. With no shadow or view tables, both maps are
  // empty.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ad_revenues", "iap");
  }

  // Must run off the main thread, because assertNotMainThread throws there. Both DELETEs sit in
  // one transaction, so either both tables are emptied or neither is.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ad_revenues`");
      _db.execSQL("DELETE FROM `iap`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint writes the WAL back into the main file. The cursor is closed at once
      // because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Lists the type converters that each DAO's generated code asks for, so Room can check at build
  // time that they were supplied.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AdRevenueDao.class, AdRevenueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IAPDao.class, IAPDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migrations are declared, so this set and the list below stay empty.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Fast path without a lock once the DAO exists. The second null check under synchronized(this)
  // makes sure two racing threads still end up with one shared instance.
  @Override
  public AdRevenueDao adRevenueDao() {
    if (_adRevenueDao != null) {
      return _adRevenueDao;
    } else {
      synchronized(this) {
        if(_adRevenueDao == null) {
          _adRevenueDao = new AdRevenueDao_Impl(this);
        }
        return _adRevenueDao;
      }
    }
  }

  // Same double-checked lazy creation as adRevenueDao, on its own field.
  @Override
  public IAPDao iapDao() {
    if (_iAPDao != null) {
      return _iAPDao;
    } else {
      synchronized(this) {
        if(_iAPDao == null) {
          _iAPDao = new IAPDao_Impl(this);
        }
        return _iAPDao;
      }
    }
  }
}
