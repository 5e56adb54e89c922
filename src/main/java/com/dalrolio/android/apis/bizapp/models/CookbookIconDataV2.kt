/*
 * Holds one icon description read from or written to JSON: name, size and url are required, while
 * content_description and tint default to null when the JSON leaves them out.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CookbookIconDataV2(
    @Json(name = "name") @field:Json(name = "name") @JvmField val name: String,
    @Json(name = "size") @field:Json(name = "size") @JvmField val size: CookbookIconDataV2.SizeEnum,
    @Json(name = "url") @field:Json(name = "url") @JvmField val url: String,
    @Json(name = "content_description") @field:Json(name = "content_description") @JvmField val contentDescription: String? = null,
    @Json(name = "tint") @field:Json(name = "tint") @JvmField val tint: CookbookColorDataV2? = null
) {
    @JsonClass(generateAdapter = false)
    public enum class SizeEnum(
        val `value`: String
    ) {
        @Json(name = "16")
        `_16`("16"),

        @Json(name = "24")
        `_24`("24"),
    }
}
