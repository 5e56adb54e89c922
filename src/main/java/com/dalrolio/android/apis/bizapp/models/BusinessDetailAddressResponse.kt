/*
 * Holds the optional address and location sections of a business detail response. Either section
 * defaults to null when absent from the JSON.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessDetailAddressResponse(
		@Json(name = "business_address_section")
		val businessAddressSection: BusinessAddressSection? = null,
		@Json(name = "business_location_section")
		val businessLocationSection: BusinessLocationSection? = null,
)
