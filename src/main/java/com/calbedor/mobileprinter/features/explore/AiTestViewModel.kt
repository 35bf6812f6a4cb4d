/*
 * Builds quizzes and gathers source text for them. createQuiz packs the optional file's name, the
 * topic, the difficulty, numberQuestion and the key points into a RequestQuiz and sends it through
 * the repository. The outcome is published through LiveData: isLoading wraps the call, and
 * quizResponse and createdQuiz are set on success while errorMessage is set on failure.
 * readTextFromTxt reads a content URI as text. scanTextFromImage runs ML Kit text recognition and
 * reports the result through a callback.
 */
package com.calbedor.mobileprinter.features.explore

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calbedor.mobileprinter.core.data.remote.dto.QuizCreationInput
import com.calbedor.mobileprinter.core.data.remote.dto.RequestQuiz
import com.calbedor.mobileprinter.core.data.remote.dto.ResponseQuiz
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import logging.AppLogger
import kotlinx.coroutines.launch
import repository.QuizUploader
import java.io.File

class AiTestViewModel(
    private val repository: QuizUploader,
    private val context: Context
) : ViewModel() {
    /**
     * Defaults to 1, which is also the fallback used when the value is null at request time.
     */
    val numberQuestion: MutableLiveData<Int> = MutableLiveData(1)
    val quizResponse = MutableLiveData<ResponseQuiz>()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val errorMessage = MutableLiveData<String>()
    val createdQuiz: MutableLiveData<Boolean> = MutableLiveData(false)
    fun createQuiz(
        file: File? = null,
        learningTopic: String,
        difficultyLevel: String,
        importantPoints: List<String>
    ) {
        viewModelScope.launch {
            try {
                // viewModelScope runs on the main thread, so setValue is allowed here. The finally
                // block clears the flag on both success and failure.
                isLoading.value = true
                // Clearing the previous error keeps observers from showing a stale message during
                // a retry.
                errorMessage.value = null
                // With no file, the name is null and the request still carries the quiz
                // parameters.
                val request = RequestQuiz(
                    file?.name,
                    QuizCreationInput(
                        learningTopic,
                        difficultyLevel,
                        numberQuestion.value ?: 1,
                        importantPoints
                    )
                )

                val result = repository.uploadQuiz(file, request)
                quizResponse.value = result
                // This is set after quizResponse, so an observer reacting to it can already read
                // the result.
                createdQuiz.value = true

            } catch (e: Exception) {
                // Every exception, including network failures, maps to this same file-format
                // message.
                errorMessage.value =
                    "The file format is not supported or the file is corrupted. Please choose another file."
                AppLogger.logger.error(e, "Error creating quiz")
            } finally {
                isLoading.value = false
            }
        }
    }

    fun readTextFromTxt(uri: Uri): String {
        return try {
            val inputStream = context.contentResolver.openInputStream(uri)
            // use closes the stream and the reader. A null stream from the resolver yields an
            // empty string.
            inputStream?.use { stream ->
                stream.bufferedReader().use {
                    it.readText()
                }
            } ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun resetQuizCreated(){
        // Sets the success flag back to false once the created quiz has been handled.
        createdQuiz.value = false
    }

    fun scanTextFromImage(uri: Uri, onResult: (String) -> Unit) {
        try {
            // fromFilePath can throw synchronously when loading the image, and the outer catch
            // reports that case.
            val image = InputImage.fromFilePath(context, uri)
            val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

            // Recognition is asynchronous, so onResult runs later from a listener. Failures arrive
            // through the same callback as text prefixed with "Error: ".
            recognizer.process(image)
                .addOnSuccessListener { result ->
                    onResult(result.text)
                }
                .addOnFailureListener { e ->
                    onResult("Error: ${e.message}")
                }
        } catch (e: Exception) {
            onResult("Error: ${e.message}")
        }
    }

}
