package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Save call to action output model.
 */
@JsonClass(generateAdapter = true)
public data class SaveCallToActionResponse(
  /**
   * Errors in completing the operation.
   */
  @JsonName(name = "errors")
  public val errors: List<SaveCallToActionError>,
)
