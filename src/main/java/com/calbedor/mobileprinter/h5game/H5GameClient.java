package com.calbedor.mobileprinter.h5game;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the games server's service; each call builds a new Retrofit instance. Its callbacks run on
 * the main thread, where the games screen updates its list and dialog.
 */
public class H5GameClient {
    /** The games server (not part of this build): a setting, the system property mobileprinter.games.url. */
    public static String BASE_URL = System.getProperty("mobileprinter.games.url", "https://games.example/api/");

    /**
     * Nothing is cached: every call builds a new Retrofit and service.
     */
    public static H5GameService createH5GameService() {
        // Retrofit rejects a base URL whose path does not end in "/". Enqueued callbacks are
        // posted to the main looper.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return retrofit.create(H5GameService.class);
    }
}
