/*
 * Converts QuickReplyActionV1 to and from a JSON object whose only recognised key is text; if the
 * text key appears twice, the last value read wins.
 */
package com.dalrolio.android.consumer.feature.servicesconcierge.models.sdui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class QuickReplyActionV1JsonAdapter(moshi: Moshi) : JsonAdapter<QuickReplyActionV1>() {

    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): QuickReplyActionV1 {
        reader.beginObject()
        var text: String? = null

        while (reader.hasNext()) {
            // selectName returns 0 for text and -1 for an unrecognised key, which is skipped
            // together with its value, so {"text":"Hi","id":3} yields text Hi.
            val index = reader.selectName(options)

            when (index) {
                0 -> {
                    text = stringAdapter.fromJson(reader)
                    // A text key that is present but null fails at once, before the loop reaches
                    // the end of the object.
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached when the object held no text key at all.
        if (text == null) {
            throw Util.missingProperty("text", "text", reader)
        }
        return QuickReplyActionV1(
            text = text
        )
    }

    override fun toJson(writer: JsonWriter, value: QuickReplyActionV1?) {
        // Writing null throws rather than emitting a JSON null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = buildString(capacity = 40) {
        append("GeneratedJsonAdapter(")
        append("QuickReplyActionV1")
        append(')')
    }
}
