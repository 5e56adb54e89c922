/*
 * Reads and writes BunsenGenericContext as JSON through Moshi, passing each element of attributes
 * to the adapter Moshi resolves for BunsenGenericContextAttribute. fromJson collects id and
 * attributes in any key order and builds the object after the closing brace. A failure inside any
 * nested attribute therefore aborts the whole context. toJson emits id and then attributes.
 */
package com.dalrolio.android.bunsensdk.experimentation.data.models.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BunsenGenericContextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BunsenGenericContext>() {
    /**
     * Index 0 is id and index 1 is attributes, matching the branches of the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "attributes")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )
    private val listOfBunsenGenericContextAttributeAdapter:
            JsonAdapter<List<BunsenGenericContextAttribute>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BunsenGenericContextAttribute::class.java),
            emptySet(),
            "attributes"
        )
    override fun fromJson(reader: JsonReader): BunsenGenericContext {
        reader.beginObject()
        var id: String? = null
        var attributes: List<BunsenGenericContextAttribute>? = null
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null id or attributes value throws immediately, but an empty list [] is
                // accepted.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                1 -> attributes =
                    listOfBunsenGenericContextAttributeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attributes", "attributes", reader)
                else -> {}
            }
        }
        reader.endObject()
        // Missing keys are reported here; for example, {"id":"a"} fails on attributes.
        return BunsenGenericContext(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BunsenGenericContext?) {
        // Nulls are rejected; wrap this adapter with nullSafe() to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("attributes")
        listOfBunsenGenericContextAttributeAdapter.toJson(writer, value.attributes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BunsenGenericContext)"
}
