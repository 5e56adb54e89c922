package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * message is required and non-null; a missing key or JSON null makes reading fail.
 */
@JsonClass(generateAdapter = true)
data class FlagContentResponse(

  @param:JsonName(name = "message")
  @field:JsonName(name = "message")
  val message: String
)
