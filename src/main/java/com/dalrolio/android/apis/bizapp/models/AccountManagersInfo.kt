package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only displayText may be omitted; an empty accountManagers list is accepted.
 */
@JsonClass(generateAdapter = true)
public data class AccountManagersInfo(
    @JsonName(name = "account_managers")
    val accountManagers: List<AccountManagerContact>,
    @JsonName(name = "display_text")
    val displayText: String? = null,
)
