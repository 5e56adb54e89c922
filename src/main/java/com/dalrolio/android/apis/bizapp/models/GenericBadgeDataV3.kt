/*
 * Holds badge data for Moshi: cookbook is required, while dynamic_text, margin and viewed_actions
 * may be absent and then default to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class GenericBadgeDataV3(
    @Json(name = "cookbook") public val cookbook: CookbookBadgeDataV3,
    @Json(name = "dynamic_text") public val dynamicText: GenericProperty? = null,
    @Json(name = "margin") public val margin: MarginDataV1? = null,
    @Json(name = "viewed_actions") public val viewedActions: List<GenericAction>? = null
) {}
