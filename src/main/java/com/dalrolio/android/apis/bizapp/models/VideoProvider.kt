package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * The video provider hosting a video
 */
@e(generateAdapter = false)
enum class VideoProvider(val value: String) {
  /** The video is hosted on Velmenix */
  @c(name = "VELMENIX")
  VELMENIX("VELMENIX"),

  /** The video is hosted on Brightcove */
  @c(name = "BRIGHTCOVE")
  BRIGHTCOVE("BRIGHTCOVE"),
  /**
   * Each constant's value matches its JSON name, so renaming one without the other makes the two
   * disagree.
   */
  ;
}
