package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * message is required and non-null; a missing key or JSON null makes reading fail.
 */
@JsonClass(generateAdapter = true)
data class FlagContentResponse(

  @param:JsonName(name = "message")
  @field:JsonName(name = "message")
  val message: String
)
