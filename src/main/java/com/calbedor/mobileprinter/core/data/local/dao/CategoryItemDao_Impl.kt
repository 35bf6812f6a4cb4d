package com.calbedor.mobileprinter.core.data.local.dao

import androidx.paging.PagingSource
import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import com.calbedor.mobileprinter.core.data.CategoryConverters
import com.calbedor.mobileprinter.core.data.remote.dto.ArticleItemEmbedded
import com.calbedor.mobileprinter.core.data.local.entity.CategoryItemEntity
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
@Generated(value = ["androidx.room.RoomProcessor"])
class CategoryItemDao_Impl(
  __db: RoomDatabase,
) : CategoryItemDao {
  private val __db: RoomDatabase

  private val __converter: CategoryConverters = CategoryConverters()

  private val __insertionAdapterOfCategoryItemEntity: EntityInsertionAdapter<CategoryItemEntity>

  init {
    this.__db = __db
    this.__insertionAdapterOfCategoryItemEntity = object : EntityInsertionAdapter<CategoryItemEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `category_items` (`id`,`type`,`typeDisplayName`,`typeEncoded`,`count`,`articles`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: CategoryItemEntity) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.type)
        statement.bindString(3, entity.typeDisplayName)
        statement.bindString(4, entity.typeEncoded)
        val _tmpCount: Int? = entity.count
        if (_tmpCount == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpCount.toLong())
        }
        val _tmp: String = __converter.fromArticlesList(entity.articles)
        statement.bindString(6, _tmp)
      }
    }
  }

  public override suspend fun insertAll(items: List<CategoryItemEntity>): Unit = CoroutinesRoom.execute(__db, true, Callable {
    __db.beginTransaction()
    try {
      __insertionAdapterOfCategoryItemEntity.insert(items)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  public override suspend fun deleteByTypeEncoded(typeEncoded: String) {
    val _sql: String = "DELETE FROM category_items WHERE typeEncoded = ?"
    return CoroutinesRoom.execute(__db, true, Callable {
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, typeEncoded)
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        _stmt.close()
      }
    })
  }

  public override fun pagingSourceForType(typeEncoded: String): PagingSource<Int, CategoryItemEntity> {
    val _rawStmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire("""
        |
        |        SELECT *
        |        FROM category_items
        |        WHERE typeEncoded = ?
        |        ORDER BY type ASC
        |        
        """.trimMargin(), 1).apply {
      val _stmt = this
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, typeEncoded)
    }
    return object : LimitOffsetPagingSource<CategoryItemEntity>(_rawStmt, __db, "category_items") {
      protected override fun convertRows(cursor: Cursor): List<CategoryItemEntity> {
        return run {
          val _stmt: Cursor = cursor
          try {
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfTypeDisplayName: Int = getColumnIndexOrThrow(_stmt, "typeDisplayName")
            val _columnIndexOfTypeEncoded: Int = getColumnIndexOrThrow(_stmt, "typeEncoded")
            val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
            val _columnIndexOfArticles: Int = getColumnIndexOrThrow(_stmt, "articles")
            val _result: MutableList<CategoryItemEntity> = mutableListOf()
            while (_stmt.moveToNext()) {
              val _item: CategoryItemEntity
              val _tmpId: String
              _tmpId = _stmt.getString(_columnIndexOfId)
              val _tmpType: String
              _tmpType = _stmt.getString(_columnIndexOfType)
              val _tmpTypeDisplayName: String
              _tmpTypeDisplayName = _stmt.getString(_columnIndexOfTypeDisplayName)
              val _tmpTypeEncoded: String
              _tmpTypeEncoded = _stmt.getString(_columnIndexOfTypeEncoded)
              val _tmpCount: Int?
              if (_stmt.isNull(_columnIndexOfCount)) {
                _tmpCount = null
              } else {
                _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
              }
              val _tmpArticles: List<ArticleItemEmbedded>
              val _tmp: String
              _tmp = _stmt.getString(_columnIndexOfArticles)
              _tmpArticles = __converter.toArticlesList(_tmp)
              _item = CategoryItemEntity(_tmpId,_tmpType,_tmpTypeDisplayName,_tmpTypeEncoded,_tmpCount,_tmpArticles)
              _result.add(_item)
            }
            _result
          } finally {
            _stmt.close()
          }
        }
      }
    }
  }

  public override suspend fun findById(id: String): CategoryItemEntity? {
    val _sql: String = "SELECT * FROM category_items WHERE id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, id)
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        if (_cursor.moveToFirst()) CategoryItemEntity(
          _cursor.getString(getColumnIndexOrThrow(_cursor, "id")),
          _cursor.getString(getColumnIndexOrThrow(_cursor, "type")),
          _cursor.getString(getColumnIndexOrThrow(_cursor, "typeDisplayName")),
          _cursor.getString(getColumnIndexOrThrow(_cursor, "typeEncoded")),
          getColumnIndexOrThrow(_cursor, "count").let { if (_cursor.isNull(it)) null else _cursor.getInt(it) },
          __converter.toArticlesList(_cursor.getString(getColumnIndexOrThrow(_cursor, "articles")))
        ) else null
      } finally {
        _cursor.close()
        _statement.release()
      }
    })
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
