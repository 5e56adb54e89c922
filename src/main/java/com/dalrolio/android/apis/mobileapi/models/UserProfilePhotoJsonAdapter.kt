package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes UserProfilePhoto: a missing or null required key fails with the property and its JSON key; absent optional keys stay null.
 */
class UserProfilePhotoJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfilePhoto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url_prefix", "caption", "time_created", "url_suffix")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "urlPrefix")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "caption")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "timeCreated")

    override fun toString(): String = "GeneratedJsonAdapter(UserProfilePhoto)"

    override fun fromJson(reader: JsonReader): UserProfilePhoto {
        var urlPrefix: String? = null
        var caption: String? = null
        var timeCreated: Int? = null
        var urlSuffix: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> urlPrefix = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("urlPrefix", "url_prefix", reader)
                1 -> caption = nullableStringAdapter.fromJson(reader)
                2 -> timeCreated = nullableIntAdapter.fromJson(reader)
                3 -> urlSuffix = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserProfilePhoto(
            urlPrefix = urlPrefix ?: throw Util.missingProperty("urlPrefix", "url_prefix", reader),
            caption = caption,
            timeCreated = timeCreated,
            urlSuffix = urlSuffix
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserProfilePhoto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url_prefix")
        stringAdapter.toJson(writer, value_.urlPrefix)
        writer.name("caption")
        nullableStringAdapter.toJson(writer, value_.caption)
        writer.name("time_created")
        nullableIntAdapter.toJson(writer, value_.timeCreated)
        writer.name("url_suffix")
        nullableStringAdapter.toJson(writer, value_.urlSuffix)
        writer.endObject()
    }
}
