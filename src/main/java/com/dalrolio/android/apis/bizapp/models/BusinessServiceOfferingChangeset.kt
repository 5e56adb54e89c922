/*
 * Holds a required list of offering updates, plus an optional list of suggestions that is null
 * when not given.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessServiceOfferingChangeset(
   @Json(name = "service_offering_changes") val serviceOfferingChanges: List<BusinessServiceOfferingUpdate>,
   @Json(name = "suggestions") val suggestions: List<ServiceOfferingSuggestion>? = null
)
