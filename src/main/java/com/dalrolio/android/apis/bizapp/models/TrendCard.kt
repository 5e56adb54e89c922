package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName
import java.math.BigDecimal

/**
 * The two actions default to null, so only the six fields before them are required in JSON.
 */
@JsonClass(generateAdapter = true)
data class TrendCard(
    /** A text to render for this action. */
    @JsonName(name = "action_text")
    val actionText: String,

    /** A URL link for this action. */
    @JsonName(name = "action_url")
    val actionUrl: String,

    /** Graph data points to render in the chart. */
    @JsonName(name = "data")
    val data: List<GraphData>,

    /** Maximum value for the horizontal axis. */
    @JsonName(name = "max_x_axis_value")
    val maxXAxisValue: BigDecimal,

    /** A subtitle to render in the card. */
    @JsonName(name = "subtitle")
    val subtitle: String,

    /** The step value for the horizontal axis. */
    @JsonName(name = "x_axis_step")
    val xAxisStep: BigDecimal,

    /** Action for when the card is tapped. */
    @JsonName(name = "tapped_action")
    val tappedAction: BizAction? = null,

    /** Action for when the card is viewed. */
    @JsonName(name = "viewed_action")
    val viewedAction: BizAction? = null
)
