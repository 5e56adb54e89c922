/*
 * Holds the data needed to create a business, serialized by Moshi under the snake_case keys given
 * in @Json. The first five properties have no default and must be present. The other nine default
 * to null, so JSON input may leave them out.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessCreationInfoV1(
		@Json(name = "categories")
		val categories: List<String>,
		@Json(name = "city")
		val city: String,
		@Json(name = "country")
		val country: String,
		@Json(name = "name")
		val name: String,
		@Json(name = "phone")
		val phone: String,
		@Json(name = "has_storefront_address")
		val hasStorefrontAddress: Boolean? = null,
		@Json(name = "state")
		val state: String? = null,
		@Json(name = "street_address")
		val streetAddress: String? = null,
		@Json(name = "url")
		val url: String? = null,
		@Json(name = "utm_campaign")
		val utmCampaign: String? = null,
		@Json(name = "utm_content")
		val utmContent: String? = null,
		@Json(name = "utm_medium")
		val utmMedium: String? = null,
		@Json(name = "utm_source")
		val utmSource: String? = null,
		@Json(name = "zipcode")
		val zipcode: String? = null
)
