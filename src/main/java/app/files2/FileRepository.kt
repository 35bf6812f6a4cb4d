/*
 * Keeps stored file records in line with the caller's picks, matching records by nameFile only.
 * insertFile reads every stored row first and refuses a name already present, logging the outcome.
 * syncFiles builds a name map from one snapshot, then inserts, updates or deletes rows so the
 * stored names equal the picked names.
 */
package app.files2

import app.local.entity.FileEntity
import app.logging.AppLogger
import app.repository.FileRepositoryContract
import com.calbedor.mobileprinter.core.data.local.dao.FileDao
import kotlinx.coroutines.flow.Flow

/**
 * Lưu danh sách file trong Room: thêm, đổi tên, xoá và đồng bộ với danh sách file được chọn.
 */

class FileRepository(
    private val fileDao: FileDao
) : FileRepositoryContract {

    override fun observeFiles(): Flow<List<FileEntity>> = fileDao.observeFiles()

    override suspend fun insertFile(file: FileEntity): Boolean {
        return try {

            val existingFiles = fileDao.getAllFiles()

            // Name match is exact, case-sensitive string equality over every stored row.
            val isDuplicate = existingFiles.any {
                it.nameFile == file.nameFile
            }

            if (isDuplicate) {

                AppLogger.warn(
                    "File already exists in Room: ${file.nameFile}"
                )

                return false
            }

            fileDao.insertFile(file)

            AppLogger.info(
                "Inserted file into Room: ${file.nameFile}"
            )

            true

        } catch (e: Exception) {

            // Any exception, from the read or the insert, is logged and turned into false rather
            // than thrown.
            AppLogger.error(
                e,
                "Failed to insert file: ${file.nameFile}"
            )

            false
        }
    }

    override suspend fun deleteFile(id: Int) {
        fileDao.deleteFile(id)
    }

    override suspend fun updateFileName(id: Int, name: String) {
        fileDao.updateFileName(id, name)
    }

    override suspend fun syncFiles(files: List<FileEntity>) {
        val existingFiles = fileDao.getAllFiles()
        // If stored names repeat, associateBy keeps the last row for each name.
        val existingFilesMap = existingFiles.associateBy { it.nameFile }
        val newFileNames = files.map { it.nameFile }.toSet()
        for (picked in files) {
            val existing = existingFilesMap[picked.nameFile]
            if (existing == null) {
                // A picked time of 0L is replaced by the current clock; any other time is kept.
                fileDao.insertFile(
                    picked.copy(
                        id = 0,
                        time = if (picked.time == 0L) System.currentTimeMillis() else picked.time
                    )
                )
            } else {
                // Dùng URI mới nếu có, nếu không thì giữ URI đã lưu.
                val mergedUri = when {
                    picked.uri.isNotEmpty() -> picked.uri
                    else -> existing.uri
                }
                // The stored id and all other fields stay; only uri, fileSize and date follow the
                // pick.
                val merged = existing.copy(
                    uri = mergedUri,
                    fileSize = picked.fileSize,
                    date = picked.date
                )
                // copy() comparison skips the write when nothing changed.
                if (merged != existing) {
                    fileDao.insertFile(merged)
                }
            }
        }
        // Stored rows whose name is absent from the picks are deleted, so an empty list deletes
        // every row.
        existingFiles.filter { it.nameFile !in newFileNames }.forEach {
            fileDao.deleteFile(it.id)
        }
    }

}
