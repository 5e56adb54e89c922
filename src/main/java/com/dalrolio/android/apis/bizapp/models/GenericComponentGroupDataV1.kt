/*
 * Holds a required components list and an optional viewed_actions list that is null when the key
 * is absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true
)
public data class GenericComponentGroupDataV1(
  @Json(name = "components")
  public val components: List<GenericComponent>,
  @Json(name = "viewed_actions")
  public val viewedActions: List<GenericAction>? = null
)
