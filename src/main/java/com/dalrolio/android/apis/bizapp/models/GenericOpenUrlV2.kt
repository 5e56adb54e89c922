/*
 * Holds the should_clear_stack flag and the url exchanged as JSON, both required and non-null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericOpenUrlV2(
  @field:Json(name = "should_clear_stack")
  val shouldClearStack: Boolean,
  @field:Json(name = "url")
  val url: String
)
