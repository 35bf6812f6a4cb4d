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
import com.calbedor.mobileprinter.core.data.local.entity.ArticleEntity
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
@Generated(value = ["androidx.room.RoomProcessor"])
class ArticleDao_Impl(
  __db: RoomDatabase,
) : ArticleDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfArticleEntity: EntityInsertionAdapter<ArticleEntity>

  init {
    this.__db = __db
    this.__insertionAdapterOfArticleEntity = object : EntityInsertionAdapter<ArticleEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `articles` (`id`,`updatedSec`,`type`,`typeDisplayName`,`title`,`description`,`thumbnail`,`thumbnailBadge`,`videoId`,`fileUrl`,`difficulty`,`steps`,`vip`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: ArticleEntity) {
        statement.bindString(1, entity.id)
        statement.bindLong(2, entity.updatedSec)
        statement.bindString(3, entity.type)
        statement.bindString(4, entity.typeDisplayName)
        statement.bindString(5, entity.title)
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpDescription)
        }
        statement.bindString(7, entity.thumbnail)
        val _tmpThumbnailBadge: String? = entity.thumbnailBadge
        if (_tmpThumbnailBadge == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpThumbnailBadge)
        }
        val _tmpVideoId: String? = entity.videoId
        if (_tmpVideoId == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpVideoId)
        }
        statement.bindString(10, entity.fileUrl)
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

  public override suspend fun insertAll(items: List<ArticleEntity>): Unit = CoroutinesRoom.execute(__db, true, Callable {
    __db.beginTransaction()
    try {
      __insertionAdapterOfArticleEntity.insert(items)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  public override suspend fun deleteByType(type: String) {
    val _sql: String = "DELETE FROM articles WHERE type = ?"
    return CoroutinesRoom.execute(__db, true, Callable {
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, type)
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

  public override fun pagingSource(typeEncoded: String): PagingSource<Int, ArticleEntity> {
    val _rawStmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM articles WHERE type = ? ORDER BY updatedSec DESC, id DESC", 1).apply {
      val _stmt = this
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, typeEncoded)
    }
    return object : LimitOffsetPagingSource<ArticleEntity>(_rawStmt, __db, "articles") {
      protected override fun convertRows(cursor: Cursor): List<ArticleEntity> {
        return run {
          val _stmt: Cursor = cursor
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
            while (_stmt.moveToNext()) {
              val _item: ArticleEntity
              val _tmpId: String
              _tmpId = _stmt.getString(_columnIndexOfId)
              val _tmpUpdatedSec: Long
              _tmpUpdatedSec = _stmt.getLong(_columnIndexOfUpdatedSec)
              val _tmpType: String
              _tmpType = _stmt.getString(_columnIndexOfType)
              val _tmpTypeDisplayName: String
              _tmpTypeDisplayName = _stmt.getString(_columnIndexOfTypeDisplayName)
              val _tmpTitle: String
              _tmpTitle = _stmt.getString(_columnIndexOfTitle)
              val _tmpDescription: String?
              if (_stmt.isNull(_columnIndexOfDescription)) {
                _tmpDescription = null
              } else {
                _tmpDescription = _stmt.getString(_columnIndexOfDescription)
              }
              val _tmpThumbnail: String
              _tmpThumbnail = _stmt.getString(_columnIndexOfThumbnail)
              val _tmpThumbnailBadge: String?
              if (_stmt.isNull(_columnIndexOfThumbnailBadge)) {
                _tmpThumbnailBadge = null
              } else {
                _tmpThumbnailBadge = _stmt.getString(_columnIndexOfThumbnailBadge)
              }
              val _tmpVideoId: String?
              if (_stmt.isNull(_columnIndexOfVideoId)) {
                _tmpVideoId = null
              } else {
                _tmpVideoId = _stmt.getString(_columnIndexOfVideoId)
              }
              val _tmpFileUrl: String
              _tmpFileUrl = _stmt.getString(_columnIndexOfFileUrl)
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

  public override suspend fun findById(id: String): ArticleEntity? {
    val _sql: String = "SELECT * FROM articles WHERE id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, id)
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        if (_cursor.moveToFirst()) ArticleEntity(
          _cursor.getString(getColumnIndexOrThrow(_cursor, "id")),
          _cursor.getLong(getColumnIndexOrThrow(_cursor, "updatedSec")),
          _cursor.getString(getColumnIndexOrThrow(_cursor, "type")),
          _cursor.getString(getColumnIndexOrThrow(_cursor, "typeDisplayName")),
          _cursor.getString(getColumnIndexOrThrow(_cursor, "title")),
          getColumnIndexOrThrow(_cursor, "description").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          _cursor.getString(getColumnIndexOrThrow(_cursor, "thumbnail")),
          getColumnIndexOrThrow(_cursor, "thumbnailBadge").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          getColumnIndexOrThrow(_cursor, "videoId").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
          _cursor.getString(getColumnIndexOrThrow(_cursor, "fileUrl")),
          getColumnIndexOrThrow(_cursor, "difficulty").let { if (_cursor.isNull(it)) null else _cursor.getInt(it) },
          getColumnIndexOrThrow(_cursor, "steps").let { if (_cursor.isNull(it)) null else _cursor.getInt(it) },
          getColumnIndexOrThrow(_cursor, "vip").let { if (_cursor.isNull(it)) null else _cursor.getInt(it) != 0 }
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
