package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Every field is optional and defaults to null, so an empty JSON object yields an instance with
 * all fields null.
 */
@e(generateAdapter = true)
data class NullablePromotionBannerWithState(
    @c(name = "is_success")
    val isSuccess: Boolean? = null,
    @c(name = "promo_data")
    val promoData: PromotionBanner? = null,
    @c(name = "support_phone_number")
    val supportPhoneNumber: String? = null
)
