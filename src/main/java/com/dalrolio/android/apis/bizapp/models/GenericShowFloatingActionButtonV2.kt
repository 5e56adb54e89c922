package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Generic display of a floating action button, v2.
 *
 * @property button Data to display in a floating action button element
 */
@JsonClass(generateAdapter = true)
public data class GenericShowFloatingActionButtonV2(
  @Json(name = "button")
  public val button: GenericFloatingActionButtonDataV2,
)
