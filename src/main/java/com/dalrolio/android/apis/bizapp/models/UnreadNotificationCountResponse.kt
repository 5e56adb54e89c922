/*
 * Holds per-business unread notification counts plus a flag saying whether to keep checking;
 * neither field has a default, so both are required.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class UnreadNotificationCountResponse(
    @Json(name = "business_id_unread_counts")
    public val businessIdUnreadCounts: List<UnreadNotificationCount>,
    @Json(name = "continue_checking")
    public val continueChecking: Boolean,
)
