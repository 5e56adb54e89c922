package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Tooltip data to display dynamic messaging, includes [bodyHtmlText] messaging, [type] of content,
 * [direction] and [dismissTime]
 *
 * Parameters
 *   bodyHtmlText                Primary HTML message of the tooltip
 *   direction                   The direction that the tooltip should point/face towards
 *   type                        Variant of the tooltip
 *   dismissTime                 Time for the tooltip to be visible
 *   titleHtmlText               Optional HTML title of the tooltip
 */
@JsonClass(generateAdapter = true)
data class CookbookTooltipDataV1(

    @Json(name = "body_html_text")
    val bodyHtmlText: String,

    @Json(name = "direction")
    val direction: DirectionEnum,

    @Json(name = "type")
    val type: TypeEnum,

    @Json(name = "dismiss_time")
    val dismissTime: Int? = null,

    @Json(name = "title_html_text")
    val titleHtmlText: String? = null

) {

    /**
     * The direction that the tooltip should point/face towards
     *
     * Values: UP,DOWN,LEFT,RIGHT
     */
    @JsonClass(generateAdapter = false)
    enum class DirectionEnum(val value: String) {
        /**
         * Each constant's JsonName must equal its value argument. Renaming one without the other
         * splits the wire string from the string code reads.
         */
        @Json(name = "up") UP("up"),

        @Json(name = "down") DOWN("down"),

        @Json(name = "left") LEFT("left"),

        @Json(name = "right") RIGHT("right"),
    }

    /**
     * Variants of a tooltip
     *
     * Values: TOOLTIP,COACHMARK,HOVERCARD
     */
    @JsonClass(generateAdapter = false)
    enum class TypeEnum(val value: String) {
        /**
         * The same rule holds for tooltip types: the JsonName and value must match. Adding a
         * variant only needs one more constant here.
         */
        @Json(name = "tooltip") TOOLTIP("tooltip"),

        @Json(name = "coachmark") COACHMARK("coachmark"),

        @Json(name = "hovercard") HOVERCARD("hovercard"),
    }
}
