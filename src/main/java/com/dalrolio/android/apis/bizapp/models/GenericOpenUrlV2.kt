package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.Json
import com.dalrolio.android.json.JsonClass

/**
 * Both fields are required; neither has a default value.
 */
@JsonClass(generateAdapter = true)
data class GenericOpenUrlV2(
  @field:Json(name = "should_clear_stack")
  val shouldClearStack: Boolean,
  @field:Json(name = "url")
  val url: String
)
