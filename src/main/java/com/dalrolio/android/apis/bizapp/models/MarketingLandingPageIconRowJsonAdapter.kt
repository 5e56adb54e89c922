/*
 * Converts MarketingLandingPageIconRow to and from a JSON object whose single key "icons" holds a
 * list. The list is read and written by a Moshi adapter for MarketingLandingPageIconElement, which
 * is created once from the Moshi instance in the constructor. fromJson accepts keys in any order
 * and ignores unknown ones. toJson always writes exactly the one key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class MarketingLandingPageIconRowJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingLandingPageIconRow>() {
    /**
     * selectName returns 0 for "icons" and -1 for any other key, which the when branches in
     * fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icons")

    private val listOfMarketingLandingPageIconElementAdapter: JsonAdapter<List<MarketingLandingPageIconElement>>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
                MarketingLandingPageIconElement::class.java), emptySet(), "icons")

    public override fun fromJson(reader: JsonReader): MarketingLandingPageIconRow {
        // Stays null until the key is read, so an absent key is caught after the loop. A repeated
        // key overwrites the earlier list.
        var icons: List<MarketingLandingPageIconElement>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws here at once, which is a different error from the
                // missing-property error raised after endObject.
                0 -> icons = this.listOfMarketingLandingPageIconElementAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("icons", "icons", reader)
            }
        }
        reader.endObject()
        return MarketingLandingPageIconRow(
            icons = icons ?: throw Util.missingProperty("icons", "icons", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: MarketingLandingPageIconRow?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icons")
        this.listOfMarketingLandingPageIconElementAdapter.toJson(writer, value.icons)
        writer.endObject()
    }

    public override fun toString(): String {
        // The capacity of 49 matches the built text: 21 characters of prefix, 27 of the class name
        // and 1 closing parenthesis.
        val sb = StringBuilder(49)
        sb.append("GeneratedJsonAdapter(").append("MarketingLandingPageIconRow").append(')')
        return sb.toString()
    }
}
