/*
 * Describes a chart footer as read from JSON. A background colour, an HTML description and a
 * left-element kind are required. The info modal, icon, two buttons and viewed action default to
 * null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityChartFooter(
        @Json(name = "background_color")
        val backgroundColor: UserInterfaceColor,
        @Json(name = "description_html_string")
        val descriptionHtmlString: String, // Description with HTML tags
        @Json(name = "left_element_type")
        val leftElementType: LeftElementTypeEnum,
        @Json(name = "info_modal")
        val infoModal: UserInterfaceInfoModal? = null,
        @Json(name = "left_element_icon")
        val leftElementIcon: UserInterfaceIcon? = null,
        @Json(name = "primary_button")
        val primaryButton: ButtonComponent? = null,
        @Json(name = "secondary_button")
        val secondaryButton: ButtonComponent? = null,
        @Json(name = "viewed_action")
        val viewedAction: BizActionModel? = null
                              ) {

    @JsonClass(generateAdapter = false)
    enum class LeftElementTypeEnum(val value: String) {
        @Json(name = "image")
        IMAGE("image"),

        @Json(name = "pie_chart")
        PIE_CHART("pie_chart")

    }

}
