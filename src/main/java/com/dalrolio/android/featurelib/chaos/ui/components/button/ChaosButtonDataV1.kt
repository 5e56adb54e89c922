/*
 * Holds one button's payload as read from JSON: text and type must be present, while icon, icon
 * position, disabled flag, size and click actions may be absent or null; the raw strings are not
 * converted here.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.button

import com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosActionV1
import com.dalrolio.android.featurelib.chaos.ui.components.icon.ChaosIconV1
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChaosButtonDataV1(
  @field:Json(name = "text") val text: String,
  @field:Json(name = "type") val type: String,
  @field:Json(name = "icon") val icon: ChaosIconV1?,
  @field:Json(name = "iconPosition") val iconPosition: String?,
  @field:Json(name = "isDisabled") val isDisabled: Boolean?,
  @field:Json(name = "size") val size: String?,
  @field:Json(name = "onClick") val onClick: List<ChaosActionV1>?
)
