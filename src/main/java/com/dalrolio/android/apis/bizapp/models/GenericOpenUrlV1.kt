/*
 * Holds the url value exchanged as JSON, which is required and non-null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericOpenUrlV1(
  @field:Json(name = "url")
  val url: String
)
