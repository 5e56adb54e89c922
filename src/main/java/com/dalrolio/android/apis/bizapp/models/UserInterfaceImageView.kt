package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * A view that displays a local image
 */
@JsonClass(generateAdapter = true)
public data class UserInterfaceImageView(
  /**
   * Which local image to display in an ImageView
   */
  @Json(name = "local_image")
  public val localImage: LocalImageEnum,
) {
  /**
   * Which local image to display in an ImageView
   *
   * @param [value] The JSON name of the image.
   */
  @JsonClass(generateAdapter = false)
  public enum class LocalImageEnum(
    public val `value`: String,
  ) {
    /**
     * Each JSON name equals the value string, so the name read and the value exposed are the same
     * text.
     */
    @Json(name = "service_lead_teaser_default")
    DEFAULT("service_lead_teaser_default"),
    @Json(name = "service_lead_teaser_wifi")
    WIFI("service_lead_teaser_wifi"),
  }
}
