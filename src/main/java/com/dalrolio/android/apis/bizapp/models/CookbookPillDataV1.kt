package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The first three properties are required. All the rest default to null when the JSON leaves them
 * out.
 */
@JsonClass(generateAdapter = true)
data class CookbookPillDataV1(

    @JsonName(name = "background_color")
    val backgroundColor: CookbookColorDataV1,

    @JsonName(name = "shape")
    val shape: ShapeEnum,

    @JsonName(name = "size")
    val size: SizeEnum,

    @JsonName(name = "border_color")
    val borderColor: CookbookColorDataV1? = null,

    @JsonName(name = "content_color")
    val contentColor: CookbookColorDataV1? = null,

    @JsonName(name = "icon_end")
    val iconEnd: CookbookIconDataV1? = null,

    @JsonName(name = "icon_start")
    val iconStart: CookbookIconDataV1? = null,

    @JsonName(name = "text")
    val text: CookbookTextDataV1? = null
) {

    /** Specifies the pill's shape. */
    @JsonClass(generateAdapter = false)
    enum class ShapeEnum(val value: String) {

        /**
         * The JSON name and the value string match, so either can be used to map back to the wire
         * form.
         */
        @JsonName(name = "rounded")
        ROUNDED("rounded"),

        @JsonName(name = "square")
        SQUARE("square")
    }

    /** Size of the pill. */
    @JsonClass(generateAdapter = false)
    enum class SizeEnum(val value: String) {

        @JsonName(name = "standard")
        STANDARD("standard"),

        @JsonName(name = "large")
        LARGE("large"),

        @JsonName(name = "small")
        SMALL("small")
    }
}
