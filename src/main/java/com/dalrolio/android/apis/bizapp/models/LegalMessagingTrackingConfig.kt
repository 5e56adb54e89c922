/*
 * Holds the tracking experiment views and the supported locale strings. Both lists are required
 * and non-null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LegalMessagingTrackingConfig(
  @Json(name = "experiment_run_views")
  public val experimentRunViews: List<ExperimentRunView>,
  @Json(name = "supported_locales")
  public val supportedLocales: List<String>,
)
