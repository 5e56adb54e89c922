package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * The data of business bio information
 *
 * @param role Business role
 */
@JsonClass(generateAdapter = true)
public data class BusinessBioData(
  @JsonName("bio")
  public val bio: String,
  @JsonName("bio_first_name")
  public val bioFirstName: String,
  @JsonName("bio_last_name")
  public val bioLastName: String,
  @JsonName("role")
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
