/*
 * Maps CallEvent to and from a JSON object with timestamp and user_id, using Moshi's built-in Int
 * and String adapters. fromJson collects each field into a nullable local while it scans the keys,
 * and builds the event only after endObject, so the order of keys in the input does not matter.
 * Unknown keys are skipped, and each required field throws on null or when missing.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CallEventJsonAdapter(moshi: Moshi
) : JsonAdapter<CallEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "user_id")
    /**
     * Moshi's Int adapter rejects numbers that are fractional or outside the 32-bit range instead
     * of truncating them, so a larger timestamp fails to parse.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "timestamp")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): CallEvent {
        var timestamp: Int? = null
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> timestamp = intAdapter.fromJson(reader)
					    ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                1 -> userId = stringAdapter.fromJson(reader)
					    ?: throw Util.unexpectedNull("userId", "user_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys throw missingProperty, and the error names both the Kotlin property and its
        // JSON key, such as userId and user_id.
        return CallEvent(
	            timestamp = timestamp ?: throw
					           Util.missingProperty("timestamp", "timestamp", reader),
	            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader))
    }

    /**
     * A null value throws, and both keys are always written in the order timestamp, user_id.
     */
    override fun toJson(writer: JsonWriter, value: CallEvent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        intAdapter.toJson(writer, value.timestamp)
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    /**
     * The capacity of 31 equals 21 + 9 + 1 characters.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("CallEvent").append(')')
    }
}
