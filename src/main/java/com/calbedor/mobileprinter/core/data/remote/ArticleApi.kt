/*
 * Fetches paged article listings from a server through a Ktor client, joining each path onto the
 * given base URL and passing paging as query parameters. Both calls suspend and decode the
 * response body into their declared return type.
 */
package com.calbedor.mobileprinter.core.data.remote

import com.calbedor.mobileprinter.core.data.remote.dto.ArticlePageDto
import com.calbedor.mobileprinter.core.data.remote.dto.CategoryPageDto
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

class ArticleApi(
    private val client: HttpClient,
    private val baseUrl: String
) {
    suspend fun listByGallery(
        type: String,
        packageName: String,
        page: Int,
        size: Int
    ): CategoryPageDto {
        // Here the type travels as a query parameter, whereas listByType puts it in the path; the
        // result is decoded as a category page.
        return client.get("$baseUrl/api/article/v2/cache/all/pageable") {
            parameter("packageName", packageName)
            parameter("type", type)
            parameter("page", page)
            parameter("size", size)
        }.body()
    }

    suspend fun listByType(
        type: String,
        packageName: String,
        page: Int,
        size: Int,
        sort: String = "updated_-1,id_-1"
    ): ArticlePageDto {
        return client.get("$baseUrl/api/article/v2/cache/type/$type") {
            parameter("packageName", packageName)
            parameter("page", page)
            parameter("size", size)
            parameter("sort", sort)
        }.body()
    }
}
