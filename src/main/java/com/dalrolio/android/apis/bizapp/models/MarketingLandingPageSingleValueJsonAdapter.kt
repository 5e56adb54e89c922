/*
 * Converts `MarketingLandingPageSingleValue` to and from a JSON object with the keys "label",
 * "trend" and "value". `fromJson` reads the keys in any order into local nullable variables and
 * builds the object only after the closing brace. `toJson` always writes all three keys in a fixed
 * order. The string adapter is shared by `label` and `value`, while `trend` goes through the enum
 * adapter that the Moshi instance supplies. A JSON null for any key throws as soon as it is read,
 * and a missing key throws once the object has been read.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MarketingLandingPageSingleValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingLandingPageSingleValue>() {

    /**
     * The position of each name here is the index that `selectName` returns, so this order must
     * stay in step with the 0, 1 and 2 branches in `fromJson`.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "trend", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "label"
    )

    private val trendEnumAdapter: JsonAdapter<MarketingLandingPageSingleValue.TrendEnum> =
        moshi.adapter(
            MarketingLandingPageSingleValue.TrendEnum::class.java,
            emptySet(),
            "trend"
        )

    override fun fromJson(reader: JsonReader): MarketingLandingPageSingleValue {
        var label: String? = null

        var trend: MarketingLandingPageSingleValue.TrendEnum? = null

        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears more than once, each later value overwrites the earlier one, so the
            // last occurrence wins.
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("label", "label", reader)
                1 -> trend = trendEnumAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("trend", "trend", reader)
                2 -> value = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Both the name and its value are consumed for an unknown key, so the loop can
                    // move on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null. For example, {"label":"x","trend":…}
        // with no "value" throws here as a missing property.
        return MarketingLandingPageSingleValue(
            label ?: throw Util.missingProperty("label", "label", reader),
            trend ?: throw Util.missingProperty("trend", "trend", reader),
            value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MarketingLandingPageSingleValue?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the fixed order label, trend, value, whatever order they had when
        // read.
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("trend")
        trendEnumAdapter.toJson(writer, value.trend)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(MarketingLandingPageSingleValue)"
}
