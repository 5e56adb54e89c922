/*
 * Converts BusinessPost to and from a JSON object whose only recognised key is "encid", using
 * Moshi's String adapter for the value. Reading tolerates extra keys and any position of "encid",
 * but the key must be present and non-null. Writing emits exactly that one key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class BusinessPostJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessPost>() {
    private val options: JsonReader.Options = JsonReader.Options.of("encid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "encid")

    public override fun fromJson(reader: JsonReader): BusinessPost {
        reader.beginObject()
        var string: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                // If "encid" appears more than once, the last value read is kept.
                0 -> string = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encid", "encid", reader)
            }
        }
        reader.endObject()
        // For {}, the loop never runs and string stays null, so this throws a missing-property
        // error instead of building a post.
        return BusinessPost(string ?: throw Util.missingProperty("encid", "encid", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: BusinessPost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("encid")
        val value_0 = value_.encid
        stringAdapter.toJson(writer, value_0)
        writer.endObject()
    }

    public override fun toString(): String {
        // Capacity 34 is the exact length of "GeneratedJsonAdapter(BusinessPost)": 21 + 12 + 1.
        return StringBuilder(34).apply {
            append("GeneratedJsonAdapter(")
            append("BusinessPost")
            append(')')
        }.toString()
    }
}
