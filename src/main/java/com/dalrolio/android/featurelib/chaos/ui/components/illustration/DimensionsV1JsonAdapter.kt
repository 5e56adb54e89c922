/*
 * Converts DimensionsV1 to and from a JSON object, matching keys through a prebuilt options table
 * and passing each number to Moshi's Int adapter. Reading gathers both fields into nullable locals
 * and skips unknown keys. The object is built only after the whole JSON object has been consumed.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.illustration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class DimensionsV1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<DimensionsV1>() {
    /**
     * The order here fixes the branch numbers in fromJson: 0 is width and 1 is height.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("width",
            "height")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

    override fun fromJson(reader: JsonReader): DimensionsV1 {
        var width: Int? = null
        var height: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, so extra keys are skipped rather
            // than failing.
            when (reader.selectName(options)) {
                0 -> {
                    // width
                    width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
                            reader)
                }
                1 -> {
                    // height
                    height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the input leaves its local null and fails here, while an explicit
        // JSON null already failed inside the loop.
        return DimensionsV1(
                width = width ?: throw Util.missingProperty("width", "width", reader),
                height = height ?: throw Util.missingProperty("height", "height", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DimensionsV1?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DimensionsV1)"
}
