package com.calbedor.mobileprinter.revenue;

import android.util.Log;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts an ad's paid revenue to the revenue server; a failed post is only logged.
 */
public class PostServer {
    private static final String TAG = "PostServer";

    public static void createPost(AdRevenue adRevenue) {
        RemoteClient.createAdRevenueRetrofit().createPost(adRevenue).enqueue(new Callback<AdRevenue>() {
            @Override
            public void onResponse(@NonNull Call<AdRevenue> call, @NonNull Response<AdRevenue> response) {
                Log.d(TAG, "ad revenue posted: " + response.code());
            }

            @Override
            public void onFailure(@NonNull Call<AdRevenue> call, @NonNull Throwable t) {
                Log.d(TAG, "ad revenue not posted: " + t.getMessage());
            }
        });
    }
}
