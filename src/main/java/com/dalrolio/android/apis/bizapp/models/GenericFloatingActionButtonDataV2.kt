package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * generic data fields for a floating action button
 */
@JsonClass(generateAdapter = true)
data class GenericFloatingActionButtonDataV2(
    @JsonName(name = "icon_start")
    val iconStart: CookbookIconDataV2,
    @JsonName(name = "size")
    val size: SizeEnum,
    @JsonName(name = "tapped_actions")
    val tappedActions: List<GenericAction>,
    @JsonName(name = "text")
    val text: String,
    @JsonName(name = "type")
    val type: TypeEnum,
    @JsonName(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null
) {

    /**
     * Each constant's JSON name and its value string are kept identical; renaming either one
     * changes what the adapter reads or writes for that size.
     */
    @JsonClass(generateAdapter = false)
    enum class SizeEnum(val value: String) {
        @JsonName(name = "standard")
        STANDARD("standard"),

        @JsonName(name = "large")
        LARGE("large"),

        @JsonName(name = "small")
        SMALL("small");
    }

    @JsonClass(generateAdapter = false)
    enum class TypeEnum(val value: String) {
        @JsonName(name = "primary")
        PRIMARY("primary"),

        @JsonName(name = "secondary")
        SECONDARY("secondary"),

        /**
         * Hyphenated wire names become MINUS in the constant name, so "secondary-biz" maps to
         * SECONDARYMINUSBIZ.
         */
        @JsonName(name = "secondary-biz")
        SECONDARYMINUSBIZ("secondary-biz"),

        @JsonName(name = "primary-header")
        PRIMARYMINUSHEADER("primary-header"),

        @JsonName(name = "tertiary")
        TERTIARY("tertiary");
    }
}
