/*
 * Sends requests to the SDK backend with OkHttp and hands back the results. The country setting
 * goes into the SDK preferences, orders are fire-and-forget, and feedback images and feedback
 * reply through a ResultCallback on the main thread. Each public method first builds its URL
 * through endpoint from BASE_URL and one path field; a null URL means no request is made. Calls
 * are enqueued, so they run on OkHttp's threads. ResultCallback results are posted through
 * mainHandler, while the OnInitListener is called directly from OkHttp's thread. One instance per
 * process comes from getInstance and holds the application context, one client and one Gson.
 */
package com.galtano.bqsdk.network;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.galtano.bqsdk.interfaces.OnInitListener;
import com.galtano.bqsdk.network.response.FeedbackData;
import com.galtano.bqsdk.network.response.OrderData;
import com.galtano.bqsdk.share.SharePreferenceManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Client of the SDK backend. Its address is a setting: BASE_URL, read from the system property
 * "bqsdk.base_url" and empty by default. With no address set, nothing is sent.
 */
public class NetworkDataSetting {
    private static final String TAG = "NetworkDataSetting";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final String KEY_COUNTRY_SETTING = "bq_country_setting";

    /**
     * Read once when the class loads. It is public and non-final, and endpoint reads it on every
     * call, so a later assignment applies to every request made after it.
     */
    public static String BASE_URL = System.getProperty("bqsdk.base_url", "");
    /**
     * Joined to BASE_URL by endpoint. A slash splits a path into segments, so FEEDBACK_IMAGE_PATH
     * adds two segments.
     */
    public static String COUNTRY_PATH = "country";
    public static String ORDER_PATH = "order";
    public static String FEEDBACK_PATH = "feedback";
    public static String FEEDBACK_IMAGE_PATH = "feedback/image";
    /** Multipart field that carries the image, and the answer's JSON key that holds its URL. */
    public static String FEEDBACK_IMAGE_FIELD = "image";
    public static String FEEDBACK_IMAGE_URL_KEY = "url";

    /**
     * Set by the first getInstance call. Later calls return it and ignore the context they pass.
     */
    private static NetworkDataSetting instance;

    private final Context context;
    /**
     * Shared by all requests, so they use one connection pool and one dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    /**
     * Bound to the main looper, so posted callbacks run on the main thread whichever OkHttp thread
     * posts them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Result of a request, delivered on the main thread. */
    public interface ResultCallback<T> {
        void onSuccess(T result);

        void onError(Throwable error);
    }

    private NetworkDataSetting(Context context) {
        this.context = context;
    }

