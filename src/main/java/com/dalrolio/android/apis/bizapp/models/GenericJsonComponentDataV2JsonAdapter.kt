/*
 * Reads and writes GenericJsonComponentDataV2 as a JSON object with two required string keys,
 * component_type and parameters. fromJson loops over the object's names, passes known ones to a
 * single string adapter and skips the rest. A null value is rejected as soon as it is read. An
 * absent key is rejected when the object is built. toJson emits component_type and then
 * parameters.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class GenericJsonComponentDataV2JsonAdapter(moshi: Moshi) :
        JsonAdapter<GenericJsonComponentDataV2>() {
    private val options: JsonReader.Options = JsonReader.Options.of("component_type", "parameters")

    /**
     * The same adapter handles both string properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "componentType")

    public override fun fromJson(reader: JsonReader): GenericJsonComponentDataV2 {
        reader.beginObject()
        var componentType: String? = null
        var parameters: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A name not in options returns -1, and both the name and its value are
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    componentType = stringAdapter.fromJson(reader)
                    // An explicit null fails immediately, naming both componentType and
                    // component_type.
                    if (componentType == null) {
                        throw Util.unexpectedNull("componentType", "component_type", reader)
                    }
                }
                1 -> {
                    parameters = stringAdapter.fromJson(reader)
                    if (parameters == null) {
                        throw Util.unexpectedNull("parameters", "parameters", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Absent keys surface only here, once the whole object has been read.
        return GenericJsonComponentDataV2(
                componentType ?: throw Util.missingProperty("componentType", "component_type",
                    reader),
                parameters ?: throw Util.missingProperty("parameters", "parameters", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: GenericJsonComponentDataV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("component_type")
        stringAdapter.toJson(writer, value_.componentType)
        writer.name("parameters")
        stringAdapter.toJson(writer, value_.parameters)
        writer.endObject()
    }

    /**
     * The capacity 48 is 21 for the prefix, 26 for the class name and 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("GenericJsonComponentDataV2").append(')') }
}
