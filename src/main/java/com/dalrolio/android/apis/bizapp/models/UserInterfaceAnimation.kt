package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

@e(generateAdapter = true)
public data class UserInterfaceAnimation(
  @c(name = "name")
  public val name: String? = null,

  @c(name = "url")
  public val url: String? = null
)
