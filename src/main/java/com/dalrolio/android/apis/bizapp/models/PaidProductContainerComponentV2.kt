package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * A paid product container component: the content it holds and its styling.
 *
 * @param contentId The identifier of specific content.
 * @param contentType The type of the content.
 * @param styling Styling of the container.
 */
@JsonClass(generateAdapter = true)
public data class PaidProductContainerComponentV2(
  @Json(name = "content_id")
  public val contentId: String,
  @Json(name = "content_type")
  public val contentType: String,
  @Json(name = "styling")
  public val styling: PaidProductContainerComponentStylingV2,
)
