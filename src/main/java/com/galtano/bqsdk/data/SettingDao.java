/*
 * Room data access for the setting table; each method takes a Kotlin Continuation and returns
 * Object, which is how a Kotlin suspend function looks from Java.
 */
package com.galtano.bqsdk.data;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@Dao
public interface SettingDao {
    @Query("SELECT * FROM setting")
    Object getAll(Continuation<? super List<Setting>> continuation);

    /**
     * Gives at most one row whose mapName matches, or null when no row matches.
     */
    @Query("SELECT * FROM setting WHERE mapName = :mapName LIMIT 1")
    Object findByKey(String mapName, Continuation<? super Setting> continuation);

    /**
     * REPLACE overwrites a row with a clashing key instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(Setting setting, Continuation<? super Long> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertAll(List<Setting> settings, Continuation<? super List<Long>> continuation);

    @Delete
    Object delete(Setting setting, Continuation<? super Unit> continuation);
}
