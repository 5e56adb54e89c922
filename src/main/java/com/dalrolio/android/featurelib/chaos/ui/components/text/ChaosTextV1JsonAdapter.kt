package com.dalrolio.android.featurelib.chaos.ui.components.text

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosActionV1
import com.dalrolio.android.featurelib.chaos.ui.components.data.MarginV1

class ChaosTextV1JsonAdapter(moshi: Moshi) : JsonAdapter<ChaosTextV1>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("text", "textType", "color", "textAlignment", "margin", "onView", "onClick")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "textType")
    private val nullableMarginV1Adapter: JsonAdapter<MarginV1?> = moshi.adapter(MarginV1::class.java, emptySet(), "margin")
    private val nullableListOfChaosActionV1Adapter: JsonAdapter<List<ChaosActionV1>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChaosActionV1::class.java), emptySet(), "onView")

    override fun fromJson(reader: JsonReader): ChaosTextV1 {
        var text: String? = null
        var textType: String? = null
        var color: String? = null
        var textAlignment: String? = null
        var margin: MarginV1? = null
        var onView: List<ChaosActionV1>? = null
        var onClick: List<ChaosActionV1>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> textType = nullableStringAdapter.fromJson(reader)
                2 -> color = nullableStringAdapter.fromJson(reader)
                3 -> textAlignment = nullableStringAdapter.fromJson(reader)
                4 -> margin = nullableMarginV1Adapter.fromJson(reader)
                5 -> onView = nullableListOfChaosActionV1Adapter.fromJson(reader)
                6 -> onClick = nullableListOfChaosActionV1Adapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ChaosTextV1(
            text ?: throw Util.missingProperty("text", "text", reader),
            textType, color, textAlignment, margin, onView, onClick,
        )
    }

    override fun toJson(writer: JsonWriter, value: ChaosTextV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("textType")
        nullableStringAdapter.toJson(writer, value.textType)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value.color)
        writer.name("textAlignment")
        nullableStringAdapter.toJson(writer, value.textAlignment)
        writer.name("margin")
        nullableMarginV1Adapter.toJson(writer, value.margin)
        writer.name("onView")
        nullableListOfChaosActionV1Adapter.toJson(writer, value.onView)
        writer.name("onClick")
        nullableListOfChaosActionV1Adapter.toJson(writer, value.onClick)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChaosTextV1)"
}
