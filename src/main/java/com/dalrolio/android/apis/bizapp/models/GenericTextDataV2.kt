package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A text component: the cookbook text and the actions run when it is tapped or seen.
 */
@JsonClass(generateAdapter = true)
data class GenericTextDataV2(
    @Json(name = "cookbook")
    val cookbook: CookbookTextDataV2,
    @Json(name = "padding")
    val padding: PaddingDataV1? = null,
    @Json(name = "tapped_actions")
    val tappedActions: List<GenericAction>? = null,
    @Json(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null,
)
