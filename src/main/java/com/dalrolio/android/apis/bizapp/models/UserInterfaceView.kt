package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * A user interface view with optional image, list, submit and text elements.
 */
@JsonClass(generateAdapter = true)
data class UserInterfaceView(
  @Json(name = "image_element") val imageElement: UserInterfaceImageView? = null,
  @Json(name = "list_element") val listElement: UserInterfaceListView? = null,
  @Json(name = "submit_element") val submitElement: UserInterfaceSubmitView? = null,
  @Json(name = "text_element") val textElement: UserInterfaceTextView? = null
)
