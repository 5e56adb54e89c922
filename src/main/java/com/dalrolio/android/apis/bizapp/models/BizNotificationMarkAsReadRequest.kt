package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.JsonClass
import com.dalrolio.android.bw.JsonName

/**
 * Represent a request to mark a notification item as read.
 *
 * @property itemId The unique identifier for a notification item.
 */
@JsonClass(generateAdapter = true)
public data class BizNotificationMarkAsReadRequest(
    /**
     * The unique identifier for a notification item.
     */
    @JsonName(name = "item_id")
    public val itemId: String,
)
