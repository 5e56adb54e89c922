/*
 * Pairs a page of search results with its pagination data; both JSON keys are required and
 * non-null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessLocationSearchResponse(
  @Json(name = "businesses")
  public val businesses: List<BusinessLocationSearchResult>,
  @Json(name = "pagination")
  public val pagination: BusinessLocationSearchPagination,
)
