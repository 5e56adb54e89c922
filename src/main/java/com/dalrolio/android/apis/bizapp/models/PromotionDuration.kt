/*
 * Holds optional days, months and years counts, each null unless its JSON key supplies it.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PromotionDuration (

    @Json(name = "days")
    val days: kotlin.Int? = null,
    @Json(name = "months")
    val months: kotlin.Int? = null,
    @Json(name = "years")
    val years: kotlin.Int? = null

    )
