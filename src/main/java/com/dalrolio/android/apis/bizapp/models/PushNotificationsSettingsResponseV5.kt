/*
 * Holds one push-notification settings response with eleven on/off flags, mapped to snake_case
 * JSON keys and read and written by the Moshi adapter generated for it.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Ten flags have no default, so JSON missing any of them is rejected; only
 * notifyOnYelpReceptionist may be absent or null, becoming null.
 */
@JsonClass(generateAdapter = true)
data class PushNotificationsSettingsResponseV5(
  @Json(name = "marketing_push")
  val marketingPush: Boolean,
  @Json(name = "notify_on_messages")
  val notifyOnMessages: Boolean,
  @Json(name = "notify_on_nearby_jobs")
  val notifyOnNearbyJobs: Boolean,
  @Json(name = "notify_on_periodic_updates")
  val notifyOnPeriodicUpdates: Boolean,
  @Json(name = "notify_on_photo_likes")
  val notifyOnPhotoLikes: Boolean,
  @Json(name = "notify_on_photo_uploads")
  val notifyOnPhotoUploads: Boolean,
  @Json(name = "notify_on_promo_expiration")
  val notifyOnPromoExpiration: Boolean,
  @Json(name = "notify_on_questions")
  val notifyOnQuestions: Boolean,
  @Json(name = "notify_on_reviews")
  val notifyOnReviews: Boolean,
  @Json(name = "notify_on_tips")
  val notifyOnTips: Boolean,
  @Json(name = "notify_on_yelp_receptionist")
  val notifyOnYelpReceptionist: Boolean? = null
)
