/*
 * Reads and writes `MarketingLandingPageTextBlock` as a JSON object with a required "paragraph"
 * and an optional "title". `paragraph` goes through a non-null string adapter and fails on null or
 * absence. `title` goes through a nullable adapter, so both null and absence leave it null.
 * `toJson` always passes both fields to the writer in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MarketingLandingPageTextBlockJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingLandingPageTextBlock>() {

    private val options: JsonReader.Options = JsonReader.Options.of("paragraph", "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "paragraph")

    /**
     * This adapter is typed `String?`, so a JSON null is returned as null and not rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    override fun fromJson(reader: JsonReader): MarketingLandingPageTextBlock {
        var paragraph: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> paragraph = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("paragraph", "paragraph", reader)
                // A null here raises no error, unlike the `paragraph` branch.
                1 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // `title` is passed explicitly even when it is null, so the result is the same as the
        // constructor default.
        return MarketingLandingPageTextBlock(
            paragraph ?: throw Util.missingProperty("paragraph", "paragraph", reader),
            title
        )
    }

    override fun toJson(writer: JsonWriter, value: MarketingLandingPageTextBlock?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paragraph")
        stringAdapter.toJson(writer, value.paragraph)
        writer.name("title")
        // A null `title` is handed to the writer as a null value. Whether the "title" key then
        // appears in the output depends on the writer's serialize-nulls setting.
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MarketingLandingPageTextBlock)"
}
