/*
 * Pairs a required categories list with a required flag stored under
 * has_non_virtual_service_offerings; neither property has a default, so both keys must appear in
 * the JSON.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BusinessCategoriesEditData(
        @Json(name = "categories")
        @field:Json(name = "categories")
        public val categories: List<BusinessCategory>,
        @Json(name = "has_non_virtual_service_offerings")
        @field:Json(name = "has_non_virtual_service_offerings")
        public val hasNonVirtualServiceOfferings: Boolean
)
