package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The video provider hosting a video
 */
@JsonClass(generateAdapter = false)
enum class VideoProvider(val value: String) {
  /** The video is hosted on Velmenix */
  @Json(name = "VELMENIX")
  VELMENIX("VELMENIX"),

  /** The video is hosted on Brightcove */
  @Json(name = "BRIGHTCOVE")
  BRIGHTCOVE("BRIGHTCOVE"),
  /**
   * Each constant's value matches its JSON name, so renaming one without the other makes the two
   * disagree.
   */
  ;
}
