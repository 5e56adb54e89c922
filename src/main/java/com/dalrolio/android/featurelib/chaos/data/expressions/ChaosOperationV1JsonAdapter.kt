/*
 * Converts ChaosOperationV1 to and from a JSON object with an "operation" string and an
 * "argumentIds" string array. The constructor gets the string adapter and the list-of-string
 * adapter from the given Moshi once, and every fromJson and toJson call reuses them. fromJson
 * reads the keys in any order into nullable locals and skips unknown keys. It builds the object
 * only after the closing brace, so a null or missing field throws a JsonDataException instead of
 * giving a partial value. toJson writes both fields, operation first.
 */
package com.dalrolio.android.featurelib.chaos.data.expressions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ChaosOperationV1JsonAdapter(moshi: Moshi) : JsonAdapter<ChaosOperationV1>() {

    /**
     * selectName returns 0 for "operation", 1 for "argumentIds" and -1 for any other key, which
     * match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("operation", "argumentIds")

    private val stringAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "operation")

    /**
     * Types.newParameterizedType makes Moshi look up an adapter for List<String> rather than for a
     * raw List.
     */
    private val listOfStringAdapter: JsonAdapter<kotlin.collections.List<kotlin.String>> =
        moshi.adapter(
            Types.newParameterizedType(
                kotlin.collections.List::class.java,
                kotlin.String::class.java
                ),
            emptySet(), "argumentIds")

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ChaosOperationV1").append(')')
    }

    public override fun fromJson(reader: JsonReader): ChaosOperationV1 {
        var operation: kotlin.String? = null
        var argumentIds: kotlin.collections.List<kotlin.String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice overwrites its earlier value, so the last one wins. For example,
            // {"operation":"sum","argumentIds":["a","b"],"note":1} takes branch 0, then 1, then
            // -1, and returns ChaosOperationV1("sum", ["a","b"]).
            when (reader.selectName(options)) {
                0 -> {
                    operation = stringAdapter.fromJson(reader)
                    if (operation == null) {
                        throw Util.unexpectedNull("operation", "operation", reader)
                    }
                }
                1 -> {
                    argumentIds = listOfStringAdapter.fromJson(reader)
                    if (argumentIds == null) {
                        throw Util.unexpectedNull("argumentIds", "argumentIds", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that never appeared is still null here and raises missingProperty. An empty
        // array is kept as an empty list.
        return ChaosOperationV1(
            operation = operation ?: throw Util.missingProperty("operation", "operation", reader),
            argumentIds = argumentIds ?: throw Util.missingProperty("argumentIds", "argumentIds", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ChaosOperationV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("operation")
        stringAdapter.toJson(writer, value_.operation)
        writer.name("argumentIds")
        listOfStringAdapter.toJson(writer, value_.argumentIds)
        writer.endObject()
    }
}
