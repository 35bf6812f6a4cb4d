/*
 * Room data access for the ad_revenues table: inserting, updating and deleting single records,
 * reading all of them, and clearing the table.
 */
package com.calbedor.mobileprinter.revenue;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface AdRevenueDao {

  @Insert
  void insertAdRevenue(AdRevenue adRevenue);

  /**
   * Delete and update match rows by primary key, so pass an object read through getAdRevenues, not
   * a new one whose id is still 0.
   */
  @Delete
  void deleteAdRevenue(AdRevenue adRevenue);

  @Update
  void updateAdRevenue(AdRevenue adRevenue);

  @Query("SELECT * FROM ad_revenues")
  List<AdRevenue> getAdRevenues();

  @Query("DELETE FROM ad_revenues")
  void deleteAdRevenues();
}
