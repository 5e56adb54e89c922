/*
 * Converts BusinessHighlightsData to and from a JSON object holding one required highlights array.
 * fromJson skips every other key, rejecting a null array at once and a missing one after the
 * object ends. toJson always writes the highlights key, with its elements converted by moshi's
 * adapter for BusinessHighlightData.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BusinessHighlightsDataJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessHighlightsData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("highlights")
    private val listOfBusinessHighlightDataAdapter: JsonAdapter<List<BusinessHighlightData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    BusinessHighlightData::class.java), emptySet(), "highlights")
    override fun fromJson(reader: JsonReader): BusinessHighlightsData {
        var highlights: List<BusinessHighlightData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key repeats, the last array read wins.
                0 -> highlights = listOfBusinessHighlightDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("highlights", "highlights", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without highlights, such as {}, fails here rather than yielding an empty list.
        return BusinessHighlightsData(highlights ?: throw Util.missingProperty("highlights", "highlights", reader))
    }

    /**
     * A null value is rejected, so callers that may hold null must wrap this adapter to handle
     * nulls before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value_: BusinessHighlightsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("highlights")
        listOfBusinessHighlightDataAdapter.toJson(writer, value_.highlights)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BusinessHighlightsData)"
}
