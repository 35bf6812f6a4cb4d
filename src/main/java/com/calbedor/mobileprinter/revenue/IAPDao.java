package com.calbedor.mobileprinter.revenue;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Room DAO of the iap table (IAPDao_Impl is its generated implementation); every method does its
 * database work on the calling thread.
 */
@Dao
public interface IAPDao {

  @Insert
  void insertIAP(IAP iap);

  /**
   * Delete and update match rows by the id primary key, so the IAP passed in must carry the id
   * read from the table.
   */
  @Delete
  void deleteIAP(IAP iap);

  @Update
  void updateIAP(IAP iap);

  @Query("SELECT * FROM iap")
  List<IAP> getIAPs();

  /**
   * Empties the table but keeps it; with AUTOINCREMENT, later ids keep counting up from the
   * highest id used so far.
   */
  @Query("DELETE FROM iap")
  void deleteIAPs();
}
