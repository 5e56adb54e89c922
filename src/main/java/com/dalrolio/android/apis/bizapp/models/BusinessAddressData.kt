/*
 * Holds a business address in which city and country are required and every other field defaults
 * to null. @JsonClass tells Moshi to use the generated BusinessAddressDataJsonAdapter, which maps
 * the snake_case names given in @Json.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessAddressData(
  @Json(name = "city")
  public val city: String,
  @Json(name = "country")
  public val country: String,
  @Json(name = "address1")
  public val address1: String? = null,
  @Json(name = "address2")
  public val address2: String? = null,
  @Json(name = "address3")
  public val address3: String? = null,
  @Json(name = "alternate_en_address1")
  public val alternateEnAddress1: String? = null,
  @Json(name = "alternate_en_address2")
  public val alternateEnAddress2: String? = null,
  @Json(name = "flow")
  public val flow: FlowEnum? = null,
  @Json(name = "state")
  public val state: String? = null,
  @Json(name = "zip")
  public val zip: String? = null,
) {
  @JsonClass(generateAdapter = false)
  public enum class FlowEnum(
    public val `value`: String,
  ) {
    @Json(name = "add_business")
    ADD_BUSINESS("add_business"),
    @Json(name = "edit_business")
    EDIT_BUSINESS("edit_business"),
  }
}
