package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * A card that displays information about a business. Used in the Feature Home header.
 *
 * @property descriptionText The description text of the card.
 * @property descriptionTrailingIcon The icon symbol next to the description text.
 * @property rating The rating shown in the card.
 * @property sectionHeader The section header for the component.
 * @property logoPhotoUrl The URL for the logo photo in the business's card.
 * @property logoStatus The status of the business's logo.
 * @property logoTappedActions The list of actions taken when the user taps on the logo.
 * @property padding The padding for the business's card.
 * @property tappedActions The list of actions taken when the user taps on the card.
 * @property viewedActions The list of actions taken when the card is viewed.
 */
@JsonClass(generateAdapter = true)
public data class FeatureHomeHeaderDataV2(
  @param:Json(name = "description_text") @field:Json(name = "description_text") val descriptionText: GenericTextDataV4,
  @param:Json(name = "description_trailing_icon") @field:Json(name = "description_trailing_icon") val descriptionTrailingIcon: GenericIconDataV2,
  @param:Json(name = "rating") @field:Json(name = "rating") val rating: GenericRatingDataV1,
  @param:Json(name = "section_header") @field:Json(name = "section_header") val sectionHeader: GenericComponent,
  @param:Json(name = "logo_photo_url") @field:Json(name = "logo_photo_url") val logoPhotoUrl: String? = null,
  @param:Json(name = "logo_status") @field:Json(name = "logo_status") val logoStatus: LogoStatusEnum? = null,
  @param:Json(name = "logo_tapped_actions") @field:Json(name = "logo_tapped_actions") val logoTappedActions: List<GenericAction>? = null,
  @param:Json(name = "padding") @field:Json(name = "padding") val padding: PaddingDataV1? = null,
  @param:Json(name = "tapped_actions") @field:Json(name = "tapped_actions") val tappedActions: List<GenericAction>? = null,
  @param:Json(name = "viewed_actions") @field:Json(name = "viewed_actions") val viewedActions: List<GenericAction>? = null
) {
  /**
   * Status of the business's logo.
   */
  @com.squareup.moshi.JsonClass(generateAdapter = false)
  public enum class LogoStatusEnum(val value: String) {
    /**
     * The JSON name and the value string match the constant name, so renaming a constant must keep
     * these strings unchanged or server values will stop mapping.
     */
    @com.squareup.moshi.Json(name="NOT_PURCHASED")
    NOT_PURCHASED("NOT_PURCHASED"),

    /**
     * Any status string not listed here is not mapped by this enum. The generated adapter is
     * disabled, so the Moshi configuration decides what an unknown value does.
     */
    @com.squareup.moshi.Json(name="SETUP_INCOMPLETE")
    SETUP_INCOMPLETE("SETUP_INCOMPLETE"),

    /**
     * Adding a status needs a new constant with both the JsonName and the value string set to the
     * exact server text.
     */
    @com.squareup.moshi.Json(name="SETUP_COMPLETE")
    SETUP_COMPLETE("SETUP_COMPLETE"),
  }
}
