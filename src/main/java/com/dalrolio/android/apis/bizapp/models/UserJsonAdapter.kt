/*
 * Converts User to and from a JSON object with ten required, non-null keys: five counts read as
 * Int, id and name as String, two flags as Boolean and a nested photo. Adapters are obtained once
 * from Moshi and shared by all keys of the same type. fromJson collects each value into a nullable
 * local and rejects JSON null as it goes. It builds User only after the object closes, so any
 * absent key throws. toJson writes all ten keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
    /**
     * selectName returns the position in this list, so branch 0 is business_photo_count and branch
     * 9 is video_count; the when block depends on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("business_photo_count",
            "check_in_count", "friend_count", "id", "is_elite", "is_ghost_account", "name", "photo",
            "review_count", "video_count")
    /**
     * This one Int adapter serves all five count fields, and the String adapter below serves both
     * id and name.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "businessPhotoCount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isElite")
    private val photoAdapter: JsonAdapter<Photo> = moshi.adapter(Photo::class.java, emptySet(),
            "photo")

    override fun fromJson(reader: JsonReader): User? {
        // beginObject needs an object token, so a top-level JSON null throws here; despite its
        // nullable return type, this method never returns null.
        reader.beginObject()
        var businessPhotoCount: Int? = null
        var checkInCount: Int? = null
        var friendCount: Int? = null
        var id: String? = null
        var isElite: Boolean? = null
        var isGhostAccount: Boolean? = null
        var name: String? = null
        var photo: Photo? = null
        var reviewCount: Int? = null
        var videoCount: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the adapter yields null for a present key, unexpectedNull fails at once,
                // naming the Kotlin property, the JSON key and the reader's path.
                0 -> businessPhotoCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessPhotoCount", "business_photo_count", reader)
                1 -> checkInCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checkInCount", "check_in_count", reader)
                2 -> friendCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("friendCount", "friend_count", reader)
                3 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                4 -> isElite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isElite", "is_elite", reader)
                5 -> isGhostAccount = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGhostAccount", "is_ghost_account", reader)
                6 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                7 -> photo = photoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photo", "photo", reader)
                8 -> reviewCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reviewCount", "review_count", reader)
                9 -> videoCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoCount", "video_count", reader)
                -1 -> { 
                    // Any key outside the ten is skipped along with its value.
                    reader.skipName()
                    reader.skipValue() 
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated in order, so when several keys are missing the error names the
        // first in this list; {"id":"a"} fails on business_photo_count.
        return User(
            businessPhotoCount = businessPhotoCount ?: throw Util.missingProperty("businessPhotoCount", "business_photo_count", reader),
            checkInCount = checkInCount ?: throw Util.missingProperty("checkInCount", "check_in_count", reader),
            friendCount = friendCount ?: throw Util.missingProperty("friendCount", "friend_count", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            isElite = isElite ?: throw Util.missingProperty("isElite", "is_elite", reader),
            isGhostAccount = isGhostAccount ?: throw Util.missingProperty("isGhostAccount", "is_ghost_account", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            photo = photo ?: throw Util.missingProperty("photo", "photo", reader),
            reviewCount = reviewCount ?: throw Util.missingProperty("reviewCount", "review_count", reader),
            videoCount = videoCount ?: throw Util.missingProperty("videoCount", "video_count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as in options.
        writer.beginObject()
        writer.name("business_photo_count")
        intAdapter.toJson(writer, value_.businessPhotoCount)
        writer.name("check_in_count")
        intAdapter.toJson(writer, value_.checkInCount)
        writer.name("friend_count")
        intAdapter.toJson(writer, value_.friendCount)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("is_elite")
        booleanAdapter.toJson(writer, value_.isElite)
        writer.name("is_ghost_account")
        booleanAdapter.toJson(writer, value_.isGhostAccount)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("photo")
        photoAdapter.toJson(writer, value_.photo)
        writer.name("review_count")
        intAdapter.toJson(writer, value_.reviewCount)
        writer.name("video_count")
        intAdapter.toJson(writer, value_.videoCount)
        writer.endObject()
    }

    /**
     * 26 is 21 for the prefix, 4 for User and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 26) {
        this.append("GeneratedJsonAdapter(").append("User").append(')') }
}
