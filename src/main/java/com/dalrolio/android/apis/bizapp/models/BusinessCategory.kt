/*
 * Holds one category record exchanged as JSON through Moshi; each @Json name maps a snake_case key
 * onto a property.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Only id and title are required; the other six properties default to null when absent.
 */
@JsonClass(generateAdapter = true)
data class BusinessCategory(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "alias") val alias: String? = null,
    @Json(name = "available_services") val availableServices: List<BusinessService>? = null,
    @Json(name = "has_jobs") val hasJobs: Boolean? = null,
    @Json(name = "parent_title") val parentTitle: String? = null,
    @Json(name = "selected_services") val selectedServices: List<BusinessService>? = null,
    @Json(name = "unverified_services") val unverifiedServices: List<BusinessService>? = null,
)
