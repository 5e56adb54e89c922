package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * List of cards for the business inbox.
 *
 * @property cards The inbox card objects to show
 * @property blogPostCardMap The blog post card data map.
 * @property illustrationCardMap The illustration card data map.
 * @property messageCardMap The message card data map.
 */
@e(generateAdapter = true)
data class InboxCardsResponse(
    @c(name = "cards") val cards: List<InboxCard>,
    @c(name = "blog_post_card_map") val blogPostCardMap: Map<String, BlogPost>? = null,
    @c(name = "illustration_card_map") val illustrationCardMap: Map<String, IllustrationCard>? = null,
    @c(name = "message_card_map") val messageCardMap: Map<String, MessageCard>? = null
)
