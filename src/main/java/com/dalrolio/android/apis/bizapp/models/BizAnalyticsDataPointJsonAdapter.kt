/*
 * Converts BizAnalyticsDataPoint to and from a JSON object with the integer keys timestamp and
 * value, and one intAdapter serves both fields. fromJson accepts the keys in any order, skips
 * unknown ones, and throws if either is null or absent. toJson writes the timestamp name itself
 * and leaves the value name and both integers to the two writer helpers.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.dalrolio.android.jsonwriting.IntValueThenNameWriter
import com.dalrolio.android.jsonwriting.IntValueWriter

class BizAnalyticsDataPointJsonAdapter(moshi: Moshi) : JsonAdapter<BizAnalyticsDataPoint>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "timestamp",
        "value"
    )

    /**
     * This adapter is created with timestamp as its error-message name, but it also reads and
     * writes value.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "timestamp")

    override fun fromJson(reader: JsonReader): BizAnalyticsDataPoint {
        reader.beginObject()
        var timestamp: Int? = null
        var value: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timestamp = intAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                }
                // A repeated key overwrites the earlier reading.
                1 -> {
                    value = intAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks come after endObject, so {"timestamp":5} with no value key fails here as a
        // missing value__.
        if (timestamp == null) {
            throw Util.missingProperty("timestamp", "timestamp", reader)
        }
        if (value == null) {
            throw Util.missingProperty("value__", "value", reader)
        }
        return BizAnalyticsDataPoint(
            timestamp = timestamp,
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value_: BizAnalyticsDataPoint?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        // The value key's name is passed in here rather than written by a writer.name call, so
        // this call and the next together produce the rest of the object; no endObject appears in
        // this method.
        IntValueThenNameWriter.writeAndName(
            value_.timestamp,
            intAdapter,
            writer,
            "value"
        )
        IntValueWriter.writeAndEndObject(
            value_.value,
            intAdapter,
            writer
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BizAnalyticsDataPoint)"
    }
}
