/*
 * Converts ClaimBizUserPassportV1 to and from a JSON object with one required boolean key,
 * is_email_confirmed. fromJson skips any other key and throws if that key is null or never
 * appears. toJson writes the key name itself and passes the value and the writer to
 * LastFieldWriter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.adapterhelpers.LastFieldWriter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class ClaimBizUserPassportV1JsonAdapter(moshi: Moshi) : JsonAdapter<ClaimBizUserPassportV1>() {
    public override fun toString(): String {
        // 44 = 21 prefix characters + 22 for ClaimBizUserPassportV1 + 1 for the closing
        // parenthesis.
        return StringBuilder(44).apply {
                    append("GeneratedJsonAdapter(")
                    append("ClaimBizUserPassportV1")
                    append(')')
                }.toString()
    }

    private val options: JsonReader.Options = JsonReader.Options.of("is_email_confirmed")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isEmailConfirmed")

    public override fun fromJson(reader: JsonReader): ClaimBizUserPassportV1 {
        // Stays null until the key is read, which is how an absent key is detected after
        // endObject.
        var isEmailConfirmed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                     // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If the key is repeated, the last value read is the one kept.
                    isEmailConfirmed = booleanAdapter.fromJson(reader)
                    if (isEmailConfirmed == null) {
                        throw Util.unexpectedNull("isEmailConfirmed", "is_email_confirmed", reader)
                    }
                }
            }
        }
        reader.endObject()
        return ClaimBizUserPassportV1(
                isEmailConfirmed = isEmailConfirmed ?: throw Util.missingProperty("isEmailConfirmed",
                        "is_email_confirmed", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ClaimBizUserPassportV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_email_confirmed")
        // Only the key name is written here; the value goes to LastFieldWriter together with the
        // adapter and the writer.
        LastFieldWriter.write(value_.isEmailConfirmed, booleanAdapter, writer)
    }
}
