package com.calbedor.mobileprinter.imageedittor.task

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.calbedor.mobileprinter.features.photo.Matrix3
import com.calbedor.mobileprinter.ui.ActivityPrintPhoto

import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Task xử lý ảnh sticker ở background.
 * Hiển thị dialog “Please wait” trong lúc xử lý ở background, sau đó callback onPostResult(bitmap).
 *
 *  - start(bitmap) : khởi chạy task
 *  - cancel()      : hủy task (có dialog hoặc không)
 *  - handleImage(canvas, inverseMatrix) : override để vẽ sticker theo lớp
 *  - onPostResult(bitmap) : override để cập nhật UI
 *  - onCancelled()        : override nếu cần dọn dẹp khi huỷ
 */
abstract class StickerTaskV2(activity: ActivityPrintPhoto) {

    /**
     * Held weakly so a task still running on the executor does not keep a finished activity alive;
     * every use must tolerate null.
     */
    private val activityRef = WeakReference(activity)
    /**
     * One thread per task instance, so repeated start calls run their work in order rather than in
     * parallel.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Written by cancel on the caller's thread and read on the executor thread, so it must be
     * visible across threads.
     */
    @Volatile
    private var cancelled = false

    private var dialog: Dialog? = null

    fun isCancelled(): Boolean = cancelled

    val activity: ActivityPrintPhoto?
        get() = activityRef.get()

    /**
     * Hàm chính để người dùng override: vẽ ảnh theo cấu trúc sticker layer.
     */
    abstract fun handleImage(canvas: Canvas, inverseMatrix: android.graphics.Matrix)

    /**
     * Sau khi có Bitmap đã xử lý -> cập nhật UI tại main thread.
     */
    abstract fun onPostResult(bitmap: Bitmap)

    /**
     * Khi task bị huỷ.
     */
    open fun onCancelled() {
        // Mặc định không làm gì.
    }


    fun start(bitmap: Bitmap?) {
        // Without a live, non-finishing activity and a source bitmap nothing is queued and no
        // dialog is shown.
        val activity = activityRef.get() ?: return
        if (activity.isFinishing || bitmap == null) return

        // Hiện dialog đợi
        activity.showPleaseDialog()
        // The lambda captures the strong local activity, so the activity is reachable until this
        // job and its posted callback finish.
        executor.execute {
            var resultBitmap: Bitmap? = null
            try {
                // Only checked once before drawing; a cancel that arrives during handleImage is
                // seen later, in the main-thread callback.
                if (!cancelled) {
                    // Tính ma trận từ View
                    val viewMatrix = activity.mainImage.imageViewMatrix

                    // Bitmap vẽ
                    val workingBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                    // Assigned before drawing so a partly drawn bitmap is still delivered if
                    // handleImage throws.
                    resultBitmap = workingBitmap
                    val canvas = Canvas(workingBitmap)

                    // Tạo matrix từ floatArray
                    val floatArr = FloatArray(9)
                    viewMatrix.getValues(floatArr)
                    val m3 = Matrix3(floatArr)
                    // The view matrix maps bitmap to screen; its inverse lets stickers placed in
                    // view coordinates be drawn onto the bitmap.
                    val sm = m3.inverseMatrix()
                    val inverseMatrix = Matrix()
                    inverseMatrix.setValues(sm.values)

                    // Gọi hàm override
                    handleImage(canvas, inverseMatrix)
                }
            } catch (e: Exception) {
                // Errors are only logged; the UI step below still runs so the wait dialog is
                // always hidden.
                Log.e("StickerTaskV2", "Error in background: ${e.message}", e)
            }

            val finalBitmap = resultBitmap
            // Cập nhật UI
            mainHandler.post {
                activity.hidePleaseWaitDialog()
                // Delivered only when not cancelled, a bitmap exists and the activity is still
                // open; otherwise nothing is delivered.
                if (!cancelled && finalBitmap != null && !activity.isFinishing) {
                    onPostResult(finalBitmap)
                } else if (cancelled) {
                    // Reached only when cancelled; cancel also posts onCancelled, so it can run
                    // twice for one task.
                    onCancelled()
                }
            }
        }
    }

    /**
     * Dismiss failures are swallowed and the reference is cleared either way.
     */
    private fun dismissDialogSafe() {
        try {
            dialog?.let { dlg ->
                if (dlg.isShowing) {
                    dlg.dismiss()
                }
            }
        } catch (ignored: Throwable) {
        } finally {
            dialog = null
        }
    }

    /**
     * Huỷ task (có dialog).
     */
    fun cancel() {
        // Set first so the background job and any pending UI callback observe the cancellation.
        cancelled = true

        activity?.hidePleaseWaitDialog()
        // Posted so onCancelled always runs on the main thread, whichever thread called cancel.
        mainHandler.post {
            onCancelled()
        }
    }
}
