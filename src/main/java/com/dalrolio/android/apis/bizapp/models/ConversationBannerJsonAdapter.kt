/*
 * Reads and writes a ConversationBanner as a JSON object whose only recognised key is "text".
 * fromJson skips any other key and fails unless "text" is present with a non-null value; toJson
 * refuses a null banner.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("OPT_IN_USAGE", "DEPRECATION", "CONTEXT_RECEIVERS_DEPRECATED", "UNCHECKED_CAST", "UNUSED_TYPEALIAS_PARAMETER", "REDUNDANT_VISIBILITY_MODIFIER_WARNING", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER", "NAME_SHADOWING")
public class ConversationBannerJsonAdapter(moshi: Moshi) : JsonAdapter<ConversationBanner>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "text")

    public override fun fromJson(reader: JsonReader): ConversationBanner {
        reader.beginObject()
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null fails at once here, before the rest of the object is read;
                // if "text" repeats, the last value wins.
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
            }
        }
        reader.endObject()
        // Reached with text still null only when the key never appeared, which is reported as a
        // missing property after the whole object is consumed.
        return ConversationBanner(
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: ConversationBanner?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    public override fun toString(): String {
        // Capacity 40 equals the length of the appended text.
        return buildString(40) { append("GeneratedJsonAdapter(ConversationBanner)") }
    }
}
