package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.moshi.Json
import com.dalrolio.android.moshi.JsonClass

/**
 * generic close screen data v2
 */
@JsonClass(
  generateAdapter = true
)
/**
 * Both an absent url and a JSON null url give null.
 */
public data class GenericCloseScreenV2(
  @Json(name = "url")
  public val url: String? = null
)
