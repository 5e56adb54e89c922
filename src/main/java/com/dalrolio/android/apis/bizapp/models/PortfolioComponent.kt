package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PortfolioComponent(
    /// Whether more items can be added to this component.
    @Json(name = "can_add_more") val canAddMore: Boolean,
    /// Whether more items can be seen.
    @Json(name = "can_see_more") val canSeeMore: Boolean,
    @Json(name = "projects") val projects: List<PortfolioProject>,
    /// The link to be opened upon clicking "Add more" button.
    @Json(name = "add_more_link") val addMoreLink: String? = null,
    /// The action to perform upon `Add more` CTA click
    @Json(name = "add_more_link_action") val addMoreLinkAction: BizActionModel? = null,
    /// The link to be opened upon clicking "See more" button.
    @Json(name = "see_more_link") val seeMoreLink: String? = null,
    /// The action to perform upon `See more` CTA click
    @Json(name = "see_more_link_action") val seeMoreLinkAction: BizActionModel? = null,
    /// The optional image for the see more CTA button
    @Json(name = "see_more_photo") val seeMorePhoto: Photo? = null
)
