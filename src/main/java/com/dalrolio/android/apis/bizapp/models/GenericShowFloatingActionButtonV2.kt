package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Generic display of a floating action button, v2.
 *
 * @property button Data to display in a floating action button element
 */
@JsonClass(generateAdapter = true)
public data class GenericShowFloatingActionButtonV2(
  @JsonName(name = "button")
  public val button: GenericFloatingActionButtonDataV2,
)
