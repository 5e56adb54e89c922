/*
 * Carries one business's claim details read from JSON: is_phone_number_editable and name must be
 * present, while dialable_phone, localized_phone and url default to null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class ClaimBusinessPassportV1(
    @Json(name = "is_phone_number_editable") public val isPhoneNumberEditable: Boolean,
    @Json(name = "name") public val name: String,
    @Json(name = "dialable_phone") public val dialablePhone: String? = null,
    @Json(name = "localized_phone") public val localizedPhone: String? = null,
    @Json(name = "url") public val url: String? = null,
)
