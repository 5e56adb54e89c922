package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Badge
 * @param color Color of the badge.
 * @param text Text of the badge.
 */
@JsonClass(generateAdapter = true)
data class UserInterfaceItemBadge(
    @JsonName(name = "color")
    val color: ColorEnum,

    @JsonName(name = "type")
    val type: TypeEnum,

    @JsonName(name = "text")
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
        @JsonName(name = "red") RED("red"),
        @JsonName(name = "green") GREEN("green"),
        @JsonName(name = "blue") BLUE("blue"),
        @JsonName(name = "orange") ORANGE("orange");
    }

    /**
     * Values: box,dot
     */
    @JsonClass(generateAdapter = false)
    enum class TypeEnum(val value: String) {
        /**
         * Badge display style. An unlisted type fails parsing, since type is required.
         */
        @JsonName(name = "box") BOX("box"),
        @JsonName(name = "dot") DOT("dot");
    }
}
