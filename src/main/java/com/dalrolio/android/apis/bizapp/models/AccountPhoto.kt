/*
 * Holds an account's photo together with its review status; both are required, so the generated
 * adapter rejects JSON that lacks either one.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class AccountPhoto(
    @Json(name = "photo")
    val photo: Photo,
    @Json(name = "status")
    val status: StatusEnum,
) {
  @JsonClass(generateAdapter = false)
  public enum class StatusEnum(
    public val `value`: String,
  ) {
    @Json(name = "no_photo")
    NO_PHOTO("no_photo"),
    @Json(name = "pending_approval")
    PENDING_APPROVAL("pending_approval"),
    @Json(name = "unacceptable")
    UNACCEPTABLE("unacceptable"),
    @Json(name = "approved")
    APPROVED("approved"),
  }
}
