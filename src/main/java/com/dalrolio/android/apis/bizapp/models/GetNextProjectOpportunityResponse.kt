package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * An absent next_project_opportunity and an explicit null both give null.
 */
@e(generateAdapter = true)
data class GetNextProjectOpportunityResponse (

    @c(name = "next_project_opportunity")
    val nextProjectOpportunity: ProjectOpportunity? = null

)
