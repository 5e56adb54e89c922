/*
 * Converts SetBizOwnerAnswerBody to and from a JSON object with a single required text key, read
 * through a Moshi String adapter. fromJson skips any other key. It rejects a JSON null text at
 * once and a missing text after the object closes. toJson writes the one key and refuses a null
 * body.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SetBizOwnerAnswerBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SetBizOwnerAnswerBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): SetBizOwnerAnswerBody {
        reader.beginObject()
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If text appears twice, the later value wins because each read overwrites the
                // local.
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SetBizOwnerAnswerBody(
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SetBizOwnerAnswerBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SetBizOwnerAnswerBody)"
}
