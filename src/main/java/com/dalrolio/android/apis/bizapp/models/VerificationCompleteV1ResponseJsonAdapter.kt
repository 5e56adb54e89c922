/*
 * Converts VerificationCompleteV1Response to and from a JSON object holding only business_id.
 * Input where that key is missing or null is rejected.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class VerificationCompleteV1ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VerificationCompleteV1Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("business_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "businessId")

    override fun fromJson(reader: JsonReader): VerificationCompleteV1Response {
        reader.beginObject()
        var businessId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails at once here, and an absent key is caught after
                    // the loop. A repeated key keeps its last value.
                    businessId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessId",
                        "business_id", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // businessId is still null only if the key never appeared, and in that case this throws
        // instead of building the object.
        return VerificationCompleteV1Response(
            businessId = businessId ?: throw Util.missingProperty("businessId", "business_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VerificationCompleteV1Response?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("business_id")
        stringAdapter.toJson(writer, value.businessId)
        writer.endObject()
    }

    /**
     * Capacity 52 is the exact length: 21 for the prefix, 30 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("VerificationCompleteV1Response").append(')')
    }
}
