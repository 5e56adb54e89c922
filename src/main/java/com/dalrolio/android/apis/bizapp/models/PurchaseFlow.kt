/*
 * Defines the one purchase flow a JSON payload can name, matched by its string.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = false)
public enum class PurchaseFlow(public val `value`: String) {
  @Json(name = "ONE_CLICK_ADS_RESTART")
  ONE_CLICK_ADS_RESTART("ONE_CLICK_ADS_RESTART"),
}
