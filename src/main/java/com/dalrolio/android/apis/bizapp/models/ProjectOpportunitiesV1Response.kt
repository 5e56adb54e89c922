/*
 * Wraps a JSON object whose single project_opportunities array maps to a required, non-null list
 * of ProjectOpportunity, with a generated Moshi adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ProjectOpportunitiesV1Response(
    /**
     * List of project opportunities
     */
    @Json(name = "project_opportunities")
    val projectOpportunities: List<ProjectOpportunity>
)
