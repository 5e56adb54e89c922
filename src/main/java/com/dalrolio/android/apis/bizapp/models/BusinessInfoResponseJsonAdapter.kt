/*
 * Reads and writes the single-key wrapper object around a Business. fromJson skips unknown keys,
 * hands "business" to the Business adapter and fails if that key is null or absent. toJson writes
 * the one key back. No defaults are involved, so no mask or reflective constructor is needed.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [BusinessInfoResponse].
 */
public class BusinessInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessInfoResponse>() {
    /**
     * Index 0 is the only match selectName can return for this list; every other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("business")
    private val businessAdapter: JsonAdapter<Business> = moshi.adapter(Business::class.java,
            emptySet(), "business")

    override fun fromJson(reader: JsonReader): BusinessInfoResponse {
        var result: Business? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for "business" fails immediately, and a repeated key keeps the
                    // last value read.
                    result = businessAdapter.fromJson(reader)
                    if (result == null) {
                        throw Util.unexpectedNull("business", "business", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Reached after the whole object is consumed, so a response lacking "business" throws
        // missingProperty here.
        return BusinessInfoResponse(
                business = result ?: throw Util.missingProperty("business", "business", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BusinessInfoResponse?) {
        // Same rule as the other generated adapters: a null value needs nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("business")
        businessAdapter.toJson(writer, value.business)
        writer.endObject()
    }

    /**
     * The capacity 42 is 21 for "GeneratedJsonAdapter(", plus 20 for "BusinessInfoResponse", plus
     * 1 for ")".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("BusinessInfoResponse").append(')')
    }
}
