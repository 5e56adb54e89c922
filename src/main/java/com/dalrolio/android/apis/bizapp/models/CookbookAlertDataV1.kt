/*
 * Describes an alert as a Moshi-serializable value: a required plain-text message, priority and
 * state, plus optional button texts, left and right icons and a secondary HTML message, each
 * defaulting to null. Its generated adapter maps each property to the snake_case key in its @Json
 * annotation.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CookbookAlertDataV1(
  @Json(name = "message_primary_plain_text")
  val messagePrimaryPlainText: String,
  @Json(name = "priority")
  val priority: PriorityEnum,
  @Json(name = "state")
  val state: StateEnum,
  @Json(name = "button_primary_text")
  val buttonPrimaryText: String? = null,
  @Json(name = "button_secondary_text")
  val buttonSecondaryText: String? = null,
  @Json(name = "icon_left")
  val iconLeft: CookbookIconDataV1? = null,
  @Json(name = "icon_right")
  val iconRight: CookbookIconDataV1? = null,
  @Json(name = "message_secondary_html_text")
  val messageSecondaryHtmlText: String? = null
) {
  @JsonClass(generateAdapter = false)
  enum class PriorityEnum(
    val `value`: String
  ) {
    @Json(name = "high")
    HIGH("high"),
    @Json(name = "medium")
    MEDIUM("medium"),
    @Json(name = "low")
    LOW("low"),
  }

  /**
   * Maps the five JSON state strings one to one onto constants, in the same way as PriorityEnum.
   */
  @JsonClass(generateAdapter = false)
  enum class StateEnum(
    val `value`: String
  ) {
    @Json(name = "success")
    SUCCESS("success"),
    @Json(name = "error")
    ERROR("error"),
    @Json(name = "warning")
    WARNING("warning"),
    @Json(name = "informational")
    INFORMATIONAL("informational"),
    @Json(name = "promotional")
    PROMOTIONAL("promotional"),
  }
}
