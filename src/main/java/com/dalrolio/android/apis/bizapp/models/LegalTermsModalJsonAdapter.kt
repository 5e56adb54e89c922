/*
 * Converts LegalTermsModal to and from a JSON object with three string keys: button_text, text and
 * title. fromJson reads the keys in any order into nullable locals and, once the object is closed,
 * requires all three before it builds the model. toJson writes them back in that fixed order
 * through one shared String adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class LegalTermsModalJsonAdapter(moshi: Moshi) : JsonAdapter<LegalTermsModal>() {
    /**
     * selectName returns the position of a key in this list, so the order here must stay in step
     * with the 0, 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("button_text", "text", "title")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "buttonText")

    override fun fromJson(reader: JsonReader): LegalTermsModal {
        reader.beginObject()
        var buttonText: String? = null
        var text: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys not in the list give -1, and both the name and its whole value are
                    // skipped, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    buttonText = this.stringAdapter.fromJson(reader)
                    if (buttonText == null) {
                        throw Util.unexpectedNull("buttonText", "button_text", reader)
                    }
                }
                1 -> {
                    text = this.stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }
                2 -> {
                    title = this.stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Missing keys are reported in field order: {"text":"a","title":"b"} fails here naming
        // button_text. An explicit null has already failed inside the loop.
        if (buttonText == null) throw Util.missingProperty("buttonText", "button_text", reader)
        if (text == null) throw Util.missingProperty("text", "text", reader)
        if (title != null) return LegalTermsModal(buttonText, text, title)
        throw Util.missingProperty("title", "title", reader)
    }

    override fun toJson(writer: JsonWriter, value: LegalTermsModal?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("button_text")
        this.stringAdapter.toJson(writer, value.buttonText)
        writer.name("text")
        this.stringAdapter.toJson(writer, value.text)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String {
        val capacity = 37
        return StringBuilder(capacity).apply { append("GeneratedJsonAdapter(LegalTermsModal)") }.toString()
    }
}
