/*
 * Holds an illustrated icon description mapped to and from JSON. Only name is required, and
 * content_description, size and url default to null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CookbookIllustratedIconDataV1(
    @Json(name = "name") @field:Json(
        name =
            "name") @JvmField val name: String,
    @Json(name = "content_description") @field:Json(
        name =
            "content_description") @JvmField val contentDescription: String? = null,
    @Json(name = "size") @field:Json(name = "size") @JvmField val size: CookbookIllustratedIconDataV1.SizeEnum? = null,
    @Json(name = "url") @field:Json(name = "url") @JvmField val url: String? = null
) {
    /**
     * Exactly one size is allowed, and its wire string is "40".
     */
    @JsonClass(generateAdapter = false)
    public enum class SizeEnum(val `value`: String) {
        @Json(name = "40") `_40`("40"),
    }
}
