package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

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
    @Json(name = "size")
    val size: SizeEnum,

    /* Button text */
    @Json(name = "text")
    val text: String,

    /* Denotes the style of Cookbook button */
    @Json(name = "type")
    val type: TypeEnum,

    @Json(name = "icon_end")
    val iconEnd: CookbookIconDataV2? = null,

    @Json(name = "icon_start")
    val iconStart: CookbookIconDataV2? = null,

    /* Layout direction of the Cookbook button: vertical or horizontal */
    @Json(name = "layout_direction")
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
        @Json(name = "standard")
        STANDARD("standard"),
        @Json(name = "large")
        LARGE("large"),
        @Json(name = "small")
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
        @Json(name = "primary")
        PRIMARY("primary"),
        @Json(name = "secondary")
        SECONDARY("secondary"),
        /**
         * Hyphens cannot appear in Kotlin identifiers, so "-" is spelled MINUS here while the wire
         * value keeps the hyphen.
         */
        @Json(name = "secondary-biz")
        SECONDARYMINUSBIZ("secondary-biz"),
        @Json(name = "secondary-dark")
        SECONDARYMINUSDARK("secondary-dark"),
        @Json(name = "tertiary")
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
        @Json(name = "vertical")
        VERTICAL("vertical"),
        @Json(name = "horizontal")
        HORIZONTAL("horizontal");
    }

}
