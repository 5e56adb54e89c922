/*
 * Model for pill data: cookbook and tapped actions are required, and viewed actions default to
 * null; Moshi generates its JSON adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericPillDataV1(
    @Json(name = "cookbook")
    val cookbook: CookbookPillDataV1,
    @Json(name = "tapped_actions")
    val tappedActions: List<GenericAction>,
    @Json(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null
)
