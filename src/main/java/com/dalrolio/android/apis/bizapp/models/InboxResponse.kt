package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * This is inbox response.
 *
 * @param items This is the list of inbox items.
 */
@JsonClass(generateAdapter = true)
data class InboxResponse(
        @Json(name = "count")
        val count: Int,
        @Json(name = "items")
        val items: List<InboxItem>
)
