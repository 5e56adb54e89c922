/*
 * Immutable Moshi model for a section header: a required CookbookTextDataV1 title plus optional
 * icons, a trailing label and action lists, each with a null default. The @Json names give the
 * snake_case keys.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class GenericSectionHeaderDataV1(
        @Json(name = "title") val title: CookbookTextDataV1,
        @Json(name = "tapped_actions") val tappedActions: List<GenericAction>? = null,
        @Json(name = "title_trailing_icon") val titleTrailingIcon: CookbookIconDataV1? = null,
        @Json(name = "title_trailing_icon_tapped_actions") val titleTrailingIconTappedActions: List<GenericAction>? = null,
        @Json(name = "trailing_icon") val trailingIcon: CookbookIconDataV1? = null,
        @Json(name = "trailing_icon_label") val trailingIconLabel: CookbookTextDataV1? = null,
        @Json(name = "viewed_actions") val viewedActions: List<GenericAction>? = null,
)
