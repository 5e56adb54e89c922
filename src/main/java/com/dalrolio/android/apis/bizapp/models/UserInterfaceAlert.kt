package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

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
@e(generateAdapter = true)
public data class UserInterfaceAlert(
  /* Indicates the priority of an alert. */
  @c(name = "alert_priority")
  public val alertPriority: AlertPriorityEnum,
  /* Indicates the state of an alert. */
  @c(name = "alert_state")
  public val alertState: AlertStateEnum,
  @c(name = "id")
  public val id: String,
  /* Indicates whether or not the alert is sticky. */
  @c(name = "is_sticky")
  public val isSticky: Boolean,
  /* The title for the alert. */
  @c(name = "title")
  public val title: String,
  /* Indicates what type of icon is displayed at the trailing edge of the alert. */
  @c(name = "trailing_icon_type")
  public val trailingIconType: TrailingIconTypeEnum,
  @c(name = "closed_action")
  public val closedAction: BizActionModel? = null,
  /* The description for the alert. */
  @c(name = "description")
  public val description: String? = null,
  /* The timestamp when the alert expires. */
  @c(name = "expiration_timestamp")
  public val expirationTimestamp: Long? = null,
  @c(name = "icon_left")
  public val iconLeft: UserInterfaceIcon? = null,
  /* The url for the link that should be opened when pressed. */
  @c(name = "link")
  public val link: String? = null,
  @c(name = "link_action")
  public val linkAction: BizActionModel? = null,
  /* The text that should be displayed when showing the link. */
  @c(name = "link_text")
  public val linkText: String? = null,
  @c(name = "primary_button")
  public val primaryButton: ButtonComponent? = null,
  @c(name = "secondary_button")
  public val secondaryButton: ButtonComponent? = null,
  @c(name = "viewed_action")
  public val viewedAction: BizActionModel? = null,
) {

  /**
 * Indicates the priority of an alert.
 */
  @e(generateAdapter = false)
  public enum class AlertPriorityEnum(
    public val `value`: String,
  ) {
    /**
     * The serialized name and the value string are kept identical, so adding a priority means
     * setting both.
     */
    @c(name = "inline")
    INLINE("inline"),
    @c(name = "low")
    LOW("low"),
    @c(name = "medium")
    MEDIUM("medium"),
    @c(name = "high")
    HIGH("high")
  }
  /**
 * Indicates the state of an alert.
 */
  @e(generateAdapter = false)
  public enum class AlertStateEnum(
    public val `value`: String,
  ) {
    /**
     * The server sends the JSON name given here; a state not listed cannot be read into this enum.
     */
    @c(name = "error")
    ERROR("error"),
    @c(name = "informational")
    INFORMATIONAL("informational"),
    @c(name = "promotional")
    PROMOTIONAL("promotional"),
    @c(name = "success")
    SUCCESS("success"),
    @c(name = "warning")
    WARNING("warning")
  }
  /**
 * Indicates what type of icon is displayed at the trailing edge of the alert.
 */
  @e(generateAdapter = false)
  public enum class TrailingIconTypeEnum(
    public val `value`: String,
  ) {
    /**
     * The spelling "dismissable" is the wire value and must stay as it is to match the server.
     */
    @c(name = "dismissable")
    DISMISSABLE("dismissable"),
    /**
     * NONE is a real value sent by the server, not the absence of the field, which is required.
     */
    @c(name = "none")
    NONE("none")
  }
}
