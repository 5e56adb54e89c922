package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Changes to push notification settings; a setting left null stays as it is.
 */
@JsonClass(generateAdapter = true)
data class PushNotificationsSettingsRequest(
    @Json(name = "notify_on_messages")
    val notifyOnMessages: Boolean? = null,
    @Json(name = "notify_on_periodic_updates")
    val notifyOnPeriodicUpdates: Boolean? = null,
    @Json(name = "notify_on_photos")
    val notifyOnPhotos: Boolean? = null,
    @Json(name = "notify_on_promo_expiration")
    val notifyOnPromoExpiration: Boolean? = null,
    @Json(name = "notify_on_questions")
    val notifyOnQuestions: Boolean? = null,
    @Json(name = "notify_on_reviews")
    val notifyOnReviews: Boolean? = null,
    @Json(name = "notify_on_tips")
    val notifyOnTips: Boolean? = null,
    @Json(name = "notify_on_photo_likes")
    val notifyOnPhotoLikes: Boolean? = null,
)
