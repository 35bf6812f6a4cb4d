package com.calbedor.mobileprinter.core.data.local.dao

import androidx.paging.PagingSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.local.entity.ArticleEntity
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
@Generated(value = ["androidx.room.RoomProcessor"])
class ArticleDao_Impl(
  __db: RoomDatabase,
) : ArticleDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfArticleEntity: EntityInsertAdapter<ArticleEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfArticleEntity = object : EntityInsertAdapter<ArticleEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `articles` (`id`,`updatedSec`,`type`,`typeDisplayName`,`title`,`description`,`thumbnail`,`thumbnailBadge`,`videoId`,`fileUrl`,`difficulty`,`steps`,`vip`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ArticleEntity) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.updatedSec)
        statement.bindText(3, entity.type)
        statement.bindText(4, entity.typeDisplayName)
        statement.bindText(5, entity.title)
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpDescription)
        }
        statement.bindText(7, entity.thumbnail)
        val _tmpThumbnailBadge: String? = entity.thumbnailBadge
        if (_tmpThumbnailBadge == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpThumbnailBadge)
        }
        val _tmpVideoId: String? = entity.videoId
        if (_tmpVideoId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpVideoId)
        }
        statement.bindText(10, entity.fileUrl)
        val _tmpDifficulty: Int? = entity.difficulty
        if (_tmpDifficulty == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpDifficulty.toLong())
        }
        val _tmpSteps: Int? = entity.steps
        if (_tmpSteps == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpSteps.toLong())
        }
        val _tmp: Int? = entity.vip?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmp.toLong())
        }
      }
    }
  }

  public override suspend fun insertAll(items: List<ArticleEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfArticleEntity.insert(_connection, items)
  }

  public override suspend fun deleteByType(type: String) {
    val _sql: String = "DELETE FROM articles WHERE type = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, type)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun pagingSource(typeEncoded: String): PagingSource<Int, ArticleEntity> {
    val _rawStmt: RoomRawQuery = RoomRawQuery("SELECT * FROM articles WHERE type = ? ORDER BY updatedSec DESC, id DESC") { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, typeEncoded)
    }
    return object : LimitOffsetPagingSource<ArticleEntity>(_rawStmt, __db, "articles") {
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<ArticleEntity> {
        val _sql: String = limitOffsetQuery.sql
        return performSuspending(__db, true, false) { _connection ->
          val _stmt: SQLiteStatement = _connection.prepare(_sql)
          limitOffsetQuery.getBindingFunction().invoke(_stmt)
          try {
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfUpdatedSec: Int = getColumnIndexOrThrow(_stmt, "updatedSec")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfTypeDisplayName: Int = getColumnIndexOrThrow(_stmt, "typeDisplayName")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
            val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
            val _columnIndexOfThumbnailBadge: Int = getColumnIndexOrThrow(_stmt, "thumbnailBadge")
            val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
            val _columnIndexOfFileUrl: Int = getColumnIndexOrThrow(_stmt, "fileUrl")
            val _columnIndexOfDifficulty: Int = getColumnIndexOrThrow(_stmt, "difficulty")
            val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
            val _columnIndexOfVip: Int = getColumnIndexOrThrow(_stmt, "vip")
            val _result: MutableList<ArticleEntity> = mutableListOf()
            while (_stmt.step()) {
              val _item: ArticleEntity
              val _tmpId: String
              _tmpId = _stmt.getText(_columnIndexOfId)
              val _tmpUpdatedSec: Long
              _tmpUpdatedSec = _stmt.getLong(_columnIndexOfUpdatedSec)
              val _tmpType: String
              _tmpType = _stmt.getText(_columnIndexOfType)
              val _tmpTypeDisplayName: String
              _tmpTypeDisplayName = _stmt.getText(_columnIndexOfTypeDisplayName)
              val _tmpTitle: String
              _tmpTitle = _stmt.getText(_columnIndexOfTitle)
              val _tmpDescription: String?
              if (_stmt.isNull(_columnIndexOfDescription)) {
                _tmpDescription = null
              } else {
                _tmpDescription = _stmt.getText(_columnIndexOfDescription)
              }
              val _tmpThumbnail: String
              _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
              val _tmpThumbnailBadge: String?
              if (_stmt.isNull(_columnIndexOfThumbnailBadge)) {
                _tmpThumbnailBadge = null
              } else {
                _tmpThumbnailBadge = _stmt.getText(_columnIndexOfThumbnailBadge)
              }
              val _tmpVideoId: String?
              if (_stmt.isNull(_columnIndexOfVideoId)) {
                _tmpVideoId = null
              } else {
                _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
              }
              val _tmpFileUrl: String
              _tmpFileUrl = _stmt.getText(_columnIndexOfFileUrl)
              val _tmpDifficulty: Int?
              if (_stmt.isNull(_columnIndexOfDifficulty)) {
                _tmpDifficulty = null
              } else {
                _tmpDifficulty = _stmt.getLong(_columnIndexOfDifficulty).toInt()
              }
              val _tmpSteps: Int?
              if (_stmt.isNull(_columnIndexOfSteps)) {
                _tmpSteps = null
              } else {
                _tmpSteps = _stmt.getLong(_columnIndexOfSteps).toInt()
              }
              val _tmpVip: Boolean?
              val _tmp: Int?
              if (_stmt.isNull(_columnIndexOfVip)) {
                _tmp = null
              } else {
                _tmp = _stmt.getLong(_columnIndexOfVip).toInt()
              }
              _tmpVip = _tmp?.let { it != 0 }
              _item = ArticleEntity(_tmpId,_tmpUpdatedSec,_tmpType,_tmpTypeDisplayName,_tmpTitle,_tmpDescription,_tmpThumbnail,_tmpThumbnailBadge,_tmpVideoId,_tmpFileUrl,_tmpDifficulty,_tmpSteps,_tmpVip)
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
