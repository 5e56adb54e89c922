package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
public data class BusinessLocationSearchResponse(
  @JsonName(name = "businesses")
  public val businesses: List<BusinessLocationSearchResult>,
  @JsonName(name = "pagination")
  public val pagination: BusinessLocationSearchPagination,
)
