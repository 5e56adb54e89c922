package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * CookbookButtonDataV2
 *
 * @param size Denotes the size of Cookbook button
 * @param text Button text
 * @param type Denotes the style of Cookbook button
 * @param layoutDirection Layout direction of the Cookbook button: vertical or horizontal
 */


@JsonClass(generateAdapter = true)
data class CookbookButtonDataV2 (

    /* Denotes the size of Cookbook button */
    @JsonName(name = "size")
    val size: SizeEnum,

    /* Button text */
    @JsonName(name = "text")
    val text: String,

    /* Denotes the style of Cookbook button */
    @JsonName(name = "type")
    val type: TypeEnum,

    @JsonName(name = "icon_end")
    val iconEnd: CookbookIconDataV2? = null,

    @JsonName(name = "icon_start")
    val iconStart: CookbookIconDataV2? = null,

    /* Layout direction of the Cookbook button: vertical or horizontal */
    @JsonName(name = "layout_direction")
    val layoutDirection: LayoutDirectionEnum? = null

){

    /**
    * Denotes the size of Cookbook button
    *
    * Values: standard,large,small
    */
    @JsonClass(generateAdapter = false)
    enum class SizeEnum(val value: kotlin.String) {
        /**
         * The JsonName string is the wire value; the constructor argument mirrors it so callers
         * can read the raw string without the adapter.
         */
        @JsonName(name = "standard")
        STANDARD("standard"),
        @JsonName(name = "large")
        LARGE("large"),
        @JsonName(name = "small")
        SMALL("small");
    }

    /**
    * Denotes the style of Cookbook button
    *
    * Values: primary,secondary,secondary-biz,secondary-dark,tertiary
    */
    @JsonClass(generateAdapter = false)
    enum class TypeEnum(val value: kotlin.String) {
        /**
         * Wire values must match exactly, case included; an unlisted style string fails to parse
         * instead of falling back to a default.
         */
        @JsonName(name = "primary")
        PRIMARY("primary"),
        @JsonName(name = "secondary")
        SECONDARY("secondary"),
        /**
         * Hyphens cannot appear in Kotlin identifiers, so "-" is spelled MINUS here while the wire
         * value keeps the hyphen.
         */
        @JsonName(name = "secondary-biz")
        SECONDARYMINUSBIZ("secondary-biz"),
        @JsonName(name = "secondary-dark")
        SECONDARYMINUSDARK("secondary-dark"),
        @JsonName(name = "tertiary")
        TERTIARY("tertiary");
    }

    /**
    * Layout direction of the Cookbook button: vertical or horizontal
    *
    * Values: vertical,horizontal
    */
    @JsonClass(generateAdapter = false)
    enum class LayoutDirectionEnum(val value: kotlin.String) {
        /**
         * Absent from the payload means null on the model, not VERTICAL; renderers must choose
         * their own default.
         */
        @JsonName(name = "vertical")
        VERTICAL("vertical"),
        @JsonName(name = "horizontal")
        HORIZONTAL("horizontal");
    }

}
