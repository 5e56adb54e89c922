package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The first five properties are required. The rest default to null and are tracked by a bitmask in
 * the adapter.
 */
@JsonClass(generateAdapter = true)
data class BusinessCreationInfoV1(
		@JsonName(name = "categories")
		val categories: List<String>,
		@JsonName(name = "city")
		val city: String,
		@JsonName(name = "country")
		val country: String,
		@JsonName(name = "name")
		val name: String,
		@JsonName(name = "phone")
		val phone: String,
		@JsonName(name = "has_storefront_address")
		val hasStorefrontAddress: Boolean? = null,
		@JsonName(name = "state")
		val state: String? = null,
		@JsonName(name = "street_address")
		val streetAddress: String? = null,
		@JsonName(name = "url")
		val url: String? = null,
		@JsonName(name = "utm_campaign")
		val utmCampaign: String? = null,
		@JsonName(name = "utm_content")
		val utmContent: String? = null,
		@JsonName(name = "utm_medium")
		val utmMedium: String? = null,
		@JsonName(name = "utm_source")
		val utmSource: String? = null,
		@JsonName(name = "zipcode")
		val zipcode: String? = null
)
