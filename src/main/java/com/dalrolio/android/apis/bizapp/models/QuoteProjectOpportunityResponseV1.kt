/*
 * Maps a JSON object with a required business_added_to_project boolean and a conversation_id
 * string that defaults to null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class QuoteProjectOpportunityResponseV1(
        @Json(name = "business_added_to_project")
        public val businessAddedToProject: Boolean,
        @Json(name = "conversation_id")
        public val conversationId: String? = null,
)
