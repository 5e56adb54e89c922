/*
 * Converts a badge between JSON and ChaosBadgeV1 through Moshi and delegates each of the four keys
 * to an adapter taken from the Moshi instance at construction. fromJson reads keys in any order,
 * skips unknown ones and requires data: both a null data value and a missing data key throw.
 * dynamicText, margin and onView default to null. toJson writes the four keys in a fixed order and
 * rejects a null badge.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.badge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.featurelib.chaos.data.properties.ChaosPropertyV1
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosActionV1
import com.dalrolio.android.featurelib.chaos.ui.components.data.MarginV1
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

public class ChaosBadgeV1JsonAdapter(moshi: Moshi) : JsonAdapter<ChaosBadgeV1>() {
    /**
     * Option indices 0 to 3 match the when branches in fromJson, so both must stay in the same
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "dynamicText", "margin",
            "onView")

    private val chaosBadgeDataV1Adapter: JsonAdapter<ChaosBadgeDataV1> = moshi.adapter(ChaosBadgeDataV1::class.java,
            emptySet(), "data")

    private val nullableChaosPropertyV1Adapter: JsonAdapter<ChaosPropertyV1?> = moshi.adapter(
            ChaosPropertyV1::class.java, emptySet(), "dynamicText")

    private val nullableMarginV1Adapter: JsonAdapter<MarginV1?> = moshi.adapter(MarginV1::class.java, emptySet(),
            "margin")

    /**
     * Types.newParameterizedType carries the element type, so each item in the list goes through
     * the ChaosActionV1 adapter.
     */
    private val nullableListOfChaosActionV1Adapter: JsonAdapter<List<ChaosActionV1>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, ChaosActionV1::class.java), emptySet(), "onView")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ChaosBadgeV1 {
        // data is nullable only while reading; the constructor call below checks that the key was
        // seen.
        var data: ChaosBadgeDataV1? = null
        var dynamicText: ChaosPropertyV1? = null
        var margin: MarginV1? = null
        var onView: List<ChaosActionV1>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so the name and its value are
                    // both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for data fails here with an unexpected-null error, which is
                // separate from the missing-property error raised below when the key never
                // appears.
                0 -> data = chaosBadgeDataV1Adapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
                        reader)
                1 -> dynamicText = nullableChaosPropertyV1Adapter.fromJson(reader)
                2 -> margin = nullableMarginV1Adapter.fromJson(reader)
                3 -> onView = nullableListOfChaosActionV1Adapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ChaosBadgeV1(
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                dynamicText = dynamicText,
                margin = margin,
                onView = onView
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ChaosBadgeV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        chaosBadgeDataV1Adapter.toJson(writer, value_.data)
        writer.name("dynamicText")
        nullableChaosPropertyV1Adapter.toJson(writer, value_.dynamicText)
        writer.name("margin")
        nullableMarginV1Adapter.toJson(writer, value_.margin)
        writer.name("onView")
        nullableListOfChaosActionV1Adapter.toJson(writer, value_.onView)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChaosBadgeV1)"
}
