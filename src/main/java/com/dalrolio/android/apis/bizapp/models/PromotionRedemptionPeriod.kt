/*
 * Holds two required Int values from the "first_time" and "last_time" keys, with no defaults.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PromotionRedemptionPeriod (

    @Json(name = "first_time")
    val firstTime: Int,
    @Json(name = "last_time")
    val lastTime: Int

    )
