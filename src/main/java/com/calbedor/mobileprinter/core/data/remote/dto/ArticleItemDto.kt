/*
 * Holds one article record decoded by kotlinx.serialization and lets Android pass it between
 * components as a Parcelable. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that order, so the two must change
 * together.
 */
package com.calbedor.mobileprinter.core.data.remote.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ArticleItemDto(
    val id: String,
    val updated: Long,
    val type: String? = null,
    val typeDisplayName: String? = null,
    val title: String? = "",
    val description: String? = null,
    val thumbnail: String,
    val thumbnailBadge: String? = null,
    val videoId: String? = null,
    val fileUrl: String,
    val difficulty: Int?,
    val steps: Int?,
    val vip: Boolean?
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them. The !! reads hold because id, thumbnail
     * and fileUrl are non-null types.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(updated)
        parcel.writeString(type)
        parcel.writeString(typeDisplayName)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(thumbnail)
        parcel.writeString(thumbnailBadge)
        parcel.writeString(videoId)
        parcel.writeString(fileUrl)
        // A nullable number is written as a presence flag followed by the value. For example,
        // difficulty 3 becomes 1, 3, and null becomes a single 0.
        if (difficulty == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(difficulty) }
        if (steps == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(steps) }
        // vip becomes 1, 1 for true, 1, 0 for false and 0 for null.
        if (vip == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (vip) 1 else 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Parcelable looks it up.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ArticleItemDto> {
            override fun createFromParcel(parcel: Parcel): ArticleItemDto {
                return ArticleItemDto(parcel)
            }

            override fun newArray(size: Int): Array<ArticleItemDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
