package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * The single property is optional, so an empty JSON object parses.
 */
@JsonClass(generateAdapter = true)
public data class BusinessPhotoData(
  @JsonName(name = "photo")
  public val photo: Photo? = null,
)
