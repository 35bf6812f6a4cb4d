package com.calbedor.mobileprinter.core.data.remote.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

/**
 * Represents a group of stickers that share a common “type” label.
 *
 * @property type            A short identifier for the sticker category.
 * @property typeDisplayName Human‑readable name shown to users.
 * @property articles        List of [Sticker] objects belonging to this type.
 */
@Serializable
data class CategorySticker(
    val type: String,
    val typeDisplayName: String,
    val articles: List<Sticker>
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel exactly; reordering either side misreads every
     * later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(type)
            writeString(typeDisplayName)
            // Writing the count first lets the reader know how many stickers to read back.
            writeInt(articles.size)
            // Each sticker is written inline with Sticker's own format, so it must be read back
            // with Sticker's Parcelize creator.
            articles.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategorySticker> =
            object : Parcelable.Creator<CategorySticker> {
                // The non-null assertions throw if a parcel holds a null string where type or
                // display name should be.
                override fun createFromParcel(parcel: Parcel): CategorySticker =
                    CategorySticker(
                        type = parcel.readString()!!,
                        typeDisplayName = parcel.readString()!!,
                        // Stickers are written as a count followed by each item.
                        articles = parcel.readInt().let { size ->
                            ArrayList<Sticker>(size).apply {
                                // An empty list writes a count of zero, so nothing is read back.
                                repeat(size) { add(parcelableCreator<Sticker>().createFromParcel(parcel)) }
                            }
                        }
                    )

                override fun newArray(size: Int): Array<CategorySticker?> =
                    arrayOfNulls(size)
            }
    }
}
