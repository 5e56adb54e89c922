/*
 * Converts Icon to and from a JSON object with Moshi, using one non-null and one nullable String
 * adapter. fromJson collects keys in any order and skips unknown ones. It requires name only once
 * the object is closed, and toJson always writes both keys.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class IconJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Icon>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "url")

    override fun toString(): String = "GeneratedJsonAdapter(Icon)"

    override fun fromJson(reader: JsonReader): Icon {
        var name: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for name fails at once, whereas a missing name fails below at
                // construction. For url, null and absence give the same result.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                1 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Icon(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                url = url
        )
    }

    /**
     * Null input is rejected outright, so callers writing an optional Icon must wrap this adapter
     * with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value: Icon?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
