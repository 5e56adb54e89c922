package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * This is inbox v2 response.
 *
 * @param items This is the list of inbox v2 items.
 */
@JsonClass(generateAdapter = true)
data class InboxV2Response(
        @Json(name = "count")
        val count: Int,
        @Json(name = "items")
        val items: List<InboxItemV2>
)
