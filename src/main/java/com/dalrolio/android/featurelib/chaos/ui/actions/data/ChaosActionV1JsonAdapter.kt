package com.dalrolio.android.featurelib.chaos.ui.actions.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChaosActionV1JsonAdapter(moshi: Moshi) : JsonAdapter<ChaosActionV1>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actionType", "value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "actionType")

    override fun fromJson(reader: JsonReader): ChaosActionV1 {
        var actionType: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> actionType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("actionType", "actionType", reader)
                1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value", reader)
            }
        }
        reader.endObject()
        return ChaosActionV1(
            actionType ?: throw Util.missingProperty("actionType", "actionType", reader),
            value ?: throw Util.missingProperty("value_", "value", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ChaosActionV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actionType")
        stringAdapter.toJson(writer, value.actionType)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChaosActionV1)"
}
