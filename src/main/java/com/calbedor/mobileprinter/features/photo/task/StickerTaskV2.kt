/*
 * Runs an image edit on one background thread and delivers the result on the main thread, holding
 * the activity only through a weak reference. start shows the wait dialog and copies the bitmap
 * into a mutable ARGB_8888 bitmap. It inverts the main image's view matrix and passes a canvas and
 * that inverse to handleImage. It then hides the dialog and, on the main looper, calls
 * onPostResult or onCancelled. cancel sets a volatile flag that both threads read.
 */
package com.calbedor.mobileprinter.features.photo.task

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.calbedor.mobileprinter.features.photo.Matrix3
import com.calbedor.mobileprinter.features.photo.PrintPhotoActivity
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * StickerTaskV2 với cơ chế gọi onCancelled() nếu task bị hủy
 */
abstract class StickerTaskV2(activity: PrintPhotoActivity) {

    private val activityRef = WeakReference(activity)
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var cancelled = false

    private var dialog: Dialog? = null

    val activity: PrintPhotoActivity?
        get() = activityRef.get()

    abstract fun handleImage(canvas: Canvas, matrix: Matrix)
    abstract fun onPostResult(bitmap: Bitmap)

    open fun onCancelled() {}

    fun cancel() {
        cancelled = true
        activity?.hidePleaseWaitDialog()
        mainHandler.post { onCancelled() }
    }

    private fun dismissDialogSafe() {
        try {
            dialog?.takeIf { it.isShowing }?.dismiss()
        } catch (_: Throwable) {
        }
        dialog = null
    }

    fun start(bitmap: Bitmap?) {
        val activity = activityRef.get()
        // A null bitmap, or an activity that is gone or finishing, returns before any dialog is
        // shown or any callback runs.
        if (activity == null || activity.isFinishing || bitmap == null) return

        activity.showPleaseDialog()

        executor.execute {
            var resultBitmap: Bitmap? = null
            try {
                if (!cancelled) {
                    val cropMat = activity.mainImage.imageViewMatrix
                    val workingBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                    // This is set before drawing, so if handleImage throws, the catch only logs
                    // and the partly drawn copy still reaches onPostResult.
                    resultBitmap = workingBitmap
                    val canvas = Canvas(workingBitmap)

                    val arr = FloatArray(9)
                    cropMat.getValues(arr)
                    // The inverse of the view matrix goes to handleImage, so drawing with it
                    // undoes whatever mapping the view matrix applies.
                    val inverse = Matrix3(arr).inverseMatrix()

                    val matrixFor = Matrix()
                    matrixFor.setValues(inverse.values)

                    handleImage(canvas, matrixFor)
                }
            } catch (e: Exception) {
                Log.e("StickerTaskV2", "Error in background: ${e.message}", e)
            }

            val finalBitmap = resultBitmap
            mainHandler.post {
                activity.hidePleaseWaitDialog()

                // If the task was not cancelled but the activity is finishing or no bitmap was
                // produced, neither callback runs.
                when {
                    !cancelled && finalBitmap != null && !activity.isFinishing -> {
                        onPostResult(finalBitmap)
                    }
                    cancelled -> {
                        onCancelled()
                    }
                }
            }
        }
    }
}
