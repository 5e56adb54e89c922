/*
 * Converts BusinessIdTimestamp to and from a JSON object keyed business_id and timestamp,
 * delegating each value to String and Int adapters taken from the Moshi instance given to the
 * constructor. fromJson accepts the keys in any order, skips unknown keys, and builds the object
 * only after endObject, throwing if either value is null or absent. toJson writes both keys in a
 * fixed order and throws on a null value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class BusinessIdTimestampJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessIdTimestamp>() {

    /**
     * The order of names fixes the indices that selectName returns: 0 for business_id and 1 for
     * timestamp.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("business_id", "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "businessId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "timestamp")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter").append('(').append("BusinessIdTimestamp").append(')')
    }

    override fun fromJson(reader: JsonReader): BusinessIdTimestamp {
        var businessId: String? = null
        var timestamp: Int? = null

        // Begin the object, match each name against the options, then end the object.
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> businessId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "businessId",
                    "business_id",
                    reader
                )
                1 -> timestamp = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "timestamp",
                    "timestamp",
                    reader
                )
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absence is checked only after the whole object is read, so {"timestamp": 5} fails here
        // and names businessId.
        return BusinessIdTimestamp(
            businessId = businessId ?: throw Util.missingProperty("businessId", "business_id", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: BusinessIdTimestamp?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("business_id")
        stringAdapter.toJson(writer, value.businessId)
        writer.name("timestamp")
        intAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }
}
