/*
 * Builds a Ktor HttpClient on the OkHttp engine for JSON APIs, with timeouts, retries, logging and
 * a disk-backed HTTP cache. Each build call creates a new client whose cache folder lives in the
 * Context's cache directory. The private HeaderLogger plugin logs request and response headers
 * next to the body logger. Requests get an Accept JSON header through defaultRequest.
 */
package com.calbedor.mobileprinter.core.data.remote

import android.content.Context
import android.util.Log
import java.io.File
import kotlinx.serialization.json.Json
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.cache.storage.FileStorage
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.statement.request
import io.ktor.serialization.kotlinx.json.json
import io.ktor.client.engine.okhttp.OkHttp

class KtorClientProvider(private val context: Context) {

    fun build(): HttpClient = HttpClient(OkHttp) {
        // JSON
        install(ContentNegotiation) {
            json(Json {
                // Response fields with no matching property are skipped instead of failing
                // decoding, while isLenient false keeps strict JSON syntax.
                ignoreUnknownKeys = true
                isLenient = false
            })
        }

        // TIMEOUT
        install(HttpTimeout) {
            requestTimeoutMillis = 15_000
            connectTimeoutMillis = 15_000
            socketTimeoutMillis = 10_000
        }

        // RETRY
        install(HttpRequestRetry) {
            // Two retries allow up to three attempts per request, with exponentialDelay spacing
            // them out.
            maxRetries = 2
            exponentialDelay()
        }

        // LOGGING
        install(Logging) {
            logger = object : Logger {
                override fun log(message: String) {
                    Log.d("KtorRequest", message)
                }
            }
            // BODY level writes full request and response bodies to logcat.
            level = LogLevel.BODY
        }

        // Header Logger
        install(HeaderLogger)

        // CACHE
        install(HttpCache) {
            // mkdirs runs first so FileStorage gets an existing directory.
            val cacheDir = File(context.cacheDir, "ktor_http_cache").apply { mkdirs() }
            publicStorage(FileStorage(cacheDir))
        }

        // DEFAULT HEADERS
        defaultRequest {
            headers.append("Accept", "application/json")
        }
    }
}

/**
 * Private top-level value, so only this file can install it.
 */
private val HeaderLogger = createClientPlugin("HeaderLogger") {

    onRequest { request, _ ->
        Log.d("KtorHeader", "➡➡ REQUEST ${request.method.value} ${request.url.buildString()}")
        Log.d("KtorHeader", "---- Request Headers ----")
        // request.headers is a builder, so build() gives a Headers snapshot to iterate; multiple
        // values for one key are joined with ", ".
        request.headers.build().forEach { key, values ->
            Log.d("KtorHeader", "$key: ${values.joinToString()}")
        }
        Log.d("KtorHeader", "-------------------------")
    }

    onResponse { response ->
        Log.d("KtorHeader", "⬅⬅ RESPONSE ${response.status.value} ${response.request.url}")
        Log.d("KtorHeader", "---- Response Headers ----")
        response.headers.forEach { name, values ->
            Log.d("KtorHeader", "$name: ${values.joinToString()}")
        }
        Log.d("KtorHeader", "--------------------------")
    }
}
