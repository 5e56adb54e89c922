package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Data related to a highlighted criterion or category of the business
 * @property icon Icon of this business highlight
 * @property name Text string of this highlight
 * @property nameColor Text color of the business highlight
 */
@JsonClass(
  generateAdapter = true
)
/**
 * Every property is required and non-null, and none has a default. A generated adapter therefore
 * rejects JSON that lacks any of these properties.
 */
data class BusinessHighlight(
  @Json(name = "icon")
  val icon: UserInterfaceIcon,
  @Json(name = "name")
  val name: String,
  @Json(name = "name_color")
  val nameColor: UserInterfaceColor
)
