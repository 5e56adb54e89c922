package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * V1 of the screen features for a generic update screen.
 */
@JsonClass(generateAdapter = true)
public data class GenericUpdateScreenFeaturesV1(
  @Json(name = "enable_pull_to_refresh") public val enablePullToRefresh: Boolean? = null,
  @Json(name = "hide_bottom_nav") public val hideBottomNav: Boolean? = null,
)
