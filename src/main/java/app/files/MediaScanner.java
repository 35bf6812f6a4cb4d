/*
 * Asks the platform media scanner to index one file. The constructor connects at once, the
 * connected callback scans the absolute path with a null MIME type, and completion disconnects. A
 * null file never starts a scan, so the connection then stays open.
 */
package app.files;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    public final MediaScannerConnection connection;
    public final File file;

    public MediaScanner(Context context, File targetFile) {
        this.file = targetFile;
        this.connection = new MediaScannerConnection(context, this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        if (file != null) {
            connection.scanFile(file.getAbsolutePath(), null);
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
