package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Only cookbook is required. The three action properties default to null when absent from the
 * JSON.
 */
@e(generateAdapter = true)
public data class GenericTooltipDataV1(
    @c(name = "cookbook")
    val cookbook: CookbookTooltipDataV1,
    @c(name = "dismissed_actions")
    val dismissedActions: List<GenericAction>? = null,
    @c(name = "link_url_to_tapped_actions")
    val linkUrlToTappedActions: Map<String, List<GenericAction>>? = null,
    @c(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null,
)
