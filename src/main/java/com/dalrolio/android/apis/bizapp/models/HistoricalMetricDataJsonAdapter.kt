/*
 * Converts HistoricalMetricData to and from a JSON object with the integer keys "timestamp" and
 * "value", both required. fromJson stores each matched key in a nullable local, where a repeated
 * key overwrites the earlier value. It then rejects the object if either key is absent. toJson
 * writes both keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class HistoricalMetricDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HistoricalMetricData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "value")

    /**
     * One Int adapter serves both properties; a JSON number outside the Int range or with a
     * fractional part fails inside it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "timestamp")

    override fun fromJson(reader: JsonReader): HistoricalMetricData {
        var _timestamp: Int? = null
        var _value: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is rejected here at the current path, separately from a
                    // missing key, which is only detected after endObject.
                    _timestamp = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp", reader)
                }
                1 -> {
                    _value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                        "value", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // These checks run after the whole object is consumed, so {"value": 3} fails with a
        // missing-property error for timestamp.
        if (_timestamp == null) {
            throw Util.missingProperty("timestamp", "timestamp", reader)
        }
        if (_value == null) {
            throw Util.missingProperty("value__", "value", reader)
        }
        return HistoricalMetricData(
            timestamp = _timestamp,
            `value` = _value)
    }

    override fun toJson(writer: JsonWriter, value: HistoricalMetricData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        intAdapter.toJson(writer, value.timestamp)

        writer.name("value")
        intAdapter.toJson(writer, value.`value`)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HistoricalMetricData)"
}
