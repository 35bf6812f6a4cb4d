/*
 * Maps AdRevenue objects to rows of the ad_revenues table. It offers insert-or-replace, delete by
 * id, full-row update by id, delete-all and select-all. Every statement is built once in the
 * constructor, held in an adapter or shared statement tied to the same RoomDatabase, and reused on
 * each call. Each write method first asserts it is not inside a suspending transaction, then
 * begins a transaction. It marks the transaction successful only after the statement returns and
 * ends it in finally, so an exception rolls the write back. The read path turns the cursor into a
 * fresh list, reading id separately.
 */
package com.calbedor.mobileprinter.revenue;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the ad_revenues table. Each write runs inside its own transaction on the calling
 * thread.
 */
public final class AdRevenueDao_Impl implements AdRevenueDao {
  /**
   * Every adapter and shared statement below is bound to this database, so all DAO calls use the
   * same connection handling and transactions.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdRevenue> __insertionAdapterOfAdRevenue;

  private final EntityDeletionOrUpdateAdapter<AdRevenue> __deletionAdapterOfAdRevenue;

  private final EntityDeletionOrUpdateAdapter<AdRevenue> __updateAdapterOfAdRevenue;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAdRevenues;

  public AdRevenueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdRevenue = new EntityInsertionAdapter<AdRevenue>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a not-yet-saved AdRevenue lets the database
        // supply the key, while a nonzero id with INSERT OR REPLACE replaces a conflicting row,
        // such as one with the same id.
        return "INSERT OR REPLACE INTO `ad_revenues` (`id`,`valuemicros`,`currency`,`precision`,`adunitid`,`network`,`referenceUrl`,`appInstanceId`,`appPackage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdRevenue value) {
        // Indices are 1-based and must follow the column order in createQuery. Nullable strings go
        // through bindNull because the Android SQLite bindings reject a null passed to bindString.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getValuemicros());
        if (value.getCurrency() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCurrency());
        }
        if (value.getPrecision() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrecision());
        }
        if (value.getAdunitid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAdunitid());
        }
        if (value.getNetwork() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNetwork());
        }
        if (value.getReferenceUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReferenceUrl());
        }
        if (value.getAppInstanceId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAppInstanceId());
        }
        if (value.getAppPackage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAppPackage());
        }
      }
    };
    this.__deletionAdapterOfAdRevenue = new EntityDeletionOrUpdateAdapter<AdRevenue>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ad_revenues` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdRevenue value) {
        // Only the id is bound, so any row with that id is deleted whatever its other values. If
        // no row has that id, nothing is deleted and no error is raised.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAdRevenue = new EntityDeletionOrUpdateAdapter<AdRevenue>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception, which leaves
        // updateAdRevenue before setTransactionSuccessful, so the transaction rolls back.
        return "UPDATE OR ABORT `ad_revenues` SET `id` = ?,`valuemicros` = ?,`currency` = ?,`precision` = ?,`adunitid` = ?,`network` = ?,`referenceUrl` = ?,`appInstanceId` = ?,`appPackage` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdRevenue value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getValuemicros());
        if (value.getCurrency() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCurrency());
        }
        if (value.getPrecision() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrecision());
        }
        if (value.getAdunitid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAdunitid());
        }
        if (value.getNetwork() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNetwork());
        }
        if (value.getReferenceUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReferenceUrl());
        }
        if (value.getAppInstanceId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAppInstanceId());
        }
        if (value.getAppPackage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAppPackage());
        }
        // Parameter 10 is the WHERE id and repeats parameter 1, so the row keeps its key. An id
        // with no matching row updates nothing.
        stmt.bindLong(10, value.getId());
      }
    };
    // The statement is compiled on demand and shared between calls, so each acquire must be paired
    // with a release.
    this.__preparedStmtOfDeleteAdRevenues = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ad_revenues";
        return _query;
      }
    };
  }

  @Override
  public void insertAdRevenue(final AdRevenue adRevenue) {
    // Fails fast if the calling thread is inside one of Room's suspending transactions, where this
    // blocking call must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdRevenue.insert(adRevenue);
      // Reached only if insert did not throw. Otherwise endTransaction ends the transaction
      // without this flag and the insert is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAdRevenue(final AdRevenue adRevenue) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAdRevenue.handle(adRevenue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAdRevenue(final AdRevenue adRevenue) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAdRevenue.handle(adRevenue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAdRevenues() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAdRevenues.acquire();
    __db.beginTransaction();
    try {
      // Removes every row. An already empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAdRevenues.release(_stmt);
    }
  }

  @Override
  public List<AdRevenue> getAdRevenues() {
    final String _sql = "SELECT * FROM ad_revenues";
    // The query has no placeholders, so zero bind arguments are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is closed and the query statement released in finally, even if mapping a row
    // throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All column indices are looked up once before the loop. A missing column fails here with an
      // exception before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfValuemicros = CursorUtil.getColumnIndexOrThrow(_cursor, "valuemicros");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfPrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "precision");
      final int _cursorIndexOfAdunitid = CursorUtil.getColumnIndexOrThrow(_cursor, "adunitid");
      final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
      final int _cursorIndexOfReferenceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceUrl");
      final int _cursorIndexOfAppInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "appInstanceId");
      final int _cursorIndexOfAppPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackage");
      // Sized from the row count. An empty table yields an empty list, not null.
      final List<AdRevenue> _result = new ArrayList<AdRevenue>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final long _tmpValuemicros;
        _tmpValuemicros = _cursor.getLong(_cursorIndexOfValuemicros);
        final String _tmpCurrency;
        // Each nullable text column is checked with isNull first so that SQL NULL becomes Java
        // null.
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final String _tmpPrecision;
        if (_cursor.isNull(_cursorIndexOfPrecision)) {
          _tmpPrecision = null;
        } else {
          _tmpPrecision = _cursor.getString(_cursorIndexOfPrecision);
        }
        final String _tmpAdunitid;
        if (_cursor.isNull(_cursorIndexOfAdunitid)) {
          _tmpAdunitid = null;
        } else {
          _tmpAdunitid = _cursor.getString(_cursorIndexOfAdunitid);
        }
        final String _tmpNetwork;
        if (_cursor.isNull(_cursorIndexOfNetwork)) {
          _tmpNetwork = null;
        } else {
          _tmpNetwork = _cursor.getString(_cursorIndexOfNetwork);
        }
        final String _tmpReferenceUrl;
        if (_cursor.isNull(_cursorIndexOfReferenceUrl)) {
          _tmpReferenceUrl = null;
        } else {
          _tmpReferenceUrl = _cursor.getString(_cursorIndexOfReferenceUrl);
        }
        final String _tmpAppInstanceId;
        if (_cursor.isNull(_cursorIndexOfAppInstanceId)) {
          _tmpAppInstanceId = null;
        } else {
          _tmpAppInstanceId = _cursor.getString(_cursorIndexOfAppInstanceId);
        }
        final String _tmpAppPackage;
        if (_cursor.isNull(_cursorIndexOfAppPackage)) {
          _tmpAppPackage = null;
        } else {
          _tmpAppPackage = _cursor.getString(_cursorIndexOfAppPackage);
        }
        // The constructor takes every column except id, which is read after construction and set
        // with setId.
        final AdRevenue _item = new AdRevenue(_tmpValuemicros,_tmpCurrency,_tmpPrecision,_tmpAdunitid,_tmpNetwork,_tmpReferenceUrl,_tmpAppInstanceId,_tmpAppPackage);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed because every column maps directly to a long, int or String
   * field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
