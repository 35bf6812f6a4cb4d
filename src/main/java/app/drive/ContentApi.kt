package app.drive

import com.calbedor.mobileprinter.core.data.remote.dto.CategoryApiDto
import com.calbedor.mobileprinter.core.data.remote.dto.ContentDetailsListApiDto
import retrofit2.Call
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
}
