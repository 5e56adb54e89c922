/*
 * Pairs a UserInterfaceIcon with a title string; both JSON keys, icon and title, are required.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AvailableBusinessHighlight(
  @Json(name = "icon")
  public val icon: UserInterfaceIcon,
  @Json(name = "title")
  public val title: String
)
