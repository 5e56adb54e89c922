/*
 * Groups three optional sections, bio, history and specialties, each of which defaults to null
 * when its JSON key is absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class FromThisBusinessComponent(
  @Json(name = "bio")
  public val bio: BusinessBioSection? = null,
  @Json(name = "history")
  public val history: BusinessHistorySection? = null,
  @Json(name = "specialties")
  public val specialties: BusinessSpecialtiesSection? = null,
)
