/*
 * Describes a call to action with an action, its display text and type, an integer end date, and
 * optional extra information that defaults to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RunningCTA (
    @Json(name = "action")
    val action: kotlin.String,
    @Json(name = "action_text")
    val actionText: kotlin.String,
    @Json(name = "action_type")
    val actionType: kotlin.String,
    @Json(name = "end_date")
    val endDate: kotlin.Int,
    @Json(name = "additional_information")
    val additionalInformation: kotlin.String? = null
)
