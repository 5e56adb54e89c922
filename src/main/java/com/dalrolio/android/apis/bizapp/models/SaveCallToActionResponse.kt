package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Save call to action output model.
 */
@JsonClass(generateAdapter = true)
public data class SaveCallToActionResponse(
  /**
   * Errors in completing the operation.
   */
  @Json(name = "errors")
  public val errors: List<SaveCallToActionError>,
)
