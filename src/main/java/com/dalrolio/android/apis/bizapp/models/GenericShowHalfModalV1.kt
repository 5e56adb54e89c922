package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Show a configurable half screen modal.
 *
 * @property components Components to display inside the half modal
 */
@JsonClass(generateAdapter = true)
public data class GenericShowHalfModalV1(
  @Json(name = "components")
  public val components: List<GenericComponent>? = null,
)
