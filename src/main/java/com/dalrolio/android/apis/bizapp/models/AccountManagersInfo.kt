/*
 * Groups a required list of account manager contacts with an optional display text that defaults
 * to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class AccountManagersInfo(
    @Json(name = "account_managers")
    val accountManagers: List<AccountManagerContact>,
    @Json(name = "display_text")
    val displayText: String? = null,
)
