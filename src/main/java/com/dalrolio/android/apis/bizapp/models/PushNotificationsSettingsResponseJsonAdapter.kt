package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes PushNotificationsSettingsResponse: a missing or null required key fails with the property and its JSON key; absent optional keys stay null.
 */
class PushNotificationsSettingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PushNotificationsSettingsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("notify_on_messages", "notify_on_periodic_updates", "notify_on_photos", "notify_on_promo_expiration", "notify_on_questions", "notify_on_reviews", "notify_on_tips", "notify_on_photo_likes")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "notifyOnMessages")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "notifyOnPhotoLikes")

    override fun toString(): String = "GeneratedJsonAdapter(PushNotificationsSettingsResponse)"

    override fun fromJson(reader: JsonReader): PushNotificationsSettingsResponse {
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
                0 -> notifyOnMessages = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("notifyOnMessages", "notify_on_messages", reader)
                1 -> notifyOnPeriodicUpdates = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("notifyOnPeriodicUpdates", "notify_on_periodic_updates", reader)
                2 -> notifyOnPhotos = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("notifyOnPhotos", "notify_on_photos", reader)
                3 -> notifyOnPromoExpiration = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("notifyOnPromoExpiration", "notify_on_promo_expiration", reader)
                4 -> notifyOnQuestions = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("notifyOnQuestions", "notify_on_questions", reader)
                5 -> notifyOnReviews = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("notifyOnReviews", "notify_on_reviews", reader)
                6 -> notifyOnTips = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("notifyOnTips", "notify_on_tips", reader)
                7 -> notifyOnPhotoLikes = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PushNotificationsSettingsResponse(
            notifyOnMessages = notifyOnMessages ?: throw Util.missingProperty("notifyOnMessages", "notify_on_messages", reader),
            notifyOnPeriodicUpdates = notifyOnPeriodicUpdates ?: throw Util.missingProperty("notifyOnPeriodicUpdates", "notify_on_periodic_updates", reader),
            notifyOnPhotos = notifyOnPhotos ?: throw Util.missingProperty("notifyOnPhotos", "notify_on_photos", reader),
            notifyOnPromoExpiration = notifyOnPromoExpiration ?: throw Util.missingProperty("notifyOnPromoExpiration", "notify_on_promo_expiration", reader),
            notifyOnQuestions = notifyOnQuestions ?: throw Util.missingProperty("notifyOnQuestions", "notify_on_questions", reader),
            notifyOnReviews = notifyOnReviews ?: throw Util.missingProperty("notifyOnReviews", "notify_on_reviews", reader),
            notifyOnTips = notifyOnTips ?: throw Util.missingProperty("notifyOnTips", "notify_on_tips", reader),
            notifyOnPhotoLikes = notifyOnPhotoLikes
        )
    }

    override fun toJson(writer: JsonWriter, value_: PushNotificationsSettingsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notify_on_messages")
        booleanAdapter.toJson(writer, value_.notifyOnMessages)
        writer.name("notify_on_periodic_updates")
        booleanAdapter.toJson(writer, value_.notifyOnPeriodicUpdates)
        writer.name("notify_on_photos")
        booleanAdapter.toJson(writer, value_.notifyOnPhotos)
        writer.name("notify_on_promo_expiration")
        booleanAdapter.toJson(writer, value_.notifyOnPromoExpiration)
        writer.name("notify_on_questions")
        booleanAdapter.toJson(writer, value_.notifyOnQuestions)
        writer.name("notify_on_reviews")
        booleanAdapter.toJson(writer, value_.notifyOnReviews)
        writer.name("notify_on_tips")
        booleanAdapter.toJson(writer, value_.notifyOnTips)
        writer.name("notify_on_photo_likes")
        nullableBooleanAdapter.toJson(writer, value_.notifyOnPhotoLikes)
        writer.endObject()
    }
}
