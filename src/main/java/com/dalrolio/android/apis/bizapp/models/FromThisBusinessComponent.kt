package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Every section is optional, so an empty JSON object decodes to all nulls.
 */
@JsonClass(generateAdapter = true)
public data class FromThisBusinessComponent(
  @JsonName(name = "bio")
  public val bio: BusinessBioSection? = null,
  @JsonName(name = "history")
  public val history: BusinessHistorySection? = null,
  @JsonName(name = "specialties")
  public val specialties: BusinessSpecialtiesSection? = null,
)
