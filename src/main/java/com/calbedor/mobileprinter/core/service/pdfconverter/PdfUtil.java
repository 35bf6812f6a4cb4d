/*
 * Helpers for an Android print flow that check whether a Uri or file holds a PDF and turn content,
 * file and http(s) Uris into local files. They also send other files to a remote conversion
 * service and merge or split PDFs with iText. isPdf tries cheap checks first (provider MIME type,
 * then name) and reads the first five bytes only if those fail. convertFileToPdf resolves the Uri
 * through getFileFromUri, uploads the file as multipart on a background thread, and reports
 * through ConvertListener with a new temp PDF. getFileFromUri copies content Uris into the cache
 * directory, returns existing file Uris directly, and downloads http(s) Uris with redirects
 * followed by hand.
 */
package com.calbedor.mobileprinter.core.service.pdfconverter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfReader;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.kernel.utils.PdfMerger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("unused")

public class PdfUtil {

    private static final String TAG = "PdfUtil";

    /**
     * Returns true at the first of four checks that matches. An exception in any step is swallowed
     * and the next step runs, so false means none matched. The name check can return true without
     * reading any content.
     */
    public static boolean isPdf(Context context, Uri uri, @Nullable File backupFile) {
        // 1) MIME cũ
        try {
            if ("application/pdf".equalsIgnoreCase(context.getContentResolver().getType(uri))) return true;
        } catch (Throwable ignored) {}

        // 2) DISPLAY_NAME qua DocumentFile
        try {
            DocumentFile doc = DocumentFile.fromSingleUri(context, uri);
            String name = (doc != null) ? doc.getName() : null;
            if (name == null) {
                name = uri.getLastPathSegment();
                // Falls back to the whole Uri string, so the suffix test below never sees null.
                if (name == null) name = uri.toString();
            }
            // Lowercasing makes the check case-insensitive, so "Report.PDF" matches.
            if (name.toLowerCase().endsWith(".pdf")) return true;
        } catch (Throwable ignored) {}

        // 3) Magic bytes từ backup file
        if (backupFile != null && backupFile.exists() && hasPdfMagicBytes(backupFile)) return true;

        // 4) Magic bytes trực tiếp từ content://
        try (InputStream is = context.getContentResolver().openInputStream(uri)) {
            if (is != null) {
                byte[] head = new byte[5];
                // Only a read that fills all five bytes counts; a shorter read falls through to
                // false.
                if (is.read(head) == 5) {
                    String s = new String(head, java.nio.charset.StandardCharsets.US_ASCII);
                    if ("%PDF-".equals(s)) return true;
                }
            }
        } catch (Throwable ignored) {}

        return false;
    }
    /**
     * Checks content only: a null or missing file gives false, and so does a file shorter than
     * five bytes.
     */
    public  static boolean isPdfFile(@Nullable File file) {
        if (file == null || !file.exists()) return false;
        try (FileInputStream is = new FileInputStream(file)) {
            byte[] head = new byte[5];
            if (is.read(head) == 5) {
                String s = new String(head, java.nio.charset.StandardCharsets.US_ASCII);
                return "%PDF-".equals(s);
            }
        } catch (Exception ignored) {}
        return false;
    }
    /**
     * Checks the MIME type only, with an exact, case-sensitive match; a provider that reports no
     * type gives false.
     */
    public static boolean isPdfFile(Context context, Uri uriFile) {
        String mimeType = context.getContentResolver().getType(uriFile);
        return "application/pdf".equals(mimeType);
    }
    public static boolean isPdf(Context context, Uri uri) {
        return isPdf(context, uri, null);
    }