    /**
     * Synchronized, so two first calls still create only one instance. The application context is
     * kept so the singleton holds no Activity; the given context is used when
     * getApplicationContext returns null.
     */
    public static synchronized NetworkDataSetting getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new NetworkDataSetting(appContext != null ? appContext : context);
        }
        return instance;
    }

    /** BASE_URL joined with a path, or null when no valid address is set. */
    private HttpUrl endpoint(String path) {
        // A blank or whitespace-only address counts as no server.
        if (BASE_URL == null || BASE_URL.trim().isEmpty()) {
            return null;
        }
        // HttpUrl.parse returns null for text that is not an http or https URL, and endpoint then
        // returns null, just as when no address is set. addPathSegments appends after any path the
        // base already has.
        HttpUrl base = HttpUrl.parse(BASE_URL.trim());
        return base == null ? null : base.newBuilder().addPathSegments(path).build();
    }

    /**
     * Asks the backend for the user's country setting and keeps its answer in the SDK preferences.
     * A missing address or a failed request is reported through onInitFalse.
     */
    public void countrySetting(OnInitListener listener) {
        HttpUrl url = endpoint(COUNTRY_PATH);
        if (url == null) {
            Log.d(TAG, "countrySetting: no server address set");
            if (listener != null) {
                listener.onInitFalse("Country setting: no server address set");
            }
            return;
        }
        // The backend gets the app's package name as the "package" query parameter.
        HttpUrl withPackage = url.newBuilder()
                .addQueryParameter("package", context.getPackageName())
                .build();
        Request request = new Request.Builder().url(withPackage).get().build();
        // Enqueued callbacks run on an OkHttp thread, so onInitFalse is called off the main thread
        // here.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (listener != null) {
                    listener.onInitFalse("Country setting: " + e.getMessage());
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // try-with-resources closes the response on every path, including the early
                // return.
                try (Response r = response) {
                    if (!r.isSuccessful() || r.body() == null) {
                        if (listener != null) {
                            listener.onInitFalse("Country setting: HTTP " + r.code());
                        }
                        return;
                    }
                    // Reads the whole body and stores it as-is, without parsing. On success no
                    // listener method is called.
                    String body = r.body().string();
                    SharePreferenceManager.getInstance(context).getEditor()
                            .putString(KEY_COUNTRY_SETTING, body).apply();
                }
            }
        });
    }

    /** Sends one purchase to the backend as JSON; without an address it is only logged. */
    public void submitOrderData(OrderData orderData) {
        HttpUrl url = endpoint(ORDER_PATH);
        if (url == null) {
            Log.d(TAG, "submitOrderData: no server address set, order not sent");
            return;
        }
        RequestBody body = RequestBody.create(gson.toJson(orderData), JSON);
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.w(TAG, "submitOrderData failed: " + e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Log.d(TAG, "submitOrderData: HTTP " + response.code());
                // Closed without reading the body, so the connection is released.
                response.close();
            }
        });
    }

    /**
     * Uploads one image as a multipart POST; its bytes are read through the resolver on OkHttp's
     * thread. The callback gets the image URL from the server's JSON answer (FEEDBACK_IMAGE_URL_KEY
     * at the top level or inside "data"). Without an address the upload fails at once.
     */
    public void uploadFeedbackImage(ContentResolver resolver, Uri imageUri, ResultCallback<String> callback) {
        HttpUrl url = endpoint(FEEDBACK_IMAGE_PATH);
        if (url == null) {
            Log.d(TAG, "uploadFeedbackImage: no server address set, image not sent");
            postError(callback, new IOException("Feedback image: no server address set"));
            return;
        }
        // getType returns null when the resolver does not know the type; application/octet-stream
        // is sent then.
        String type = resolver.getType(imageUri);
        MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
        RequestBody imageBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public void writeTo(@NonNull BufferedSink sink) throws IOException {
                // The stream is opened inside writeTo, so it runs on OkHttp's thread when the body
                // is sent, and a fresh stream is opened each time writeTo runs. A null stream
                // throws FileNotFoundException, and the call then fails through onFailure.
                InputStream in = resolver.openInputStream(imageUri);
                if (in == null) {
                    throw new FileNotFoundException("Cannot open " + imageUri);
                }
                // Closing the Okio source also closes the input stream.
                try (Source source = Okio.source(in)) {
                    sink.writeAll(source);
                }
            }
        };
        // The Uri's last path segment becomes the part's file name, with "image" used when it is
        // null or empty.
        String fileName = imageUri.getLastPathSegment();
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(FEEDBACK_IMAGE_FIELD,
                        fileName == null || fileName.isEmpty() ? "image" : fileName, imageBody)
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                postError(callback, e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (Response r = response) {
                    // A non-2xx status or a missing body is reported as an error that carries the
                    // status code.
                    if (!r.isSuccessful() || r.body() == null) {
                        postError(callback, new IOException("Feedback image: HTTP " + r.code()));
                        return;
                    }
                    // string() can throw IOException and imageUrlOf can throw on malformed JSON.
                    // Both are caught below.
                    String imageUrl = imageUrlOf(r.body().string());
                    if (imageUrl == null) {
                        postError(callback, new IOException("Feedback image: no URL in the answer"));
                        return;
                    }
                    mainHandler.post(() -> callback.onSuccess(imageUrl));
                } catch (Exception e) {
                    postError(callback, e);
                }
            }
        });
    }

    /** Sends one feedback to the backend as JSON; the callback gets the answer's body. */
    public void submitFeedback(FeedbackData feedbackData, ResultCallback<String> callback) {
        HttpUrl url = endpoint(FEEDBACK_PATH);
        if (url == null) {
            Log.d(TAG, "submitFeedback: no server address set, feedback not sent");
            postError(callback, new IOException("Feedback: no server address set"));
            return;
        }
        RequestBody body = RequestBody.create(gson.toJson(feedbackData), JSON);
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                postError(callback, e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        postError(callback, new IOException("Feedback: HTTP " + r.code()));
                        return;
                    }
                    // A success without a body is delivered as "".
                    String answer = r.body() == null ? "" : r.body().string();
                    mainHandler.post(() -> callback.onSuccess(answer));
                } catch (Exception e) {
                    postError(callback, e);
                }
            }
        });
    }

    /**
     * callback must be non-null. Errors are always delivered through the main-thread handler, even
     * when raised on an OkHttp thread.
     */
    private void postError(ResultCallback<?> callback, Throwable error) {
        mainHandler.post(() -> callback.onError(error));
    }

    /** The image URL in an upload answer, or null when the answer holds none. */
    private static String imageUrlOf(String json) {
        // Throws on malformed JSON; uploadFeedbackImage catches it.
        JsonElement root = JsonParser.parseString(json);
        if (!root.isJsonObject()) {
            return null;
        }
        JsonObject object = root.getAsJsonObject();
        // It looks inside "data" only when the top level lacks the key and "data" is an object.
        // For example, {"data":{"url":"a"}} yields "a", and {"url":"b","data":{"url":"a"}} yields
        // "b".
        if (!object.has(FEEDBACK_IMAGE_URL_KEY) && object.has("data") && object.get("data").isJsonObject()) {
            object = object.getAsJsonObject("data");
        }
        JsonElement value = object.get(FEEDBACK_IMAGE_URL_KEY);
        // An absent key, a JSON null, an object or an array gives null.
        if (value == null || !value.isJsonPrimitive()) {
            return null;
        }
        String imageUrl = value.getAsString();
        // A blank URL is treated as none, so the caller reports that the answer held no URL.
        return imageUrl.trim().isEmpty() ? null : imageUrl;
    }
}
