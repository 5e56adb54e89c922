/*
 * Describes which call-to-action options to display, which ones lack data, and an optional
 * XNullable default. The nested enum restricts the entries of cta_options_without_data to PHONE
 * and WEBSITE.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PortfolioCTAInfo(
    @Json(name = "cta_options_to_display") val ctaOptionsToDisplay: List<CTAAliasAndDisplayName>,
    @Json(name = "cta_options_without_data") val ctaOptionsWithoutData: List<CtaOptionsWithoutDataEnum>,
    @XNullable @Json(name = "default_cta") val defaultCta: NullablePortfolioCTAAlias? = null,
) {
    @JsonClass(generateAdapter = false)
    enum class CtaOptionsWithoutDataEnum(val `value`: String) {
        @Json(name = "PHONE")
        PHONE("PHONE"),
        @Json(name = "WEBSITE")
        WEBSITE("WEBSITE"),
    }
}
