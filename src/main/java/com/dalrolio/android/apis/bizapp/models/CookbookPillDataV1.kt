/*
 * Holds the decoded form of a pill element, with three required properties (background color,
 * shape, size) and five optional ones that default to null. Its JSON adapter is generated from the
 * @Json key names below. The nested enums list the allowed shape and size strings.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CookbookPillDataV1(

    @Json(name = "background_color")
    val backgroundColor: CookbookColorDataV1,

    @Json(name = "shape")
    val shape: ShapeEnum,

    @Json(name = "size")
    val size: SizeEnum,

    @Json(name = "border_color")
    val borderColor: CookbookColorDataV1? = null,

    @Json(name = "content_color")
    val contentColor: CookbookColorDataV1? = null,

    @Json(name = "icon_end")
    val iconEnd: CookbookIconDataV1? = null,

    @Json(name = "icon_start")
    val iconStart: CookbookIconDataV1? = null,

    @Json(name = "text")
    val text: CookbookTextDataV1? = null
) {

    /** Specifies the pill's shape. */
    @JsonClass(generateAdapter = false)
    enum class ShapeEnum(val value: String) {

        @Json(name = "rounded")
        ROUNDED("rounded"),

        @Json(name = "square")
        SQUARE("square")
    }

    /** Size of the pill. */
    @JsonClass(generateAdapter = false)
    enum class SizeEnum(val value: String) {

        @Json(name = "standard")
        STANDARD("standard"),

        @Json(name = "large")
        LARGE("large"),

        @Json(name = "small")
        SMALL("small")
    }
}
