package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only avatar and trailingTextLabel are required. The three optional fields default to null when
 * their keys are absent.
 */
@JsonClass(generateAdapter = true)
data class GenericAvatarWithLabelDataV1(
    @JsonName(name = "avatar")
    @field:JsonName(name = "avatar")
    val avatar: CookbookAvatarDataV1,
    @JsonName(name = "trailing_text_label")
    @field:JsonName(name = "trailing_text_label")
    val trailingTextLabel: CookbookTextDataV2,
    @JsonName(name = "margin")
    @field:JsonName(name = "margin")
    val margin: MarginDataV1? = null,
    @JsonName(name = "tapped_actions")
    @field:JsonName(name = "tapped_actions")
    val tappedActions: List<GenericAction>? = null,
    @JsonName(name = "viewed_actions")
    @field:JsonName(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null)
