package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes UnreadNotificationCount: a missing or null required key fails with the property and its JSON key; absent optional keys stay null.
 */
class UnreadNotificationCountJsonAdapter(moshi: Moshi) : JsonAdapter<UnreadNotificationCount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("business_id", "unread_count")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "businessId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "unreadCount")

    override fun toString(): String = "GeneratedJsonAdapter(UnreadNotificationCount)"

    override fun fromJson(reader: JsonReader): UnreadNotificationCount {
        var businessId: String? = null
        var unreadCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> businessId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("businessId", "business_id", reader)
                1 -> unreadCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("unreadCount", "unread_count", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UnreadNotificationCount(
            businessId = businessId ?: throw Util.missingProperty("businessId", "business_id", reader),
            unreadCount = unreadCount ?: throw Util.missingProperty("unreadCount", "unread_count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UnreadNotificationCount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("business_id")
        stringAdapter.toJson(writer, value_.businessId)
        writer.name("unread_count")
        intAdapter.toJson(writer, value_.unreadCount)
        writer.endObject()
    }
}
