/*
 * Moshi adapter for MarkRepliedResponse that handles the single required mark_replied object. It
 * hands the nested value to whatever MarkReplied adapter Moshi resolves. fromJson skips unknown
 * keys and rejects both an explicit null and a missing key. toJson writes the one key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class MarkRepliedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MarkRepliedResponse>() {

    /**
     * Capacity 41 is the exact length: 21 characters for "GeneratedJsonAdapter(", 19 for
     * MarkRepliedResponse and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("MarkRepliedResponse").append(')')
        }

    private val options: JsonReader.Options = JsonReader.Options.of("mark_replied")

    private val markRepliedAdapter: JsonAdapter<MarkReplied> =
            moshi.adapter(MarkReplied::class.java, emptySet(), "markReplied")

    public override fun fromJson(reader: JsonReader): MarkRepliedResponse {
        var markReplied: MarkReplied? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If the key appears more than once, the last value read wins.
                0 -> markReplied = markRepliedAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("markReplied", "mark_replied", reader)
            }
        }
        reader.endObject()
        // The missing check runs only after endObject, so an object that never contained
        // mark_replied fails here rather than inside the loop.
        return MarkRepliedResponse(
            markReplied = markReplied ?: throw Util.missingProperty("markReplied", "mark_replied", reader))
    }

    public override fun toJson(writer: JsonWriter, value: MarkRepliedResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("mark_replied")
        markRepliedAdapter.toJson(writer, value.markReplied)
        writer.endObject()
    }
}
