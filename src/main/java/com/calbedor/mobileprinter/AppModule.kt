/*
 * Builds the network, storage and image-loading objects by hand. The object holds no fields, so
 * every call returns a new instance and the caller must keep the one it needs. There are two HTTP
 * stacks. A Ktor client goes to ArticleApi, which joins the Room database and the package name to
 * make the ContentRepository. OkHttp and Gson go to Retrofit, which generates PrintableApi. Each
 * provider takes its dependencies as parameters, so the caller has to build them in that order.
 */
package com.calbedor.mobileprinter

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.room.Room
import androidx.room.RoomDatabase
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache
import ads.NetworkMonitor
import com.calbedor.mobileprinter.core.data.impl.ContentRepositoryImpl
import com.calbedor.mobileprinter.core.data.local.AppDatabase
import com.calbedor.mobileprinter.core.data.remote.ArticleApi
import com.calbedor.mobileprinter.core.data.remote.KtorClientProvider
import com.calbedor.mobileprinter.core.data.remote.dto.ContentDetailsListDto
import com.calbedor.mobileprinter.core.data.repository.ContentRepository
import app.drive.DateDeserializer as LenientDateAdapter
import app.drive.ContentApi as PrintableApi
import app.drive.ListDeserializer as SafeListAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.ktor.client.HttpClient
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AppModule {
        /**
         * Passed as the third argument of provideRepository.
         */
        fun providePackageName(): String {
            return "com.calbedor.mobileprinter"
        }

        /**
         * At level NONE the interceptor logs nothing. It is still added to the OkHttp client, so
         * raising the level here turns on request logging for every Retrofit call.
         */
        fun provideLoggingInterceptor(): HttpLoggingInterceptor {
            return HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
            }
        }

        fun provideNetworkMonitor(ctx: Context): NetworkMonitor {
            return NetworkMonitor(ctx)
        }

        /**
         * The 10 MB response cache sits directly in the app cache directory. Calling this twice
         * gives two Cache objects over the same directory, so build one client and share it.
         */
        fun provideOkHttpClient(
            context: Context,
            logging: HttpLoggingInterceptor
        ): OkHttpClient {
            val cacheSize = 10L * 1024 * 1024 // 10 MB
            val cache = Cache(context.cacheDir, cacheSize)

            return OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(logging)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()
        }

        /**
         * This client serves only ArticleApi. Retrofit traffic does not go through it, so it
         * shares none of the OkHttp cache or timeouts.
         */
        fun provideHttpClient(context: Context): HttpClient {
            return KtorClientProvider(context).build()
        }

        /** The article server is a setting: the system property "mobileprinter.article.url". */
        fun provideBaseUrl(): String {
            return System.getProperty("mobileprinter.article.url", "https://app.vendor.example")
        }

        /** The content server is a setting: PrintableApi's own, "mobileprinter.content.url". */
        fun provideApiBaseUrl(): String {
            return PrintableApi.BASE_URL
        }

        fun provideGson(): Gson {
            // Gson picks an adapter by exact generic type. Only values declared as
            // List<ContentDetailsListDto> use SafeListAdapter. Other lists fall back to Gson's
            // default handling.
            val contentDetailsType = object : TypeToken<List<ContentDetailsListDto>>() {}.type

            return GsonBuilder()
                .registerTypeAdapter(Date::class.java, LenientDateAdapter())
                .registerTypeAdapter(
                    contentDetailsType,
                    SafeListAdapter(ContentDetailsListDto::class.java )
                )
                .create()
        }

        /**
         * Retrofit throws if baseUrl does not parse. It also throws if the URL has path segments
         * that do not end in '/'.
         */
        fun provideRetrofit(
            baseUrl: String,
            okHttp: OkHttpClient,
            gson: Gson
        ): Retrofit {
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttp)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        }

        /**
         * baseUrl is expected from provideBaseUrl, not from provideApiBaseUrl, which belongs to
         * the Retrofit side.
         */
        fun provideArticleApi(client: HttpClient, baseUrl: String): ArticleApi {
            return ArticleApi(client, baseUrl)
        }

        /**
         * The repository reads through api and stores through db.
         */
        fun provideRepository(
            api: ArticleApi,
            db: AppDatabase,
            packageName: String
        ): ContentRepository {
            return ContentRepositoryImpl(api, db, packageName)
        }

        /**
         * Retrofit builds the implementation from PrintableApi's annotations at runtime. Every
         * method uses the base URL and Gson converter given to provideRetrofit.
         */
        fun providePrintableApi(retrofit: Retrofit): PrintableApi {
            return retrofit.create(PrintableApi::class.java)
        }

        /**
         * Sizes the memory cache as a fraction of available app memory. With
         * respectCacheHeaders(false), Coil keeps images on disk whatever the server's cache
         * headers say.
         */
        fun provideImageLoader(app: Application): ImageLoader {
            return ImageLoader.Builder(app)
                .memoryCache {
                    MemoryCache.Builder(app)
                        .maxSizePercent(0.25) // e.g. 25% of app's memory
                        .build()
                }
                .diskCache {
                    // With a 100 MB limit, Coil evicts the least recently used entries once
                    // "image_cache" grows past that.
                    DiskCache.Builder()
                        .directory(app.cacheDir.resolve("image_cache"))
                        .maxSizeBytes(100L * 1024 * 1024) // 100 MB
                        .build()
                }
                .respectCacheHeaders(false)
                .crossfade(true)
                .build()
        }

        /**
         * Every SQL statement Room runs is logged with its bind arguments. Logging happens on a
         * dedicated single-thread executor, so it does not slow the query thread. Each call also
         * creates a new executor.
         */
        fun provideDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "content.db"
            )
                .setQueryCallback({ sql, bindArgs ->
                    Log.d("ROOM_QUERY", "SQL = $sql ; args = $bindArgs")
                }, Executors.newSingleThreadExecutor())
                .build()
        }

        /** The quiz server is a setting: the system property "mobileprinter.quiz.url". */
        fun provideQuizBaseUrl(): String {
            // No provider here uses this value.
            return System.getProperty("mobileprinter.quiz.url", "https://quiz.vendor.example")
        }
    }
