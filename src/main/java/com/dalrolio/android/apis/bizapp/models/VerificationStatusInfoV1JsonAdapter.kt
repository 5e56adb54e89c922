/*
 * Converts VerificationStatusInfoV1 to and from a JSON object with one recognised key, session_id.
 * Reading collects the value into a nullable local and skips other keys. It builds the instance
 * only after the object is closed and the value is known to be present. Writing emits that one
 * key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class VerificationStatusInfoV1JsonAdapter(moshi: Moshi) : JsonAdapter<VerificationStatusInfoV1>() {

    /**
     * Key index 0 is session_id; the when branch in fromJson relies on this position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("session_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")

    override fun toString(): String {
        // 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the
        // parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(")
            append("VerificationStatusInfoV1")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): VerificationStatusInfoV1? {
        reader.beginObject()
        var sessionId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws unexpectedNull here; a repeated key overwrites the
                    // earlier value.
                    sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sessionId",
                        "session_id",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        if (sessionId == null) {
            throw Util.missingProperty("sessionId", "session_id", reader)
        }
        return VerificationStatusInfoV1(
            sessionId = sessionId
        )
    }

    override fun toJson(writer: JsonWriter, value_: VerificationStatusInfoV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session_id")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.endObject()
    }
}
