package com.dalrolio.android.featurelib.chaos.data.expressions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A definition of an operation. */
@JsonClass(generateAdapter = true)
public data class ChaosOperationV1(
  @field:Json(name = "operation") val operation: String,
  @field:Json(name = "argumentIds") val argumentIds: List<String>,
)
