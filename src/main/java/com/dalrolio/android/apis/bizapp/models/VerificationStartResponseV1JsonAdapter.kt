/*
 * Reads and writes VerificationStartResponseV1 as a JSON object with the single key session_id. It
 * throws when that key is absent or null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class VerificationStartResponseV1JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VerificationStartResponseV1>() {
    private val options: JsonReader.Options = JsonReader.Options.of("session_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "sessionId")

    override fun fromJson(reader: JsonReader): VerificationStartResponseV1 {
        reader.beginObject()
        var sessionId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails here at once. An absent key is detected only after
                    // endObject, when sessionId is still null.
                    sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
                        "session_id", reader)
                }
                -1 -> {
                    // Unknown keys are skipped as a name and then a value, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VerificationStartResponseV1(
            sessionId = sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader)
        )
    }

    /**
     * Throws on a null value instead of writing JSON null. Wrapping the adapter with nullSafe
     * handles nulls.
     */
    override fun toJson(writer: JsonWriter, value: VerificationStartResponseV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session_id")
        stringAdapter.toJson(writer, value.sessionId)
        writer.endObject()
    }

    /**
     * 49 equals 21 prefix characters, 27 for the class name and one closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("VerificationStartResponseV1").append(')')
    }
}
