package com.calbedor.mobileprinter.revenue;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

/**
 * The Room database that holds the ad-revenue and purchase records until they reach the revenue
 * server (file revenue.db). RevenueDatabase_Impl is its generated implementation.
 */
@Database(entities = {AdRevenue.class, IAP.class}, version = 1, exportSchema = false)
@TypeConverters(Converter.class)
public abstract class RevenueDatabase extends RoomDatabase {
  // Volatile, so the double-checked lock in getInstance never hands out a half-built instance.
  private static volatile RevenueDatabase instance;

  public abstract AdRevenueDao adRevenueDao();

  public abstract IAPDao iapDao();

  // Only the first caller's context builds the database; contexts passed in later are ignored.
  public static RevenueDatabase getInstance(Context context) {
    if (instance == null) {
      synchronized (RevenueDatabase.class) {
        if (instance == null) {
          // The application context is kept rather than the caller's, so no activity is held for
          // the life of the process.
          instance = Room.databaseBuilder(context.getApplicationContext(), RevenueDatabase.class, "revenue.db").build();
        }
      }
    }
    return instance;
  }
}
