package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * @param categoryAlias - The category alias
 * @param id - ID of the grouping
 * @param localizedDisplayName - Localized display name of the grouping
 * @param serviceOfferings - Service offerings
 * @param category - The business category
 *
 */
@e(generateAdapter = true)
public data class Grouping(
  @c(name = "category_alias")
  public val categoryAlias: String,
  @c(name = "id")
  public val id: String,
  @c(name = "localized_display_name")
  public val localizedDisplayName: String,
  @c(name = "service_offerings")
  public val serviceOfferings: List<String>,
  @c(name = "category")
  public val category: BusinessCategory? = null,
)
