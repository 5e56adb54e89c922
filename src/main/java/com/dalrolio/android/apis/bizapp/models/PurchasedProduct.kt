package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Only icon, product_name and product_type are required. The other three default to null when
 * absent, so a missing key and an explicit null give the same result.
 */
@JsonClass(generateAdapter = true)
public data class PurchasedProduct(
  /**
   * Icon associated with the product
   */
  @Json(name = "icon")
  public val icon: UserInterfaceIcon,
  /**
   * Name of the purchased product
   */
  @Json(name = "product_name")
  public val productName: String,
  /**
   * The type of purchased product
   */
  @Json(name = "product_type")
  public val productType: String,
  /**
   * CTA button for the associated product (optional)
   */
  @Json(name = "call_to_action_button")
  public val callToActionButton: PurchasedProductCTA? = null,
  /**
   * The status of the purchased product (optional)
   */
  @Json(name = "status")
  public val status: ProfileProductStatus? = null,
  /**
   * Tooltip to display for this product (optional)
   */
  @Json(name = "tooltip")
  public val tooltip: String? = null,
)
