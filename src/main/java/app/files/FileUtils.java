package app.files;

import android.webkit.MimeTypeMap;

import com.calbedor.mobileprinter.help.Helper;

import java.util.Locale;

/** Size and type of a file as the file server lists them. */
public abstract class FileUtils {

    public static String formatFileSize(long size) {
        return Helper.formatSize(size);
    }

    /** The MIME type of the name's extension, or null when it has none or it is unknown. */
    public static String getMimeType(String fileName) {
        // The last dot is used, so "a.tar.gz" gives "gz". A name without a dot has no type.
        int dot = fileName.lastIndexOf('.');
        if (dot < 0) return null;
        // Lowercased with Locale.ROOT, so "PDF" matches in every device locale, Turkish included.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
