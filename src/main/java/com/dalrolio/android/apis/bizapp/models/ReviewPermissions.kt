package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * canRespondPrivate and canRespondPublic are required. Every other property defaults to null when
 * its key is absent.
 */
@e(generateAdapter = true)
data class ReviewPermissions(
  /** True if this review can be responded to in private */
  @c(name = "can_respond_private")
  val canRespondPrivate: Boolean,
  /** True if this review can be responded to publicly */
  @c(name = "can_respond_public")
  val canRespondPublic: Boolean,
  @c(name = "can_send_appreciation")
  val canSendAppreciation: Boolean? = null,
  /**
   * Text which explains the permissions listed above.
   */
  @c(name = "explanation")
  val explanation: String? = null,
  /**
   * Text which explains the unrespondable state for private replies.
   */
  @c(name = "private_unrespondable_explanation")
  val privateUnrespondableExplanation: String? = null,
  @XNullable
  @c(name = "private_unrespondable_reason_code")
  val privateUnrespondableReasonCode: PrivateUnrespondableReasonCodeEnum? = null,
  /**
   * Text which explains the unrespondable state for public replies.
   */
  @c(name = "public_unrespondable_explanation")
  val publicUnrespondableExplanation: String? = null,
  @XNullable
  @c(name = "public_unrespondable_reason_code")
  val publicUnrespondableReasonCode: PublicUnrespondableReasonCodeEnum? = null
) {

  /**
   * Constants drop the R2R_ prefix, so the JSON name comes from the annotation and value, never
   * from the constant name. Renaming a constant does not change the wire form, but editing the
   * annotation or value does.
   */
  @e(generateAdapter = false)
  enum class PrivateUnrespondableReasonCodeEnum(
    val value: String
  ) {
    @c(name = "R2R_ALREADY_RESPONDED")
    ALREADY_RESPONDED("R2R_ALREADY_RESPONDED"),
    @c(name = "R2R_DISABLED")
    DISABLED("R2R_DISABLED"),
    @c(name = "R2R_NOT_ALLOWED")
    NOT_ALLOWED("R2R_NOT_ALLOWED"),
    @c(name = "R2R_USER_HAS_BLOCKED_BIZ_USER")
    USER_HAS_BLOCKED_BIZ_USER("R2R_USER_HAS_BLOCKED_BIZ_USER"),
    @c(name = "R2R_USER_HAS_BLOCKED_R2R")
    USER_HAS_BLOCKED_R2R("R2R_USER_HAS_BLOCKED_R2R");
  }

  /**
   * Constants drop the PUBLIC_ prefix, so the wire name is the annotation string, not the constant
   * name. Keep value and the annotation identical, because they repeat the same string.
   */
  @e(generateAdapter = false)
  enum class PublicUnrespondableReasonCodeEnum(
    val value: String
  ) {
    @c(name = "PUBLIC_COMMENT_DISABLED")
    COMMENT_DISABLED("PUBLIC_COMMENT_DISABLED"),
    @c(name = "PUBLIC_COMMENTS_ALREADY_RESPONDED")
    COMMENTS_ALREADY_RESPONDED("PUBLIC_COMMENTS_ALREADY_RESPONDED"),
    @c(name = "PUBLIC_COMMENTS_NOT_ALLOWED")
    COMMENTS_NOT_ALLOWED("PUBLIC_COMMENTS_NOT_ALLOWED"),
    @c(name = "PUBLIC_COMMENTS_OTHER_BIZ_USER_RESPONDED")
    COMMENTS_OTHER_BIZ_USER_RESPONDED("PUBLIC_COMMENTS_OTHER_BIZ_USER_RESPONDED");
  }
}
