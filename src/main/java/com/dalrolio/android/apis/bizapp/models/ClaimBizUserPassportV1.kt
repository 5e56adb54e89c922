package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * The single flag is required; the adapter rejects absent or null values.
 */
@JsonClass(generateAdapter = true)
data class ClaimBizUserPassportV1(
    @JsonName(name = "is_email_confirmed")
    val isEmailConfirmed: Boolean
)
