/*
 * Holds an action string, its text, a type of URL or PHONE_NUMBER, a description and an optional
 * end_date integer whose parameter defaults to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessCTADataV2(
  @Json(name = "action")
  public val action: String,
  @Json(name = "action_text")
  public val actionText: String,
  @Json(name = "action_type")
  public val actionType: ActionTypeEnum,
  @Json(name = "description")
  public val description: String,
  @Json(name = "end_date")
  public val endDate: Int? = null,
) {
  @JsonClass(generateAdapter = false)
  public enum class ActionTypeEnum(
    public val `value`: String,
  ) {
    @Json(name = "URL")
    URL("URL"),
    @Json(name = "PHONE_NUMBER")
    PHONE_NUMBER("PHONE_NUMBER"),
  }
}
