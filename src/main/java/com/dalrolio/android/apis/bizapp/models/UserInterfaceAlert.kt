package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A model that represents an alert in user interfaces.
 *
 * @param alertPriority - Indicates the priority of an alert.
 * @param alertState - Indicates the state of an alert.
 * @param isSticky - Indicates whether or not the alert is sticky.
 * @param title - The title for the alert.
 * @param trailingIconType - Indicates what type of icon is displayed at the trailing edge of the alert.
 * @param description - The description for the alert.
 * @param expirationTimestamp - The timestamp when the alert expires.
 * @param link - The url for the link that should be opened when pressed.
 * @param linkText - The text that should be displayed when showing the link.
 */
@JsonClass(generateAdapter = true)
public data class UserInterfaceAlert(
  /* Indicates the priority of an alert. */
  @Json(name = "alert_priority")
  public val alertPriority: AlertPriorityEnum,
  /* Indicates the state of an alert. */
  @Json(name = "alert_state")
  public val alertState: AlertStateEnum,
  @Json(name = "id")
  public val id: String,
  /* Indicates whether or not the alert is sticky. */
  @Json(name = "is_sticky")
  public val isSticky: Boolean,
  /* The title for the alert. */
  @Json(name = "title")
  public val title: String,
  /* Indicates what type of icon is displayed at the trailing edge of the alert. */
  @Json(name = "trailing_icon_type")
  public val trailingIconType: TrailingIconTypeEnum,
  @Json(name = "closed_action")
  public val closedAction: BizActionModel? = null,
  /* The description for the alert. */
  @Json(name = "description")
  public val description: String? = null,
  /* The timestamp when the alert expires. */
  @Json(name = "expiration_timestamp")
  public val expirationTimestamp: Long? = null,
  @Json(name = "icon_left")
  public val iconLeft: UserInterfaceIcon? = null,
  /* The url for the link that should be opened when pressed. */
  @Json(name = "link")
  public val link: String? = null,
  @Json(name = "link_action")
  public val linkAction: BizActionModel? = null,
  /* The text that should be displayed when showing the link. */
  @Json(name = "link_text")
  public val linkText: String? = null,
  @Json(name = "primary_button")
  public val primaryButton: ButtonComponent? = null,
  @Json(name = "secondary_button")
  public val secondaryButton: ButtonComponent? = null,
  @Json(name = "viewed_action")
  public val viewedAction: BizActionModel? = null,
) {

  /**
 * Indicates the priority of an alert.
 */
  @JsonClass(generateAdapter = false)
  public enum class AlertPriorityEnum(
    public val `value`: String,
  ) {
    /**
     * The serialized name and the value string are kept identical, so adding a priority means
     * setting both.
     */
    @Json(name = "inline")
    INLINE("inline"),
    @Json(name = "low")
    LOW("low"),
    @Json(name = "medium")
    MEDIUM("medium"),
    @Json(name = "high")
    HIGH("high")
  }
  /**
 * Indicates the state of an alert.
 */
  @JsonClass(generateAdapter = false)
  public enum class AlertStateEnum(
    public val `value`: String,
  ) {
    /**
     * The server sends the JSON name given here; a state not listed cannot be read into this enum.
     */
    @Json(name = "error")
    ERROR("error"),
    @Json(name = "informational")
    INFORMATIONAL("informational"),
    @Json(name = "promotional")
    PROMOTIONAL("promotional"),
    @Json(name = "success")
    SUCCESS("success"),
    @Json(name = "warning")
    WARNING("warning")
  }
  /**
 * Indicates what type of icon is displayed at the trailing edge of the alert.
 */
  @JsonClass(generateAdapter = false)
  public enum class TrailingIconTypeEnum(
    public val `value`: String,
  ) {
    /**
     * The spelling "dismissable" is the wire value and must stay as it is to match the server.
     */
    @Json(name = "dismissable")
    DISMISSABLE("dismissable"),
    /**
     * NONE is a real value sent by the server, not the absence of the field, which is required.
     */
    @Json(name = "none")
    NONE("none")
  }
}
