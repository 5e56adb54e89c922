/*
 * Data model for a response with an optional conversation id that stays null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RespondProjectOpportunityResponseV1(
  @Json(name = "conversation_id")
  @get:Json(name = "conversation_id")
  public val conversationId: String? = null,
)
