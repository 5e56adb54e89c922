/*
 * Contact record in which only email is required; account name, name and phone default to null
 * when the JSON leaves them out.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class AccountManagerContact(
    @Json(name = "email")
    val email: String,
    @Json(name = "account_name")
    val accountName: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "phone")
    val phone: String? = null,
)
