package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only icon, product_name and product_type are required. The other three default to null when
 * absent, so a missing key and an explicit null give the same result.
 */
@JsonClass(generateAdapter = true)
public data class PurchasedProduct(
  /**
   * Icon associated with the product
   */
  @JsonName(name = "icon")
  public val icon: UserInterfaceIcon,
  /**
   * Name of the purchased product
   */
  @JsonName(name = "product_name")
  public val productName: String,
  /**
   * The type of purchased product
   */
  @JsonName(name = "product_type")
  public val productType: String,
  /**
   * CTA button for the associated product (optional)
   */
  @JsonName(name = "call_to_action_button")
  public val callToActionButton: PurchasedProductCTA? = null,
  /**
   * The status of the purchased product (optional)
   */
  @JsonName(name = "status")
  public val status: ProfileProductStatus? = null,
  /**
   * Tooltip to display for this product (optional)
   */
  @JsonName(name = "tooltip")
  public val tooltip: String? = null,
)
