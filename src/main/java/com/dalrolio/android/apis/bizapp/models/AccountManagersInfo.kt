package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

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
