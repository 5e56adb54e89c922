/*
 * Reads and writes FlagReasonExtraMessage as a JSON object with required string keys message and
 * title. fromJson accepts the keys in any order and fills local variables, then checks that both
 * are present after endObject. toJson always writes message before title.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class FlagReasonExtraMessageJsonAdapter(moshi: Moshi) : JsonAdapter<FlagReasonExtraMessage>() {

    private val options = JsonReader.Options.of("message", "title")

    /**
     * This adapter is looked up once and shared by both properties, since they have the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): FlagReasonExtraMessage {
        var message: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching options entry, or -1 for any other key,
            // which is then skipped along with its value.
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
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Message is checked first, so an object missing both keys reports message as the missing
        // property.
        return if (message == null) {
            throw Util.missingProperty("message", "message", reader)
        } else if (title != null) {
            FlagReasonExtraMessage(message, title)
        } else {
            throw Util.missingProperty("title", "title", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value: FlagReasonExtraMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 = 21 characters of prefix + 22 of type name + 1 closing parenthesis.
        return StringBuilder(44).apply {
            append("GeneratedJsonAdapter(")
            append("FlagReasonExtraMessage")
            append(')')
        }.toString()
    }
}
