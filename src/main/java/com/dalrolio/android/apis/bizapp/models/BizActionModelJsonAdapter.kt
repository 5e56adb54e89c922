/*
 * Converts BizActionModel to and from a JSON object with the string fields "action" and
 * "namespace" using Moshi. fromJson matches each name against a prebuilt options table and reads
 * every value through one shared String adapter, while toJson writes both fields in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class BizActionModelJsonAdapter(moshi: Moshi) : JsonAdapter<BizActionModel>() {
    /**
     * The index order here must match the when branches in fromJson, where "action" is 0 and
     * "namespace" is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "namespace")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "action")

    override fun fromJson(reader: JsonReader): BizActionModel {
        reader.beginObject()
        var action: String? = null
        var namespace: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, before the missing-property check.
                0 -> action = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("action", "action", reader)
                1 -> namespace = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("namespace", "namespace", reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input leaves its local null and throws here; if a key is repeated,
        // the last value wins.
        return BizActionModel(
            action ?: throw Util.missingProperty("action", "action", reader),
            namespace ?: throw Util.missingProperty("namespace", "namespace", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BizActionModel?) {
        // Null models are rejected unless the adapter is wrapped in nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("namespace")
        stringAdapter.toJson(writer, value_.namespace)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BizActionModel").append(')')
    }
}
