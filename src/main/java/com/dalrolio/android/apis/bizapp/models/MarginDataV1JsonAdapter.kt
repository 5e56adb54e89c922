/*
 * Converts MarginDataV1 to and from a JSON object with the keys bottom, left, right and top.
 * fromJson collects each integer into a nullable local, skipping unknown keys, and builds the
 * object only once every key has been seen. toJson writes the four keys in that order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class MarginDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<MarginDataV1>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("bottom", "left", "right", "top")

    /**
     * A single Int adapter, created once per adapter instance, is shared by all four fields.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.java, emptySet(), "bottom")

    override fun toString(): String =
            buildString(34) { append("GeneratedJsonAdapter(").append("MarginDataV1").append(')') }

    override fun fromJson(reader: JsonReader): MarginDataV1 {
        // All four fields are required and have no defaults, so there is no bitmask or reflective
        // constructor here.
        var bottom: Int? = null
        var left: Int? = null
        var right: Int? = null
        var top: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any margin throws at once, and a repeated key overwrites the
                    // earlier value.
                    bottom = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "bottom", "bottom", reader)
                }
                1 -> {
                    left = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "left", "left", reader)
                }
                2 -> {
                    right = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "right", "right", reader)
                }
                3 -> {
                    top = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "top", "top", reader)
                }
            }
        }
        reader.endObject()
        // Example: {"bottom": 1, "left": 2, "right": 3} ends with top still null, so this call
        // throws missingProperty for top before anything is constructed.
        return MarginDataV1(
                bottom = bottom ?: throw Util.missingProperty("bottom", "bottom", reader),
                left = left ?: throw Util.missingProperty("left", "left", reader),
                right = right ?: throw Util.missingProperty("right", "right", reader),
                top = top ?: throw Util.missingProperty("top", "top", reader))
    }

    /**
     * Null input throws, and otherwise all four values are written, zeros included.
     */
    override fun toJson(writer: JsonWriter, value: MarginDataV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("bottom")
        intAdapter.toJson(writer, value.bottom)

        writer.name("left")
        intAdapter.toJson(writer, value.left)

        writer.name("right")
        intAdapter.toJson(writer, value.right)

        writer.name("top")
        intAdapter.toJson(writer, value.top)

        writer.endObject()
    }
}
