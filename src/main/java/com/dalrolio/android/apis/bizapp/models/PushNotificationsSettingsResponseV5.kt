package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Ten flags are required and non-null; only notifyOnYelpReceptionist may be absent or null, and it
 * falls back to null through the default.
 */
@e(generateAdapter = true)
data class PushNotificationsSettingsResponseV5(
  @c(name = "marketing_push")
  val marketingPush: Boolean,
  @c(name = "notify_on_messages")
  val notifyOnMessages: Boolean,
  @c(name = "notify_on_nearby_jobs")
  val notifyOnNearbyJobs: Boolean,
  @c(name = "notify_on_periodic_updates")
  val notifyOnPeriodicUpdates: Boolean,
  @c(name = "notify_on_photo_likes")
  val notifyOnPhotoLikes: Boolean,
  @c(name = "notify_on_photo_uploads")
  val notifyOnPhotoUploads: Boolean,
  @c(name = "notify_on_promo_expiration")
  val notifyOnPromoExpiration: Boolean,
  @c(name = "notify_on_questions")
  val notifyOnQuestions: Boolean,
  @c(name = "notify_on_reviews")
  val notifyOnReviews: Boolean,
  @c(name = "notify_on_tips")
  val notifyOnTips: Boolean,
  @c(name = "notify_on_yelp_receptionist")
  val notifyOnYelpReceptionist: Boolean? = null
)
