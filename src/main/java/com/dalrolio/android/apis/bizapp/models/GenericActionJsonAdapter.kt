/*
 * Reads and writes GenericAction as a JSON object with two string properties, "id" and "type",
 * both required and non-null. fromJson matches each key against the options table, fills a local
 * per property, and builds the object only after the whole object is consumed. toJson writes both
 * names in a fixed order and rejects a null value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class GenericActionJsonAdapter(moshi: Moshi) : JsonAdapter<GenericAction>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is "id" and 1 is "type".
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "type"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "id"
    )

    override fun fromJson(reader: JsonReader): GenericAction {
        var id: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options, so its name and value are both
            // skipped.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null fails here at once, while a missing key only fails after endObject.
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )

                1 -> type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type", reader
                )
            }
        }
        reader.endObject()
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        return GenericAction(id, type)
    }

    override fun toJson(writer: JsonWriter, value: GenericAction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 35 fits "GeneratedJsonAdapter(GenericAction)" exactly: 20 + 1 + 13 + 1.
        return (StringBuilder(35).let { builder ->
            builder.append("GeneratedJsonAdapter")
            builder.append('(')
            builder.append("GenericAction")
            builder.append(')')
            builder.toString()
        })
    }
}
