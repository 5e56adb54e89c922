package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes PushNotificationsSettingsRequest: a missing or null required key fails with the property and its JSON key; absent optional keys stay null.
 */
class PushNotificationsSettingsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PushNotificationsSettingsRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("notify_on_messages", "notify_on_periodic_updates", "notify_on_photos", "notify_on_promo_expiration", "notify_on_questions", "notify_on_reviews", "notify_on_tips", "notify_on_photo_likes")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "notifyOnMessages")

    override fun toString(): String = "GeneratedJsonAdapter(PushNotificationsSettingsRequest)"

    override fun fromJson(reader: JsonReader): PushNotificationsSettingsRequest {
        var notifyOnMessages: Boolean? = null
        var notifyOnPeriodicUpdates: Boolean? = null
        var notifyOnPhotos: Boolean? = null
        var notifyOnPromoExpiration: Boolean? = null
        var notifyOnQuestions: Boolean? = null
        var notifyOnReviews: Boolean? = null
        var notifyOnTips: Boolean? = null
        var notifyOnPhotoLikes: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> notifyOnMessages = nullableBooleanAdapter.fromJson(reader)
                1 -> notifyOnPeriodicUpdates = nullableBooleanAdapter.fromJson(reader)
                2 -> notifyOnPhotos = nullableBooleanAdapter.fromJson(reader)
                3 -> notifyOnPromoExpiration = nullableBooleanAdapter.fromJson(reader)
                4 -> notifyOnQuestions = nullableBooleanAdapter.fromJson(reader)
                5 -> notifyOnReviews = nullableBooleanAdapter.fromJson(reader)
                6 -> notifyOnTips = nullableBooleanAdapter.fromJson(reader)
                7 -> notifyOnPhotoLikes = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PushNotificationsSettingsRequest(
            notifyOnMessages = notifyOnMessages,
            notifyOnPeriodicUpdates = notifyOnPeriodicUpdates,
            notifyOnPhotos = notifyOnPhotos,
            notifyOnPromoExpiration = notifyOnPromoExpiration,
            notifyOnQuestions = notifyOnQuestions,
            notifyOnReviews = notifyOnReviews,
            notifyOnTips = notifyOnTips,
            notifyOnPhotoLikes = notifyOnPhotoLikes
        )
    }

    override fun toJson(writer: JsonWriter, value_: PushNotificationsSettingsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notify_on_messages")
        nullableBooleanAdapter.toJson(writer, value_.notifyOnMessages)
        writer.name("notify_on_periodic_updates")
        nullableBooleanAdapter.toJson(writer, value_.notifyOnPeriodicUpdates)
        writer.name("notify_on_photos")
        nullableBooleanAdapter.toJson(writer, value_.notifyOnPhotos)
        writer.name("notify_on_promo_expiration")
        nullableBooleanAdapter.toJson(writer, value_.notifyOnPromoExpiration)
        writer.name("notify_on_questions")
        nullableBooleanAdapter.toJson(writer, value_.notifyOnQuestions)
        writer.name("notify_on_reviews")
        nullableBooleanAdapter.toJson(writer, value_.notifyOnReviews)
        writer.name("notify_on_tips")
        nullableBooleanAdapter.toJson(writer, value_.notifyOnTips)
        writer.name("notify_on_photo_likes")
        nullableBooleanAdapter.toJson(writer, value_.notifyOnPhotoLikes)
        writer.endObject()
    }
}
