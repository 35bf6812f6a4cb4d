/*
 * Runs a file-to-PDF conversion as a WorkManager task. The file URI and conversion type come from
 * the input data, PdfUtil.convertFileToPdf reports through a listener, and doWork blocks on a
 * latch until that listener fires. The outcome is held in an AtomicReference that starts at
 * failure, so only a non-null PDF file turns it into success, with the file path as output.
 */
package com.calbedor.mobileprinter.worker;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.calbedor.mobileprinter.core.service.pdfconverter.PdfUtil;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public class ConvertDocWorker extends Worker {
    public ConvertDocWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // One count, so whichever callback fires first releases the waiting thread.
        final CountDownLatch latch = new CountDownLatch(1);
        // Atomic because the listener may set the result from another thread than the one that
        // reads it.
        final AtomicReference<Result> result = new AtomicReference<>(Result.failure());

        String convertType = getInputData().getString("convert_type");
        Uri uri = Uri.parse(getInputData().getString("input_worker_file_uri"));
        PdfUtil.convertFileToPdf(getApplicationContext(),
                uri,
                convertType,
                new PdfUtil.ConvertListener() {
                    @Override
                    public void onFailure() {
                        result.set(Result.failure());
                        latch.countDown();
                    }

                    @Override
                    public void onSuccess(File pdfFile) {
                        // A null file leaves the result at failure.
                        if (pdfFile != null) {
                            Data outputData = new Data.Builder()
                                    .putString("output_worker_file_path", pdfFile.getPath())
                                    .build();
                            result.set(Result.success(outputData));
                        }
                        latch.countDown();
                    }
                });

        // Block the worker thread until the conversion reports back
        try {
            // No timeout: the worker waits until a callback counts down. If interrupted, the
            // stored result is returned, which is failure unless success was already set.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return result.get();
    }
}
