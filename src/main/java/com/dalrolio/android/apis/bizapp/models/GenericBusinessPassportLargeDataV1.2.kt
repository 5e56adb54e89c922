package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Model for a large business passport block. Only cookbook is required; the other three may be
 * absent from the JSON and then default to null.
 */
@JsonClass(generateAdapter = true)
data class GenericBusinessPassportLargeDataV1(
    @JsonName(name = "cookbook")
    val cookbook: CookbookBusinessPassportLargeDataV1,
    @JsonName(name = "padding")
    val padding: PaddingDataV1? = null,
    @JsonName(name = "tapped_actions")
    val tappedActions: List<GenericAction>? = null,
    @JsonName(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null
)
