/*
 * Builds one multipart form from the quiz request, serialized to JSON with kotlinx.serialization,
 * and the optional file's bytes. It posts the form to baseUrl plus /api/quiz/create and decodes
 * the answer as ResponseQuiz.
 */
package com.calbedor.mobileprinter.core.data.impl

import com.calbedor.mobileprinter.core.data.remote.dto.RequestQuiz
import com.calbedor.mobileprinter.core.data.remote.dto.ResponseQuiz
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json
import repository.QuizUploader
import java.io.File

/**
 * Uploads the content file and the quiz request to the quiz server as one multipart POST
 * (parts "request", JSON, and "file") and reads back the quiz it made.
 */
class QuizUploaderImpl(
    private val client: HttpClient,
    private val baseUrl: String
) : QuizUploader {

    /**
     * With a null part only the request part is sent. A file is read whole into memory by
     * readBytes, so its size sets how much memory the call takes.
     */
    override suspend fun uploadQuiz(part: File?, request: RequestQuiz): ResponseQuiz {
        val response = client.submitFormWithBinaryData(
            url = "$baseUrl/api/quiz/create",
            formData = formData {
                append("request", Json.encodeToString(RequestQuiz.serializer(), request), Headers.build {
                    append(HttpHeaders.ContentType, "application/json")
                })
                if (part != null) {
                    append("file", part.readBytes(), Headers.build {
                        append(HttpHeaders.ContentType, "application/octet-stream")
                        append(HttpHeaders.ContentDisposition, "filename=\"${part.name}\"")
                    })
                }
            }
        )
        // A non-2xx status throws IllegalStateException carrying the status, before any attempt to
        // decode the body.
        check(response.status.isSuccess()) { "Quiz server answered ${response.status}" }
        return response.body()
    }
}
