package com.dalrolio.android.featurelib.chaos.ui.actions.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dalrolio.android.featurelib.chaos.data.expressions.ChaosStringEncodedDataV1
import com.dalrolio.android.featurelib.chaos.data.properties.ChaosPropertyV1

/**
 * A definition of an action that sets values to properties.
 *
 * @property property The property to target for the set.
 * @property value The string encoded data to be set on the property.
 */
@JsonClass(generateAdapter = true)
public data class ChaosSetPropertyValueV1(
  @field:Json(name = "property") val property: ChaosPropertyV1,
  @field:Json(name = "value") val value: ChaosStringEncodedDataV1,
)
