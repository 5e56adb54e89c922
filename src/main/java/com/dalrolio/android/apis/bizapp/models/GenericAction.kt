package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
public data class GenericAction(
  @JsonName(name = "id")
  public val id: String,
  @JsonName(name = "type")
  public val type: String,
)
