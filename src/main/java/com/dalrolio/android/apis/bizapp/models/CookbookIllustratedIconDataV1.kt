package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Only name is required. Every other property defaults to null when its key is absent.
 */
@e(generateAdapter = true)
public data class CookbookIllustratedIconDataV1(
    @c(name = "name") @field:c(
        name =
            "name") @JvmField val name: String,
    @c(name = "content_description") @field:c(
        name =
            "content_description") @JvmField val contentDescription: String? = null,
    @c(name = "size") @field:c(name = "size") @JvmField val size: CookbookIllustratedIconDataV1.SizeEnum? = null,
    @c(name = "url") @field:c(name = "url") @JvmField val url: String? = null
) {
    @e(generateAdapter = false)
    public enum class SizeEnum(val `value`: String) {
        /**
         * Only one size is declared. Any other size string will not map to a constant.
         */
        @c(name = "40") `_40`("40"),
    }
}
