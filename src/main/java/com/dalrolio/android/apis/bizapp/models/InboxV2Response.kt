package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * This is inbox v2 response.
 *
 * @param items This is the list of inbox v2 items.
 */
@JsonClass(generateAdapter = true)
data class InboxV2Response(
        @JsonName(name = "count")
        val count: Int,
        @JsonName(name = "items")
        val items: List<InboxItemV2>
)
