package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * A data model describing cookbook's business passport with an image displayed.
 *
 * @param address Business's address information.
 * @param businessName Business's name.
 * @param categories Business's formatted categories.
 * @param rating Business's rating.
 * @param ratingDecimal Business's rating as a decimal value.
 * @param reviewCountText Business's formatted review count.
 * @param shouldShowLicenseBadge Whether the business passport's license badge is shown.
 * @param photoUrl Business's photo url.
 * @param priceCategory Business's price category.
 */
@JsonClass(generateAdapter = true)
data class CookbookBusinessPassportLargeDataV1(
  /**
   * Business's address information.
   */
  @Json(name = "address")
  val address: String,
  /**
   * Business's name.
   */
  @Json(name = "business_name")
  val businessName: String,
  /**
   * Business's formatted categories.
   */
  @Json(name = "categories")
  val categories: String,
  /**
   * Business's rating.
   */
  @Json(name = "rating")
  val rating: Float,
  /**
   * Business's rating as a decimal value.
   */
  @Json(name = "rating_decimal")
  val ratingDecimal: Float,
  /**
   * Business's formatted review count.
   */
  @Json(name = "review_count_text")
  val reviewCountText: String,
  /**
   * Whether the business passport's license badge is shown.
   */
  @Json(name = "should_show_license_badge")
  val shouldShowLicenseBadge: Boolean,
  /**
   * Business's photo url.
   */
  @Json(name = "photo_url")
  val photoUrl: String? = null,
  /**
   * Business's price category.
   */
  @Json(name = "price_category")
  val priceCategory: String? = null
)
