package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Placeholders share the data type, so they hold a URL too. All three fields are required.
 */
@JsonClass(generateAdapter = true)
data class BusinessWebsiteSection(
    @JsonName(name = "data") val data: BusinessWebsiteData,
    @JsonName(name = "placeholders") val placeholders: BusinessWebsiteData,
    @JsonName(name = "presenter") val presenter: SectionPresenter,
)
