package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Both fields carry XNullable, which the adapter passes to Moshi as a qualifier when building its
 * delegate adapters.
 */
@e(generateAdapter = true)
public data class RespondToProjectOpportunityV1Body(
  @XNullable
  @c(name = "project_quotes")
  @get:c(name = "project_quotes")
  public val projectQuotes: List<ProjectQuote>? = null,
  @XNullable
  @c(name = "text")
  @get:c(name = "text")
  public val text: String? = null,
)
