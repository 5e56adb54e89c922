/*
 * Converts ChaosStringEncodedDataV1 to and from a JSON object with "dataType" and "data" string
 * fields. One String adapter, taken from the given Moshi at construction, handles both fields in
 * both directions. fromJson collects the fields in any order, skips unknown keys and builds the
 * object only after the closing brace, so a null or missing field throws a JsonDataException. Any
 * dataType text is accepted here. Mapping it to a DataType is left to toTypedData, which reports
 * unknown names and falls back to string.
 */
package com.dalrolio.android.featurelib.chaos.data.expressions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ChaosStringEncodedDataV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<ChaosStringEncodedDataV1>() {

    private val options: JsonReader.Options = JsonReader.Options.of("dataType", "data")

    /**
     * The "dataType" argument only labels this adapter; the same instance also reads and writes
     * "data".
     */
    private val stringAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "dataType")

    public override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("ChaosStringEncodedDataV1").append(')')
    }

    public override fun fromJson(reader: JsonReader): ChaosStringEncodedDataV1 {
        var dataType: kotlin.String? = null
        var data_: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dataType = stringAdapter.fromJson(reader)
                    if (dataType == null) {
                        throw Util.unexpectedNull("dataType", "dataType", reader)
                    }
                }
                1 -> {
                    data_ = stringAdapter.fromJson(reader)
                    if (data_ == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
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
        // For example, {"dataType":"x","data":"5"} gives dataType "x" and data "5", while
        // {"data":"5"} on its own throws missingProperty for dataType.
        return ChaosStringEncodedDataV1(
            dataType = dataType ?: throw Util.missingProperty("dataType", "dataType", reader),
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ChaosStringEncodedDataV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dataType")
        stringAdapter.toJson(writer, value_.dataType)
        writer.name("data")
        stringAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
