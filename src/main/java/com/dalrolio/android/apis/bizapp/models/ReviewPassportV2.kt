/*
 * Models a review with the same eight required fields as ReviewPassport, except that photos holds
 * BusinessPhoto items. It has six optional fields that default to null when absent:
 * ReviewPassport's two plus is_flagged_by_biz_owner, is_updated_review, message_preview and
 * public_comment.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ReviewPassportV2(
  @Json(name = "id") val id: String,
  @Json(name = "is_replied_to") val isRepliedTo: Boolean,
  @Json(name = "permissions") val permissions: ReviewPermissions,
  @Json(name = "photos") val photos: List<BusinessPhoto>,
  @Json(name = "rating") val rating: Int,
  @Json(name = "text") val text: String,
  @Json(name = "time_created") val timeCreated: Int,
  @Json(name = "user") val user: User,
  @Json(name = "is_appreciated") val isAppreciated: Boolean? = null,
  @Json(name = "is_flagged_by_biz_owner") val isFlaggedByBizOwner: Boolean? = null,
  @Json(name = "is_updated_review") val isUpdatedReview: Boolean? = null,
  @Json(name = "language") val language: String? = null,
  @Json(name = "message_preview") val messagePreview: BizMessagePreview? = null,
  @Json(name = "public_comment") val publicComment: PublicComment? = null
)
