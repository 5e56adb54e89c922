/*
 * Model for a website section: data and placeholders share the BusinessWebsiteData shape, plus a
 * presenter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessWebsiteSection(
    @Json(name = "data") val data: BusinessWebsiteData,
    @Json(name = "placeholders") val placeholders: BusinessWebsiteData,
    @Json(name = "presenter") val presenter: SectionPresenter,
)
