/*
 * Response whose only content is a required message string under the "message" key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class FlagContentResponse(

  @param:Json(name = "message")
  @field:Json(name = "message")
  val message: String
)
