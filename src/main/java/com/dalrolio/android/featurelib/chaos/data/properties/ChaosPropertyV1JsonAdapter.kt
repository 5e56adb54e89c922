package com.dalrolio.android.featurelib.chaos.data.properties

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChaosPropertyV1JsonAdapter(moshi: Moshi) : JsonAdapter<ChaosPropertyV1>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "scope")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): ChaosPropertyV1 {
        var name: String? = null
        var scope: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> scope = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scope", "scope", reader)
            }
        }
        reader.endObject()
        return ChaosPropertyV1(
            name ?: throw Util.missingProperty("name", "name", reader),
            scope ?: throw Util.missingProperty("scope", "scope", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ChaosPropertyV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("scope")
        stringAdapter.toJson(writer, value.scope)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChaosPropertyV1)"
}
