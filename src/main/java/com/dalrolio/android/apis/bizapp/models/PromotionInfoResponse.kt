/*
 * Wraps an optional promotion banner from the "promo_data" key, null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PromotionInfoResponse (

    @Json(name = "promo_data")
    val promoData: PromotionBanner? = null

    )
