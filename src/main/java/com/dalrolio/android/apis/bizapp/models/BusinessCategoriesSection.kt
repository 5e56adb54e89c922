/*
 * Pairs a BusinessCategoriesData payload under data with a DisplaySectionPresenter under
 * presenter; unlike BusinessCategoriesResponse, its data carries no
 * has_non_virtual_service_offerings flag.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BusinessCategoriesSection(
        @Json(name = "data")
        @field:Json(name = "data")
        public val `data`: BusinessCategoriesData,
        @Json(name = "presenter")
        @field:Json(name = "presenter")
        public val presenter: DisplaySectionPresenter
)
