/*
 * Converts between a JSON object with the keys info and schema_info and a
 * BizAppBunsenReportingBodyV2, handing the string map and the schema object to adapters taken from
 * Moshi at construction. fromJson collects both values while scanning keys in any order. It builds
 * the body only after the object closes, so a missing or null value for either key fails the read.
 * toJson always writes both keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BizAppBunsenReportingBodyV2JsonAdapter(moshi: Moshi) : JsonAdapter<BizAppBunsenReportingBodyV2>() {
    /**
     * The order of names here fixes the indexes that selectName returns: 0 for info, 1 for
     * schema_info and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("info", "schema_info")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java, String::class.java,
                String::class.java
            ), emptySet(), "info"
        )

    private val bizAppBunsenReportingBodyV2SchemaInfoAdapter: JsonAdapter<BizAppBunsenReportingBodyV2SchemaInfo> =
        moshi.adapter(BizAppBunsenReportingBodyV2SchemaInfo::class.java, emptySet(), "schemaInfo")


    override fun fromJson(reader: JsonReader): BizAppBunsenReportingBodyV2 {
        var info: Map<String, String>? = null
        var schemaInfo: BizAppBunsenReportingBodyV2SchemaInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped, and if a key repeats, its later value replaces the earlier
            // one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    info = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "info", "info",
                        reader
                    )
                }
                1 -> {
                    schemaInfo = bizAppBunsenReportingBodyV2SchemaInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "schemaInfo", "schema_info",
                            reader
                        )
                }
            }
        }
        reader.endObject()
        // Both presence checks run only after endObject, so a body lacking either key is rejected
        // even when the other key was read.
        return BizAppBunsenReportingBodyV2(
            info = info ?: throw Util.missingProperty("info", "info", reader),
            schemaInfo = schemaInfo
                ?: throw Util.missingProperty("schemaInfo", "schema_info", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: BizAppBunsenReportingBodyV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("info")
        mapOfStringStringAdapter.toJson(writer, value_.info)
        writer.name("schema_info")
        bizAppBunsenReportingBodyV2SchemaInfoAdapter.toJson(writer, value_.schemaInfo)
        writer.endObject()
    }


    /**
     * The capacity 49 is the exact length of the result: 21 characters for the prefix, 27 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(49) { append("GeneratedJsonAdapter(").append("BizAppBunsenReportingBodyV2").append(')') }


}
