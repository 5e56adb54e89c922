/*
 * Holds an avatar with a trailing text label plus an optional margin and tapped and viewed
 * actions; @JsonClass makes Moshi's code generator produce its adapter, and the @Json names map
 * each property to its snake_case JSON key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class GenericAvatarWithLabelDataV1(
    @Json(name = "avatar")
    @field:Json(name = "avatar")
    val avatar: CookbookAvatarDataV1,
    @Json(name = "trailing_text_label")
    @field:Json(name = "trailing_text_label")
    val trailingTextLabel: CookbookTextDataV2,
    @Json(name = "margin")
    @field:Json(name = "margin")
    val margin: MarginDataV1? = null,
    @Json(name = "tapped_actions")
    @field:Json(name = "tapped_actions")
    val tappedActions: List<GenericAction>? = null,
    @Json(name = "viewed_actions")
    @field:Json(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null)
