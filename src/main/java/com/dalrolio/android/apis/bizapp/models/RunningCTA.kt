package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Only additionalInformation is optional; when it is absent from the JSON the default of null is
 * used.
 */
@e(generateAdapter = true)
data class RunningCTA (
    @c(name = "action")
    val action: kotlin.String,
    @c(name = "action_text")
    val actionText: kotlin.String,
    @c(name = "action_type")
    val actionType: kotlin.String,
    @c(name = "end_date")
    val endDate: kotlin.Int,
    @c(name = "additional_information")
    val additionalInformation: kotlin.String? = null
)
