package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Text data model.
 *
 * @param htmlText Text, which may contain HTML.
 * @param style Cookbook styles. Styles are predefined.
 * @param color Color data model.
 * @param maxLines Maximum number of lines.
 * @param textAlignment Text alignment.
 */
@JsonClass(generateAdapter = true)
data class CookbookTextDataV1(
    @Json(name = "html_text")
    val htmlText: kotlin.String,
    /* Cookbook styles. Styles are predefined.  */
    @Json(name = "style")
    val style: CookbookTextDataV1.StyleEnum,
    /* Color data model.  */
    @Json(name = "color")
    val color: CookbookColorDataV1? = null,
    /* Maximum number of lines.  */
    @Json(name = "max_lines")
    val maxLines: kotlin.Int? = null,
    /* Text alignment.  */
    @Json(name = "text_alignment")
    val textAlignment: CookbookTextDataV1.TextAlignmentEnum? = null
) {
    /* Cookbook styles. Styles are predefined.  */
    @JsonClass(generateAdapter = false)
    enum class StyleEnum(val value: kotlin.String) {
        /**
         * The JsonName string is what appears on the wire, and the constructor argument repeats it
         * as value. Keep the two identical so that code reading value agrees with what is parsed
         * and written.
         */
        @Json(name = "header1") HEADER1("header1"),
        @Json(name = "header2") HEADER2("header2"),
        @Json(name = "header3") HEADER3("header3"),
        @Json(name = "header4") HEADER4("header4"),
        /**
         * In these constant names MINUS stands for each hyphen in the wire name, so
         * "body1-regular" becomes BODY1MINUSREGULAR. A hyphen cannot appear in a Kotlin
         * identifier.
         */
        @Json(name = "body1-regular") BODY1MINUSREGULAR("body1-regular"),
        @Json(name = "body2-regular") BODY2MINUSREGULAR("body2-regular"),
        @Json(name = "body3-regular") BODY3MINUSREGULAR("body3-regular"),
        @Json(name = "body4-regular") BODY4MINUSREGULAR("body4-regular"),
        /**
         * Both hyphens are spelled out here, so "body1-semi-bold" becomes BODY1MINUSSEMIMINUSBOLD.
         * Renaming a constant changes no JSON, but it breaks callers that use the name.
         */
        @Json(name = "body1-semi-bold") BODY1MINUSSEMIMINUSBOLD("body1-semi-bold"),
        @Json(name = "body2-semi-bold") BODY2MINUSSEMIMINUSBOLD("body2-semi-bold"),
        @Json(name = "body3-semi-bold") BODY3MINUSSEMIMINUSBOLD("body3-semi-bold"),
        @Json(name = "body4-semi-bold") BODY4MINUSSEMIMINUSBOLD("body4-semi-bold"),
        @Json(name = "body1-bold") BODY1MINUSBOLD("body1-bold"),
        @Json(name = "body2-bold") BODY2MINUSBOLD("body2-bold"),
        @Json(name = "body3-bold") BODY3MINUSBOLD("body3-bold"),
        @Json(name = "body4-bold") BODY4MINUSBOLD("body4-bold")
    }
    /* Text alignment.  */
    @JsonClass(generateAdapter = false)
    enum class TextAlignmentEnum(val value: kotlin.String) {
        /**
         * Alignment is nullable on the model, so a missing "text_alignment" leaves it null rather
         * than defaulting to LEFT.
         */
        @Json(name = "left") LEFT("left"),
        @Json(name = "right") RIGHT("right"),
        @Json(name = "center") CENTER("center")
    }
}
