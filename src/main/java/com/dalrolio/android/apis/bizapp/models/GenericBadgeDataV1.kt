package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only cookbook is required. dynamicText and viewedActions default to null when their keys are
 * absent.
 */
@JsonClass(generateAdapter = true)
data class GenericBadgeDataV1(
    @JsonName(name = "cookbook")
    @field:JsonName(name = "cookbook")
    val cookbook: CookbookBadgeDataV1,
    @JsonName(name = "dynamic_text")
    @field:JsonName(name = "dynamic_text")
    val dynamicText: GenericProperty? = null,
    @JsonName(name = "viewed_actions")
    @field:JsonName(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null)
