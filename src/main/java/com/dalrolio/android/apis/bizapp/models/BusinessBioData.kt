package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The data of business bio information
 *
 * @param role Business role
 */
@JsonClass(generateAdapter = true)
public data class BusinessBioData(
  @JsonName(name = "bio")
  public val bio: String,
  @JsonName(name = "bio_first_name")
  public val bioFirstName: String,
  @JsonName(name = "bio_last_name")
  public val bioLastName: String,
  @JsonName(name = "role")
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
    @JsonName(name = "UNKNOWN")
    UNKNOWN("UNKNOWN"),
    @JsonName(name = "BUSINESS_OWNER")
    BUSINESS_OWNER("BUSINESS_OWNER"),
    @JsonName(name = "MANAGER")
    MANAGER("MANAGER"),
  }
}
