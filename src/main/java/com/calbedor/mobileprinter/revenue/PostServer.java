package com.calbedor.mobileprinter.revenue;

import android.util.Log;

import com.calbedor.mobileprinter.App;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import retrofit2.Response;

/**
 * Posts an ad's paid revenue to the revenue server. Each record is first stored in the revenue
 * database and stays there until the server has taken it, so a record that could not be posted
 * goes again with the next one. The work runs on one background thread, one record at a time.
 */
public class PostServer {
    private static final String TAG = "PostServer";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static Future<?> createPost(AdRevenue adRevenue) {
        return EXECUTOR.submit(() -> {
            AdRevenueDao dao = RevenueDatabase.getInstance(App.getContext()).adRevenueDao();
            dao.insertAdRevenue(adRevenue);
            AdRevenueService service = RemoteClient.createAdRevenueRetrofit();
            for (AdRevenue stored : dao.getAdRevenues()) {
                try {
                    Response<AdRevenue> response = service.createPost(stored).execute();
                    Log.d(TAG, "ad revenue posted: " + response.code());
                    if (response.isSuccessful()) {
                        dao.deleteAdRevenue(stored);
                    }
                } catch (Exception e) {
                    Log.d(TAG, "ad revenue not posted: " + e.getMessage());
                }
            }
        });
    }
}
