package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only id and title are required; the other six parameters default to null, so a JSON object with
 * just those two keys still decodes.
 */
@JsonClass(generateAdapter = true)
data class BusinessCategory(
    @JsonName(name = "id") val id: String,
    @JsonName(name = "title") val title: String,
    @JsonName(name = "alias") val alias: String? = null,
    @JsonName(name = "available_services") val availableServices: List<BusinessService>? = null,
    @JsonName(name = "has_jobs") val hasJobs: Boolean? = null,
    @JsonName(name = "parent_title") val parentTitle: String? = null,
    @JsonName(name = "selected_services") val selectedServices: List<BusinessService>? = null,
    @JsonName(name = "unverified_services") val unverifiedServices: List<BusinessService>? = null,
)
