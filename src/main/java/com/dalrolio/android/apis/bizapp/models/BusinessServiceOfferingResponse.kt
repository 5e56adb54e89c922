/*
 * Pairs a required list of Grouping values with a required map from string keys to
 * BusinessServiceOffering values.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessServiceOfferingResponse(
   @Json(name = "groupings") val groupings: List<Grouping>,
   @Json(name = "service_offering_id_map") val serviceOfferingIdMap: Map<String, BusinessServiceOffering>
)
