/*
 * Holds the required list of PhotoAttachment items under the JSON key photos.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Attachments(
  @Json(name = "photos")
  public val photos: List<PhotoAttachment>
)
