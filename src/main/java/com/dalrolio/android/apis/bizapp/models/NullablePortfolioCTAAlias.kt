package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * No adapter is generated; the JSON name on each constant is what maps it to its string.
 */
@JsonClass(generateAdapter = false)
public enum class NullablePortfolioCTAAlias(
  public val `value`: String,
) {
  /**
   * Each JSON name equals both the constant name and its value, so renaming a constant changes
   * neither unless all three are edited.
   */
  @JsonName(name = "MTB")
  MTB("MTB"),
  @JsonName(name = "PHONE")
  PHONE("PHONE"),
  @JsonName(name = "WEBSITE")
  WEBSITE("WEBSITE"),
  @JsonName(name = "NONE")
  NONE("NONE")
}
