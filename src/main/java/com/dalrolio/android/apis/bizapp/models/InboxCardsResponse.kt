package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * List of cards for the business inbox.
 *
 * @property cards The inbox card objects to show
 * @property blogPostCardMap The blog post card data map.
 * @property illustrationCardMap The illustration card data map.
 * @property messageCardMap The message card data map.
 */
@JsonClass(generateAdapter = true)
data class InboxCardsResponse(
    @Json(name = "cards") val cards: List<InboxCard>,
    @Json(name = "blog_post_card_map") val blogPostCardMap: Map<String, BlogPost>? = null,
    @Json(name = "illustration_card_map") val illustrationCardMap: Map<String, IllustrationCard>? = null,
    @Json(name = "message_card_map") val messageCardMap: Map<String, MessageCard>? = null
)
