/*
 * Reads and writes MTBDetailsResponse as a JSON object with one required key, mtb, and passes its
 * value to the Moshi adapter for MTB in both directions. Other keys are skipped. An explicit null
 * throws unexpectedNull, and an absent key throws missingProperty once the object closes.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class MTBDetailsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MTBDetailsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mtb")

    private val mTBAdapter: JsonAdapter<MTB> = moshi.adapter(MTB::class.java, emptySet(), "mtb")

    override fun fromJson(reader: JsonReader): MTBDetailsResponse {
        var mtb: MTB? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If mtb appears twice, the later value replaces the earlier one.
                    mtb = mTBAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mtb", "mtb", reader)
                }
            }
        }
        reader.endObject()
        return MTBDetailsResponse(
            mtb = mtb ?: throw Util.missingProperty("mtb", "mtb", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MTBDetailsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mtb")
        mTBAdapter.toJson(writer, value_.mtb)
        writer.endObject()
    }

    /**
     * The value 40 is exactly the length of GeneratedJsonAdapter(MTBDetailsResponse).
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("MTBDetailsResponse")
        append(')')
    }
}
