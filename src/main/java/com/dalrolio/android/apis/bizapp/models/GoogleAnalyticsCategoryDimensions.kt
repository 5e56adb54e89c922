package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Every field is optional and defaults to null, so an empty JSON object decodes to an instance
 * with all fields null.
 */
@e(generateAdapter = true)
public data class GoogleAnalyticsCategoryDimensions(
  @c(name = "category_1")
  public val category1: String? = null,
  @c(name = "category_2")
  public val category2: String? = null,
  @c(name = "category_3")
  public val category3: String? = null,
  @c(name = "category_all")
  public val categoryAll: String? = null,
  @c(name = "root_category_1")
  public val rootCategory1: String? = null,
  @c(name = "root_category_2")
  public val rootCategory2: String? = null,
  @c(name = "root_category_3")
  public val rootCategory3: String? = null,
  @c(name = "root_category_all")
  public val rootCategoryAll: String? = null,
)
