/*
 * Stores cache entries on disk through a DiskLruCache that keeps two files per entry, exposed as
 * metadata (index 0) and data (index 1). Callers' keys are hashed before every lookup or edit. The
 * private snapshot and editor wrappers turn the index slots into named paths, so a snapshot can
 * open an editor and an editor can commit into a fresh snapshot.
 */
package app.cache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class DiskLruCacheImpl(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    dispatcher: CoroutineDispatcher
) : Cache {

    // Khởi tạo DiskLruCache
    // valueCount = 2: 1 slot cho metadata, 1 slot cho data
    private val cache = DiskLruCache(
        fileSystem,
        directory,
        dispatcher,
        maxSize,
        1,
        2
    )

    /**
     * Yields null when the lookup for the hashed key gives null; otherwise wraps the returned
     * snapshot.
     */
    override fun openSnapshot(cacheKey: String): Cache.Snapshot? {
        return cache[key(cacheKey)]?.let { CacheSnapshot(it) }
    }

    override fun openEditor(cacheKey: String): Cache.Editor? {
        return cache.edit(key(cacheKey))?.let { CacheEditor(it) }
    }

    // Key là chuỗi hex SHA-256 của cacheKey
    private fun key(key: String): String = key.encodeUtf8().sha256().hex()

    companion object

    // Wrapper cho DiskLruCache.Snapshot
    private class CacheSnapshot(
        private val snapshot: DiskLruCache.Snapshot,
    ) : Cache.Snapshot {
        override val metadata: Path get() = snapshot.file(0)
        override val data: Path get() = snapshot.file(1)

        override fun edit(): CacheEditor? {
            return snapshot.edit()?.let { CacheEditor(it) }
        }

        override fun close() {
            snapshot.close()
        }
    }

    // Wrapper cho DiskLruCache.Editor
    private class CacheEditor(
        private val editor: DiskLruCache.Editor,
    ) : Cache.Editor {
        override val metadata: Path get() = editor.file(0)
        override val data: Path get() = editor.file(1)

        override fun commitAndOpenSnapshot(): CacheSnapshot? {
            return editor.commitAndGet()?.let { CacheSnapshot(it) }
        }

        override fun abort() {
            editor.abort()
        }
    }
}
