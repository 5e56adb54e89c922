/*
 * Converts TextMessage to and from a JSON object whose three keys, discriminator_type,
 * fallback_text and text, are all required non-null strings. fromJson matches keys through options
 * and decodes each value with one shared string adapter. It builds the object only after the whole
 * JSON object is consumed. toJson writes the three keys back in that same order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TextMessageJsonAdapter(moshi: Moshi) : JsonAdapter<TextMessage>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("discriminator_type", "fallback_text", "text")

    /**
     * The field name passed here labels Moshi's errors, even though this adapter also decodes
     * fallback_text and text.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "discriminatorType")

    override fun fromJson(reader: JsonReader): TextMessage {
        reader.beginObject()

        var discriminatorType: String? = null
        var fallbackText: String? = null
        var text: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    discriminatorType = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("discriminatorType", "discriminator_type", reader)
                }
                1 -> {
                    fallbackText = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("fallbackText", "fallback_text", reader)
                }
                2 -> {
                    text = stringAdapter.fromJson(reader) ?: throw unexpectedNull("text", "text",
                            reader)
                }
                -1 -> {
                    // An unrecognised key is skipped together with its value instead of failing
                    // the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null variable here means the key never appeared, since a JSON null that was present
        // already threw inside the loop.
        return TextMessage(
                discriminatorType = discriminatorType ?: throw missingProperty("discriminatorType",
                "discriminator_type", reader),
                fallbackText = fallbackText ?: throw missingProperty("fallbackText",
                "fallback_text", reader),
                text = text ?: throw missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TextMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("discriminator_type")
        stringAdapter.toJson(writer, value.discriminatorType)
        writer.name("fallback_text")
        stringAdapter.toJson(writer, value.fallbackText)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    /**
     * 33 is 21 for the prefix plus 11 for the type name plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TextMessage").append(')')
    }
}
