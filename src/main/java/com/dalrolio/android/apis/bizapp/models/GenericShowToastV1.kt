/*
 * Holds the data for a toast. cookbook is required, while the three action collections default to
 * null when the JSON leaves them out.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class GenericShowToastV1(
    @Json(name = "cookbook")
    public val cookbook: CookbookToastDataV1,
    @Json(name = "dismissed_actions")
    public val dismissedActions: List<GenericAction>? = null,
    @Json(name = "link_url_to_tapped_actions")
    public val linkUrlToTappedActions: Map<String, List<GenericAction>>? = null,
    @Json(name = "viewed_actions")
    public val viewedActions: List<GenericAction>? = null
)
