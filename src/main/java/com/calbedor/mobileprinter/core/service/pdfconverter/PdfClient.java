package com.calbedor.mobileprinter.core.service.pdfconverter;

import android.util.Log;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PdfClient {
    /**
     * Retrofit requires the base URL to end with a slash. The converter server is not part of the
     * app, so its address is a setting: the system property "mobileprinter.converter.url", or this
     * field set before the first conversion.
     */
    public static String BASE_URL = System.getProperty("mobileprinter.converter.url", "https://pdfapi.converter.example/");

    private static void logMessage(String message) {
        Log.d("PdfApi", message);
    }

    public static PdfService createPdfService() {

        OkHttpClient httpClient = new OkHttpClient.Builder()
                // Timeouts:
                .connectTimeout(360, TimeUnit.SECONDS)
                .writeTimeout(360, TimeUnit.SECONDS)
                .readTimeout(360, TimeUnit.SECONDS)
                // Logs each request and its response code with the elapsed time
                .addInterceptor(chain -> {
                    long t1 = System.nanoTime();
                    // A short random id pairs each request line with its response line when calls
                    // overlap.
                    String requestId = UUID.randomUUID().toString().substring(0, 8);
                    logMessage("▶▶ [" + requestId + "] " + chain.request().method() + " " + chain.request().url());
                    Response response = chain.proceed(chain.request());
                    long t2 = System.nanoTime();
                    // Nanoseconds divided by 1e6 give milliseconds, e.g. 2,500,000 ns logs 2.5 ms.
                    // If proceed throws, no response line is logged.
                    logMessage("◀◀ [" + requestId + "] " + response.code() + " in " + (t2 - t1) / 1e6 + " ms");
                    return response;
                })
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();

        return retrofit.create(PdfService.class);
    }
}
