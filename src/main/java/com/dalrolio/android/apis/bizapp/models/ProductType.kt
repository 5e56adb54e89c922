/*
 * Lists the product kinds sent under product_type. Each constant's @Json name equals its value
 * string and its own name. With generateAdapter = false, Moshi uses its built-in enum adapter,
 * which maps by the @Json names and rejects any string not listed here.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ProductType(
  val `value`: String,
) {
  @Json(name = "ADS")
  ADS("ADS"),
  @Json(name = "BUNDLE")
  BUNDLE("BUNDLE"),
  @Json(name = "BUSINESS_HIGHLIGHTS")
  BUSINESS_HIGHLIGHTS("BUSINESS_HIGHLIGHTS"),
  @Json(name = "BUSINESS_PORTFOLIO")
  BUSINESS_PORTFOLIO("BUSINESS_PORTFOLIO"),
  @Json(name = "BUSINESS_POSTS")
  BUSINESS_POSTS("BUSINESS_POSTS"),
  @Json(name = "CALL_TO_ACTION")
  CALL_TO_ACTION("CALL_TO_ACTION"),
  @Json(name = "CALL_TRACKING")
  CALL_TRACKING("CALL_TRACKING"),
  @Json(name = "ENHANCED_PROFILE")
  ENHANCED_PROFILE("ENHANCED_PROFILE"),
  @Json(name = "NEARBY_JOBS")
  NEARBY_JOBS("NEARBY_JOBS"),
  @Json(name = "PACKAGE")
  PACKAGE("PACKAGE"),
  @Json(name = "RESTRICT_COMPETITORS_ADS")
  RESTRICT_COMPETITORS_ADS("RESTRICT_COMPETITORS_ADS"),
  @Json(name = "SLIDESHOW")
  SLIDESHOW("SLIDESHOW"),
  @Json(name = "VERIFIED_LICENSE")
  VERIFIED_LICENSE("VERIFIED_LICENSE"),
  @Json(name = "VIDEO")
  VIDEO("VIDEO"),
}
