package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * A user interface view with optional image, list, submit and text elements.
 */
@JsonClass(generateAdapter = true)
data class UserInterfaceView(
  @JsonName(name = "image_element") val imageElement: UserInterfaceImageView? = null,
  @JsonName(name = "list_element") val listElement: UserInterfaceListView? = null,
  @JsonName(name = "submit_element") val submitElement: UserInterfaceSubmitView? = null,
  @JsonName(name = "text_element") val textElement: UserInterfaceTextView? = null
)
