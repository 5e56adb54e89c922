/*
 * Holds a bio's text, first and last name, role and photo under snake_case JSON keys; all five are
 * required and non-null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessBioDataWithPhoto(
  @Json(name = "bio")
  public val bio: String,
  @Json(name = "bio_first_name")
  public val bioFirstName: String,
  @Json(name = "bio_last_name")
  public val bioLastName: String,
  @Json(name = "role")
  public val role: RoleEnum,
  @Json(name = "bio_photo")
  public val bioPhoto: Photo,
) {
  @JsonClass(generateAdapter = false)
  public enum class RoleEnum(
    public val `value`: String,
  ) {
    @Json(name = "UNKNOWN")
    UNKNOWN("UNKNOWN"),
    @Json(name = "BUSINESS_OWNER")
    BUSINESS_OWNER("BUSINESS_OWNER"),
    @Json(name = "MANAGER")
    MANAGER("MANAGER"),
  }
}
