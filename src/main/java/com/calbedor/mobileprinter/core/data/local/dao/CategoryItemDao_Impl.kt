package com.calbedor.mobileprinter.core.data.local.dao

import androidx.paging.PagingSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import converter.AppTypeConverters
import app.local.entity.ArticleEntity
import app.local.entity.CategoryItemEntity
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
@Generated(value = ["androidx.room.RoomProcessor"])
class CategoryItemDao_Impl(
  __db: RoomDatabase,
) : CategoryItemDao {
  private val __db: RoomDatabase

  private val __converter: AppTypeConverters = AppTypeConverters()

  private val __insertAdapterOfCategoryItemEntity: EntityInsertAdapter<CategoryItemEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfCategoryItemEntity = object : EntityInsertAdapter<CategoryItemEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `category_items` (`id`,`type`,`typeDisplayName`,`typeEncoded`,`count`,`articles`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CategoryItemEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.type)
        statement.bindText(3, entity.typeDisplayName)
        statement.bindText(4, entity.typeEncoded)
        val _tmpCount: Int? = entity.count
        if (_tmpCount == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpCount.toLong())
        }
        val _tmp: String = __converter.fromArticles(entity.articles)
        statement.bindText(6, _tmp)
      }
    }
  }

  public override suspend fun insertAll(items: List<CategoryItemEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCategoryItemEntity.insert(_connection, items)
  }

  public override suspend fun deleteByTypeEncoded(typeEncoded: String) {
    val _sql: String = "DELETE FROM category_items WHERE typeEncoded = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, typeEncoded)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun pagingSourceForType(typeEncoded: String): PagingSource<Int, CategoryItemEntity> {
    val _rawStmt: RoomRawQuery = RoomRawQuery("""
        |
        |        SELECT *
        |        FROM category_items
        |        WHERE typeEncoded = ?
        |        ORDER BY type ASC
        |        
        """.trimMargin()) { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, typeEncoded)
    }
    return object : LimitOffsetPagingSource<CategoryItemEntity>(_rawStmt, __db, "category_items") {
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<CategoryItemEntity> {
        val _sql: String = limitOffsetQuery.sql
        return performSuspending(__db, true, false) { _connection ->
          val _stmt: SQLiteStatement = _connection.prepare(_sql)
          limitOffsetQuery.getBindingFunction().invoke(_stmt)
          try {
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfTypeDisplayName: Int = getColumnIndexOrThrow(_stmt, "typeDisplayName")
            val _columnIndexOfTypeEncoded: Int = getColumnIndexOrThrow(_stmt, "typeEncoded")
            val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
            val _columnIndexOfArticles: Int = getColumnIndexOrThrow(_stmt, "articles")
            val _result: MutableList<CategoryItemEntity> = mutableListOf()
            while (_stmt.step()) {
              val _item: CategoryItemEntity
              val _tmpId: String
              _tmpId = _stmt.getText(_columnIndexOfId)
              val _tmpType: String
              _tmpType = _stmt.getText(_columnIndexOfType)
              val _tmpTypeDisplayName: String
              _tmpTypeDisplayName = _stmt.getText(_columnIndexOfTypeDisplayName)
              val _tmpTypeEncoded: String
              _tmpTypeEncoded = _stmt.getText(_columnIndexOfTypeEncoded)
              val _tmpCount: Int?
              if (_stmt.isNull(_columnIndexOfCount)) {
                _tmpCount = null
              } else {
                _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
              }
              val _tmpArticles: List<ArticleEntity>
              val _tmp: String
              _tmp = _stmt.getText(_columnIndexOfArticles)
              _tmpArticles = __converter.toArticles(_tmp)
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

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
