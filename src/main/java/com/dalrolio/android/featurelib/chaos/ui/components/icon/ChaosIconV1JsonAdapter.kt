package com.dalrolio.android.featurelib.chaos.ui.components.icon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosActionV1

class ChaosIconV1JsonAdapter(moshi: Moshi) : JsonAdapter<ChaosIconV1>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "color", "onClick")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "color")
    private val nullableListOfChaosActionV1Adapter: JsonAdapter<List<ChaosActionV1>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChaosActionV1::class.java), emptySet(), "onClick")

    override fun fromJson(reader: JsonReader): ChaosIconV1 {
        var name: String? = null
        var color: String? = null
        var onClick: List<ChaosActionV1>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> color = nullableStringAdapter.fromJson(reader)
                2 -> onClick = nullableListOfChaosActionV1Adapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ChaosIconV1(name ?: throw Util.missingProperty("name", "name", reader), color, onClick)
    }

    override fun toJson(writer: JsonWriter, value: ChaosIconV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value.color)
        writer.name("onClick")
        nullableListOfChaosActionV1Adapter.toJson(writer, value.onClick)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChaosIconV1)"
}
