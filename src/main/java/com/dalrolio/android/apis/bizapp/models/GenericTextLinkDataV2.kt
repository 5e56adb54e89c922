package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data for a text link component of V2
 */
@JsonClass(generateAdapter = true)
data class GenericTextLinkDataV2(
    /**
     * Actions that result from tapping this component.
     */
    @Json(name = "tapped_actions") val tappedActions: List<GenericAction>,
    /**
     * The text
     */
    @Json(name = "text") val text: CookbookTextDataV2,
    /**
     * The icon to be displayed to the right of the text.
     */
    @Json(name = "icon_right") val iconRight: CookbookIconDataV2? = null,
    /**
     * The margin surrounding the component.
     */
    @Json(name = "margin") val margin: MarginDataV1? = null,
    /**
     * The padding surrounding the content within the component.
     */
    @Json(name = "padding") val padding: PaddingDataV1? = null,
    /**
     * Actions that occur when this component is viewed.
     */
    @Json(name = "viewed_actions") val viewedActions: List<GenericAction>? = null,
)
