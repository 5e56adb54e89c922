package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Both strings are required and non-null.
 */
@JsonClass(generateAdapter = true)
data class PhoneNumber(
    @JsonName(name = "dialable_number") val dialableNumber: String,
    @JsonName(name = "display") val display: String
)
