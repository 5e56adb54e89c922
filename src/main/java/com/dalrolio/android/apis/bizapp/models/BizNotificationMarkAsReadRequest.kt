package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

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
    @Json(name = "item_id")
    public val itemId: String,
)
