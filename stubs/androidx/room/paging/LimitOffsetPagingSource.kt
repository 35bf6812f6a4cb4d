// Stand-in for androidx.room:room-paging 2.6.1 (not served here, it needs androidx.paging): pages a
// Room query by LIMIT/OFFSET (Int keys are row offsets) and invalidates itself when one of its
// tables changes.
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String
) : PagingSource<Int, Value>() {

    private val observer = object : InvalidationTracker.Observer(arrayOf(*tables)) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }
    private var registered = false

    init {
        registerInvalidatedCallback { if (registered) db.invalidationTracker.removeObserver(observer) }
    }

    protected abstract fun convertRows(cursor: Cursor): List<Value>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> =
        withContext(db.queryExecutor.asCoroutineDispatcher()) {
            try {
                if (!registered && !invalid) {
                    registered = true
                    db.invalidationTracker.addObserver(observer)
                }
                val offset = params.key ?: 0
                // Each load runs its own COUNT query, separate from the row query and in no
                // transaction. Room's source counts once, inside a transaction with the first
                // page, and reuses that count for later pages.
                val count = query("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )") { c ->
                    if (c.moveToFirst()) c.getInt(0) else 0
                }
                val rows = query("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", params.loadSize, offset) {
                    convertRows(it)
                }
                val next = offset + rows.size
                LoadResult.Page(rows, if (offset > 0) maxOf(0, offset - params.loadSize) else null,
                    if (rows.isEmpty() || next >= count) null else next)
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }

    private fun <R> query(sql: String, vararg limitOffset: Int, read: (Cursor) -> R): R {
        val argCount = sourceQuery.argCount
        val q = RoomSQLiteQuery.acquire(sql, argCount + limitOffset.size)
        q.copyArgumentsFrom(sourceQuery)
        limitOffset.forEachIndexed { i, v -> q.bindLong(argCount + i + 1, v.toLong()) }
        try {
            db.query(q).use { return read(it) }
        } finally {
            q.release()
        }
    }
}
