package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * The two actions default to null, so only the six fields before them are required in JSON.
 */
@JsonClass(generateAdapter = true)
data class TrendCard(
    /** A text to render for this action. */
    @Json(name = "action_text")
    val actionText: String,

    /** A URL link for this action. */
    @Json(name = "action_url")
    val actionUrl: String,

    /** Graph data points to render in the chart. */
    @Json(name = "data")
    val data: List<GraphData>,

    /** Maximum value for the horizontal axis. */
    @Json(name = "max_x_axis_value")
    val maxXAxisValue: BigDecimal,

    /** A subtitle to render in the card. */
    @Json(name = "subtitle")
    val subtitle: String,

    /** The step value for the horizontal axis. */
    @Json(name = "x_axis_step")
    val xAxisStep: BigDecimal,

    /** Action for when the card is tapped. */
    @Json(name = "tapped_action")
    val tappedAction: BizAction? = null,

    /** Action for when the card is viewed. */
    @Json(name = "viewed_action")
    val viewedAction: BizAction? = null
)
