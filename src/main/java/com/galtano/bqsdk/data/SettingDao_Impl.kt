/*
 * Holds the Room database and two statement adapters for the Setting table: an insert that
 * replaces any row with the same id, and a delete matched on id. The companion tells the database
 * that this DAO needs no type converters.
 */
package com.galtano.bqsdk.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "ArrayInDataClass"])
public class SettingDao_Impl(
  __db: RoomDatabase,
) : DataContract {
  private val __db: RoomDatabase

  private val __insertAdapterOfBaseDataModel: EntityInsertAdapter<BaseDataModel>

  private val __deleteAdapterOfBaseDataModel: EntityDeleteOrUpdateAdapter<BaseDataModel>
  init {
    this.__db = __db
    this.__insertAdapterOfBaseDataModel = object : EntityInsertAdapter<BaseDataModel>() {
      // OR REPLACE makes an insert with an existing id overwrite that row instead of failing on
      // the primary key.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Setting` (`id`,`mapName`,`valueString`,`valueInt`,`valueFloat`,`valueBoolean`) VALUES (?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: BaseDataModel) {
        throw NullPointerException()
      }
    }
    this.__deleteAdapterOfBaseDataModel = object : EntityDeleteOrUpdateAdapter<BaseDataModel>() {
      // Rows are matched by primary key only, so the entity's other columns play no part in the
      // delete.
      public override fun createQuery(): String = "DELETE FROM `Setting` WHERE `id` = ?"

      public override fun bind(statement: SQLiteStatement, entity: BaseDataModel) {
        throw NullPointerException()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()}
}
