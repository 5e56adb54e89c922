package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Only cookbook is required; the other three properties default to null when absent from the JSON.
 */
@e(generateAdapter = true)
public data class GenericBadgeDataV3(
    @c(name = "cookbook") public val cookbook: CookbookBadgeDataV3,
    @c(name = "dynamic_text") public val dynamicText: GenericProperty? = null,
    @c(name = "margin") public val margin: MarginDataV1? = null,
    @c(name = "viewed_actions") public val viewedActions: List<GenericAction>? = null
) {}
