/*
 * Loads a page of category items for the printable screen through an asynchronous Retrofit call
 * and exposes the outcome as two state flows, one for the screen state and one for the latest
 * server error. initialLoad and refreshIfStale decide whether to fetch using isLoading and
 * lastLoadedAt, and both of those are updated inside the callbacks. A body whose result is
 * "success" publishes its items and clears the error. Any other response, or a failed call, sets
 * Idle plus an ApiError.
 */
package com.calbedor.mobileprinter.features.printable

import android.util.Log
import androidx.lifecycle.ViewModel
import ads.NetworkMonitor
import app.drive.ContentApi
import com.calbedor.mobileprinter.core.data.remote.dto.ArticleItemEmbedded
import com.calbedor.mobileprinter.core.data.remote.dto.CategoryApiDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrintableViewModel(
    private val networkMonitor: NetworkMonitor,
    private val printableApi: ContentApi
) : ViewModel() {

    companion object {
        private const val TAG = "PrintableViewModel"
    }

    /** Loading/idle/ready state */
    private val _uiState = MutableStateFlow<PrintableUiState>(PrintableUiState.Loading)
    val uiState = _uiState.asStateFlow()

    /** Server error event */
    private val _serverError = MutableStateFlow<ApiError?>(null)
    val serverError = _serverError.asStateFlow()

    /** Guards against duplicate calls */
    private var isLoading = false

    /** Time of the last finished load attempt (epoch millis) */
    private var lastLoadedAt: Long = 0L

    /** Loads only the first time */
    fun initialLoad() {
        // lastLoadedAt stays 0 until a callback runs, so calling this while offline or before the
        // first response arrives calls the API again.
        if (lastLoadedAt == 0L) callApi()
    }

    /** Reloads when the data is older than minAgeMs, or always when forced */
    fun refreshIfStale(minAgeMs: Long = 10_000, force: Boolean = false) {
        val now = System.currentTimeMillis()

        // force skips the isLoading check too. Otherwise, with minAgeMs 10_000 and the last load
        // at t, a call at t+9_000 does nothing and one at t+10_000 reloads. On the first call
        // lastLoadedAt is 0, so the age test passes.
        if (force || (!isLoading && now - lastLoadedAt >= minAgeMs)) {
            Log.d(TAG, "Always refresh")
            callApi()
        }
    }

    fun callApi() {
        Log.d(TAG, "Call api")
        // Returns before isLoading or lastLoadedAt change, so the offline state never counts as a
        // load.
        if (!networkMonitor.isConnected()) { _uiState.value = PrintableUiState.Offline; return }

        isLoading = true

        // Retrofit call
        val projection = "com.calbedor.mobileprinter"
        val size = 10
        val call = printableApi.mCategory(projection, size)
        call.enqueue(object : Callback<CategoryApiDto> {
            override fun onResponse(
                call: Call<CategoryApiDto>, response: Response<CategoryApiDto>
            ) {
                // Runs for every HTTP response, error codes included, so an error response also
                // resets the staleness clock.
                isLoading = false
                lastLoadedAt = System.currentTimeMillis()
                val body = response.body()

                // The result is trimmed and compared ignoring case, so " Success " passes. A null
                // body or null result goes to the error branch.
                if (body != null && body.result?.trim()
                        ?.equals("success", ignoreCase = true) == true) {
                    val items = body.items.toList() // always new list
                    _uiState.value = PrintableUiState.Success(items)
                    _serverError.value = null
                } else {

                    Log.d(TAG, "Error")
                    // code carries the HTTP status, e.g. "HTTP 500". The error body is read as a
                    // string and cut to 4000 characters.
                    _serverError.value = ApiError(
                        code = "HTTP ${response.code()}",
                        message = body?.result,
                        details = response.errorBody()?.string()?.take(4000)
                    )
                    _uiState.value = PrintableUiState.Idle
                }
            }

            override fun onFailure(call: Call<CategoryApiDto>, t: Throwable) {
                isLoading = false
                lastLoadedAt = System.currentTimeMillis()
                _uiState.value = PrintableUiState.Idle
                // "NETWORK/IO" marks calls that produced no response, and the stack trace is cut
                // to 4000 characters.
                _serverError.value = ApiError(
                    code = "NETWORK/IO",
                    message = t.message ?: "Request failed",
                    details = t.stackTraceToString().take(4000)
                )
            }
        })
    }

    /**
     * Sets the error flow back to null until the next failed load sets a new value.
     */
    fun clearServerError() { _serverError.value = null }
}

/** Screen data loading state */
sealed interface PrintableUiState {
    data object Loading : PrintableUiState

    data class Success(val items: List<ArticleItemEmbedded>) : PrintableUiState

    /**
     * Set after both a rejected response and a failed call, alongside a non-null serverError.
     */
    data object Idle : PrintableUiState

    data object Offline : PrintableUiState
}
