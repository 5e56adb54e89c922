/*
 * Converts UploadHeader to and from a two-key JSON object, reading both string fields through one
 * shared string adapter. Keys may arrive in any order; each is held in a nullable local until
 * endObject, and toJson always writes name before value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class UploadHeaderJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UploadHeader>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value")
    /**
     * One adapter serves both properties because both are non-null strings; the last argument only
     * labels errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    public override fun fromJson(reader: JsonReader): UploadHeader {
        var name: String? = null
        var `value`: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                // Errors for this field use the label value__, while the JSON key is value.
                1 -> `value` = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)
            }
        }
        reader.endObject()
        // A missing key throws here; for example, {"name":"a"} fails because value was never set.
        return UploadHeader(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            `value` = `value` ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: UploadHeader?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("value")
        stringAdapter.toJson(writer, value_.`value`)
        writer.endObject()
    }

    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UploadHeader").append(')')
    }
}
