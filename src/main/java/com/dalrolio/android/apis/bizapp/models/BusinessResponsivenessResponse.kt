package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * @param businesses The responsiveness data of the businesses
 */
@JsonClass(generateAdapter = true)

data class BusinessResponsivenessResponse(

    @Json(name = "businesses")
    val businesses: kotlin.collections.List<BusinessResponsiveness>
) {

}
