/*
 * Room table row for one setting: an integer primary key, a map name, and nullable string,
 * integer, number and boolean value columns.
 */
package com.galtano.bqsdk.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Setting(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "mapName") val mapName: String?,
    @ColumnInfo(name = "valueString") val valueString: String?,
    @ColumnInfo(name = "valueInt") val valueInt: Int?,
    @ColumnInfo(name = "valueFloat") val valueFloat: Int?,
    @ColumnInfo(name = "valueBoolean") val valueBoolean: Boolean?,
)
