/*
 * Reads and writes BunsenGenericContextAttribute as a JSON object through Moshi. Strings go to one
 * shared String adapter and the payload goes to a Map adapter. fromJson accepts keys in any order,
 * collects them into nullable locals, and builds the object only after the closing brace. toJson
 * writes the four keys in a fixed order. Both directions reject nulls instead of producing partial
 * objects.
 */
package com.dalrolio.android.bunsensdk.experimentation.data.models.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BunsenGenericContextAttributeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BunsenGenericContextAttribute>() {
    /**
     * The key order here fixes the indices that selectName returns: namespace 0, source 1, alias
     * 2, payload 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("namespace", "source", "alias", "payload")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "namespace"
    )
    /**
     * Map<String, Any> resolves to Moshi's built-in untyped adapter, so payload values come back
     * as Strings, Doubles, Booleans, nested maps or lists, or null.
     */
    private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
        emptySet(),
        "payload"
    )
    override fun fromJson(reader: JsonReader): BunsenGenericContextAttribute {
        reader.beginObject()
        var namespace: String? = null
        var source: String? = null
        var alias: String? = null
        var payload: Map<String, Any?>? = null
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    // Unknown keys are consumed along with their values so that parsing can
                    // continue.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required key fails at once; for example,
                // {"namespace": null} throws.
                0 -> namespace = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("namespace", "namespace", reader)
                1 -> source = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("source", "source", reader)
                2 -> alias = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alias", "alias", reader)
                3 -> payload = mapOfStringNullableAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("payload", "payload", reader)
                else -> {}
            }
        }
        reader.endObject()
        // Keys that are absent fail here instead, after the whole object has been read.
        return BunsenGenericContextAttribute(
            namespace = namespace ?: throw Util.missingProperty("namespace", "namespace", reader),
            source = source ?: throw Util.missingProperty("source", "source", reader),
            alias = alias ?: throw Util.missingProperty("alias", "alias", reader),
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BunsenGenericContextAttribute?) {
        // Only non-null values are written; to write nulls, wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("namespace")
        stringAdapter.toJson(writer, value.namespace)
        writer.name("source")
        stringAdapter.toJson(writer, value.source)
        writer.name("alias")
        stringAdapter.toJson(writer, value.alias)
        writer.name("payload")
        mapOfStringNullableAnyAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BunsenGenericContextAttribute)"
}
