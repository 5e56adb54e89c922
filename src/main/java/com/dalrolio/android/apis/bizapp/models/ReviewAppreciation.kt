package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
public data class ReviewAppreciation(
  @JsonName(name = "appreciator")
  public val appreciator: BizUser,
  @JsonName(name = "timestamp")
  public val timestamp: Int,
)
