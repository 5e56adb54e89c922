/*
 * Ties a business ID string to a Promotion; the Kotlin property businessId maps to the JSON key
 * "business_id".
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessPromoCode(
    @Json(name = "business_id")
    public val businessId: String,
    @Json(name = "promotion")
    public val promotion: Promotion,
)
