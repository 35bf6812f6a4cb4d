/*
 * Holds one content item as Gson maps it from JSON, with its category, timestamps, VIP flag and
 * sort number. The two link fields are private and are reached through public properties that trim
 * on write.
 */
package com.calbedor.mobileprinter.core.data.remote.dto

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ContentDetailsListDto(
        @SerializedName("id")
        val id : String? = null,
        @SerializedName("name")
        val name : String? = null,
        @SerializedName("url")
        private var _url : String? = null,
        @SerializedName("urlThumb")
        private var _urlThumb : String? = null,
        @SerializedName("isVip")
        val isVip : Boolean = false,
        @SerializedName("contentCategory")
        val contentCategory: ContentCategoryDto? = null,
        @SerializedName("createdAt")
        val createdAt: Date? = null,
        @SerializedName("updatedAt")
        val updatedAt: Date? = null,
        @SerializedName("sortStt")
        val sortStt : Int = 0,
){
        /**
         * Setting trims surrounding whitespace, so " a.png " is stored as "a.png". Values passed
         * to the constructor or written by Gson go into the field untrimmed.
         */
        var url: String?
                get() = _url
                set(value) {_url = value?.trim()}
        /**
         * Trims the same way as url, and null stays null.
         */
        var urlThumb: String?
                get() = _urlThumb
                set(value) {_urlThumb = value?.trim()}

        /** Picked in a category's card grid; kept on the card only, never read from or sent as JSON. */
        @Transient
        var isSelected: Boolean = false
}
