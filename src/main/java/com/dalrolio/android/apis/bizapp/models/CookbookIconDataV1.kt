/*
 * Models an icon with a required name and size, plus an optional description, tint colour and url,
 * read from and written to JSON under the @Json names.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CookbookIconDataV1 (

    @Json(name = "name")
    val name: String,

    @Json(name = "size")
    val size: SizeEnum,

    @Json(name = "content_description")
    val contentDescription: String? = null,

    @Json(name = "tint")
    val tint: CookbookColorDataV1? = null,

    @Json(name = "url")
    val url: String? = null

){

    /**
    * Values: _16,_24
    */
    @JsonClass(generateAdapter = false)
    enum class SizeEnum(val value: kotlin.String) {
        /**
         * Kotlin identifiers cannot start with a digit, so the constants carry an underscore while
         * the JSON value stays "16".
         */
        @Json(name = "16")
        _16("16"),
        @Json(name = "24")
        _24("24");
    }

}
