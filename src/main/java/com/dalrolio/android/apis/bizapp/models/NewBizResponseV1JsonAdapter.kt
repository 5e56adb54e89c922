/*
 * Converts NewBizResponseV1 to and from a JSON object with one required business_id string,
 * delegating the string itself to Moshi's String adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class NewBizResponseV1JsonAdapter(moshi: Moshi) : JsonAdapter<NewBizResponseV1>() {
    private val options: JsonReader.Options = JsonReader.Options.of("business_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "businessId")

    override fun fromJson(reader: JsonReader): NewBizResponseV1 {
        var businessId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys other than business_id are skipped, so extra fields in the object do not break
            // parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    businessId = stringAdapter.fromJson(reader)
                    // An explicit null throws unexpectedNull. An object without business_id, such
                    // as {}, reaches the elvis after the loop and throws missingProperty.
                    if (businessId == null) {
                        throw Util.unexpectedNull("businessId", "business_id", reader)
                    }
                }
            }
        }
        reader.endObject()
        return NewBizResponseV1(businessId = businessId ?:
        throw Util.missingProperty("businessId", "business_id", reader))
    }

    /**
     * Produces exactly one key; the null check stops a null model from reaching the property
     * access.
     */
    override fun toJson(writer: JsonWriter, value_: NewBizResponseV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("business_id")
        stringAdapter.toJson(writer, value_.businessId)
        writer.endObject()
    }

    /**
     * 38 equals 21 for the prefix, 16 for NewBizResponseV1 and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(
        38
    ) {
        append("GeneratedJsonAdapter(").append("NewBizResponseV1").append(')')
    }
}
