/*
 * Pairs a title with its background and text colors. All three are required, so none may be absent
 * or null in the JSON.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileProductStatus(
  @Json(name = "background_color") val backgroundColor: UserInterfaceColor,
  @Json(name = "text_color") val textColor: UserInterfaceColor,
  @Json(name = "title") val title: String,
)
