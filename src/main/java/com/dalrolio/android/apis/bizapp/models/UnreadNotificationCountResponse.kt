package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
public data class UnreadNotificationCountResponse(
    @JsonName(name = "business_id_unread_counts")
    public val businessIdUnreadCounts: List<UnreadNotificationCount>,
    @JsonName(name = "continue_checking")
    public val continueChecking: Boolean,
)
