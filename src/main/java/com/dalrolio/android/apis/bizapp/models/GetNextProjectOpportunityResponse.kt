/*
 * Response model with one optional project opportunity, read from the next_project_opportunity
 * key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetNextProjectOpportunityResponse (

    @Json(name = "next_project_opportunity")
    val nextProjectOpportunity: ProjectOpportunity? = null

)
