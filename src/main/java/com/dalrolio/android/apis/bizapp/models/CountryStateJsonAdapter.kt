/*
 * Converts CountryState to and from a two-key JSON object with Moshi. Both properties are required
 * strings with no defaults, so fromJson always calls the constructor directly and needs no mask or
 * reflection.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CountryStateJsonAdapter(moshi: Moshi) : JsonAdapter<CountryState>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "display_text")

    /**
     * This one adapter serves both code and display_text, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    override fun fromJson(reader: JsonReader): CountryState {
        var code: String? = null
        var displayText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key fails here with unexpectedNull; a key that is absent
                // fails later, in the constructor call, with missingProperty.
                0 -> code = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("code", "code", reader)
                1 -> displayText = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("displayText", "display_text", reader)
                -1 -> {
                    // Keys other than the two listed are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        return CountryState(
                code = code ?: throw Util.missingProperty("code",
                    "code", reader),
            displayText = displayText ?: throw Util.missingProperty("displayText",
                    "display_text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CountryState?) {
        if (value_ == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("display_text")
        stringAdapter.toJson(writer, value_.displayText)
        writer.endObject()
    }

    /**
     * 34 characters is exactly 21 for "GeneratedJsonAdapter(", 12 for "CountryState", and 1 for
     * ")".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CountryState").append(')')

    }
}
