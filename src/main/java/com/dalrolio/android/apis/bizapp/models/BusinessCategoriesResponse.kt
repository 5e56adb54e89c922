/*
 * Pairs the editable categories payload under the JSON key data with a DisplaySectionPresenter
 * under presenter; both are required and each is read by its own Moshi adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BusinessCategoriesResponse(
        @Json(name = "data")
        @field:Json(name = "data")
        public val `data`: BusinessCategoriesEditData,
        @Json(name = "presenter")
        @field:Json(name = "presenter")
        public val presenter: DisplaySectionPresenter
)
