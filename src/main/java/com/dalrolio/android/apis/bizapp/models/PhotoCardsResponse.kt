package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only cards is required. Each map is null when absent and presumably keyed to match cards by id.
 */
@JsonClass(generateAdapter = true)
data class PhotoCardsResponse(
    /** List of cards. */
    @Json(name = "cards")
    val cards: List<PhotoCardComponent>,
    /** Map of blog posts for the blog post cards. */
    @Json(name = "blog_post_card_map")
    val blogPostCardMap: Map<String, BlogPost>? = null,
    /** Map of illustration cards. */
    @Json(name = "illustration_card_map")
    val illustrationCardMap: Map<String, IllustrationCard>? = null,
    /** Map of photos cards. */
    @Json(name = "photos_card_map")
    val photosCardMap: Map<String, PhotosCard>? = null,
    /** Map of trend cards. */
    @Json(name = "trend_card_map")
    val trendCardMap: Map<String, TrendCard>? = null
)
