package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Badge
 * @param color Color of the badge.
 * @param text Text of the badge.
 */
@JsonClass(generateAdapter = true)
data class UserInterfaceItemBadge(
    @Json(name = "color")
    val color: ColorEnum,

    @Json(name = "type")
    val type: TypeEnum,

    @Json(name = "text")
    val text: String? = null
) {

    /**
     * Color of the badge.
     *
     * Values: red,green,blue,orange
     */
    @JsonClass(generateAdapter = false)
    enum class ColorEnum(val value: String) {
        /**
         * Badge colors as sent on the wire. An unlisted color fails parsing of the whole badge,
         * since color is required.
         */
        @Json(name = "red") RED("red"),
        @Json(name = "green") GREEN("green"),
        @Json(name = "blue") BLUE("blue"),
        @Json(name = "orange") ORANGE("orange");
    }

    /**
     * Values: box,dot
     */
    @JsonClass(generateAdapter = false)
    enum class TypeEnum(val value: String) {
        /**
         * Badge display style. An unlisted type fails parsing, since type is required.
         */
        @Json(name = "box") BOX("box"),
        @Json(name = "dot") DOT("dot");
    }
}
