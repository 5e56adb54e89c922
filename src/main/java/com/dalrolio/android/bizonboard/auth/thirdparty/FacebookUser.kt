package com.dalrolio.android.bizonboard.auth.thirdparty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Facebook user model.
 */
@JsonClass(generateAdapter = true)
data class FacebookUser(
  @Json(name = "id")
  val id: String,
  @Json(name = "email")
  val email: String?,
  @Json(name = "first_name")
  val firstName: String?,
  @Json(name = "last_name")
  val lastName: String?
)
