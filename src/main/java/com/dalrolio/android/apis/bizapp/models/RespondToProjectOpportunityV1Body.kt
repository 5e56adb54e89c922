/*
 * Data model for a request body with an optional list of project quotes and optional text, each
 * marked XNullable and null by default.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RespondToProjectOpportunityV1Body(
  @XNullable
  @Json(name = "project_quotes")
  @get:Json(name = "project_quotes")
  public val projectQuotes: List<ProjectQuote>? = null,
  @XNullable
  @Json(name = "text")
  @get:Json(name = "text")
  public val text: String? = null,
)
