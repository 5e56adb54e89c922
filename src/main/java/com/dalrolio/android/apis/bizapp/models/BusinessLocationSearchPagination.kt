package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
public data class BusinessLocationSearchPagination(
  @JsonName(name = "page_size")
  public val pageSize: Int,
  @JsonName(name = "start")
  public val start: Int,
  @JsonName(name = "total")
  public val total: Int,
)
