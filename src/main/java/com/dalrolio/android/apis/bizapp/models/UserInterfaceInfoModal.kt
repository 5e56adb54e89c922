package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * An information modal.
 */
@JsonClass(generateAdapter = true)
public data class UserInterfaceInfoModal(
  /**
   * The text of the button.
   */
  @Json(name = "button_text")
  public val buttonText: String,
  /**
   * The identifier of the modal.
   */
  @Json(name = "id")
  public val id: String,
  /**
   * The text of the modal.
   */
  @Json(name = "text")
  public val text: String,
  /**
   * The HTML text of the modal.
   */
  @Json(name = "text_html_string")
  public val textHtmlString: String,
  /**
   * The title of the modal.
   */
  @Json(name = "title")
  public val title: String,
  /**
   * The web link for the button.
   */
  @Json(name = "button_link")
  public val buttonLink: String? = null,
  /**
   * The action that the bizapp should take when the button is pressed.
   */
  @Json(name = "button_link_action")
  public val buttonLinkAction: BizActionModel? = null,
  @Json(name = "image")
  public val image: UserInterfaceIcon? = null,
  /**
   * How many times the modal can be displayed.
   */
  @Json(name = "max_num_views")
  public val maxNumViews: Int? = null,
  /**
   * The secondary web link for the button.
   */
  @Json(name = "secondary_button_link")
  public val secondaryButtonLink: String? = null,
  /**
   * The action that the bizapp should take when the secondary button is pressed.
   */
  @Json(name = "secondary_button_link_action")
  public val secondaryButtonLinkAction: BizActionModel? = null,
  /**
   * The text of the secondary button.
   */
  @Json(name = "secondary_button_text")
  public val secondaryButtonText: String? = null,
  /**
   * The action that the bizapp should take when the modal is viewed.
   */
  @Json(name = "viewed_action")
  public val viewedAction: BizActionModel? = null,
)
