/*
 * Reads and writes FeatureCallTrackingStatsDataV1 as a JSON object with one required key, text.
 * Its value goes through a GenericTextDataV3 adapter fetched from Moshi at construction. fromJson
 * skips unknown keys and fails when text is null or absent. toJson always writes the text key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class FeatureCallTrackingStatsDataV1JsonAdapter(moshi: Moshi) :
        JsonAdapter<FeatureCallTrackingStatsDataV1>() {

    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val genericTextDataV3Adapter: JsonAdapter<GenericTextDataV3> =
            moshi.adapter<GenericTextDataV3>(GenericTextDataV3::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): FeatureCallTrackingStatsDataV1 {
        reader.beginObject()
        var text: GenericTextDataV3? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for text throws immediately. An absent key is only caught after the
                // object ends.
                0 -> text =
                        genericTextDataV3Adapter.fromJson(reader) ?:
                                throw Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the unknown name and then its full value keeps the loop aligned on
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeatureCallTrackingStatsDataV1(
                text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeatureCallTrackingStatsDataV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        genericTextDataV3Adapter.toJson(writer, value_.text)
        writer.endObject()
    }

    /**
     * 52 is the 21-character prefix plus the 30-character class name plus the closing parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("FeatureCallTrackingStatsDataV1").append(')')
    }
}
