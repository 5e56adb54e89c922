/*
 * Moshi adapter for MarkUploadAsCompletedBody, a JSON object with one required id string. fromJson
 * skips unknown keys and throws if id is null or absent. toJson writes just that key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class MarkUploadAsCompletedBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<MarkUploadAsCompletedBody>() {

    /**
     * Capacity 47 is the exact length: 21 characters for "GeneratedJsonAdapter(", 25 for
     * MarkUploadAsCompletedBody and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("MarkUploadAsCompletedBody").append(')')
        }

    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    public override fun fromJson(reader: JsonReader): MarkUploadAsCompletedBody {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for id throws immediately, while a repeated id key keeps the
                // last value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            }
        }
        reader.endObject()
        // An empty object reaches this point with id still null and fails with a missing-property
        // error.
        return MarkUploadAsCompletedBody(
            id = id ?: throw Util.missingProperty("id", "id", reader))
    }

    public override fun toJson(writer: JsonWriter, value: MarkUploadAsCompletedBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
