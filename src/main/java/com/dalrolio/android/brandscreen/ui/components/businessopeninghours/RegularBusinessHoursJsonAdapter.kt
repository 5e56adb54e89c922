/*
 * Converts RegularBusinessHours to and from a JSON object with Moshi. Both fields are read by name
 * and written back in a fixed order. They share one Int adapter, taken from the Moshi instance
 * passed to the constructor.
 */
package com.dalrolio.android.brandscreen.ui.components.businessopeninghours

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class RegularBusinessHoursJsonAdapter (
    moshi: Moshi
) : JsonAdapter<RegularBusinessHours>() {

    /**
     * Lookup table for selectName: openMMM gives index 0 and closeMMM gives 1. Any other name
     * gives -1.
     */
    private val options = JsonReader.Options.of("openMMM", "closeMMM")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "openMMM")

    override fun fromJson(reader: JsonReader): RegularBusinessHours? {
        // Nullable holders let the end of parsing tell a missing key apart from one that was
        // present.
        var openMMM: Int? = null
        var closeMMM: Int? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws at once. A repeated key overwrites the earlier
                // value.
                0 -> openMMM = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("openMMM","openMMM", reader)
                1 -> closeMMM = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("closeMMM", "closeMMM", reader)
                -1 -> {
                    // Unknown keys are skipped along with their values. For
                    // {"openMMM":1,"x":2,"closeMMM":3} the result holds 1 and 3.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If either key was absent, missingProperty throws here, after the whole object has been
        // consumed.
        return RegularBusinessHours(
            openMMM = openMMM ?: throw Util.missingProperty("openMMM","openMMM", reader),
            closeMMM = closeMMM ?: throw Util.missingProperty("closeMMM", "closeMMM", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RegularBusinessHours?) {
        // A null value is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // The output always lists openMMM and then closeMMM, whatever order they were read in.
        writer.beginObject()

        writer.name("openMMM")
        intAdapter.toJson(writer, value_.openMMM)

        writer.name("closeMMM")
        intAdapter.toJson(writer, value_.closeMMM)

        writer.endObject()
    }

    override fun toString(): String = buildString(capacity = 42) {
        append("GeneratedJsonAdapter(")
            .append("RegularBusinessHours")
            .append(')')
    }
}
