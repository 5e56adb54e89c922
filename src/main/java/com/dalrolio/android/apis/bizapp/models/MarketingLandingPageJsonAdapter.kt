/*
 * Converts MarketingLandingPage to and from a JSON object that holds one required list under
 * "content". Each element is handled by a Moshi list adapter for MarketingLandingPageElement,
 * which is built once in the constructor. Parsing accepts any key order and skips unknown keys,
 * but rejects a null or absent content. Writing emits only that key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class MarketingLandingPageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingLandingPage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val listOfMarketingLandingPageElementAdapter:
            JsonAdapter<List<MarketingLandingPageElement>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            MarketingLandingPageElement::class.java), emptySet(), "content")

    public override fun fromJson(reader: JsonReader): MarketingLandingPage {
        // Stays null until "content" is read, so absence is detected after endObject. A duplicate
        // key keeps the last list.
        var content: List<MarketingLandingPageElement>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here throws immediately, which is a different error from the
                // missing-key error raised after the loop.
                0 -> content = this.listOfMarketingLandingPageElementAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)
            }
        }
        reader.endObject()
        return MarketingLandingPage(
            content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: MarketingLandingPage?) {
        // Only non-null values are accepted. Callers that need null handling wrap the adapter with
        // nullSafe(), as the message states.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        this.listOfMarketingLandingPageElementAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    public override fun toString(): String {
        // 42 is 21 plus 20 plus 1 characters of the resulting string.
        val sb = StringBuilder(42)
        sb.append("GeneratedJsonAdapter(").append("MarketingLandingPage").append(')')
        return sb.toString()
    }
}
