package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Placeholders share the data type, so they hold a URL too. All three fields are required.
 */
@JsonClass(generateAdapter = true)
data class BusinessWebsiteSection(
    @JsonName(name = "data") val data: BusinessWebsiteData,
    @JsonName(name = "placeholders") val placeholders: BusinessWebsiteData,
    @JsonName(name = "presenter") val presenter: SectionPresenter,
)
