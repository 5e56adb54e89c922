package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The phone flag and name are required, and the other three fall back to null when absent.
 */
@JsonClass(generateAdapter = true)
public data class ClaimBusinessPassportV1(
    @JsonName(name = "is_phone_number_editable") public val isPhoneNumberEditable: Boolean,
    @JsonName(name = "name") public val name: String,
    @JsonName(name = "dialable_phone") public val dialablePhone: String? = null,
    @JsonName(name = "localized_phone") public val localizedPhone: String? = null,
    @JsonName(name = "url") public val url: String? = null,
)
