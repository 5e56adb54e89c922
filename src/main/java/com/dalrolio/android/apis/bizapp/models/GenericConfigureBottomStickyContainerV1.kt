/*
 * Holds an optional list of components that is null when the JSON key is absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true
)
public data class GenericConfigureBottomStickyContainerV1(
  @Json(name = "components")
  public val components: List<GenericComponent>? = null
)
