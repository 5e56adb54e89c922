/*
 * Converts FeatureASEDataV1 to and from a JSON object with the keys gauge, indicator_angle, needle
 * and state, using sub-adapters that the Moshi instance supplies once at construction. gauge and
 * needle share one adapter because both hold GenericIllustrationDataV2. fromJson accepts keys in
 * any order and skips unknown ones, but it requires all four keys to be present and non-null.
 * toJson writes the same four keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class FeatureASEDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<FeatureASEDataV1>() {

    /**
     * selectName returns the position of a key in this list, and the when branches in fromJson
     * match on those positions (0 gauge, 1 indicator_angle, 2 needle, 3 state), so the list and
     * the branches must be reordered together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "gauge",
        "indicator_angle",
        "needle",
        "state"
    )

    private val genericIllustrationDataV2Adapter: JsonAdapter<GenericIllustrationDataV2> = moshi.adapter(GenericIllustrationDataV2::class.java, emptySet(), "gauge")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "indicatorAngle")

    private val stateEnumAdapter: JsonAdapter<FeatureASEDataV1.StateEnum> = moshi.adapter(FeatureASEDataV1.StateEnum::class.java, emptySet(), "state")

    override fun fromJson(reader: JsonReader): FeatureASEDataV1 {
        // These locals start as null so that null after the loop means the key never appeared,
        // while an explicit JSON null is rejected earlier by unexpectedNull, so the two cases
        // raise different errors.
        var gauge: GenericIllustrationDataV2? = null
        var indicatorAngle: Int? = null
        var needle: GenericIllustrationDataV2? = null
        var state: FeatureASEDataV1.StateEnum? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gauge = genericIllustrationDataV2Adapter.fromJson(reader)
                    // A present but null value such as "gauge": null fails here, naming both the
                    // Kotlin property and the JSON key.
                    if (gauge == null) {
                        throw Util.unexpectedNull("gauge", "gauge", reader)
                    }
                }
                1 -> {
                    indicatorAngle = intAdapter.fromJson(reader)
                    if (indicatorAngle == null) {
                        throw Util.unexpectedNull("indicatorAngle", "indicator_angle", reader)
                    }
                }
                2 -> {
                    needle = genericIllustrationDataV2Adapter.fromJson(reader)
                    if (needle == null) {
                        throw Util.unexpectedNull("needle", "needle", reader)
                    }
                }
                3 -> {
                    state = stateEnumAdapter.fromJson(reader)
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }
                -1 -> {
                    // Both the name and its whole value, including any nested object or array, are
                    // consumed, so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {
                    // Do nothing
                }
            }
        }
        reader.endObject()

        // A missing key throws missingProperty. If a key appears twice, the later value overwrites
        // the earlier one in its local, so the last occurrence wins.
        return FeatureASEDataV1(
            gauge = gauge ?: throw Util.missingProperty("gauge", "gauge", reader),
            indicatorAngle = indicatorAngle ?: throw Util.missingProperty("indicatorAngle", "indicator_angle", reader),
            needle = needle ?: throw Util.missingProperty("needle", "needle", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FeatureASEDataV1?) {
        // Writing a null value is rejected. Callers that need null output must wrap this adapter
        // with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("gauge")
        genericIllustrationDataV2Adapter.toJson(writer, value.gauge)

        writer.name("indicator_angle")
        intAdapter.toJson(writer, value.indicatorAngle)

        writer.name("needle")
        genericIllustrationDataV2Adapter.toJson(writer, value.needle)

        writer.name("state")
        stateEnumAdapter.toJson(writer, value.state)

        writer.endObject()
    }

    /**
     * 38 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 16 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 38) {
        append("GeneratedJsonAdapter(").append("FeatureASEDataV1").append(')')
    }
}
