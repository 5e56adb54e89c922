package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Every field is nullable and defaults to null, so any subset of keys is accepted.
 */
@e(generateAdapter = true)
public data class UserInterfaceColor(
  @c(name = "alpha")
  public val alpha: Int? = null,

  @c(name = "name")
  public val name: String? = null,

  @c(name = "version")
  public val version: Int? = null
)
