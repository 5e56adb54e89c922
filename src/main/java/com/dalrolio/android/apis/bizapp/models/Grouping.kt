package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param categoryAlias - The category alias
 * @param id - ID of the grouping
 * @param localizedDisplayName - Localized display name of the grouping
 * @param serviceOfferings - Service offerings
 * @param category - The business category
 *
 */
@JsonClass(generateAdapter = true)
public data class Grouping(
  @Json(name = "category_alias")
  public val categoryAlias: String,
  @Json(name = "id")
  public val id: String,
  @Json(name = "localized_display_name")
  public val localizedDisplayName: String,
  @Json(name = "service_offerings")
  public val serviceOfferings: List<String>,
  @Json(name = "category")
  public val category: BusinessCategory? = null,
)
