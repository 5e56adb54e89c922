/*
 * Converts between FlagContentResponse and a JSON object with one required string key, message,
 * using Moshi's streaming reader and writer. fromJson holds the value in a local until endObject
 * and only then builds the response; toJson writes that one key back.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class FlagContentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FlagContentResponse>() {

    private val options = JsonReader.Options.of("message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * Unknown keys are skipped and a repeated message key keeps its last value. An explicit JSON
     * null fails at once instead of waiting for the end of the object.
     */
    override fun fromJson(reader: JsonReader): FlagContentResponse {
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
            }
        }
        reader.endObject()
        // This runs after the whole object is consumed, so an absent key is reported as a missing
        // property, separately from the explicit-null error above.
        return if (message != null) {
            FlagContentResponse(message)
        } else {
            throw Util.missingProperty("message", "message", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value: FlagContentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 41 is the exact length: 21 characters of prefix, 19 of type name and 1
        // closing parenthesis.
        return StringBuilder(41).apply {
            append("GeneratedJsonAdapter(")
            append("FlagContentResponse")
            append(')')
        }.toString()
    }
}
