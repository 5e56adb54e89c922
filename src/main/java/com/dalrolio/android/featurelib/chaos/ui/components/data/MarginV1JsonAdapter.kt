package com.dalrolio.android.featurelib.chaos.ui.components.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MarginV1JsonAdapter(moshi: Moshi) : JsonAdapter<MarginV1>() {
    private val options: JsonReader.Options = JsonReader.Options.of("top", "leading", "bottom", "trailing")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "top")

    override fun fromJson(reader: JsonReader): MarginV1 {
        var top: Int? = null
        var leading: Int? = null
        var bottom: Int? = null
        var trailing: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> top = nullableIntAdapter.fromJson(reader)
                1 -> leading = nullableIntAdapter.fromJson(reader)
                2 -> bottom = nullableIntAdapter.fromJson(reader)
                3 -> trailing = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MarginV1(top, leading, bottom, trailing)
    }

    override fun toJson(writer: JsonWriter, value: MarginV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("top")
        nullableIntAdapter.toJson(writer, value.top)
        writer.name("leading")
        nullableIntAdapter.toJson(writer, value.leading)
        writer.name("bottom")
        nullableIntAdapter.toJson(writer, value.bottom)
        writer.name("trailing")
        nullableIntAdapter.toJson(writer, value.trailing)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MarginV1)"
}
