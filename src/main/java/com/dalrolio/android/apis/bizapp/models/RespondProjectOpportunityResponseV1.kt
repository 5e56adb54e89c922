package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * The only field is optional, so an empty object is valid input.
 */
@e(generateAdapter = true)
public data class RespondProjectOpportunityResponseV1(
  @c(name = "conversation_id")
  @get:c(name = "conversation_id")
  public val conversationId: String? = null,
)
