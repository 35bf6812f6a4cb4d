/*
 * Coroutine-style access to remote drive files: each method is a Kotlin suspend function seen from
 * Java, taking a Continuation and returning Object.
 */
package repository;

import android.content.Context;

import kotlin.coroutines.Continuation;

import com.calbedor.mobileprinter.core.model.DriveFileModel;

public interface DriveFileRepository {

    Object fetchFileMetadata(String fileId, Continuation cont);

    Object fetchFileContent(String fileId, String exportMimeType, Continuation cont);

    Object downloadFile(
            DriveFileModel fileModel,
            String exportMimeType,
            Context context,
            Continuation cont
    );
}
