package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both fields are required; a response without either key fails to parse.
 */
@JsonClass(generateAdapter = true)
data class BusinessServiceOfferingResponse(
   @JsonName(name = "groupings") val groupings: List<Grouping>,
   @JsonName(name = "service_offering_id_map") val serviceOfferingIdMap: Map<String, BusinessServiceOffering>
)
