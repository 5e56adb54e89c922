package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes BasicUserInfo: a missing or null required key fails with the property and its JSON key; absent optional keys stay null.
 */
class BasicUserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BasicUserInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("elite_years", "friend_count", "id", "photo_count", "review_count", "short_location", "short_name", "video_count", "phone_number", "user_profile_photo_id")

    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "eliteYears")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "friendCount")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "phoneNumber")

    override fun toString(): String = "GeneratedJsonAdapter(BasicUserInfo)"

    override fun fromJson(reader: JsonReader): BasicUserInfo {
        var eliteYears: List<Int>? = null
        var friendCount: Int? = null
        var id: String? = null
        var photoCount: Int? = null
        var reviewCount: Int? = null
        var shortLocation: String? = null
        var shortName: String? = null
        var videoCount: Int? = null
        var phoneNumber: String? = null
        var userProfilePhotoId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> eliteYears = listOfIntAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("eliteYears", "elite_years", reader)
                1 -> friendCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("friendCount", "friend_count", reader)
                2 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                3 -> photoCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("photoCount", "photo_count", reader)
                4 -> reviewCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reviewCount", "review_count", reader)
                5 -> shortLocation = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("shortLocation", "short_location", reader)
                6 -> shortName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("shortName", "short_name", reader)
                7 -> videoCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("videoCount", "video_count", reader)
                8 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                9 -> userProfilePhotoId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BasicUserInfo(
            eliteYears = eliteYears ?: throw Util.missingProperty("eliteYears", "elite_years", reader),
            friendCount = friendCount ?: throw Util.missingProperty("friendCount", "friend_count", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            photoCount = photoCount ?: throw Util.missingProperty("photoCount", "photo_count", reader),
            reviewCount = reviewCount ?: throw Util.missingProperty("reviewCount", "review_count", reader),
            shortLocation = shortLocation ?: throw Util.missingProperty("shortLocation", "short_location", reader),
            shortName = shortName ?: throw Util.missingProperty("shortName", "short_name", reader),
            videoCount = videoCount ?: throw Util.missingProperty("videoCount", "video_count", reader),
            phoneNumber = phoneNumber,
            userProfilePhotoId = userProfilePhotoId
        )
    }

    override fun toJson(writer: JsonWriter, value_: BasicUserInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("elite_years")
        listOfIntAdapter.toJson(writer, value_.eliteYears)
        writer.name("friend_count")
        intAdapter.toJson(writer, value_.friendCount)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("photo_count")
        intAdapter.toJson(writer, value_.photoCount)
        writer.name("review_count")
        intAdapter.toJson(writer, value_.reviewCount)
        writer.name("short_location")
        stringAdapter.toJson(writer, value_.shortLocation)
        writer.name("short_name")
        stringAdapter.toJson(writer, value_.shortName)
        writer.name("video_count")
        intAdapter.toJson(writer, value_.videoCount)
        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("user_profile_photo_id")
        nullableStringAdapter.toJson(writer, value_.userProfilePhotoId)
        writer.endObject()
    }
}
