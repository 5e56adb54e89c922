package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only title is required; the six optional properties default to null, so a payload carrying just
 * "title" is enough to build one.
 */
@JsonClass(generateAdapter = true)
data class GenericSectionHeaderDataV1(
        @JsonName(name = "title") val title: CookbookTextDataV1,
        @JsonName(name = "tapped_actions") val tappedActions: List<GenericAction>? = null,
        @JsonName(name = "title_trailing_icon") val titleTrailingIcon: CookbookIconDataV1? = null,
        @JsonName(name = "title_trailing_icon_tapped_actions") val titleTrailingIconTappedActions: List<GenericAction>? = null,
        @JsonName(name = "trailing_icon") val trailingIcon: CookbookIconDataV1? = null,
        @JsonName(name = "trailing_icon_label") val trailingIconLabel: CookbookTextDataV1? = null,
        @JsonName(name = "viewed_actions") val viewedActions: List<GenericAction>? = null,
)
