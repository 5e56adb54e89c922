/*
 * Moshi model of a neighborhood: required id and display_name strings from the JSON.
 */
package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HoodzNeighborhood(
  @Json(name = "display_name")
  val displayName: String,
  @Json(name = "id")
  val id: String
)
