/*
 * Holds eight optional category strings, all defaulting to null and bound to snake_case JSON keys;
 * the JsonClass annotation asks Moshi to provide a matching JsonAdapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class GoogleAnalyticsCategoryDimensions(
  @Json(name = "category_1")
  public val category1: String? = null,
  @Json(name = "category_2")
  public val category2: String? = null,
  @Json(name = "category_3")
  public val category3: String? = null,
  @Json(name = "category_all")
  public val categoryAll: String? = null,
  @Json(name = "root_category_1")
  public val rootCategory1: String? = null,
  @Json(name = "root_category_2")
  public val rootCategory2: String? = null,
  @Json(name = "root_category_3")
  public val rootCategory3: String? = null,
  @Json(name = "root_category_all")
  public val rootCategoryAll: String? = null,
)
