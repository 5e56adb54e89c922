package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data for a text link component of V1
 */
@JsonClass(generateAdapter = true)
data class GenericTextLinkDataV1(
    /**
     * Actions that result from tapping this component.
     */
    @Json(name = "tapped_actions") val tappedActions: List<GenericAction>,
    /**
     * The text as a text component
     */
    @Json(name = "text") val text: CookbookTextDataV1,
    /**
     * The icon to the right of the text.
     */
    @Json(name = "icon_right") val iconRight: CookbookIconDataV1? = null,
    /**
     * Actions that occur when this component is viewed.
     */
    @Json(name = "viewed_actions") val viewedActions: List<GenericAction>? = null,
)
