package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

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
