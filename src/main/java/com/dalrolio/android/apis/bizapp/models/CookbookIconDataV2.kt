package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Moshi generates an adapter for this class. The property order here must match the bit positions
 * the adapter's mask uses, because each bit is a constructor parameter index.
 */
@e(generateAdapter = true)
data class CookbookIconDataV2(
    @c(name = "name") @field:c(name = "name") @JvmField val name: String,
    @c(name = "size") @field:c(name = "size") @JvmField val size: CookbookIconDataV2.SizeEnum,
    @c(name = "url") @field:c(name = "url") @JvmField val url: String,
    @c(name = "content_description") @field:c(name = "content_description") @JvmField val contentDescription: String? = null,
    @c(name = "tint") @field:c(name = "tint") @JvmField val tint: CookbookColorDataV2? = null
) {
    /**
     * The JSON form of this enum is the string in each constant's annotation, not the constant's
     * name.
     */
    @e(generateAdapter = false)
    public enum class SizeEnum(
        val `value`: String
    ) {
        /**
         * The leading underscore is there because a Kotlin identifier cannot start with a digit.
         */
        @c(name = "16")
        `_16`("16"),

        @c(name = "24")
        `_24`("24"),
    }
}
