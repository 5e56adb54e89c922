/*
 * Reads and writes BunsenEventDataV1 as a JSON object through Moshi, decoding all four fields with
 * one shared String adapter. Keys are matched against a fixed name table in any order, and unknown
 * keys are skipped. A null or missing field throws. Writing emits the four keys in table order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * ADAPTER for [BunsenEventDataV1]
 */
public class BunsenEventDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<BunsenEventDataV1>() {

    public override fun fromJson(reader: JsonReader): BunsenEventDataV1 {
        // Any token other than an object start, including JSON null, fails here.
        reader.beginObject()

        var payloadJson: String? = null
        var schemaAlias: String? = null
        var schemaNs: String? = null
        var schemaSrc: String? = null

        while (reader.hasNext()) {
            // Indexes follow the options table, so "schema_ns" yields 2, and a duplicated key
            // keeps its last value.
            when (reader.selectName(options)) {
                0 -> { //payload_json
                    // payload_json must be a JSON string; a nested object here is not read by the
                    // String adapter.
                    payloadJson = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("payloadJson", "payload_json", reader)
                }
                1 -> { //schema_alias
                    schemaAlias = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("schemaAlias", "schema_alias", reader)
                }
                2 -> { //schema_ns
                    schemaNs = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("schemaNs", "schema_ns", reader)
                }
                3 -> { //schema_src
                    schemaSrc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("schemaSrc", "schema_src", reader)
                }
                -1 -> {
                    // An unmatched name is still unread at -1, so it is skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction happens only after the whole object is consumed, so a key missing anywhere
        // throws, naming the property and the JSON key.
        return BunsenEventDataV1(
            payloadJson = payloadJson ?: throw Util.missingProperty("payloadJson", "payload_json", reader),
            schemaAlias = schemaAlias ?: throw Util.missingProperty("schemaAlias", "schema_alias", reader),
            schemaNs = schemaNs ?: throw Util.missingProperty("schemaNs", "schema_ns", reader),
            schemaSrc = schemaSrc ?: throw Util.missingProperty("schemaSrc", "schema_src", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: BunsenEventDataV1?) {
        // Nulls are refused; callers that need null output wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output key order is fixed by these calls, not by the order the input had.
        writer.beginObject()
        writer.name("payload_json")
        stringAdapter.toJson(writer, value_.payloadJson)
        writer.name("schema_alias")
        stringAdapter.toJson(writer, value_.schemaAlias)
        writer.name("schema_ns")
        stringAdapter.toJson(writer, value_.schemaNs)
        writer.name("schema_src")
        stringAdapter.toJson(writer, value_.schemaSrc)
        writer.endObject()
    }

    /**
     * 39 is the exact length: 20 for GeneratedJsonAdapter, 2 for the parentheses and 17 for
     * BunsenEventDataV1.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter").append('(').append("BunsenEventDataV1").append(')')
    }

    /**
     * The order of these names defines the branch indexes in fromJson and must stay in step with
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payload_json",
        "schema_alias", "schema_ns", "schema_src")

    /**
     * One String adapter serves all four fields, since none carries a qualifier annotation.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
         emptySet(), "payloadJson")
}
