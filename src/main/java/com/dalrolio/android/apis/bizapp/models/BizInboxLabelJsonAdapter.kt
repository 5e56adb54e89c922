/*
 * Converts between a JSON object with the single required key label_text and a BizInboxLabel;
 * reading rejects a null or missing value, and writing emits only that key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BizInboxLabelJsonAdapter(moshi: Moshi) : JsonAdapter<BizInboxLabel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label_text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "labelText")

    override fun fromJson(reader: JsonReader): BizInboxLabel {
        var labelText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails at once; unknown keys are skipped, and a repeated
                // label_text keeps its last value.
                0 -> labelText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labelText", "label_text", reader)
            }
        }
        reader.endObject()
        // The check runs after endObject, so an object without label_text fails here.
        return BizInboxLabel(
            labelText = labelText ?: throw Util.missingProperty("labelText", "label_text", reader),
        )
    }


    override fun toJson(writer: JsonWriter, value_: BizInboxLabel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label_text")
        stringAdapter.toJson(writer, value_.labelText)
        writer.endObject()
    }

    
    /**
     * The capacity 35 equals the length of the result: 21 prefix characters, 13 for the name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(")
            append("BizInboxLabel")
            append(')')
    }
}
