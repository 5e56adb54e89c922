/*
 * Holds ad click figures from JSON: a cost per click as an Amount and an Int total, both required.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdClicks(
        @Json(name = "cost_per_click")
        val costPerClick: Amount,
        @Json(name = "total")
        val total: Int
                   )
