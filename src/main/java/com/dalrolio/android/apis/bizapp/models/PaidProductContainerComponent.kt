/*
 * Holds the content identifier, the content type and the required styling of a paid product's
 * container. No field has a default.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class PaidProductContainerComponent(
  @Json(name = "content_id")
  public val contentId: String,
  @Json(name = "content_type")
  public val contentType: String,
  @Json(name = "styling")
  public val styling: PaidProductContainerComponentStyling,
)
