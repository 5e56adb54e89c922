/*
 * Describes where a business serves: up to six city names and whether it has a storefront address.
 * Every property defaults to null, so any subset of keys may be absent from the JSON.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessServiceAreaData(
    @Json(name = "city1")
    public val city1: String? = null,
    @Json(name = "city2")
    public val city2: String? = null,
    @Json(name = "city3")
    public val city3: String? = null,
    @Json(name = "city4")
    public val city4: String? = null,
    @Json(name = "city5")
    public val city5: String? = null,
    @Json(name = "city6")
    public val city6: String? = null,
    @Json(name = "has_storefront_address")
    public val hasStorefrontAddress: Boolean? = null
)
