/*
 * Converts BusinessHighlightsComponent to and from a JSON object with a required auto_scroll
 * boolean and a required highlights array. fromJson collects both values in nullable locals, skips
 * unknown keys, and builds the object only after endObject. It throws if either key was absent or
 * held null. toJson writes auto_scroll and then highlights, passing the list to an adapter that
 * converts each element with moshi's adapter for BusinessHighlight.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BusinessHighlightsComponentJsonAdapter(moshi: Moshi) :
        JsonAdapter<BusinessHighlightsComponent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("auto_scroll", "highlights")
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "autoScroll")
    /**
     * Built from a parameterized List type so that moshi returns an adapter that walks the array.
     * An empty array yields an empty list, which passes the null checks.
     */
    private val listOfBusinessHighlightAdapter: JsonAdapter<List<BusinessHighlight>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BusinessHighlight::class.java), emptySet(), "highlights")
    override fun fromJson(reader: JsonReader): BusinessHighlightsComponent {
        // Nullable locals let the code tell an absent key apart from a false or empty value.
        var autoScroll: Boolean? = null
        var highlights: List<BusinessHighlight>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> autoScroll = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autoScroll",
                        "auto_scroll", reader)
                1 -> highlights = listOfBusinessHighlightAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("highlights", "highlights", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing auto_scroll is reported before a missing highlights.
        return BusinessHighlightsComponent(autoScroll ?: throw Util.missingProperty("autoScroll",
                "auto_scroll", reader), highlights ?: throw Util.missingProperty("highlights",
                "highlights", reader))
    }

    override fun toJson(writer: JsonWriter, value_: BusinessHighlightsComponent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("auto_scroll")
        booleanAdapter.toJson(writer, value_.autoScroll)
        writer.name("highlights")
        listOfBusinessHighlightAdapter.toJson(writer, value_.highlights)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BusinessHighlightsComponent)"
}
