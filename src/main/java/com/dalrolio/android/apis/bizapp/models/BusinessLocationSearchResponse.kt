package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
public data class BusinessLocationSearchResponse(
  @JsonName(name = "businesses")
  public val businesses: List<BusinessLocationSearchResult>,
  @JsonName(name = "pagination")
  public val pagination: BusinessLocationSearchPagination,
)
