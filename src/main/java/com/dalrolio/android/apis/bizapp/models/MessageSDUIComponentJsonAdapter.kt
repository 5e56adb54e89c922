/*
 * Converts MessageSDUIComponent to and from a JSON object with two required string keys,
 * component_type and parameters. fromJson reads both through one shared String adapter, rejecting
 * null values inside the loop and absent keys after it. toJson writes the two keys back in the
 * same order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * Adapter for Moshi generated object for correct class instance reading/writing.
 */
class MessageSDUIComponentJsonAdapter(moshi: Moshi) : JsonAdapter<MessageSDUIComponent>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "component_type",
            "parameters",
        )
    /**
     * Used for both properties; parameters is read as a JSON string, so an object or array under
     * that key fails the read rather than being turned into text.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "componentType",
    )

    /**
     * Keys may come in any order and unknown keys are skipped; a repeated key keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): MessageSDUIComponent {
        var componentType: String? = null
        var parameters: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    componentType = stringAdapter.fromJson(reader)
                    if (componentType == null) {
                        throw Util.unexpectedNull(
                            "componentType",
                            "component_type",
                            reader,
                        )
                    }
                }

                1 -> {
                    parameters = stringAdapter.fromJson(reader)
                    if (parameters == null) {
                        throw Util.unexpectedNull(
                            "parameters",
                            "parameters",
                            reader,
                        )
                    }
                }
            }
        }
        reader.endObject()
        // Each check fails when its key never appeared; for example, {"component_type":"x"} passes
        // the first check and fails on parameters.
        if (componentType == null) {
            throw Util.missingProperty(
                "componentType",
                "component_type",
                reader,
            )
        }
        if (parameters == null) {
            throw Util.missingProperty(
                "parameters",
                "parameters",
                reader,
            )
        }
        return MessageSDUIComponent(
            componentType = componentType,
            parameters = parameters,
        )
    }

    /**
     * A null component is refused with NullPointerException rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MessageSDUIComponent?) {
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
     * The capacity 42 is 21 characters for "GeneratedJsonAdapter(", 20 for "MessageSDUIComponent"
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(")
            append("MessageSDUIComponent")
            append(')')
        }
}
