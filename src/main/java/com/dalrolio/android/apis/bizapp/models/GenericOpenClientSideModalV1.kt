/*
 * Holds the modal_name value exchanged as JSON, which is required and non-null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericOpenClientSideModalV1(
  @field:Json(name = "modal_name")
  val modalName: String
)
