/*
 * Converts ChaosButtonV1 to and from JSON with Moshi, handing the nested data object to the
 * ChaosButtonDataV1 adapter and the optional margin and onView list to nullable adapters. Reading
 * accepts keys in any order, skips unknown ones and requires data before building the value.
 * Writing always emits the three names in one fixed order.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.button

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosActionV1
import com.dalrolio.android.featurelib.chaos.ui.components.data.MarginV1
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class ChaosButtonV1JsonAdapter(moshi: Moshi) : JsonAdapter<ChaosButtonV1>() {
    /**
     * The indices 0, 1 and 2 that selectName returns follow this key order and must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "margin", "onView")
    private val chaosButtonDataV1Adapter: JsonAdapter<ChaosButtonDataV1> =
        moshi.adapter(ChaosButtonDataV1::class.java, emptySet(), "data")
    private val nullableMarginV1Adapter: JsonAdapter<MarginV1?> =
        moshi.adapter(MarginV1::class.java, emptySet(), "margin")
    private val nullableListOfChaosActionV1Adapter: JsonAdapter<List<ChaosActionV1>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChaosActionV1::class.java), emptySet(), "onView")

    override fun fromJson(reader: JsonReader): ChaosButtonV1 {
        var data: ChaosButtonDataV1? = null
        var margin: MarginV1? = null
        var onView: List<ChaosActionV1>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A data key holding JSON null fails here at once, while a missing data key is
                // reported only after endObject.
                0 -> data = chaosButtonDataV1Adapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "data_",
                    "data",
                    reader
                )
                1 -> margin = nullableMarginV1Adapter.fromJson(reader)
                2 -> onView = nullableListOfChaosActionV1Adapter.fromJson(reader)
            }
        }
        reader.endObject()
        // margin and onView stay null when their keys are absent, and the constructor accepts
        // that.
        if (data != null) {
            return ChaosButtonV1(data, margin, onView)
        }
        throw Util.missingProperty("data_", "data", reader)
    }

    override fun toJson(writer: JsonWriter, value: ChaosButtonV1?) {
        val value = Objects.requireNonNull<ChaosButtonV1>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        chaosButtonDataV1Adapter.toJson(writer, value.data)
        writer.name("margin")
        nullableMarginV1Adapter.toJson(writer, value.margin)
        // Whether null margin or onView entries are actually written depends on the writer's
        // serializeNulls setting.
        writer.name("onView")
        nullableListOfChaosActionV1Adapter.toJson(writer, value.onView)
        writer.endObject()
    }

    /**
     * Debug label for the adapter itself.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ChaosButtonV1)"
}
