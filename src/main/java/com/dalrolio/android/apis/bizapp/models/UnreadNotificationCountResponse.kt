package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
public data class UnreadNotificationCountResponse(
    @JsonName(name = "business_id_unread_counts")
    public val businessIdUnreadCounts: List<UnreadNotificationCount>,
    @JsonName(name = "continue_checking")
    public val continueChecking: Boolean,
)
