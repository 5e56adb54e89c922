/*
 * Pairs service area data with a DisplaySectionPresenter; both keys are required and non-null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessServiceAreaSection(
    @Json(name = "data")
    public val `data`: BusinessServiceAreaData,
    @Json(name = "presenter")
    public val presenter: DisplaySectionPresenter
)
