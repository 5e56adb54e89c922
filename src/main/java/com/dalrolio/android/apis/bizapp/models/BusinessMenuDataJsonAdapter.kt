/*
 * Reads and writes BusinessMenuData as a JSON object whose single url key holds a string handled
 * by Moshi's String adapter. fromJson skips every other key and rejects both a null url and a
 * missing url, so a returned object always has a non-null url. toJson writes that one key back.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [BusinessMenuData].
 */

public class BusinessMenuDataJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessMenuData>() {
    private val options = JsonReader.Options.of("url")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): BusinessMenuData {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    // A JSON null for url fails here with unexpectedNull. The elvis below handles
                    // a url key that never appears.
                    if (url == null) throw Util.unexpectedNull("url", "url", reader)
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        return BusinessMenuData(url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BusinessMenuData?) {
        // Null input throws instead of being written. Wrap with nullSafe() to allow it.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * 38 = a 21-character prefix, a 16-character class name and 1 parenthesis.
     */
    override public fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("BusinessMenuData").append(')')
        }
}
