package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class CookbookIconDataV1 (

    @JsonName(name = "name")
    val name: String,

    @JsonName(name = "size")
    val size: SizeEnum,

    @JsonName(name = "content_description")
    val contentDescription: String? = null,

    @JsonName(name = "tint")
    val tint: CookbookColorDataV1? = null,

    @JsonName(name = "url")
    val url: String? = null

){

    /**
    * Values: _16,_24
    */
    @JsonClass(generateAdapter = false)
    enum class SizeEnum(val value: kotlin.String) {
        /**
         * Sizes are strings on the wire, "16" not 16; the leading underscore is needed because
         * identifiers cannot start with a digit.
         */
        @JsonName(name = "16")
        _16("16"),
        @JsonName(name = "24")
        _24("24");
    }

}
