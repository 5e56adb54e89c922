/*
 * Holds the per-category notification switches from a settings response, each bound to its
 * snake_case JSON key by @Json. Every flag is required except notifyOnPhotoLikes, which defaults
 * to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The null default on the last parameter is what the adapter's mask check and reflective
 * constructor path rely on.
 */
@JsonClass(generateAdapter = true)
data class SettingsResponseV3(
    @field:Json(name = "notify_on_messages") val notifyOnMessages: Boolean,
    @field:Json(name = "notify_on_periodic_updates") val notifyOnPeriodicUpdates: Boolean,
    @field:Json(name = "notify_on_photos") val notifyOnPhotos: Boolean,
    @field:Json(name = "notify_on_promo_expiration") val notifyOnPromoExpiration: Boolean,
    @field:Json(name = "notify_on_questions") val notifyOnQuestions: Boolean,
    @field:Json(name = "notify_on_reviews") val notifyOnReviews: Boolean,
    @field:Json(name = "notify_on_tips") val notifyOnTips: Boolean,
    @field:Json(name = "notify_on_photo_likes") val notifyOnPhotoLikes: Boolean? = null
)
