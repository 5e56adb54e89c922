package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The push notifications the business user has turned on.
 */
@JsonClass(generateAdapter = true)
data class PushNotificationsSettingsResponse(
    @Json(name = "notify_on_messages")
    val notifyOnMessages: Boolean,
    @Json(name = "notify_on_periodic_updates")
    val notifyOnPeriodicUpdates: Boolean,
    @Json(name = "notify_on_photos")
    val notifyOnPhotos: Boolean,
    @Json(name = "notify_on_promo_expiration")
    val notifyOnPromoExpiration: Boolean,
    @Json(name = "notify_on_questions")
    val notifyOnQuestions: Boolean,
    @Json(name = "notify_on_reviews")
    val notifyOnReviews: Boolean,
    @Json(name = "notify_on_tips")
    val notifyOnTips: Boolean,
    @Json(name = "notify_on_photo_likes")
    val notifyOnPhotoLikes: Boolean? = null,
)
