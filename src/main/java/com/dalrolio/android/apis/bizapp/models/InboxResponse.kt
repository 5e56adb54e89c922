package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * This is inbox response.
 *
 * @param items This is the list of inbox items.
 */
@JsonClass(generateAdapter = true)
data class InboxResponse(
        @JsonName(name = "count")
        val count: Int,
        @JsonName(name = "items")
        val items: List<InboxItem>
)
