package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The data of business bio information
 *
 * @param role Business role
 */
@JsonClass(generateAdapter = true)
public data class BusinessBioData(
  @Json(name = "bio")
  public val bio: String,
  @Json(name = "bio_first_name")
  public val bioFirstName: String,
  @Json(name = "bio_last_name")
  public val bioLastName: String,
  @Json(name = "role")
  public val role: RoleEnum,
) {
  /**
   * Business role
   *
   * Values: UNKNOWN, BUSINESS_OWNER, MANAGER
   */
  @JsonClass(generateAdapter = false)
  public enum class RoleEnum(
    public val `value`: String,
  ) {
    /**
     * The JSON text for each constant equals its name and its value; any other string fails to
     * parse as RoleEnum.
     */
    @Json(name = "UNKNOWN")
    UNKNOWN("UNKNOWN"),
    @Json(name = "BUSINESS_OWNER")
    BUSINESS_OWNER("BUSINESS_OWNER"),
    @Json(name = "MANAGER")
    MANAGER("MANAGER"),
  }
}
