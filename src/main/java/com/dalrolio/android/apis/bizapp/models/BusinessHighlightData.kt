package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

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
  @Json(name = "group")
  val group: BusinessHighlightGroup? = null,
  @Json(name = "id")
  val id: String? = null,
  @Json(name = "input_param")
  val inputParam: Map<String, String>? = null
)
