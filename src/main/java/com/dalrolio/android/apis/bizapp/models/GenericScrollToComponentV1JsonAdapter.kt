/*
 * Converts GenericScrollToComponentV1 to and from a JSON object with the single key component_id.
 * fromJson walks every key, reads only component_id and skips the rest. It fails with a
 * JsonDataException when that key is null or never appears. toJson emits just that key and throws
 * NullPointerException for a null value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class GenericScrollToComponentV1JsonAdapter(moshi: Moshi) :
        JsonAdapter<GenericScrollToComponentV1>() {
    /**
     * Index 0 selects component_id, and selectName returns -1 for everything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("component_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "componentId")

    public override fun fromJson(reader: JsonReader): GenericScrollToComponentV1 {
        var componentId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key occurs twice, the later value overwrites the earlier one, and a null
                // at either occurrence throws at once.
                0 -> componentId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("componentId", "component_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The construction waits until endObject so that keys may come in any order before the
        // missing-key check runs.
        return GenericScrollToComponentV1(
                componentId = componentId ?: throw Util.missingProperty("componentId",
                    "component_id", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: GenericScrollToComponentV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("component_id")
        stringAdapter.toJson(writer, value.componentId)
        writer.endObject()
    }

    /**
     * 48 = 21 for the prefix + 26 for the class name + 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("GenericScrollToComponentV1").append(')')
    }
}
