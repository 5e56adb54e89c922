package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Both fields are required; a response without either key fails to parse.
 */
@JsonClass(generateAdapter = true)
data class BusinessServiceOfferingResponse(
   @JsonName(name = "groupings") val groupings: List<Grouping>,
   @JsonName(name = "service_offering_id_map") val serviceOfferingIdMap: Map<String, BusinessServiceOffering>
)
