package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Represents the data for the business highlight content.
 * @property group group of the business highlight
 * @property id identifier associated with the business highlight
 * @property inputParam map of input parameters
 */
@JsonClass(
  generateAdapter = true
)
/**
 * Every property defaults to null. An empty JSON object therefore yields an instance with all
 * three properties null.
 */
data class BusinessHighlightData(
  @JsonName(name = "group")
  val group: BusinessHighlightGroup? = null,
  @JsonName(name = "id")
  val id: String? = null,
  @JsonName(name = "input_param")
  val inputParam: Map<String, String>? = null
)
