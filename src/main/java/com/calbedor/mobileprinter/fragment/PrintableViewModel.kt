/*
 * Loads the category list through ContentApi and publishes the outcome as a PrintableUiState flow,
 * plus a separate ApiError flow for the last failure. callApi checks NetworkMonitor first, then
 * enqueues an asynchronous Retrofit call whose callbacks set both flows. initialLoad calls it only
 * before any result has arrived, and refreshIfStale calls it again once the last result is old
 * enough. Both decide from lastLoadedAt and isLoading, which the callbacks update.
 */
package com.calbedor.mobileprinter.fragment

import android.util.Log
import androidx.lifecycle.ViewModel
import ads.NetworkMonitor
import app.drive.ContentApi
import com.calbedor.mobileprinter.core.data.remote.dto.CategoryApiDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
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

    private val _uiState = MutableStateFlow<PrintableUiState>(PrintableUiState.Loading)
    val uiState: StateFlow<PrintableUiState> = _uiState.asStateFlow()

    /**
     * Stays 0 until a response or failure arrives, which is how initialLoad tells that nothing has
     * loaded yet.
     */
    private var lastLoadedAt: Long = 0L
    private var isLoading = false

    private val _serverError = MutableStateFlow<ApiError?>(null)
    val serverError: StateFlow<ApiError?> = _serverError.asStateFlow()

    /**
     * Lets the screen reset the error after showing it; uiState is left unchanged.
     */
    fun clearServerError() { _serverError.value = null }

    fun callApi() {
        Log.d(TAG, "Call api")
        // A call passes through Loading so that a repeated error is shown again; a list already
        // shown stays on screen while it refreshes.
        if (_uiState.value !is PrintableUiState.Success) _uiState.value = PrintableUiState.Loading
        val isConnected = networkMonitor.isConnected()
        if (!isConnected) {
            _uiState.value = PrintableUiState.NetworkError
            return
        }
        // A return on the no-network path sets neither isLoading nor lastLoadedAt.
        isLoading = true
        printableApi.mCategory("com.calbedor.mobileprinter", 10).enqueue(object : Callback<CategoryApiDto> {
            override fun onResponse(call: Call<CategoryApiDto>, response: Response<CategoryApiDto>) {
                isLoading = false
                val body = response.body()
                // Counts as success only when a body exists and its result, trimmed and compared
                // ignoring case, equals success; an HTTP 200 with any other result is treated as
                // an error.
                val success = body != null && body.result?.trim()?.equals("success", ignoreCase = true) == true
                lastLoadedAt = System.currentTimeMillis()
                if (success) {
                    _uiState.value = PrintableUiState.Success(body!!.items.toList())
                    _serverError.value = null
                } else {
                    Log.d(TAG, "Error")
                    _serverError.value = ApiError(
                        code = "HTTP ${response.code()}",
                        message = body?.result,
                        details = response.errorBody()?.string()?.take(4000)
                    )
                    _uiState.value = PrintableUiState.Error
                }
            }

            override fun onFailure(call: Call<CategoryApiDto>, t: Throwable) {
                isLoading = false
                lastLoadedAt = System.currentTimeMillis()
                _uiState.value = PrintableUiState.Error
                _serverError.value = ApiError(
                    code = "NETWORK/IO",
                    message = t.message ?: "Request failed",
                    details = t.stackTraceToString().take(4000)
                )
            }
        })
    }

    // Gọi lần đầu
    fun initialLoad() {
        if (lastLoadedAt == 0L) callApi()
    }

    // Gọi khi cần refresh khi data đã cũ
    fun refreshIfStale(maxAgeMillis: Long = 10_000L, force: Boolean = false) {
        val now = System.currentTimeMillis()
        // Skips the call when a request is in flight or the last result is younger than
        // maxAgeMillis, unless force is set. With the default 10000 ms, a result loaded 4000 ms
        // ago is kept and one loaded 12000 ms ago is fetched again.
        if (!force && (isLoading || (now - lastLoadedAt) < maxAgeMillis)) return
        Log.d(TAG, "Always refresh")
        callApi()
    }
}
