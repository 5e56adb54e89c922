package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes PushNotificationsSettingsRequestV5: a missing or null required key fails with the property and its JSON key; absent optional keys stay null.
 */
class PushNotificationsSettingsRequestV5JsonAdapter(moshi: Moshi) : JsonAdapter<PushNotificationsSettingsRequestV5>() {
    private val options: JsonReader.Options = JsonReader.Options.of("marketing_push", "notify_on_messages", "notify_on_nearby_jobs", "notify_on_periodic_updates", "notify_on_photo_likes", "notify_on_photo_uploads", "notify_on_promo_expiration", "notify_on_questions", "notify_on_reviews", "notify_on_tips", "notify_on_yelp_receptionist")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "marketingPush")

    override fun toString(): String = "GeneratedJsonAdapter(PushNotificationsSettingsRequestV5)"

    override fun fromJson(reader: JsonReader): PushNotificationsSettingsRequestV5 {
        var marketingPush: Boolean? = null
        var notifyOnMessages: Boolean? = null
        var notifyOnNearbyJobs: Boolean? = null
        var notifyOnPeriodicUpdates: Boolean? = null
        var notifyOnPhotoLikes: Boolean? = null
        var notifyOnPhotoUploads: Boolean? = null
        var notifyOnPromoExpiration: Boolean? = null
        var notifyOnQuestions: Boolean? = null
        var notifyOnReviews: Boolean? = null
        var notifyOnTips: Boolean? = null
        var notifyOnYelpReceptionist: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> marketingPush = nullableBooleanAdapter.fromJson(reader)
                1 -> notifyOnMessages = nullableBooleanAdapter.fromJson(reader)
                2 -> notifyOnNearbyJobs = nullableBooleanAdapter.fromJson(reader)
                3 -> notifyOnPeriodicUpdates = nullableBooleanAdapter.fromJson(reader)
                4 -> notifyOnPhotoLikes = nullableBooleanAdapter.fromJson(reader)
                5 -> notifyOnPhotoUploads = nullableBooleanAdapter.fromJson(reader)
                6 -> notifyOnPromoExpiration = nullableBooleanAdapter.fromJson(reader)
                7 -> notifyOnQuestions = nullableBooleanAdapter.fromJson(reader)
                8 -> notifyOnReviews = nullableBooleanAdapter.fromJson(reader)
                9 -> notifyOnTips = nullableBooleanAdapter.fromJson(reader)
                10 -> notifyOnYelpReceptionist = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PushNotificationsSettingsRequestV5(
            marketingPush = marketingPush,
            notifyOnMessages = notifyOnMessages,
            notifyOnNearbyJobs = notifyOnNearbyJobs,
            notifyOnPeriodicUpdates = notifyOnPeriodicUpdates,
            notifyOnPhotoLikes = notifyOnPhotoLikes,
            notifyOnPhotoUploads = notifyOnPhotoUploads,
            notifyOnPromoExpiration = notifyOnPromoExpiration,
            notifyOnQuestions = notifyOnQuestions,
            notifyOnReviews = notifyOnReviews,
            notifyOnTips = notifyOnTips,
            notifyOnYelpReceptionist = notifyOnYelpReceptionist
        )
    }

    override fun toJson(writer: JsonWriter, value_: PushNotificationsSettingsRequestV5?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("marketing_push")
        nullableBooleanAdapter.toJson(writer, value_.marketingPush)
        writer.name("notify_on_messages")
        nullableBooleanAdapter.toJson(writer, value_.notifyOnMessages)
        writer.name("notify_on_nearby_jobs")
        nullableBooleanAdapter.toJson(writer, value_.notifyOnNearbyJobs)
        writer.name("notify_on_periodic_updates")
        nullableBooleanAdapter.toJson(writer, value_.notifyOnPeriodicUpdates)
        writer.name("notify_on_photo_likes")
        nullableBooleanAdapter.toJson(writer, value_.notifyOnPhotoLikes)
        writer.name("notify_on_photo_uploads")
        nullableBooleanAdapter.toJson(writer, value_.notifyOnPhotoUploads)
        writer.name("notify_on_promo_expiration")
        nullableBooleanAdapter.toJson(writer, value_.notifyOnPromoExpiration)
        writer.name("notify_on_questions")
        nullableBooleanAdapter.toJson(writer, value_.notifyOnQuestions)
        writer.name("notify_on_reviews")
        nullableBooleanAdapter.toJson(writer, value_.notifyOnReviews)
        writer.name("notify_on_tips")
        nullableBooleanAdapter.toJson(writer, value_.notifyOnTips)
        writer.name("notify_on_yelp_receptionist")
        nullableBooleanAdapter.toJson(writer, value_.notifyOnYelpReceptionist)
        writer.endObject()
    }
}
