package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Same required fields as ReviewPassport, except that photos holds BusinessPhoto; the six trailing
 * fields are optional and default to null when absent.
 */
@JsonClass(generateAdapter = true)
data class ReviewPassportV2(
  @JsonName(name = "id") val id: String,
  @JsonName(name = "is_replied_to") val isRepliedTo: Boolean,
  @JsonName(name = "permissions") val permissions: ReviewPermissions,
  @JsonName(name = "photos") val photos: List<BusinessPhoto>,
  @JsonName(name = "rating") val rating: Int,
  @JsonName(name = "text") val text: String,
  @JsonName(name = "time_created") val timeCreated: Int,
  @JsonName(name = "user") val user: User,
  @JsonName(name = "is_appreciated") val isAppreciated: Boolean? = null,
  @JsonName(name = "is_flagged_by_biz_owner") val isFlaggedByBizOwner: Boolean? = null,
  @JsonName(name = "is_updated_review") val isUpdatedReview: Boolean? = null,
  @JsonName(name = "language") val language: String? = null,
  @JsonName(name = "message_preview") val messagePreview: BizMessagePreview? = null,
  @JsonName(name = "public_comment") val publicComment: PublicComment? = null
)
