/*
 * Converts GenericProperty to and from a JSON object with the two string keys name and type.
 * fromJson accepts the keys in any order, keeps the last value of a repeated key and skips unknown
 * keys. It builds the object only after the closing brace, so a missing key or an explicit null
 * fails with a JsonDataException that names both the property and the JSON key. toJson writes both
 * keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class GenericPropertyJsonAdapter(moshi: Moshi) : JsonAdapter<GenericProperty>() {
    /**
     * The position of each name here is the number that selectName returns, so 0 is name and 1 is
     * type, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    public override fun fromJson(reader: JsonReader): GenericProperty {
        var name: String? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key that is not listed in options.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "name", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GenericProperty(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: GenericProperty?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * The capacity of 37 is the exact length of the result: 21 for the prefix, 15 for the class
     * name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("GenericProperty").append(')')
    }
}
