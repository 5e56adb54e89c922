/*
 * Holds a location search's pagination block as three required integers, mapped to snake_case JSON
 * names.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessLocationSearchPagination(
  @Json(name = "page_size")
  public val pageSize: Int,
  @Json(name = "start")
  public val start: Int,
  @Json(name = "total")
  public val total: Int,
)
