package app.drive

import com.calbedor.mobileprinter.core.data.remote.dto.CategoryApiDto
import com.calbedor.mobileprinter.core.data.remote.dto.ContentDetailsListApiDto
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths are relative to the Retrofit base URL; no request is sent until the Call is executed or
 * enqueued.
 */
interface ContentApi {
    @GET("webcontent/contenthome")
    fun mCategory(
        @Query("appId") appId: String,
        @Query("item") limit: Int,
    ): Call<CategoryApiDto>

    @GET("webcontent/contenbycategory/{id}")
    fun mContentDetails(
        @Path("id") id: String
    ): Call<ContentDetailsListApiDto>

    companion object {
        /**
         * The content server is not part of the app, so its address is a setting: the system
         * property "mobileprinter.content.url", or this field set before the first [create].
         * Retrofit requires the trailing slash.
         */
        var BASE_URL: String =
            System.getProperty("mobileprinter.content.url", "https://api.vendor.example/api/")

        fun create(): ContentApi = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ContentApi::class.java)
    }
}
