/*
 * Converts BizAppBunsenReportingBody, a pair of required strings, to and from a JSON object with
 * keys "name" and "value". One string adapter serves both fields. Because neither property has a
 * default, there is no bitmask and no reflective constructor: fromJson fails if either key is
 * missing or null and otherwise calls the constructor directly.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BizAppBunsenReportingBodyJsonAdapter(moshi: Moshi) : JsonAdapter<BizAppBunsenReportingBody?>() {
    private val options: Options = Options.of(
        "name",
        "value",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "name"
    )

    /**
     * 47 is the exact length of the result: 21 + 25 + 1 characters.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("BizAppBunsenReportingBody").append(')')
    }

    override fun fromJson(reader: JsonReader): BizAppBunsenReportingBody {
        var name: String? = null
        // The local name value__ is the one used in the error messages below, paired with the JSON
        // key "value".
        var value__: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("name", "name", reader)
                1 -> value__ = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("value__", "value", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs after the object closes, so a missing key is reported only once the whole object
        // has been read; a repeated key keeps its last value.
        return BizAppBunsenReportingBody(
            name = name ?: throw missingProperty("name", "name", reader),
            value = value__ ?: throw missingProperty("value__", "value", reader)
        )
    }

    /**
     * Both fields are non-null strings, so the output always has exactly the two keys, in this
     * order.
     */
    override fun toJson(writer: JsonWriter, value_: BizAppBunsenReportingBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
