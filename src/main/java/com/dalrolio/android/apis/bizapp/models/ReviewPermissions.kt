/*
 * Describes which replies a review allows, read from JSON through a Moshi-generated adapter. Only
 * the two respond flags are required; every other field may be absent and then stays null. Each
 * reason code is a nested enum whose constants Moshi matches by their @Json wire names.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi codegen create the adapter that ReviewPassportV2's adapter
 * obtains for its permissions key.
 */
@JsonClass(generateAdapter = true)
data class ReviewPermissions(
  /** True if this review can be responded to in private */
  @Json(name = "can_respond_private")
  val canRespondPrivate: Boolean,
  /** True if this review can be responded to publicly */
  @Json(name = "can_respond_public")
  val canRespondPublic: Boolean,
  @Json(name = "can_send_appreciation")
  val canSendAppreciation: Boolean? = null,
  /**
   * Text which explains the permissions listed above.
   */
  @Json(name = "explanation")
  val explanation: String? = null,
  /**
   * Text which explains the unrespondable state for private replies.
   */
  @Json(name = "private_unrespondable_explanation")
  val privateUnrespondableExplanation: String? = null,
  @XNullable
  @Json(name = "private_unrespondable_reason_code")
  val privateUnrespondableReasonCode: PrivateUnrespondableReasonCodeEnum? = null,
  /**
   * Text which explains the unrespondable state for public replies.
   */
  @Json(name = "public_unrespondable_explanation")
  val publicUnrespondableExplanation: String? = null,
  @XNullable
  @Json(name = "public_unrespondable_reason_code")
  val publicUnrespondableReasonCode: PublicUnrespondableReasonCodeEnum? = null
) {

  @JsonClass(generateAdapter = false)
  enum class PrivateUnrespondableReasonCodeEnum(
    val value: String
  ) {
    @Json(name = "R2R_ALREADY_RESPONDED")
    ALREADY_RESPONDED("R2R_ALREADY_RESPONDED"),
    @Json(name = "R2R_DISABLED")
    DISABLED("R2R_DISABLED"),
    @Json(name = "R2R_NOT_ALLOWED")
    NOT_ALLOWED("R2R_NOT_ALLOWED"),
    @Json(name = "R2R_USER_HAS_BLOCKED_BIZ_USER")
    USER_HAS_BLOCKED_BIZ_USER("R2R_USER_HAS_BLOCKED_BIZ_USER"),
    @Json(name = "R2R_USER_HAS_BLOCKED_R2R")
    USER_HAS_BLOCKED_R2R("R2R_USER_HAS_BLOCKED_R2R");
  }

  @JsonClass(generateAdapter = false)
  enum class PublicUnrespondableReasonCodeEnum(
    val value: String
  ) {
    @Json(name = "PUBLIC_COMMENT_DISABLED")
    COMMENT_DISABLED("PUBLIC_COMMENT_DISABLED"),
    @Json(name = "PUBLIC_COMMENTS_ALREADY_RESPONDED")
    COMMENTS_ALREADY_RESPONDED("PUBLIC_COMMENTS_ALREADY_RESPONDED"),
    @Json(name = "PUBLIC_COMMENTS_NOT_ALLOWED")
    COMMENTS_NOT_ALLOWED("PUBLIC_COMMENTS_NOT_ALLOWED"),
    @Json(name = "PUBLIC_COMMENTS_OTHER_BIZ_USER_RESPONDED")
    COMMENTS_OTHER_BIZ_USER_RESPONDED("PUBLIC_COMMENTS_OTHER_BIZ_USER_RESPONDED");
  }
}
