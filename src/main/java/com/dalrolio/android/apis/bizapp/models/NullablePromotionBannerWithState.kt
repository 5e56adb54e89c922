/*
 * Wraps a promotion banner with a success flag and a support phone number; every property is
 * optional and is null when its key is absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NullablePromotionBannerWithState(
    @Json(name = "is_success")
    val isSuccess: Boolean? = null,
    @Json(name = "promo_data")
    val promoData: PromotionBanner? = null,
    @Json(name = "support_phone_number")
    val supportPhoneNumber: String? = null
)
