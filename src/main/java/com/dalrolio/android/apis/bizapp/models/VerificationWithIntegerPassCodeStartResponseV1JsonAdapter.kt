/*
 * Converts VerificationWithIntegerPassCodeStartResponseV1 to and from JSON with the keys
 * session_id and passcode. fromJson collects both values into nullable locals in whatever order
 * they arrive and ignores any other key. After endObject it requires both values before building
 * the instance. toJson writes session_id through the String adapter, then the passcode name, and
 * lets IntValueWriter write the number and close the object.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.dalrolio.android.jsonwriting.IntValueWriter

class VerificationWithIntegerPassCodeStartResponseV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<VerificationWithIntegerPassCodeStartResponseV1>() {

    /**
     * Index 0 is session_id and 1 is passcode, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("session_id", "passcode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "passcode")

    override fun toString(): String {
        // 68 is the exact length: 21 for the prefix, 46 for the class name and 1 for the
        // parenthesis.
        return buildString(68) {
            append("GeneratedJsonAdapter(")
            append("VerificationWithIntegerPassCodeStartResponseV1")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): VerificationWithIntegerPassCodeStartResponseV1? {
        reader.beginObject()
        var sessionId: String? = null
        var passcode: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sessionId",
                        "session_id",
                        reader
                    )
                }
                1 -> {
                    // Read as an int, so "passcode": 1234 yields 1234; a JSON null throws
                    // unexpectedNull.
                    passcode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "passcode",
                        "passcode",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // sessionId is checked first, so when both keys are absent the error names session_id.
        if (sessionId == null) {
            throw Util.missingProperty("sessionId", "session_id", reader)
        }
        if (passcode == null) {
            throw Util.missingProperty("passcode", "passcode", reader)
        }
        return VerificationWithIntegerPassCodeStartResponseV1(
            sessionId = sessionId,
            passcode = passcode
        )
    }

    override fun toJson(writer: JsonWriter, value_: VerificationWithIntegerPassCodeStartResponseV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session_id")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.name("passcode")
        // Writes the value and closes the object.
        IntValueWriter.writeIntAndEndObject(value_.passcode, intAdapter, writer)
    }
}
