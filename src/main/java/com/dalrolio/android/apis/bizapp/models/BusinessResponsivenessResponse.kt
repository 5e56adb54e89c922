package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * @param businesses The responsiveness data of the businesses
 */
@JsonClass(generateAdapter = true)

data class BusinessResponsivenessResponse(

    @JsonName(name = "businesses")
    val businesses: kotlin.collections.List<BusinessResponsiveness>
) {

}
