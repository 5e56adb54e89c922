package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Only title has no default, so JSON without "title" fails in the adapter; every other property
 * defaults to null when its key is absent.
 */
@JsonClass(generateAdapter = true)
data class GenericSectionHeaderConfigurationDataV1(
    // The title of the section header
    @Json(name = "title") val title: GenericTextDataV4,

    // The background color of the section header
    @Json(name = "background_color") val backgroundColor: CookbookColorDataV2? = null,

    // The margin configuration of the section header
    @Json(name = "margin") val margin: MarginDataV1? = null,

    // The padding of the section header
    @Json(name = "padding") val padding: PaddingDataV1? = null,

    // Optional actions to be performed when the section is tapped
    @Json(name = "tapped_actions") val tappedActions: List<GenericAction>? = null,

    // The trailing badge of the section header title
    @Json(name = "title_trailing_badge") val titleTrailingBadge: GenericBadgeDataV1? = null,

    // The trailing icon of the section header title
    @Json(name = "title_trailing_icon") val titleTrailingIcon: GenericIconDataV2? = null,

    // The trailing icon of the section header
    @Json(name = "trailing_icon") val trailingIcon: GenericIconDataV2? = null,

    // The trailing label of the icon in the section header
    @Json(name = "trailing_icon_label") val trailingIconLabel: GenericTextDataV4? = null,

    // Optional actions to be executed when the section is viewed
    @Json(name = "viewed_actions") val viewedActions: List<GenericAction>? = null,
)
