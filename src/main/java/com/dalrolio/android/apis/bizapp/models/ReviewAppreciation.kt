package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
public data class ReviewAppreciation(
  @JsonName(name = "appreciator")
  public val appreciator: BizUser,
  @JsonName(name = "timestamp")
  public val timestamp: Int,
)
