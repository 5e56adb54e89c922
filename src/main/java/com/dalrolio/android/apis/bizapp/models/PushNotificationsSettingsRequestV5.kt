package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Changes to push notification settings; a setting left null stays as it is.
 */
@JsonClass(generateAdapter = true)
data class PushNotificationsSettingsRequestV5(
    @Json(name = "marketing_push")
    val marketingPush: Boolean? = null,
    @Json(name = "notify_on_messages")
    val notifyOnMessages: Boolean? = null,
    @Json(name = "notify_on_nearby_jobs")
    val notifyOnNearbyJobs: Boolean? = null,
    @Json(name = "notify_on_periodic_updates")
    val notifyOnPeriodicUpdates: Boolean? = null,
    @Json(name = "notify_on_photo_likes")
    val notifyOnPhotoLikes: Boolean? = null,
    @Json(name = "notify_on_photo_uploads")
    val notifyOnPhotoUploads: Boolean? = null,
    @Json(name = "notify_on_promo_expiration")
    val notifyOnPromoExpiration: Boolean? = null,
    @Json(name = "notify_on_questions")
    val notifyOnQuestions: Boolean? = null,
    @Json(name = "notify_on_reviews")
    val notifyOnReviews: Boolean? = null,
    @Json(name = "notify_on_tips")
    val notifyOnTips: Boolean? = null,
    @Json(name = "notify_on_yelp_receptionist")
    val notifyOnYelpReceptionist: Boolean? = null,
)
