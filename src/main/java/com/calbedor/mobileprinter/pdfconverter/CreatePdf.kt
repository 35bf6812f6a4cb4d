package com.calbedor.mobileprinter.pdfconverter

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.calbedor.mobileprinter.core.common.PDFUtils
import com.calbedor.mobileprinter.pdfconverter.interfaces.OnPDFCreatedInterface
import com.calbedor.mobileprinter.pdfconverter.model.ImageToPDFOptions
import java.io.File
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.encryption.AccessPermission
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import java.util.concurrent.Executors

/**
 * Makes one PDF of the option's images, one page each in their order, as
 * [parentPath]/<outFileName>.pdf, guarded by the option's owner password if it has one. The images (paths or URLs) load off the main thread, at most
 * [imageSize] pixels a side; the listener hears the start and the result on the main thread.
 */
class CreatePdf(
    private val options: ImageToPDFOptions,
    private val parentPath: String,
    context: Context,
    private val imageSize: Int,
    private val listener: OnPDFCreatedInterface
) {
    private val context: Context = context.applicationContext

    fun execute() {
        listener.onPDFCreationStarted()
        val main = Handler(Looper.getMainLooper())
        // Runs off the main thread because Glide's get() blocks and throws when called on the main
        // thread.
        Executors.newSingleThreadExecutor().execute {
            // Any exception, such as a failed image load or a write error, becomes a null path and
            // is reported as failure.
            val path = runCatching { create() }.getOrNull()
            main.post { listener.onPDFCreated(path != null, path) }
        }
    }

    /** The written file's path, or null when an image could not be loaded or the PDF not made. */
    private fun create(): String? {
        // All images are loaded before the PDF is made; one failure aborts the whole PDF.
        val bitmaps = options.imageId.map { image ->
            Glide.with(context).asBitmap().load(image).submit(imageSize, imageSize).get()
        }
        // No images means no PDF, reported as failure.
        if (bitmaps.isEmpty()) return null
        val made: File = PDFUtils.createPdfFromBitmap(context, bitmaps, bgColor = options.pageColor)
            ?: return null
        val out = File(parentPath, options.outFileName + ".pdf")
        val masterPwd = options.masterPwd
        if (masterPwd.isNullOrEmpty()) {
            // Overwrites an existing file of the same name.
            made.copyTo(out, overwrite = true)
        } else {
            // The owner password guards the document's permissions; it opens without a password.
            PDDocument.load(made).use { doc ->
                doc.protect(StandardProtectionPolicy(masterPwd, "", AccessPermission()).apply { encryptionKeyLength = 128 })
                doc.save(out)
            }
        }
        // The intermediate file is deleted only once the output has been written.
        made.delete()
        return out.absolutePath
    }
}
