package repository

import com.calbedor.mobileprinter.core.data.remote.dto.RequestQuiz
import com.calbedor.mobileprinter.core.data.remote.dto.ResponseQuiz
import java.io.File

interface QuizUploader {
    /**
     * Sends the file together with the quiz request in one call.
     */
    suspend fun uploadQuiz(part: File?, request: RequestQuiz): ResponseQuiz
}
