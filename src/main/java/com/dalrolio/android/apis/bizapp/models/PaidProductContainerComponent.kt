package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * All three fields are required and have no defaults, so its adapter needs no mask or reflective
 * constructor.
 */
@JsonClass(generateAdapter = true)
public data class PaidProductContainerComponent(
  @JsonName(name = "content_id")
  public val contentId: String,
  @JsonName(name = "content_type")
  public val contentType: String,
  @JsonName(name = "styling")
  public val styling: PaidProductContainerComponentStyling,
)
