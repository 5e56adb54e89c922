/*
 * Reads and writes a badge's seven style and text fields as a JSON object through Moshi. fromJson
 * walks the object key by key, matches each name against a fixed option list and stores the value
 * through one shared nullable-string adapter. toJson writes each field under its name in that same
 * order. No field is required, so an empty object yields a badge with every field null.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.badge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import java.io.IOException

public class ChaosBadgeDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<ChaosBadgeDataV1>() {
    /**
     * The position of each name here fixes its branch number in fromJson, 0 for backgroundColor
     * through 6 for textStyle, so reordering this list breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("backgroundColor", "borderColor", "color",
            "shape", "size", "text", "textStyle")

    /**
     * One adapter is reused for all seven fields, since each one is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "backgroundColor")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ChaosBadgeDataV1 {
        // Every field starts as null, so any key missing from the input stays null in the result.
        var backgroundColor: String? = null
        var borderColor: String? = null
        var color: String? = null
        var shape: String? = null
        var size: String? = null
        var text: String? = null
        var textStyle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for an unknown key without consuming it, so both the
                    // name and its value must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null gives the same result as a missing key: the field stays
                // null.
                0 -> backgroundColor = nullableStringAdapter.fromJson(reader)
                1 -> borderColor = nullableStringAdapter.fromJson(reader)
                2 -> color = nullableStringAdapter.fromJson(reader)
                3 -> shape = nullableStringAdapter.fromJson(reader)
                4 -> size = nullableStringAdapter.fromJson(reader)
                5 -> text = nullableStringAdapter.fromJson(reader)
                6 -> textStyle = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ChaosBadgeDataV1(
                backgroundColor = backgroundColor,
                borderColor = borderColor,
                color = color,
                shape = shape,
                size = size,
                text = text,
                textStyle = textStyle
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ChaosBadgeDataV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("borderColor")
        nullableStringAdapter.toJson(writer, value_.borderColor)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("shape")
        nullableStringAdapter.toJson(writer, value_.shape)
        writer.name("size")
        nullableStringAdapter.toJson(writer, value_.size)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("textStyle")
        nullableStringAdapter.toJson(writer, value_.textStyle)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChaosBadgeDataV1)"
}
