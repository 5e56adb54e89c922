/*
 * Describes a badge with a required cookbook value and optional dynamic text and viewed actions,
 * each defaulting to null; Moshi generates its JSON adapter from @JsonClass.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class GenericBadgeDataV1(
    @Json(name = "cookbook")
    @field:Json(name = "cookbook")
    val cookbook: CookbookBadgeDataV1,
    @Json(name = "dynamic_text")
    @field:Json(name = "dynamic_text")
    val dynamicText: GenericProperty? = null,
    @Json(name = "viewed_actions")
    @field:Json(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null)
