/*
 * Reads and writes `MarketingLandingPageTable` as a JSON object with the keys "rows", "title_left"
 * and "title_right". `fromJson` collects each key into a nullable local and builds the table after
 * `endObject`. It throws if a value is JSON null or a key is absent. Each row is read and written
 * by delegating to the list adapter, which in turn uses whatever adapter Moshi resolves for
 * `MarketingLandingPageTableRow`. `toJson` writes the three keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class MarketingLandingPageTableJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingLandingPageTable>() {

    private val options: JsonReader.Options = JsonReader.Options.of("rows", "title_left",
        "title_right")

    /**
     * `Types.newParameterizedType` keeps the element type, so Moshi builds a list adapter that
     * parses each array element as a `MarketingLandingPageTableRow` and not as an untyped map.
     */
    private val listOfMarketingLandingPageTableRowAdapter: JsonAdapter<List<MarketingLandingPageTableRow>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            MarketingLandingPageTableRow::class.java), emptySet(), "rows")

    /**
     * A single adapter serves both title fields. "titleLeft" is only the property name passed when
     * the adapter is looked up.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "titleLeft")

    override fun fromJson(reader: JsonReader): MarketingLandingPageTable {
        var rows: List<MarketingLandingPageTableRow>? = null

        var titleLeft: String? = null

        var titleRight: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array [] yields an empty list and is accepted. Only an explicit null
                // for "rows" is rejected.
                0 -> rows = listOfMarketingLandingPageTableRowAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("rows", "rows", reader)
                1 -> titleLeft = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("titleLeft", "title_left", reader)
                2 -> titleRight = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("titleRight", "title_right", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys, including ones holding nested objects or arrays, are skipped
                    // whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"rows":[],"title_left":"A"} gets past the loop, then fails here because
        // "title_right" was never set.
        return MarketingLandingPageTable(
            rows ?: throw Util.missingProperty("rows", "rows", reader),
            titleLeft ?: throw Util.missingProperty("titleLeft", "title_left", reader),
            titleRight ?: throw Util.missingProperty("titleRight", "title_right", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MarketingLandingPageTable?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rows")
        // Each row is written through the list adapter in list order.
        listOfMarketingLandingPageTableRowAdapter.toJson(writer, value.rows)
        writer.name("title_left")
        stringAdapter.toJson(writer, value.titleLeft)
        writer.name("title_right")
        stringAdapter.toJson(writer, value.titleRight)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MarketingLandingPageTable)"
}
