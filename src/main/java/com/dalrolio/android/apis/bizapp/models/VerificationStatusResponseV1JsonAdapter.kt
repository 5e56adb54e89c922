/*
 * Converts VerificationStatusResponseV1 to and from a JSON object with the single key
 * claim_complete. The Boolean adapter is looked up once at construction and shared by both
 * directions. fromJson skips unknown keys, holds the flag in a nullable local and checks it only
 * after endObject. toJson writes the name, then hands the value and the closing of the object to
 * BooleanValueWriter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.dalrolio.android.mx.BooleanValueWriter

class VerificationStatusResponseV1JsonAdapter(moshi: Moshi) : JsonAdapter<VerificationStatusResponseV1>() {

    private val options: JsonReader.Options = JsonReader.Options.of("claim_complete")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "claimComplete")

    override fun toString(): String {
        // 50 is the exact length: 21 for the prefix, 28 for the class name and 1 for the
        // parenthesis.
        return buildString(50) {
            append("GeneratedJsonAdapter(")
            append("VerificationStatusResponseV1")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): VerificationStatusResponseV1? {
        reader.beginObject()
        var claimComplete: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Null and absence both throw, so claimComplete is never defaulted to false.
                    claimComplete = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "claimComplete",
                        "claim_complete",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        if (claimComplete == null) {
            // Reached only when the key never appeared, for example on the input {}.
            throw Util.missingProperty("claimComplete", "claim_complete", reader)
        }
        return VerificationStatusResponseV1(
            claimComplete = claimComplete
        )
    }

    override fun toJson(writer: JsonWriter, value_: VerificationStatusResponseV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("claim_complete")
        // Writes the value and closes the object.
        BooleanValueWriter.writeBooleanAndEndObject(value_.claimComplete, booleanAdapter, writer)
    }
}
