package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The generated adapter requires the project_opportunities key to be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class ProjectOpportunitiesV1Response(
    /**
     * List of project opportunities
     */
    @JsonName(name = "project_opportunities")
    val projectOpportunities: List<ProjectOpportunity>
)
