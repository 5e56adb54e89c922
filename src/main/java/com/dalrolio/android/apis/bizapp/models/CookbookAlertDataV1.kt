package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The first three properties have no default and must be present and non-null in the JSON; the
 * other five default to null when absent.
 */
@JsonClass(generateAdapter = true)
data class CookbookAlertDataV1(
  @JsonName(name = "message_primary_plain_text")
  val messagePrimaryPlainText: String,
  @JsonName(name = "priority")
  val priority: PriorityEnum,
  @JsonName(name = "state")
  val state: StateEnum,
  @JsonName(name = "button_primary_text")
  val buttonPrimaryText: String? = null,
  @JsonName(name = "button_secondary_text")
  val buttonSecondaryText: String? = null,
  @JsonName(name = "icon_left")
  val iconLeft: CookbookIconDataV1? = null,
  @JsonName(name = "icon_right")
  val iconRight: CookbookIconDataV1? = null,
  @JsonName(name = "message_secondary_html_text")
  val messageSecondaryHtmlText: String? = null
) {
  /**
   * Each constant's value string matches its JSON name, so the wire form and value agree.
   */
  @JsonClass(generateAdapter = false)
  enum class PriorityEnum(
    val `value`: String
  ) {
    @JsonName(name = "high")
    HIGH("high"),
    @JsonName(name = "medium")
    MEDIUM("medium"),
    @JsonName(name = "low")
    LOW("low"),
  }

  /**
   * Reading a state string not listed here fails in the enum adapter rather than mapping to a
   * fallback constant.
   */
  @JsonClass(generateAdapter = false)
  enum class StateEnum(
    val `value`: String
  ) {
    @JsonName(name = "success")
    SUCCESS("success"),
    @JsonName(name = "error")
    ERROR("error"),
    @JsonName(name = "warning")
    WARNING("warning"),
    @JsonName(name = "informational")
    INFORMATIONAL("informational"),
    @JsonName(name = "promotional")
    PROMOTIONAL("promotional"),
  }
}
