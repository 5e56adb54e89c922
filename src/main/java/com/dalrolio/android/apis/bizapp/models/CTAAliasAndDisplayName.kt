/*
 * Data class pairing a required PortfolioCTAAlias with its required localized display name.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CTAAliasAndDisplayName (
    @Json(name = "cta_alias")
    val ctaAlias: PortfolioCTAAlias,
    @Json(name = "localized_display_name")
    val localizedDisplayName: String
)
