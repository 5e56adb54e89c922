/*
 * Holds the list of BusinessPromoCode entries found under the JSON key "businesses".
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessPromoCodeV2Response(
    @Json(name = "businesses")
    public val businesses: List<BusinessPromoCode>,
)
