package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only email is required; the other three default to null when absent from the JSON.
 */
@JsonClass(generateAdapter = true)
public data class AccountManagerContact(
    @JsonName(name = "email")
    val email: String,
    @JsonName(name = "account_name")
    val accountName: String? = null,
    @JsonName(name = "name")
    val name: String? = null,
    @JsonName(name = "phone")
    val phone: String? = null,
)
