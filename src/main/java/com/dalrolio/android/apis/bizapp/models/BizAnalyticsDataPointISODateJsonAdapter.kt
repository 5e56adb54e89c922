/*
 * Converts BizAnalyticsDataPointISODate to and from a JSON object with the keys date and value.
 * fromJson reads both keys in any order, skips unknown ones, and throws when either is null or
 * absent. toJson writes date through stringAdapter and hands value to IntValueWriter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.dalrolio.android.jsonwriting.IntValueWriter

class BizAnalyticsDataPointISODateJsonAdapter(moshi: Moshi) : JsonAdapter<BizAnalyticsDataPointISODate>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "date",
        "value"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): BizAnalyticsDataPointISODate {
        reader.beginObject()
        var date: String? = null
        var value: Int? = null
        while (reader.hasNext()) {
            // Index 0 is date and index 1 is value, as listed in options; -1 marks any other key.
            when (reader.selectName(options)) {
                0 -> {
                    date = stringAdapter.fromJson(reader)
                    if (date == null) {
                        throw Util.unexpectedNull("date", "date", reader)
                    }
                }
                1 -> {
                    value = intAdapter.fromJson(reader)
                    if (value == null) {
                        // The error names the property value__, while the JSON key stays value.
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
        // Both checks run after endObject, so an object with either key absent, such as
        // {"value":3}, fails as a missing property.
        if (date == null) {
            throw Util.missingProperty("date", "date", reader)
        }
        if (value == null) {
            throw Util.missingProperty("value__", "value", reader)
        }
        return BizAnalyticsDataPointISODate(
            date = date,
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value_: BizAnalyticsDataPointISODate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("value")
        // No endObject call appears in this method. The writer, positioned after the value name,
        // is passed on here together with the integer and intAdapter.
        IntValueWriter.writeAndEndObject(
            value_.value,
            intAdapter,
            writer
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BizAnalyticsDataPointISODate)"
    }
}