    /**
     * The Uri is resolved on the calling thread, and that may include an HTTP download.
     * convertType "ebook" selects the ebook endpoint; any other value selects the office endpoint,
     * and a null value throws. If no file can be resolved, onFailure runs at once on the caller's
     * thread; otherwise the listener is called from Retrofit's callback.
     */
    public static void convertFileToPdf(Context context, Uri uriFile, String convertType, ConvertListener pdfUtilListener) {
        Log.d(TAG, "convertFileToPdf: Convert Type" + convertType);
        File file = getFileFromUri(context, uriFile);

        if (file != null) {
            // Each call creates its own single-thread executor to build and enqueue the request;
            // enqueue itself is asynchronous.
            Executors.newSingleThreadExecutor().execute(() -> {
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The part name is "fileInput" and the file name is the local one, e.g.
                // "tmp_123.docx" for a copied content Uri, so the extension chosen in
                // getFileFromUri reaches the server.
                MultipartBody.Part body = MultipartBody.Part.createFormData("fileInput", file.getName(), requestFile);

                Call<ResponseBody> call = null;
                Log.d(TAG, "convertFileToPdf: Running");

                if (convertType.equals("ebook")) call = PdfClient.createPdfService().convertEbookToPdf(body);
                else call = PdfClient.createPdfService().convertOfficeToPdf(body);

                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Log.d(TAG, "onResponse: " + response.body());
                        Log.d(TAG, "status: " + response.code());
                        Log.d(TAG, "Message: " + response.message());

                        // Only exactly 200 counts as success; any other 2xx code goes to
                        // onFailure.
                        if (response.isSuccessful() && response.code() == 200) {
                            try {
                                // With no directory given, the temp file goes to the default temp
                                // directory, not the cache directory used elsewhere here.
                                File pdfFile = File.createTempFile("temp" + System.currentTimeMillis(), ".pdf");

                                byte[] fileAsBytes = response.body().bytes();
                                FileOutputStream os = new FileOutputStream(pdfFile);
                                os.write(fileAsBytes);
                                // FileOutputStream is unbuffered, so the bytes are already in the
                                // file here; the stream closes only after the listener returns. If
                                // onSuccess throws, the catch below also calls onFailure.
                                pdfUtilListener.onSuccess(pdfFile);
                                os.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.d(TAG, "onResponse exception: " + e.getMessage());
                                pdfUtilListener.onFailure();
                            }
                        } else {
                            Log.d(TAG, "Fail to convert");
                            pdfUtilListener.onFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.d(TAG, "Fail to convert: " + t.getMessage());
                        pdfUtilListener.onFailure();
                    }
                });
            });
        } else {
            pdfUtilListener.onFailure();
        }
    }

    /**
     * Receives either the converted temp PDF or a failure signal that carries no cause.
     */
    public interface ConvertListener {
        void onSuccess(File file);

        void onFailure();
    }

    @Nullable
    public static File getFileFromUri(Context context, Uri uri) {
        try {
            String scheme = uri.getScheme();
            if ("content".equalsIgnoreCase(scheme)) {
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    if (in == null) return null;
                    String ext = guessExtensionFromContent(context, uri, null);
                    if (ext == null || ext.isEmpty()) ext = "bin";
                    // With a provider type of application/pdf the copy is named like
                    // "tmp_123.pdf"; the extension matters because the upload sends this name.
                    File out = File.createTempFile("tmp_", "." + ext, context.getCacheDir());
                    try (OutputStream os = new FileOutputStream(out)) {
                        copy(in, os);
                    }
                    return out;
                }
            } else if ("file".equalsIgnoreCase(scheme)) {
                File f = new File(uri.getPath());
                return f.exists() ? f : null;
            } else if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                return downloadHttpToCache(context, uri, 0);
            } else {
                Log.w(TAG, "Unsupported scheme: " + scheme);
                return null;
            }
        } catch (Exception e) {
            Log.e(TAG, "getFileFromUri error: " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Copies in 8 KB chunks until end of stream; neither stream is closed here, so callers own
     * them.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int len;
        while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
        out.flush();
    }

    /**
     * depth counts redirects already followed. Calls at depth 0 to 5 run, so at most five
     * redirects are followed, and a sixth throws.
     */
    private static File downloadHttpToCache(Context context, Uri uri, int depth) throws IOException {
        if (depth > MAX_REDIRECTS) throw new IOException("Too many redirects");

        URL url = new URL(uri.toString());
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
        conn.setReadTimeout(READ_TIMEOUT_MS);
        // Redirects are handled by hand so that each hop is counted and hops between http and
        // https still work.
        conn.setInstanceFollowRedirects(false);

        conn.connect();
        int code = conn.getResponseCode();

        if (code >= 300 && code < 400) {
            String location = conn.getHeaderField("Location");
            conn.disconnect();

            if (location == null) throw new IOException("Redirect without Location");

            return downloadHttpToCache(context, Uri.parse(location), depth + 1);
        }

        // Any status other than 200, including other 2xx codes, becomes an IOException that
        // getFileFromUri turns into null.
        if (code != 200) {
            conn.disconnect();
            throw new IOException("HTTP " + code);
        }

        String contentType = conn.getContentType();
        String contentDisposition = conn.getHeaderField("Content-Disposition");

        // The name is guessed from the URL, the Content-Disposition header and the content type
        // together.
        String filename = URLUtil.guessFileName(uri.toString(), contentDisposition, contentType);

        // For example, "report.docx" gives "docx"; a name without an extension falls back to the
        // MIME type.
        String ext = getExtensionFromFilenameOrMime(filename, contentType);

        if (ext == null || ext.isEmpty()) ext = "bin";

        File out = File.createTempFile("dl_", "." + ext, context.getCacheDir());

        try (InputStream in = conn.getInputStream(); OutputStream os = new FileOutputStream(out)) {
            copy(in, os);
        } finally {
            // The connection is closed whether or not the copy succeeds.
            conn.disconnect();
        }

        return out;
    }

    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;
    private static final int MAX_REDIRECTS = 5;

    @Nullable
    private static String getExtensionFromFilenameOrMime(String name, @Nullable String contentType) {
        if (name != null && name.contains(".")) {
            String ext = name.substring(name.lastIndexOf('.') + 1);

            if (!ext.isEmpty()) return ext.toLowerCase();
        }

        if (contentType != null) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType);
            if (ext != null && !ext.isEmpty()) return ext.toLowerCase();
        }

        return null;
    }

    @Nullable
    private static String guessExtensionFromContent(Context context, Uri uri, @Nullable String fallbackMime) {
        String type = null;
        try {
            type = context.getContentResolver().getType(uri);
        } catch (Throwable ignored) {
        }

        String mime = (type != null) ? type : fallbackMime;

        if (mime != null) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            if (ext != null && !ext.isEmpty()) return ext.toLowerCase();
        }

        String name = null;
        try {
            DocumentFile doc = DocumentFile.fromSingleUri(context, uri);
            if (doc != null) name = doc.getName();
        } catch (Throwable ignored) {
        }

        if (name == null) name = uri.getLastPathSegment();
        if (name != null && name.contains(".")) {
            String ext = name.substring(name.lastIndexOf('.') + 1);
            if (!ext.isEmpty()) return ext.toLowerCase();
        }

        return null;
    }

    /**
     * Unlike the private helpers, this method does not lowercase the result and may return null.
     */
    public static String getFileExtension(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String type = resolver.getType(uri);
        String extension = (type != null) ? MimeTypeMap.getSingleton().getExtensionFromMimeType(type) : null;

        if (extension == null) extension = MimeTypeMap.getFileExtensionFromUrl(uri.getPath());

        return extension;
    }

    /**
     * Returns the provider's display name from the first row for content Uris, the last path
     * segment for file Uris, and null for other schemes. A Uri without a scheme throws.
     */
    public static String getFileName(Context context, Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst())
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
        } else if (uri.getScheme().equals("file")) result = uri.getLastPathSegment();

        return result;
    }

    /**
     * Returns the DATA column only when the provider exposes it, and null otherwise.
     */
    public static String getFilePath(Context context, Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            ContentResolver resolver = context.getContentResolver();
            try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int dataIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                    if (dataIndex >= 0) result = cursor.getString(dataIndex);
                }
            }
        } else if (uri.getScheme().equals("file")) result = uri.getPath();

        return result;
    }

    /**
     * Appends every page of each input, in list order, into one document at mergedFilePath. Any
     * exception ends the merge quietly, so the caller cannot learn from this method whether it
     * succeeded.
     */
    public static void mergePdf(Context context, List<String> filePathList, String mergedFilePath) {
        try (PdfWriter writer = new PdfWriter(mergedFilePath); PdfDocument mergedPdf = new PdfDocument(writer)) {
            PdfMerger merger = new PdfMerger(mergedPdf);

            for (String filePath : filePathList) {
                File file = new File(filePath);

                try (PdfReader reader = new PdfReader(file); PdfDocument pdf = new PdfDocument(reader)) {
                    // Page numbers are 1-based and inclusive, so 1 to getNumberOfPages is the
                    // whole document.
                    merger.merge(pdf, 1, pdf.getNumberOfPages());
                }
            }
        } catch (Exception ignored) {
            // merge failures are silently ignored
        }
    }


    /**
     * Writes each page as its own PDF in the cache directory and returns the paths in page order.
     * After an error, the list still holds the paths added before it.
     */
    public static List<String> splitPdf(Context context, String filePath) {
        List<String> filePathList = new ArrayList<>();

        try (PdfReader reader = new PdfReader(filePath); PdfDocument pdfDoc = new PdfDocument(reader)) {
            int numberOfPages = pdfDoc.getNumberOfPages();

            for (int i = 1; i <= numberOfPages; i++) {
                // A null suffix makes createTempFile use ".tmp", so these PDFs do not end in
                // ".pdf".
                File file = File.createTempFile("temp" + i + "_" + System.currentTimeMillis(), null, context.getCacheDir());
                String path = file.getPath();
                try (PdfWriter writer = new PdfWriter(path); PdfDocument document = new PdfDocument(writer)) {
                    // Copies only page i; for a three-page input, page 3 goes to a file named like
                    // "temp3_<time>…".
                    pdfDoc.copyPagesTo(i, i, document);
                    filePathList.add(path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return filePathList;
    }


    /**
     * Same five-byte check as isPdfFile(File), but this one also swallows Errors.
     */
    private static boolean hasPdfMagicBytes(File file) {
        try (FileInputStream is = new FileInputStream(file)) {
            byte[] head = new byte[5]; // "%PDF-"
            int read = is.read(head);
            if (read == head.length) {
                String s = new String(head, java.nio.charset.StandardCharsets.US_ASCII);
                return "%PDF-".equals(s);
            }
        } catch (Throwable ignored) {
        }
        return false;
    }


}
