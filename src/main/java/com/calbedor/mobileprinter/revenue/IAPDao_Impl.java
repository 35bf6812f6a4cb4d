/*
 * Stores, changes and reads purchase records in the `iap` SQLite table through Room. The
 * constructor builds four reusable statements on the same RoomDatabase: an insert-or-replace, a
 * delete by id, an update by id and a delete of every row. Each write method runs one of them
 * inside its own transaction, and getIAPs reads every row back into IAP objects. The skus list is
 * stored as one string, using Converter.fromStrings on write and Converter.toStrings on read, and
 * the two boolean flags are stored as 0 or 1. The column order in each SQL string must match the
 * bind indexes that fill it.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class IAPDao_Impl implements IAPDao {
    // Database that every adapter and shared statement is tied to. All transactions in this class
    // begin and end on it.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<IAP> __insertionAdapterOfIAP;

    private final EntityDeletionOrUpdateAdapter<IAP> __deletionAdapterOfIAP;

    private final EntityDeletionOrUpdateAdapter<IAP> __updateAdapterOfIAP;

    private final SharedSQLiteStatement __preparedStmtOfDeleteIAPs;

    public IAPDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Compiles the insert SQL once and rebinds it for each IAP passed to insertIAP.
        this.__insertionAdapterOfIAP = new EntityInsertionAdapter<IAP>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a record that has not been stored
                // yet gets its key from SQLite instead of being written with key 0. INSERT OR
                // REPLACE means a row that conflicts on a unique column, such as an existing id,
                // is replaced rather than the insert failing.
                return "INSERT OR REPLACE INTO `iap` (`id`,`orderId`,`appInstanceId`,`purchaseToken`,`developerPayload`,`originalJson`,`packageName`,`signature`,`purchaseState`,`purchaseTime`,`quantity`,`skus`,`acknowledged`,`autoRenewing`,`referrerUrl`,`referrerClickTime`,`appInstallTime`,`instantExperienceLaunched`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, IAP value) {
                // Bind indexes start at 1 and follow the column list in createQuery, so id is 1
                // and instantExperienceLaunched is 18. Adding or moving a column means changing
                // both the SQL and these indexes.
                stmt.bindLong(1, value.getId());
                // A null field is bound as SQL NULL through bindNull rather than being passed to
                // bindString. The same pattern is used for every nullable string column.
                if (value.getOrderId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getOrderId());
                }
                if (value.getAppInstanceId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAppInstanceId());
                }
                if (value.getPurchaseToken() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPurchaseToken());
                }
                if (value.getDeveloperPayload() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDeveloperPayload());
                }
                if (value.getOriginalJson() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getOriginalJson());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPackageName());
                }
                if (value.getSignature() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSignature());
                }
                stmt.bindLong(9, value.getPurchaseState());
                stmt.bindLong(10, value.getPurchaseTime());
                stmt.bindLong(11, value.getQuantity());
                // The skus list is flattened into a single string by Converter.fromStrings. A null
                // result is stored as NULL.
                final String _tmp = Converter.fromStrings(value.getSkus());
                if (_tmp == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp);
                }
                // SQLite has no boolean type, so true is stored as 1 and false as 0. getIAPs reads
                // any nonzero value back as true.
                final int _tmp_1 = value.isAcknowledged() ? 1 : 0;
                stmt.bindLong(13, _tmp_1);
                final int _tmp_2 = value.isAutoRenewing() ? 1 : 0;
                stmt.bindLong(14, _tmp_2);
                if (value.getReferrerUrl() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getReferrerUrl());
                }
                stmt.bindLong(16, value.getReferrerClickTime());
                stmt.bindLong(17, value.getAppInstallTime());
                stmt.bindLong(18, value.getInstantExperienceLaunched());
            }
        };
        // Only the id is bound, so no other field of the passed IAP affects which row is deleted.
        // An id with no matching row deletes nothing.
        this.__deletionAdapterOfIAP = new EntityDeletionOrUpdateAdapter<IAP>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `iap` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, IAP value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // The update writes every column of the row whose id matches the passed IAP.
        this.__updateAdapterOfIAP = new EntityDeletionOrUpdateAdapter<IAP>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint conflict makes the statement throw. The surrounding
                // transaction in updateIAP is then never marked successful and rolls back.
                return "UPDATE OR ABORT `iap` SET `id` = ?,`orderId` = ?,`appInstanceId` = ?,`purchaseToken` = ?,`developerPayload` = ?,`originalJson` = ?,`packageName` = ?,`signature` = ?,`purchaseState` = ?,`purchaseTime` = ?,`quantity` = ?,`skus` = ?,`acknowledged` = ?,`autoRenewing` = ?,`referrerUrl` = ?,`referrerClickTime` = ?,`appInstallTime` = ?,`instantExperienceLaunched` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, IAP value) {
                stmt.bindLong(1, value.getId());
                if (value.getOrderId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getOrderId());
                }
                if (value.getAppInstanceId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAppInstanceId());
                }
                if (value.getPurchaseToken() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPurchaseToken());
                }
                if (value.getDeveloperPayload() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDeveloperPayload());
                }
                if (value.getOriginalJson() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getOriginalJson());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPackageName());
                }
                if (value.getSignature() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSignature());
                }
                stmt.bindLong(9, value.getPurchaseState());
                stmt.bindLong(10, value.getPurchaseTime());
                stmt.bindLong(11, value.getQuantity());
                final String _tmp = Converter.fromStrings(value.getSkus());
                if (_tmp == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp);
                }
                final int _tmp_1 = value.isAcknowledged() ? 1 : 0;
                stmt.bindLong(13, _tmp_1);
                final int _tmp_2 = value.isAutoRenewing() ? 1 : 0;
                stmt.bindLong(14, _tmp_2);
                if (value.getReferrerUrl() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getReferrerUrl());
                }
                stmt.bindLong(16, value.getReferrerClickTime());
                stmt.bindLong(17, value.getAppInstallTime());
                stmt.bindLong(18, value.getInstantExperienceLaunched());
                // Parameter 19 fills the WHERE clause with the same id as parameter 1. The row
                // therefore keeps its key. For example, an IAP with id 7 sets `id` = 7 on the row
                // WHERE `id` = 7.
                stmt.bindLong(19, value.getId());
            }
        };
        // This statement has no parameters and is compiled once. deleteIAPs borrows it with
        // acquire and must hand it back with release.
        this.__preparedStmtOfDeleteIAPs = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM iap";
                return _query;
            }
        };
    }

    // Inserts one record, or replaces the row it conflicts with. setTransactionSuccessful is
    // reached only if insert returns normally. If insert throws, endTransaction runs without it
    // and the write rolls back. assertNotSuspendingTransaction is Room's guard against this
    // blocking call being made inside a suspending transaction.
    @Override
    public void insertIAP(final IAP iap) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfIAP.insert(iap);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes the row whose id equals iap.getId(), inside its own transaction. The count of
    // deleted rows returned by handle is discarded, so a missing row goes unreported.
    @Override
    public void deleteIAP(final IAP iap) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfIAP.handle(iap);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Overwrites the stored row that has the same id. If no row has that id, nothing changes and
    // no error is raised, because the count returned by handle is ignored.
    @Override
    public void updateIAP(final IAP iap) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfIAP.handle(iap);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Empties the table in one transaction. The shared statement is acquired before the
    // transaction begins. It is released in the finally block after endTransaction, so it goes
    // back to the shared statement even when the delete throws.
    @Override
    public void deleteIAPs() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIAPs.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteIAPs.release(_stmt);
        }
    }

    // Returns every stored record as a new list. There is no ORDER BY, so the order follows
    // whatever SQLite returns. An empty table yields an empty list, not null.
    @Override
    public List<IAP> getIAPs() {
        final String _sql = "SELECT * FROM iap";
        // The second argument, 0, is the number of bind parameters; this query takes none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop, because SELECT * does
            // not fix a column order in the code. getColumnIndexOrThrow throws if a column is
            // missing from the result.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            final int _cursorIndexOfAppInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "appInstanceId");
            final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
            final int _cursorIndexOfDeveloperPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "developerPayload");
            final int _cursorIndexOfOriginalJson = CursorUtil.getColumnIndexOrThrow(_cursor, "originalJson");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
            final int _cursorIndexOfPurchaseState = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseState");
            final int _cursorIndexOfPurchaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseTime");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfSkus = CursorUtil.getColumnIndexOrThrow(_cursor, "skus");
            final int _cursorIndexOfAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "acknowledged");
            final int _cursorIndexOfAutoRenewing = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRenewing");
            final int _cursorIndexOfReferrerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "referrerUrl");
            final int _cursorIndexOfReferrerClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "referrerClickTime");
            final int _cursorIndexOfAppInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "appInstallTime");
            final int _cursorIndexOfInstantExperienceLaunched = CursorUtil.getColumnIndexOrThrow(_cursor, "instantExperienceLaunched");
            // The list is sized to the row count, so it does not need to grow while rows are
            // added.
            final List<IAP> _result = new ArrayList<IAP>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final IAP _item;
                final String _tmpOrderId;
                // Each nullable text column is checked with isNull first, so a NULL cell becomes a
                // Java null rather than being passed through getString.
                _tmpOrderId = _cursor.isNull(_cursorIndexOfOrderId) ? null : _cursor.getString(_cursorIndexOfOrderId);
                final String _tmpAppInstanceId;
                if (_cursor.isNull(_cursorIndexOfAppInstanceId)) {
                    _tmpAppInstanceId = null;
                } else {
                    _tmpAppInstanceId = _cursor.getString(_cursorIndexOfAppInstanceId);
                }
                final String _tmpPurchaseToken;
                if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
                    _tmpPurchaseToken = null;
                } else {
                    _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                }
                final String _tmpDeveloperPayload;
                if (_cursor.isNull(_cursorIndexOfDeveloperPayload)) {
                    _tmpDeveloperPayload = null;
                } else {
                    _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload);
                }
                final String _tmpOriginalJson;
                if (_cursor.isNull(_cursorIndexOfOriginalJson)) {
                    _tmpOriginalJson = null;
                } else {
                    _tmpOriginalJson = _cursor.getString(_cursorIndexOfOriginalJson);
                }
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                final String _tmpSignature;
                if (_cursor.isNull(_cursorIndexOfSignature)) {
                    _tmpSignature = null;
                } else {
                    _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                }
                final int _tmpPurchaseState;
                // purchaseState and quantity are read as int, while the three time-like columns
                // and instantExperienceLaunched are read as long. These types match the local
                // variables passed to the IAP constructor.
                _tmpPurchaseState = _cursor.getInt(_cursorIndexOfPurchaseState);
                final long _tmpPurchaseTime;
                _tmpPurchaseTime = _cursor.getLong(_cursorIndexOfPurchaseTime);
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                final ArrayList<String> _tmpSkus;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfSkus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfSkus);
                }
                // Converter.toStrings rebuilds the skus list from the stored string. It receives
                // null when the cell is NULL.
                _tmpSkus = Converter.toStrings(_tmp);
                final boolean _tmpAcknowledged;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfAcknowledged);
                // Any nonzero value counts as true. For example, a stored 1 gives true and a
                // stored 0 gives false.
                _tmpAcknowledged = _tmp_1 != 0;
                final boolean _tmpAutoRenewing;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfAutoRenewing);
                _tmpAutoRenewing = _tmp_2 != 0;
                final String _tmpReferrerUrl;
                if (_cursor.isNull(_cursorIndexOfReferrerUrl)) {
                    _tmpReferrerUrl = null;
                } else {
                    _tmpReferrerUrl = _cursor.getString(_cursorIndexOfReferrerUrl);
                }
                final long _tmpReferrerClickTime;
                _tmpReferrerClickTime = _cursor.getLong(_cursorIndexOfReferrerClickTime);
                final long _tmpAppInstallTime;
                _tmpAppInstallTime = _cursor.getLong(_cursorIndexOfAppInstallTime);
                final long _tmpInstantExperienceLaunched;
                _tmpInstantExperienceLaunched = _cursor.getLong(_cursorIndexOfInstantExperienceLaunched);
                // The constructor takes every column except id, so the key is set separately
                // afterwards.
                _item = new IAP(_tmpOrderId,_tmpAppInstanceId,_tmpPurchaseToken,_tmpDeveloperPayload,_tmpOriginalJson,_tmpPackageName,_tmpSignature,_tmpPurchaseState,_tmpPurchaseTime,_tmpQuantity,_tmpSkus,_tmpAcknowledged,_tmpAutoRenewing,_tmpReferrerUrl,_tmpReferrerClickTime,_tmpAppInstallTime,_tmpInstantExperienceLaunched);
                final int _tmpId;
                // The key is read with getInt and then assigned through setId. This keeps each
                // returned object linked to its row, so later calls to deleteIAP or updateIAP can
                // find that row by id.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query object released in the finally block, so both
            // happen even if reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Reports an empty list of converter classes that must be supplied from outside this class.
    // Converter is only called here through its static methods.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
