/*
 * Suspend-style upload of a quiz file together with its request body.
 */
package repository;

import coroutines.Continuation;

import com.calbedor.mobileprinter.core.data.remote.dto.RequestQuiz;

import java.io.File;

public interface QuizUploader {
    Object uploadQuiz(File part, RequestQuiz request, Continuation cont);
}
