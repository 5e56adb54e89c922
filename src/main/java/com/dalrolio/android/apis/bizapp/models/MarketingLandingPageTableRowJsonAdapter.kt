/*
 * Converts `MarketingLandingPageTableRow` to and from a JSON object with the keys "content_left",
 * "content_right" and "label". `fromJson` fills three nullable locals while scanning the keys in
 * any order, then builds the row. A null value throws as soon as it is read, and an absent key
 * throws after `endObject`. `toJson` writes the same keys in a fixed order through one shared
 * string adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MarketingLandingPageTableRowJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingLandingPageTableRow>() {

    private val options: JsonReader.Options = JsonReader.Options.of("content_left", "content_right",
        "label")

    /**
     * All three fields are non-null strings, so one adapter handles each of them. "contentLeft" is
     * only the property name used in the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "contentLeft")

    override fun fromJson(reader: JsonReader): MarketingLandingPageTableRow {
        var contentLeft: String? = null

        var contentRight: String? = null

        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0, 1 and 2 follow the order of the names in `options`.
            when (reader.selectName(options)) {
                0 -> contentLeft = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("contentLeft", "content_left", reader)
                1 -> contentRight = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("contentRight", "content_right", reader)
                // Duplicate keys overwrite, so the last "label" in the object is the one kept.
                2 -> label = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("label", "label", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field is checked separately. For example, an object holding only "label" fails on
        // "content_left", the first missing one in this argument order.
        return MarketingLandingPageTableRow(
            contentLeft ?: throw Util.missingProperty("contentLeft", "content_left", reader),
            contentRight ?: throw Util.missingProperty("contentRight", "content_right", reader),
            label ?: throw Util.missingProperty("label", "label", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MarketingLandingPageTableRow?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The order content_left, content_right, label is fixed here and does not follow the order
        // the keys had when read.
        writer.beginObject()
        writer.name("content_left")
        stringAdapter.toJson(writer, value.contentLeft)
        writer.name("content_right")
        stringAdapter.toJson(writer, value.contentRight)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MarketingLandingPageTableRow)"
}
